package com.galrator.tv.yst.video.unite.v3

import android.os.Bundle
import app.core.BlockScreenListenLayer
import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ChannelJumpItem
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.BundleUtil
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * 卡片点击处理器
 */
class CardClickHandler {
    class AutoPlayCardExtras(
        private val card: AutoPlayCard,
        private val objectId: String,
        private val videoId: Long,
        private val progress: Int,
        private val handler: CardClickHandler,
        private val playerContainer: PlayerContainer?,
        private val autoPlayCard: AutoPlayCard?,
        private val feedSession: String?
    ) : (MutableBundleLike) -> Unit {
        /**
         * Route extras for opening an auto-play card. Serial cards, UGC cards and all other cards
         * each get their own id keys, and the shared tracking keys follow. Every value is put as a
         * String.
         */
        override fun invoke(routeExtras: MutableBundleLike) {
            if (AutoPlayUtils.isSerial(card.cardType)) {
                // Only the first cidList entry is read. With no list, an empty list or no
                // objectId, the value is 0L and is put as "0".
                val serialUpId = card.autoPlay?.cidList
                    ?.getOrNull(0)
                    ?.playurlArgs
                    ?.objectId ?: 0L
                routeExtras.put("bundle_jump_video_id", serialUpId.toString())
                routeExtras.put("bundle_serial_id", card.cardId.toString())
                // This is an empty string when the uploader or its upMid is missing.
                routeExtras.put("bundle_mid", card.uploader?.upMid?.toString() ?: "")
            } else if (AutoPlayUtils.isUGC(card.cardType)) {
                routeExtras.put("bundle_avid", objectId)
            } else {
                routeExtras.put("bundle_season_id", objectId)
                routeExtras.put("bundle_cid", videoId.toString())
                routeExtras.put("bundle_progress", progress.toString())
                routeExtras.put("bundle_cover", "true")
            }

            routeExtras.put("internal_track_ban", "1")
            routeExtras.put("track_id", handler.getTrackIdOf(playerContainer))
            routeExtras.put("internal_track_id", autoPlayCard?.internalTrackId ?: "")
            routeExtras.put("internal_track_id_for_recommend", autoPlayCard?.internalTrackIdForRecommend ?: "")
            routeExtras.put("from", handler.resolveFromSpmidOf(playerContainer))
            routeExtras.put("section_id", handler.getSectionIdOf(playerContainer))
            routeExtras.put("bundle_search_has_copyright", handler.getHasSearchCopyrightOf(playerContainer))

            // This is "false" when there is no container, no widget service or no showing result.
            val blockListenShown = playerContainer?.functionWidgetService
                ?.isShowing(BlockScreenListenLayer::class.java)?.toString() ?: "false"
            routeExtras.put("bundle_block_screen_listen_show", blockListenShown)
            // The key is left out entirely rather than put as an empty string.
            if (!feedSession.isNullOrEmpty()) {
                routeExtras.put("feed_session", feedSession)
            }
            routeExtras.put("bundle_endpage", handler.getEndPageType().toString())
        }
    }

    /**
     * This dispatches card selection for a jump from the player, with an event key chosen by card
     * type.
     */
    class PlayerJumpAction(
        private val item: AutoPlayCard,
        private val handler: CardClickHandler,
        private val playerContainer: PlayerContainer?,
        private val listType: Int?,
        private val progress: Int
    ) : () -> Unit {
        override fun invoke() {
            // 卡片类型 15 使用 "15"，其余卡片使用 "4"
            val eventKey = if (item.cardType == 15) {
                "15"
            } else {
                "4"
            }
            handler.dispatchCardSelect(eventKey, playerContainer, item, listType, progress)
        }
    }

    class ChannelJumpExtras(
        private val jumpItem: ChannelJumpItem
    ) : (MutableBundleLike) -> Unit {
        /**
         * The jump item is passed as a Parcelable inside a nested Bundle. That Bundle is stored
         * under the default extra bundle key.
         */
        override fun invoke(routeExtras: MutableBundleLike) {
            val bundle = Bundle().apply {
                putParcelable("content_page_jumps", jumpItem)
                putString("spmid_from", "ott-platform.ott-detail.0.0")
            }
            routeExtras.put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
        }
    }

    class PlayableParamsExtras(
        private val item: AutoPlayCard,
        private val playableParams: TvPlayableParams?
    ) : (MutableBundleLike) -> Unit {
        /**
         * Missing playable params or fields are put as empty strings, so every key is always
         * present.
         */
        override fun invoke(routeExtras: MutableBundleLike) {
            routeExtras.put("card_id", item.cardId.toString())
            routeExtras.put("avid", playableParams?.avid?.toString() ?: "")
            routeExtras.put("cid", playableParams?.cid?.toString() ?: "")
            routeExtras.put("seasonid", playableParams?.seasonId ?: "")
            routeExtras.put("epid", playableParams?.epId?.toString() ?: "")
            val isCharging = item.chargingExt?.thisIsChargingVideo == true ||
                item.chargingExt != null
            routeExtras.put("is_charging", isCharging.toString())
        }
    }

    /**
     * This builds the same keys as AutoPlayCardExtras, with three differences. UGC cards also get
     * bundle_cid. Other cards take the cid from the clicked episode, and no bundle_progress is
     * put.
     */
    class ClickedEpisodeExtras(
        private val card: AutoPlayCard,
        private val objectId: String,
        private val videoId: Long,
        private val clickedEp: Cid?,
        private val targetEpId: Long?,
        private val handler: CardClickHandler,
        private val playerContainer: PlayerContainer?,
        private val autoPlayCard: AutoPlayCard?,
        private val feedSession: String?
    ) : (MutableBundleLike) -> Unit {
        override fun invoke(routeExtras: MutableBundleLike) {
            if (AutoPlayUtils.isSerial(card.cardType)) {
                val serialUpId = card.autoPlay?.cidList
                    ?.getOrNull(0)
                    ?.playurlArgs
                    ?.objectId ?: 0L
                routeExtras.put("bundle_jump_video_id", serialUpId.toString())
                routeExtras.put("bundle_serial_id", card.cardId.toString())
                routeExtras.put("bundle_mid", card.uploader?.upMid?.toString() ?: "")
            } else if (AutoPlayUtils.isUGC(card.cardType)) {
                routeExtras.put("bundle_avid", objectId)
                routeExtras.put("bundle_cid", videoId.toString())
            } else {
                routeExtras.put("bundle_season_id", objectId)
                // The first non-null value wins: the clicked episode's videoId, then targetEpId,
                // then videoId. For example, with no clicked episode and targetEpId 42, the value
                // is "42".
                val bundleCid = clickedEp?.videoId ?: targetEpId ?: videoId
                routeExtras.put("bundle_cid", bundleCid.toString())
                routeExtras.put("bundle_cover", "true")
            }

            routeExtras.put("internal_track_ban", "1")
            routeExtras.put("track_id", handler.getTrackIdOf(playerContainer))
            routeExtras.put("internal_track_id", autoPlayCard?.internalTrackId ?: "")
            routeExtras.put("internal_track_id_for_recommend", autoPlayCard?.internalTrackIdForRecommend ?: "")
            routeExtras.put("from", handler.resolveFromSpmidOf(playerContainer))
            routeExtras.put("section_id", handler.getSectionIdOf(playerContainer))
            routeExtras.put("bundle_search_has_copyright", handler.getHasSearchCopyrightOf(playerContainer))

            val blockListenShown = playerContainer?.functionWidgetService
                ?.isShowing(BlockScreenListenLayer::class.java)?.toString() ?: "false"
            routeExtras.put("bundle_block_screen_listen_show", blockListenShown)
            if (!feedSession.isNullOrEmpty()) {
                routeExtras.put("feed_session", feedSession)
            }
            routeExtras.put("bundle_endpage", handler.getEndPageType().toString())
        }
    }
}
