package com.galroro.tesla.proxy

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.evvotia.common.userprofile.network.HttpClientRetryInterceptor
import com.evvotia.common.userprofile.network.UserProfileService
import com.galroro.tesla.proxy.ads.TeslaProxyAdPresenterWrapper
import com.galroro.tesla.proxy.config.RemoteConfigManager
import com.galroro.tesla.proxy.core.helper.UpTimeHelper
import com.galroro.tesla.proxy.core.manager.FetchResponseManager
import com.galroro.tesla.proxy.core.manager.UIConnectingManager
import com.galroro.tesla.proxy.ui.notification.PersistentVpnNotificationService
import com.galroro.tesla.proxy.update.R
import com.galroro.tesla.proxy.util.BuildConfigUtils
import com.galroro.tesla.proxy.util.ReportUtils
import com.galroro.tesla.proxy.util.UidUtils
import com.google.firebase.FirebaseApp
import com.sdk.ssmod.IIMSDKApplication
import com.sdk.ssmod.IMSDK
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class MainApplication : Application(), IIMSDKApplication {

    companion object {
        lateinit var instance: MainApplication
            private set
    }

    /** The package name, as RemoteViews need it. */
    val applicationId: String get() = packageName

    /** The distribution channel. */
    fun getCnl(): String = getString(R.string.channel)

    override val customNotification: IIMSDKApplication.CustomNotification?
        get() = PersistentVpnNotificationService.weakRef.get()

    override fun onCreate() {
        super.onCreate()
        instance = this
        getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel("vpn-core-service", getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_LOW)
        )
        FirebaseApp.initializeApp(this)
        Adjust.initSdk(AdjustConfig(this, getString(R.string.adjust_app_token), AdjustConfig.ENVIRONMENT_SANDBOX))
        RemoteConfigManager.getHeartBeatDuration()
        ReportUtils.getInstance(this)
        IMSDK.init(this, getString(R.string.api_base_url))
        // Both start following the SDK's state when first touched.
        UIConnectingManager.getInstance()
        UpTimeHelper.getConnectedTimeSecondsAsLiveData()
        GlobalScope.launch { FetchResponseManager.obtainFromNetwork() }
        GlobalScope.launch(Dispatchers.Main) { PersistentVpnNotificationService.startService(this@MainApplication) }
        startUserProfile()
    }

    /**
     * The user-profile server: the ad config once, then a heartbeat every
     * RemoteConfigManager.getHeartBeatDuration() while the app runs.
     */
    private fun startUserProfile() {
        val service = Retrofit.Builder()
            .baseUrl(getString(R.string.api_base_url))
            .client(OkHttpClient.Builder().addInterceptor(HttpClientRetryInterceptor()).build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(UserProfileService::class.java)
        val queryMap = mapOf<String, Any>(
            "package" to BuildConfigUtils.getPackageName(this),
            "version_code" to BuildConfigUtils.getVersionCode(this),
            "cnl" to BuildConfigUtils.getCnl(this),
            "uid" to UidUtils.getUid(this),
        )
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                runCatching { service.adUserProfile(queryMap).execute().body() }
            }.onSuccess { TeslaProxyAdPresenterWrapper.instance.userAdConfig = it }
                .onFailure { Log.w("UserProfile", "ad_config failed", it) }
            while (true) {
                withContext(Dispatchers.IO) {
                    runCatching { service.heartBeat(queryMap).execute().body()?.close() }
                }.onFailure { Log.w("UserProfile", "heartbeat failed", it) }
                delay(RemoteConfigManager.getHeartBeatDuration())
            }
        }
    }
}
