/*
 * Formats a remaining-seconds count as "HH : mm : ss" within one day, so 3725 gives "01 : 02 :
 * 05". Negative values, or 86400 and above, give "-- : -- : --".
 */
package com.galroro.tesla.proxy.util

import java.time.LocalTime
import java.time.format.DateTimeFormatter

object TimeFormatter {
    fun formatCountdownTime(remainSeconds: Long): String {
        return if (remainSeconds in 0..86399) { // 一天有 86400 秒
            LocalTime.ofSecondOfDay(remainSeconds)
                .format(
                    DateTimeFormatter.ofPattern("HH : mm : ss")
                )
        } else {
            "-- : -- : --"
        }
    }
}
