/*
 * Loads the device's launchable apps in the background and publishes them through
 * appInfoListAsLiveData, each entry flagged with whether its package is in the stored bypass set.
 * The list is built once, when the view model is created. setIsAppBypass later flips the flag on
 * entries already in that list.
 */
package com.galroro.tesla.proxy.ui.viewmodel

import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.galroro.tesla.proxy.MainApplication
import com.galroro.tesla.proxy.core.manager.AppBypassSettingsManager
import com.galroro.tesla.proxy.ui.bean.AppInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppBypassSettingsActivityViewModel(application: Application) :
    AndroidViewModel(application) {

    val appInfoListAsLiveData = MutableLiveData<List<AppInfo>>()

    init {
        // The list is built off the main thread, so it is delivered with postValue rather than by
        // setting value.
        GlobalScope.launch {
            appInfoListAsLiveData.postValue(obtainAppInfoList())
        }
    }

    private suspend fun obtainAppInfoList() = withContext(Dispatchers.Default) {
        val pm = MainApplication.instance.packageManager
        // Every activity that answers ACTION_MAIN with CATEGORY_LAUNCHER yields one AppInfo, so a
        // package with two launcher activities appears twice.
        val appInfoList =
            pm.queryIntentActivities(Intent(Intent.ACTION_MAIN, null).apply {
                this.addCategory(
                    Intent.CATEGORY_LAUNCHER
                )
            }, 0)
                .map { resolveInfo ->
                    AppInfo(resolveInfo.activityInfo.packageName).apply {
                        this.label = resolveInfo.loadLabel(pm).toString()
                        this.icon = resolveInfo.loadIcon(pm)
                    }
                }

        // Mark the apps whose package names are stored as bypassed
        appInfoList.also { list ->
            AppBypassSettingsManager.obtainAppBypassPackageNameSetFromLocal().forEach { name ->
                list.forEach { item ->
                    if (item.packageName == name) {
                        // Each stored name is checked against every entry, so all entries sharing
                        // that package are marked. Stored names with no matching app are ignored.
                        item.appBypass = true
                    }
                }
            }
        }
    }

    /**
     * Does nothing while value is still null, before loading ends. Entries are changed in place
     * and no new value is set, so observers are not called again.
     */
    fun setIsAppBypass(packageName: String, isBypass: Boolean) {
        appInfoListAsLiveData.value?.forEach { item ->
            if (item.packageName == packageName) {
                item.appBypass = isBypass
            }
        }
    }
}
