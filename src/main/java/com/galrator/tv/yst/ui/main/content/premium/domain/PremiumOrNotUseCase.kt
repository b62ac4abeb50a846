/*
 * Reports whether the sweep has been shown by reading a boolean flag from a named preferences
 * file, and keeps a true result in memory so later calls skip the read.
 */
package com.galrator.tv.yst.ui.main.content.premium.domain

import com.bilibili.lib.blkv.getBLSharedPreferences
import com.bilibili.lib.foundation.fapp

class PremiumOrNotUseCase : BasePremiumOrNotUseCase {

    private var mSwept = false

    override fun isSweepShown(): Boolean {
        val isSweeping =
            mSwept || fapp.getBLSharedPreferences(
                FILE_NAME_CFG
            ).getBoolean(SWEEP_CACHE_KEY, false)

        // Only true is cached, so a false result rereads preferences on the next call and picks up
        // a flag set later.
        if (isSweeping && !mSwept) {
            mSwept = isSweeping
        }

        return isSweeping
    }

    companion object {
        private const val FILE_NAME_CFG = "yst-cfg-premium-sweep"
        private const val SWEEP_CACHE_KEY = "yst:premium_play_sweep"
    }

}
