/*
 * Sends analytics events through DTAnalytics for VPN start attempts and ad loads. Each method
 * builds a LinkedHashMap of properties, so they keep their insertion order, and passes it with a
 * fixed event name. Nothing is returned or checked.
 */
package com.galroro.tesla.proxy.core.helper

import com.galroro.tesla.proxy.ads.Constant.AdFormat
import com.galroro.tesla.proxy.ads.Constant.AdPlatform
import com.roiquery.analytics.DTAnalytics

object AppReport {

    fun reportVpnToStart(from:String) {
        DTAnalytics.track("vpn_to_start",linkedMapOf<String, Any>().apply {
            put("from",from)
        })
    }

    fun reportVpnStart(from:String) {
        DTAnalytics.track("vpn_start",linkedMapOf<String, Any>().apply {
            put("from",from)
        })
    }

    /**
     * error is stored under error_msg, the same key reportAdLoadEnd uses.
     */
    fun reportVpnStartFail(from:String,error:String) {
        DTAnalytics.track("vpn_start_fail",linkedMapOf<String, Any>().apply {
            put("from",from)
            put("error_msg",error)
        })
    }

    fun reportAdLoadStart(
        adFormat: AdFormat,
        adId: String,
        adPlatform: AdPlatform,
    ) {
        DTAnalytics.track("ad_load_start",linkedMapOf<String, Any>().apply {
            put("ad_format",adFormat.name)
            put("ad_id",adId)
            // The platform is recorded through platformName, while ad_format uses the enum's own
            // name.
            put("ad_platform",adPlatform.platformName)
        })
    }

    fun reportAdLoadEnd(
        adFormat: AdFormat,
        adId: String,
        adPlatform: AdPlatform,
        success: Boolean,
        duration: Long,
        error_code: Int?,
        error_msg: String?,
    ) {
        // Carries the same first three keys as ad_load_start, plus the outcome.
        DTAnalytics.track("ad_load_end",linkedMapOf<String, Any>().apply {
            put("ad_format",adFormat.name)
            put("ad_id",adId)
            put("ad_platform",adPlatform.platformName)
            put("success",success)
            put("duration",duration)
            // The map holds only non-null Any values, so the error fields are added only when
            // given; a successful load with both null sends neither key.
            error_code?.let { put("error_code", error_code) }
            error_msg?.let { put("error_msg", error_msg) }
        })
    }
}
