package com.galroro.tesla.proxy

import android.content.ComponentName
import android.os.Binder
import android.os.Looper
import android.view.View
import com.galroro.tesla.proxy.ads.TeslaProxyAdPresenterWrapper
import com.galroro.tesla.proxy.config.RemoteConfigManager
import com.galroro.tesla.proxy.ui.fragment.ConnectedHomeFragment
import com.galroro.tesla.proxy.update.R
import org.robolectric.Robolectric
import com.galroro.tesla.proxy.ui.notification.PersistentVpnNotificationService
import com.galroro.tesla.proxy.core.manager.CoreServiceManager
import com.galroro.tesla.proxy.core.manager.FetchResponseManager
import com.roiquery.analytics.DTAnalytics
import com.sdk.ssmod.IMSDK
import com.sdk.ssmod.api.http.beans.FetchResponse
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import standin.server.ApiServer

/**
 * Base of the app's tests: the stand-in API server runs on the port of the app's api_base_url,
 * and each test starts with the server list fetched and ends disconnected.
 */
abstract class AppTestSupport {
    companion object {
        /** One server for the whole run; the app's api_base_url points at it. */
        val server by lazy { ApiServer(8765) }

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server
        }
    }

    val app: MainApplication get() = MainApplication.instance

    @Before
    fun fetchServerList() {
        DTAnalytics.events.clear()
        // Robolectric hands a bound connection only the component and binder it was given.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, PersistentVpnNotificationService::class.java), Binder())
        waitUntil { FetchResponseManager.fetchResponseAsLiveData.value?.serverZones != null && FetchResponseManager.isGeoRestricted.value == false }
    }

    @After
    fun disconnect() {
        waitUntil { IMSDK.vpnState.value != IMSDK.VpnState.Connecting }
        if (IMSDK.vpnState.value == IMSDK.VpnState.Connected) CoreServiceManager.disconnect()
        waitUntil { IMSDK.vpnState.value != IMSDK.VpnState.Connected && IMSDK.vpnState.value != IMSDK.VpnState.Stopping }
        idleFor(Duration.ofSeconds(30))
        // The next test's app fetches the list anew; its tests wait for that.
        FetchResponseManager.fetchResponseAsLiveData.value = FetchResponse()
        TeslaProxyAdPresenterWrapper.instance.userAdConfig = null
    }

    /** Runs the main looper until [condition] holds, letting background work go on meanwhile. */
    fun waitUntil(timeoutMillis: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Not met in $timeoutMillis ms: VPN ${IMSDK.vpnState.value} ${IMSDK.lastError ?: ""}, events ${DTAnalytics.events.map { it.first }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Advances the main looper's clock in steps of at most half a second, running what falls due. */
    fun idleFor(duration: Duration) {
        var left = duration.toMillis()
        while (left > 0) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(minOf(left, 500)))
            left -= 500
        }
    }

    /** Grants the VPN permission that [activity] asked for. */
    fun grantVpn(activity: MainActivity) {
        val asked = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(asked.intent, android.app.Activity.RESULT_OK, null)
    }

    fun events(name: String) = DTAnalytics.events.filter { it.first == name }

    /** Starts the launcher activity and waits for its home fragment's view. */
    fun launchMain(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { home(activity)?.view != null }
        return activity
    }

    fun home(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** Taps [view] on the main screen and grants the VPN permission it asks for. */
    fun tapAndGrantVpn(activity: MainActivity, view: Int) {
        activity.find<View>(view).performClick()
        grantVpn(activity)
    }

    /** Taps connect on the home screen and waits until the connected home shows. */
    fun connectFromHome(activity: MainActivity) {
        tapAndGrantVpn(activity, R.id.connect_button)
        waitUntil { IMSDK.vpnState.value == IMSDK.VpnState.Connected }
        idleFor(Duration.ofMillis(RemoteConfigManager.getFakeConnectionDuration()))
        waitUntil { home(activity) is ConnectedHomeFragment && home(activity)?.view != null }
    }
}

/** The view with [id] in this activity's or dialog's window. */
fun <T : android.view.View> android.app.Activity.find(id: Int): T = findViewById<T>(id)!!
fun <T : android.view.View> android.app.Dialog.find(id: Int): T = findViewById<T>(id)!!
fun android.app.Activity.text(id: Int) = find<android.widget.TextView>(id).text.toString()
fun android.app.Dialog.text(id: Int) = find<android.widget.TextView>(id).text.toString()
