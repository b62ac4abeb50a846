/*
 * Top-level settings read through ConfigManager, each with a Java-named getter. The two hide times
 * are read once, when this file's class initializes, and are converted from seconds to
 * milliseconds. The flag and the URL are read again on every access and logged each time.
 */
package com.vallevan.lib

import com.bilibili.lib.blconfig.ConfigManager
import tv.danmaku.android.log.BLog

/**
 * A config value of "7" gives 7000 ms; a missing key gives 10000 ms.
 */
val primaryListHideTime = ConfigManager.config().get("yst.primary_list_hide_time")?.toInt()?.times(1000L) ?: 10 * 1000L

val inlinePrimaryHideTime = ConfigManager.config().get("yst.inline_ad_primary_hide_time")?.toInt()?.times(1000L) ?: 5 * 1000L

val disableRecordPlayHistory: Boolean
    get() {
        // Defaults to true when the ab store or the key is absent.
        val boolean = ConfigManager.ab()?.get("disable_record_play_history", defVal = true) ?: true
        BLog.e("disable_record_play_history", boolean.toString())
        return boolean
    }

val tvVideoPaidGoUrl:String
    get() {
        // A missing key gives an empty string instead of null.
        val paidVideoPassUrl = ConfigManager.config().get("yst.tv_video_paid_gourl") ?: ""
        BLog.i("tv_video_paid_gourl", "tv_video_paid_gourl = $paidVideoPassUrl")
        return paidVideoPassUrl
    }

@JvmName("primaryListHideTimeOf")
fun getPrimaryListHideTime(): Long = primaryListHideTime

@JvmName("inlinePrimaryHideTimeOf")
fun getInlinePrimaryHideTime(): Long = inlinePrimaryHideTime

@JvmName("tvVideoPaidGoUrlOf")
fun getTvVideoPaidGoUrl(): String = tvVideoPaidGoUrl
