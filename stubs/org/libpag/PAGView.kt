/*
 * Stand-in for libpag's PAGView (org.libpag): the real renderer cannot load on the JVM, so it shows
 * its composition as a plain solid circle.
 */
package org.libpag

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PAGView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var composition: PAGFile? = null
        set(value) {
            field = value
            invalidate()
        }
    var repeatCount = 0
    var isPlaying = false
        private set

    fun play() {
        isPlaying = true
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val file = composition ?: return
        paint.color = file.color
        canvas.drawCircle(width / 2f, height / 2f, minOf(width, height) / 3f, paint)
    }
}
