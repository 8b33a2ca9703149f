package com.galroro.tesla.proxy.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object GooglePlayUtils {
    /**
     * Opens this app's store page, in the web page when no store app takes it. Starts a new task,
     * so it may be called with any context and from any thread.
     */
    fun openPlayStoreDetail(context: Context) {
        val packageName = context.packageName
        val store = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        val intent = if (store.resolveActivity(context.packageManager) != null) store
        else Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
