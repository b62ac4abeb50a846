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
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import app.core.AutoPlayCallback
import app.core.ChildModeGuard
import app.core.PlayControlReporter
import app.core.PlayerPresenter
import app.core.RecommendItem
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.ChildContinuousParams
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.util.getLiveRecommendJumpSpmid
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.video.unite.ui.ModuleDataStore
import com.galrator.tv.yst.videodetail.VideoPlayActivity
import com.vallevan.lib.route.BackRouteHelper
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChannelReturnConfig
import java.util.HashMap
/**
 * 卡片点击处理器
 */
class CardClickHandler(
    private val playStore: RecommendItem?,
    private val play: Play,
    private val moduleDataStore: ModuleDataStore,
    private var endPageType: Int = 0
) : AutoPlayCallback {
    /**
     * Fills the route extras for /videoPlay when jumpByCardType takes its experiment-group branch.
     * The card type decides which id keys are written. The shared keys after that are read from
     * the handler for the given container at the moment the router invokes this object, not when
     * it is built.
     */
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
        override fun invoke(routeExtras: MutableBundleLike) {
            // Serial cards send the playurl object id of their first cid as the jump video. A
            // missing cid list, entry or object id falls back to 0, which is sent as "0".
            if (AutoPlayUtils.isSerial(card.cardType)) {
                val serialUpId = card.autoPlay?.cidList
                    ?.getOrNull(0)
                    ?.playurlArgs
                    ?.objectId ?: 0L
                routeExtras.put("bundle_jump_video_id", serialUpId.toString())
                routeExtras.put("bundle_serial_id", card.cardId.toString())
                // A missing uploader or mid still writes the key, with an empty string.
                routeExtras.put("bundle_mid", card.uploader?.upMid?.toString() ?: "")
            } else if (AutoPlayUtils.isUGC(card.cardType)) {
                // For UGC only the avid is written in this block; no cid, progress or cover key is
                // set for this type.
                routeExtras.put("bundle_avid", objectId)
            } else {
                // Any other card type is treated as a season. objectId is the card id string, and
                // videoId is the first cid (0 when the list is empty). progress is the watch
                // progress scaled by 1000 in onAutoPlayCard, so a progress of 90 is sent as
                // "90000".
                routeExtras.put("bundle_season_id", objectId)
                routeExtras.put("bundle_cid", videoId.toString())
                routeExtras.put("bundle_progress", progress.toString())
                routeExtras.put("bundle_cover", "true")
            }

            // These shared keys are written for every card type. resolveFromSpmidOf,
            // getSectionIdOf and getHasSearchCopyrightOf fall back to an empty string when the
            // container, its playing params or its report data is missing.
            routeExtras.put("internal_track_ban", "1")
            routeExtras.put("track_id", handler.getTrackIdOf(playerContainer))
            routeExtras.put("internal_track_id", autoPlayCard?.internalTrackId ?: "")
            routeExtras.put("internal_track_id_for_recommend", autoPlayCard?.internalTrackIdForRecommend ?: "")
            routeExtras.put("from", handler.resolveFromSpmidOf(playerContainer))
            routeExtras.put("section_id", handler.getSectionIdOf(playerContainer))
            routeExtras.put("bundle_search_has_copyright", handler.getHasSearchCopyrightOf(playerContainer))

            // Records whether the block-screen listen layer is showing on this player at
            // invocation time; a null container or widget service gives "false".
            val blockListenShown = playerContainer?.functionWidgetService
                ?.isShowing(BlockScreenListenLayer::class.java)?.toString() ?: "false"
            routeExtras.put("bundle_block_screen_listen_show", blockListenShown)
            // feed_session is only added when non-empty, so the target sees no key at all rather
            // than an empty value.
            if (!feedSession.isNullOrEmpty()) {
                routeExtras.put("feed_session", feedSession)
            }
            // endPageType is read through the handler when the router invokes this object, so it
            // reflects the handler's value at that moment.
            routeExtras.put("bundle_endpage", handler.getEndPageType().toString())
        }
    }

    /**
     * Deferred action handed to LiveJumpHelper as jumpLiveDetail for live cards. When invoked, it
     * re-enters jumpByCardType with the captured listType as continueType and the progress
     * computed at click time.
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
            // listType here is the continueType from onAutoPlayCard, so the continueType 4 and 11
            // branches of jumpByCardType also apply on this path.
            handler.jumpByCardType(eventKey, playerContainer, item, listType, progress)
        }
    }

    /**
     * Extras for the /ugc/square_list route built in the channel branch. The ChannelJumpItem is
     * wrapped in a nested Bundle under the library's default extra-bundle key, together with a
     * fixed spmid_from value.
     */
    class ChannelJumpExtras(
        private val jumpItem: ChannelJumpItem
    ) : (MutableBundleLike) -> Unit {
        override fun invoke(routeExtras: MutableBundleLike) {
            val bundle = Bundle().apply {
                putParcelable("content_page_jumps", jumpItem)
                putString("spmid_from", "ott-platform.ott-detail.0.0")
            }
            routeExtras.put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
        }
    }

    /**
     * Extras for the /half_screen_jump_phone_activity route used by blank cards. They describe the
     * episode that was playing when the card was clicked; a null params object sends empty ids.
     */
    class PlayableParamsExtras(
        private val item: AutoPlayCard,
        private val playableParams: TvPlayableParams?
    ) : (MutableBundleLike) -> Unit {
        override fun invoke(routeExtras: MutableBundleLike) {
            routeExtras.put("card_id", item.cardId.toString())
            routeExtras.put("avid", playableParams?.avid?.toString() ?: "")
            routeExtras.put("cid", playableParams?.cid?.toString() ?: "")
            routeExtras.put("seasonid", playableParams?.seasonId ?: "")
            routeExtras.put("epid", playableParams?.epId?.toString() ?: "")
            // The flag is "true" whenever chargingExt is present, whatever thisIsChargingVideo
            // holds, and "false" only when chargingExt is null.
            val isCharging = item.chargingExt?.thisIsChargingVideo == true ||
                item.chargingExt != null
            routeExtras.put("is_charging", isCharging.toString())
        }
    }

    /**
     * Variant of AutoPlayCardExtras used by routeToVideoPage when an episode is chosen from the
     * in-page list. It differs in three ways: it sends a cid for UGC, prefers the clicked
     * episode's id for seasons, and sends no progress.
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
                // Unlike AutoPlayCardExtras, the UGC case here also carries the resolved cid.
                routeExtras.put("bundle_cid", videoId.toString())
            } else {
                routeExtras.put("bundle_season_id", objectId)
                // Cid priority is the matched Cid's videoId, then the target epId, then videoId.
                // For example, clickedEp null, targetEpId 42 and videoId 7 gives "42".
                val bundleCid = clickedEp?.videoId ?: targetEpId ?: videoId
                routeExtras.put("bundle_cid", bundleCid.toString())
                // No bundle_progress is written on this path, so this route passes no start
                // position.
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

    /**
     * Becomes true after the first play-control report and is never reset. reportPlayControlClick
     * uses it to pick show_type for every later click on this handler.
     */
    private var reported = false

    // ── callback impl ────────────────────────────────────────────────────────

    override fun onAutoPlayCard(
        item: AutoPlayCard, index: Int, forceJump: Boolean,
        continueType: Int?, epType: Int?, fromEpisode: Boolean,
        playSceneModule: String, inputEnable: Boolean
    ) {
        // All player access here goes through the RecommendItem's container. When playStore or its
        // container is null, the container-based steps below do nothing, but the branch choice and
        // reports still run.
        val container = playStore?.playerContainer

        // For these continueTypes, the clicked index is stored on the currently playing card as
        // jumpRecommendPosition. This only happens outside end pages (endPageType 0) and only when
        // the current extra is an AutoPlayCard.
        if (continueType == 2 || continueType == 12 || continueType == 14 || continueType == 13) {
            if (endPageType == 0) {
                (container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.jumpRecommendPosition = index
            }
        } else if (continueType == 8 || continueType == 9) {
            // PC2 cards: UGC experiment group, or OGV experiment group with cross control
            val isPc2CrossCard = (PlayControl186Config.isUgcExpGroup2ForCard(item.cardType) ||
                (PlayControl186Config.isOgvExpGroup2ForCard(item.cardType) && PlayControl186Config.ogvUseCrossControl))
            // For continueType 8 and 9, the position is stored only for the experiment-group cards
            // tested above, again only when endPageType is 0.
            if (isPc2CrossCard && endPageType == 0) {
                (container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.jumpRecommendPosition = index
            }
        }

        // Controls are made hideable and hidden before any branch. This means a forced jump, or a
        // card type that no branch matches, still leaves them hidden.
        container?.controlContainerService?.setHideEnable(true)
        container?.controlContainerService?.hide()

        // A forced jump stops right after marking the guard active: no progress update, no
        // navigation and no click report happen for it.
        if (forceJump) {
            ChildModeGuard.state.setActive(true)
            return
        }

        // The card's watch progress is truncated to Int and multiplied by 1000, so 12 becomes
        // 12000; a missing value gives 0.
        val currentProgress = item.watchProgress?.progress?.toInt()?.times(1000) ?: 0
        // Only a positive progress is pushed to the current video, and also to the data source
        // when it is an AutoPlayDataSource. The same value is later passed to the jump methods.
        if (currentProgress > 0) {
            container?.videoPlayDirectorService?.currentVideo?.setProgress(currentProgress)
            (container?.videoPlayDirectorService?.playerDataSource as? AutoPlayDataSource)?.updateProgress(currentProgress)
        }

        // Blank cards open the half-screen page with request code 1010 and report the previous
        // episode's ids. There is no return afterwards, so the when below still runs for the same
        // card.
        if (AutoPlayUtils.isBlank(item.cardType)) {
            val prevEpisode = container?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/half_screen_jump_phone_activity"))
                    .extras(PlayableParamsExtras(item, prevEpisode))
                    .requestCode(1010)
                    .build(),
                container?.context
            )

            // The same four ids as PlayableParamsExtras, with empty strings for missing values,
            // are sent as the misscard click params.
            val prevEpMap = HashMap<String, String>(
                mapOf(
                    "avid" to (prevEpisode?.avid?.toString() ?: ""),
                    "cid" to (prevEpisode?.cid?.toString() ?: ""),
                    "seasonid" to (prevEpisode?.seasonId ?: ""),
                    "epid" to (prevEpisode?.epId?.toString() ?: "")
                )
            )
            NeuronReportHelper.reportClick("ott-platform.ott-detail.group.misscard.click", prevEpMap)
        }

        // In child mode, the episode type comes from the playing params instead of the caller's
        // epType.
        val targetEpType = if (BiliConfig.isChildMode()) {
            (container?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams)?.epType
        } else epType

        // The first matching branch wins, so the inline-play check takes priority over every
        // card-type branch. When inputEnable is true, the inline check is skipped entirely.
        when {
            !inputEnable && shouldPlayInline(targetEpType, continueType, item) -> {
                // The target position is found by matching the clicked list card's first cid
                // against the recommend item's cid list, falling back to 0 when no match is found.
                playEpisode(
                    indexOfCurrentVideo(moduleDataStore.getPlayByType(continueType), index, playStore),
                    container, item.perfParams, item
                )
                ChildModeGuard.state.setActive(true)
            }
            // Entry type strings are "1" for UGC, "2" for OGV and "17" for serial. jumpByCardType
            // only forwards entryType to its continueType 11 and fallback card-select dispatches.
            AutoPlayUtils.isUGC(item.cardType) -> jumpByCardType("1", container, item, continueType, currentProgress)
            AutoPlayUtils.isOGV(item.cardType) -> jumpByCardType("2", container, item, continueType, currentProgress)
            // Live cards set the back-route flag and go to the live square. The PlayerJumpAction
            // lets that helper fall back into jumpByCardType with event key "15" or "4".
            AutoPlayUtils.isLive(item.cardType) -> {
                BackRouteHelper.mActionMap["re"] = "1"
                // Without a context, no live jump happens at all, although the "re" flag has
                // already been set.
                container?.context?.let {
                    LiveJumpHelper.jumpLiveSquareCompat(
                        it,
                        AutoPlayUtils.getRoomID(item),
                        item.cardType,
                        null,
                        getLiveRecommendSpmid(container),
                        jumpLiveDetail = PlayerJumpAction(item, this, container, continueType, currentProgress)
                    )
                }
            }
            // Topic cards select only the first jump's id inside the page. An empty or missing
            // jumps list dispatches nothing but still marks the guard active.
            AutoPlayUtils.isTopic(item.cardType) -> {
                dispatchTopicJump(container, item)
                ChildModeGuard.state.setActive(true)
            }
            AutoPlayUtils.isSerial(item.cardType) -> jumpByCardType("17", container, item, continueType, currentProgress)
            AutoPlayUtils.isChannel(item.cardType) -> {
                // Channel cards need a non-null, non-zero aid. With a missing channelExt nothing
                // happens at all; with an invalid aid, a short toast is shown instead.
                item.channelExt?.let { ext ->
                    if (ext.aid != null && ext.aid != 0L) {
                        ChildModeGuard.state.setEnabled(true)
                        val channelName = ext.firstChannelName ?: ""
                        // A blank first channel name is replaced by a default label, and a null
                        // channel id is sent as "0".
                        val jumpItem = ChannelJumpItem(
                            null,
                            0,
                            if (channelName.isEmpty()) "频道" else channelName,
                            if (ext.firstChannelId == null) "0" else ext.firstChannelId.toString(),
                            ext.aid.toString(),
                            false,
                            item.cardId
                        )
                        BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/ugc/square_list"))
                                .extras(ChannelJumpExtras(jumpItem)).build(),
                            container?.context
                        )
                    } else {
                        TvToastHelper.showToastShort(container?.context, "aid is invalid.")
                    }
                }
            }
            AutoPlayUtils.isSchema(item.cardType) -> {
                // Schema cards pass the raw string to RouteHelper. Any exception thrown there is
                // swallowed by runCatching, and a null schema is passed as an empty string.
                runCatching { RouteHelper(container?.context).handStrUrl(item.schema ?: "") }
            }
        }

        // Report based on endPageType
        when (endPageType) {
            // End page type 1 sends the same event id twice: first with the clicked card's ids and
            // 1-based position, then with the currently playing episode's ids.
            1 -> {
                NeuronReportHelper.reportClick("ott-platform.endpage.endpage.all.click", buildEndPageParams(item, index))
                NeuronReportHelper.reportClick("ott-platform.endpage.endpage.all.click", buildPlayParams())
            }
            2 -> {
                NeuronReportHelper.reportClick("ott-platform.endpage.endpage.all.click", buildInfocParams(item, index))
            }
            else -> {
                // Any endPageType other than 1 or 2, including the default 0, takes the
                // play-control report path. That path is the only place where reported becomes
                // true.
                reportPlayControlClick(item, fromEpisode, container, playSceneModule)
            }
        }
    }

    /**
     * Read by the extras classes when the router invokes them.
     */
    fun getEndPageType(): Int = endPageType

    // ── jump ─────────────────────────────────────────────────────────────────

    /**
     * Jump entry for UGC, OGV and serial cards.
     * Routes to the play page or dispatches an in-page card select based on continueType and feature flags.
     */
    internal fun jumpByCardType(
        entryType: String,
        container: PlayerContainer?,
        item: AutoPlayCard,
        continueType: Int?,
        currentProgress: Int
    ) {
        // cid is the first entry's videoId, or 0 when the list is empty or absent. It is sent by
        // the continueType 11, season-progress, experiment and fallback branches.
        val cidSize = item.autoPlay?.cidList?.size ?: 0
        val cid = if (cidSize > 0) item.autoPlay?.cidList?.get(0)?.videoId ?: 0L else 0L
        val cardId = item.cardId.toString()
        // currentCard and autoPlaySessionId describe the video still playing. They are passed into
        // the route extras objects built in this method.
        val currentCard = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val autoPlaySessionId = getPlaySceneName(container)
        // The continueType 4 and 11 branches and the later experiment branch route to /videoPlay
        // only when no play-list select listener is registered and isPc2PageDetail holds;
        // otherwise they select the card in place.
        val hasPlayListSelectListener = container?.videoPlayDirectorService?.hasPlayListSelectListener() == true
        val isPc2PageDetail = PlayControl186Config.isExpGroup2(item.cardType)

        // continueType 4 always returns here. A UGC experiment card routes to the play page;
        // anything else is selected in place under the fixed entry "17", with this handler's Play
        // serialId and the clicked cardId.
        if (continueType == 4) {
            if (!hasPlayListSelectListener && isPc2PageDetail && AutoPlayUtils.isUGC(item.cardType)) {
                // Throughout this class, "re" is written to the back-route map before navigations
                // away and "cs" before in-page selects.
                BackRouteHelper.mActionMap["re"] = "1"
                ChildModeGuard.state.setEnabled(true)
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/videoPlay"))
                        .extras(AvidExtras(cardId, this, container, currentCard, autoPlaySessionId))
                        .build(),
                    container?.context
                )
                return
            }
            BackRouteHelper.mActionMap["cs"] = "1"
            container?.videoPlayDirectorService?.dispatchDetailCardSelect(
                "17", play.serialId.toString(), item.cardId, null, continueType, item.perfParams, null, null, null, null, null
            )
            // In-page selects mark the guard active, while page routes call setEnabled on it
            // instead.
            ChildModeGuard.state.setActive(true)
            return
        }

        // continueType 11 mirrors the 4 branch, but it routes with AvidExtrasCopy and dispatches
        // with entryType, the card id and the first cid.
        if (continueType == 11) {
            if (!hasPlayListSelectListener && isPc2PageDetail && AutoPlayUtils.isUGC(item.cardType)) {
                BackRouteHelper.mActionMap["re"] = "1"
                ChildModeGuard.state.setEnabled(true)
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/videoPlay"))
                        .extras(AvidExtrasCopy(cardId, this, container, currentCard, autoPlaySessionId))
                        .build(),
                    container?.context
                )
                return
            }
            BackRouteHelper.mActionMap["cs"] = "1"
            container?.videoPlayDirectorService?.dispatchDetailCardSelect(
                entryType, cardId, cid, null, continueType, item.perfParams, null, null, null, null, null
            )
            ChildModeGuard.state.setActive(true)
            return
        }

        // A first cid flagged as recommended takes priority over every card-type branch below. The
        // focus event is dispatched and the click is reported before the route is made.
        val nextCid = item.autoPlay?.cidList?.getOrNull(0)
        if (nextCid?.isRecommend == true) {
            BackRouteHelper.mActionMap["re"] = "1"
            ChildModeGuard.state.setEnabled(true)
            val request = RouteRequest.Builder(schemeUri("/videoPlay"))
                .extras(SeasonCoverExtras(cardId, this, container, currentCard, autoPlaySessionId))
                .build()
            container?.videoPlayDirectorService?.playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_FOCUS_RECOMMEND_CARD)
            reportRecommendationClick(item, container)
            BLRouter.routeTo(request, container?.context)
            return
        }

        when {
            // UGC always routes for any continueType other than 4 and 11. In child mode, the
            // current VideoPlayActivity is finished after a successful route, but only when child
            // continuous params were found.
            AutoPlayUtils.isUGC(item.cardType) -> {
                BackRouteHelper.mActionMap["re"] = "1"
                ChildModeGuard.state.setEnabled(true)
                val childParams = resolveChildParams(container)
                val result = BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/videoPlay"))
                        .extras(ChildContinuousExtras(cardId, childParams, this, container, currentCard, autoPlaySessionId))
                        .build(),
                    container?.context
                )
                if (childParams != null && result.isSuccess) {
                    (container?.context as? VideoPlayActivity)?.finish()
                }
            }
            // OGV routes only for continueType 2, 8, 12 or 13; a null or other value falls through
            // to the experiment or fallback branch.
            AutoPlayUtils.isOGV(item.cardType) && continueType in listOf(2, 8, 12, 13) -> {
                BackRouteHelper.mActionMap["re"] = "1"
                ChildModeGuard.state.setEnabled(true)
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/videoPlay"))
                        .extras(SeasonProgressExtras(cardId, cid, currentProgress, this, container, currentCard, autoPlaySessionId))
                        .build(),
                    container?.context
                )
            }
            // Serial routes for continueType 2, 12 or 13 (not 8), sending the first cid's playurl
            // object id, or 0 when it is missing.
            AutoPlayUtils.isSerial(item.cardType) && continueType in listOf(2, 12, 13) -> {
                BackRouteHelper.mActionMap["re"] = "1"
                val serialAid = item.autoPlay?.cidList?.getOrNull(0)?.playurlArgs?.objectId ?: 0L
                val cardIdLong = item.cardId
                ChildModeGuard.state.setEnabled(true)
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/videoPlay"))
                        .extras(SerialJumpExtras(serialAid, cardIdLong, item, this, container, currentCard, autoPlaySessionId))
                        .build(),
                    container?.context
                )
            }
            // UGC never reaches this branch, so only OGV and serial cards can route from here. Any
            // other card type sets the back-route and guard flags without navigating anywhere.
            !hasPlayListSelectListener && isPc2PageDetail -> {
                BackRouteHelper.mActionMap["re"] = "1"
                ChildModeGuard.state.setEnabled(true)
                if (AutoPlayUtils.isUGC(item.cardType) || AutoPlayUtils.isOGV(item.cardType) || AutoPlayUtils.isSerial(item.cardType)) {
                    val scheme = schemeUri("/videoPlay")
                    BLRouter.routeTo(
                        RouteRequest.Builder(scheme)
                            .extras(AutoPlayCardExtras(item, cardId, cid, currentProgress, this, container, currentCard, autoPlaySessionId))
                            .build(),
                        container?.context
                    )
                }
            }
            else -> {
                // fallback: select the card inside the current page
                BackRouteHelper.mActionMap["cs"] = "1"
                // Dispatches with the caller's entryType and the first cid, or 0 when the card has
                // no cid list.
                container?.videoPlayDirectorService?.dispatchDetailCardSelect(
                    entryType, cardId, cid, null, continueType, item.perfParams, null, null, null, null, null
                )
                ChildModeGuard.state.setActive(true)
            }
        }
    }

    /**
     * Routes to /videoPlay for an episode chosen through playEpisode's experiment branch. The
     * flags are set even when the card type matches none of the three accepted types and no route
     * is made.
     */
    private fun routeToVideoPage(container: PlayerContainer?, item: AutoPlayCard, cid: Long?, epId: Long?) {
        val currentCard = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val autoPlaySessionId = getPlaySceneName(container)
        val cardId = item.cardId.toString()
        // The cid falls back to the card's first cid, then to 0. For example, a null cid and a
        // first cid with videoId 5 gives nextCid 5, which then finds that same entry as firstCid.
        val nextCid = cid ?: item.autoPlay?.cidList?.getOrNull(0)?.videoId ?: 0L
        // firstCid is the cid-list entry with a matching videoId, or null when none matches.
        // ClickedEpisodeExtras then uses epId or nextCid instead.
        val firstCid = item.autoPlay?.cidList?.firstOrNull { it.videoId == nextCid }
        BackRouteHelper.mActionMap["re"] = "1"
        ChildModeGuard.state.setEnabled(true)
        // All three accepted types share the /videoPlay scheme; the when only decides whether a
        // route is made at all.
        val scheme = when {
            AutoPlayUtils.isUGC(item.cardType) -> schemeUri("/videoPlay")
            AutoPlayUtils.isOGV(item.cardType) -> schemeUri("/videoPlay")
            AutoPlayUtils.isSerial(item.cardType) -> schemeUri("/videoPlay")
            else -> null
        }
        if (scheme != null) {
            BLRouter.routeTo(
                RouteRequest.Builder(scheme)
                    .extras(ClickedEpisodeExtras(item, cardId, nextCid, firstCid, epId, this, container, currentCard, autoPlaySessionId))
                    .build(),
                container?.context
            )
        }
    }

    /**
     * Returns the presenter's child continuous params only in child mode and only when the
     * container's context is a VideoPlayActivity. Otherwise it returns null, which makes the UGC
     * branch skip finishing the activity.
     */
    private fun resolveChildParams(container: PlayerContainer?): ChildContinuousParams? {
        if (!BiliConfig.isChildMode()) return null
        val activity = container?.context as? VideoPlayActivity ?: return null
        return (activity.presenter as PlayerPresenter?)?.childContinuousParams
    }

    private fun playEpisode(
        pos: Int,
        container: PlayerContainer?,
        businessParams: BusinessPerfParams?,
        item: AutoPlayCard?
    ) {
        // "cs" is written before the null check, so it is recorded even when there is no director
        // service; routeToVideoPage later adds "re" as well.
        BackRouteHelper.mActionMap["cs"] = "1"
        val service = container?.videoPlayDirectorService ?: return
        val currentVideoItem = service.currentVideo?.extra
        val hasPlayListSelectListener = service.hasPlayListSelectListener()
        // A pos outside the available list, or an entry that is not TvPlayableParams, gives a null
        // nextEpisode. The event then carries the text "null" for its ids, and routeToVideoPage
        // receives a null cid and epId.
        val nextEpisode = service.playerDataSource
            ?.availableVideoItemList?.takeIf { pos < it.size }?.get(pos) as? TvPlayableParams

        // When the playing card has a play list of a target list type, the event is dispatched and
        // the episode is played from pos. Otherwise, only the episode card select and the event
        // are dispatched, in the reverse order.
        if (currentVideoItem is AutoPlayCard && hasTargetListType(currentVideoItem)) {
            if (!hasPlayListSelectListener && item != null && PlayControl186Config.isExpGroup2(item.cardType)) {
                routeToVideoPage(container, item, nextEpisode?.cid, nextEpisode?.epId)
            } else {
                service.playerEventBus?.dispatchEvent(
                    BaseV2ExtraEvent.EVENT_EPISODE_SWITCH, pos, 2,
                    nextEpisode?.cardId.toString(),
                    nextEpisode?.epId.toString(),
                    nextEpisode?.avid.toString()
                )
                (service.playerDataSource as? CommonPlayerDataSource)?.reportData?.perfParams = businessParams
                businessParams?.goPlayNode?.start()
                businessParams?.playerControllerPlayNode?.start()
                service.play(0, pos)
                businessParams?.goPlayNode?.end()
                businessParams?.playerControllerPlayNode?.end()
                // The select flag is true on this path and false on the non-target path below.
                service.dispatchEpCardSelect(pos, true)
            }
        } else {
            if (!hasPlayListSelectListener && item != null && PlayControl186Config.isExpGroup2(item.cardType)) {
                routeToVideoPage(container, item, nextEpisode?.cid, nextEpisode?.epId)
            } else {
                service.dispatchEpCardSelect(pos, false)
                service.playerEventBus?.dispatchEvent(
                    BaseV2ExtraEvent.EVENT_EPISODE_SWITCH, pos, 2,
                    nextEpisode?.cardId.toString(),
                    nextEpisode?.epId.toString(),
                    nextEpisode?.avid.toString()
                )
            }
        }
    }

    private fun dispatchTopicJump(container: PlayerContainer?, item: AutoPlayCard) {
        item.jumps?.let { jumps ->
            if (jumps.isNotEmpty()) {
                container?.videoPlayDirectorService?.dispatchTopicCardSelect(
                    jumps[0].jumpId.toString()
                )
            }
        }
    }

    // ── reporting ─────────────────────────────────────────────────────────────

    private fun reportRecommendationClick(item: AutoPlayCard, container: PlayerContainer?) {
        // Reads the currently playing list entry. If the index is out of range, or the entry is
        // not TvPlayableParams, nothing is reported.
        val pos = container?.videoPlayDirectorService?.currentVideoIndex ?: 0
        val currentEpisode = container?.videoPlayDirectorService?.playerDataSource
            ?.availableVideoItemList?.takeIf { pos < it.size }?.get(pos) as? TvPlayableParams ?: return

        // position is "2" when the module data store needs paging for the current module, else
        // "1".
        NeuronReportHelper.reportClick(
            "ott-platform.ott-detail.recommendation-card.0.click",
            mapOf(
                "season_id" to item.cardId.toString(),
                "from_season_id" to currentEpisode.seasonId.toString(),
                "spmid" to currentEpisode.spmid.toString(),
                "from_spmid" to currentEpisode.fromSpmid.toString(),
                "position" to (if (moduleDataStore.needsPagingForCurrent()) "2" else "1")
            )
        )
    }

    private fun reportPlayControlClick(
        item: AutoPlayCard, fromEpisode: Boolean,
        container: PlayerContainer?, fromModule: String
    ) {
        val currentPlay = playStore?.getPlay()
        // The menu code comes from the first matching test on the current Play: ep type "1", UGC
        // season "3", list types 9 and 8 as "4" and "5", recommend "6", list type 7 as "8", 10 as
        // "10", else empty. For example, listType 8 with neither ep nor UGC season type gives "5".
        val moduleMenu = if (currentPlay?.isEpType() == true) "1"
            else if (currentPlay?.isUgcSeasonType == true) "3"
            else if (currentPlay?.listType == 9) "4"
            else if (currentPlay?.listType == 8) "5"
            else if (currentPlay?.isRecommendType() == true) "6"
            else if (currentPlay?.listType == 7) "8"
            else if (currentPlay?.listType == 10) "10"
            else ""

        val moduleType = if (AutoPlayUtils.isUGC(item.cardType)) "ugc"
            else if (AutoPlayUtils.isOGV(item.cardType)) "pgc"
            else ""

        val isAutoPlaySerialOrBangumiType = container?.let {
            AutoPlayExitHelper.isAutoPlaySerialOrBangumi(it)
        } ?: false
        // show_type is "3" for the first click in a serial or bangumi auto-play session, and "2"
        // for a first click outside one. For later clicks it is "1" or "0" by fromEpisode, so a
        // second click from an episode gives "1".
        val reportClickParam = when {
            isAutoPlaySerialOrBangumiType && !reported -> "3"
            reported || isAutoPlaySerialOrBangumiType -> if (fromEpisode) "1" else "0"
            else -> "2"
        }

        // module_type uses the mapped module type when there is one, else the raw listType as
        // text, which is "null" when there is no Play.
        val params = mutableMapOf(
            "menu" to moduleMenu,
            "type" to moduleType,
            "id" to item.cardId.toString(),
            "show_type" to reportClickParam,
            "module_style" to (if (!PlayControl186Config.ogvUseCrossControl) "1" else "2"),
            "module_type" to (PlayControlReporter.mapModuleType(
                currentPlay?.listType,
                currentPlay?.groupId,
                container,
                moduleDataStore.needsPagingForCurrent()
            )?.toString() ?: currentPlay?.listType.toString())
        )

        // The module type is mapped again here; that result decides whether the episode-panel
        // reports below are sent.
        val moduleTypeInt = PlayControlReporter.mapModuleType(
            currentPlay?.listType,
            currentPlay?.groupId,
            container,
            moduleDataStore.needsPagingForCurrent()
        )
        val currentEpisode = container?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

        // The serial-page and spmid fields are only added when the playing params are
        // TvPlayableParams.
        if (currentEpisode != null) {
            if (AutoPlayUtils.isSerial(currentEpisode.cardType)) {
                params["is_serial_page"] = "1"
                params["collection_id"] = currentEpisode.cardId.toString()
            } else params["is_serial_page"] = "0"
            params["spmid"] = currentEpisode.spmid.toString()
        }

        val currentCard = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard

        // Both helpers append to params before the play-control content event is sent.
        PlayControlReporter.appendPlayControlParams(params, container)
        EffectAdReportHelper.appendEffectAdParams(params, currentCard, true, true)

        NeuronReportHelper.reportClick("ott-platform.play-control.content.0.click", params)

        // Module types 101 to 106 also send an episode-panel event. Type 105 additionally sends a
        // bv-recommend event whose source is "7_avid_cid" for UGC playback, e.g. "7_100_200", or
        // "2_seasonId_epId" otherwise.
        if (moduleTypeInt != null && moduleTypeInt in 101..106) {
            NeuronReportHelper.reportClick(
                "ott-platform.play-control.episode-panel.0.click",
                mutableMapOf(
                    "module_type" to moduleTypeInt.toString(),
                    "play_control_version" to PlayControlReporter.getPlayControlVersion(container).toString(),
                    "avid" to item.cardId.toString(),
                    "trackid" to (item.internalTrackId ?: "")
                )
            )
            if (moduleTypeInt == 105) {
                NeuronReportHelper.reportClick(
                    "ott-platform.play-control.bv-recommend.0.click",
                    mutableMapOf(
                        "play_control_version" to PlayControlReporter.getPlayControlVersion(container).toString(),
                        "trackid" to (item.internalTrackId ?: ""),
                        "avid" to item.cardId.toString(),
                        "card_type" to item.cardType.toString(),
                        "source" to if (currentEpisode?.isUgc() == true) {
                            "7_${currentEpisode.avid}_${currentEpisode.cid}"
                        } else {
                            "2_${currentEpisode?.seasonId ?: ""}_${currentEpisode?.epId ?: ""}"
                        },
                        "from_spmid" to (currentEpisode?.fromSpmid ?: ""),
                        "spmid" to (currentEpisode?.spmid ?: "")
                    )
                )
            }
        }

        // A separate card event is built from the module data store's track params for fromModule,
        // with the same effect-ad params appended.
        val trackParams = moduleDataStore.buildTrackParams(fromModule)
        trackParams["play_scene_card"] = item.playSceneCard ?: ""
        trackParams["is_channel_entry"] = if (IChannelReturnConfig.get()?.mIsFromChannelNew == true) "1" else "0"
        trackParams["avid"] = currentEpisode?.avid?.toString() ?: ""
        trackParams["card_type"] = item.cardType.toString()
        trackParams["from_avid"] = currentEpisode?.fromAvid ?: ""
        // Home mode 1 maps to "default", 5 to "kid", and any other value to "family".
        trackParams["mode"] = when (BiliConfig.getHomeModeStorage()) {
            1 -> "default"
            5 -> "kid"
            else -> "family"
        }
        EffectAdReportHelper.appendEffectAdParams(trackParams, currentCard, true, true)
        NeuronReportHelper.reportClick("ott-platform.play-control.card.all.click", trackParams)
        // Set only after all reports are sent, so this click's show_type still saw the earlier
        // state.
        reported = true
    }

    /**
     * video_type2 codes are UGC 1, OGV 2, serial 3, live 5, else 0. Later checks overwrite earlier
     * ones, so a type matching several takes the last. palylist_id2 is the card id only for
     * serial, else "0", and location is 1-based, so index 0 gives "1".
     */
    private fun buildEndPageParams(item: AutoPlayCard, index: Int): Map<String, String> {
        var continueType = if (AutoPlayUtils.isUGC(item.cardType)) 1 else 0
        if (AutoPlayUtils.isOGV(item.cardType)) continueType = 2
        if (AutoPlayUtils.isSerial(item.cardType)) continueType = 3
        if (AutoPlayUtils.isLive(item.cardType)) continueType = 5
        return mutableMapOf(
            "avid2" to (item.infocExt?.aid ?: ""),
            "cid2" to (item.infocExt?.cid ?: ""),
            "seasonid2" to (item.infocExt?.sid ?: ""),
            "epid2" to (item.infocExt?.epId ?: ""),
            "palylist_id2" to (if (continueType == 3) item.cardId.toString() else "0"),
            "video_type2" to continueType.toString(),
            "location" to (index + 1).toString()
        )
    }

    /**
     * Describes the playing episode rather than the clicked card, and returns an empty map when
     * the current video extra is not an AutoPlayCard. Here the playlist id falls back to an empty
     * string instead of "0", and live has no code.
     */
    private fun buildPlayParams(): Map<String, String> {
        val currentVideoItem = playStore?.playerContainer?.videoPlayDirectorService?.currentVideo?.extra
        val currentEpisode = playStore?.playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        if (currentVideoItem == null || currentVideoItem !is AutoPlayCard) return mapOf()

        var continueType = if (AutoPlayUtils.isUGC(currentVideoItem.cardType)) 1 else 0
        if (AutoPlayUtils.isOGV(currentVideoItem.cardType)) continueType = 2
        if (AutoPlayUtils.isSerial(currentVideoItem.cardType)) continueType = 3
        return mapOf(
            "avid" to (currentEpisode?.avid?.toString() ?: ""),
            "cid" to (currentEpisode?.cid?.toString() ?: ""),
            "seasonid" to (currentEpisode?.seasonId ?: ""),
            "epid" to (currentEpisode?.epId?.toString() ?: ""),
            "palylist_id" to (if (continueType == 3) currentVideoItem.cardId.toString() else ""),
            "vider_type" to continueType.toString(),
            "from_spmid" to (currentEpisode?.fromSpmid ?: ""),
            "spmid" to (currentEpisode?.spmid ?: "")
        )
    }

    /**
     * Used for endPageType 2. The ids come from the clicked card's infocExt, and video_type from
     * the first matching card-type test. No video_type is set for other types.
     */
    private fun buildInfocParams(item: AutoPlayCard, index: Int): Map<String, String> {
        val currentVideoItem = playStore?.playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val params = mutableMapOf(
            "avid" to (item.infocExt?.aid ?: ""),
            "cid" to (item.infocExt?.cid ?: ""),
            "seasonid" to (item.infocExt?.sid ?: ""),
            "epid" to (item.infocExt?.epId ?: ""),
            "location" to (index + 1).toString()
        )
        when {
            AutoPlayUtils.isUGC(item.cardType) -> params["video_type"] = "1"
            AutoPlayUtils.isOGV(item.cardType) -> params["video_type"] = "2"
            AutoPlayUtils.isSerial(item.cardType) -> { params["video_type"] = "3"; params["playlist_id"] = item.cardId.toString() }
            AutoPlayUtils.isLive(item.cardType) -> { params["video_type"] = "5"; params["room_id2"] = AutoPlayUtils.getResourcesId(item) }
        }
        // room_id describes the playing card when it is live, separately from room_id2, which
        // describes the clicked live card.
        if (AutoPlayUtils.isLive(currentVideoItem?.cardType)) {
            params["room_id"] = AutoPlayUtils.getResourcesId(currentVideoItem)
        }
        if (AutoPlayUtils.isSchema(item.cardType)) params["url"] = item.schema ?: ""
        return params
    }

    // ── helpers ───────────────────────────────────────────────────────────────

    private fun shouldPlayInline(epType: Int?, continueType: Int?, item: AutoPlayCard): Boolean {
        // With a known epType (not null or -1), OGV cards play inline only when epType equals
        // continueType. Other cases need only a Play with listType 1, 7, 8 or 9. For example, OGV
        // with epType 2, continueType 2 and listType 1 gives true; the same with continueType 8
        // gives false.
        if (epType != null && epType != -1) {
            return (isOgvSameEpType(epType, continueType, item) || !AutoPlayUtils.isOGV(item.cardType)) &&
                isTargetListType(playStore?.getPlay())
        }
        return isTargetListType(playStore?.getPlay())
    }

    private fun isOgvSameEpType(epType: Int, continueType: Int?, item: AutoPlayCard): Boolean =
        AutoPlayUtils.isOGV(item.cardType) && epType == continueType

    /**
     * Finds where the clicked list card's first cid sits in the recommend item's own cid list. Cid
     * list [100, 200, 300] with first videoId 300 gives 2. A null play, missing card, out-of-range
     * index, missing videoId or no match all give 0.
     */
    private fun indexOfCurrentVideo(play: Play?, index: Int, playStore: RecommendItem?): Int {
        if (play == null) return 0
        val targetItem = playStore?.card ?: return 0
        val listCards = play.listCards
        if (index < 0 || index >= (listCards?.size ?: 0)) return 0
        val videoId = listCards?.get(index)?.autoPlay?.cidList?.firstOrNull()?.videoId
        val cidList = targetItem.autoPlay?.cidList ?: return 0
        return cidList.withIndex().firstOrNull { videoId != null && it.value.videoId == videoId }?.index ?: 0
    }

    /**
     * True only when some Play in the card's play list has listType 1, 7, 8 or 9; a null play list
     * gives false.
     */
    private fun hasTargetListType(item: AutoPlayCard): Boolean =
        item.playList?.any { isTargetListType(it) } == true

    private fun isTargetListType(play: Play?): Boolean =
        play?.listType in listOf(1, 7, 8, 9)

    /**
     * In experiment group 2, three specific report spmids are kept as they are, and a card with
     * fromPage 14 gets a fixed loop-favorites spmid. Every other case returns the report data's
     * fromSpmid, or an empty string.
     */
    internal fun resolveFromSpmidOf(container: PlayerContainer?): String {
        val reportData = getReportData(container)
        var spmid = reportData?.spmid ?: ""
        val item = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val isPC2PageDetail = PlayControl186Config.isExpGroup2(item)
        if (spmid == "ott-platform.ott-region.channel.list" && isPC2PageDetail) {
            spmid = "ott-platform.ott-region.channel.list"
        } else if (spmid == "ott-platform.ott-dynamic.0.0" && isPC2PageDetail) {
            spmid = "ott-platform.ott-dynamic.0.0"
        } else if (spmid == "ott-platform.ott-update-recommand" && isPC2PageDetail) {
            spmid = "ott-platform.ott-update-recommand"
        } else if (item is AutoPlayCard && item.fromPage == 14 && isPC2PageDetail) {
            spmid = "ott-platform.ott-loopplay.loop-favorites.all"
        } else {
            spmid = reportData?.fromSpmid ?: ""
        }
        return spmid
    }

    /**
     * Empty when the playing params are not TvPlayableParams or have no section id.
     */
    internal fun getSectionIdOf(container: PlayerContainer?): String =
        (container?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams)?.sectionId ?: ""

    internal fun getHasSearchCopyrightOf(container: PlayerContainer?): String {
        val reportData = getReportData(container)
        return reportData?.hasSearchCopyright ?: ""
    }

    /**
     * Passes the report spmid and fromSpmid, each empty when missing, to getLiveRecommendJumpSpmid
     * for the live jump.
     */
    private fun getLiveRecommendSpmid(container: PlayerContainer?): String {
        val params = getReportData(container)
        return getLiveRecommendJumpSpmid(
            params?.spmid ?: "",
            params?.fromSpmid ?: ""
        )
    }

    /**
     * Parses the playing card's scenePage as JSON and reads track_id. Any exception thrown while
     * parsing or reading gives an empty string.
     */
    internal fun getTrackIdOf(container: PlayerContainer?): String {
        val item = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        return runCatching {
            JSON.parseObject(item?.scenePage).getString("track_id")
        }.getOrDefault("")
    }

    private fun getReportData(container: PlayerContainer?): CommonData.ReportData? =
        (container?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData

    /**
     * Session id of the main VideoPlayerService implementation, which the extras classes send as
     * feed_session. The result is null when the service or its main implementation is missing.
     */
    private fun getPlaySceneName(container: PlayerContainer?): String? =
        (container?.playerServiceManager?.getService<VideoPlayerService>(VideoPlayerService::class.java))?.getMainImpl()?.autoPlaySessionId

    companion object
}
