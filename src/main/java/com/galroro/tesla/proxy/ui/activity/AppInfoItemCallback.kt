package com.galroro.tesla.proxy.ui.activity

import com.galroro.tesla.proxy.ui.viewmodel.AppBypassSettingsActivityViewModel

/**
 * Hands a row's toggle change to the screen's view model.
 */
class AppInfoItemCallback(private val viewModel: AppBypassSettingsActivityViewModel) {
    fun onAppBypassChanged(packageName: String, isBypass: Boolean) {
        viewModel.setIsAppBypass(packageName, isBypass)
    }
}
