/*
 * Draws a rounded outline with a left-to-right gradient stroke, rebuilding the gradient on each
 * size change so it spans the current width.
 */
package com.galroro.tesla.proxy.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

/**
 * A hollow button: a rounded outline whose stroke runs through a colour gradient.
 */
class GradientHollowButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Three density-independent pixels, e.g. 6 px on a screen of density 2.
        strokeWidth = 3 * resources.displayMetrics.density
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, Color.parseColor("#39B4BC"), Color.parseColor("#DCC9A9"), Shader.TileMode.CLAMP)
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // view; a radius of half the height rounds the ends fully.
        val inset = paint.strokeWidth / 2
        canvas.drawRoundRect(inset, inset, width - inset, height - inset, height / 2f, height / 2f, paint)
    }
}
