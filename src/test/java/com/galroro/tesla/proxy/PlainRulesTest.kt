/*
 * JVM-only JUnit tests with no Android runtime: they pin the byte-unit formatting of the traffic
 * figures, how rankings are gathered from a fetched server list, which host or zone a TCP-ping
 * race picks, and how many times the HTTP retry interceptor repeats a failed call. Real loopback
 * sockets and an in-process HttpServer act as the endpoints. Each test opens its own ephemeral
 * ports and closes them through use or finally. The ping races run in a SupervisorJob scope on
 * Dispatchers.IO, so one failing ping does not cancel its siblings.
 */
package com.galroro.tesla.proxy

import com.evvotia.common.userprofile.network.HttpClientRetryInterceptor
import com.galroro.tesla.proxy.core.manager.TransStatsManager
import com.sdk.ssmod.api.http.beans.FetchResponse
import com.sdk.ssmod.api.http.beans.getAvailableRankings
import com.sdk.ssmod.api.http.beans.pingAllOrderByRankingFirstReachableAsync
import com.sdk.ssmod.api.http.beans.pingForLowestLatencyAsync
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.atomic.AtomicInteger
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test

/** Rules that run without Android. */
class PlainRulesTest {

    @Test
    fun trafficFiguresStepUpAUnitAt1024() {
        // 1023 stays in bytes and has no decimal. The speed form only appends /s to the unit.
        assertEquals(listOf("1023", "B", "B/s"), listOf(TransStatsManager.convertRate(1023), TransStatsManager.convertUnit(1023), TransStatsManager.convertSpeed(1023)))
        // 1024 is the first value that steps up a unit, and from then on one decimal is shown.
        assertEquals(listOf("1.0", "KB"), listOf(TransStatsManager.convertRate(1024), TransStatsManager.convertUnit(1024)))
        // 1536 × 1024 = 1,572,864 bytes, which is exactly 1.5 MB.
        assertEquals(listOf("1.5", "MB"), listOf(TransStatsManager.convertRate(1536L * 1024), TransStatsManager.convertUnit(1536L * 1024)))
        // 2048 shl 30 is 2048 GB and still reads as GB, so the assertions require GB to be the
        // largest unit.
        assertEquals(listOf("2048.0", "GB/s"), listOf(TransStatsManager.convertRate(2048L shl 30), TransStatsManager.convertSpeed(2048L shl 30)))
    }

    /**
     * A null ranking stands for a host that has no ranking.
     */
    private fun host(port: Int, ranking: Int?) = FetchResponse.Host("localhost", port, ranking)

    @Test
    fun rankingsAreDistinctAndAscendingWithoutTheMissingOnes() {
        // Zone a holds rankings 2 and 1. Zone b holds 1, 3 and null, so the value 1 appears twice.
        val response = FetchResponse(listOf(
            FetchResponse.ServerZone("a", hosts = listOf(host(1, 2), host(2, 1))),
            FetchResponse.ServerZone("b", hosts = listOf(host(3, 1), host(4, 3), host(5, null))),
        ))
        // The duplicate 1 collapses and the null is dropped. The values from all zones come out
        // sorted ascending.
        assertEquals(listOf(1, 2, 3), response.getAvailableRankings().toList())
    }

    @Test
    fun theLowestRankingIsRacedFirst() = runBlocking {
        // Both sockets listen on loopback with a backlog of 50, so the kernel completes connects
        // without accept. Both hosts are therefore reachable, and only the ranking tells them
        // apart.
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { low ->
            ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { high ->
                val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
                // The ranking-2 host is listed first, so winning shows the order comes from the
                // ranking, not from the list.
                val zone = FetchResponse.ServerZone("z", hosts = listOf(host(high.localPort, 2), host(low.localPort, 1)))
                assertEquals(low.localPort, zone.pingAllOrderByRankingFirstReachableAsync(scope).await()?.port)

                val response = FetchResponse(listOf(
                    FetchResponse.ServerZone("second", hosts = listOf(host(high.localPort, 2))),
                    FetchResponse.ServerZone("first", hosts = listOf(host(low.localPort, 1))),
                ))
                // The zone holding the ranking-1 host wins even though it is listed second.
                assertEquals("first", response.pingForLowestLatencyAsync(scope).await()?.id)
            }
        }
    }

    /** A loopback port whose accept queue stays full for 300 ms, so a connect is answered a second later, when its SYN is sent again. */
    private fun slowToAnswer(): ServerSocket {
        // A backlog of 1 lets the accept queue fill after very few connects.
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        // The sequence keeps connecting with a 200 ms timeout and ends at the first connect that
        // fails. The clients that did connect are kept so they can be released later.
        val queued = generateSequence { runCatching { Socket().apply { connect(server.localSocketAddress, 200) } }.getOrNull() }.toList()
        thread(isDaemon = true) {
            Thread.sleep(300)
            queued.forEach { it.close() }
            // The loop drains and closes every pending connection until accept throws because the
            // caller closed the server, and that ends the thread.
            while (true) runCatching { server.accept().close() }.getOrElse { return@thread }
        }
        return server
    }

    @Test
    fun aHostThatRefusesNeverWinsTheRace() = runBlocking {
        // The socket is closed at once, so nothing listens on this port and connects to it are
        // refused.
        val refused = ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { it.localPort }
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use { higher ->
            val zone = FetchResponse.ServerZone("z", hosts = listOf(host(refused, 1), host(higher.localPort, 2)))
            // The refused host holds the better ranking, 1, but the ranking-2 host that answers is
            // returned.
            assertEquals(higher.localPort, zone.pingAllOrderByRankingFirstReachableAsync(scope).await()?.port)
        }
        slowToAnswer().use { slow ->
            val zone = FetchResponse.ServerZone("z", hosts = listOf(host(refused, 1), host(slow.localPort, 1)))
            // Both hosts rank 1 and the refusal arrives first, yet the slow host wins: a refusal
            // never counts as reachable.
            assertEquals(slow.localPort, zone.pingAllOrderByRankingFirstReachableAsync(scope).await()?.port)
        }
        slowToAnswer().use { slow ->
            val response = FetchResponse(listOf(
                FetchResponse.ServerZone("dead", hosts = listOf(host(refused, 1))),
                FetchResponse.ServerZone("live", hosts = listOf(host(refused, 1), host(slow.localPort, 1))),
            ))
            // The first zone listed has only the refused host, so the other zone is picked.
            assertEquals("live", response.pingForLowestLatencyAsync(scope).await()?.id)
        }
    }

    /**
     * Returns the final status code and how many requests the server saw.
     */
    private fun requestsUntilAnswered(codes: List<Int>): Pair<Int, Int> {
        val requests = AtomicInteger()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Request n gets codes[n]. Past the end, the last code repeats, so listOf(500) answers 500
        // forever. A length of -1 sends no body.
        server.createContext("/") { it.sendResponseHeaders(codes[minOf(requests.getAndIncrement(), codes.lastIndex)], -1); it.close() }
        server.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(HttpClientRetryInterceptor()).build()
            val code = client.newCall(Request.Builder().url("http://localhost:${server.address.port}/hbz").build()).execute().use { it.code }
            // The count is read after the response, so it includes every retry.
            return code to requests.get()
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun failedResponsesAreRetriedThreeTimesAtMost() {
        // Three 500s and then a 200 take four requests, and the caller sees the 200.
        assertEquals(200 to 4, requestsUntilAnswered(listOf(500, 500, 500, 200)))
        // With 500 forever, the call stops at four requests (one plus three retries) and hands
        // back the last 500.
        assertEquals(500 to 4, requestsUntilAnswered(listOf(500)))
    }
}
