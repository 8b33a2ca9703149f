/*
 * Shows a centered connection-failure notice with two buttons. Each button reports to an optional
 * IFailedConnectionClickListener and passes this dialog instance, so the callback can act on the
 * dialog. The window width comes from the same dimension the disconnected-tip dialog uses.
 */
package com.galroro.tesla.proxy.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import com.galroro.tesla.proxy.databinding.LayoutDialogFailedConnectionBinding
import com.galroro.tesla.proxy.update.R

/**
 * Connection failed dialog
 */
class FailedConnectionDialog(activity: Activity) :
    Dialog(activity, R.style.TranslucentDialog) {

    private lateinit var binding: LayoutDialogFailedConnectionBinding
    private var title: String? = null
    private var message: String? = null
    /**
     * While this is null, both buttons are inert and the dialog stays open.
     */
    private var clickListener: IFailedConnectionClickListener? = null

    fun setClickListener(clickListener: IFailedConnectionClickListener?) {
        this.clickListener = clickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutDialogFailedConnectionBinding.inflate(layoutInflater)
        setCenterLayout()
        setContentView(binding.root)
        initView()
    }

    private fun setCenterLayout() {
        val window = window ?: return
        window.setGravity(Gravity.CENTER)
        val layoutParams = window.attributes
        //向上移动
        layoutParams.y -= 100
        //宽
        layoutParams.width =
            context.resources.getDimensionPixelOffset(R.dimen.disconnect_dialog_width)
    }


    private fun initView() {
        // Non-null values replace the inflated layout text; null values leave it as it is.
        title?.let {
            binding.tvTitle.text = title
        }
        message?.let {
            binding.tvMessage.text = message
        }

        // btn1 goes to onOkClick and btn2 to onCloseClick; neither button dismisses the dialog on
        // its own.
        binding.btn1.setOnClickListener {
            clickListener?.onOkClick(this)
        }

        binding.btn2.setOnClickListener {
            clickListener?.onCloseClick(this)
        }
    }
}
