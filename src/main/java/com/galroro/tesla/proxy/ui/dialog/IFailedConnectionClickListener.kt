package com.galroro.tesla.proxy.ui.dialog

import android.app.Dialog

interface IFailedConnectionClickListener {
    fun onOkClick(dialog2: Dialog)
    fun onCloseClick(dialog2: Dialog)
}
