/*
 * Shows the connected-state home screen: a looping status animation, a remaining-time countdown,
 * live download and upload rates, and a small native ad. Views come from a view binding created in
 * onCreateView. onViewCreated then wires the button handlers and attaches LiveData observers tied
 * to the view lifecycle, so updates stop when the view is torn down. Disconnecting, reconnecting
 * and adding time are handed off to a dialog helper, the core service manager and the host
 * activity.
 */
package com.galroro.tesla.proxy.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galroro.tesla.proxy.MainApplication
import com.galroro.tesla.proxy.ads.TeslaProxyAdPresenterWrapper
import com.galroro.tesla.proxy.core.helper.AppReport
import com.galroro.tesla.proxy.core.helper.UpTimeHelper
import com.galroro.tesla.proxy.core.manager.CoreServiceManager
import com.galroro.tesla.proxy.core.manager.TransStatsManager
import com.galroro.tesla.proxy.databinding.FragmentHomeConnectedBinding
import com.galroro.tesla.proxy.proxy.IAddTimeProxy
import com.galroro.tesla.proxy.ui.helper.TipDialogHelper
import com.galroro.tesla.proxy.util.TimeFormatter
import com.sdk.ssmod.IMSDK
import org.libpag.PAGFile

class ConnectedHomeFragment : CommonFragment() {

    private var _binding: FragmentHomeConnectedBinding? = null

    /**
     * Non-null access to _binding. It throws if read before onCreateView or after onDestroy clears
     * the field, so only use it while the view exists.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeConnectedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initNativeAdView()
        initUpTime()
        initTrafficStats()
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    private fun initView() {
        binding.disconnectButton.setOnClickListener {
            TipDialogHelper.showDisconnectedTipDialog(requireActivity())
        }
        // Logs a start event tagged fix_network, then asks the core service manager to connect
        // again, passing null.
        binding.fixNetwork.setOnClickListener {
            AppReport.reportVpnToStart("fix_network")
            CoreServiceManager.connect(null)
        }
        binding.connectStatueAnimView.composition = PAGFile.Load(
            MainApplication.instance.assets,
            "connected_anim.pag"
        )
        binding.connectStatueAnimView.repeatCount = -1
        binding.connectStatueAnimView.play()

        binding.addOneHour.setOnClickListener { addOneHour() }
    }

    private fun initNativeAdView() {
        // Acts only on true emissions, and even then only when the presenter confirms an ad is
        // loaded. A null view from the presenter leaves the container empty.
        TeslaProxyAdPresenterWrapper.instance.nativeAdLoadLiveData.observe(this.viewLifecycleOwner) {
            if (it) {
                val presenter = TeslaProxyAdPresenterWrapper.instance
                if (presenter.isNativeAdLoaded.not()) {
                    return@observe
                }
                // Clearing first keeps a repeated true emission from stacking a second ad view in
                // the container.
                binding.nativeAdContainer.removeAllViews()
                val nativeAdView = presenter.getNativeAdSmallView(
                    "native_connected",
                    binding.nativeAdContainer,
                    null
                )
                if (nativeAdView != null) {
                    binding.nativeAdContainer.addView(nativeAdView)
                }
            }
        }
    }

    private fun initTrafficStats() {
        IMSDK.getTrafficStats().observe(this.viewLifecycleOwner) {
            // rx is shown as download and tx as upload. Each rate is split into a number from
            // convertRate and a unit label from convertSpeed.
            binding.downloadCount.text = TransStatsManager.convertRate(it.rxRate)
            binding.uploadCount.text = TransStatsManager.convertRate(it.txRate)
            binding.downloadUnit.text = TransStatsManager.convertSpeed(it.rxRate)
            binding.uploadUnit.text = TransStatsManager.convertSpeed(it.txRate)
        }
    }

    private fun initUpTime() {
        UpTimeHelper.getUpTimeRemainingTimeAsLiveData()
            .observe(this.viewLifecycleOwner) {
                refreshRemainTimes(it)
            }
    }

    private fun refreshRemainTimes(time: Long) {
        val timeText = TimeFormatter.formatCountdownTime(time)
        binding.remainTime.text = timeText
    }

    private fun addOneHour() {
        val activity = activity
        // Adding time is the activity's job. If the fragment is detached or the host does not
        // implement IAddTimeProxy, the tap does nothing.
        if (activity != null && activity is IAddTimeProxy) {
            activity.addOneHour()
        }
    }

}
