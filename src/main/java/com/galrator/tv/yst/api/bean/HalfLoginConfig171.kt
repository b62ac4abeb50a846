/*
 * Decides, per login scene, whether a half-screen login prompt may show and whether that scene is
 * in its experiment arm. Scenes 1, 2 and 3 each pair a JSON-loaded ab flag and gap with a
 * last-shown timestamp kept in SharedPreferences. Because the timestamps live in preferences
 * rather than in the parsed object, a freshly parsed config still sees earlier showings.
 */
package com.galrator.tv.yst.api.bean

import android.content.SharedPreferences
import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.ServerClock

@Keep
class HalfLoginConfig171{

    @JSONField(name = "favorite_ab")
    var favoriteAb: Int = 0
    @JSONField(name = "follow_ab")
    var followAb: Int = 0
    @JSONField(name = "stay_ab")
    var stayAb: Int = 0
    @JSONField(name = "favorite_gap")
    public var favoriteGap: Int = 0
    @JSONField(name = "follow_gap")
    public var followGap: Int = 0
    @JSONField(name = "stay_gap")
    public var stayGap: Int = 0

    /**
     * Built on first use from the app-wide helper, so the timestamps are shared by every instance.
     */
    private val sp: SharedPreferences by lazy {
        SharedPreferencesHelper(FoundationAlias.getFapp()).sharedPreferences
    }

    /**
     * Reads and writes go straight to preferences, and 0 is returned when nothing is stored yet.
     */
    private var lastFavoriteJumpLoginStamp: Long
        get() = sp.getLong(KEY_FAVORITE_LOGIN_STAMP, 0L)
        set(value) = sp.edit().putLong(KEY_FAVORITE_LOGIN_STAMP, value).apply()
    private var lastFollowJumpLoginStamp: Long
        get() = sp.getLong(KEY_FOLLOW_LOGIN_STAMP, 0L)
        set(value) = sp.edit().putLong(KEY_FOLLOW_LOGIN_STAMP, value).apply()
    private var lastStayJumpLoginStamp: Long
        get() = sp.getLong(KEY_STAY_LOGIN_STAMP, 0L)
        set(value) = sp.edit().putLong(KEY_STAY_LOGIN_STAMP, value).apply()


    companion object {
        const val KEY_FAVORITE_LOGIN_STAMP = "last_favorite_jump_login_stamp"
        const val KEY_FOLLOW_LOGIN_STAMP = "last_follow_jump_login_stamp"
        const val KEY_STAY_LOGIN_STAMP = "last_stay_jump_login_stamp"
    }

    /**
     * Looks up the scene's stamp and gap, then records the current time when the gap has passed.
     * Call it only when the prompt will really show, because a repeat call right after a true
     * result usually returns false. Any scene outside 1 to 3 gets gap 0 and so returns false.
     */
    fun hasFrequency(scene: Int): Boolean{
        val lastStamp = when (scene) {
            1 -> {
                lastFavoriteJumpLoginStamp
            }
            2 -> {
                lastFollowJumpLoginStamp
            }
            3 -> {
                lastStayJumpLoginStamp
            }
            else -> 0L
        }
        val gap = when (scene) {
            1 -> {
                favoriteGap
            }
            2 -> {
                followGap
            }
            3 -> {
                stayGap
            }
            else -> 0
        }
        if (gap == 0) {     //为0不展示
            return false
        }
        // The gap is multiplied by 1000 before it is compared with the elapsed ServerClock time.
        // For example, gap 60 needs a difference of at least 60000, and an unset stamp of 0
        // compares against now() itself.
        var hasFreByGap  = ServerClock.now() - lastStamp >= (gap * 1000L)
        // Only a passing check moves the stamp forward, so a refused prompt does not restart the
        // wait.
        if (hasFreByGap) {
            when (scene) {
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
        }
        return hasFreByGap
    }

    /**
     * Only the exact value 1 counts as a hit, and unknown scenes return false.
     */
    fun hitExperiment(scene: Int): Boolean {
        var isHitExperiment = false
        when (scene) {
            1 -> {
                isHitExperiment = favoriteAb == 1
            }
            2 -> {
                isHitExperiment = followAb == 1
            }
            3 -> {
                isHitExperiment = stayAb == 1
            }
        }
        return isHitExperiment
    }
}
