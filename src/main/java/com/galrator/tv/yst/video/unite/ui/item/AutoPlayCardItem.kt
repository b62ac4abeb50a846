/*
 * Handles a card picked in the autoplay control panel. onAutoPlayCard hides the control overlay,
 * applies the card's saved watch progress, then either replays an episode from the host's list
 * through playEpCard or hands the card to the player director by card type through
 * dispatchCardSelect or dispatchTopicCard. Every handled click is then reported through
 * reportCardClick, plus an end-page click built by buildEndPageParams when autoPlayEnabled is set.
 * The reported flag is shared across clicks and changes the show_type of later reports.
 * newStyleForbidden is set from outside, forwarded with each detail card selection and returned by
 * forbidNewStyle.
 */
package com.galrator.tv.yst.video.unite.ui.item

import app.core.AutoPlayCallback
import app.core.PlayControlReporter
import app.core.RecommendItem
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.perf.IPlayerStyleController
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.datasource.AutoPlayDataSource
import com.galrator.tv.yst.video.other.AutoPlayExitHelper
import com.galrator.tv.yst.video.unite.ui.ModuleDataStore
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.IChannelReturnConfig
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * 卡片点击时的播放切换与上报逻辑
 */
class AutoPlayCardItem(private val playerHost: RecommendItem?, private var autoPlayEnabled: Boolean = false, private val cardCallback: ModuleDataStore? = null) : AutoPlayCallback, IPlayerStyleController{

    /**
     * False until the first reportCardClick finishes; while false, show_type is "3" or "2" instead
     * of the auto-play value "1"/"0". Nothing shown here resets it.
     */
    private var reported: Boolean = false
    /**
     * Passed into every dispatchDetailCardSelect call and returned by forbidNewStyle; only
     * setNewStyleForbidden changes it.
     */
    private var newStyleForbidden: Boolean = false
    
    companion object

    /**
     * Derives the id and cardId sent to the director from the list type, then picks a
     * dispatchDetailCardSelect call by source: source "9" adds the ugc season extra fields, and
     * every other source sends nulls for them and appends projExtra as the item id.
     */
    private fun dispatchCardSelect(
        source: String,
        container: PlayerContainer?,
        card: AutoPlayCard,
        listType: Int?,
    ) {
        val id: Long
        val cardId: String
        when (listType) {
            // For list type 10, cardId is the jumpId of the first serial-type jump, and it stays
            // "0" when jumps is null or none of them is serial.
            10 -> {//多内容上报jumpId (合集)
                id = card.cardId
                var jumpId: Long = 0
                card.jumps?.firstOrNull { it.isSerialJumpType() }?.let { jump ->
                    jumpId = jump.jumpId
                }
                cardId = jumpId.toString()
            }

            // List type 9 sends the card's own id both as id and as cardId.
            9 -> {
                id = card.cardId
                cardId = card.cardId.toString()
            }

            else -> {//其他上报cnt播放列表的第一项
                // id is the videoId of the first cid in the autoplay list; an empty or null list,
                // or a null first videoId, gives 0.
                id = if ((card.autoPlay?.cidList?.size ?: 0) > 0) {
                    card.autoPlay?.cidList?.getOrNull(0)?.videoId ?: 0
                } else {
                    0
                }
                cardId = card.cardId.toString()
            }
        }
        val itemId = card.projExtra

        // Source "9" only comes from onAutoPlayCard when the card type is 9.
        if(source == "9"){
            container?.videoPlayDirectorService?.dispatchDetailCardSelect(
                source,
                cardId,
                id,
                null,
                listType,
                card.perfParams,
                newStyleForbidden,
                card.ugcSeasonExtra?.type,
                card.ugcSeasonExtra?.bizId,
                card.ugcSeasonExtra?.oid,
                autoPlayEnabled)
        }else{
            container?.videoPlayDirectorService?.dispatchDetailCardSelect(
                source,
                cardId,
                id,
                null,
                listType,
                card.perfParams,
                newStyleForbidden,
                null,
                null,
                null,
                autoPlayEnabled,
                itemId)
        }
    }

    /**
     * Reads the playable params at index from the data source's available list, null when the
     * index is out of range or the entry is not TvPlayableParams. With an episode list on the
     * current card it emits the switch event, stores perf params, plays the index and marks the
     * selection true; otherwise it only marks it false and emits the event, without calling play.
     */
    private fun playEpCard(index: Int, container: PlayerContainer?, params: BusinessPerfParams?) {
        val director = container?.videoPlayDirectorService ?: return
        val video = director.currentVideo?.extra
        val dataSource = director.playerDataSource
        val videoList = dataSource?.availableVideoItemList
        val playableParam: TvPlayableParams? =
            if (videoList != null && index < videoList.size) videoList[index] as? TvPlayableParams else null
        if (video is AutoPlayCard && hasEpisodeList(video)) {
            // On a null receiver, toString gives the string "null", so missing params send "null"
            // for the card, ep and av ids.
            director.playerEventBus?.dispatchEvent(
                BaseV2ExtraEvent.EVENT_EPISODE_SWITCH,
                index,
                2,
                playableParam?.cardId.toString(),
                playableParam?.epId.toString(),
                playableParam?.avid.toString())
            // Perf params are attached only for a CommonPlayerDataSource whose reportData is
            // non-null.
            director.playerDataSource?.let {
                if (it is CommonPlayerDataSource) {
                    val mReportData = it.reportData
                    mReportData?.perfParams = params
                }
            }
            // Both perf nodes start before and end after director.play(0, index), so they time
            // that call.
            params?.goPlayNode?.start()
            params?.playerControllerPlayNode?.start()
            director.play(0, index)
            params?.goPlayNode?.end()
            params?.playerControllerPlayNode?.end()
            director.dispatchEpCardSelect(index, true)
        } else {
            director.dispatchEpCardSelect(index, false)
            director.playerEventBus?.dispatchEvent(
                BaseV2ExtraEvent.EVENT_EPISODE_SWITCH,
                index,
                2,
                playableParam?.cardId.toString(),
                playableParam?.epId.toString(),
                playableParam?.avid.toString())
        }
    }

    /**
     * Topic cards send only the first jump's jumpId; nothing is dispatched when jumps is null or
     * empty.
     */
    private fun dispatchTopicCard(container: PlayerContainer?, card: AutoPlayCard) {
        if (!card.jumps.isNullOrEmpty()) {
            val jumpId: Long = card.jumps!![0].jumpId
            container?.videoPlayDirectorService?.dispatchTopicCardSelect(jumpId.toString())
        }
    }

    /**
     * Maps the clicked position in play.listCards to an index in the host card's cidList by
     * matching the clicked card's first videoId. Example: first videoId 42 with cidList videoIds
     * [7, 42, 9] returns 1. Returns 0 when play or the host card is missing, index is out of
     * range, currentId is null or no entry matches.
     */
    private fun findCardIndex(play: Play?, index: Int, item: RecommendItem?): Int {
        if (play == null) return 0
        val card = item?.card ?: return 0
        var nextIndex = 0
        if (index in 0 until (play.listCards?.size ?: 0)) {
            val currentCard = play.listCards?.get(index)
            val currentId =
                currentCard?.autoPlay?.cidList?.firstOrNull()?.videoId
            // A null cidList returns 0 at once, skipping the search.
            val cidList: List<Cid> = card.autoPlay?.cidList ?: return 0
            for (i in cidList.indices) {
                val item1 = cidList[i]
                if (currentId != null) {
                    if (item1.videoId == currentId) {
                        nextIndex = i
                        break
                    }
                }
            }
        }
        return nextIndex
    }

    /**
     * Builds end-page click parameters: the *_from fields and spmid describe the playable params
     * now playing, while location, card_type and card_id describe the clicked card; missing values
     * become empty strings.
     */
    private fun buildEndPageParams(index: Int, card: AutoPlayCard?): Map<String, String> {
        val container = playerHost?.getPlayerContainer()
        val currentCard = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        var blockParams: TvPlayableParams? = null
        val director = container?.videoPlayDirectorService
        if (director != null) {
            // require logs and then throws IllegalArgumentException if TvPlayableParams does not
            // directly extend Video.PlayableParams; the check only runs when a director exists.
            require(TvPlayableParams::class.java.superclass == Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                "current param is not Video.PlayableParams"
            }
            blockParams = director.currentPlayableParamsV2 as? TvPlayableParams
        }
        val cardType = currentCard?.cardType
        // location is one-based, so index 0 is sent as "1"; palylist_id carries the current card's
        // id only when that card is serial.
        return mutableMapOf(
            "avid_from" to (blockParams?.avid?.toString() ?: ""),
            "roomid_from" to (blockParams?.roomId?.toString() ?: ""),
            "cid_from" to (blockParams?.cid?.toString() ?: ""),
            "seasonid_from" to (blockParams?.seasonId ?: ""),
            "epid_from" to (blockParams?.epId?.toString() ?: ""),
            "palylist_id_from" to (blockParams?.epId?.toString() ?: ""),
            "palylist_id" to (if (AutoPlayUtils.isSerial(cardType)) (currentCard?.cardId?.toString() ?: "") else ""),
            "vider_type_from" to (blockParams?.cardType?.toString() ?: ""),
            "from_spmid" to (blockParams?.fromSpmid ?: ""),
            "spmid" to (blockParams?.spmid ?: ""),
            "location" to (index + 1).toString(),
            "card_type" to (card?.cardType?.toString() ?: ""),
            "card_id" to (card?.cardId?.toString() ?: ""),
            "is_button" to "0"
        )
    }

    /**
     * True when any play list entry has list type 1, 7, 8 or 9; a null play list gives false.
     */
    private fun hasEpisodeList(card: AutoPlayCard): Boolean {
        return card.playList?.any {
            it.listType in listOf(1, 7, 8, 9)
        } ?: false
    }

    /**
     * A null play gives false, because null is not among the listed types.
     */
    private fun isEpisodeListPlay(play: Play?): Boolean {
        return play?.listType in listOf(1, 7, 8, 9)
    }

    /**
     * True only for an OGV card whose list type equals epType.
     */
    private fun isSameOgvGroup(listType: Int?, epType: Int?, card: AutoPlayCard): Boolean {
        return AutoPlayUtils.isOGV(card.cardType) && listType == epType
    }

    /**
     * Returns whether the host's list is an episode list, except for an OGV card with a set epType
     * (neither null nor -1) that differs from listType, which gives false. Example: OGV card,
     * epType 2, listType 1 gives false; a UGC card always follows the list check.
     */
    private fun shouldShowEpCard(epType: Int?, listType: Int?, card: AutoPlayCard): Boolean = when {
        epType == null || epType == -1 -> isEpisodeListPlay(playerHost?.getListData())
        isSameOgvGroup(listType, epType, card) -> isEpisodeListPlay(playerHost?.getListData())
        !AutoPlayUtils.isOGV(card.cardType) -> isEpisodeListPlay(playerHost?.getListData())
        else -> false
    }

    /**
     * 播控面板卡片点击上报（NeuronReportHelper）
     * - show_type: 3=首次点击且为连续自动播放, 2=首次点击且非连续自动播放, 之后按 isAutoPlay 传 1/0
     * - module_style: 1=未开启跨端播控, 2=开启跨端播控
     */
    private fun reportCardClick(card: AutoPlayCard, isAutoPlay: Boolean, container: PlayerContainer?, playSceneModule: String) {
        val play = playerHost?.getListData()
        // The first matching branch wins, so the ep-type and ugc season checks take priority over
        // the numeric list types.
        val menu = when {
            play?.isEpType() == true -> "1"
            play?.isUgcSeasonType == true -> "3"
            play?.listType == 9 -> "4"
            play?.listType == 8 -> "5"
            play?.isRecommendType() == true -> "6"
            play?.listType == 7 -> "8"
            play?.listType == 10 -> "10"
            else -> ""
        }
        val type = when {
            AutoPlayUtils.isUGC(card.cardType) -> "ugc"
            AutoPlayUtils.isOGV(card.cardType) -> "pgc"
            else -> ""
        }
        val isSerialOrBangumi = container?.let { AutoPlayExitHelper.isAutoPlaySerialOrBangumi(it) } ?: false
        // Before the first report the value depends only on isSerialOrBangumi; afterwards
        // isAutoPlay chooses "1" or "0".
        val show_type = when {
            isSerialOrBangumi && !reported -> "3"
            !reported && !isSerialOrBangumi -> "2"
            isAutoPlay -> "1"
            else -> "0"
        }
        val module_style = if (!PlayControl186Config.ogvUseCrossControl) "1" else "2"
        val listType = play?.listType
        val groupId = play?.groupId
        // Falls back to the raw listType when mapModuleType returns null; if both are null the
        // sent value is the string "null".
        val module_type = PlayControlReporter.mapModuleType(listType, groupId, container, cardCallback?.needsPagingForCurrent() ?: false)
            ?: run { play?.listType  }

        // Same mapping without the fallback; a null result skips the panel reports below.
        val panel_type = PlayControlReporter.mapModuleType(listType, groupId, container, cardCallback?.needsPagingForCurrent() ?: false)

        val params = mutableMapOf<String, String>(
            "menu" to menu,
            "type" to type,
            "id" to card.cardId.toString(),
            "show_type" to show_type,
            "module_style" to module_style,
            "module_type" to module_type.toString()
        )
        val params2 = container?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        // is_serial_page and spmid are added only when the current params are TvPlayableParams;
        // serial ones also carry collection_id.
        if (params2 != null) {
            if (AutoPlayUtils.isSerial(params2.cardType)) {
                params["is_serial_page"] = "1"
                params["collection_id"] = params2.cardId.toString()
            }
            else params += "is_serial_page" to "0"
            params += "spmid" to params2.spmid.toString()
        }
        PlayControlReporter.appendPlayControlParams(params, container)
        //点击上报带上推广广测字段
        val currentCard = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        EffectAdReportHelper.appendEffectAdParams(params, currentCard, true, true)
        NeuronReportHelper.reportClick("ott-platform.play-control.content.0.click", params)

        // Panel types 101 to 106 send an extra episode-panel click, and type 105 also sends a
        // recommend click.
        if (panel_type != null && panel_type in 101..106) {
            val panelParams = mutableMapOf<String, String>(
                "module_type" to panel_type.toString(),
                "play_control_version" to PlayControlReporter.getPlayControlVersion(container).toString(),
                "avid" to card.cardId.toString(),
                "trackid" to (card.internalTrackId ?: "")
            )
            NeuronReportHelper.reportClick("ott-platform.play-control.episode-panel.0.click",  panelParams)

            if (panel_type == 105) {
                val playableParams = container?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                //是否为ugc
                val source5 = if (playableParams?.isUgc == true) {
                    "7_${playableParams.avid}_${playableParams.cid}"  // UGC格式
                } else {
                    "2_${playableParams?.seasonId ?: ""}_${playableParams?.epId ?: ""}"  // OGV/番剧格式
                }
                val panelParams = mutableMapOf<String, String>(
                    "play_control_version" to PlayControlReporter.getPlayControlVersion(container).toString(),
                    "trackid" to (card.internalTrackId ?: ""),
                    "avid" to card.cardId.toString(),
                    "card_type" to card.cardType.toString(),
                    "source" to source5,
                    "from_spmid" to (playableParams?.fromSpmid ?: ""),
                    "spmid" to (playableParams?.spmid ?: "")
                )
                NeuronReportHelper.reportClick("ott-platform.play-control.bv-recommend.0.click",  panelParams)
            }
        }


        // Set after this click's reports are sent, so this click still used the first-click
        // show_type.
        reported = true
        // In child mode an extra card-level click is sent, only when buildTrackParams returns a
        // map; that map is filled in place.
        if(BiliConfig.isChildMode()){
            
            cardCallback?.buildTrackParams(playSceneModule)?.let {
                it["play_scene_card"] = card.playSceneCard ?: ""
                BLog.i("TransitionHandler", " from channel is: " + IChannelReturnConfig.get()?.mIsFromChannelNew)
                it["is_channel_entry"] = if (IChannelReturnConfig.get()?.mIsFromChannelNew == true) "1" else "0"
                it["avid"] = params2?.avid?.toString() ?: ""
                it["card_type"] = card.cardType.toString()
                it["from_avid"] = params2?.fromAvid ?: ""
                // Home mode storage 1 maps to "default", 5 to "kid", and any other value to
                // "family".
                it["mode"] = when (BiliConfig.getHomeModeStorage()) {
                    1 -> "default"
                    5 -> "kid"
                    else -> "family"
                }
                //点击上报带上推广广测字段
                EffectAdReportHelper.appendEffectAdParams(it, currentCard, true, true)
                NeuronReportHelper.reportClick("ott-platform.play-control.card.all.click", it)
            }
        }
    }

    /**
     * Callback for a picked card. Order: hide the overlay, stop early when skipProgress is set
     * (nothing is dispatched or reported), apply progress, handle a blank card, dispatch an
     * episode or the card type, then report.
     */
    override fun onAutoPlayCard(
        item: AutoPlayCard,
        index: Int,
        skipProgress: Boolean,
        listType: Int?,
        epType: Int?,
        isRecommend: Boolean,
        playSceneModule: String,
        skipEpCard: Boolean,
    ) {
        val container = playerHost?.getPlayerContainer()
        // Hiding is enabled before hide is called.
        container?.controlContainerService.apply {
            this?.setHideEnable(true)
            this?.hide()
        }
        if (skipProgress) return
        // The progress is truncated to an Int and scaled by 1000; a progress of 90 becomes 90000,
        // and 0 or a missing value skips the update.
        val progress = (item.watchProgress?.progress?.toInt() ?: 0) * 1000
        if (progress > 0) {
            container?.videoPlayDirectorService?.currentVideo?.setProgress(progress)
            // The data source copy is updated only for an AutoPlayDataSource.
            container?.videoPlayDirectorService?.playerDataSource.apply {
                if (this != null && this is AutoPlayDataSource) {
                        updateProgress(progress)
                }
            }
        }
        // A blank card type opens the half-screen jump activity with request code 1010 and the
        // current playable ids, then reports a misscard click; there is no return, so the dispatch
        // below still runs.
        if (AutoPlayUtils.isBlank(item.cardType)) {
            var blockParams: TvPlayableParams? = null
            val director = container?.videoPlayDirectorService
            if (director != null) {
                require(TvPlayableParams::class.java.superclass == Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                    "current param is not Video.PlayableParams"
                }
                blockParams = director.currentPlayableParamsV2 as? TvPlayableParams
            }

            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/half_screen_jump_phone_activity"))
                    .extras {
                        put("card_id", item.cardId.toString())
                        put("avid", blockParams?.avid?.toString() ?: "")
                        put("cid", blockParams?.cid?.toString() ?: "")
                        put("seasonid", blockParams?.seasonId ?: "")
                        put("epid", blockParams?.epId?.toString() ?: "")
                        put("is_charging", ((item.chargingExt?.thisIsChargingVideo == true)||item.chargingExt!=null).toString())
                    }.requestCode(1010).build(), container?.context)
            val map =  hashMapOf(
                "avid" to (blockParams?.avid?.toString() ?: ""),
                "cid" to (blockParams?.cid?.toString() ?: ""),
                "seasonid" to (blockParams?.seasonId ?: ""),
                "epid" to (blockParams?.epId?.toString() ?: ""),
            )
            NeuronReportHelper.reportClick("ott-platform.ott-detail.group.misscard.click", map)
        }
        // With the new projection mode epType is read from the current playable params instead of
        // the argument; a null result is treated like -1 by shouldShowEpCard.
        val targetEpType: Int? = if (TvUtils.isProjectionNew()) {
            container?.videoPlayDirectorService?.let { director ->
                require(TvPlayableParams::class.java.superclass == Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                    "current param is not Video.PlayableParams"
                }
                (director.currentPlayableParamsV2 as? TvPlayableParams)?.epType
            }
        } else {
            epType
        }
        // skipEpCard forces dispatch by card type even for episode lists.
        if (!skipEpCard && shouldShowEpCard(targetEpType, listType, item)) {
            val epCardIndex = findCardIndex(playerHost?.getListData(), index, playerHost)
            // 如果列表是一个ep列表 则播放选集的ep
            playEpCard(epCardIndex, container, item.perfParams)
        } else {
            // The first matching type wins; a card type matching none dispatches nothing but is
            // still reported.
            when {
                AutoPlayUtils.isUGC(item.cardType) -> {
                    dispatchCardSelect("1", container, item, listType)
                }

                AutoPlayUtils.isOGV(item.cardType) -> {
                    dispatchCardSelect("2", container, item, listType)
                }

                // Live cards use source "15" when the card type is 15, otherwise "4".
                AutoPlayUtils.isLive(item.cardType) -> {
                    dispatchCardSelect(
                        if (item.cardType == 15) "15" else "4",
                        container, item, listType
                    )
                }

                AutoPlayUtils.isTopic(item.cardType) -> {
                    dispatchTopicCard(container, item)
                }

                AutoPlayUtils.isSerial(item.cardType) -> {
                    dispatchCardSelect("17", container, item, listType)
                }

                item.cardType == 9 -> {
                    dispatchCardSelect("9", container, item, listType)
                }
            }
        }
        //上报播控面板
        reportCardClick(item,isRecommend, container, playSceneModule)
        // The end-page click is only reported when the item was built with auto play enabled.
        if(autoPlayEnabled){
            val params = buildEndPageParams(index, item)
            // 上报选中的推荐卡片
            NeuronReportHelper.reportClick("ott-screencast.endpage.endpage.all.click", params)
        }
    }

    /**
     * Lets the player style code ask whether the new style is forbidden for this card item.
     */
    override fun forbidNewStyle(): Boolean {
        return newStyleForbidden
    }



    /**
     * Takes effect on the next card selection, since each dispatch reads the field when it runs.
     */
    fun setNewStyleForbidden(enabled: Boolean) {
        newStyleForbidden = enabled
    }
}
