package com.galroro.tesla.proxy

import android.content.ComponentName
import android.os.Binder
import android.os.Looper
import com.galroro.tesla.proxy.ui.notification.PersistentVpnNotificationService
import com.galroro.tesla.proxy.core.manager.CoreServiceManager
import com.galroro.tesla.proxy.core.manager.FetchResponseManager
import com.roiquery.analytics.DTAnalytics
import com.sdk.ssmod.IMSDK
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
        waitUntil { FetchResponseManager.fetchResponseAsLiveData.value != null && FetchResponseManager.isGeoRestricted.value == false }
    }

    @After
    fun disconnect() {
        waitUntil { IMSDK.vpnState.value != IMSDK.VpnState.Connecting }
        if (IMSDK.vpnState.value == IMSDK.VpnState.Connected) CoreServiceManager.disconnect()
        waitUntil { IMSDK.vpnState.value != IMSDK.VpnState.Connected && IMSDK.vpnState.value != IMSDK.VpnState.Stopping }
        idleFor(Duration.ofSeconds(30))
    }

    /** Runs the main looper until [condition] holds, letting background work go on meanwhile. */
    fun waitUntil(timeoutMillis: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Condition not met in $timeoutMillis ms" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Advances the main looper's clock, running what falls due. */
    fun idleFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    fun events(name: String) = DTAnalytics.events.filter { it.first == name }
}

/** The view with [id] in this activity's or dialog's window. */
fun <T : android.view.View> android.app.Activity.find(id: Int): T = findViewById<T>(id)!!
fun <T : android.view.View> android.app.Dialog.find(id: Int): T = findViewById<T>(id)!!
fun android.app.Activity.text(id: Int) = find<android.widget.TextView>(id).text.toString()
fun android.app.Dialog.text(id: Int) = find<android.widget.TextView>(id).text.toString()
