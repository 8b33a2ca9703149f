package com.sdk.ssmod.api.http.beans

import com.sdk.ssmod.api.http.beans.FetchResponse.Host
import com.sdk.ssmod.api.http.beans.FetchResponse.ServerZone
import com.sdk.ssmod.net.TcpPing
import java.io.IOException
import java.net.InetSocketAddress
import java.util.SortedSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.selects.select

fun Host.pingAsync(scope: CoroutineScope): Deferred<Int> {
    // Throws if host or port is null.
    val testAddress = InetSocketAddress(host!!, port!!)
    return TcpPing(testAddress, 10000).pingAsync(scope)
}

/**
 * The value paired with the first of [pings] to succeed, or null when all of them fail: a ping that
 * fails drops out of the race and the others are awaited.
 */
private suspend fun <T> firstReachable(pings: List<Pair<Deferred<*>, T>>): T? {
    val pending = pings.toMutableList()
    while (pending.isNotEmpty()) {
        val done = select<Pair<Deferred<*>, T>> { pending.forEach { ping -> ping.first.onJoin { ping } } }
        pending.remove(done)
        if (!done.first.isCancelled) return done.second
    }
    return null
}

/**
 * Ping the [Host]s of this [ServerZone] asynchronously and return the first reachable [Host],
 *  starting with the Hosts of the lowest `rankingFactor`.
 *  If none are reachable, the Hosts of the next `rankingFactor` are pinged and so on.
 */
suspend fun ServerZone.pingAllOrderByRankingFirstReachableAsync(scope: CoroutineScope): Deferred<Host?> {
    return scope.async {
        hosts?.let {hosts ->
            val availableRankings = hosts.mapNotNull { it.rankingFactor }.toSortedSet().toList()

            // Rankings are tried in ascending order, so a lower rankingFactor is always preferred.
            for (ranking in availableRankings) {
                val filterByRanking = hosts.filter { it.rankingFactor == ranking }
                // The first ping to succeed wins; a failed one does not. Pings that lose are not
                // cancelled and keep running in scope.
                val reachable = firstReachable(filterByRanking.map { host -> host.pingAsync(scope) to host })
                if (reachable != null) {
                    return@let reachable
                }
            }
            // Reached when no ranking yields a host.
            null
        }
    }
}

/**
 * Ping all [Host]s asynchronously and return the first reachable [Host] as a [Deferred], which
 * fails when none is reachable
 */
fun List<Host>.pingLowestLatencyFirstReachableAsync(scope: CoroutineScope): Deferred<Host> {
    return scope.async {
        val indexOfTheOneWithLowestLatency = firstReachable(mapIndexed { index, host -> host.pingAsync(scope) to index })
        get(indexOfTheOneWithLowestLatency ?: throw IOException("No host answers"))
    }
}

/**
 * Ping all [ServerZone]s asynchronously and return the first reachable [ServerZone] as a [Deferred]
 * ordered by [Host.rankingFactor] and [lowest latency][pingLowestLatencyFirstReachableAsync]
 */
suspend fun FetchResponse.pingForLowestLatencyAsync(scope: CoroutineScope): Deferred<ServerZone?> {
    return scope.async {
        val availableRankings = getAvailableRankings()

        for (ranking in availableRankings) {
            // Zones without a host of this ranking are skipped
            val filterByRanking = serverZones?.filter { serverZone -> serverZone.hosts?.find { it.rankingFactor == ranking } != null } ?: continue
            // Each zone races its own hosts of this ranking. The zone whose host answers first is
            // chosen; a zone none of whose hosts answers drops out.
            val zone = firstReachable(filterByRanking.mapNotNull { serverZone ->
                serverZone.hosts
                    ?.filter { it.rankingFactor == ranking }
                    ?.pingLowestLatencyFirstReachableAsync(scope)
                    ?.to(serverZone)
            })
            if (zone != null) {
                return@async zone
            }
        }
        null
    }
}

/**
 * All distinct ranking factors of all hosts, in ascending order
 */
fun FetchResponse.getAvailableRankings(): SortedSet<Int> {
    // Fails with a NullPointerException when serverZones is null. Hosts without a rankingFactor
    // are left out. For example, zones with rankings [2, 1] and [1, 3] give {1, 2, 3}.
    return serverZones?.mapNotNull { serverZone -> serverZone.hosts?.mapNotNull { it.rankingFactor }?.sorted() }?.flatten()?.toSortedSet()!!
}
