/*
 * Routes tv-assistant interaction commands (coin, favorite, like, triple, danmaku switch) to the
 * interaction SDK or the remote player controller, and answers each one with an ACK JSON through
 * TvAssistantUplinkImpl. dispatch picks a handler by the cmd string and reports receipt through
 * NeuronReporter. Each SDK-backed handler first looks up IInteractionSdk, replying code -600 if it
 * is absent. It then parses the payload, builds a ContentRef, takes a report snapshot and calls
 * the SDK with a callback. The callback shows a toast, turns the InteractionResult into
 * code/message, adds status fields, sends the ACK and only then reports the click.
 */
package com.galrator.tv.yst.tvassistant

import app.core.NeuronReporter
import app.core.StringEventListener
import app.core.StringRes2
import app.core.StringResIds
import app.core.InteractionToast
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.tvassistant.TvAssistantCommand
import com.galrator.tv.yst.interaction.ContentRef
import com.galrator.tv.yst.interaction.ContentType
import com.galrator.tv.yst.interaction.IInteractionSdk
import com.galrator.tv.yst.interaction.InteractionAction
import com.galrator.tv.yst.interaction.InteractionCallback
import com.galrator.tv.yst.interaction.InteractionResult
import com.galrator.tv.yst.interaction.InteractionResult.Failed
import com.galrator.tv.yst.interaction.InteractionResult.NeedLogin
import com.galrator.tv.yst.interaction.InteractionResult.NeedUserSelection
import com.galrator.tv.yst.interaction.InteractionResult.Rejected
import com.galrator.tv.yst.interaction.InteractionResult.Success
import com.galrator.tv.yst.interaction.InteractionSource
import com.galrator.tv.yst.player.remote.RemoteCommand
import com.galrator.tv.yst.player.remote.RemoteControlRegistry
import tv.danmaku.android.log.BLog

object TvAssistantInteractionBridge {
    private const val TAG = "TvAssistantInteractionBridge"
    /**
     * Values written to the ACK "code" field, where 0 means success; CODE_SDK_UNAVAILABLE is used
     * only by replySdkUnavailable, the rest by buildResponseJson.
     */
    private const val CODE_LOGIN_REQUIRED = -101
    private const val CODE_RESOURCE_ERROR = -400
    private const val CODE_SDK_UNAVAILABLE = -600
    private const val CODE_NEED_USER_SELECTION = -412
    private const val CODE_OPERATION_FAILED = -500

    /**
     * Maps each result variant to a code/message pair; callers then add their own status fields to
     * the returned object. coinMessage is read only for Rejected and wins over the reason-based
     * text, e.g. Rejected("coin_limit_reached") with coinMessage null gives code -400 and the
     * add-coin failure tip.
     */
    private fun buildResponseJson(result: InteractionResult, action: InteractionAction, coinMessage: String?): JSONObject {
        return JSONObject().apply {
            when (result) {
                is Success -> {
                    put("code", 0)
                    put("message", "")
                }
                // NeedLogin is matched by equality rather than by type check, unlike the other
                // branches.
                NeedLogin -> {
                    put("code", CODE_LOGIN_REQUIRED)
                    put("message", loginRequiredMessage(action))
                }
                is NeedUserSelection -> {
                    put("code", CODE_NEED_USER_SELECTION)
                    put("message", result.hint)
                }
                is Rejected -> {
                    put("code", CODE_RESOURCE_ERROR)
                    // The elvis only replaces null, so an empty coinMessage (set by
                    // CoinResultCallback.onError when its data is null) is sent as an empty
                    // message.
                    put("message", coinMessage ?: coinErrorMessage(result.reason))
                }
                is Failed -> {
                    put("code", CODE_OPERATION_FAILED)
                    put("message", resolveErrorMessage(result.error))
                }
            }
        }
    }

    /**
     * Two sentinel messages get special text. For "favorite_batch_failed" the cause's message is
     * used (empty if it has none), and the fallback appears only when there is no cause at all.
     * Any other error sends its raw message, or "" when null.
     */
    private fun resolveErrorMessage(e: Throwable): String {
        return when {
            e.message == "favorite_batch_failed" -> e.cause?.let { it.message.orEmpty() } ?: fallbackMessage()
            e.message == "class_favorite_request_failed" -> fallbackMessage()
            else -> e.message.orEmpty()
        }
    }

    /**
     * TRIPLE has its own login prompt; every other action shares the generic not-logged-in string.
     */
    private fun loginRequiredMessage(action: InteractionAction): String {
        return if (action == InteractionAction.TRIPLE) {
            FoundationAlias.getFapp().getString(StringResIds.tv_assistant_triple_login_required)
        } else {
            FoundationAlias.getFapp().getString(StringRes2.bangumi_not_login)
        }
    }
    private fun handleCoin(command: TvAssistantCommand) {
        val sdk = getInteractionSdk()
        if (sdk == null) {
            replySdkUnavailable(command, "COIN_ACK")
            return
        }
        // Null when the payload is null, empty or not valid JSON; the defaults below then apply.
        val payload = parsePayload(command.payload)
        // count 缺省为 1，并限制在 [1, 2]。
        val rawCount = payload?.getIntValue("count") ?: 1
        // fastjson getIntValue yields 0 for a missing key, so the default of 1 applies only when
        // the payload is null; a payload without "count" gives 0, which coerceIn raises to 1.
        // Likewise 5 becomes 2 and -1 becomes 1.
        val effectiveCount = rawCount.coerceIn(1, 2)
        // with_like 缺省为 false。
        val withLike = payload?.getBooleanValue("with_like") ?: false
        val contentRef = buildContentRef(command)
        val reportSnapshot = TvAssistantReporter.createSnapshot(command, contentRef)
        val toastNotifier = CoinToastNotifier.createCoinToastNotifier(contentRef)
        // One object receives both the SDK result and string events; text delivered to its onError
        // replaces the message of a Rejected result in COIN_ACK.
        val resultCallback = CoinResultCallback(toastNotifier, command, reportSnapshot, effectiveCount)
        // The ACK is not sent here but from CoinResultCallback.onResult.
        sdk.addCoin(contentRef, effectiveCount, withLike, InteractionSource.REMOTE_TV_ASSISTANT, resultCallback)
    }

    /**
     * 收藏命令处理入口。
     *
     * 解析 payload 中的 action（1=收藏，2=取消收藏）、fav_folder_ids、fav_folder_names，
     * 调用 IInteractionSdk.toggleFavorite，并在回调中回传 FAV_ACK。
     * action 非法时直接回传 Rejected 结果。
     */
    private fun handleFavorite(command: TvAssistantCommand) {
        val sdk = getInteractionSdk()
        if (sdk == null) {
            replySdkUnavailable(command, "FAV_ACK")
            return
        }
        val payload = parsePayload(command.payload)
        // getInteger returns null for a missing or null key, which falls into the rejected branch
        // below.
        val action = payload?.getInteger("action")
        val favorite = when (action) { 1 -> true; 2 -> false
            else -> {
                // An invalid action is answered with code -400 and the fallback message (the
                // reason is not "coin_limit_reached"). The SDK is not called, nothing is reported,
                // and the ACK carries no is_fav field.
                val rejected = InteractionResult.Rejected("invalid_favorite_action")
                TvAssistantUplinkImpl.sendReplyAck(command, "FAV_ACK", buildResponseJson(rejected, InteractionAction.FAVORITE, null).toJSONString())
                return
            }
        }
        // child 模式或取消收藏时不传收藏夹 id。
        val childMode = BiliConfig.isChildMode()
        val rawFids = if (childMode || !favorite) emptyList() else parseFolderIds(payload?.getString("fav_folder_ids") 
            ?: "")
        // 仅在只有一个收藏夹时把其名称传给 toast。
        val rawFolderNames = payload?.getString("fav_folder_names")
            ?.split(',')
            ?.map { it.trim() }
            ?: emptyList()
        // Examples: ids "7" with names " a " gives "a"; ids "7" with names "a,b" gives null (more
        // than one name); ids "7,8" with name "a" gives null.
        val singleFolderName: String? = if (rawFids.size == 1) rawFolderNames.singleOrNull()?.takeIf { it.isNotEmpty() } else null
        val contentRef = buildContentRef(command)
        val reportSnapshot = TvAssistantReporter.createSnapshot(command, contentRef)
        // Child mode shows no favorite toast; onFavoriteResult then just skips the toast call.
        val favoriteToastNotifier = if (childMode) null else FavoriteToastNotifier.createFavoriteToast(contentRef, favorite, rawFids.size, singleFolderName)
        sdk.toggleFavorite(contentRef, favorite, rawFids, InteractionSource.REMOTE_TV_ASSISTANT, 
            { result ->
                onFavoriteResult(favoriteToastNotifier, childMode, command, reportSnapshot, favorite, result)
            })
    }

    private fun onFavoriteResult(favoriteToast: FavoriteToastNotifier?, childMode: Boolean, command: TvAssistantCommand, 
            reportSnapshot: TvAssistantReporter.Snapshot, requestedFavorite: Boolean, result: InteractionResult) {
        favoriteToast?.showResultToast(result)
        val json = buildResponseJson(result, InteractionAction.FAVORITE, null)
        // Only a Success carries newStatus; every other result leaves success and newStatus null.
        val success = result as? Success ?: null
        val newStatus = success?.newStatus
        // Without a new status (failure, or Success lacking one) the reply states the opposite of
        // what was requested, i.e. the state the request tried to change.
        json.put("is_fav", newStatus?.favorited ?: !requestedFavorite)
        // child 模式成功时 fav_folder_ids 写 JSON null，其余情况回写逗号分隔的 folder id 列表。
        val folderIdsField = if (childMode && success != null) {
            null
        } else {
            // Non-success results, or a status with no folder list, write an empty string.
            newStatus?.favoriteFolders?.joinToString(",") ?: ""
        }
        json.put("fav_folder_ids", folderIdsField)
        val ackJson = if (childMode && success != null) {
            // SerializerFeature.WriteMapNullValue 强制把 null 字段写成 JSON null（fastjson toJSONString 默认忽略 null）
            JSON.toJSONString(json, SerializerFeature.WriteMapNullValue)
        } else {
            json.toJSONString()
        }
        TvAssistantUplinkImpl.sendReplyAck(command, "FAV_ACK", ackJson)
        // Reporting happens after the ACK so the reply is not delayed by it.
        TvAssistantReporter.reportCollectionClick(reportSnapshot, requestedFavorite, result)
    }

    /**
     * Needs no SDK and always replies code 0, even when no remote controller is registered and the
     * toggle is dropped.
     */
    private fun handleShowDanmaku(command: TvAssistantCommand) {
        val payload = parsePayload(command.payload)
        val state = payload?.getString("switch_state") ?: "on"
        // Any value other than exactly "on" (e.g. "off" or "ON") turns danmaku off, yet the raw
        // string is echoed back in the ACK.
        val on = state == "on"
        val controller = RemoteControlRegistry.current()
        controller?.executeCommand(RemoteCommand.ToggleDanmaku(on))
        val json = JSONObject().apply {
            put("switch_state", state)
            put("code", 0)
            put("message", "")
        }
        TvAssistantUplinkImpl.sendReplyAck(command, "SHOW_DM_ACK", json.toJSONString())
    }

    private fun handleThumbup(command: TvAssistantCommand) {
        val sdk = getInteractionSdk()
        if (sdk == null) {
            replySdkUnavailable(command, "THUMBUP_ACK")
            return
        }
        val contentRef = buildContentRef(command)
        // The default true is used only when the payload cannot be parsed; a parsed payload
        // without "is_thumbup" yields false, i.e. an unlike.
        val thumbUp = readBooleanField(command.payload, "is_thumbup", true)
        val reportSnapshot = TvAssistantReporter.createSnapshot(command, contentRef)
        val likeToast = LikeToast.create(contentRef, thumbUp)
        sdk.toggleLike(contentRef, thumbUp, InteractionSource.REMOTE_TV_ASSISTANT, 
            { result ->
                onThumbupResult(likeToast, command, reportSnapshot, thumbUp, result)
            })
    }

    private fun onThumbupResult(feedback: LikeToast, command: TvAssistantCommand, 
            reportSnapshot: TvAssistantReporter.Snapshot, requested: Boolean, result: InteractionResult) {
        feedback.showLikeToast(result)
        val success = result as? Success ?: null
        val newStatus = success?.newStatus
        val json = buildResponseJson(result, InteractionAction.LIKE, null)
        // Unlike the favorite reply, a missing status falls back to the requested value, not its
        // opposite.
        json.put("is_thumbup", newStatus?.liked ?: requested)
        TvAssistantUplinkImpl.sendReplyAck(command, "THUMBUP_ACK", json.toJSONString())
        TvAssistantReporter.reportLikeClick(reportSnapshot, requested, result)
    }

    private fun handleTriple(command: TvAssistantCommand) {
        val sdk = getInteractionSdk()
        if (sdk == null) {
            replySdkUnavailable(command, "TRIPLE_ACK")
            return
        }
        val contentRef = buildContentRef(command)
        // LIVE and UNKNOWN content still goes to the SDK but gets no snapshot, so onTripleResult
        // skips reporting for it.
        val reportSnapshot = when (contentRef.contentType) {
            ContentType.UGC, ContentType.OGV, ContentType.CLASS -> TvAssistantReporter.createSnapshot(command, 
                    contentRef)
            else -> null
        }
        sdk.triple(contentRef, InteractionSource.REMOTE_TV_ASSISTANT, 
            { result ->
                onTripleResult(command, reportSnapshot, result)
            })
    }

    private fun onTripleResult(command: TvAssistantCommand, reportSnapshot: TvAssistantReporter.Snapshot?, 
            result: InteractionResult) {
        InteractionToast.showSuccessToast(result)
        val success = result as? Success ?: null
        val newStatus = success?.newStatus
        val json = buildResponseJson(result, InteractionAction.TRIPLE, null)
        // On any non-success result all three flags are false and fav_folder_ids is "".
        json.put("is_thumbup", newStatus?.liked ?: false)
        json.put("is_coin", newStatus?.coined ?: false)
        json.put("is_fav", newStatus?.favorited ?: false)
        val folderIds = newStatus?.favoriteFolders?.joinToString(",") ?: ""
        json.put("fav_folder_ids", folderIds)
        TvAssistantUplinkImpl.sendReplyAck(command, "TRIPLE_ACK", json.toJSONString())
        if (reportSnapshot != null) {
            TvAssistantReporter.reportTripleLikeClick(reportSnapshot, result)
        }
    }

    /**
     * 解析 tv-assistant 下发的 fav_folder_ids（逗号分隔字符串）为 Long 列表。
     */
    private fun parseFolderIds(raw: String): List<Long> {
        // Example: "12, x,,34" gives [12, 34]; entries that are not numbers after trimming are
        // dropped silently.
        if (raw.isBlank()) return emptyList()
        val parseFolderId: (String) -> Long? = { value -> value.trim().toLongOrNull() }
        return raw.split(',').mapNotNull(parseFolderId)
    }

    /**
     * Parse failures are logged and mapped to null rather than thrown, so every handler falls back
     * to its defaults.
     */
    private fun parsePayload(payload: String?): JSONObject? = payload?.takeIf { it.isNotEmpty() }
            ?.let { 
                runCatching { JSON.parseObject(it) }
                    .onFailure { BLog.w(TAG, "parse payload failed", it) }
                    .getOrNull()
            }

    /**
     * Only the "coin_limit_reached" reason gets a specific tip; all other reasons share the
     * fallback text.
     */
    private fun coinErrorMessage(reason: String): String = 
            if (reason == "coin_limit_reached") CoinToastNotifier.getAddCoinFailTip() else fallbackMessage()

    /**
     * Used by the four SDK-backed handlers; the reply uses the handler's own ACK name with a
     * fixed, non-localized message.
     */
    private fun replySdkUnavailable(command: TvAssistantCommand, ackCmd: String) {
        BLog.w(TAG, "IInteractionSdk not registered, cmd=${command.cmd}")
        val json = JSONObject().apply {
            put("code", CODE_SDK_UNAVAILABLE)
            put("message", "sdk_unavailable")
        }
        TvAssistantUplinkImpl.sendReplyAck(command, ackCmd, json.toJSONString())
    }

    /**
     * videoType：1=UGC 2=OGV 3=CLASS 4=LIVE，其余为 UNKNOWN。
     */
    private fun buildContentRef(command: TvAssistantCommand): ContentRef {
        // videoType is compared as a Long; any value outside 1 to 4 becomes UNKNOWN.
        val type = when (command.videoType) {
            1L -> ContentType.UGC
            2L -> ContentType.OGV
            3L -> ContentType.CLASS
            4L -> ContentType.LIVE
            else -> ContentType.UNKNOWN
        }
        return ContentRef(
            contentType = type,
            avid = command.aid,
            cid = command.cid,
            seasonId = command.seasonId,
            epId = command.epId
        )
    }

    /**
     * Public entry point. parseLatencyMs is passed on as receiveTime. A null cmd or an unknown cmd
     * gets no ACK at all, only a failure report.
     */
    fun dispatch(command: TvAssistantCommand, parseLatencyMs: Long) {
        val cmd = command.cmd
        if (cmd == null) {
            NeuronReporter.reportCmdReceived(
                stage = "handled",
                cmd = null,
                traceId = command.tvAssistantSessionId,
                requestId = command.requestId,
                receiveTime = parseLatencyMs,
                result = 1,
                errReason = "parse_fail"
            )
            return
        }
        BLog.i(TAG, "handle cmd=$cmd aid=${command.aid} cid=${command.cid} payload=${command.payload}")
        val matched = when (cmd) {
            "COIN" -> { 
                handleCoin(command)
                true
            }
            "FAV" -> { 
                handleFavorite(command)
                true
            }
            "THUMBUP" -> { 
                handleThumbup(command)
                true
            }
            "TRIPLE" -> { 
                handleTriple(command)
                true
            }
            "SHOW_DM" -> { 
                handleShowDanmaku(command)
                true
            }
            else -> { 
                BLog.w(TAG, "unknown interaction cmd=$cmd, ignored")
                false
            }
        }
        // result 0 records only that a handler ran; the interaction's outcome arrives later
        // through the SDK callback and is reported separately.
        NeuronReporter.reportCmdReceived(
            stage = "handled",
            cmd = cmd,
            traceId = command.tvAssistantSessionId,
            requestId = command.requestId,
            receiveTime = parseLatencyMs,
            result = if (matched) 0 else 1,
            errReason = if (matched) null else "unknown_cmd"
        )
    }

    private fun fallbackMessage(): String = 
            FoundationAlias.getFapp().getString(StringResIds.tv_assistant_interaction_failure_fallback)

    private fun readBooleanField(payload: String?, key: String, default: Boolean): Boolean {
        // getBooleanValue returns false for an absent key, so default covers only the
        // unparsable-payload case.
        val payloadJson = parsePayload(payload) ?: return default
        return payloadJson.getBooleanValue(key)
    }
    /**
     * Null when no implementation is registered with BLRouter, which the handlers answer with
     * replySdkUnavailable.
     */
    private fun getInteractionSdk(): IInteractionSdk? = 
            BLRouter.get(IInteractionSdk::class.java)

    /**
     * As a nested class it can call the outer object's private buildResponseJson. coinCount is the
     * already-clamped value, used only for reporting.
     */
    class CoinResultCallback(private val toast: CoinToastNotifier, private val command: TvAssistantCommand, private val snapshot: TvAssistantReporter.Snapshot, private val coinCount: Int) : 
            InteractionCallback, 
            StringEventListener {
        // Stays null until onError runs; after that it is non-null and overrides the Rejected
        // message.
        private var message: String? = null

        override fun onResult(result: InteractionResult) {
            toast.showResultToast(result)
            val json = TvAssistantInteractionBridge.buildResponseJson(result, InteractionAction.COIN, message)
            val success = result as? Success ?: null
            // is_coin is true only on a Success whose status says coined; every other case writes
            // false.
            json.put("is_coin", success?.newStatus?.coined ?: false)
            TvAssistantUplinkImpl.sendReplyAck(command, "COIN_ACK", json.toJSONString())
            TvAssistantReporter.reportCoinClick(snapshot, coinCount, result)
        }

        override fun onSuccess(data: String?) {
            // Hands the success text to the toast notifier's cache; it does not touch the ACK.
            toast.setCachedMessage(data)
        }

        override fun onError(data: String?) {
            message = data ?: ""
        }
    }
}
