/*
 * Player facade obtained through create(), configured through buildParams, and driven with an
 * ACompatibleParam via goPlay, replay or goProjection. It extends IPlayerChoiceStrategy, so the
 * same object also answers playback control and state queries, along with live, quality, preview
 * and pay-guide handling.
 */
package com.galrator.tv.yst.player.facade

import android.content.Context
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.remote.ProjectionBody
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.model.LiveDecorationMessage
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout

interface ICompatiblePlayer : IPlayerChoiceStrategy {
    companion object {
        fun create(): ICompatiblePlayer {
            // Looks up the implementation registered under "default" in BLRouter; the !! throws a
            // NullPointerException if nothing is registered there.
            return BLRouter.get(ICompatiblePlayer::class.java, "default")!! as ICompatiblePlayer
        }
    }

    /**
     * Runs the block with this player as receiver, so the setters inside it can be called without
     * a qualifier.
     */
    fun buildParams(block: ICompatiblePlayer.() -> Unit)
    // 播放前的状态调整、准备
    fun goPlay(param: ACompatibleParam)

    // 播放
    fun replay(param: ACompatibleParam)

    fun canStartPlay(): Boolean

    fun setStartPlay(bol: Boolean)

    fun getPlayerContext(): Context?

    fun handleLiveDecoration(message: LiveDecorationMessage)

    fun handleLiveEndPage(isLive: Boolean, autoPlayCard: AutoPlayCard? = null)

    fun goProjection(context: Context, param: ACompatibleParam, result: ProjectionBody)

    fun shouldShowEndPage(isLive: Boolean, isVertical: Boolean = false, aid: String? = null)

    fun hidePreviewTipWidget()

    fun getFeedSession(): String?

    fun showBuyPreviewVideoSuccess()

    fun getExtraInfoParam(): PlayerExtraInfoParam?


    fun show4kWidget(quality: Int)

    fun changeQuality(quality: Int, switchAuto: Boolean = false)

    fun addLivePayGuideCallBack(callBack: UniteTitleCoverLayout.LivePayGuideCallback?): UniteTitleCoverLayout.IVipPayGuideService?

    fun hideAndCancelAuditionWidget()
}
