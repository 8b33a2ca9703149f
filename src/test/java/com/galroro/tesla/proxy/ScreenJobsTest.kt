/*
 * Robolectric tests that drive the app's screens from MainActivity: the server list, IP location,
 * app bypass, the connectivity probe, the privacy page and the rating dialog. Each test launches
 * the main screen and opens a screen by a click or a drawer item. It then builds the activity
 * Robolectric recorded as started, or takes the latest dialog, and waits with waitUntil for
 * background work before it asserts. VPN results are read from IMSDK's LiveData and bypass list.
 * Saved choices are read from KVManager. The launch, lookup, wait and hit-count helpers come from
 * AppTestSupport.
 */
package com.galroro.tesla.proxy

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.galroro.tesla.proxy.core.manager.KVManager
import com.galroro.tesla.proxy.ui.activity.AppBypassSettingsActivity
import com.galroro.tesla.proxy.ui.activity.IpLocationActivity
import com.galroro.tesla.proxy.ui.activity.PrivacyPolicyConfirmActivity
import com.galroro.tesla.proxy.ui.activity.ServerListActivity
import com.galroro.tesla.proxy.ui.dialog.AppRatingDialog
import com.galroro.tesla.proxy.ui.dialog.ConnectivityTestDialog
import com.galroro.tesla.proxy.update.R
import com.google.android.material.navigation.NavigationView
import com.sdk.ssmod.IMSDK
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.URL
import java.net.URLConnection
import java.net.URLStreamHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScreenJobsTest : AppTestSupport() {

    private fun openFromMain(activity: MainActivity, view: Int) = activity.find<View>(view).performClick()

    /**
     * performIdentifierAction runs the drawer item's action as if it had been tapped, with no
     * flags.
     */
    private fun openFromDrawer(activity: MainActivity, item: Int) =
        activity.find<NavigationView>(R.id.nav_view).menu.performIdentifierAction(item, 0)

    /**
     * nextStartedActivity consumes the recorded intent, so each call reads the next screen
     * started. setup() drives the screen through create, start and resume.
     */
    private inline fun <reified T : android.app.Activity> started(activity: MainActivity): T =
        Robolectric.buildActivity(T::class.java, shadowOf(activity).nextStartedActivity).setup().get()

    /**
     * A RecyclerView creates row views only during layout. Measuring at an exact 1080 × 4000 and
     * laying it out binds every row that fits in that height.
     */
    private fun RecyclerView.rows(): List<View> {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return (0 until childCount).map { getChildAt(it) }
    }

    @Test
    fun serverListConnectsToTheTappedZoneAndRefreshes() {
        val activity = launchMain()
        openFromMain(activity, R.id.server_inter)
        val list = started<ServerListActivity>(activity)
        val rows = list.find<RecyclerView>(R.id.server_list_rv).rows()
        // Best location comes first, followed by the zones in the fetched order.
        assertEquals(listOf("Best location", "United States", "Japan", "Germany"), rows.map { it.findViewById<TextView>(R.id.server_name)!!.text.toString() })

        // The fetch count is taken before the refresh so that exactly one new fetch can be
        // checked.
        val fetched = server.hits["/server_list"]!!.get()
        list.find<View>(R.id.servers_refresh_btn).performClick()
        // The overlay shows as soon as the button is clicked and hides once the refetch is done.
        assertEquals(View.VISIBLE, list.find<View>(R.id.blockingOverlay).visibility)
        waitUntil { list.find<View>(R.id.blockingOverlay).visibility == View.GONE }
        assertEquals(fetched + 1, server.hits["/server_list"]!!.get())

        // Row 2 is Japan: row 0 is Best location and row 1 is United States.
        list.find<RecyclerView>(R.id.server_list_rv).rows()[2].performClick()
        // The tap closes the list right away, while the connection goes on in the background.
        assertTrue(list.isFinishing)
        waitUntil { IMSDK.vpnState.value == IMSDK.VpnState.Connected }
        assertEquals("jp-tokyo", IMSDK.connectedServer.value?.zoneId)
        // The main screen's region text follows the connected zone.
        assertEquals("Japan", activity.text(R.id.region_text))
    }

    @Test
    fun ipLocationShowsTheConnectedServer() {
        val activity = launchMain()
        openFromMain(activity, R.id.location)
        // Before any connection, the IP field is empty.
        assertEquals("", started<IpLocationActivity>(activity).text(R.id.ip_address))

        connectFromHome(activity)
        // Drops intents started while connecting, so started() reads the new location screen.
        shadowOf(activity).clearNextStartedActivities()
        openFromMain(activity, R.id.location)
        val location = started<IpLocationActivity>(activity)
        // The connected host points at localhost, so the shown IP is the loopback address.
        assertEquals(InetAddress.getByName("localhost").hostAddress, location.text(R.id.ip_address))
        // The region name is the name looked up from the connected zone id.
        assertEquals(IMSDK.connectedServer.value?.zoneId?.let { com.galroro.tesla.proxy.core.manager.ServerRegionManager.obtainServerZoneNameById(it) }, location.text(R.id.region_name))
    }

    @Test
    fun appBypassIsSavedOnLeavingAndHandedToTheNextConnect() {
        // Registers two launcher apps. Their labels are the last package segment, mail and maps,
        // which is how rows are found below.
        for (name in listOf("org.example.mail", "org.example.maps")) {
            val info = ResolveInfo().apply {
                activityInfo = ActivityInfo().apply {
                    packageName = name
                    this.name = "$name.Main"
                    applicationInfo = ApplicationInfo().apply { packageName = name }
                }
                nonLocalizedLabel = name.substringAfterLast('.')
            }
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info)
        }
        val activity = launchMain()
        openFromDrawer(activity, R.id.nav_app_bypass)
        // The intent is kept so the same screen can be built a second time later.
        val intent = shadowOf(activity).nextStartedActivity
        val controller = Robolectric.buildActivity(AppBypassSettingsActivity::class.java, intent).setup()
        val recycler = controller.get().find<RecyclerView>(R.id.appInfoRecyclerView)
        // The app list loads asynchronously, so the test waits until both apps have rows.
        waitUntil { (recycler.adapter?.itemCount ?: 0) >= 2 }
        fun toggleOf(label: String) = recycler.rows().first { it.findViewById<TextView>(R.id.appName)!!.text == label }.findViewById<ToggleButton>(R.id.bypassBtn)!!
        toggleOf("maps").performClick()
        // The choice is saved only when the screen goes through pause, stop and destroy, which is
        // why the wait comes after leaving.
        controller.pause().stop().destroy()
        waitUntil { KVManager.getInstance(app).decode(false, "core_service_apps_bypass_package_name") == setOf("org.example.maps") }

        // A fresh instance of the screen reads the saved set back.
        val again = Robolectric.buildActivity(AppBypassSettingsActivity::class.java, intent).setup().get().find<RecyclerView>(R.id.appInfoRecyclerView)
        waitUntil { (again.adapter?.itemCount ?: 0) >= 2 }
        assertTrue(again.rows().first { it.findViewById<TextView>(R.id.appName)!!.text == "maps" }.findViewById<ToggleButton>(R.id.bypassBtn)!!.isChecked)

        connectFromHome(activity)
        // The next connect passes the saved package to IMSDK.
        assertEquals(listOf("org.example.maps"), IMSDK.bypassPackageNames)
    }

    /** Sends the probe's https://www.google.com requests to [target]; other https URLs go on as usual. */
    private object ProbeRedirect {
        /**
         * Volatile because the probe reads the target on a background thread while the test thread
         * sets it.
         */
        @Volatile
        var target: String? = null
        /**
         * This URL is created before the factory is installed, so it keeps the JDK's own https
         * handler. Used as a context URL, it makes other https addresses open through that handler
         * instead of recursing into the factory.
         */
        private val defaultHttps = URL("https://localhost/")

        /**
         * A JVM accepts only one stream handler factory, so it is installed once, when the object
         * is first touched. Returning null for other protocols keeps their default handlers.
         */
        init {
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    // The path and query of the request (u.file) are appended to the target base.
                    // A null target lets every request through unchanged.
                    override fun openConnection(u: URL): URLConnection =
                        target?.takeIf { u.host == "www.google.com" }?.let { URL(it + u.file).openConnection() }
                            ?: URL(defaultHttps, u.toExternalForm()).openConnection()
                }
            }
        }
    }

    @Test
    fun connectivityTestShowsSuccessOnA204AndFailWhenUnreachable() {
        // A loopback server that answers the probe path with 204 and no body.
        val probeServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        probeServer.createContext("/generate_204") { it.sendResponseHeaders(204, -1); it.close() }
        probeServer.start()
        try {
            // Setting the target first also runs the object's init, so the factory is in place
            // before the dialog probes.
            ProbeRedirect.target = "http://localhost:${probeServer.address.port}"
            val activity = launchMain()
            openFromMain(activity, R.id.testing)
            val dialog = ShadowDialog.getLatestDialog() as ConnectivityTestDialog
            waitUntil { dialog.find<View>(R.id.success_layout).visibility == View.VISIBLE }
            // On success the description carries a response time and a score.
            assertTrue(dialog.text(R.id.success_layout_desc).matches(Regex("Response time \\d+ ms, score \\d+%")))

            // The port comes from a socket that is closed immediately, so the retest's probe
            // cannot connect.
            ProbeRedirect.target = "http://localhost:${ServerSocket(0).use { it.localPort }}"
            dialog.find<View>(R.id.success_layout_retest).performClick()
            val retest = ShadowDialog.getLatestDialog() as ConnectivityTestDialog
            // Retest closes the first dialog and shows a new dialog instance.
            assertTrue(!dialog.isShowing && retest !== dialog)
            waitUntil { retest.find<View>(R.id.fail_layout).visibility == View.VISIBLE }
            retest.find<View>(R.id.fail_layout_ok).performClick()
            assertTrue(!retest.isShowing)
        } finally {
            // Reset so that later tests in the same JVM reach the real probe host.
            ProbeRedirect.target = null
            probeServer.stop(0)
        }
    }

    @Test
    fun privacyPolicyShowsItsPage() {
        val activity = launchMain()
        openFromDrawer(activity, R.id.nav_privacy_policy)
        val page = started<PrivacyPolicyConfirmActivity>(activity)
        // The page's WebView is the first child of its fragment container.
        val webView = page.find<android.view.ViewGroup>(R.id.fragment_container).getChildAt(0) as WebView
        assertEquals("https://privacy.example/privacy-policy", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun ratingSendsFeedbackForFewStarsAndOpensTheStoreForMany() {
        // The finger's hint animation repeats forever: frames run only when the test moves the clock.
        ShadowChoreographer.setPaused(true)
        val activity = launchMain()
        openFromDrawer(activity, R.id.nav_rate_us)
        val dialog = ShadowDialog.getLatestDialog() as AppRatingDialog
        // Opening the dialog records that it has been shown.
        assertEquals(true, KVManager.getInstance(app).decode(true, "rating_dialog_has_shown_at_least_once"))
        // Two stars lead to a feedback email rather than the store.
        dialog.find<View>(R.id.star2).performClick()
        var sent: Intent? = null
        // Polls until the app context records a started activity and captures it. Each read
        // consumes the intent.
        waitUntil { shadowOf(app).nextStartedActivity?.also { sent = it } != null }
        assertEquals(Intent.ACTION_SENDTO, sent!!.action)
        assertEquals("mailto:support@localhost", sent!!.dataString)
        // The chosen star count is stored as the score.
        assertEquals(2, KVManager.getInstance(app).decode(true, "rating_dialog_score"))

        openFromDrawer(activity, R.id.nav_rate_us)
        // A tap on the finger hint stores a score of 5 and opens the store's details page for the
        // app's package.
        ShadowDialog.getLatestDialog().find<View>(R.id.finger).performClick()
        waitUntil { shadowOf(app).nextStartedActivity?.also { sent = it } != null }
        assertEquals(Intent.ACTION_VIEW, sent!!.action)
        assertTrue(sent!!.dataString!!.endsWith("details?id=com.galroro.tesla.proxy"))
        assertEquals(5, KVManager.getInstance(app).decode(true, "rating_dialog_score"))
    }
}
