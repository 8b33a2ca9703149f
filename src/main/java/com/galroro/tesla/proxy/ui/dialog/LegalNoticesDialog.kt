/*
 * Shows a legal notice that can be left only through its confirm button. onCreate turns off
 * back-press and outside-touch cancelling before inflating the layout. It then copies any stored
 * title, message and button label into the views, so the setters must run before the first show.
 */
package com.galroro.tesla.proxy.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import com.galroro.tesla.proxy.databinding.LayoutDialogLegalNoticesBinding
import com.galroro.tesla.proxy.update.R

class LegalNoticesDialog(context: Context) : Dialog(context, R.style.TranslucentDialog) {

    private lateinit var binding: LayoutDialogLegalNoticesBinding
    private var title: String? = null
    private var message: String? = null
    private var tvConfirmBtn: String? = null
    /**
     * Must be assigned before the confirm button is tapped, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onConfirmListener: OnConfirmListener

    fun setTitle(title: String?) {
        this.title = title
    }

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setTvConfirmBtn(tvConfirmBtn: String?) {
        this.tvConfirmBtn = tvConfirmBtn
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With both cancel routes off, the dialog stays until code dismisses it. The confirm
        // button does not dismiss it, so the listener has to.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        binding = LayoutDialogLegalNoticesBinding.inflate(layoutInflater)
        setCenterLayout()
        setContentView(binding.root)
        initView()
        initEvent()
    }

    private fun setCenterLayout() {
        val window = window ?: return
        window.setGravity(Gravity.CENTER)
        val layoutParams = window.attributes
        //向上移动
        layoutParams.y -= 100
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
    }


    private fun initEvent() {
        binding.btnConfirm.setOnClickListener {
            onConfirmListener.onConfirmBtnClick()
        }
    }


    interface OnConfirmListener {
        fun onConfirmBtnClick()
    }

}
