/*
 * Stores the package names of apps marked as bypassed under one key-value entry and reads them
 * back as a set.
 */
package com.galroro.tesla.proxy.core.manager

import com.galroro.tesla.proxy.MainApplication
import com.galroro.tesla.proxy.ui.bean.AppInfo

@Suppress("UNCHECKED_CAST")
object AppBypassSettingsManager {

    fun obtainAppBypassPackageNameSetFromLocal() = KVManager.getInstance(MainApplication.instance)
        .decode(false, key = "core_service_apps_bypass_package_name", HashSet<String>())

    /**
     * A null list writes nothing; a list with no bypassed apps writes an empty set, replacing the
     * stored one.
     */
    fun syncAppBypassPackageNameSetToLocal(list: List<AppInfo>?) {
        list?.asSequence()
            ?.filter(AppInfo::isAppBypass)
            ?.map(AppInfo::getPackageName)
            ?.toHashSet()
            ?.let {
                KVManager.getInstance(MainApplication.instance).encode(false, key = "core_service_apps_bypass_package_name", obj = it)
            }
    }
}
