package com.galrator.tv.yst.player.utils

import android.content.Context
import android.content.SharedPreferences
import com.bilibili.base.BiliContext

/**
 * The player's own preferences ("player_prefs"), e.g. whether the account may open the player
 * info panel (PlayerInfoAuthority stores the server's answer here).
 */
class PlayerPrefs private constructor() {

    private val prefs: SharedPreferences
        get() = BiliContext.application()!!.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    companion object {
        private const val NAME = "player_prefs"
        private val INSTANCE by lazy { PlayerPrefs() }

        @JvmStatic
        fun instance(): PlayerPrefs = INSTANCE
    }
}
