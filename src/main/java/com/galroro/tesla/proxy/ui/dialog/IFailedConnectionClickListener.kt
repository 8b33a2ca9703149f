/*
 * Callbacks for the two buttons, each given the dialog it came from.
 */
package com.galroro.tesla.proxy.ui.dialog

import android.app.Dialog

interface IFailedConnectionClickListener {
    fun onOkClick(dialog: Dialog)
    fun onCloseClick(dialog: Dialog)
}
