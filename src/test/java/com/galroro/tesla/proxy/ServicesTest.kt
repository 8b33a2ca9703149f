/*
 * Robolectric tests of the services the app talks to: remote-config getters and their defaults,
 * the analytics events for connecting and ad loading, the ad config and heartbeat calls to the
 * user profile server, the screen scaling, and Adjust's start-up. Heartbeat timing is steered
 * through remote config's in-app default for the heartbeat period. That default is restored in a
 * finally block, so later tests see 300000 again. Results are checked against events recorded by
 * the analytics layer, hit counts on the local API server and Robolectric's log capture.
 */
package com.galroro.tesla.proxy

import com.galroro.tesla.proxy.ads.TeslaProxyAdPresenterWrapper
import com.galroro.tesla.proxy.config.RemoteConfigManager
import com.galroro.tesla.proxy.ui.activity.ConnectedReportActivity
import com.galroro.tesla.proxy.util.UidUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ServicesTest : AppTestSupport() {

    /** Remote config's in-app default of the heartbeat period (the only key the tests change). */
    private fun setRemoteDefault(heartBeatDuration: Long) {
        // setDefaultsAsync returns a Task, and the test waits for it so the getters see the new
        // default.
        val task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("heart_beat_duration" to heartBeatDuration))
        waitUntil { task.isComplete }
    }

    @Test
    fun remoteConfigGettersFallBackToTheirDefaults() {
        // Without remote values, the getters return 20000 ms and 300000 ms.
        assertEquals(20000L, RemoteConfigManager.getFakeConnectionDuration())
        assertEquals(300000L, RemoteConfigManager.getHeartBeatDuration())
        setRemoteDefault(-1L)
        // A default of -1 is not used, and the getter stays at 300000.
        assertEquals(300000L, RemoteConfigManager.getHeartBeatDuration())
    }

    @Test
    fun analyticsGetsTheConnectAndAdLoadEvents() {
        val uid = UidUtils.getUid(app)
        // The uid stays the same across calls.
        assertEquals(uid, UidUtils.getUid(app))
        val activity = launchMain()
        connectFromHome(activity)
        assertEquals(listOf("home"), events("vpn_to_start").map { it.second["from"] })
        // Building the report screen from the intent the connection started triggers one native ad
        // load.
        Robolectric.buildActivity(ConnectedReportActivity::class.java, shadowOf(activity).nextStartedActivity).setup()
        val loadEnd = events("ad_load_end").single().second
        assertEquals(1, events("ad_load_start").size)
        // This ad layer never has an ad, so the load ends with success false.
        assertEquals(false, loadEnd["success"])
        assertEquals("NATIVE", loadEnd["ad_format"])
    }

    @Test
    fun userProfileServerGetsTheAdConfigOnceAndHeartbeatsAfterTheirPeriod() {
        waitUntil { TeslaProxyAdPresenterWrapper.instance.userAdConfig != null }
        val adConfigs = server.hits["/ad_config"]!!.get()
        val heartbeats = server.hits["/hbz"]!!.get()
        // Shortens the heartbeat period to one second.
        setRemoteDefault(1000L)
        try {
            // The first period may have begun before the shorter default: let it pass, then two more.
            idleFor(Duration.ofMinutes(5))
            // Advances the clock one second per check until two more heartbeats have been counted.
            waitUntil {
                idleFor(Duration.ofSeconds(1))
                server.hits["/hbz"]!!.get() >= heartbeats + 2
            }
            // The ad config is not fetched again while heartbeats go on.
            assertEquals(adConfigs, server.hits["/ad_config"]!!.get())
        } finally {
            setRemoteDefault(300000L)
        }
        assertEquals(listOf("native_connected", "interstitial_add_time_one_report"), TeslaProxyAdPresenterWrapper.instance.userAdConfig?.placements)
    }

    @Test
    fun everyScreenIsScaledToSevenHundredTwentyDpHigh() {
        val metrics = launchMain().resources.displayMetrics
        // Height in dp is pixels divided by density, which must come to 720 within 0.01.
        assertEquals(720f, metrics.heightPixels / metrics.density, 0.01f)
    }

    @Test
    fun adjustRunsUnderEveryScreensResume() {
        launchMain()
        val logs = ShadowLog.getLogsForTag("Adjust").map { it.msg }
        // The sandbox-mode log shows the Adjust SDK started. The absence of "can't perform
        // onResume" shows every resume came after that start.
        assertTrue(logs.toString(), logs.any { it.contains("Adjust is running in Sandbox mode") })
        assertTrue(logs.toString(), logs.none { it.contains("can't perform onResume") })
    }
}
