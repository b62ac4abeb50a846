/*
 * Predicate over menu items that looks at the card now playing in the container. It accepts
 * nothing unless that card is not an ad and falls in PlayControl186Config's second experiment
 * group.
 */
package com.galrator.tv.yst.video.unite

import app.core.MenuItem
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.biliplayerv2.PlayerContainer

internal class PlayableCardFilter(private val playerContainer: PlayerContainer?) : (MenuItem) -> Boolean {
    override fun invoke(item: MenuItem): Boolean {
        val currentCard = when (val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra) {
            is AutoPlayCard -> extra
            else -> null
        }
        if (!AutoPlayUtils.isAd(currentCard?.cardType) && PlayControl186Config.isExpGroup2(currentCard)) {
            // && binds tighter than ||, so type "1" passes for any card, while type "37" passes
            // only when the card is not OGV.
            return item.type == "1" || item.type == "37" && !AutoPlayUtils.isOGV(currentCard?.cardType)
        }
        return false
    }
}
