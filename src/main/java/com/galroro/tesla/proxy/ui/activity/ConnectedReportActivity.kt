package com.galroro.tesla.proxy.ui.activity

import android.os.Bundle
import com.galroro.tesla.proxy.MainApplication
import com.galroro.tesla.proxy.ads.Constant.AdFormat
import com.galroro.tesla.proxy.ads.TeslaProxyAdPresenterWrapper
import com.galroro.tesla.proxy.ads.network.IpUtil
import com.galroro.tesla.proxy.core.helper.UpTimeHelper
import com.galroro.tesla.proxy.core.manager.ServerRegionManager
import com.galroro.tesla.proxy.core.manager.TransStatsManager
import com.galroro.tesla.proxy.databinding.ActivityConnectedReportBinding
import com.galroro.tesla.proxy.ui.fragment.LoadingDialogFragment
import com.galroro.tesla.proxy.update.R
import com.galroro.tesla.proxy.util.RegionUtils
import com.galroro.tesla.proxy.util.TimeFormatter
import com.sdk.ssmod.IMSDK
import com.galroro.tesla.proxy.ui.helper.TipDialogHelper
import java.time.Duration

/**
 * Report screen for an active connection. It shows the remaining uptime, live download and upload
 * rates, the connected IP, the server region, and a native ad. The add-time button opens a loading
 * dialog, and when its countdown finishes it shows an interstitial, then the congratulations
 * dialog, and adds 60 minutes. loadingDialogFragment is shared between showLoading, its listener
 * and onDestroy, and only the latest dialog is held.
 */
class ConnectedReportActivity : CommonActivity() {
    private lateinit var bindings: ActivityConnectedReportBinding
    private var loadingDialogFragment: LoadingDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindings = ActivityConnectedReportBinding.inflate(layoutInflater)
        setContentView(bindings.root)

        // The native ad load starts here, before initView, so the observer in showNativeAd can
        // pick up the result.
        TeslaProxyAdPresenterWrapper.instance.loadNativeAd(null)
        initView()
    }

    private fun initView() {

        UpTimeHelper.upTimeRemainingTimeAsLiveData.observe(this) {
            val displayTimeText = TimeFormatter.formatCountdownTime(it)
            bindings.title2.text = displayTimeText
        }
        bindings.btnBack.setOnClickListener {
            finish()
        }

        // The IP is read once, so it does not change while the screen stays open.
        bindings.ipAddress.text = IpUtil.connectedIpAddress

        IMSDK.trafficStats.observe(this) {
            // The rate number and its unit are built from the same rxRate value and joined with no
            // space. The upload line below does the same with txRate.
            bindings.downloadCount.text = "${TransStatsManager.convertRate(it.rxRate)}${
                TransStatsManager.convertUnit(
                    it.rxRate
                )
            }"
            bindings.uploadCount.text =
                "${TransStatsManager.convertRate(it.txRate)}${TransStatsManager.convertUnit(it.txRate)}"
        }

        // The region is read once from the current server. If there is no server or zoneId is
        // null, the region views keep their layout content.
        IMSDK.connectedServer.value?.zoneId?.let {
            bindings.regionName.text = ServerRegionManager.obtainServerZoneNameById(it)
            bindings.regionIcon.setImageResource(
                RegionUtils.getRegionFlagImageResource(
                    MainApplication.instance,
                    ServerRegionManager.obtainServerZoneById(it)?.country ?: ""
                )
            )
        }

        showNativeAd()

        bindings.btnAddOneHour.setOnClickListener {
            // When the remaining value is below 5_000, five seconds are added at once. The hour
            // itself is added only after the loading countdown finishes.
            if (IMSDK.uptimeLimit.ongoing.remaining < 5_000) {
                UpTimeHelper.addUpTime(Duration.ofSeconds(5))
            }
            showLoading {
                // The dialog is shown with 60, which matches the 60 minutes added on the next
                // line.
                TipDialogHelper.showCongratulationsDialog(this, 60, null)
                UpTimeHelper.addUpTime(Duration.ofMinutes(60))
            }
        }
    }

    private fun showLoading(task: (() -> Unit)?) {
        // Uses the same placement name that onFinish later passes to showAdExceptNative.
        TeslaProxyAdPresenterWrapper.instance.logToShow(
            AdFormat.INTERSTITIAL,
            "interstitial_add_time_one_report"
        )
        // Dismisses the dialog from an earlier press, so repeated taps replace it rather than
        // stack a second one.
        loadingDialogFragment?.dismissAllowingStateLoss()

        loadingDialogFragment = LoadingDialogFragment(
            resources.getString(R.string.vs_common_adding_time),
            false
        )
        // The listener reads the field at finish time, not the instance it was set on. If a later
        // press replaced the fragment, the newer dialog is the one dismissed.
        loadingDialogFragment?.countDownFinishListener = (object :
            LoadingDialogFragment.ICountDownFinishListener {
            override fun onFinish() {
                loadingDialogFragment?.dismissAllowingStateLoss()
                TeslaProxyAdPresenterWrapper.instance.showAdExceptNative(
                    AdFormat.INTERSTITIAL,
                    "interstitial_add_time_one_report",
                    this@ConnectedReportActivity,
                    null
                )
                task?.invoke()
            }
        })
        loadingDialogFragment?.let {
            // commitAllowingStateLoss lets the add go through even after the activity state is
            // saved, but the added dialog is then not restored with that state.
            supportFragmentManager.beginTransaction().add(it, "tag").commitAllowingStateLoss()
        }
    }

    private fun showNativeAd() {
        TeslaProxyAdPresenterWrapper.instance.nativeAdLoadLiveData.observe(this) {
            // False emissions are ignored. The loaded check below still decides whether a view is
            // built.
            if (!it) return@observe
            if (TeslaProxyAdPresenterWrapper.instance.isNativeAdLoaded()) {
                // Clears the container first, so each true emission leaves at most one ad view in
                // place.
                bindings.nativeAdContainer.removeAllViews()
                TeslaProxyAdPresenterWrapper.instance.getNativeAdMediumView(
                    "native_connect_report",
                    bindings.nativeAdContainer,
                    null
                )?.let {
                    bindings.nativeAdContainer.addView(it)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any loading dialog still shown when the activity is destroyed.
        loadingDialogFragment?.dismissAllowingStateLoss()
    }
}
