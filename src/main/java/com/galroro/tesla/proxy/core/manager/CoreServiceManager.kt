/*
 * Drives VPN connect and disconnect requests through IMSDK, using its vpnState to decide what may
 * run. connect rejects a request with a toast while a connection or disconnection is in progress.
 * Otherwise it launches a coroutine that drops any current connection, saves the chosen zone id,
 * and connects to that zone or to the best server. Both connect paths pass the bypassed package
 * names read from local storage and need a fetch response already held by FetchResponseManager.
 */
package com.galroro.tesla.proxy.core.manager

import com.galroro.tesla.proxy.MainApplication
import com.galroro.tesla.proxy.core.helper.UpTimeHelper
import com.galroro.tesla.proxy.update.R
import com.galroro.tesla.proxy.util.ToastUtils
import com.sdk.ssmod.IMSDK
import com.sdk.ssmod.api.http.beans.FetchResponse
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object CoreServiceManager {

    private fun getAppBypassSettingsPackageNameSet() = AppBypassSettingsManager.obtainAppBypassPackageNameSetFromLocal()

    fun connect(zone: FetchResponse.ServerZone?) {

        fun showToastOfTipWhenConnecting() {
            ToastUtils.showToast(MainApplication.instance.applicationContext, R.string.connect_tip_when_connecting)
        }

        fun showToastOfTipWhenDisconnecting() {
            ToastUtils.showToast(MainApplication.instance.applicationContext, R.string.connect_tip_when_disconnecting)
        }

        if (isConnecting()
            || UIConnectingManager.getInstance().isWaitingForConnecting
            || UIConnectingManager.getInstance().isProgressingAfterConnected
        ) {
            showToastOfTipWhenConnecting()
            return
        }

        if (isDisconnecting()) {
            showToastOfTipWhenDisconnecting()
            return
        }

        GlobalScope.launch {
            // An active connection is disconnected before the new one is made.
            if (isCoreServiceConnected()) {
                disconnectFromServer()
            }

            // A stored geo-restricted flag ends the request after any disconnect, so no connect is
            // attempted.
            if (KVManager.getInstance(MainApplication.instance).decode(false, key = "key_is_geo-restricted") == true) {
                return@launch
            }

            val id = zone?.id ?: ""
            syncServerZoneIdSelected(id)

            if (zone?.id != "") {
                // Any exception from the zone connect, including a missing fetch response, is
                // swallowed and the best-server connect runs instead.
                try {
                    connectToServerZone(zone)
                    return@launch
                } catch (e: Exception) {
                    // falls back to the best server below
                }
            }

            try {
                val connected = connectToBest()
                // The country is saved only when the best-server connect succeeds and reports one;
                // the zone path saves none.
                connected.country?.let {
                    KVManager.getInstance(MainApplication.instance).encode(true, key = "key_the_country_previously_the_vpn_connected_to", obj = it)
                }
            } catch (e: Exception) {
                // connection failures are ignored
            }
        }
    }

    fun disconnect() {
        GlobalScope.launch {
            disconnectFromServer()
        }
    }

    fun isCoreServiceConnected() = IMSDK.vpnState.value == IMSDK.VpnState.Connected

    private suspend fun disconnectFromServer() {
        // A null state or one that cannot stop skips both steps; uptime tracking is stopped before
        // IMSDK.disconnect.
        if (IMSDK.vpnState.value?.canStop == true) {
            UpTimeHelper.stopUpTime()

            IMSDK.disconnect()
        }
    }

    private suspend fun connectToServerZone(zone: FetchResponse.ServerZone?) {
        IMSDK.withResponse(FetchResponseManager.fetchResponseAsLiveData.value!!)
            .toServerZone(zone?.id ?: "")
            .bypassPackageNames(getAppBypassSettingsPackageNameSet().toList())
            .connect()
    }

    private suspend fun connectToBest(): IMSDK.WithResponseBuilder.ConnectedTo {
        return IMSDK.withResponse(FetchResponseManager.fetchResponseAsLiveData.value!!)
            .bypassPackageNames(getAppBypassSettingsPackageNameSet().toList())
            .toBest()
            .connect()
    }

    /**
     * Publishes the id to the LiveData for observers and also persists it, so both stay in step.
     */
    private fun syncServerZoneIdSelected(zoneId: String?) {
        val id = zoneId ?: MainApplication.instance.getString(R.string.region_code_unknown)
        ServerRegionManager.getServerZoneIdSelectedAsLiveData().postValue(id)
        ServerRegionManager.storeIdSelectedToLocal(id)
    }

    fun isConnecting() = IMSDK.vpnState.value == IMSDK.VpnState.Connecting

    fun isDisconnecting() = IMSDK.vpnState.value == IMSDK.VpnState.Stopping
}
