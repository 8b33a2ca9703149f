/*
 * Shows a summary screen after disconnecting: how long the connection lasted, total downloaded and
 * uploaded traffic, the server region's name and flag, and a native ad. onCreate inflates the
 * binding before initView, because every view access goes through it. initView reads the uptime
 * and connected server once, and observes traffic stats and VPN state for the activity's lifetime.
 * The vpnState field remembers the last state, so the ad is set up only when the state changes to
 * Stopped.
 */
package com.galroro.tesla.proxy.ui.activity

import android.os.Bundle
import com.galroro.tesla.proxy.MainApplication
import com.galroro.tesla.proxy.ads.TeslaProxyAdPresenterWrapper
import com.galroro.tesla.proxy.core.helper.UpTimeHelper
import com.galroro.tesla.proxy.core.manager.ServerRegionManager
import com.galroro.tesla.proxy.core.manager.TransStatsManager
import com.galroro.tesla.proxy.databinding.ActivityDisconnectedReportBinding
import com.galroro.tesla.proxy.util.RegionUtils
import com.galroro.tesla.proxy.util.TimeFormatter
import com.sdk.ssmod.IMSDK

class DisconnectedReportActivity : CommonActivity() {

    private lateinit var bindings: ActivityDisconnectedReportBinding
    private var vpnState: IMSDK.VpnState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindings = ActivityDisconnectedReportBinding.inflate(layoutInflater)
        setContentView(bindings.root)

        initView()
    }

    private fun initView() {
        // Reads the current value once instead of observing it; if the LiveData holds no value,
        // the title keeps its layout text.
        UpTimeHelper.getConnectedTimeSecondsAsLiveData().value?.let {
            bindings.title2.text = TimeFormatter.formatCountdownTime(it)
        }
        bindings.btnBack.setOnClickListener { finish() }
        // Each label joins the rate text and the unit text, both taken from the same cumulative
        // byte total.
        IMSDK.trafficStats.observe(this) { trafficStats ->
            bindings.downloadCount.text =
                TransStatsManager.convertRate(trafficStats.rxTotal) +
                        TransStatsManager.convertUnit(trafficStats.rxTotal)
            bindings.uploadCount.text =
                TransStatsManager.convertRate(trafficStats.txTotal) +
                        TransStatsManager.convertUnit(trafficStats.txTotal)
        }
        IMSDK.connectedServer.value?.let {
            // A null zoneId leaves the region name and icon unchanged. An unknown zone passes an
            // empty country string to the flag lookup.
            it.zoneId?.let { zoneId ->
                bindings.regionName.text = ServerRegionManager.obtainServerZoneNameById(zoneId)
                val flagImageResId = RegionUtils.getRegionFlagImageResource(
                    MainApplication.instance,
                    ServerRegionManager.obtainServerZoneById(zoneId)?.country ?: ""
                )
                bindings.regionIcon.setImageResource(flagImageResId)
            }
        }
        IMSDK.vpnState.observe(this) {
            // A state identical to the previous one is ignored, so showNativeAd runs on a change
            // into Stopped, not on every emission.
            if (it == vpnState) return@observe
            vpnState = it
            if (vpnState == IMSDK.VpnState.Stopped) {
                showNativeAd()
            }
        }
    }

    private fun showNativeAd() {
        TeslaProxyAdPresenterWrapper.instance.nativeAdLoadLiveData.observe(this) {
            if (it && TeslaProxyAdPresenterWrapper.instance.isNativeAdLoaded) {
                bindings.nativeAdContainer.apply {
                    // Clearing the container first means each load signal replaces the ad view
                    // rather than stacking another one.
                    removeAllViews()
                    val nativeAdView = TeslaProxyAdPresenterWrapper.instance.getNativeAdMediumView(
                        "native_disconnect_report",
                        this,
                        null,
                    )
                    nativeAdView?.let { addView(nativeAdView) }
                }
            }
        }
    }
}
