package com.galroro.tesla.proxy.core.manager

import androidx.lifecycle.MutableLiveData
import com.galroro.tesla.proxy.MainApplication
import com.galroro.tesla.proxy.util.RegionUtils
import com.sdk.ssmod.api.http.beans.FetchResponse

/**
 * The server zone the user picked (an empty id is the best one), kept across starts.
 */
object ServerRegionManager {
    private const val KEY_SERVER_ZONE_ID_SELECTED = "key_server_zone_id_selected"

    private val serverZoneIdSelectedAsLiveData = MutableLiveData(
        KVManager.getInstance(MainApplication.instance).decode(false, KEY_SERVER_ZONE_ID_SELECTED, "")
    )

    fun getServerZoneIdSelectedAsLiveData() = serverZoneIdSelectedAsLiveData

    fun storeIdSelectedToLocal(id: String) {
        KVManager.getInstance(MainApplication.instance).encode(false, KEY_SERVER_ZONE_ID_SELECTED, id)
    }

    fun obtainServerZoneById(id: String): FetchResponse.ServerZone? =
        FetchResponseManager.fetchResponseAsLiveData.value?.serverZones?.find { it.id == id }

    /**
     * The zone's name, else the name of its country.
     */
    fun obtainServerZoneNameById(id: String): String {
        val zone = obtainServerZoneById(id)
        return zone?.name ?: RegionUtils.getRegionName(MainApplication.instance, zone?.country ?: "")
    }
}
