/*
 * Shows a centered tip with an optional title, message and button labels, and forwards each button
 * press to its own listener. The setters only store values, and initView copies them into the
 * views during onCreate. They must therefore be called before the dialog is first shown, and a
 * null value keeps the layout's own text.
 */
package com.galroro.tesla.proxy.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.galroro.tesla.proxy.databinding.LayoutDialogDisconnectedTipBinding
import com.galroro.tesla.proxy.update.R

/**
 * A simple dialog with a title, a message and confirm/negative buttons.
 */
class DisconnectedTipDialog(context: Context) : Dialog(context, R.style.TranslucentDialog) {

    private lateinit var binding: LayoutDialogDisconnectedTipBinding
    private var title: String? = null
    private var message: String? = null
    private var tvConfirmBtn: String? = null
    private var tvNegativeBtn: String? = null
    /**
     * Both listeners are lateinit with no default, so tapping a button before its listener is
     * assigned throws UninitializedPropertyAccessException. Neither button dismisses the dialog,
     * so a listener must do that if it is needed.
     */
    lateinit var onConfirmListener: OnConfirmListener
    lateinit var onNegateListener: OnNegateListener

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setTvConfirmBtn(tvConfirmBtn: String?) {
        this.tvConfirmBtn = tvConfirmBtn
    }

    fun setTvNegativeBtn(tvNegativeBtn: String?) {
        this.tvNegativeBtn = tvNegativeBtn
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutDialogDisconnectedTipBinding.inflate(layoutInflater)
        setCenterLayout()
        setContentView(binding.root)
        initView()
        initEvent()
    }

    /**
     * Besides the upward shift, the width is fixed from the disconnect_dialog_width dimension,
     * converted to whole pixels.
     */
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
        title?.let {
            binding.tvTitle.text = title
        }
        message?.let {
            binding.tvMessage.text = message
        }
        tvConfirmBtn?.let {
            binding.btnConfirm.text = tvConfirmBtn
        }
        tvNegativeBtn?.let {
            binding.btnNegative.text = tvNegativeBtn
        }
    }


    private fun initEvent() {
        binding.btnConfirm.setOnClickListener {
            onConfirmListener.onConfirmBtnClick()
        }
        binding.btnNegative.setOnClickListener {
            onNegateListener.onNegateBtnClick()
        }
    }


    interface OnConfirmListener {
        fun onConfirmBtnClick()
    }

    interface OnNegateListener {
        fun onNegateBtnClick()
    }
}
