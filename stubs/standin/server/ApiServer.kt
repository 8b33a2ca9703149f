/*
 * Stand-in for the API server that the VPN SDK and UserProfileService talk to (not reachable from
 * here): a small HTTP server on loopback with its data in api-data.json beside this file. Each host
 * of a zone is a port this server also listens on and echoes, so pings and connections reach
 * something real. GET /server_list?region=XX answers the zones and whether XX is restricted;
 * GET /ad_config answers the ad config; GET /hbz takes the heartbeat. Each path's hits are counted.
 */
package standin.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread

class ApiServer(port: Int) : AutoCloseable {
    private val data = javaClass.getResourceAsStream("api-data.json")!!.reader().use { JsonParser.parseReader(it).asJsonObject }
    private val hostSockets = mutableListOf<ServerSocket>()
    val hits = ConcurrentHashMap<String, AtomicInteger>()
    private val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    init {
        for (zone in data.getAsJsonArray("serverZones")) {
            for (host in zone.asJsonObject.getAsJsonArray("hosts")) {
                host.asJsonObject.addProperty("port", listenAndEcho())
            }
        }
        http.executor = Executors.newCachedThreadPool()
        http.createContext("/") { exchange -> answer(exchange) }
        http.start()
    }

    private fun answer(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        hits.computeIfAbsent(path) { AtomicInteger() }.incrementAndGet()
        val body = when (path) {
            "/server_list" -> JsonObject().apply {
                val region = exchange.requestURI.query?.split('&')?.find { it.startsWith("region=") }?.substringAfter('=') ?: ""
                add("serverZones", data.getAsJsonArray("serverZones"))
                addProperty("geoRestricted", data.getAsJsonArray("restrictedRegions").any { it.asString.equals(region, true) })
            }.toString()
            "/ad_config" -> data.getAsJsonObject("adConfig").toString()
            "/hbz" -> "{}"
            else -> null
        }
        val bytes = (body ?: "not found").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    /** A loopback port that sends back whatever it gets; returns the port. */
    private fun listenAndEcho(): Int {
        val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
        hostSockets += server
        thread(isDaemon = true) {
            while (!server.isClosed) {
                val socket = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { socket.use { runCatching { it.getInputStream().copyTo(it.getOutputStream()) } } }
            }
        }
        return server.localPort
    }

    override fun close() {
        http.stop(0)
        hostSockets.forEach { it.close() }
    }
}
