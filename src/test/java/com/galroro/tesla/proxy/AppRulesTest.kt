/*
 * Checks rules that need no screen: typed values in the key-value store, fallback texts and flags
 * for region codes, how bypass sync treats null and empty lists, and a connect to a zone that is
 * not in the fetched list.
 */
package com.galroro.tesla.proxy

import com.galroro.tesla.proxy.core.manager.AppBypassSettingsManager
import com.galroro.tesla.proxy.core.manager.CoreServiceManager
import com.galroro.tesla.proxy.core.manager.KVManager
import com.galroro.tesla.proxy.ui.bean.AppInfo
import com.galroro.tesla.proxy.update.R
import com.galroro.tesla.proxy.util.RegionUtils
import com.sdk.ssmod.IMSDK
import com.sdk.ssmod.api.http.beans.FetchResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppRulesTest : AppTestSupport() {

    @Test
    fun keyValueStoreKeepsEachTypeInItsOwnStore() {
        val kv = KVManager.getInstance(app)
        // The first argument picks one of two stores, and a key written to one reads back null
        // from the other, as the assertNull below shows.
        kv.encode(true, "flag", true)
        kv.encode(true, "count", 3)
        kv.encode(false, "name", "x")
        kv.encode(false, "names", setOf("a", "b"))
        // Each value comes back with the type it was stored as; the set compares equal to a
        // HashSet with the same members.
        assertEquals(listOf(true, 3, "x", hashSetOf("a", "b")), listOf(kv.decode(true, "flag"), kv.decode(true, "count", 0), kv.decode(false, "name", ""), kv.decode(false, "names", HashSet<String>())))
        assertNull(kv.decode(false, "flag"))
        assertEquals("default", kv.decode(true, "missing", "default"))
    }

    @Test
    fun regionTextsAndFlagsFallBack() {
        assertEquals(app.getString(R.string.region_code_unknown), RegionUtils.getRegionName(app, ""))
        assertEquals(app.getString(R.string.region_code_default), RegionUtils.getRegionName(app, "REGION_CODE_DEFAULT"))
        assertEquals(app.getString(R.string.region_code_default_desc), RegionUtils.getRegionDesc(app, "REGION_CODE_DEFAULT_DESC"))
        // A code with no flag of its own, such as ZZ or an empty one, gets the default flag.
        assertEquals(R.mipmap.country_default, RegionUtils.getRegionFlagImageResource(app, "ZZ"))
        assertEquals(R.mipmap.country_default, RegionUtils.getRegionFlagImageResource(app, ""))
        assertEquals(R.mipmap.region_flag_jp, RegionUtils.getRegionFlagImageResource(app, "JP"))
    }

    @Test
    fun bypassSyncKeepsTheStoredSetOnNullAndClearsItOnEmpty() {
        // Only a is marked bypassed, so the stored set is {a}; a null list then leaves it alone,
        // while an empty list clears it.
        AppBypassSettingsManager.syncAppBypassPackageNameSetToLocal(listOf(AppInfo("a").apply { appBypass = true }, AppInfo("b")))
        AppBypassSettingsManager.syncAppBypassPackageNameSetToLocal(null)
        assertEquals(hashSetOf("a"), AppBypassSettingsManager.obtainAppBypassPackageNameSetFromLocal())
        AppBypassSettingsManager.syncAppBypassPackageNameSetToLocal(emptyList())
        assertEquals(HashSet<String>(), AppBypassSettingsManager.obtainAppBypassPackageNameSetFromLocal())
    }

    @Test
    fun aZoneThatIsNotListedFallsBackToTheBestServer() {
        // Though not-listed matches no zone, a server is still connected: the stored country comes
        // from it, and the selected zone id stays not-listed.
        CoreServiceManager.connect(FetchResponse.ServerZone("not-listed"))
        waitUntil { KVManager.getInstance(app).decode(true, "key_the_country_previously_the_vpn_connected_to") != null }
        assertEquals(IMSDK.connectedServer.value?.country, KVManager.getInstance(app).decode(true, "key_the_country_previously_the_vpn_connected_to"))
        assertEquals("not-listed", KVManager.getInstance(app).decode(false, "key_server_zone_id_selected"))
    }
}
