package com.galroro.tesla.proxy.ui.activity

import android.os.Bundle
import com.galroro.tesla.proxy.ads.TeslaProxyAdPresenterWrapper
import com.galroro.tesla.proxy.ads.network.IpUtil
import com.galroro.tesla.proxy.core.manager.ServerRegionManager
import com.galroro.tesla.proxy.databinding.ActivityIpLocationBinding
import com.galroro.tesla.proxy.util.RegionUtils
import com.sdk.ssmod.IMSDK

/**
 * The address and zone of the server the VPN is connected to.
 */
class IpLocationActivity : CommonActivity() {

    private lateinit var bindings: ActivityIpLocationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindings = ActivityIpLocationBinding.inflate(layoutInflater)
        setContentView(bindings.root)
        bindings.btnBack.setOnClickListener { finish() }
        val address = IpUtil.connectedIpAddress
        bindings.ipAddress.text = address
        IMSDK.connectedServer.value?.zoneId?.takeIf { address.isNotEmpty() }?.let {
            bindings.regionName.text = ServerRegionManager.obtainServerZoneNameById(it)
            bindings.regionIcon.setImageResource(
                RegionUtils.getRegionFlagImageResource(this, ServerRegionManager.obtainServerZoneById(it)?.country ?: "")
            )
        }
        TeslaProxyAdPresenterWrapper.instance.nativeAdLoadLiveData.observe(this) {
            if (!it || !TeslaProxyAdPresenterWrapper.instance.isNativeAdLoaded) return@observe
            bindings.nativeAdContainer.removeAllViews()
            TeslaProxyAdPresenterWrapper.instance.getNativeAdMediumView("native_ip_location", bindings.nativeAdContainer, null)
                ?.let { bindings.nativeAdContainer.addView(it) }
        }
    }
}
