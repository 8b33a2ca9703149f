/*
 * Stand-in for the VPN SDK (com.sdk.ssmod), which is not served anywhere. No tunnel is made (that
 * needs a device); the rest is real: the server list is fetched over HTTP from the API server, the
 * host is picked by TCP pings through FetchResponseTcpPing.kt, the connection to that host carries
 * the traffic that is counted, the uptime limit counts down while connected and disconnects at
 * zero, and the app's custom notification is fed and posted.
 */
package com.sdk.ssmod

import android.app.Application
import android.os.SystemClock
import android.text.format.Formatter
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.sdk.ssmod.api.http.beans.FetchResponse
import com.sdk.ssmod.api.http.beans.pingAllOrderByRankingFirstReachableAsync
import com.sdk.ssmod.api.http.beans.pingForLowestLatencyAsync
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.net.URL
import java.time.Duration
import java.util.Locale
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object IMSDK {
    enum class VpnState(val canStop: Boolean) {
        Idle(false), Connecting(true), Connected(true), Stopping(false), Stopped(false)
    }

    class ConnectedServer(val zoneId: String?, val country: String?, val ipAddress: String)

    class TrafficStats(val rxRate: Long, val txRate: Long, val rxTotal: Long, val txTotal: Long)

    class UptimeLimit {
        val ongoing = Ongoing()
    }

    class Ongoing {
        /** Milliseconds left before the SDK disconnects. */
        @Volatile
        var remaining = 0L
            private set
        @Volatile
        var isRunning = false
            private set

        fun add(duration: Duration) {
            remaining += duration.toMillis()
        }

        fun stop() {
            isRunning = false
        }

        internal fun start(duration: Duration) {
            remaining = duration.toMillis()
            isRunning = true
        }

        /** Counts [millis] off; true once nothing is left. */
        internal fun countDown(millis: Long): Boolean {
            remaining = (remaining - millis).coerceAtLeast(0)
            return remaining == 0L
        }
    }

    /** Time each new connection may run before more is added. */
    private val INITIAL_UPTIME: Duration = Duration.ofMinutes(30)
    private const val PACKET_SIZE = 1024

    val vpnState = MutableLiveData(VpnState.Idle)
    val connectedServer = MutableLiveData<ConnectedServer?>()
    @JvmField
    val trafficStats = MutableLiveData(TrafficStats(0, 0, 0, 0))
    fun getTrafficStats(): LiveData<TrafficStats> = trafficStats
    val uptimeLimit = UptimeLimit()
    /** Why the last connect ended Stopped, or null. */
    var lastError: String? = null
        private set
    /** Packages that the running connection leaves outside the VPN. */
    var bypassPackageNames: List<String> = emptyList()
        private set

    private lateinit var application: Application
    private lateinit var baseUrl: String
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var tunnel: Socket? = null
    private var jobs = emptyList<Job>()
    private val rxTotal = AtomicLong()
    private val txTotal = AtomicLong()

    fun init(application: Application, baseUrl: String) {
        this.application = application
        this.baseUrl = baseUrl
    }

    /** The API server's server list for this device's region. */
    suspend fun fetchResponse(): FetchResponse = withContext(Dispatchers.IO) {
        URL(baseUrl + "server_list?region=" + Locale.getDefault().country).openStream().reader().use {
            Gson().fromJson(it, FetchResponse::class.java)
        }
    }

    fun withResponse(response: FetchResponse) = WithResponseBuilder(response)

    class WithResponseBuilder(private val response: FetchResponse) {
        private var zoneId: String? = null
        private var packageNames = emptyList<String>()

        fun toServerZone(id: String) = apply { zoneId = id }
        fun toBest() = apply { zoneId = null }
        fun bypassPackageNames(names: List<String>) = apply { packageNames = names }
        suspend fun connect(): ConnectedTo = connect(response, zoneId, packageNames)

        class ConnectedTo(val zoneId: String?, val country: String?)
    }

    /**
     * A zone's host is picked before the state changes, so a zone that cannot be reached fails at
     * once; the best zone is raced for while Connecting, and Stopped follows when none answers.
     */
    private suspend fun connect(response: FetchResponse, zoneId: String?, packageNames: List<String>): WithResponseBuilder.ConnectedTo {
        var zone = zoneId?.let { id -> response.serverZones?.find { it.id == id } ?: throw IllegalArgumentException("No server zone '$id'") }
        var host = zone?.pingAllOrderByRankingFirstReachableAsync(scope)?.await()
        setState(VpnState.Connecting)
        try {
            if (zone == null) {
                zone = response.pingForLowestLatencyAsync(scope).await() ?: throw IOException("No server zone answers")
                host = zone.pingAllOrderByRankingFirstReachableAsync(scope).await()
            }
            if (host == null) throw IOException("No host of '${zone.id}' answers")
            val socket = Socket().apply { connect(InetSocketAddress(host.host!!, host.port!!), 10000) }
            tunnel = socket
            bypassPackageNames = packageNames
            rxTotal.set(0)
            txTotal.set(0)
            uptimeLimit.ongoing.start(INITIAL_UPTIME)
            withContext(Dispatchers.Main) {
                connectedServer.value = ConnectedServer(zone.id, zone.country, socket.inetAddress.hostAddress ?: "")
                vpnState.value = VpnState.Connected
                profileName = "${zone.name} ${zone.country}"
                customNotification()?.onProfileChange(profileName)
            }
            jobs = listOf(scope.launch {
                try {
                    pump(socket)
                } catch (e: IOException) {
                    if (isActive) disconnect()
                }
            }, GlobalScope.launch(Dispatchers.Main) { tick() })
            return WithResponseBuilder.ConnectedTo(zone.id, zone.country)
        } catch (e: Exception) {
            lastError = e.message ?: e.javaClass.simpleName
            setState(VpnState.Stopped)
            throw e
        }
    }

    suspend fun disconnect() {
        setState(VpnState.Stopping)
        jobs.forEach { it.cancel() }
        withContext(Dispatchers.IO) { tunnel?.close() }
        tunnel = null
        uptimeLimit.ongoing.stop()
        setState(VpnState.Stopped)
        customNotification()?.let {
            if (it.hasToDismissAfterDisconnection) NotificationManagerCompat.from(application).cancel(it.notificationId)
        }
    }

    /** The app's notification service came to the foreground: give it the running connection. */
    fun onForeground() {
        if (vpnState.value == VpnState.Connected) customNotification()?.onProfileChange(profileName)
    }

    private var profileName = ""

    private fun customNotification() = (application as? IIMSDKApplication)?.customNotification

    private suspend fun setState(state: VpnState) = withContext(Dispatchers.Main) {
        if (state == VpnState.Connecting) lastError = null
        vpnState.value = state
    }

    /** The traffic of the connection: a packet each second to the host, which sends it back. */
    private suspend fun pump(socket: Socket) {
        val packet = ByteArray(PACKET_SIZE)
        while (true) {
            socket.getOutputStream().write(packet)
            txTotal.addAndGet(PACKET_SIZE.toLong())
            var read = 0
            while (read < PACKET_SIZE) {
                val n = socket.getInputStream().read(packet, read, PACKET_SIZE - read)
                if (n < 0) throw IOException("Connection closed by the host")
                read += n
            }
            rxTotal.addAndGet(read.toLong())
            delay(1000)
        }
    }

    /** Each second while connected: traffic figures, the notification, and the uptime limit. */
    private suspend fun tick() {
        val connectedAt = SystemClock.elapsedRealtime()
        var rx = rxTotal.get()
        var tx = txTotal.get()
        while (true) {
            delay(1000)
            val stats = TrafficStats(rxTotal.get() - rx, txTotal.get() - tx, rxTotal.get(), txTotal.get())
            rx = stats.rxTotal
            tx = stats.txTotal
            trafficStats.value = stats
            customNotification()?.let {
                val speed = if (it.isLiveSpeedEnabled) "↑ ${size(stats.txRate)}/s ↓ ${size(stats.rxRate)}/s" else ""
                it.onTrafficStatsUpdate(SystemClock.elapsedRealtime() - connectedAt, speed, "↑ ${size(tx)} ↓ ${size(rx)}")
                NotificationManagerCompat.from(application).notify(it.notificationId, it.builder.build())
            }
            if (uptimeLimit.ongoing.isRunning && uptimeLimit.ongoing.countDown(1000)) {
                scope.launch { disconnect() }
                return
            }
        }
    }

    private fun size(bytes: Long) = Formatter.formatShortFileSize(application, bytes)
}
