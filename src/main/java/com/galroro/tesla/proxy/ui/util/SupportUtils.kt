package com.galroro.tesla.proxy.ui.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galroro.tesla.proxy.update.R

object SupportUtils {
    /**
     * Opens an e-mail to the support address. Starts a new task, so it may be called with any
     * context and from any thread.
     */
    fun sendFeedback(context: Context) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.support_email)))
            .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
