package com.galroro.tesla.proxy.core.manager

import java.util.Locale

/**
 * Byte counts as the screens show them: the number and its unit side by side.
 */
object TransStatsManager {
    private val UNITS = arrayOf("B", "KB", "MB", "GB")

    private fun step(bytes: Long): Int {
        var step = 0
        var value = bytes.toDouble()
        while (value >= 1024 && step < UNITS.lastIndex) {
            value /= 1024
            step++
        }
        return step
    }

    fun convertRate(bytes: Long): String {
        val step = step(bytes)
        return if (step == 0) bytes.toString() else String.format(Locale.US, "%.1f", bytes / Math.pow(1024.0, step.toDouble()))
    }

    fun convertUnit(bytes: Long): String = UNITS[step(bytes)]

    fun convertSpeed(bytes: Long): String = convertUnit(bytes) + "/s"
}
