/*
 * Turns player inputs into the numeric codes used by search. getFromScene gives 2 for main or
 * region individuation and feed channel scenes, and 1 for every other scene. getVideoType returns
 * a string code chosen from the card type and the content flags.
 */
package com.galrator.tv.yst.search

import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.util.orFalse

object VideoConsumptions {
    fun getFromScene(fromScene: Int?): Int {
        return if (PlaySource.isMainIndividuation(
                fromScene
            ) || PlaySource.isRegionIndividuation(fromScene) || PlaySource.isFeedChannel(fromScene)
        ) {
            2
        } else {
            1
        }
    }

    fun getVideoType(tvPlayableParams: TvPlayableParams?): String {
        val isClass = AutoPlayUtils.isClass(tvPlayableParams?.cardType)
        val isUgc = tvPlayableParams?.isUgc.orFalse()
        val isBangumi = tvPlayableParams?.isBangumi.orFalse() && isClass.not()
        // The branches are checked in order, so a PUGV or class card gives "3" even if isUgc is
        // set. A playable that is both UGC and live gives "1". "0" is returned when no flag
        // matches.
        return when {
            AutoPlayUtils.isPUGV(tvPlayableParams?.cardType) || AutoPlayUtils.isClass(tvPlayableParams?.cardType) -> {
                "3"
            }

            isUgc -> {
                "1"
            }

            isBangumi -> {
                "2"
            }

            tvPlayableParams?.isLive.orFalse() -> {
                "4"
            }

            else -> {
                "0"
            }
        }
    }
}
