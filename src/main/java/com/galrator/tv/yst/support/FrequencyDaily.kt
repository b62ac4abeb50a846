/*
 * Counts how often each named event happened today, storing per key a date string and a count in
 * one preferences file.
 */
package com.galrator.tv.yst.support

import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.foundation.FoundationAlias
import java.text.SimpleDateFormat
import java.util.Locale

object FrequencyDaily {
    private val preferences = SharedPreferencesHelper(FoundationAlias.getFapp(), "frequency_daily_preference").sharedPreferences
    private val dateFormat = SimpleDateFormat("yyyyMMdd", Locale.getDefault())

    private fun resetDailyCount(key: String) {
        preferences.edit()
            .putString(dateKey(key), dateFormat.format(System.currentTimeMillis()))
            .putInt(timeKey(key), 0)
            .apply()
    }

    fun getTime(key: String): Int {
        val count: Int
        val date = preferences.getString(dateKey(key), null)
        // A missing or stale date rewrites today's date with a zero count, so a count of 3 saved
        // yesterday reads as 0 now.
        if (date.isNullOrEmpty()) {
            count = 0
            resetDailyCount(key)
        } else if (date == dateFormat.format(System.currentTimeMillis())) {
            count = preferences.getInt(timeKey(key), 0)
        } else {
            count = 0
            resetDailyCount(key)
        }
        return count
    }

    private fun dateKey(key: String): String {
        return "$key:date"
    }

    private fun timeKey(key: String): String {
        return "$key:time"
    }

    fun addTime(key: String) {
        // Reading through getTime applies the day rollover first, so the first addTime of a new
        // day stores 1.
        val time = getTime(key) + 1
        preferences.edit().putInt(timeKey(key), time).apply()
    }
}
