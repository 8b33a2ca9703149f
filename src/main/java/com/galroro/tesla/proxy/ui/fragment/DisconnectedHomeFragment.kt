/*
 * Shows the home screen while no tunnel is up and switches it between an idle look and a
 * connecting look. onViewCreated first paints the idle state. It then observes UIConnectingManager
 * so that the connecting, progress, disconnected and failed states repaint the status image, text,
 * button groups and looping animation. A connect attempt from the image, the connect button or the
 * failure dialog's OK button is routed through connectToVpn to MainActivity.startConnect. A medium
 * native ad is placed in its container when the ad presenter reports one loaded.
 */
package com.galroro.tesla.proxy.ui.fragment

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.galroro.tesla.proxy.MainActivity
import com.galroro.tesla.proxy.MainApplication
import com.galroro.tesla.proxy.ads.TeslaProxyAdPresenterWrapper
import com.galroro.tesla.proxy.core.manager.UIConnectingManager
import com.galroro.tesla.proxy.databinding.FragmentHomeDisconnectedBinding
import com.galroro.tesla.proxy.ui.dialog.FailedConnectionDialog
import com.galroro.tesla.proxy.ui.dialog.IFailedConnectionClickListener
import com.galroro.tesla.proxy.ui.viewmodel.MainActivityViewModel
import com.galroro.tesla.proxy.update.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import org.libpag.PAGFile

class DisconnectedHomeFragment : CommonFragment(), CoroutineScope {

    private var _binding: FragmentHomeDisconnectedBinding? = null
    /**
     * Borrows the lifecycleScope context, so any coroutine launched with this fragment as its
     * scope is cancelled when the fragment lifecycle is destroyed.
     */
    override val coroutineContext: CoroutineContext = lifecycleScope.coroutineContext

    private val binding get() = _binding!!

    private lateinit var mMainActivityViewModel: MainActivityViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeDisconnectedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken from the activity's ViewModelProvider, so this is the same instance the activity
        // gets. The cast requires the host to be MainActivity.
        mMainActivityViewModel =
            ViewModelProvider(activity as MainActivity)[MainActivityViewModel::class.java]
        // The idle look is applied before observing, so the screen has content and click handlers
        // even before the first state arrives.
        setUiToDisconnect()
        initConnecting()
        initNativeAdView()
    }

    private fun initNativeAdView() {
        TeslaProxyAdPresenterWrapper.instance.nativeAdLoadLiveData.observe(this.viewLifecycleOwner) {
            if (it) {
                val presenter = TeslaProxyAdPresenterWrapper.instance
                if (presenter.isNativeAdLoaded.not()) {
                    return@observe
                }
                // Removing earlier views first keeps a repeated true emission from stacking ads in
                // the container.
                binding.nativeAdContainer.removeAllViews()
                val nativeAdView = presenter.getNativeAdMediumView(
                    "native_disconnect",
                    binding.nativeAdContainer,
                    null
                )
                if (nativeAdView != null) {
                    binding.nativeAdContainer.addView(nativeAdView)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }


    private fun initConnecting() {
        UIConnectingManager.instance.stateLiveData.observe(this.viewLifecycleOwner) {
            // Only connecting, progress, disconnected and failed states change this screen; any
            // other state value is ignored here.
            when (it.getState()) {
                UIConnectingManager.STATE_CONNECTING -> setUiToConnecting()
                UIConnectingManager.STATE_PROGRESS_CONNECTING,
                UIConnectingManager.STATE_PROGRESS_CONNECTED -> updateConnectingProgress(
                    it.getProgress()
                )
                UIConnectingManager.STATE_DISCONNECTED -> setUiToDisconnect()
                UIConnectingManager.STATE_FAILED -> checkError()
            }
        }
    }

    private fun checkError() {
        // A new dialog is built on each failed state. It cannot be dismissed by touching outside,
        // so the user must choose retry or close.
        val dialog = FailedConnectionDialog(requireActivity())
        dialog.setCanceledOnTouchOutside(false)
        dialog.setClickListener(object : IFailedConnectionClickListener {
            override fun onOkClick(dialog: Dialog) {
                dialog.dismiss()
                // Retry goes through the same path as the connect button.
                connectToVpn()
            }

            override fun onCloseClick(dialog: Dialog) {
                dialog.dismiss()
            }
        })
        dialog.show()
    }

    private fun updateConnectingProgress(progress: Float) {
        // The progress is truncated, not rounded: 42.9f shows as 42%.
        binding.connectingButtonText.text = "${progress.toInt()}%"
    }

    private fun setUiToConnecting() {
        binding.disconnectedStatueImage.setImageResource(R.mipmap.connecting_image)
        binding.disconnectedStatueText.text =
            binding.disconnectedStatueText.resources.getString(R.string.vs_core_service_state_connecting)
        binding.disconnectedStatueText.setTextColor(Color.parseColor("#DCC9A9"))

        binding.disconnectedStatueTag.visibility = View.GONE
        binding.disconnectedButtonGroup.visibility = View.GONE
        binding.connectingButtonGroup.visibility = View.VISIBLE
        binding.connectStatueAnimView.composition = PAGFile.Load(
            MainApplication.instance.assets,
            "connecting_line.pag"
        )
        binding.connectStatueAnimView.repeatCount = -1
        binding.connectStatueAnimView.play()
        // Removing the image's click handler stops taps from starting another connect while one is
        // running. setUiToDisconnect puts it back.
        binding.disconnectedStatueImage.setOnClickListener(null)
    }

    private fun setUiToDisconnect() {
        binding.disconnectedStatueImage.setImageResource(R.mipmap.disconnected_statue_image)
        binding.disconnectedStatueText.text =
            binding.disconnectedStatueText.resources.getString(R.string.vs_status_disconnected)
        binding.disconnectedStatueText.setTextColor(Color.parseColor("#807F7C"))

        // Reverses each visibility change made by setUiToConnecting and restores both connect
        // handlers, since the image listener was cleared there.
        binding.disconnectedStatueTag.visibility = View.VISIBLE
        binding.disconnectedButtonGroup.visibility = View.VISIBLE
        binding.connectingButtonGroup.visibility = View.GONE

        binding.connectStatueAnimView.composition = PAGFile.Load(
            MainApplication.instance.assets,
            "disconnected_line.pag"
        )
        binding.connectStatueAnimView.repeatCount = -1
        binding.connectStatueAnimView.play()
        binding.disconnectedStatueImage.setOnClickListener {
            connectToVpn()
        }
        binding.connectButton.setOnClickListener {
            connectToVpn()
        }
    }

    private fun connectToVpn() {
        val activity = activity
        // Does nothing if the fragment is detached or hosted by a different activity.
        if (activity != null && activity is MainActivity) {
            activity.startConnect()
        }
    }
}
