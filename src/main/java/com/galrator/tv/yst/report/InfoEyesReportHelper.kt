/*
 * Builds argument strings for InfoEyes analytics and sends them through InfoEyesManager.report2 to
 * table ids that are either fixed or chosen by EnvConfig.isReportUat(). The fetch* helpers wrap
 * one key/value pair into a JSON object string via handleArgs3, and the generate* helpers
 * serialize maps or From* data objects with fastjson to describe where the user came from. The
 * report* methods build positional parameter arrays, URL-encoding free text with Uri.encode and
 * adding the buvid or local IP from TvUtils. No call order is required, and the only mutable state
 * is the two private table ids.
 */
package com.galrator.tv.yst.report

import android.content.Context
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.infoeyes.InfoEyesManager
import com.bilibili.lib.biliid.api.EnvironmentManager
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.ExternalBean
import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig

/**
 * 信息眼表工具
 */
object InfoEyesReportHelper {
    /**
     * Table id used by every reportGeneral and reportGeneral2 call; it is a nullable var and is
     * passed to report2 as it is.
     */
    private var generalReportTable: String? = "000225"  // 统一调用
    /**
     * Table id shared by the three remote-control debug reports below.
     */
    private var remoteReportTable: String? = "001385"  // 统一调用

    /**
     * Evaluated on each access rather than cached, so every report checks the UAT switch again.
     */
    val TABLE_TV_MAIN: String
        get() = if (EnvConfig.isReportUat()) "024567" else "000586"

    val TABLE_TV_ACTIVE_EVENT: String
        get() = if (EnvConfig.isReportUat()) "024568" else "000093"

    val TABLE_TV_VISIT_EVENT: String
        get() = if (EnvConfig.isReportUat()) "024599" else "000377"

    //region 小分区部分
    fun fetchAreaGo(area: String): String {
        return handleArgs3(mapOf("area" to area))
    }
    //endregion

    //region webview打点
    fun fetchH5(h5Id: String): String {
        return handleArgs3(mapOf("h5" to h5Id))
    }
    //endregion

    // 1v3参数
    fun handleArgs3(map: Map<String, String>): String {
        // Each entry becomes a string field, so mapOf("area" to "game") yields {"area":"game"} and
        // an empty map yields {}.
        val args = JSONObject()
        for ((key, value) in map) {
            args[key] = value
        }
        return args.toJSONString()
    }

    //region 一级界面DIALOG
    fun fetchDialog(ups: String): String {
        return handleArgs3(mapOf("window" to ups))
    }
    //endregion

    //region 一级界面IND排序
    fun fetchPgcGo(index: String): String {
        return handleArgs3(mapOf("indexp" to index))
    }

    fun fetchUgcGo(index: String): String {
        return handleArgs3(mapOf("indexu" to index))
    }
    //endregion

    //region 专题/直播/roll/layout
    fun fetchTimeline(mid: String): String {
        return handleArgs3(mapOf("timelinid" to mid))
    }

    fun fetchMid(mid: String): String {
        return handleArgs3(mapOf("mid" to mid))
    }

    fun fetchEg(eg: String): String {
        return handleArgs3(mapOf("competition" to eg))
    }

    fun fetchLive(live: String): String {
        return handleArgs3(mapOf("live" to live))
    }

    fun fetchRoll(rollId: String): String {
        return handleArgs3(mapOf("roll" to rollId))
    }

    fun fetchLayout(layoutId: String): String {
        return handleArgs3(mapOf("layout" to layoutId))
    }
    //endregion

    //region 媒资的部分id
    fun fetchSid(seasonId: String): String {
        return fetchId(seasonId, 1)
    }

    fun fetchAid(avId: String): String {
        return fetchId(avId, 2)
    }

    fun fetchId(id: String, type: Int): String {
        // Type 1 selects the "pgc" key and any other value selects "ugc", so fetchId("123", 3)
        // returns {"ugc":"123"}.
        return handleArgs3(mapOf(if (type == 1) "pgc" to id else "ugc" to id))
    }
    //endregion

    fun reportVisit(visitId: String?) {
        // Column order is fixed: the visit id comes first, then the buvid. A null visitId is
        // passed through as null.
        val params = arrayOf(visitId, TvUtils.getBuvid())
        InfoEyesManager.getInstance().report2(true, TABLE_TV_VISIT_EVENT, *params)
    }

    fun reportVisit(visitId: String?, source: String?) {
        // The two empty strings keep the third and fourth columns filled so that the source lands
        // in the fifth. Only a non-empty source is encoded; a null or empty one is passed raw.
        val params = if (source != null && !source.isEmpty()) {
            arrayOf(visitId, TvUtils.getBuvid(), "", "", Uri.encode(source))
        } else {
            arrayOf(visitId, TvUtils.getBuvid(), "", "", source)
        }
        BLog.d("reportVisit: source " + source)
        InfoEyesManager.getInstance().report2(true, TABLE_TV_VISIT_EVENT, *params)
    }

    fun reportDeviceFingerPrint(context: Context) {
        // On any exception the literal "NULL" is reported in place of the id, so the report is
        // still sent.
        val androidId: String = try {
            Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } catch (e: Exception) {
            BLog.e(
                "reportDeviceFingerPrint",
                "上报数据指纹异常：" + e.message
            )
            "NULL"
        }
        val serial = Build.SERIAL
        val guid = EnvironmentManager.getInstance().getGuid()
        val params = arrayOf(
            Uri.encode(androidId), Uri.encode(
                serial
            ), guid
        )
        // The first flag is false here, while the visit and general reports pass true.
        InfoEyesManager.getInstance().report2(false, TABLE_TV_MAIN, *params)
    }

    fun reportAppMain(appEnable: Boolean, lastRunInterval: String) {
        // Holds alternating key/value pairs, with booleanToReportValue converting appEnable into
        // the form the table expects.
        val params1 = arrayOf(
            "reportenable",
            InfoEyesDefines.booleanToReportValue(appEnable),
            "lastruninterval",
            lastRunInterval
        )
        InfoEyesManager.getInstance().report2(true, "app_main", *params1)
        // The same two values are sent again to TABLE_TV_MAIN as encoded positional columns, so
        // one call produces two reports.
        val params =
            arrayOf(Uri.encode(InfoEyesDefines.booleanToReportValue(appEnable)), Uri.encode(lastRunInterval))
        InfoEyesManager.getInstance().report2(true, TABLE_TV_MAIN, *params)
    }

    @JvmOverloads
    fun reportGeneral(eventId: String, eventName: String?, value: String? = "") {
        val params: Array<String?>
        // Encoding happens only for a non-empty eventName, and then a null or empty value becomes
        // "". With a null or empty eventName, both it and value are passed raw, nulls included.
        if (eventName != null && !eventName.isEmpty()) {
            if (value.isNullOrEmpty()) {
                params = arrayOf(
                    eventId, "click", TvUtils.getBuvid(),
                    Uri.encode(
                        eventName
                    ), ""
                )
            } else {
                params = arrayOf(
                    eventId, "click", TvUtils.getBuvid(),
                    Uri.encode(
                        eventName
                    ), Uri.encode(value)
                )
            }
        } else {
            params = arrayOf(eventId, "click", TvUtils.getBuvid(), eventName, value)
        }
        InfoEyesManager.getInstance().report2(true, generalReportTable, *params)
    }

    /**
     * Uses the same five columns as reportGeneral plus a sixth, args4, which is encoded only when
     * eventName is non-empty.
     */
    fun reportGeneral2(eventId: String, eventName: String?, value: String?, args4: String) {
        val params: Array<String?>
        if (eventName != null && !eventName.isEmpty()) {
            if (value.isNullOrEmpty()) {
                params = arrayOf(
                    eventId, "click", TvUtils.getBuvid(),
                    Uri.encode(
                        eventName
                    ), "", Uri.encode(args4)
                )
            } else {
                params = arrayOf(
                    eventId,
                    "click",
                    TvUtils.getBuvid(),
                    Uri.encode(eventName),
                    Uri.encode(value),
                    Uri.encode(args4)
                )
            }
        } else {
            params = arrayOf(eventId, "click", TvUtils.getBuvid(), eventName, value, args4)
        }
        InfoEyesManager.getInstance().report2(true, generalReportTable, *params)
    }

    /**
     * This four-argument overload builds the same six-column array as reportGeneral2.
     */
    fun reportGeneral(eventId: String, eventName: String?, value: String?, args4: String) {
        val params: Array<String?>
        if (eventName != null && !eventName.isEmpty()) {
            if (value.isNullOrEmpty()) {
                params = arrayOf(
                    eventId, "click", TvUtils.getBuvid(),
                    Uri.encode(
                        eventName
                    ), "", Uri.encode(args4)
                )
            } else {
                params = arrayOf(
                    eventId,
                    "click",
                    TvUtils.getBuvid(),
                    Uri.encode(eventName),
                    Uri.encode(value),
                    Uri.encode(args4)
                )
            }
        } else {
            params = arrayOf(eventId, "click", TvUtils.getBuvid(), eventName, value, args4)
        }
        InfoEyesManager.getInstance().report2(true, generalReportTable, *params)
    }

    // 上报遥控器调试工具的相关节点,方便排查遥控问题
    fun reportRemoteReceive(action: String, raw: String) {
        // Columns are the local IP, the stage tag "receive", the encoded action and the encoded
        // raw payload; the feedback and heartbeat reports reuse this four-column shape.
        val params =
            arrayOf(TvUtils.getLocalIpAddress(), "receive", Uri.encode(action), Uri.encode(raw))
        InfoEyesManager.getInstance().report2(false, remoteReportTable, *params)
    }

    fun reportRemoteFeedback(action: String, code: String) {
        val params =
            arrayOf(TvUtils.getLocalIpAddress(), "feedback", Uri.encode(action), Uri.encode(code))
        InfoEyesManager.getInstance().report2(false, remoteReportTable, *params)
    }

    fun reportRemoteHeartbeat(internal: String) {
        // The last column is left empty so heartbeat rows keep the same four columns.
        val params = arrayOf(TvUtils.getLocalIpAddress(), "heartbeat", Uri.encode(internal), "")
        InfoEyesManager.getInstance().report2(false, remoteReportTable, *params)
    }

    fun generateFrom(page: String): String {
        // Page is passed as the resource with isAid false and a null id and zoneId, so only "in"
        // and the resource are filled.
        return generateFrom(page, false, null, null)
    }

    fun generateFrom(i: Int, url: String? = null): String {
        // Only codes 4, 5 and 6 map to a resource name, and any other code gives "". For example,
        // 5 with url "u" produces from "throw", resource "private", url "u".
        val resource = when (i) {
            4 -> "bcloud"
            5 -> "private"
            6 -> "third"
            else -> ""
        }
        return JSON.toJSONString(
            mapOf(
                "from" to "throw",
                "resource" to resource,
                "url" to url
            )
        )
    }

    fun generateLiveFrom(from: String?, resource: String?, url: String?, spmid: String?): String {
        val authReportData = FromLiveData("in", from, resource, url, spmid)
        return JSON.toJSONString(authReportData)
    }

    /**
     * A call with a single Int resolves here rather than to the overload with a default url,
     * because Kotlin prefers the candidate that needs no defaults. The number becomes the zoneId
     * text, so 7 becomes "7".
     */
    fun generateFrom(i: Int): String {
        return generateFrom(null, false, null, i.toString())
    }

    fun generateFrom(
        resource: String?,
        isAid: Boolean,
        id: String?,
        zoneId: String?
    ): String {
        // isAid decides whether id goes into the third constructor argument or the fourth; the
        // other one stays null.
        return if (isAid) {
            // aid上报
            JSON.toJSONString(FromReportData("in", resource, id, null, zoneId))
        } else {
            // 否则就是ssid
            JSON.toJSONString(FromReportData("in", resource, null, id, zoneId))
        }
    }

    fun generateAuthOutsideFrom(bean: ExternalBean): String {
        // from is cut to at most 15 characters by handleFrom, and the mid is null when bean.value
        // is null.
        val authReportData = FromAuthReportData(
            handleFrom(bean.from),
            bean.resource,
            null,
            bean.value?.mid
        )
        return JSON.toJSONString(authReportData)
    }

    fun generateFromOutside(bean: ExternalBean): String {
        // A from of "in" or "" is returned unchanged instead of a JSON string.
        return if (TextUtils.equals(bean.from, "in") || bean.from == "") {
            bean.from
        } else {
            // Bangumi beans put the season id in the fourth argument and other beans put the aid
            // in the third; zoneId goes last in both cases.
            val reportData: FromReportData = if (bean.isBangumi) {
                FromReportData(
                    handleFrom(bean.from),
                    bean.resource,
                    null,
                    bean.value?.seasonId,
                    bean.value?.zoneId
                )
            } else {
                FromReportData(
                    handleFrom(bean.from),
                    bean.resource,
                    bean.value?.aid,
                    null,
                    bean.value?.zoneId
                )
            }
            JSON.toJSONString(reportData)
        }
    }

    fun handleFrom(from: String?): String {
        if (from == null) {
            return ""
        }
        // Keeps at most the first 15 characters, so a 20-character from is cut to 15 and a null
        // from becomes "".
        return if (from.length >= 15) {
            from.substring(0, 15)
        } else {
            from
        }
    }

    fun generateFilterType(tid: Int, isClick: Boolean): String {
        // For example, tid 3 with isClick true gives "tv_all3_click".
        return "tv_all" + tid + "_" + (if (isClick) "click" else "view")
    }

    fun generateIndexType(tid: Int, isClick: Boolean, isPgc: Boolean): String {
        // For example, tid 2, not clicked, PGC gives "tv_indexp2_view".
        return "tv_" + (if (isPgc) "indexp" else "indexu") + tid + "_" + (if (isClick) "click" else "view")
    }

    fun generateZoneType(rid: Int, isClick: Boolean): String {
        // For example, rid 11 with isClick true gives "tv_11_click".
        return "tv_" + rid + "_" + (if (isClick) "click" else "view")
    }

    fun generateAuthFrom(mid: Long?): String {
        return generateAuthFrom(mid, "detail")
    }

    fun generateAuthFrom(mid: Long?, resource: String?): String {
        // The safe call keeps a null mid as null instead of the text "null".
        val authReportData = FromAuthReportData("in", resource, null, mid?.toString())
        return JSON.toJSONString(authReportData)
    }

    fun report2(taskId: String, vararg eventArgs: String) {
        // Forwards the varargs with the first flag false.
        InfoEyesManager.getInstance().report2(false, taskId, *eventArgs)
    }
}
