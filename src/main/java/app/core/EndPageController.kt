/*
 * Manages a full-screen end-page widget for the player: showOrHideEndPage shows the widget and
 * keeps the token the widget service returns, updateCard and updateEndPageConfig push an
 * AutoPlayConfiguration to that token, and hiding releases it. bindPlayerContainer must come
 * first, since every call reaches the player through playerContainer. onStart registers a listener
 * that hides the page when the video item is about to change, and onStop unregisters it, hides the
 * widget and drops the container.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.video.unite.endPage.LiveEndPageWidget
import com.vallevan.lib.util.nullOr
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * 自动化播放结束页控制器
 */
class EndPageController : IPlayerService {

    private var playerContainer: PlayerContainer? = null

    private var widgetToken: FunctionWidgetToken? = null

    private val videoChangeListener = EndPageVideoChangeListener()

    /**
     * 更新自动化播放信息
     */
    fun updateCard(card: AutoPlayCard?) {
        if (card != null) {
            // Fields from card are merged into the playing item's own AutoPlayCard only when both
            // share cardId; the configuration update below runs regardless, even for a null card.
            val currentPlaySource = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            if (currentPlaySource != null && card.cardId== currentPlaySource.cardId) {
                currentPlaySource.playList = card.playList
                // With separate equal to 2 only playList is copied; any other value also copies
                // the end-page button, scene page and live countdown.
                when (card.separate) {
                    2 -> {}
                    else -> {
                        currentPlaySource.endPageButton = card.endPageButton
                        currentPlaySource.playScenePage = card.playScenePage
                        currentPlaySource.liveExt?.endPageCountdown = card.liveExt?.endPageCountdown.nullOr(-1)
                    }
                }
            }
        }
        widgetToken?.let {
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(it,
                AutoPlayConfiguration(card)
            )
        }
    }

    /**
     * 显示和隐藏结束页
     * @param isVisible 结束页是否可见
     * @param card 结束页创建参数, isVisible == true 时使用
     */
    fun showOrHideEndPage(isVisible: Boolean, card: AutoPlayCard? = null) {
        if (isVisible) {
            // The config is applied only after showWidget has set widgetToken, because
            // updateEndPageConfig does nothing without a token.
            widgetToken = playerContainer?.functionWidgetService?.showWidget(
                LiveEndPageWidget::class.java, IFunctionContainer.LayoutParams(-1, -1))
            if (card != null) updateEndPageConfig(card)
        } else {
            widgetToken?.let {
                playerContainer?.functionWidgetService?.hideWidget(it)
            }
            widgetToken = null
        }
    }

    private fun updateEndPageConfig(card: AutoPlayCard) {
        widgetToken?.let {
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(
                it,
                AutoPlayConfiguration(card)
            )
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(extra: PlayerSharingBundle?) {
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemChangeListener(videoChangeListener)
    }

    override fun onStop() {
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemChangeListener(videoChangeListener)
        widgetToken?.let {
            playerContainer?.functionWidgetService?.hideWidget(it)
        }
        playerContainer = null
    }

    inner class EndPageVideoChangeListener : IVideoItemChangeListener {

        override fun onVideoItemWillChange(
            oldPointer: CurrentVideoPointer?,
            new: CurrentVideoPointer,
            video: Video
        ) {
            val card = video.extra as? AutoPlayCard
            // Items with this ad sub-type keep the end page visible across the change; every other
            // item hides it.
            if (card?.adExt?.adSubType == "161")
                return

            showOrHideEndPage(isVisible = false)
        }
    }
}
