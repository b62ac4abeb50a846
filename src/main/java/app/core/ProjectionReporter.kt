/*
 * Sends screen-casting analytics events as flat string maps, mostly through Neurons.trackT and
 * once through NeuronReportHelper.reportClick. The object keeps no state: each method builds its
 * map from its own arguments and sends it at once, so calls may come in any order. Most
 * session-scoped events share one base set of keys: protocol, sessionId, innerdevice fixed to "1",
 * nvaVersion, the videoInfo_* ids and mobileVersion. Events then add their own keys. Two private
 * translators turn action codes or command strings into action names, and the wrappers at the end
 * fix type, protocol and nvaVersion before delegating.
 */
package app.core

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.projection.ProjectionParams
import com.vallevan.projection.cloud.CloudProjectionParams
import com.vallevan.projection.dlna.DLNAProjectionParams
import org.json.JSONObject
import tv.danmaku.android.log.BLog

/**
 * 投屏相关的 neuron 事件上报。
 */
object ProjectionReporter {

    /** 根据参数类型返回上报用的 projType code ("0"=Unknown/"1"=Cloud/"2"=DLNA) */
    private fun projectionTypeCode(params: ProjectionParams?): String =
        when (params) {
            is CloudProjectionParams -> "1"
            is DLNAProjectionParams  -> "2"
            else -> "0"
        }

    // 按动作码上报用户动作，未知动作码不上报
    fun trackUserAction(
        mobileVersion: Int,
        sessionId: String,
        aid: String,
        cid: String,
        seasonId: String,
        epid: String,
        roomId: String,
        actionCode: Int,
        type: String,
        protocol: String,
        nvaVersion: String,
        extraKey: String?,
        extraValue: String?
    ) {
        // Stops here when the code has no mapping, so codes such as 2, 3 or 15 send nothing at
        // all. Compare trackUserCommand, which still reports when its input is unknown.
        val action = actionFromCode(actionCode) ?: return
        // The map is mutable so the optional extra pair can be added after it is built.
        // mobileVersion is an Int and is turned into a string, because every value in the map must
        // be a String.
        val map = mutableMapOf<String, String>(
            "protocol" to protocol,
            "sessionId" to sessionId,
            "innerdevice" to "1",
            "nvaVersion" to nvaVersion,
            "videoInfo_aid" to aid,
            "videoInfo_cid" to cid,
            "videoInfo_ssid" to seasonId,
            "videoInfo_epid" to epid,
            "videoInfo_roomid" to roomId,
            "action" to action,
            "type" to type,
            "mobileVersion" to mobileVersion.toString()
        )
        // The extra pair is added only when both parts are non-null; if only one is given, both
        // are dropped. It is written last, so an extraKey equal to a base key such as "action" or
        // "type" replaces that key's value.
        if (extraKey != null && extraValue != null) {
            map[extraKey] = extraValue
        }
        // Every action, known by code, goes to the same "projection.user.action" event id that
        // trackUserCommand also uses.
        Neurons.trackT(false, "projection.user.action", map, 1)
    }

    /**
     * Same event and keys as trackUserAction, but the action comes from a command string instead
     * of an integer code.
     */
    fun trackUserCommand(
        mobileVersion: Int,
        sessionId: String,
        aid: String,
        cid: String,
        seasonId: String,
        epid: String,
        roomId: String,
        command: String,
        type: String,
        protocol: String,
        nvaVersion: String,
        extraKey: String?,
        extraValue: String?
    ) {
        // Never null: an unknown command gives "", and the event is still sent with an empty
        // action, unlike the code path, which returns early.
        val action = actionFromCommand(command)
        val map = mutableMapOf<String, String>(
            "protocol" to protocol,
            "sessionId" to sessionId,
            "innerdevice" to "1",
            "nvaVersion" to nvaVersion,
            "videoInfo_aid" to aid,
            "videoInfo_cid" to cid,
            "videoInfo_ssid" to seasonId,
            "videoInfo_epid" to epid,
            "videoInfo_roomid" to roomId,
            "action" to action,
            "type" to type,
            "mobileVersion" to mobileVersion.toString()
        )
        // Same rule as in trackUserAction: the extra pair needs both parts non-null and can
        // replace a base key.
        if (extraKey != null && extraValue != null) {
            map[extraKey] = extraValue
        }
        Neurons.trackT(false, "projection.user.action", map, 1)
    }


    /**
     * 上报 Moss 投屏状态。
     *
     * @param mobileVersion 手机投屏 APP 版本
     * @param sessionId     投屏会话 ID
     * @param aid           视频 aid
     * @param cid           视频 cid
     * @param seasonId      season ID
     * @param epid          episode ID
     * @param roomId        直播间 ID
     * @param status        投屏状态
     * @param msg           附加信息
     * @param isFirst       是否为首次
     */
    fun trackMossStatus(
        mobileVersion: Int,
        sessionId: String,
        aid: String,
        cid: String,
        seasonId: String,
        epid: String,
        roomId: String,
        status: String,
        msg: String,
        isFirst: String
    ) {
        // protocol and nvaVersion are fixed here to "4" and "0" rather than taken from the caller.
        // The keys status, msg and isFirst are passed through unchanged.
        Neurons.trackT(false, "projection.moss.status", mutableMapOf(
            "protocol" to "4",
            "sessionId" to sessionId,
            "innerdevice" to "1",
            "nvaVersion" to "0",
            "videoInfo_aid" to aid,
            "videoInfo_cid" to cid,
            "videoInfo_ssid" to seasonId,
            "videoInfo_epid" to epid,
            "videoInfo_roomid" to roomId,
            "status" to status,
            "msg" to msg,
            "isFirst" to isFirst,
            "mobileVersion" to mobileVersion.toString()
        ), 1)
    }

    /**
     * 上报 NVA 连接状态。
     *
     * @param protocol      投屏协议
     * @param result        连接结果
     * @param mobileVersion 手机投屏 APP 版本，默认空
     * @param sessionId     投屏会话 ID，默认空
     * @param aid           视频 aid，默认空
     * @param cid           视频 cid，默认空
     * @param seasonId      season ID，默认空
     * @param epid          episode ID，默认空
     * @param roomId        直播间 ID，默认空
     * @param nvaVersion    NVA 协议版本，默认空
     * @param code          错误码，默认空
     * @param from          来源，默认空
     */
    fun trackNvaLink(
        protocol: String,
        result: String,
        mobileVersion: String = "",
        sessionId: String = "",
        aid: String = "",
        cid: String = "",
        seasonId: String = "",
        epid: String = "",
        roomId: String = "",
        nvaVersion: String = "",
        code: String = "",
        from: String = ""
    ) {
        // Every argument except protocol and result defaults to "", so callers that know little
        // still send every key, with empty values where data is missing. mobileVersion is a String
        // here, not an Int as in the session methods.
        Neurons.trackT(false, "projection.nva.link", mutableMapOf(
            "protocol" to protocol,
            "sessionId" to sessionId,
            "innerdevice" to "1",
            "nvaVersion" to nvaVersion,
            "videoInfo_aid" to aid,
            "videoInfo_cid" to cid,
            "videoInfo_ssid" to seasonId,
            "videoInfo_epid" to epid,
            "videoInfo_roomid" to roomId,
            "mobileVersion" to mobileVersion,
            "code" to code,
            "from" to from,
            "result" to result
        ), 1)
    }

    /**
     * 上报 NVA 投屏连接状态。
     * 参数同 [trackNvaLink]。
     */
    fun trackNvaLinkCast(
        protocol: String,
        result: String,
        mobileVersion: String = "",
        sessionId: String = "",
        aid: String = "",
        cid: String = "",
        seasonId: String = "",
        epid: String = "",
        roomId: String = "",
        nvaVersion: String = "",
        code: String = "",
        from: String = ""
    ) {
        // Builds the same map as trackNvaLink; only the event id differs, so the two must be
        // changed together to keep their keys matching.
        Neurons.trackT(false, "projection.nva.link.cast", mutableMapOf(
            "protocol" to protocol,
            "sessionId" to sessionId,
            "innerdevice" to "1",
            "nvaVersion" to nvaVersion,
            "videoInfo_aid" to aid,
            "videoInfo_cid" to cid,
            "videoInfo_ssid" to seasonId,
            "videoInfo_epid" to epid,
            "videoInfo_roomid" to roomId,
            "mobileVersion" to mobileVersion,
            "code" to code,
            "from" to from,
            "result" to result
        ), 1)
    }

    /**
     * 上报弹幕状态。
     */
    fun trackDanmakuStatus(
        mobileVersion: Int,
        sessionId: String,
        aid: String,
        cid: String,
        seasonId: String,
        epid: String,
        roomId: String,
        protocol: String,
        nvaVersion: String,
        status: String,
        type: String
    ) {
        // Adds status and type to the base session keys.
        Neurons.trackT(false, "projection.danmaku.status", mutableMapOf(
            "protocol" to protocol,
            "sessionId" to sessionId,
            "innerdevice" to "1",
            "nvaVersion" to nvaVersion,
            "videoInfo_aid" to aid,
            "videoInfo_cid" to cid,
            "videoInfo_ssid" to seasonId,
            "videoInfo_epid" to epid,
            "videoInfo_roomid" to roomId,
            "status" to status,
            "type" to type,
            "mobileVersion" to mobileVersion.toString()
        ), 1)
    }

    /**
     * 上报投屏结束。
     */
    fun trackProjectionEnd(
        mobileVersion: Int,
        sessionId: String,
        aid: String,
        cid: String,
        seasonId: String,
        epid: String,
        roomId: String,
        protocol: String,
        nvaVersion: String
    ) {
        // Carries only the base session keys, with no result or status.
        Neurons.trackT(false, "projection.end", mutableMapOf(
            "protocol" to protocol,
            "sessionId" to sessionId,
            "innerdevice" to "1",
            "nvaVersion" to nvaVersion,
            "videoInfo_aid" to aid,
            "videoInfo_cid" to cid,
            "videoInfo_ssid" to seasonId,
            "videoInfo_epid" to epid,
            "videoInfo_roomid" to roomId,
            "mobileVersion" to mobileVersion.toString()
        ), 1)
    }

    /**
     * 上报投屏异常/失败事件。
     *
     * @param failType       失败类型
     * @param params         当前投屏参数，用于提取 projectionType
     * @param extra          附加描述
     * @param what           附加错误信息，默认空
     */
    fun trackProjectionFail(
        failType: String,
        params: ProjectionParams?,
        extra: String,
        what: String = ""
    ) {
        // Unlike the session events, this one passes true as the first argument and uses an
        // immutable map of four keys. projectionType is worked out from the params subtype, so a
        // null params reports "0".
        Neurons.trackT(true, "ott.projection.fail", mapOf(
            "failType"       to failType,
            "projectionType" to projectionTypeCode(params),
            "extra"          to extra,
            "what"           to what
        ), 1)
    }

    /**
     * Reports the login result for a casting session.
     */
    fun trackLogin(
        mobileVersion: Int,
        sessionId: String,
        aid: String,
        cid: String,
        seasonId: String,
        epid: String,
        roomId: String,
        nvaVersion: String,
        result: String
    ) {
        // protocol is fixed to "5" here, matching the value the *WithVersion wrappers pass.
        Neurons.trackT(false, "projection.login", mutableMapOf(
            "protocol" to "5",
            "sessionId" to sessionId,
            "innerdevice" to "1",
            "nvaVersion" to nvaVersion,
            "videoInfo_aid" to aid,
            "videoInfo_cid" to cid,
            "videoInfo_ssid" to seasonId,
            "videoInfo_epid" to epid,
            "videoInfo_roomid" to roomId,
            "result" to result,
            "mobileVersion" to mobileVersion.toString()
        ), 1)
    }

    /**
     * 上报收到 SDK 信息。
     *
     * @param from          来源标识
     * @param dlnaUrl       DLNA 投屏 URL
     * @param dlnaMetadata  DLNA 投屏 Metadata
     * @param cloud         云投屏参数
     */
    fun trackReceiveSdk(
        from: String,
        dlnaUrl: String,
        dlnaMetadata: String,
        cloud: String
    ) {
        // The SDK payload strings are sent unchanged under snake_case keys, with true as the first
        // argument like trackProjectionFail.
        Neurons.trackT(true, "ott.projection.receive.sdk", mapOf(
            "from"          to from,
            "dlna_url"      to dlnaUrl,
            "dlna_metadata" to dlnaMetadata,
            "cloud"         to cloud
        ), 1)
    }

    /**
     * 上报投屏开始。
     *
     * @param mobileVersion 手机投屏 APP 版本
     * @param sessionId     投屏会话 ID
     * @param aid           视频 aid
     * @param cid           视频 cid
     * @param seasonId      season ID
     * @param epid          episode ID
     * @param roomId        直播间 ID
     * @param protocol      当前投屏协议
     * @param nvaVersion    NVA 协议版本
     * @param url           待投屏的 URL
     */
    fun trackStart(
        mobileVersion: Int,
        sessionId: String,
        aid: String,
        cid: String,
        seasonId: String,
        epid: String,
        roomId: String,
        protocol: String,
        nvaVersion: String,
        url: String
    ) {
        // This is the only base-keyed event that also carries the url being cast.
        Neurons.trackT(false, "projection.start", mutableMapOf(
            "protocol" to protocol,
            "sessionId" to sessionId,
            "innerdevice" to "1",
            "nvaVersion" to nvaVersion,
            "url" to url,
            "videoInfo_aid" to aid,
            "videoInfo_cid" to cid,
            "videoInfo_ssid" to seasonId,
            "videoInfo_epid" to epid,
            "videoInfo_roomid" to roomId,
            "mobileVersion" to mobileVersion.toString()
        ), 1)
    }

    /**
     * 上报投屏开始成功。
     *
     * @param mobileVersion 手机投屏 APP 版本
     * @param sessionId     投屏会话 ID
     * @param aid           视频 aid
     * @param cid           视频 cid
     * @param seasonId      season ID
     * @param epid          episode ID
     * @param roomId        直播间 ID
     * @param protocol      当前投屏协议
     * @param nvaVersion    NVA 协议版本
     */
    fun trackStartSuccess(
        mobileVersion: Int,
        sessionId: String,
        aid: String,
        cid: String,
        seasonId: String,
        epid: String,
        roomId: String,
        protocol: String,
        nvaVersion: String
    ) {
        // Same keys as trackProjectionEnd, under the start-success event id.
        Neurons.trackT(false, "projection.start.success", mutableMapOf(
            "protocol" to protocol,
            "sessionId" to sessionId,
            "innerdevice" to "1",
            "nvaVersion" to nvaVersion,
            "videoInfo_aid" to aid,
            "videoInfo_cid" to cid,
            "videoInfo_ssid" to seasonId,
            "videoInfo_epid" to epid,
            "videoInfo_roomid" to roomId,
            "mobileVersion" to mobileVersion.toString()
        ), 1)
    }

    /**
     * 上报投屏播放点击事件。
     *
     * tune_up_type：from 为空白时为 "1"，否则为 "2"。
     */
    fun reportPlayClick(params: ProjectionParams, from: String = "") {
        // This type code is not the one from projectionTypeCode: here Cloud gives "2" and every
        // other subtype gives "1", including DLNA and a base ProjectionParams.
        val type = if (params is CloudProjectionParams) "2" else "1"
        val url = params.spmid
        val contentType: String
        val contentId: String
        // Each business type sets both contentType and contentId. The value behind contentId
        // depends on the branch (endPosition, totalDuration, pauseTime or timeLimit), and URL or
        // any unlisted type leaves it "".
        when (params.businessType) {
            BusinessType.TYPE_PROJECTION_UGC -> {
                contentType = "ugc"
                contentId = params.endPosition.toString()
            }
            BusinessType.TYPE_PROJECTION_PGC -> {
                contentType = "pgc"
                contentId = params.totalDuration.toString()
            }
            BusinessType.TYPE_PROJECTION_PUGV -> {
                contentType = "pugv"
                contentId = params.totalDuration.toString()
            }
            BusinessType.TYPE_PROJECTION_LIVE -> {
                contentType = "live"
                contentId = params.pauseTime.toString()
            }
            BusinessType.TYPE_PROJECTION_LIST -> {
                contentType = "list"
                contentId = params.timeLimit.toString()
            }
            BusinessType.TYPE_PROJECTION_URL -> {
                contentType = "url"
                contentId = ""
            }
            else -> {
                contentType = ""
                contentId = ""
            }
        }
        // isBlank treats whitespace as empty, so from = "  " still gives "1".
        val tuneUpType = if (from.isBlank()) "1" else "2"
        // Only DLNA params have a title. title2 is used when it is not empty, otherwise
        // getDlnaTitle(); every other subtype sends "".
        val videoTitle =
            if (params is DLNAProjectionParams) {
                params.title2.ifEmpty {
                    params.getDlnaTitle()
                }
            } else {
                ""
            }
        // -1 marks an unset index and becomes ""; any other value is sent as its decimal text, for
        // example listIndex 3 gives "3".
        val playFrom = if (params.listIndex != -1) params.listIndex.toString() else ""
        val contiFrom = if (params.playIndex == -1) "" else params.playIndex.toString()
        var extendJson = ""
        // Any exception while reading account state or building the JSON is caught and logged.
        // Because the assignment comes after the block, extendJson then stays "" and the click is
        // still reported.
        runCatching {
            // A null buriedData gives "" through the elvis. Inside run, the receiver is
            // buriedData, and each null field is written as "" so every JSON key is always there.
            extendJson = params.buriedData?.run {
                // Login state is read from the account at report time, not from the params, and is
                // written as the string "true" or "false".
                val logined = BiliAccount.get(FoundationAlias.getFapp()).isLogin
                JSONObject().apply {
                    put("screencast_session_id", screencastSessionId ?: "")
                    put("screencast_type", screencastType ?: "")
                    put("client_platform", clientPlatform ?: "")
                    put("client_version", clientVersion ?: "")
                    put("os_version", osVersion ?: "")
                    put("network_type", networkType ?: "")
                    put("is_login", if (logined) "true" else "false")
                    // this@run points to buriedData's own contentType, contentId and tuneUpType,
                    // not to the local values worked out above, so the JSON and the top-level
                    // params can differ.
                    put("content_type", this@run.contentType ?: "")
                    put("content_id", this@run.contentId ?: "")
                    put("tune_up_type", this@run.tuneUpType ?: "")
                    put("device_id_hash", deviceIdHash ?: "")
                }.toString()
            } ?: ""
            BLog.i("ProjectionManager", "parse buried data =$extendJson")
        }.onFailure {
            BLog.e("ProjectionManager", "buried data toJson exception=$it")
        }
        // Every value here is a non-null String; unset parts were already turned into "" above.
        val param = mapOf<String, String>(
            "title" to videoTitle,
            "tune_up_type" to tuneUpType,
            "from" to from,
            "content_type" to contentType,
            "content_id" to contentId,
            "type" to type,
            "url" to url,
            "play_from" to playFrom,
            "conti_from" to contiFrom,
            "extend" to extendJson
        )
        BLog.i("ProjectionManager", "neron projection click: $param")
        // Unlike the other methods, this one reports a click through NeuronReportHelper rather
        // than calling Neurons.trackT directly.
        NeuronReportHelper.reportClick("ott-screencast.throw-play.enter.0.click", param)
    }

    /**
     * Returns null for unmapped codes, which tells trackUserAction to skip the report.
     */
    private fun actionFromCode(actionCode: Int): String? {
        return when (actionCode) {
            0 -> "idle"
            1 -> "play"
            4 -> "seek"
            5 -> "pause"
            6 -> "resume"
            7 -> "stop"
            // Both 8 and 12 map to "volume", so the report cannot tell them apart.
            8, 12 -> "volume"
            9 -> "danmakutoggle"
            10 -> "switchquality"
            11 -> "senddanmaku"
            13 -> "init"
            14 -> "error"
            else -> null
        }
    }

    /**
     * Matching is exact and case-sensitive: "play" does not match "Play" and gives "". No command
     * maps to idle, init or error, which only the code path yields.
     */
    private fun actionFromCommand(command: String): String {
        return when (command) {
            "Play" -> "play"
            "Seek" -> "seek"
            "Pause" -> "pause"
            "Resume" -> "resume"
            "Stop" -> "stop"
            "SwitchDanmaku" -> "danmakutoggle"
            "SwitchQn" -> "switchquality"
            "SetVolume" -> "volume"
            "SendDanmaku" -> "senddanmaku"
            else -> ""
        }
    }

    // ─── 固定 type/protocol 的便捷入口 ───

    fun trackUserActionIdle(
        mobileVersion: Int, sessionId: String, aid: String, cid: String,
        seasonId: String, epid: String, roomId: String, actionCode: Int,
        extraKey: String?, extraValue: String?
    ) {
        // Passes actionCode through unchanged and fixes type "2", protocol "4" and nvaVersion "0",
        // the same protocol and version that trackMossStatus sends.
        trackUserAction(mobileVersion, sessionId, aid, cid, seasonId, epid, roomId,
            actionCode, type = "2", protocol = "4", nvaVersion = "0",
            extraKey = extraKey, extraValue = extraValue)
    }

    /**
     * Like the wrapper above but with protocol "5", and the caller supplies nvaVersion.
     */
    fun trackUserActionWithVersion(
        mobileVersion: Int, sessionId: String, aid: String, cid: String,
        seasonId: String, epid: String, roomId: String, actionCode: Int,
        nvaVersion: String, extraKey: String?, extraValue: String?
    ) {
        // Unknown action codes are still dropped by trackUserAction, so this wrapper may send
        // nothing.
        trackUserAction(mobileVersion, sessionId, aid, cid, seasonId, epid, roomId,
            actionCode, type = "2", protocol = "5", nvaVersion = nvaVersion,
            extraKey = extraKey, extraValue = extraValue)
    }

    /**
     * Command-string counterpart of trackUserActionWithVersion, with the same type "2" and
     * protocol "5".
     */
    fun trackUserCommandWithVersion(
        mobileVersion: Int, sessionId: String, aid: String, cid: String,
        seasonId: String, epid: String, roomId: String, command: String,
        nvaVersion: String, extraKey: String?, extraValue: String?
    ) {
        // Unknown commands are still reported, with an empty action.
        trackUserCommand(mobileVersion, sessionId, aid, cid, seasonId, epid, roomId,
            command, type = "2", protocol = "5", nvaVersion = nvaVersion,
            extraKey = extraKey, extraValue = extraValue)
    }
}
