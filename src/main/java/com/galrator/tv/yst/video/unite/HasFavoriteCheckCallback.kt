/*
 * Decides, after an interaction lookup, whether to open the favorite dialog for the current video.
 */
package com.galrator.tv.yst.video.unite

import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel

internal class HasFavoriteCheckCallback(
    private val activity: FragmentActivity,
    private val playerUnite: PlayerUniteWidgetProxy<*>,
    private val isSwitch: Boolean,
) : (InteractionDolby?) -> Unit {
    /**
     * The argument is unused. The check reads the view model's cached interaction data, and
     * missing data counts as not yet favorited.
     */
    override fun invoke(p1: InteractionDolby?) {
        val interactionData = PlayerViewModel[activity].interactionData
        if (interactionData != null && interactionData.isHas_favorite) {
            return
        }
        playerUnite.showFavoriteDialog(activity, isSwitch)
    }
}
