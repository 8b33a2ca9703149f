/*
 * Stand-in for the ad layer (ads are a service that is not rebuilt here): it never has an ad. Each
 * load try is reported as started and as failed, and the last user ad config it is handed is kept.
 */
package com.galroro.tesla.proxy.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.galroro.tesla.proxy.ads.Constant.AdFormat
import com.galroro.tesla.proxy.ads.Constant.AdPlatform
import com.galroro.tesla.proxy.ads.bean.UserAdConfig
import com.galroro.tesla.proxy.core.helper.AppReport

class TeslaProxyAdPresenterWrapper private constructor() {
    companion object {
        val instance by lazy { TeslaProxyAdPresenterWrapper() }
        private const val NATIVE_AD_ID = "stand-in-native"
    }

    /** Posts whether the last native load gave an ad: always false here. */
    val nativeAdLoadLiveData = MutableLiveData<Boolean>()
    var userAdConfig: UserAdConfig? = null

    @get:JvmName("nativeAdLoaded")
    val isNativeAdLoaded: Boolean get() = false
    fun isNativeAdLoaded(): Boolean = isNativeAdLoaded

    fun loadNativeAd(listener: Any?) {
        AppReport.reportAdLoadStart(AdFormat.NATIVE, NATIVE_AD_ID, AdPlatform.ADMOB)
        AppReport.reportAdLoadEnd(AdFormat.NATIVE, NATIVE_AD_ID, AdPlatform.ADMOB, false, 0, -1, "no ad: stand-in ad layer")
        nativeAdLoadLiveData.postValue(false)
    }

    fun getNativeAdMediumView(placement: String, parent: ViewGroup, listener: Any?): View? = null

    fun getNativeAdSmallView(placement: String, parent: ViewGroup, listener: Any?): View? = null

    fun logToShow(adFormat: AdFormat, placement: String) {
        Log.d("AdStandIn", "to show $adFormat at $placement")
    }

    fun isLoadedExceptNative(adFormat: AdFormat): Boolean = false

    /** Shows nothing: there is never an ad. */
    fun showAdExceptNative(adFormat: AdFormat, placement: String, activity: Activity, listener: Any?): Boolean = false
}
