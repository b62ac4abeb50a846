/*
 * Builds analytics click events for interactions started from the TV assistant. createSnapshot
 * reads common parameters from the player in the visible (or else top) activity, then overrides
 * the content fields with the target. It also stamps server time and the assistant session id.
 * Each public report function passes that snapshot and the interaction result to reportClick.
 * reportClick copies the map, adds source, result, failure and coin fields, and sends the event
 * through NeuronReportHelper.
 */
package com.galrator.tv.yst.tvassistant

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.tvassistant.TvAssistantCommand
import com.galrator.tv.yst.interaction.ContentRef
import com.galrator.tv.yst.interaction.ContentType
import com.galrator.tv.yst.interaction.InteractionResult
import com.galrator.tv.yst.player.facade.PlayerGetter
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.util.AutoPlayUtils
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * TV 助手路径下的埋点上报。
 */
object TvAssistantReporter {

    /**
     * A base shared by the click reports of one command. reportClick copies commonParams before
     * adding fields, so the same snapshot can feed several events unchanged.
     */
    data class Snapshot(
        val commonParams: Map<String, String>,
        val tvAssistantTraceId: String
    )

    /**
     * 捕获业务埋点公共快照。
     *
     * 视频维度由 [target] 单独覆盖。
     */
    fun createSnapshot(command: TvAssistantCommand, target: ContentRef) = Snapshot(
        commonParams = runCatching {
            val topActivity = ActivityStackManager.getInstance().run {
                visibleActivity ?: topActivity
            }
            /**
             * The player and everything after it may be null when the activity hosts no player. A
             * null container is then handed to getCommonReportMap.
             */
            val player = PlayerGetter.getPlayer(topActivity)
            val playerContainer = player?.getPlayerContainer() as? PlayerContainer
            val currentVideo = playerContainer?.videoPlayDirectorService?.currentVideo
            val autoPlayCard = currentVideo?.extra as? AutoPlayCard
            PlayerReportUtil.getCommonReportMap(playerContainer).apply {
                // A missing card, a missing adExt or a shop flag that is not true all report "0".
                put("is_commodity_button", if (autoPlayCard?.adExt?.shop == true) "1" else "0")
                put(
                    "is_serial_page",
                    if (AutoPlayUtils.isSerial(autoPlayCard?.cardType)) "1" else "0"
                )
                // collection_id and playlist_id both carry the card id and are added only for
                // serial cards.
                if (AutoPlayUtils.isSerial(autoPlayCard?.cardType)) {
                    put("collection_id", autoPlayCard?.cardId.toString())
                    put("playlist_id", autoPlayCard?.cardId.toString())
                }
            }.toMap()
        }.getOrDefault(emptyMap()).toMutableMap().apply {
            putContentParams(target)
            put("iso_time", ServerClock.now().toString())
        },
        tvAssistantTraceId = command.tvAssistantSessionId.orEmpty()
    )

    /** 上报“助手一键三联”入口点击。 */
    fun reportTripleLikeClick(snapshot: Snapshot, result: InteractionResult) {
        reportClick(
            eventId = "ott-platform.triplelike.triplelike.0.click",
            snapshot = snapshot,
            result = result,
            actionType = null
        )
    }

    /** 上报点赞动作点击。 */
    fun reportLikeClick(snapshot: Snapshot, isSet: Boolean, result: InteractionResult) {
        reportClick(
            eventId = "ott-platform.play-control.zan.all.click",
            snapshot = snapshot,
            result = result,
            actionType = if (isSet) "1" else "2"
        )
    }

    /** 上报投币动作点击。 */
    fun reportCoinClick(snapshot: Snapshot, coinNumber: Int, result: InteractionResult) {
        reportClick(
            eventId = "ott-platform.play-control.coin.0.click",
            snapshot = snapshot,
            result = result,
            actionType = null,
            coinNumber = coinNumber
        )
    }

    /** 上报收藏动作点击。 */
    fun reportCollectionClick(snapshot: Snapshot, isFavorite: Boolean, result: InteractionResult) {
        reportClick(
            eventId = "ott-platform.play-control.collection.all.click",
            snapshot = snapshot,
            result = result,
            actionType = if (isFavorite) "1" else "2"
        )
    }

    private fun reportClick(
        eventId: String,
        snapshot: Snapshot,
        result: InteractionResult,
        actionType: String?,
        coinNumber: Int? = null
    ) {
        // A failure while building or sending the event is caught here and the event is dropped
        // without reaching the caller.
        runCatching {
            // Every non-Success result, including NeedLogin and NeedUserSelection, is reported as
            // fail.
            val isSuccess = result is InteractionResult.Success
            val failReason = describeResult(result)
            val params = snapshot.commonParams.toMutableMap().apply {
                put("operate_source", "tv_assistant")
                put("tv_assistant_trace_id", snapshot.tvAssistantTraceId)
                if (actionType != null) {
                    put("action_type", actionType)
                }
                // Only the collection event carries button_type.
                if (eventId == "ott-platform.play-control.collection.all.click") {
                    put("button_type", "1")
                }
                put("result", if (isSuccess) "success" else "fail")
                if (failReason != null) {
                    put("fail_reason", failReason)
                }
                // Coin fields appear only for the coin event, the one caller that passes
                // coinNumber. coin_fail_reason is added only when the result is not Success.
                if (coinNumber != null) {
                    put("coin_type", if (isSuccess) "1" else "0")
                    put("coin_number", coinNumber.toString())
                    if (!isSuccess) {
                        put("coin_fail_reason", coinFailCode(result))
                    }
                }
            }
            // position_type is set on the event only for like and collection clicks.
            NeuronReportHelper.reportClick(eventId, params) {
                if (eventId == "ott-platform.play-control.zan.all.click" ||
                    eventId == "ott-platform.play-control.collection.all.click"
                ) {
                    it.setParam("position_type", true)
                }
            }
        }
    }

    /**
     * 将目标课程维度覆盖到公共快照里。
     */
    private fun MutableMap<String, String>.putContentParams(ref: ContentRef) {
        put("avid", ref.avid.toString())
        put("cid", ref.cid.toString())
        // seasonid and epid are reset first so values from the playing video never stay on a
        // different target. They are set again only for OGV or CLASS with positive ids. For
        // example, an OGV ref with seasonId 12 and epId 0 reports seasonid=12 and epid=0.
        remove("seasonid")
        put("epid", "0")
        when (ref.contentType) {
            ContentType.OGV, ContentType.CLASS -> {
                if (ref.seasonId > 0) put("seasonid", ref.seasonId.toString())
                if (ref.epId > 0) put("epid", ref.epId.toString())
            }
            else -> Unit
        }
        val contentTypeCode = when (ref.contentType) {
            ContentType.UGC -> "1"
            ContentType.OGV -> "2"
            ContentType.CLASS -> "4"
            ContentType.LIVE -> "5"
            ContentType.UNKNOWN -> null
        }
        // UNKNOWN removes vider_type instead of leaving whatever value the player map supplied.
        if (contentTypeCode == null) remove("vider_type") else put("vider_type", contentTypeCode)
    }

    /**
     * 将三联交互结果压平成助手埋点里的失败原因文案。
     */
    private fun describeResult(result: InteractionResult): String? = when (result) {
        is InteractionResult.Success -> null
        // A Failed result whose error has no message gives an empty string, which reportClick
        // still puts as fail_reason.
        InteractionResult.NeedLogin -> "need_login"
        is InteractionResult.NeedUserSelection -> result.hint
        is InteractionResult.Rejected -> result.reason
        is InteractionResult.Failed -> result.error.message.orEmpty()
    }

    /**
     * Login maps to 3, coin_balance_insufficient to 1 and coin_limit_reached to 2. Any other
     * failure gives an empty string, which is still put as coin_fail_reason.
     */
    private fun coinFailCode(result: InteractionResult): String = when {
        result == InteractionResult.NeedLogin -> "3"
        result is InteractionResult.Rejected && result.reason == "coin_balance_insufficient" -> "1"
        result is InteractionResult.Rejected && result.reason == "coin_limit_reached" -> "2"
        else -> ""
    }
}
