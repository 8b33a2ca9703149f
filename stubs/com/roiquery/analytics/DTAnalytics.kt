/*
 * Stand-in for the analytics SDK com.roiquery.analytics (not served): it keeps and logs the events
 * and the Firebase app-instance id it gets; no server is called.
 */
package com.roiquery.analytics

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

object DTAnalytics {
    val events = CopyOnWriteArrayList<Pair<String, Map<String, Any>>>()
    var appInstanceId: String? = null
        private set

    @JvmStatic
    fun track(eventName: String, properties: Map<String, Any>) {
        events += eventName to properties
        Log.i("DTAnalytics", "$eventName $properties")
    }

    @JvmStatic
    fun setFirebaseAppInstanceId(id: String?) {
        appInstanceId = id
    }
}
