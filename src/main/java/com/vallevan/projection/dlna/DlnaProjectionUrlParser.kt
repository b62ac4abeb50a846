/*
 * Turns the parameters of an incoming DLNA cast into a SimpleUrlDataSource for the player. As a
 * side effect, it stores a ProjectionV2Param with report data on the same params object.
 * buildSource looks for extension metadata in three places, in order: the decrypted description,
 * then the _nva_ext_ or bili_room_id query parameters, and last the nva_ext query parameter. Each
 * JSON blob is tried with Gson first; when Gson throws, it is re-read by hand with org.json
 * through parseNvaExt, parseNvaExtContent, parseNvaLink and parseBuriedData, which accept both
 * long and short key names. When no usable content ids are found, buildFallbackSource plays the
 * URL itself as a URL or live source.
 */
package com.vallevan.projection.dlna

import app.core.ProjectionReporter
import app.core.decryptString
import app.core.getDlnaDescription
import app.core.getDlnaTitle
import app.core.getQueryParam
import app.core.removeQueryParam
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.galrator.tv.yst.player.compatible.ProjectionV2Param
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.facade.data.CommonData
import com.vallevan.projection.SimpleUrlDataSource
import org.json.JSONException
import org.json.JSONObject
import tv.danmaku.android.log.BLog

/**
 * Holds no state; each Gson instance is created inside the call that uses it.
 */
object DlnaProjectionUrlParser {

    fun buildSource(p: DLNAProjectionParams): SimpleUrlDataSource {
        val url = p.url
        BLog.d("DLNAProjectionHelper", "dlna url: $url")

        // First stage. An empty decrypted description sends parsing to the URL's own parameters. A
        // non-empty one is read as an NvaExtContent and wrapped in an NvaExt with ver 0.
        var ext: DLNAProjectionHandler.NvaExt? =
            try {
                val longDesc = p.getDlnaDescription().decryptString()
                BLog.i("DLNAProjectionHelper", "start from other sdk, longDesc of longDesc = [$longDesc]")
                if (longDesc.isEmpty()) {
                    parseNvaExtFromUrl(url)
                } else {
                    // Gson is tried first. If it throws, the same text is re-read with
                    // parseNvaExtContent, which also accepts the short key aliases.
                    try {
                        Gson().fromJson(longDesc, DLNAProjectionHandler.NvaExtContent::class.java)?.let {
                            DLNAProjectionHandler.NvaExt().also { n ->
                                n.ver = 0
                                n.content = it
                            }
                        }
                    } catch (e: Exception) {
                        fallbackNvaExt(longDesc)
                    } catch (e: Error) {
                        fallbackNvaExt(longDesc)
                    }.also { BLog.i("DLNAProjectionHelper", "start from other sdk, longDesc of _nva_ext_ = [$it]") }
                }
            } catch (e: JsonSyntaxException) {
                parseNvaExtFromUrl(url).also {
                    ProjectionReporter.trackNvaLink("5", "2")
                }
            } catch (e: Exception) {
                parseNvaExtFromUrl(url).also {
                    ProjectionReporter.trackNvaLink("5", "4")
                }
            }

        return try {
            // Second stage, reached only when neither the description nor _nva_ext_/bili_room_id
            // produced anything. Gson returns null for an empty string, so a URL without nva_ext
            // leaves ext null here.
            if (ext == null) {
                ext = try {
                    Gson().fromJson(url.getQueryParam("nva_ext") ?: "", DLNAProjectionHandler.NvaExt::class.java)
                } catch (e: Exception) {
                    BLog.w("DLNAProjectionHelper", "gson解析异常，手动解析，msg=${e.message}")
                    parseNvaExt(url.getQueryParam("nva_ext") ?: "")
                } catch (e: Error) {
                    parseNvaExt(url.getQueryParam("nva_ext") ?: "")
                }
                BLog.i("DLNAProjectionHelper", "start from inner sdk, nva_ext = [$ext]")
            }

            // && binds tighter than ||, so the fallback is taken when ext is null, or when aid,
            // cid, epId and seasonId are all 0 and contentType is neither 3 nor 4. Example: all
            // ids 0 with contentType 3 still builds a live source; the same ids with contentType 1
            // fall back.
            if (ext == null || ext.content.aid == 0L && ext.content.cid == 0L && ext.content.epId == 0L && ext.content.seasonId == 0L &&
                ext.content.contentType != 3 && ext.content.contentType != 4
            ) {
                BLog.i("DLNAProjectionHelper", "content is null, so play originUrl = [$url]")
                // nvaLink is copied so the link parsed from the metadata is kept even when the URL
                // is played directly.
                buildFallbackSource(url, ext, p).apply {
                    nvaLink = ext?.content?.nvaLink
                }
            } else {
                val content = ext.content
                // Both metadata parameters are stripped before the URL is passed on. If that
                // leaves a bare trailing '?', it is cut off.
                var pureUrl = url.removeQueryParam("nva_ext")
                pureUrl = pureUrl.removeQueryParam("_nva_ext_")
                if (pureUrl.endsWith("?")) {
                    pureUrl = pureUrl.removeRange(pureUrl.length - 1, pureUrl.length)
                }
                // contentType selects the business type: 0 UGC, 1 PGC, 2 PUGV, 3 live, 4 list. Any
                // other value plays as the plain URL type.
                val bizType = when (content.contentType) {
                    0 -> BusinessType.TYPE_PROJECTION_UGC
                    1 -> BusinessType.TYPE_PROJECTION_PGC
                    2 -> BusinessType.TYPE_PROJECTION_PUGV
                    3 -> BusinessType.TYPE_PROJECTION_LIVE
                    4 -> BusinessType.TYPE_PROJECTION_LIST
                    else -> BusinessType.TYPE_PROJECTION_URL
                }
                BLog.i("DLNAProjectionHelper", "pureUrl = [$pureUrl], bizType = [${bizType.name}]")

                val src = SimpleUrlDataSource(bizType, if (pureUrl.startsWith("bilibili://projection")) "" else pureUrl)
                src.aid = content.aid
                src.cid = content.cid
                src.seasonId = content.seasonId
                src.epId = content.epId
                src.autoNext = content.autoNext

                src.contentType = content.contentType
                // Null session ids become empty strings, and a null roomId becomes 0.
                src.sessionId = content.sessionId ?: ""
                src.bizSessionId = content.bizSessionId ?: ""
                src.isOpen = content.isOpen
                src.mobileVersion = content.mobileVersion
                src.nvaLink = content.nvaLink
                src.mobileAccessKey = content.accessKey
                src.accessCode = content.accessCode
                src.danmakuSwitchSave = content.danmakuSwitchSave
                src.userDesireSpeed = content.userDesireSpeed
                src.deviceName = content.deviceName
                src.roomId = content.roomId ?: 0L
                src.userDesireQn = content.userDesireQn
                src.proj_type = content.projType
                src.listType = content.listType
                src.bizId = content.bizId
                src.oid = content.oid
                src.desc = content.desc
                // Kept in a local so that `desc` inside the CommonData apply block below resolves
                // to this value. In Kotlin, locals take priority over members of the apply
                // receiver.
                val desc = content.desc
                src.direction = content.direction
                src.bvid = content.bvid
                src.withCurrent = content.withCurrent
                src.sortField = content.sortField
                src.offset = content.offset
                src.otype = content.otype
                src.startKey = content.startKey
                src.buriedData = content.dlnaBuriedExtra
                // seekTs defaults to 0 and is replaced only when the content has one. The text is
                // parsed as a float and truncated. When mobileVersion is below 6240000 it is also
                // divided by 1000: "90500.7" gives 90500, then 90. Non-numeric text gives 0.
                src.seekTs = 0
                content.seekTs?.let {
                    src.seekTs = (it.toFloatOrNull() ?: 0f).toInt()
                    if (content.mobileVersion < 6240000) {
                        src.seekTs = src.seekTs / 1000
                    }
                }

                // Order matters: autoNext wins over the URL check. contains("nva_ext") also
                // matches "_nva_ext_", so a URL with either parameter is tagged
                // dlna_projection_url.
                val spmFrom = when {
                    src.autoNext -> "dlna_projection"
                    url.contains("nva_ext") -> "dlna_projection_url"
                    else -> "dlna_projection_out"
                }
                // proj_type 2 selects the .0.1 spm id; any other value selects .0.0.
                // buildFallbackSource makes the same choice.
                val spmId = if (src.proj_type == 2) "ott-platform.ott-ystdlna.0.1" else "ott-platform.ott-ystdlna.0.0"
                val report = CommonData.ReportData().apply {
                    fromSpmid = spmId
                    spmid = spmId
                    from = spmFrom
                    playMode = "2"
                    // The live spm id depends on whether the account is logged in at the moment
                    // the source is built.
                    liveSpmid = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                        "ott-screencast.throw-play.0.0.pv"
                    } else {
                        "ott-platform.ott-ystdlna.0.0"
                    }
                }

                // Stored on p rather than on the returned source, so p carries the report data,
                // business type, desc and access key alongside it.
                p.projectionV2Param = ProjectionV2Param().apply {
                    commonData = CommonData().apply {
                        reportData = report
                        mType = bizType
                        this.desc = desc
                    }
                    mobileAccessKey = content.accessKey ?: ""
                }
                src
            }
        } catch (e: Exception) {
            if (url.startsWith("bilibili://projection")) {
                throw Exception("dlna url parse error! cause", e)
            }
            BLog.e("DLNAProjectionHelper", "dlna url parse error! cause ${e.message}, will play url = [$url]", e)
            buildFallbackSource(url, ext, p)
        }.apply {
            // title2 wins when non-empty; otherwise the DLNA title read from the params is used.
            this.title = if (p.title2.isEmpty()) p.getDlnaTitle() else p.title2
            this.from = p.from
            BLog.i("DLNAProjectionHelper", "build source complete, $this")
        }
    }

    /**
     * Wraps a manual parse of the given text in an NvaExt with ver 0. Malformed JSON makes
     * parseNvaExtContent throw JSONException, which propagates to the caller.
     */
    private fun fallbackNvaExt(json: String) = DLNAProjectionHandler.NvaExt().apply {
        this.ver = 0
        this.content = parseNvaExtContent(json)
    }

    /**
     * Reads an extension content object field by field with org.json. optString returns an empty
     * string for a missing key, so absent keys leave the NvaExtContent defaults untouched. Where
     * two keys are checked, the long name wins over the short alias: {"seasonId":"5","sid":"7"}
     * yields 5. Numbers are converted with toLong, toInt or toFloat, which throw
     * NumberFormatException on other text. Booleans use toBoolean, so only "true" in any letter
     * case gives true and "1" gives false.
     */
    @Throws(JSONException::class)
    fun parseNvaExtContent(content: String): DLNAProjectionHandler.NvaExtContent {
        // Malformed JSON throws JSONException here, before any field is read.
        val json = JSONObject(content)
        val nvaExtContent = DLNAProjectionHandler.NvaExtContent()

        if (json.optString("aid").isNotEmpty()) {
            nvaExtContent.aid = json.optString("aid").toLong()
        }

        if (json.optString("cid").isNotEmpty()) {
            nvaExtContent.cid = json.optString("cid").toLong()
        }
        if (json.optString("contentType").isNotEmpty()) {
            nvaExtContent.contentType = json.optString("contentType").toInt()
        } else if (json.optString("ct").isNotEmpty()) {
            nvaExtContent.contentType = json.optString("ct").toInt()
        }

        if (json.optString("isOpen").isNotEmpty()) {
            nvaExtContent.isOpen = json.optString("isOpen").toBoolean()
        } else if (json.optString("io").isNotEmpty()) {
            nvaExtContent.isOpen = json.optString("io").toBoolean()
        }

        if (json.optString("seasonId").isNotEmpty()) {
            nvaExtContent.seasonId = json.optString("seasonId").toLong()
        } else if (json.optString("sid").isNotEmpty()) {
            nvaExtContent.seasonId = json.optString("sid").toLong()
        }

        if (json.optString("epId").isNotEmpty()) {
            nvaExtContent.epId = json.optString("epId").toLong()
        } else if (json.optString("eid").isNotEmpty()) {
            nvaExtContent.epId = json.optString("eid").toLong()
        }

        if (json.optString("autoNext").isNotEmpty()) {
            nvaExtContent.autoNext = json.optString("autoNext").toBoolean()
        } else if (json.optString("an").isNotEmpty()) {
            nvaExtContent.autoNext = json.optString("an").toBoolean()
        }

        if (json.optString("sessionId").isNotEmpty()) {
            nvaExtContent.sessionId = json.optString("sessionId")
        } else if (json.optString("sed").isNotEmpty()) {
            nvaExtContent.sessionId = json.optString("sed")
        }

        if (json.optString("biz_session_id").isNotEmpty()) {
            nvaExtContent.bizSessionId = json.optString("biz_session_id")
        }

        if (json.optString("roomId").isNotEmpty()) {
            nvaExtContent.roomId = json.optString("roomId").toLong()
        }

        if (json.optString("accessKey").isNotEmpty()) {
            nvaExtContent.accessKey = json.optString("accessKey")
        } else if (json.optString("key").isNotEmpty()) {
            nvaExtContent.accessKey = json.optString("key")
        }

        if (json.optString("accessCode").isNotEmpty()) {
            nvaExtContent.accessCode = json.optString("accessCode")
        }

        if (json.optString("mobileVersion").isNotEmpty()) {
            nvaExtContent.mobileVersion = json.optString("mobileVersion").toInt()
        } else if (json.optString("mv").isNotEmpty()) {
            nvaExtContent.mobileVersion = json.optString("mv").toInt()
        }

        if (json.optString("seekTs").isNotEmpty()) {
            nvaExtContent.seekTs = json.optString("seekTs")
        } else if (json.optString("sk").isNotEmpty()) {
            nvaExtContent.seekTs = json.optString("sk")
        }

        if (json.optString("danmakuSwitchSave").isNotEmpty()) {
            nvaExtContent.danmakuSwitchSave = json.optString("danmakuSwitchSave").toBoolean()
        } else if (json.optString("dss").isNotEmpty()) {
            nvaExtContent.danmakuSwitchSave = json.optString("dss").toBoolean()
        }

        if (json.optString("userDesireSpeed").isNotEmpty()) {
            nvaExtContent.userDesireSpeed = json.optString("userDesireSpeed").toFloat()
        }

        if (json.optString("deviceName").isNotEmpty()) {
            nvaExtContent.deviceName = json.optString("deviceName")
        }

        if (json.optString("proj_type").isNotEmpty()) {
            nvaExtContent.projType = json.optString("proj_type").toInt()
        }

        // optString on a nested object returns its JSON text, which parseNvaLink parses again.
        // nvaLink may therefore arrive either as an object or as a string holding JSON.
        if (json.optString("nvaLink").isNotEmpty()) {
            nvaExtContent.nvaLink = parseNvaLink(json.optString("nvaLink"))
        } else if (json.optString("nl").isNotEmpty()) {
            nvaExtContent.nvaLink = parseNvaLink(json.optString("nl"))
        }

        // The "type"/"tp" key fills listType, not contentType, which comes from contentType or ct
        // above.
        if (json.optString("type").isNotEmpty()) {
            nvaExtContent.listType = json.optString("type").toInt()
        } else if (json.optString("tp").isNotEmpty()) {
            nvaExtContent.listType = json.optString("tp").toInt()
        }

        if (json.optString("biz_id").isNotEmpty()) {
            nvaExtContent.bizId = json.optString("biz_id").toLong()
        } else if (json.optString("bid").isNotEmpty()) {
            nvaExtContent.bizId = json.optString("bid").toLong()
        }

        if (json.optString("oid").isNotEmpty()) {
            nvaExtContent.oid = json.optString("oid").toLong()
        }

        // desc is an integer here, converted with toInt.
        if (json.optString("desc").isNotEmpty()) {
            nvaExtContent.desc = json.optString("desc").toInt()
        }

        if (json.optString("direction").isNotEmpty()) {
            nvaExtContent.direction = json.optString("direction").toBoolean()
        } else if (json.optString("dt").isNotEmpty()) {
            nvaExtContent.direction = json.optString("dt").toBoolean()
        }

        if (json.optString("bvid").isNotEmpty()) {
            nvaExtContent.bvid = json.optString("bvid")
        } else if (json.optString("bd").isNotEmpty()) {
            nvaExtContent.bvid = json.optString("bd")
        }

        if (json.optString("with_current").isNotEmpty()) {
            nvaExtContent.withCurrent = json.optString("with_current").toBoolean()
        } else if (json.optString("wc").isNotEmpty()) {
            nvaExtContent.withCurrent = json.optString("wc").toBoolean()
        }

        if (json.optString("sort_field").isNotEmpty()) {
            nvaExtContent.sortField = json.optString("sort_field").toInt()
        }

        if (json.optString("offset").isNotEmpty()) {
            nvaExtContent.offset = json.optString("offset").toInt()
        }

        if (json.optString("otype").isNotEmpty()) {
            nvaExtContent.otype = json.optString("otype").toInt()
        }

        if (json.optString("userDesireQn").isNotEmpty()) {
            nvaExtContent.userDesireQn = json.optString("userDesireQn").toInt()
        }

        if (json.optString("startKey").isNotEmpty()) {
            nvaExtContent.startKey = json.optString("startKey")
        }

        // Any failure in the buried data is logged and leaves dlnaBuriedExtra unset, so it does
        // not abort the rest of the parse.
        try {
            if (json.optString("projection_buried_extra").isNotEmpty()) {
                nvaExtContent.dlnaBuriedExtra =
                    parseBuriedData(json.optString("projection_buried_extra"))
            }
        } catch (e: Throwable) {
            BLog.e("DLNAProjectionHelper", "dlnaBuriedExtra exception=$e")
        }

        return nvaExtContent
    }

    /**
     * Parses the outer wrapper holding ver and content. content may be a nested object or a JSON
     * string, since optString yields its text either way. A missing content key leaves the NvaExt
     * default. Throws JSONException for malformed wrapper or content text.
     */
    @Throws(JSONException::class)
    fun parseNvaExt(ext: String): DLNAProjectionHandler.NvaExt {
        val json = JSONObject(ext)
        return DLNAProjectionHandler.NvaExt().apply {
            if (json.optString("ver").isNotEmpty()) {
                ver = json.optString("ver").toInt()
            }
            if (json.optString("content").isNotEmpty()) {
                content = parseNvaExtContent(json.optString("content"))
            }
        }
    }

    /**
     * Builds metadata from the URL alone: first the decrypted _nva_ext_ parameter, then a content
     * holding only a roomId from bili_room_id. Returns null when neither exists, or when parsing
     * throws after the failure kind has been reported.
     */
    private fun parseNvaExtFromUrl(originUrl: String): DLNAProjectionHandler.NvaExt? {
        return try {
            var nvaExt: DLNAProjectionHandler.NvaExt? = null
            val rawPlayExt = originUrl.getQueryParam("_nva_ext_")
            // On a Gson failure, the parameter is decrypted again, so the manual parse reads the
            // same decrypted text.
            if (rawPlayExt != null) {
                nvaExt = try {
                    Gson().fromJson(rawPlayExt.decryptString(), DLNAProjectionHandler.NvaExtContent::class.java)?.let {
                        DLNAProjectionHandler.NvaExt().also { n ->
                            n.ver = 0
                            n.content = it
                        }
                    }
                } catch (e: Exception) {
                    fallbackNvaExt(rawPlayExt.decryptString())
                } catch (e: Error) {
                    fallbackNvaExt(rawPlayExt.decryptString())
                }.also { BLog.i("DLNAProjectionHelper", "start from other sdk, _nva_ext_ = [$it]") }
            } else {
                // A URL without _nva_ext_ is reported with its own code before the room-id check
                // runs.
                ProjectionReporter.trackNvaLink("5", "3")
            }

            // Also reached when Gson returned null for the decrypted text. A non-numeric
            // bili_room_id gives a null roomId, which buildFallbackSource treats as 0.
            if (nvaExt == null) {
                val roomIdStr = originUrl.getQueryParam("bili_room_id")
                if (roomIdStr != null) {
                    nvaExt = DLNAProjectionHandler.NvaExt().apply {
                        this.ver = 0
                        this.content = DLNAProjectionHandler.NvaExtContent().apply { roomId = roomIdStr.toLongOrNull() }
                    }
                }
                BLog.i("DLNAProjectionHelper", "start from other sdk, resolve bili_room_id content = [$nvaExt]")
            }

            nvaExt
        } catch (e: JsonSyntaxException) {
            ProjectionReporter.trackNvaLink("5", "2")
            null
        } catch (e: Exception) {
            ProjectionReporter.trackNvaLink("5", "4")
            null
        }
    }

    /**
     * Builds a source that plays the URL directly. It is used when no content ids exist or when
     * building the full source threw. A roomId above 0 selects the live type, so bili_room_id=123
     * gives TYPE_PROJECTION_LIVE; otherwise the URL type is used. Only _nva_ext_ is removed here,
     * so an nva_ext parameter stays in the played URL. Like the main path, it stores a
     * ProjectionV2Param on p, with the from tag fixed to dlna_projection_out.
     */
    private fun buildFallbackSource(url: String, ext: DLNAProjectionHandler.NvaExt?, p: DLNAProjectionParams): SimpleUrlDataSource {
        var pureUrl = url.removeQueryParam("_nva_ext_")
        if (pureUrl.endsWith("?")) {
            pureUrl = pureUrl.removeRange(pureUrl.length - 1, pureUrl.length)
        }
        val roomId = ext?.content?.roomId ?: 0L
        val type = if (roomId > 0) BusinessType.TYPE_PROJECTION_LIVE else BusinessType.TYPE_PROJECTION_URL
        val spmId = if (ext?.content?.projType == 2) "ott-platform.ott-ystdlna.0.1" else "ott-platform.ott-ystdlna.0.0"

        val report = CommonData.ReportData().apply {
            fromSpmid = spmId
            spmid = spmId
            from = "dlna_projection_out"
            playMode = "2"
            liveSpmid = if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                "ott-screencast.throw-play.0.0.pv"
            } else {
                "ott-platform.ott-ystdlna.0.0"
            }
        }

        p.projectionV2Param = ProjectionV2Param().apply {
            commonData = CommonData().apply {
                reportData = report
                mType = type
            }
            mobileAccessKey = ext?.content?.accessKey ?: ""
        }

        return SimpleUrlDataSource(type, pureUrl).apply {
            this.roomId = ext?.content?.roomId ?: 0L
            // autoNext is forced off for every source built here, whatever the metadata said.
            autoNext = false
        }
    }

    /**
     * Reads the link object, with callbackUrl and code winning over the cb and cd aliases. Missing
     * keys leave the defaults, and malformed text throws JSONException.
     */
    @Throws(JSONException::class)
    fun parseNvaLink(nva: String): DLNAProjectionHandler.NvaLink {
        val json = JSONObject(nva)
        return DLNAProjectionHandler.NvaLink().apply {
            if (json.optString("callbackUrl").isNotEmpty()) {
                callbackUrl = json.optString("callbackUrl")
            } else if (json.optString("cb").isNotEmpty()) {
                callbackUrl = json.optString("cb")
            }
            if (json.optString("code").isNotEmpty()) {
                code = json.optString("code")
            } else if (json.optString("cd").isNotEmpty()) {
                code = json.optString("cd")
            }
        }
    }

    /**
     * Returns null for empty input, or for any parse failure after logging its message. Otherwise
     * it copies each non-empty key into a new BuriedData and leaves the other fields at their
     * defaults.
     */
    fun parseBuriedData(buriedData: String): DLNAProjectionHandler.BuriedData? {
        if (buriedData.isEmpty()) return null
        return try {
            val json = JSONObject(buriedData)
            DLNAProjectionHandler.BuriedData().apply {
                if (json.optString("screencast_session_id").isNotEmpty()) {
                    screencastSessionId = json.optString("screencast_session_id")
                }
                if (json.optString("enter_source").isNotEmpty()) {
                    enterSource = json.optString("enter_source")
                }
                if (json.optString("screencast_type").isNotEmpty()) {
                    screencastType = json.optString("screencast_type")
                }
                if (json.optString("client_platform").isNotEmpty()) {
                    clientPlatform = json.optString("client_platform")
                }
                if (json.optString("os_version").isNotEmpty()) {
                    osVersion = json.optString("os_version")
                }
                if (json.optString("client_version").isNotEmpty()) {
                    clientVersion = json.optString("client_version")
                }
                if (json.optString("network_type").isNotEmpty()) {
                    networkType = json.optString("network_type")
                }
                if (json.optString("panel_state").isNotEmpty()) {
                    panelState = json.optString("panel_state")
                }
                if (json.optString("device_id_hash").isNotEmpty()) {
                    deviceIdHash = json.optString("device_id_hash")
                }
                if (json.optString("tune_up_type").isNotEmpty()) {
                    tuneUpType = json.optString("tune_up_type")
                }
                if (json.optString("content_type").isNotEmpty()) {
                    contentType = json.optString("content_type")
                }
                if (json.optString("is_login").isNotEmpty()) {
                    login = json.optString("is_login")
                }
                if (json.optString("content_id").isNotEmpty()) {
                    try {
                        contentId = json.optString("content_id")
                    } catch (e: Exception) {
                        contentId = json.optJSONObject("content_id")?.toString()
                    }
                }
            }
        } catch (e: Exception) {
            BLog.e("DLNAProjectionHelper", "parse dlnaBuriedData exception=${e.message}")
            null
        }
    }
}
