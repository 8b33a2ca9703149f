/*
 * Shows long toasts by handing the work to ThreadUtils.runOnMainThread, always with the
 * application context.
 */
package com.galroro.tesla.proxy.util

import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes

object ToastUtils {
    fun showToast(context: Context?, message: String?) {
        // A null context, or a null or empty message, shows nothing.
        if (context == null || TextUtils.isEmpty(message)) {
            return
        }
        showToast(context.applicationContext, message, Toast.LENGTH_LONG)
    }

    fun showToast(context: Context?, @StringRes resId: Int) {
        if (context == null) {
            return
        }
        // The string is resolved from the caller's context before switching to the application
        // context.
        showToast(context.applicationContext, context.resources.getString(resId), Toast.LENGTH_LONG)
    }

    private fun showToast(context: Context, message: String?, duration: Int) {
        ThreadUtils.runOnMainThread(Runnable { Toast.makeText(context, message, duration).show() })
    }
}
