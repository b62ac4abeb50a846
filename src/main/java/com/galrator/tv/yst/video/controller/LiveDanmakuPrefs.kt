/*
 * On every call, builds a new helper for the bili_live_dm_preference file on the application
 * context and returns its SharedPreferences.
 */
package com.galrator.tv.yst.video.controller

import android.content.SharedPreferences
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.foundation.FoundationAlias

internal object LiveDanmakuPrefs : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences = SharedPreferencesHelper(FoundationAlias.getFapp(), "bili_live_dm_preference", true).sharedPreferences
}
