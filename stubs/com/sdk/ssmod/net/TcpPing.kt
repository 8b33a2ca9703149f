/*
 * Stand-in for the VPN SDK's TCP ping (com.sdk.ssmod.net), which is not served anywhere: a real TCP
 * connect to the address, timed. The Deferred fails when the address cannot be reached in time.
 */
package com.sdk.ssmod.net

import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class TcpPing(private val address: InetSocketAddress, private val timeoutMillis: Int) {
    /** Milliseconds the connect took. */
    fun pingAsync(scope: CoroutineScope): Deferred<Int> = scope.async(Dispatchers.IO) {
        val start = System.nanoTime()
        Socket().use { it.connect(address, timeoutMillis) }
        ((System.nanoTime() - start) / 1_000_000).toInt()
    }
}
