package com.galroro.tesla.proxy.ui.activity

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CustomAdapt

open class BaseActivity : AppCompatActivity(), CustomAdapt {

    override fun getSizeInDp(): Float {
        return 720f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Scales density so the screen height equals getSizeInDp(), 720 dp, as isBaseOnWidth
        // returning false says.
        AutoSizeCompat.autoConvertDensityBaseOnHeight(resources, getSizeInDp())
    }
}
