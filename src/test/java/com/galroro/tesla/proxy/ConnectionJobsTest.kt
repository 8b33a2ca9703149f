/*
 * Drives the main screen through whole connection flows: connect with its progress and report, a
 * refused host with its retry dialog, disconnect with its question, fixing the network, running
 * out of uptime and adding an hour. Each test taps the UI, grants the VPN prompt it raises, then
 * waits on the SDK's vpnState and the home fragment, moving the main looper's clock with idleFor
 * so timers fire without real waiting.
 */
package com.galroro.tesla.proxy

import android.app.Activity
import android.net.VpnService
import android.view.View
import android.widget.TextView
import com.galroro.tesla.proxy.core.manager.FetchResponseManager
import com.galroro.tesla.proxy.core.manager.KVManager
import com.galroro.tesla.proxy.core.manager.TransStatsManager
import com.galroro.tesla.proxy.ui.activity.ConnectedReportActivity
import com.galroro.tesla.proxy.ui.activity.DisconnectedReportActivity
import com.galroro.tesla.proxy.ui.dialog.CongratulationsDialog
import com.galroro.tesla.proxy.ui.dialog.DisconnectedTipDialog
import com.galroro.tesla.proxy.ui.dialog.FailedConnectionDialog
import com.galroro.tesla.proxy.ui.fragment.ConnectedHomeFragment
import com.galroro.tesla.proxy.ui.fragment.DisconnectedHomeFragment
import com.galroro.tesla.proxy.ui.fragment.LoadingDialogFragment
import com.galroro.tesla.proxy.update.R
import com.sdk.ssmod.IMSDK
import com.sdk.ssmod.api.http.beans.FetchResponse
import java.net.ServerSocket
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ConnectionJobsTest : AppTestSupport() {

    @Test
    fun connectShowsProgressThenTheConnectedHomeAndReport() {
        val activity = launchMain()
        activity.find<View>(R.id.connect_button).performClick()
        val asked = shadowOf(activity).nextStartedActivityForResult
        // The tap asks for permission through the system's VPN prepare intent.
        assertEquals(VpnService.prepare(activity)?.component, asked.intent.component)
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, null)
        waitUntil { IMSDK.vpnState.value == IMSDK.VpnState.Connected }
        // The SDK is connected, yet five seconds later the screen still shows progress as a
        // percentage.
        idleFor(Duration.ofSeconds(5))
        assertTrue(activity.text(R.id.connecting_button_text).endsWith("%"))
        assertEquals(View.VISIBLE, activity.find<View>(R.id.connecting_button_image).visibility)

        // A second start while the progress runs only toasts: it adds a vpn_to_start event but no
        // vpn_start, hence two and one below.
        activity.startConnect()
        grantVpn(activity)
        assertEquals(activity.getString(R.string.connect_tip_when_connecting), ShadowToast.getTextOfLatestToast())

        // At 21 s of looper time after connecting, the progress has given way to the connected
        // home and its report activity.
        idleFor(Duration.ofSeconds(16))
        waitUntil { home(activity) is ConnectedHomeFragment && home(activity)?.view != null }
        assertEquals(ConnectedReportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(2, events("vpn_to_start").size)
        assertEquals(1, events("vpn_start").size)
        idleFor(Duration.ofSeconds(2))
        // About 23 s (5 + 16 + 2) of looper time have passed, so the countdown still shows 29
        // whole minutes.
        assertTrue(activity.text(R.id.remain_time).matches(Regex("00 : 29 : [0-5][0-9]")))
        // The SDK sends a 1 KB packet each (real) second; a tick after one shows it as the rate.
        waitUntil {
            // Each pass moves looper time a second for the stats tick, while waitUntil's real
            // sleeps let the SDK's packets arrive.
            idleFor(Duration.ofSeconds(1))
            activity.text(R.id.download_unit) == "KB/s"
        }
        assertEquals(TransStatsManager.convertRate(IMSDK.trafficStats.value!!.rxRate), activity.text(R.id.download_count))
    }

    @Test
    fun noReachableHostShowsTheFailedDialogWhoseOkRetries() {
        // Binding port 0 gets a free port, and closing the socket at once leaves nothing listening
        // there, so the only host refuses.
        val closedPort = ServerSocket(0).use { it.localPort }
        val host = FetchResponse.Host("localhost", closedPort, 1)
        FetchResponseManager.fetchResponseAsLiveData.value = FetchResponse(listOf(FetchResponse.ServerZone("xx", "US", "Nowhere", listOf(host))))
        val activity = launchMain()
        tapAndGrantVpn(activity, R.id.connect_button)
        waitUntil { ShadowDialog.getLatestDialog() is FailedConnectionDialog }
        assertEquals(IMSDK.VpnState.Stopped, IMSDK.vpnState.value)
        assertEquals(1, events("vpn_start_fail").size)
        assertEquals(View.VISIBLE, activity.find<View>(R.id.connect_button).visibility)

        val dialog = ShadowDialog.getLatestDialog()
        // btn1 closes the dialog and connects again; that raises the VPN prompt anew, and the same
        // host fails a second time.
        dialog.find<View>(R.id.btn1).performClick()
        assertTrue(!dialog.isShowing)
        grantVpn(activity)
        waitUntil { events("vpn_start_fail").size == 2 }
        assertEquals(2, events("vpn_to_start").size)
    }

    @Test
    fun disconnectAsksThenShowsTheDisconnectedHomeAndReport() {
        val activity = launchMain()
        connectFromHome(activity)
        // Cleared so the activity checked at the end is the disconnect report, not the connect
        // report.
        shadowOf(activity).clearNextStartedActivities()

        activity.find<View>(R.id.disconnect_button).performClick()
        val ask = ShadowDialog.getLatestDialog() as DisconnectedTipDialog
        ask.find<View>(R.id.btn_negative).performClick()
        assertTrue(!ask.isShowing)
        assertEquals(IMSDK.VpnState.Connected, IMSDK.vpnState.value)

        activity.find<View>(R.id.disconnect_button).performClick()
        ShadowDialog.getLatestDialog().find<View>(R.id.btn_confirm).performClick()
        waitUntil { home(activity) is DisconnectedHomeFragment && home(activity)?.view != null }
        assertEquals(IMSDK.VpnState.Stopped, IMSDK.vpnState.value)
        assertEquals(DisconnectedReportActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun fixNetworkReconnectsThroughTheBestServer() {
        val activity = launchMain()
        connectFromHome(activity)
        val states = mutableListOf<IMSDK.VpnState>()
        // Every state from here on is recorded, to tell a stop and restart apart from a connection
        // that never dropped.
        IMSDK.vpnState.observe(activity) { states += it }
        activity.find<View>(R.id.fix_network).performClick()
        waitUntil { IMSDK.VpnState.Stopped in states && states.last() == IMSDK.VpnState.Connected }
        waitUntil { KVManager.getInstance(app).decode(true, "key_the_country_previously_the_vpn_connected_to") == IMSDK.connectedServer.value?.country }
        // One start from the home tap and one from the fix.
        assertEquals(2, events("vpn_to_start").size)
    }

    @Test
    fun theUptimeLimitReachingZeroDisconnects() {
        val activity = launchMain()
        connectFromHome(activity)
        // Thirty minutes of looper time after connecting use up the uptime limit, which stops the
        // VPN.
        idleFor(Duration.ofMinutes(30))
        waitUntil { IMSDK.vpnState.value == IMSDK.VpnState.Stopped }
        waitUntil { home(activity) is DisconnectedHomeFragment }
    }

    @Test
    fun addOneHourFromTheConnectedHomeAddsSixtyMinutes() {
        val activity = launchMain()
        connectFromHome(activity)
        val before = IMSDK.uptimeLimit.ongoing.remaining
        activity.find<View>(R.id.add_one_hour).performClick()
        // A tenth of a second brings up the loading dialog; ten more seconds let the add finish
        // and show the congratulations.
        idleFor(Duration.ofMillis(100))
        assertNotNull(activity.supportFragmentManager.fragments.find { it is LoadingDialogFragment })
        idleFor(Duration.ofSeconds(10))
        val dialog = ShadowDialog.getLatestDialog() as CongratulationsDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.text(R.id.tv_message).endsWith("60 more minutes"))
        val added = IMSDK.uptimeLimit.ongoing.remaining - before
        // The limit keeps counting during those 10.1 s, so up to 11 s short is allowed: e.g. 3 600
        // 000 − 10 100 = 3 589 900 ms, inside 3 589 000 to 3 600 000.
        assertTrue("added $added", added in Duration.ofMinutes(60).minusSeconds(11).toMillis()..Duration.ofMinutes(60).toMillis())
    }
}
