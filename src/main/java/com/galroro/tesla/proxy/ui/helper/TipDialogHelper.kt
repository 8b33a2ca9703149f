/*
 * Builds, wires and shows one dialog per call for the given activity, setting listeners before
 * show. Each listener made here dismisses its own dialog; the congratulations dialog instead takes
 * the caller's listener unchanged, null included, so what its confirm does is up to the caller.
 */
package com.galroro.tesla.proxy.ui.helper

import android.app.Activity
import com.galroro.tesla.proxy.core.manager.CoreServiceManager
import com.galroro.tesla.proxy.ui.dialog.CongratulationsDialog
import com.galroro.tesla.proxy.ui.dialog.DisconnectedTipDialog
import com.galroro.tesla.proxy.ui.dialog.LegalNoticesDialog
import com.galroro.tesla.proxy.update.R

object TipDialogHelper {
    /**
     * Asks before disconnecting: confirm disconnects, negative only closes.
     */
    fun showDisconnectedTipDialog(activity: Activity) {
        val dialog = DisconnectedTipDialog(activity)
        dialog.onConfirmListener = object : DisconnectedTipDialog.OnConfirmListener {
            override fun onConfirmBtnClick() {
                CoreServiceManager.disconnect()
                dialog.dismiss()
            }
        }
        dialog.onNegateListener = object : DisconnectedTipDialog.OnNegateListener {
            override fun onNegateBtnClick() {
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    fun showCongratulationsDialog(activity: Activity, addedMinutes: Int, listener: CongratulationsDialog.OnConfirmListener?) {
        val dialog = CongratulationsDialog(activity)
        // Only the formatted text reaches the dialog, with addedMinutes as the string's format
        // argument.
        dialog.addedTimeString = activity.getString(R.string.vs_minutes_added, addedMinutes)
        dialog.onConfirmListener = listener
        dialog.show()
    }

    /**
     * The service is not offered in this region: confirming closes the app.
     */
    fun showLegalNoticesDialog(activity: Activity) {
        val dialog = LegalNoticesDialog(activity)
        dialog.onConfirmListener = object : LegalNoticesDialog.OnConfirmListener {
            override fun onConfirmBtnClick() {
                dialog.dismiss()
                // Dismissed first, then finishAffinity closes this activity and those below it in
                // the task sharing its affinity, not just the top screen.
                activity.finishAffinity()
            }
        }
        dialog.show()
    }
}
