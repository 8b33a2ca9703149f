/*
 * Checks the persistent notification and the region block. The first test hosts the service the
 * app starts, reads its notification's views and follows them from not connected through
 * connecting to connected, then sends the connect and add-time intents through the activity. The
 * second puts the default locale in a restricted region and checks the legal notice, the refused
 * connect, the self-stopping service and closing the app, then restores the locale and fetches
 * until the block is lifted.
 */
package com.galroro.tesla.proxy

import android.app.NotificationManager
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.galroro.tesla.proxy.core.manager.CoreServiceManager
import com.galroro.tesla.proxy.core.manager.FetchResponseManager
import com.galroro.tesla.proxy.core.manager.KVManager
import com.galroro.tesla.proxy.ui.dialog.CongratulationsDialog
import com.galroro.tesla.proxy.ui.dialog.LegalNoticesDialog
import com.galroro.tesla.proxy.ui.notification.PersistentVpnNotificationService
import com.galroro.tesla.proxy.update.R
import com.galroro.tesla.proxy.util.RegionUtils
import com.sdk.ssmod.IMSDK
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationAndGeoTest : AppTestSupport() {

    /** Hosts the service the app started, as Android would. */
    private fun hostNotificationService(): PersistentVpnNotificationService {
        // A second of looper time lets the app start the service; its intent must ask for the
        // foreground, and create plus startCommand on it posts the notification.
        idleFor(Duration.ofSeconds(1))
        val started = shadowOf(app).nextStartedService
        assertEquals(PersistentVpnNotificationService::class.java.name, started.component?.className)
        assertTrue(started.getBooleanExtra("is_start_foreground", false))
        return Robolectric.buildService(PersistentVpnNotificationService::class.java, started).create().startCommand(0, 1).get()
    }

    private fun shownNotification(): View {
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1)
        // Applying the RemoteViews into a throwaway FrameLayout gives real views that findViewById
        // can read.
        return notification.contentView.apply(app, FrameLayout(app))
    }

    private fun View.text(id: Int) = findViewById<android.widget.TextView>(id)!!.text.toString()

    @Test
    fun notificationFollowsTheConnectionAndItsButtonsRunTheirJobs() {
        hostNotificationService()
        assertEquals("Not connected", shownNotification().text(R.id.textViewState))
        assertEquals("Connect", shownNotification().text(R.id.buttonPrimary))

        var whileConnecting = ""
        // Read the moment the state turns Connecting, as by the time waitUntil returns it is
        // already Connected.
        val connectingObserver = Observer<IMSDK.VpnState> { if (it == IMSDK.VpnState.Connecting) whileConnecting = shownNotification().text(R.id.textViewState) }
        IMSDK.vpnState.observeForever(connectingObserver)
        // The pending intent's saved intent starts the activity just as firing it would.
        val connect = shadowOf(MainActivity.createConnectVpnPendingIntent(app)).savedIntent
        val controller = Robolectric.buildActivity(MainActivity::class.java, connect).setup()
        grantVpn(controller.get())
        waitUntil { IMSDK.vpnState.value == IMSDK.VpnState.Connected }
        IMSDK.vpnState.removeObserver(connectingObserver)
        assertEquals("Connecting…", whileConnecting)
        idleFor(Duration.ofSeconds(2))
        val connected = shownNotification()
        val server = IMSDK.connectedServer.value!!
        assertEquals("Connected", connected.text(R.id.textViewState))
        assertTrue(connected.text(R.id.textViewServerZone).endsWith(" ${server.country}"))
        val flag = RegionUtils.getRegionFlagImageResource(app, server.country!!)
        assertEquals(flag, shadowOf(connected.findViewById<ImageView>(R.id.imageViewCountryFlag)!!.drawable).createdFromResId)
        // Only about 2 s of looper time have passed since connecting, so the countdown reads e.g.
        // 00:29:58.
        assertTrue(connected.text(R.id.textViewRemainingUptime).matches(Regex("00:29:5\\d")))
        assertTrue(connected.text(R.id.textViewSpeed).isEmpty())

        val addTime = shadowOf(MainActivity.createStartLuckySpinPendingIntent(app)).savedIntent
        val before = IMSDK.uptimeLimit.ongoing.remaining
        // newIntent hands the add-time intent to the running activity instead of starting another.
        controller.newIntent(addTime)
        idleFor(Duration.ofSeconds(10))
        assertTrue(ShadowDialog.getLatestDialog() is CongratulationsDialog)
        // Over 59 minutes gained, leaving room for the countdown during the ten seconds idled.
        assertTrue(IMSDK.uptimeLimit.ongoing.remaining - before > Duration.ofMinutes(59).toMillis())

        val tap = app.getSystemService(NotificationManager::class.java)!!.activeNotifications.first().notification.contentIntent
        assertEquals(MainActivity::class.java.name, shadowOf(tap).savedIntent.component?.className)
    }

    @Test
    fun restrictedRegionGetsTheLegalNoticeAndNoConnectOrNotification() {
        val regionBefore = Locale.getDefault()
        // With the default locale in region AQ, the fetch below reports the block; finally
        // restores the locale so later tests are not blocked.
        Locale.setDefault(Locale("en", "AQ"))
        try {
            GlobalScope.launch { FetchResponseManager.obtainFromNetwork() }
            waitUntil { FetchResponseManager.isGeoRestricted.value == true }
            assertEquals(true, KVManager.getInstance(app).decode(false, "key_is_geo-restricted"))

            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val notice = ShadowDialog.getLatestDialog()
            assertTrue(notice is LegalNoticesDialog && notice.isShowing)

            CoreServiceManager.connect(null)
            // The real half-second sleep gives any background start time to surface before the
            // state is checked.
            Thread.sleep(500)
            idleFor(Duration.ofSeconds(1))
            assertTrue(IMSDK.vpnState.value != IMSDK.VpnState.Connecting && IMSDK.vpnState.value != IMSDK.VpnState.Connected)

            // The notification service still starts here, but stops itself while the region is
            // blocked.
            val service = hostNotificationService()
            waitUntil { shadowOf(service).isStoppedBySelf }

            notice.find<View>(R.id.btn_confirm).performClick()
            assertTrue(activity.isFinishing)
        } finally {
            Locale.setDefault(regionBefore)
            // The service's own fetch may still answer for the restricted region: fetch until lifted.
            var fetch: Job? = null
            waitUntil {
                // Lifted only once a fetch launched here has completed and the live value reads
                // false; otherwise, when no fetch is running, another is started.
                val lifted = fetch?.isCompleted == true && FetchResponseManager.isGeoRestricted.value == false
                if (!lifted && fetch?.isActive != true) fetch = GlobalScope.launch { FetchResponseManager.obtainFromNetwork() }
                lifted
            }
        }
    }
}
