/*
 * Each absolute format builds a new SimpleDateFormat in the device's default locale and time zone,
 * so the output differs between devices. getTimeStamp instead counts from the current clock.
 */
package com.talvitix.filmy.utils

import android.text.format.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats epoch milliseconds for display and storage.
 */
class TimeFormatter {

    fun getFullYear(time: Long): String = format("yyyy", time)

    fun getNormalYear(time: Long): String = format("dd MMM yyyy", time)

    /**
     * HH is a 24-hour clock.
     */
    fun getTime(time: Long): String = format("dd MMM yyyy, HH:mm", time)

    /**
     * Relative to now, e.g. "5 minutes ago".
     */
    fun getTimeStamp(time: Long): String =
        DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()

    private fun format(pattern: String, time: Long) = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))
}
