package com.galroro.tesla.proxy.core.manager

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galroro.tesla.proxy.MainApplication
import com.sdk.ssmod.IMSDK
import com.sdk.ssmod.api.http.beans.FetchResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The server list and whether this region may use the service, as the API server last answered.
 */
object FetchResponseManager {
    private const val KEY_IS_GEO_RESTRICTED = "key_is_geo-restricted"

    val fetchResponseAsLiveData = MutableLiveData<FetchResponse>()

    @JvmField
    val isGeoRestricted = MutableLiveData(
        KVManager.getInstance(MainApplication.instance).decode(false, KEY_IS_GEO_RESTRICTED, false)
    )

    fun isGeoRestricted(): LiveData<Boolean> = isGeoRestricted

    /**
     * Fetches the server list; a failed fetch keeps what was there.
     */
    suspend fun obtainFromNetwork() {
        val response = try {
            IMSDK.fetchResponse()
        } catch (e: Exception) {
            Log.w("FetchResponseManager", "fetch failed", e)
            return
        }
        val restricted = response.geoRestricted == true
        KVManager.getInstance(MainApplication.instance).encode(false, KEY_IS_GEO_RESTRICTED, restricted)
        withContext(Dispatchers.Main) {
            fetchResponseAsLiveData.value = response
            isGeoRestricted.value = restricted
        }
    }
}
