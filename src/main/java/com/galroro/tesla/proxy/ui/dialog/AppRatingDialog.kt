package com.galroro.tesla.proxy.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import com.galroro.tesla.proxy.core.manager.KVManager
import com.galroro.tesla.proxy.databinding.AppRatingLayoutBinding
import com.galroro.tesla.proxy.ui.util.SupportUtils
import com.galroro.tesla.proxy.update.R
import com.galroro.tesla.proxy.util.GooglePlayUtils
import java.util.Timer
import java.util.TimerTask

/**
 * 评分引导Dialog
 *
 */
class AppRatingDialog(context: Context) : Dialog(context, R.style.TranslucentDialog) {

    private lateinit var binding: AppRatingLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AppRatingLayoutBinding.inflate(layoutInflater)
        // Runs before setContentView so the window gravity, offset and width are in place before
        // the content is attached.
        setCenterLayout()
        setContentView(binding.root)
        // Taps outside the dialog do not close it; the close button, a rating or the back key
        // still can.
        setCanceledOnTouchOutside(false)
        initView()
    }

    private fun setCenterLayout() {
        val window = window
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val lp = window.attributes
            // Moves the dialog 100 px up from the centre.
            lp.y -= 100
            lp.width = context.resources.getDimensionPixelOffset(R.dimen.disconnect_dialog_width)
        }
    }

    private fun initView() {
        binding.close.setOnClickListener { cancel() }

        binding.star1.setOnClickListener {
            updateStarAndExecute(1) {
                SupportUtils.sendFeedback(context)  // Send feedback
                cancel()
            }
        }

        binding.star2.setOnClickListener {
            updateStarAndExecute(2) {
                SupportUtils.sendFeedback(context)  // Send feedback
                cancel()
            }
        }

        binding.star3.setOnClickListener {
            updateStarAndExecute(3) {
                SupportUtils.sendFeedback(context)  // Send feedback
                cancel()
            }
        }

        binding.star4.setOnClickListener {
            updateStarAndExecute(4) {
                GooglePlayUtils.openPlayStoreDetail(context)  // Jump to the app store for a 4-star rating
                cancel()
            }
        }

        // The finger acts as the fifth star and is also the animated target.
        binding.finger.setOnClickListener {
            updateStarAndExecute(5) {
                GooglePlayUtils.openPlayStoreDetail(context)  // Jump to the app store for a 5-star rating
                cancel()
            }
        }

        // 播放动画
        startFingerAnimation(binding.finger)
    }

    /**
     * Update the star rating and execute the callback function.
     */
    private fun updateStarAndExecute(starCount: Int, callback: () -> Unit) {
        // The score is saved right away, before the delayed action runs.
        KVManager.getInstance(context).encode(true, "rating_dialog_score", starCount)

        // The callback runs on the Timer's own background thread about 100 ms later, not on the
        // main thread. Each tap starts a new Timer, which ends once its task runs.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                callback()
            }
        }, 100)
    }

    private fun startFingerAnimation(finger: View) {
        // Passing true makes all three animations share this set's interpolator.
        val globalAnimSet = AnimationSet(true).apply {
            addAnimation(AnimationUtils.loadAnimation(finger.context, R.anim.finger_anim_alpha))
            addAnimation(AnimationUtils.loadAnimation(finger.context, R.anim.finger_anim_scale))
            addAnimation(AnimationUtils.loadAnimation(finger.context, R.anim.finger_anim_translate))
        }
        finger.startAnimation(globalAnimSet)
    }

    /**
     * The flag is saved before the dialog is shown, so it is recorded even if the dialog is closed
     * at once.
     */
    override fun show() {
        // Set "Has Shown At Least Once" to true
        KVManager.getInstance(context).encode(true, "rating_dialog_has_shown_at_least_once", true)
        super.show()
    }
}
