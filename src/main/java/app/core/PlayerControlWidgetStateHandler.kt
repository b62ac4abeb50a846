/*
 * Handles a player control widget being attached and detached for state value 7. Attaching shows
 * the episode hint and hides the pinned title on the cover layout, found under either of two view
 * ids. Detaching works out the playing episode, stores it as the auto-play card's preload index,
 * shows the pinned title, hides most player controls, shows the recommendation list and draws a
 * cover from that index. Proxy interception keeps the interface default.
 */
package app.core

import android.app.Activity
import android.view.View
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.lib.util.ViewUtil
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class PlayerControlWidgetStateHandler : PlayerUniteStateListener {
    override val stateValue: Int = 7

    override fun onWidgetAttached(widget: PlayerUniteControlWidget) {
        // Widgets of any other type are left untouched.
        val controlWidget = widget as? PlayerControlWidget ?: return
        controlWidget.showEpisodeHint()
        val activity = controlWidget.context as? Activity
        val coverLayout = activity?.findViewById<UniteTitleCoverLayout>(ViewIds.unite_cover_layout)
            ?: activity?.findViewById<UniteTitleCoverLayout>(ViewIds.unite_title_cover)
        coverLayout?.hidePinnedTitleForNoTrySee()
    }

    override fun onWidgetDetached(widget: PlayerUniteControlWidget) {
        val controlWidget = widget as? PlayerControlWidget ?: return
        controlWidget.updateAutoPlayHintView()
        val activity = controlWidget.context as? Activity
        val coverLayout = activity?.findViewById<UniteTitleCoverLayout>(ViewIds.unite_cover_layout)
            ?: activity?.findViewById<UniteTitleCoverLayout>(ViewIds.unite_title_cover)
        // A missing list or adapter counts as empty.
        val isBvRecommendEmpty = (controlWidget.bvRecommend?.adapter?.itemCount ?: 0) == 0
        val playerContainer = controlWidget.mPlayerContainer
        val videoPlayDirectorService = playerContainer?.videoPlayDirectorService
        val currentVideo = videoPlayDirectorService?.currentVideo
        val autoPlayCard = currentVideo?.extra as? AutoPlayCard
        val playableParams = videoPlayDirectorService?.let {
            // The requested params type must directly extend Video.PlayableParams
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            it.getCurrentPlayableParamsV2() as? TvPlayableParams
        }
        // Index of the playing episode in the card, else the page of the playable params
        val currentPlayIndex = autoPlayCard?.autoPlay?.cidList?.indexOfFirst {
            // indexOfFirst gives -1 when no entry matches, which takeIf turns into null so the
            // page is used. Example: a match on the third entry gives 2, no match with page 4
            // gives 4, and no match with a negative page gives null, leaving preloadEpIndex as it
            // was.
            playableParams?.let { params ->
                (params.epId > 0 && params.epId == it.videoId) ||
                    (params.cid > 0 && it.playurlArgs?.cid == params.cid)
            } ?: false
        }?.takeIf { index -> index >= 0 } ?: playableParams?.page?.takeIf { page -> page >= 0 }

        // Set the preload episode index
        currentPlayIndex?.let { autoPlayCard?.preloadEpIndex = it }

        coverLayout?.showPinnedTitleForNoTrySee(isBvRecommendEmpty)

        // Hides the title, play state, progress, menu, share, background and tag views.
        controlWidget.playerControlTitle?.visibility = View.GONE
        controlWidget.ivPlayState?.visibility = View.GONE
        controlWidget.mProgressBar?.visibility = View.GONE
        controlWidget.flMenuContainer?.visibility = View.GONE
        controlWidget.mRvTopMenu?.visibility = View.GONE
        controlWidget.mProgressLayout?.visibility = View.GONE
        controlWidget.mSeekTip?.visibility = View.GONE
        controlWidget.mPlayerShare?.visibility = View.GONE
        controlWidget.mLivePlayerShare?.visibility = View.GONE
        controlWidget.mTopGroupLayout?.visibility = View.GONE
        controlWidget.mBottomView?.visibility = View.GONE
        controlWidget.detailBg?.visibility = View.GONE
        controlWidget.llTagContainer?.visibility = View.GONE
        controlWidget.tvSeekTagTopTip?.let { ViewUtil.letGone(it) }
        controlWidget.tagHorizontalView?.visibility = View.GONE
        controlWidget.highEnergyFocusView?.visibility = View.GONE

        controlWidget.llRecommend?.visibility = View.GONE
        // The bvRecommend list is shown while llRecommend stays hidden.
        controlWidget.bvRecommend?.let { ViewUtil.letVisible(it) }

        controlWidget.waitForFirstRecommendCard()

        // Uses the preload index just set, or 0 when there is no card.
        controlWidget.noTrySeeBgCover?.let {
            AutoPlayUtils.dealVideoCover(
                it,
                autoPlayCard,
                autoPlayCard?.preloadEpIndex ?: 0
            )
            it.visibility = View.VISIBLE
        }
        controlWidget.hideEpisodeHintView()
    }

    override fun shouldInterceptProxy(
        widget: PlayerUniteControlWidget,
        proxy: com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy<*>,
        widgetState: Int
    ): Boolean = super.shouldInterceptProxy(widget, proxy, widgetState)
}
