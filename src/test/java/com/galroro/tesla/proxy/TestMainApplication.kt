package com.galroro.tesla.proxy

import android.Manifest
import org.robolectric.Shadows.shadowOf

/**
 * Robolectric's test stand-in for MainApplication: grants the manifest's network permissions
 * before the app starts, as an install would.
 */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        super.onCreate()
    }
}
