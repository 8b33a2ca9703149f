/*
 * Shows a full-width, non-cancellable loading dialog with a looping animation and optional text,
 * and reports through countDownFinishListener when loading should end. A CountDownTimer started in
 * onViewCreated ticks every 100 ms for durationMills. It finishes early once the minimum time has
 * passed and, when autoListenInterstitialAdLoading is set, an interstitial ad is loaded. The timer
 * is cancelled in onDestroy. The caller must set the listener and act on it, since nothing here
 * dismisses the dialog.
 */
package com.galroro.tesla.proxy.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galroro.tesla.proxy.MainApplication
import com.galroro.tesla.proxy.ads.Constant.AdFormat
import com.galroro.tesla.proxy.ads.TeslaProxyAdPresenterWrapper
import com.galroro.tesla.proxy.databinding.LoadingDialogBinding
import com.galroro.tesla.proxy.update.R
import org.libpag.PAGFile

class LoadingDialogFragment(
    private var loadingText: String = "",
    private var autoListenInterstitialAdLoading: Boolean = true,
    private var backgroundTranslucent: Boolean = false,
    private var durationMills: Long = 10000L,
) : DialogFragment() {

    companion object

    private var mLoadingCountDownTimer: CountDownTimer? = null

    private lateinit var bindings: LoadingDialogBinding

    var countDownFinishListener: ICountDownFinishListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindings = LoadingDialogBinding.inflate(inflater, container, false)
        return bindings.root
    }

    override fun onStart() {
        super.onStart()
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        // Width takes the full display width from the metrics, while height keeps whatever the
        // window attributes already hold.
        dialog?.window?.setLayout(dm.widthPixels, dialog!!.window!!.attributes.height)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (backgroundTranslucent) {
            bindings.root.setBackgroundColor(resources.getColor(R.color.transparent20))
        }
        bindings.loadingText.text = loadingText

        // Cancels any timer from an earlier view of this fragment, so that timer cannot also
        // report finish.
        mLoadingCountDownTimer?.cancel()

        mLoadingCountDownTimer = object : CountDownTimer(durationMills, 100) {

            override fun onTick(millisUntilFinished: Long) {
                // Keep the loading screen for at least 2.5 seconds before finishing early
                if (durationMills - millisUntilFinished >= 2500) {
                    if (autoListenInterstitialAdLoading &&
                        TeslaProxyAdPresenterWrapper.instance.isLoadedExceptNative(AdFormat.INTERSTITIAL)
                    ) {
                        // cancel() stops the timer before it reaches onFinish, so the listener is
                        // called once on this path rather than twice.
                        cancel()
                        countDownFinishListener?.onFinish()
                    }
                }
            }

            override fun onFinish() {
                countDownFinishListener?.onFinish()
            }
        }
        mLoadingCountDownTimer?.start()

        bindings.loadingAnim.composition = PAGFile.Load(
            MainApplication.instance.assets,
            "loading.pag"
        )
        bindings.loadingAnim.repeatCount = -1
        bindings.loadingAnim.play()
    }

    override fun onDestroy() {
        super.onDestroy()
        mLoadingCountDownTimer?.cancel()
    }

    interface ICountDownFinishListener {
        fun onFinish()
    }
}
