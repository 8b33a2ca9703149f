/*
 * Lazily creates one process-wide analytics helper. On creation it sets the Firebase user id from
 * UidUtils.getUid. It also passes the Firebase app instance id to DTAnalytics once that id
 * arrives.
 */
package com.galroro.tesla.proxy.util

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.roiquery.analytics.DTAnalytics

class ReportUtils private constructor(context: Context) {

    private val firebaseAnalytics: FirebaseAnalytics

    init {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setUserId(UidUtils.getUid(context))

        // The id arrives asynchronously. If the task fails, the success listener never runs and
        // DTAnalytics receives nothing.
        firebaseAnalytics.appInstanceId.addOnSuccessListener { appInstanceId ->
            DTAnalytics.setFirebaseAppInstanceId(appInstanceId)
        }
    }

    companion object {
        private var sInstance: ReportUtils? = null
        @Synchronized
        fun getInstance(context: Context): ReportUtils? {
            if (sInstance == null) {
                // Only the application context is passed in, so the singleton does not keep the
                // caller's Activity.
                sInstance = ReportUtils(context.applicationContext)
            }
            return sInstance
        }
    }
}
