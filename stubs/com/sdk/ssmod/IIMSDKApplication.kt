/*
 * Stand-in for the VPN SDK's application hook (com.sdk.ssmod), which is not served anywhere. The
 * app's Application implements it so that the SDK stand-in (IMSDK) reaches the app's persistent
 * notification.
 */
package com.sdk.ssmod

import androidx.core.app.NotificationCompat

interface IIMSDKApplication {
    /** The notification the SDK feeds and posts while a VPN connection runs; null when none is up. */
    val customNotification: CustomNotification?

    interface CustomNotification {
        val notificationId: Int
        val hasToDismissAfterDisconnection: Boolean
        val builder: NotificationCompat.Builder
        val isLiveSpeedEnabled: Boolean
        fun onProfileChange(profileName: String?)
        fun onTrafficStatsUpdate(time: Long, liveSpeed: String, totalTransfer: String)
    }
}
