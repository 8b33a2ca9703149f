/*
 * Base for the app's screens. It shows the legal notices dialog each time the geo-restriction
 * LiveData emits true while the screen is active. It also forwards resume and pause to the Adjust
 * SDK.
 */
package com.galroro.tesla.proxy.ui.activity

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.galroro.tesla.proxy.core.manager.FetchResponseManager
import com.galroro.tesla.proxy.ui.helper.TipDialogHelper

open class CommonActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FetchResponseManager.isGeoRestricted().observe(this) {
            if (!it) return@observe
            TipDialogHelper.showLegalNoticesDialog(this@CommonActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        Adjust.onResume()
    }

    override fun onPause() {
        super.onPause()
        Adjust.onPause()
    }
}
