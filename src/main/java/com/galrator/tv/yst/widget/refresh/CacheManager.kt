/*
 * Persists prompt flags in BLKV shared preferences. Most keys end with the account mid when logged
 * in and with nothing when logged out, so all logged-out sessions share one entry.
 * putFullscreenGuideDate records the first date once, and fullscreenGuideNeeded then answers true
 * only on that same day. The go-back methods are plain boolean flags that are written as true and
 * read with a false default.
 */
package com.galrator.tv.yst.widget.refresh

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.FoundationAlias
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.orFalse
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object CacheManager {

    /**
     * Key for the bubble guide flag that RefreshPopupDisplay reads and writes in the file named by
     * bubbleGuideFileName, which is separate from FILE_NAME.
     */
    fun getBubbleGuideCacheKey(prefix: String = "individuation"): String {
        return "yst:prompt_shown_${prefix}_${if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) BiliAccount.get(FoundationAlias.getFapp()).mid().toString() else ""}"
    }

    val bubbleGuideFileName: String
        get() = "yst-refresh-pop-cfg"

    private const val FILE_NAME = "h23L94521qlod2542yd27514gd1EH4ffgd1ERE"

    // Keys depend on the current login state, so they are built on every access
    private val mCacheKeyGoBackRefresh: String
        get() = "yst:cache_key_go_back_refresh_${if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) BiliAccount.get(FoundationAlias.getFapp()).mid().toString() else ""}"

    /**
     * Unlike the other keys this one has no account suffix, so one flag covers every account on
     * the device.
     */
    val mCacheKeyGoBackRefreshForMemberShip: String
        get() = "yst:cache_key_go_back_refresh_member_ship"

    private val mCacheKeyDate: String
        get() = "yst:cache_key_date_${if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) BiliAccount.get(FoundationAlias.getFapp()).mid().toString() else ""}"

    /**
     * True when no positive date is stored, or when the stored value equals today's yyyyMMdd
     * digits parsed as a Long; a thrown exception yields null, which orFalse turns into false.
     */
    fun fullscreenGuideNeeded(): Boolean {
        return runCatching {
            val preference = BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), FILE_NAME)
            val saved = preference.getLong(mCacheKeyDate, -1L)
            when {
                saved > 0L -> {
                    val today = Calendar.getInstance().time
                    val todayLong = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(today)
                            .toLongOrNull().nullOr(-1L)
                    todayLong == saved
                }
                else -> {
                    true
                }
            }
        }
            .getOrNull()
            .orFalse()

    }

    fun putFullscreenGuideDate() {
        runCatching {
            val preference = BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), FILE_NAME)
            val saved = preference.getLong(mCacheKeyDate, -1L)
            // The first stored date is never overwritten, so on any later day
            // fullscreenGuideNeeded stays false for this key; runCatching is inline, so this
            // return leaves the whole method.
            if (saved > 0L) {
                return
            }

            val today = Calendar.getInstance().time
            val todayLong = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(today)
                    .toLongOrNull().nullOr(-1L)

            BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), FILE_NAME).edit()
                    .putLong(mCacheKeyDate, todayLong)
                    .apply()

        }
    }

    fun isGoBackReminded(): Boolean {
        return BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), FILE_NAME).getBoolean(mCacheKeyGoBackRefresh, false)
    }

    /**
     * Returns true once putGoBackRefreshedForMemberShip has run, and false before that.
     */
    fun goBackisNotRemindedForMemberShip(): Boolean {
        return BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), FILE_NAME).getBoolean(mCacheKeyGoBackRefreshForMemberShip, false)
    }

    fun putGoBackRefreshed() {
        BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), FILE_NAME).edit()
                .putBoolean(mCacheKeyGoBackRefresh, true)
                .apply()
    }

    fun putGoBackRefreshedForMemberShip() {
        BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), FILE_NAME).edit()
                .putBoolean(mCacheKeyGoBackRefreshForMemberShip, true)
                .apply()
    }

}
