/*
 * Starts a Firebase Remote Config fetch when the object is first accessed and exposes two
 * durations read from it. The init block registers local defaults and calls fetchAndActivate,
 * whose result is only logged. The getters read the shared FirebaseRemoteConfig instance on each
 * call, so they return defaults until activation succeeds.
 */
package com.galroro.tesla.proxy.config

import android.annotation.SuppressLint
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

@SuppressLint("LogNotTimber")
object RemoteConfigManager {

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .build()
        val config = FirebaseRemoteConfig.getInstance()
        config.setConfigSettingsAsync(configSettings)
        config.setDefaultsAsync(generateDefaultValues())
        config.fetchAndActivate().addOnCompleteListener(::onFetchComplete)
    }

    private fun generateDefaultValues() = HashMap<String, Any>().apply {
        put("fake_connection_duration", 20000L) // 20s for a fake connection
        put("heart_beat_duration", 300000L) // 5mins for a heartbeat
    }

    private fun onFetchComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            Log.d("RemoteConfigManager", "fetchAndActivate: fetch success")
        } else {
            Log.d("RemoteConfigManager", "fetchAndActivate: fetch failed")
        }
    }

    /**
     * Constant true; not backed by any remote key.
     */
    fun isForceUseSmartConnection() = true

    fun getFakeConnectionDuration(): Long {
        val fakeConnectionDuration = FirebaseRemoteConfig.getInstance().getLong("fake_connection_duration")
        // getLong yields 0 for a missing key, so 0 is mapped back to the 20000 default.
        return if (fakeConnectionDuration == 0L) 20000L else fakeConnectionDuration
    }

    fun getHeartBeatDuration(): Long {
        val heartBeatDuration = FirebaseRemoteConfig.getInstance().getLong("heart_beat_duration")
        // Here any non-positive value, not only 0, falls back to 300000.
        return if (heartBeatDuration <= 0L) 300000L else heartBeatDuration
    }
}
