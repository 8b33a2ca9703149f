/*
 * Stand-in for the VPN SDK's server-list bean (com.sdk.ssmod), which is not served anywhere: the
 * answer of the API server's server list, read with Gson.
 */
package com.sdk.ssmod.api.http.beans

data class FetchResponse(
    val serverZones: List<ServerZone>? = null,
    /** Whether the caller's region may not use the service. */
    val geoRestricted: Boolean? = null,
) {
    data class ServerZone(
        val id: String? = null,
        val country: String? = null,
        val name: String? = null,
        val hosts: List<Host>? = null,
    )

    data class Host(
        val host: String? = null,
        val port: Int? = null,
        val rankingFactor: Int? = null,
    )
}
