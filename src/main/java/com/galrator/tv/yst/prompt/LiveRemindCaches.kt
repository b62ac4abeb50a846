/*
 * Remembers per account whether the chips bar and the popup have been shown, as boolean flags in
 * one BLKV preferences file, with keys built from KEY_PREFIX, the account mid (empty when logged
 * out) and a suffix.
 */
package com.galrator.tv.yst.prompt

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.fapp

object LiveRemindCaches {

    private fun getChipsBarKey(): String {
        return "${buildKeyPrefix()}_chips_bar"
    }

    /**
     * Reads false until putChipsBarShown has run for the current account; nothing here sets a flag
     * back to false.
     */
    val isChipsBarShown: Boolean
        get() {
            val preferences = BLKV.getBLSharedPreferences(
                fapp,
                FILE
            )
            return preferences.getBoolean(getChipsBarKey(), false)
        }

    fun putChipsBarShown() {
        BLKV.getBLSharedPreferences(fapp, FILE)
            .edit()
            .putBoolean(getChipsBarKey(), true)
            .apply()
    }

    private fun getPopupKey(): String {
        return "${buildKeyPrefix()}_popup"
    }

    val isPopupShown: Boolean
        get() {
            val preferences = BLKV.getBLSharedPreferences(
                fapp,
                FILE
            )
            return preferences.getBoolean(getPopupKey(), false)
        }

    fun putPopupShown() {
        BLKV.getBLSharedPreferences(fapp, FILE)
            .edit()
            .putBoolean(getPopupKey(), true)
            .apply()
    }

    private fun buildKeyPrefix(): String {
        val isLogin = fapp.let {
            BiliAccount.get(it).isLogin()
        }
        // E.g. mid 123 gives the popup key yst:live_pop_shown_123_popup, and logged out gives
        // yst:live_pop_shown__popup, so all logged-out users share one flag.
        return "$KEY_PREFIX${if (isLogin) fapp.let { BiliAccount.get(it).mid() } else ""}"
    }

    private val FILE = "yst-prompt-pop-cfg"

    private val KEY_PREFIX = "yst:live_pop_shown_"

}
