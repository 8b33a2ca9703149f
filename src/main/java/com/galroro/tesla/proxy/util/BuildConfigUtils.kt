/*
 * Reads the app's package name and version code from a Context, and the getCnl value from
 * MainApplication.
 */
package com.galroro.tesla.proxy.util

import android.content.Context
import android.content.pm.PackageManager
import com.galroro.tesla.proxy.MainApplication

/**
 * desc: 对 BuildConfig 的封装类
 */
object BuildConfigUtils {

    fun getPackageName(context: Context): String {
        return context.applicationInfo.packageName
    }

    fun getVersionCode(context: Context): Int {
        try {
            return context.packageManager
                    .getPackageInfo(getPackageName(context), 0).versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        // Reached only when the package lookup failed, so the caller gets a RuntimeException
        // instead of a version code.
        throw RuntimeException()
    }

    fun getCnl(context: Context): String {
        // The cast needs the application context to be a MainApplication; otherwise it throws
        // ClassCastException.
        val application = context.applicationContext as MainApplication
        return application.getCnl()
    }
}
