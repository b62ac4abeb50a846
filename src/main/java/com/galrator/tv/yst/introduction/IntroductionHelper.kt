/*
 * Decides whether the privacy prompt counts as agreed, using values kept in one shared-preferences
 * file. It compares a stored accepted version with an online version, and a stored current time
 * with a stored threshold time. setAgainSystemTime writes the threshold that isPrivacyPopAgreed
 * then reads back.
 */
package com.galrator.tv.yst.introduction

import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.foundation.FoundationAlias

object IntroductionHelper {
    const val INTRODUCTION_FILE = "introduction_sp"
    const val INTRODUCTION_KEY = "introduction"
    const val INTRODUCTION_VERSION_KEY_ONLINE = "introduction_privacy_version_online"
    const val INTRODUCTION_VERSION_KEY = "introduction_privacy_version"
    const val INTRODUCTION_VERSION_AGAIN_TIME = "introduction_privacy_version_again_time"
    const val INTRODUCTION_VERSION_AGAIN_CUR_TIME = "introduction_privacy_version_again_cur_time"
    /**
     * This is read once, when the object is first used, and defaults to 0. Later writes to the
     * preference key are not seen unless this var is reassigned.
     */
    var onlineVersion = SharedPreferencesHelper(
        FoundationAlias.getFapp(),
        INTRODUCTION_FILE,
        true
    ).optInteger(INTRODUCTION_VERSION_KEY_ONLINE, 0)
    private var privacyVersion = -1
    private var againCurTime: Long = 0
    private var againSystemTime: Long = 0

    fun setAgainSystemTime(time: Long) {
        againSystemTime = time
        SharedPreferencesHelper(
            FoundationAlias.getFapp(),
            INTRODUCTION_FILE,
            true
        ).setLong(INTRODUCTION_VERSION_AGAIN_TIME, time)
    }

    fun getAgainSystemTime(): Long {
        return SharedPreferencesHelper(
            FoundationAlias.getFapp(),
            INTRODUCTION_FILE,
            true
        ).optLong(INTRODUCTION_VERSION_AGAIN_TIME, 0)
    }

    fun isPrivacyPopAgreed(): Boolean {
        // If no version is stored, the value is -1. That fails the check against the default
        // online version of 0.
        privacyVersion = SharedPreferencesHelper(
            FoundationAlias.getFapp(),
            INTRODUCTION_FILE,
            true
        ).optInteger(INTRODUCTION_VERSION_KEY, -1)
        againCurTime = SharedPreferencesHelper(
            FoundationAlias.getFapp(),
            INTRODUCTION_FILE,
            true
        ).optLong(INTRODUCTION_VERSION_AGAIN_CUR_TIME, 0)
        // Both conditions must hold. For example, version 2 against online 3 fails. Version 3
        // against 3, with a current time of 100 and a threshold of 50, passes. Unset times compare
        // 0 >= 0.
        return privacyVersion >= onlineVersion && againCurTime >= getAgainSystemTime()
    }
}
