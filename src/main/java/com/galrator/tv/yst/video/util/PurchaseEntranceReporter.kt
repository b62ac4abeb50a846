/*
 * Builds and sends analytics events for the purchase entrance on the player's top group, and for
 * its corner tag, the top bar popup, the marketing card and the index button. Each method reads
 * state from the wrapped TopGroupWidget when it is called: the data source's report data, the
 * current video's AutoPlayCard extra, and the playable params. Missing values mostly become empty
 * strings. Exposure goes through dispatchPurchaseEntrance and click goes through
 * launchDispatchPurchaseEntrance; both choose between the resident-entrance and
 * monolithic-purchase reports by the current episode's buy button type. The class keeps no mutable
 * state, so the calls need no set order.
 */
package com.galrator.tv.yst.video.util

import androidx.fragment.app.FragmentActivity
import app.core.PlayControlReporter
import app.core.PlayerReporter
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ui.unite.SuperOrderBuyHelper
import com.galrator.tv.yst.video.ui.unite.TopGroupWidget
import com.vallevan.lib.tribe.IChannelReturnConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holds only the widget, whose player container and params are read again on every report, so each
 * event reflects the video shown at that moment.
 */
class PurchaseEntranceReporter(private val widget: TopGroupWidget) {

    /**
     * PGC buy button types that send the non-special case to the resident report with button_type
     * 2 instead of the monolithic purchase report.
     */
    private val purchaseButtonTypes = intArrayOf(1, 4)

    //私有的

    private fun reportPurchaseClick(internalTrackId: String){
        // The safe cast yields null for any data source other than CommonPlayerDataSource, and
        // then spmid and from_spmid are sent as empty strings.
        val dataSource =
            widget.mPlayerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val report = dataSource?.reportData

        val playerContainer = widget.mPlayerContainer
        val extra =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard

        val tvPlayableParams = widget.mTvPlayableParams
        val eventParams = hashMapOf<String, String>(
            "spmid" to report?.spmid.orEmpty(),
            "from_spmid" to report?.fromSpmid.orEmpty(),
            "avid" to (tvPlayableParams?.avid?.toString() ?: ""),
            "cid" to (tvPlayableParams?.cid?.toString() ?: ""),
            "season_id" to (tvPlayableParams?.seasonId ?: ""),
            "epid" to (tvPlayableParams?.epId?.toString() ?: "")
        )

        // A page that is both serial and classroom gets both keys, each holding the same card id.
        if (widget.isSerialPage()) {
            eventParams["collection_id"] = extra?.cardId?.toString() ?: ""
        }
        if (widget.isClassroom()) {
            eventParams["classroom_id"] = extra?.cardId?.toString() ?: ""
        }
        // Set after the shared fields so the caller's track id is always present; dispatch passes
        // "" when it has none.
        eventParams["internal_track_id"] = internalTrackId
        NeuronReportHelper.reportClick(
            "ott-platform.play-control.monolithic-purchase-resident-entrance.0.click",
            eventParams
        )
        // The map is reused, so this second click carries every field of the first click plus
        // video_type when one applies.
        val tvVideoType = "ott-platform.play-control.purchase-tvodvip-resident-entrance.0.click"

        // A class card gets "2" and an OGV card gets "1"; any other card type, or a null extra,
        // leaves video_type out.
        if (AutoPlayUtils.isClass(extra?.cardType)) {
            eventParams["video_type"] = "2"
        } else if (AutoPlayUtils.isOGV(extra?.cardType)) {
            eventParams["video_type"] = "1"
        }
        NeuronReportHelper.reportClick(tvVideoType, eventParams)
    }

    /**
     * Sends the same fields as the monolithic click, but as a single exposure event with no second
     * video-typed event.
     */
    private fun reportPurchaseExposure(internalTrackId : String) {
        val dataSource =
            widget.mPlayerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val report = dataSource?.reportData

        val playerContainer = widget.mPlayerContainer
        val extra =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard

        val tvPlayableParams = widget.mTvPlayableParams
        val eventParams = hashMapOf<String, String>(
            "spmid" to report?.spmid.orEmpty(),
            "from_spmid" to report?.fromSpmid.orEmpty(),
            "avid" to (tvPlayableParams?.avid?.toString() ?: ""),
            "cid" to (tvPlayableParams?.cid?.toString() ?: ""),
            "season_id" to (tvPlayableParams?.seasonId ?: ""),
            "epid" to (tvPlayableParams?.epId?.toString() ?: "")
        )

        if (widget.isSerialPage()) {
            eventParams["collection_id"] = extra?.cardId?.toString() ?: ""
        }
        if (widget.isClassroom()) {
            eventParams["classroom_id"] = extra?.cardId?.toString() ?: ""
        }
        eventParams["internal_track_id"] = internalTrackId
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.monolithic-purchase-resident-entrance.0.show",
            eventParams
        )
    }


    /**
     * Needs widget.context to be a FragmentActivity for the region id lookup, or the cast throws.
     */
    private fun reportResidentClick(buttonType: Int) {//常驻入口
        val playerContainer = widget.mPlayerContainer
        val dataSource =
            playerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val report = dataSource?.reportData
        val tvPlayableParams = widget.mTvPlayableParams
        val fromPage = tvPlayableParams?.fromPage?.toString()
        // A null fromPage also gives 2; for example, fromPage 11 gives is_main_recommend "1".
        val mainRecommend = if (fromPage == "11") 1 else 2
        // UGC is checked first, so UGC content sends avid. Content that is neither UGC nor PGC
        // gets "", which leaves content_id out below, and PGC content sends seasonId.
        val contentId = when {
            widget.isUgcContent() -> widget.mTvPlayableParams?.avid?.toString()
            !widget.isPgcContent() -> ""
            else -> widget.mTvPlayableParams?.seasonId
        }
        val regionId =
            LogParamsViewModel.get(widget.context as FragmentActivity).regionId.value.orEmpty()
        val extra =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val params = hashMapOf<String, String>(
            "spmid" to report?.spmid.orEmpty(),
            "from_spmid" to report?.fromSpmid.orEmpty(),
            "enter_type" to (tvPlayableParams?.enterType?.toString() ?: ""),
            "is_main_recommend" to mainRecommend.toString(),
            "regionid" to regionId,
            "avid" to (tvPlayableParams?.avid?.toString() ?: ""),
            "cid" to (tvPlayableParams?.cid?.toString() ?: ""),
            "season_id" to (tvPlayableParams?.seasonId ?: ""),
            "epid" to (tvPlayableParams?.epId?.toString() ?: ""),
            "button_type" to buttonType.toString(),
            "login_status" to if (BiliAccount.get(FoundationAlias.fapp).isLogin) "1" else "2",
            "user_type" to if (SuperOrderBuyHelper.isTvOrGuestVip()) "1" else "0"
        )
        if (!contentId.isNullOrEmpty()) {
            params["content_id"] = contentId
        }

        if (widget.isSerialPage()) {
            params["is_serial_page"] = "1"
            params["collection_id"] = extra?.cardId?.toString() ?: ""
        } else {
            params["is_serial_page"] = "0"
        }

        // A null config counts as not coming from a channel and sends "0".
        val channelReturnConfig = IChannelReturnConfig.get()
        if (channelReturnConfig?.mIsFromChannelNew == true) {
            params["is_channel_entry"] = "1"
        } else {
            params["is_channel_entry"] = "0"
        }

        // The same episode lookup that dispatch uses to pick the report path, so the fields below
        // match the chosen button.
        val playerEpInfo =
            AutoPlayUtils.getCurrentEpInfo(tvPlayableParams?.epId,
                extra?.autoPlay)

        //params中已有非空的section_type时保留，否则取当前ep的配置
        if (params["section_type"] != null) {
            // Keeps a section_type already in the map when it is non-empty and otherwise takes it
            // from the current episode. A null episode info turns into the string "null" through
            // toString on a nullable value.
            if (params["section_type"].isNullOrEmpty()) {
                params["section_type"] = playerEpInfo?.sectionType.toString()
            }
        } else {
            params["section_type"] = playerEpInfo?.sectionType.toString()
        }

        // Same keep-or-fill rule as section_type, applied to watch_right.
        if (params["watch_right"] != null) {
            if (params["watch_right"].isNullOrEmpty()) {
                params["watch_right"] = playerEpInfo?.watchRight.toString()
            }
        } else {
            params["watch_right"] = playerEpInfo?.watchRight.toString()
        }

        // is_preview is added only when the extra is an AutoPlayCard and isPreview returns
        // non-null.
        extra?.isPreview()?.let {
            params["is_preview"] = it
        }

        // For serial pages the trailing block calls setParam with collection_id and false on the
        // report builder.
        NeuronReportHelper.reportClick(
            "ott-platform.play-control.purchase-resident-entrance.0.click",
            params
        ) {
            if (widget.isSerialPage()) {
                setParam("collection_id", false)
            }
        }
    }

    /**
     * Unlike the click, this omits spmid, from_spmid, enter_type, is_main_recommend,
     * is_channel_entry and the episode fields, and it sends through PlayerReporter with the player
     * container.
     */
    private fun reportResidentExposure(buttonType: Int) {//常驻入口
        val playerContainer = widget.mPlayerContainer
        val dataSource =
            playerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val report = dataSource?.reportData
        val tvPlayableParams = widget.mTvPlayableParams
        val fromPage = tvPlayableParams?.fromPage?.toString()
        val mainRecommend = if (fromPage == "11") 1 else 2
        val contentId = when {
            widget.isUgcContent() -> widget.mTvPlayableParams?.avid?.toString()
            !widget.isPgcContent() -> ""
            else -> widget.mTvPlayableParams?.seasonId
        }
        val regionId =
            LogParamsViewModel.get(widget.context as FragmentActivity).regionId.value.orEmpty()
        val extra =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val params = hashMapOf<String, String>(
            "regionid" to regionId,
            "avid" to (tvPlayableParams?.avid?.toString() ?: ""),
            "cid" to (tvPlayableParams?.cid?.toString() ?: ""),
            "season_id" to (tvPlayableParams?.seasonId ?: ""),
            "epid" to (tvPlayableParams?.epId?.toString() ?: ""),
            "button_type" to buttonType.toString(),
            "login_status" to if (BiliAccount.get(FoundationAlias.fapp).isLogin) "1" else "2",
            "user_type" to if (SuperOrderBuyHelper.isTvOrGuestVip()) "1" else "0"
        )
        if (!contentId.isNullOrEmpty()) {
            params["content_id"] = contentId
        }
        if (widget.isSerialPage()) {
            params["is_serial_page"] = "1"
            params["collection_id"] = extra?.cardId?.toString() ?: ""
        } else {
            params["is_serial_page"] = "0"
        }

        // mainRecommend and fromPage are worked out above but are not added to this map.
        PlayerReporter.reportEvent(
            "ott-platform.play-control.purchase-resident-entrance.0.show",
            params,
            widget.mPlayerContainer
        )
    }

    //公有的

    /**
     * 按传入的 eventId 上报点击
     */
    fun reportEventClick(eventId: String, customParams: ((HashMap<String, String>)-> Unit)?) {
        // 播放器容器
        val playerContainer = widget.mPlayerContainer
        // Sends a click with the given event id, carrying the playable ids and the card's content
        // type. Season id is sent under the key seasonid, not season_id.
        val dataSource =
            playerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
        val report = dataSource?.reportData
        val extra =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val tvPlayableParams = widget.mTvPlayableParams
        val params = hashMapOf<String, String>(
            "avid" to (tvPlayableParams?.avid?.toString() ?: ""),
            "cid" to (tvPlayableParams?.cid?.toString() ?: ""),
            "seasonid" to (tvPlayableParams?.seasonId ?: ""),
            "epid" to (tvPlayableParams?.epId?.toString() ?: ""),
            "from_spmid" to (report?.fromSpmid ?: ""),
            "spmid" to (report?.spmid ?: "")
        )

        // UGC maps to "1", OGV to "2", serial to "3" with the playlist card id added, and class to
        // "4". Other types get no type key.
        val cardType = extra?.cardType
        if (AutoPlayUtils.isUGC(cardType)) {
            params["vider_type"] = "1"
        } else if (AutoPlayUtils.isOGV(cardType)) {
            params["vider_type"] = "2"
        } else if (AutoPlayUtils.isSerial(cardType)) {
            params["palylist_id"] = extra?.cardId?.toString() ?: ""
            params["vider_type"] = "3"
        } else if (AutoPlayUtils.isClass(cardType)) {
            params["vider_type"] = "4"
        }

        // Runs after the defaults, so the caller can overwrite or remove any of them; a null
        // callback skips this step.
        customParams?.invoke(params)

        // Runs after the caller's callback, so these track params are added last, keyed by the
        // same card type.
        PlayControl186Config.appendTrackParams(params, cardType)

        // 上报
        NeuronReportHelper.reportClick(eventId, params)
    }

    /**
     * Maps the current episode's buy button to an exposure. Type 6 gives button_type 1, and types
     * 8 or 9 give button_type 3. Anything else goes to the PGC buy button check.
     */
    fun dispatchPurchaseEntrance(internalTrackId: String?) {
        val playerContainer = widget.mPlayerContainer
        val extra =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val tvPlayableParams = widget.mTvPlayableParams
        val playerEpInfo = AutoPlayUtils.getCurrentEpInfo(tvPlayableParams?.epId,
            extra?.autoPlay)

        // This reads the buy button from the episode info, while hasPurchaseButtonType reads the
        // one in the card's pgcExt, so the two checks can look at different buttons.
        val buyButton = playerEpInfo?.buyButton
        if (buyButton?.type == 6) {
            reportResidentExposure(1)
            return
        }
        if (buyButton?.type == 8) {
            reportResidentExposure(3)
            return
        }
        if (buyButton?.type == 9) {
            reportResidentExposure(3)
            return
        }

        // Falls through to the monolithic purchase exposure only when the PGC buy button type is
        // not 1 or 4; a null track id is sent as "".
        if (hasPurchaseButtonType()) {
            reportResidentExposure(2)
        } else {
            reportPurchaseExposure(internalTrackId ?: "")
        }
    }

    /**
     * Uses the same branch table as dispatchPurchaseEntrance but sends clicks. Because it runs in
     * a new IO-dispatched scope, the caller returns at once and the widget's state is read when
     * the coroutine runs, not when this is called.
     */
    fun launchDispatchPurchaseEntrance(internalTrackId: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            val playerContainer = widget.mPlayerContainer
            val extra =
                playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            val tvPlayableParams = widget.mTvPlayableParams
            val playerEpInfo =  AutoPlayUtils.getCurrentEpInfo(tvPlayableParams?.epId,
                extra?.autoPlay)

            val buyButton = playerEpInfo?.buyButton
            if (buyButton?.type == 6) {
                reportResidentClick(1)
                // A labelled return leaves only the coroutine body, so only one click is sent per
                // call.
                return@launch
            }
            if (buyButton?.type == 8) {
                reportResidentClick(3)
                return@launch
            }
            if (buyButton?.type == 9) {
                reportResidentClick(3)
                return@launch
            }

            if (hasPurchaseButtonType()) {
                reportResidentClick(2)
            } else {
                reportPurchaseClick(internalTrackId ?: "")
            }
        }
    }

    /**
     * 常驻入口角标曝光上报
     */
    fun reportTagExposure() {
        // Reports only when the resident entrance's cover mark has non-empty text; a missing card
        // or cover mark sends nothing.
        val playerContainer = widget.mPlayerContainer
        val extra =playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val lableText = extra?.operationExt?.buttonCovermark?.text
        val internalLinkId = extra?.operationExt?.buttonCovermark?.internalLinkId
        if (!lableText.isNullOrEmpty() && lableText.isNotEmpty()) {
            NeuronReportHelper.reportExposure(
                "ott-platform.play-control.resident-entrance-tag.0.show",
                widget.buildLinkReportParams(internalLinkId)
            )
        }
    }

    /**
     * 顶部栏营销弹窗曝光上报
     */
    fun reportTopBarExposure() {
        // Reports whenever called, even when the top bar or its link id is null; in that case null
        // goes to buildLinkReportParams.
        val playerContainer = widget.mPlayerContainer
        val extra =playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val topBarInternalLinkId = extra?.operationExt?.topBar?.internalLinkId
        NeuronReportHelper.reportExposure(
            "ott-platform.ott-detail.topbar-marketing-pop.0.show",
            widget.buildLinkReportParams(topBarInternalLinkId)
        )
    }

    /**
     * 营销卡片曝光上报
     */
    fun reportMarketingCardExposure() {
        // Like the top bar exposure, this reports even when the card has no button picture link
        // id.
        val playerContainer = widget.mPlayerContainer
        val extra =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val marketingCardInternalLinkId = extra?.operationExt?.buttonPic?.internalLinkId
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.marketing-card.0.show",
            widget.buildLinkReportParams(marketingCardInternalLinkId)
        )
    }

    /**
     * 入口按钮点击上报
     * @param fromButton 上报的 from_button 值
     */
    fun reportIndexClick(fromButton: String) {
        val params = hashMapOf<String, String>(
            "from_button" to fromButton
        )
        // The player container fills the standard play fields into the map, next to from_button.
        PlayControlReporter.fillPlayReportParams(params, widget.mPlayerContainer)
        NeuronReportHelper.reportClick("ott-platform.play-control.index.0.click", params)
        // Only the button value "2" also sends a play-control click with code "21".
        if (fromButton == "2") {
            PlayControlReporter.reportPlayControlClick("21", widget.mPlayerContainer)
        }
    }

    /**
     * 入口按钮曝光上报
     * @param fromButton 上报的 from_button 值
     */
    fun reportIndexExposure(fromButton: String) {
        val params = hashMapOf<String, String>(
            "from_button" to fromButton
        )
        PlayControlReporter.fillPlayReportParams(params, widget.mPlayerContainer)
        NeuronReportHelper.reportExposure("ott-platform.play-control.index.0.show", params)
    }


    /**
     * A missing card, pgcExt or buy button gives type 0, which is not in the list, so the result
     * is false.
     */
    private fun hasPurchaseButtonType(): Boolean {
        val playerContainer = widget.mPlayerContainer
        val extra =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val type = extra?.pgcExt?.buyButton?.type ?: 0
        return type in purchaseButtonTypes
    }
}
