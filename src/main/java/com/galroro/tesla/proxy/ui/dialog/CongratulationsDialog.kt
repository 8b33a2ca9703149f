/*
 * Shows a centered message dialog that the user closes with its confirm button, which first
 * notifies an optional listener. When given an added-time string, it colors that string inside a
 * prefixed message; that string is read only when the dialog is created, so set it before the
 * first show.
 */
package com.galroro.tesla.proxy.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import com.galroro.tesla.proxy.databinding.LayoutDialogCongratulationsBinding
import com.galroro.tesla.proxy.update.R

class CongratulationsDialog(activity: Activity) : Dialog(activity, R.style.TranslucentDialog) {

    /**
     * When null, the message view keeps its layout text and nothing is colored.
     */
    var addedTimeString: String? = null

    private lateinit var binding: LayoutDialogCongratulationsBinding
    var onConfirmListener: OnConfirmListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutDialogCongratulationsBinding.inflate(layoutInflater)
        setCenterLayout()
        setContentView(binding.root)
        initView()
        setCancelable(false)
    }

    private fun setCenterLayout() {
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val lp = window.attributes
            // With CENTER gravity, y is an offset from the center, so subtracting 100 raises the
            // dialog 100 pixels.
            lp.y -= 100
        }
    }

    private fun initView() {
        addedTimeString?.let {
            val time = context.resources.getString(R.string.vs_add_time_uncertain_minutes_succeed_dialog_content_prefix) + " " + it
            binding.tvMessage.text = time
            val colorSpan = ForegroundColorSpan(Color.parseColor("#39B4BC"))
            // 创建 SpannableString 并应用样式
            val spannableString = SpannableStringBuilder(binding.tvMessage.text.toString())
            // The span covers the first occurrence of the string; for example, prefix "Added" and
            // "30 min" give "Added 30 min", coloring characters 6 to 12.
            spannableString.setSpan(colorSpan, time.indexOf(it), time.indexOf(it) + it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.tvMessage.text = spannableString
        }


        binding.btnConfirm.setOnClickListener {
            // The listener runs before dismiss; back presses do not close this dialog, since it is
            // not cancelable.
            onConfirmListener?.onConfirm()
            dismiss()
        }
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
