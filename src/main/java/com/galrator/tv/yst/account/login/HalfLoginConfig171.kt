/*
 * Holds JSON-mapped settings for three half-screen login triggers: favorite (1), follow (2) and
 * stay (3). Each trigger has an ab switch and a gap in seconds. The time each trigger last fired
 * is stored in SharedPreferences. hitExperiment only reads the ab switch. hasFrequency checks the
 * gap and also stamps the current time when it passes, so every true result uses up one window.
 */
package com.galrator.tv.yst.account.login

import android.content.SharedPreferences
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.ServerClock

@Keep
class HalfLoginConfig171 {

    @JSONField(name = "stay_ab")
    var stayAb: Int = 0

    @JSONField(name = "stay_gap")
    var stayGap: Int = 0

    @JSONField(name = "follow_ab")
    var followAb: Int = 0

    @JSONField(name = "follow_gap")
    var followGap: Int = 0

    @JSONField(name = "favorite_ab")
    var favoriteAb: Int = 0

    @JSONField(name = "favorite_gap")
    var favoriteGap: Int = 0

    /**
     * Lazy, so the preferences are only opened the first time a stamp is read or written.
     */
    private val sp: SharedPreferences by lazy {
        SharedPreferencesHelper(FoundationAlias.getFapp()).sharedPreferences
    }

    private var lastFavoriteJumpLoginStamp: Long
        get() = sp.getLong(KEY_FAVORITE_LOGIN_STAMP, 0)
        set(value) {
            sp.edit().putLong(KEY_FAVORITE_LOGIN_STAMP, value).apply()
        }

    private var lastFollowJumpLoginStamp: Long
        get() = sp.getLong(KEY_FOLLOW_LOGIN_STAMP, 0)
        set(value) {
            sp.edit().putLong(KEY_FOLLOW_LOGIN_STAMP, value).apply()
        }

    private var lastStayJumpLoginStamp: Long
        get() = sp.getLong(KEY_STAY_LOGIN_STAMP, 0)
        set(value) {
            sp.edit().putLong(KEY_STAY_LOGIN_STAMP, value).apply()
        }

    //    0 - 随便
    //    1 - 收藏
    //    2 - 关注
    //    3 - 驻留
    fun hasFrequency(type: Int): Boolean {
        val lastJumpLoginStamp: Long
        val frequencyGap:Int
        when (type) {
            1 -> {
                lastJumpLoginStamp = lastFavoriteJumpLoginStamp
                frequencyGap = favoriteGap
            }

            2 -> {
                lastJumpLoginStamp = lastFollowJumpLoginStamp
                frequencyGap = followGap
            }

            3 -> {
                lastJumpLoginStamp = lastStayJumpLoginStamp
                frequencyGap = stayGap
            }

            else -> {
                lastJumpLoginStamp = 0
                frequencyGap = 0
            }
        }

        // A gap of 0 turns the trigger off. Type 0 and unknown types also reach this line with gap
        // 0, so they are always false.
        if (frequencyGap == 0) return false
        // The gap is multiplied by 1000L as a Long, so a large gap cannot overflow Int. With a
        // stored stamp of 0 the first check passes. With gap 60 and a last stamp of now minus
        // 30000, 30000 < 60000, so the result is false.
        return if (ServerClock.now() - lastJumpLoginStamp >= frequencyGap * 1000L) {
            // This saves the time of this pass, so later calls stay false until another full gap
            // has elapsed.
            when (type) {
                1 -> {
                    lastFavoriteJumpLoginStamp = ServerClock.now()
                }

                2 -> {
                    lastFollowJumpLoginStamp = ServerClock.now()
                }

                3 -> {
                    lastStayJumpLoginStamp = ServerClock.now()

                }
            }
            true
        } else false
    }

    //    0 - 随便
    //    1 - 收藏
    //    2 - 关注
    //    3 - 驻留
    fun hitExperiment(type: Int) = when (type) {
        1 -> {
            favoriteAb == 1
        }

        2 -> {
            followAb == 1
        }

        3 -> {
            stayAb == 1
        }

        else -> false
    }

    companion object {
        const val KEY_FAVORITE_LOGIN_STAMP = "last_favorite_jump_login_stamp"
        const val KEY_FOLLOW_LOGIN_STAMP = "last_follow_jump_login_stamp"
        const val KEY_STAY_LOGIN_STAMP = "last_stay_jump_login_stamp"
    }
}
