/*
 * Runs with the interaction info fetched for the current content and sends a follow request
 * through the view model unless that info says the user already follows. A null info is treated as
 * not following. When upMid or activity is null the request is skipped, because the elvis return
 * leaves invoke before sendFollowRequest runs.
 */
package com.galrator.tv.yst.player.facade.viewmodel

import android.app.Activity
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import java.lang.ref.WeakReference

internal class FollowStateChecker(
    private val viewModel: PlayerViewModel,
    private val isFollowed: Boolean,
    private val upMid: Long?,
    private val spmid: String?,
    private val aid: Long,
    private val activity: Activity?,
    private val followRef: WeakReference<(Boolean) -> Unit>?,
    private val fromSpmid: String?,
    private val trackId: String?,
    private val entity: String?,
    private val entityId: String?,
) : Function1<InteractionDolby?, Unit> {
    override fun invoke(interactionDolby: InteractionDolby?) {
        if (interactionDolby == null || interactionDolby.isIs_following.not()) {
            viewModel.sendFollowRequest(
                follow = isFollowed,
                upMid = upMid ?: return,
                spmid = spmid,
                autoPlayCardType = aid,
                activity = activity ?: return,
                weakFollowCallback = followRef,
                fromSpmid = fromSpmid ?: "",
                accessKey = trackId,
                trendId = entity,
                sourceTabId = entityId,
            )
        }
    }
}
