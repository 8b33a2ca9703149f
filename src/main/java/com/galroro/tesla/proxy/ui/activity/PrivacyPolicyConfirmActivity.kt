/*
 * Shows the privacy policy page in a CommonWebViewFragment inside this screen, with a back button
 * that closes the activity.
 */
package com.galroro.tesla.proxy.ui.activity

import android.os.Bundle
import com.galroro.tesla.proxy.databinding.ActivityPrivacyPolicyConfirmBinding
import com.galroro.tesla.proxy.ui.fragment.CommonWebViewFragment
import com.galroro.tesla.proxy.update.R

class PrivacyPolicyConfirmActivity: CommonActivity() {

    companion object {
        private const val URL = "https://privacy.example/privacy-policy"
    }

    private lateinit var bindings: ActivityPrivacyPolicyConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindings = ActivityPrivacyPolicyConfirmBinding.inflate(layoutInflater)
        setContentView(bindings.root)
        initView()
    }

    private fun initView() {
        bindings.btnBack.setOnClickListener {
            finish()
        }
        // replace swaps out any fragment already in the container. commitAllowingStateLoss lets
        // the commit go through even after the activity's state has been saved.
        supportFragmentManager.beginTransaction().replace(
            R.id.fragment_container,
            CommonWebViewFragment(URL)
        ).commitAllowingStateLoss()
    }
}
