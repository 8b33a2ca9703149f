/*
 * Holds a private Boolean LiveData, which the constructor creates through initAddTime with the
 * starting value false.
 */
package com.galroro.tesla.proxy.ui.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

class MainActivityViewModel(application: Application) : AndroidViewModel(application) {

    private var mAddTimeAsLiveData: MutableLiveData<Boolean>? = null

    init {
        initAddTime()
    }

    private fun initAddTime() {
        mAddTimeAsLiveData = MutableLiveData(false)
    }
}
