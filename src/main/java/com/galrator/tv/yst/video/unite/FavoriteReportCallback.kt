/*
 * Reports a local favorite interaction once a favorite request's JSON reply arrives, using the
 * target and status captured before the request.
 */
package com.galrator.tv.yst.video.unite

import com.alibaba.fastjson.JSONObject
import com.galrator.tv.yst.interaction.ContentRef
import com.galrator.tv.yst.interaction.InteractionAction
import com.galrator.tv.yst.interaction.InteractionStatus
import com.galrator.tv.yst.interaction.TvAssistantLocalInteractionReporter

internal class FavoriteReportCallback(
    private val targetSnapshot: ContentRef,
    private val statusBeforeRequest: InteractionStatus,
    private val requestedFavorite: Boolean,
) : (JSONObject?) -> Unit {
    /**
     * The reply is ignored. The report always carries the pre-request status with favorited set to
     * the requested value and related ids emptied, whatever the response holds.
     */
    override fun invoke(p1: JSONObject?) {
        TvAssistantLocalInteractionReporter.report(
            target = targetSnapshot,
            action = InteractionAction.FAVORITE,
            status = statusBeforeRequest.copy(
                favorited = requestedFavorite,
                relatedIds = emptyList(),
            ),
        )
    }
}
