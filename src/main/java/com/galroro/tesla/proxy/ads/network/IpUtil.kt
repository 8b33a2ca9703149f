package com.galroro.tesla.proxy.ads.network

import com.sdk.ssmod.IMSDK

object IpUtil {
    /**
     * The address of the server the VPN is connected to; empty while not connected.
     */
    val connectedIpAddress: String
        get() = if (IMSDK.vpnState.value == IMSDK.VpnState.Connected) IMSDK.connectedServer.value?.ipAddress ?: "" else ""
}
