/*
 * Stand-in for AutoSize (me.jessyan.autosize, not served): the density arithmetic that makes the
 * screen's height the given number of dp.
 */
package me.jessyan.autosize

import android.content.res.Resources

object AutoSizeCompat {
    @JvmStatic
    fun autoConvertDensityBaseOnHeight(resources: Resources, designHeightInDp: Float) {
        val metrics = resources.displayMetrics
        val density = metrics.heightPixels / designHeightInDp
        metrics.scaledDensity = density * metrics.scaledDensity / metrics.density
        metrics.density = density
        metrics.densityDpi = (density * 160).toInt()
    }
}
