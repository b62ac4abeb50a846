/*
 * Reacts to a login result code for a pending follow. Code 1 replays the player and refreshes its
 * menu, letting FollowStateChecker decide from fresh interaction data whether to follow. Codes 0,
 * 2, 3 and 4 send the follow request straight away. Code 11 runs the stored jump-login block if it
 * is still referenced, and every other code is ignored.
 */
package com.galrator.tv.yst.player.facade.viewmodel

import android.app.Activity
import com.galrator.tv.yst.player.facade.PlayerGetter
import java.lang.ref.WeakReference

internal class LoginResultHandler(
    private val jumpLoginBlock: WeakReference<() -> Unit>?,
    private val activity: Activity?,
    private val viewModel: PlayerViewModel,
    private val isFollowed: Boolean,
    private val upMid: Long?,
    private val spmid: String?,
    private val aid: Long,
    private val followRef: WeakReference<(Boolean) -> Unit>?,
    private val fromSpmid: String?,
    private val trackId: String?,
    private val entity: String?,
    private val entityId: String?,
) : Function1<Int, Unit> {
    override fun invoke(resultCode: Int) {
        when (resultCode) {
            // Replay and re-check the follow state once the menu is refreshed.
            1 -> {
                val context = activity ?: return
                // Nothing happens when no player is found for the activity.
                PlayerGetter.getPlayer(context)?.apply {
                    replay(true)
                    refreshMenu(
                        FollowStateChecker(
                            viewModel = viewModel,
                            isFollowed = isFollowed,
                            upMid = upMid,
                            spmid = spmid,
                            aid = aid,
                            activity = activity,
                            followRef = followRef,
                            fromSpmid = fromSpmid,
                            trackId = trackId,
                            entity = entity,
                            entityId = entityId,
                        ),
                    )
                }
            }
            0, 2, 3, 4 -> {
                // As in FollowStateChecker, a null upMid or activity returns before any request is
                // sent.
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
            11 -> {
                // The block is held weakly, so nothing runs once it has been collected.
                jumpLoginBlock?.get()?.invoke()
            }
        }
    }
}
