/*
 * Turns a tapped recommendation card (MainRecommendV3.Data) or a hot item (MainHot) into
 * navigation inside the app. The full card jump reads a track id from the card, then picks a
 * target by dataType and, for some cards, regionType. It fills route extras with ids, a report
 * "from" string and flags, and hands the request to BLRouter, RouteHelper, LiveJumpHelper,
 * ExternalAppLauncher or the IMain activity. Many branches then send a click report through
 * InfoEyesReportHelper. getArgs3 gives the report id for a card by the same dataType codes, the
 * short jump overloads funnel into the full jump, and private helpers add progress and kid-region
 * flags to a bundle or a URL.
 */
package com.galrator.tv.yst.ui.main.content

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import app.core.AnimationIds
import app.core.RecyclerViewFinder
import app.core.StringRes2
import com.alibaba.fastjson.JSONArray
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.MutableBundleLike
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.main.FollowJumpFlow
import com.galrator.tv.yst.ui.thirds.ExternalAppLauncher
import com.vallevan.lib.IMain
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.toJSONString
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import tv.danmaku.android.log.BLog

/**
 * Top-level mutable value shared across the process. It is written only by the specialJumpType 1
 * or 2 branch of jump, just before the delayed launch, so it holds the kind of the latest such
 * jump and stays 0 until one happens.
 */
var favType = 0

/**
 * Used as the suffix of the "from" extra in the playback branches when the caller passes an empty
 * fromSpmid.
 */
private const val FROM_SPMID_REGION = "ott-platform.ott-region.0.0"

/**
 * Gives the report id string for a card. Types 0 to 2 use buildId(). Types 3, 4 and 6 to 10 pass
 * one sub-object's id through the matching InfoEyesReportHelper fetch helper. Type 5 and all other
 * types give "". A null sub-object still reaches the helper, because Kotlin's toString on a null
 * receiver yields "null": a type 3 card with no topic calls fetchLayout("null").
 */
fun MainRecommendV3.Data.getArgs3(): String = when (dataType) {
    0, 1 -> buildId()
    2 -> buildId()
    3 -> {
        InfoEyesReportHelper.fetchLayout(topic?.id.toString())
    }
    4 -> {
        InfoEyesReportHelper.fetchH5(activity?.id.toString())
    }
    5 -> {
        ""
    }
    6 -> {
        InfoEyesReportHelper.fetchMid(upInfo?.mid.toString())
    }
    7 -> {
        InfoEyesReportHelper.fetchPgcGo(pgcGoto?.category.toString())
    }
    8 -> {
        InfoEyesReportHelper.fetchUgcGo(ugcGoto?.category.toString())
    }
    9 -> {
        InfoEyesReportHelper.fetchAreaGo(regionGoto?.pageId.toString())
    }
    10 -> {
        InfoEyesReportHelper.fetchLive(live?.liveRoom.toString())
    }
    else -> {
        ""
    }
}

/**
 * Short form of the jump. It always reports (isShowReport = true) and leaves position, autoplay
 * and fullscreen options at their defaults.
 */
fun MainRecommendV3.Data.jump(
    activity: Activity?,
    zoneId: Int,
    fromSpmid: String = "",
    kidRegionNew: Boolean = false
) {
    // kidRegionNew must be passed by name. Passed by position after fromSpmid, it would land in
    // autoPlay.
    jump(activity, zoneId, true, fromSpmid, kidRegionNew = kidRegionNew)
}

// The same jump for callers that pass the card as the first argument.
fun jump(data: MainRecommendV3.Data, activity: Activity?, zoneId: Int, fromSpmid: String = "") =
    data.jump(activity, zoneId, fromSpmid)

/**
 * Main dispatcher. It does nothing without an activity. A regionType of 20 with a non-empty
 * cidList wins over dataType. Otherwise a single when on dataType chooses the target, and a few
 * cases also look at a sub-object's type, such as topic.type, modConStat.jumpTo or
 * specialJumpType. Most branches add the parsed track id as "internal_track_id" (empty when
 * absent). Reports are sent per branch, and only some of them check isShowReport.
 */
fun MainRecommendV3.Data.jump(
    activity: Activity?,
    zoneId: Int,
    isShowReport: Boolean,
    fromSpmid: String = "",
    autoPlay: Boolean = false,
    index: Int = 0,
    moduleId: Int = 0,
    regionType: Int? = 0,
    moduleName: String? = null,
    autoFullScreen: Boolean = false,
    moreType: Int? = 0,
    entryScene: Int? = 0,
    kidRegionNew: Boolean = false,
) {
    if (activity == null) return
    // zoneId 0 means the home page and any other value means a region page: zoneId 3 gives "area".
    val from = if (zoneId != 0) "area" else "home"
    // Home clicks use a fixed event name. Region clicks get one built from zoneId by
    // generateZoneType.
    val reportZoneType =
        if (zoneId == 0) "tv_home_click" else InfoEyesReportHelper.generateZoneType(zoneId, true)

    // Only the topic branch (3, 81) and the web branch (4) use this map. They add a "layout" or
    // "h5" key and pass the map to handleArgs3 to build their "from" extra.
    val args4Params = HashMap<String, String>()
    args4Params["from"] = "in"
    args4Params["resource"] = if (zoneId == 0) "home" else "area"
    args4Params["id"] = zoneId.toString()

    // Reads "internal_track_id" from the regionSceneCard JSON. A null or empty card gives null.
    // Malformed JSON or a missing key makes org.json throw, which is caught, printed and turned
    // into null. Route extras then substitute "" for the null.
    val launchTrackId = try {
        if (regionSceneCard.isNullOrEmpty()) null else {
            JSONObject(regionSceneCard).getString("internal_track_id")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    // Region cards of type 20 with a cid list open the continuous player in region mode, carrying
    // the module position and name. The return skips the dataType dispatch and any report.
    if (regionType == 20 && !cidList.isNullOrEmpty()) {
        RouteRequest.Builder(schemeUri("/continuous")).extras {
            put("category_id", zoneId.toString())
            put("index", index.toString())
            put("module_id", moduleId.toString())
            put("from_spmid", fromSpmid)
            put("internal_track_id", launchTrackId ?: "")
            put("type", "region")
            put("name", moduleName ?: "")
        }.build().let {
            BLRouter.routeTo(it, activity)
        }
        return
    }

    BLog.d("jump", "dataType = $dataType")
    // Each listed code picks one target. Codes not listed fall to the final branch, which treats
    // uri as a scheme URL.
    when (dataType) {
        // Season playback: the season comes from seasonId and the episode from videoId.
        // "bundle_is_class" is "true" only for type 25.
        0, 1, 25, 82 -> {
            val jumpSpmid = if (TextUtils.isEmpty(fromSpmid)) FROM_SPMID_REGION else fromSpmid

            val routeReqBuilder = RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                put("bundle_season_id", seasonId.toString())
                // The "from" value is the generateFrom result with jumpSpmid appended directly,
                // with no separator added here.
                put(
                    "from",
                    InfoEyesReportHelper.generateFrom(
                        from,
                        false,
                        seasonId.toString(), zoneId.toString()
                    ) + jumpSpmid
                )
                put("bundle_jump_ep_id", videoId.toString())
                put("regionid", zoneId.toString())
                put("internal_track_id", launchTrackId ?: "")
                put("bundle_is_class", if (dataType == 25) "true" else "false")
                // "bundle_full_play" is added only when asked for. "bundle_fullscreen" is always
                // set from the card: fullscreenPlay 1 gives "true", and 0 or 2 give "false".
                if (autoFullScreen) {
                    put("bundle_full_play", "true")
                }
                put("bundle_fullscreen", (fullscreenPlay == 1).toString())
                // Inside extras, this is the bundle, so the card is passed as this@jump for its
                // forceProgress.
                appendPlayerProgress(this, this@jump)
                appendKidRegionNew(this, kidRegionNew)
            }.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)

            // The route is sent first. A report follows only when reporting is on and reportType
            // is 7, and it uses the fixed "4" in place of reportTitle plus the season id.
            BLRouter.routeTo(routeReqBuilder.build(), activity)
            if (isShowReport && reportType == 7) {
                InfoEyesReportHelper.reportGeneral(
                    reportZoneType,
                    "4",
                    InfoEyesReportHelper.fetchSid(seasonId.toString())
                )
            }
        }
        // Video playback by avid. The card's seasonId is sent as the avid, generateFrom gets true
        // as its second argument, and the autoPlay option is forwarded as text.
        2 -> {
            val jumpSpmid = if (TextUtils.isEmpty(fromSpmid)) FROM_SPMID_REGION else fromSpmid
            RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                put("bundle_avid", seasonId.toString())
                put(
                    "from",
                    InfoEyesReportHelper.generateFrom(
                        from,
                        true,
                        seasonId.toString(), zoneId.toString()
                    ) + jumpSpmid
                )
                put("bundle_jump_video_id", videoId.toString())
                put("regionid", zoneId.toString())
                put("bundle_auto_play", autoPlay.toString())
                put("internal_track_id", launchTrackId ?: "")
                if (autoFullScreen) {
                    put("bundle_full_play", "true")
                }
                put("bundle_fullscreen", (fullscreenPlay == 1).toString())
                appendPlayerProgress(this, this@jump)
                appendKidRegionNew(this, kidRegionNew)
            }.build().also {
                BLRouter.routeTo(it, activity)
            }

            // The report id is buildId(), the same value getArgs3 returns for type 2.
            if (isShowReport) {
                InfoEyesReportHelper.reportGeneral(
                    reportZoneType,
                    reportTitle,
                    buildId()
                )
            }
        }
        // Topic types 1 and 3 open the same topic route. Type 2 opens the roll topic route through
        // the single-argument routeTo. A null topic or any other type does nothing and sends no
        // report. Reports here do not check isShowReport.
        3, 81 -> {
            val topicContent = topic
            if (topicContent?.type == 1) {
                // The layout key makes handleArgs3 build a "from" that names this topic id.
                args4Params["layout"] = topicContent.id.toString()
                RouteRequest.Builder(schemeUri("/bangumi/topic"))
                    .extras {
                        put("bundle_topic_id", topicContent.id.toString())
                        put("from", InfoEyesReportHelper.handleArgs3(args4Params))
                        put("internal_track_id", launchTrackId ?: "")
                        put("from_spmid", fromSpmid)
                    }.build().also {
                        BLRouter.routeTo(it, activity)
                    }
                InfoEyesReportHelper.reportGeneral(
                    reportZoneType,
                    reportTitle,
                    InfoEyesReportHelper.fetchLayout(topicContent.id.toString())
                )
            } else if (topicContent?.type == 2) {
                RouteRequest.Builder(schemeUri("/rollTopic"))
                    .extras {
                        put("topic_id", topicContent.id.toString())
                        // The same spmid goes under both "fromspmid" and "from_spmid".
                        put("fromspmid", fromSpmid)
                        put("internal_track_id", launchTrackId ?: "")
                        put("from_spmid", fromSpmid)
                    }.build().also {
                        BLRouter.routeTo(it)
                    }
                InfoEyesReportHelper.reportGeneral(
                    reportZoneType,
                    reportTitle,
                    InfoEyesReportHelper.fetchRoll(topicContent.id.toString())
                )
            } else if (topicContent?.type == 3) {
                args4Params["layout"] = topicContent.id.toString()
                RouteRequest.Builder(schemeUri("/bangumi/topic"))
                    .extras {
                        put("bundle_topic_id", topicContent.id.toString())
                        put("from", InfoEyesReportHelper.handleArgs3(args4Params))
                        put("internal_track_id", launchTrackId ?: "")
                        put("from_spmid", fromSpmid)
                    }.build().also {
                        BLRouter.routeTo(it, activity)
                    }
                InfoEyesReportHelper.reportGeneral(
                    reportZoneType,
                    reportTitle,
                    InfoEyesReportHelper.fetchLayout(topicContent.id.toString())
                )
            }
        }
        4 -> {
            // This is the card's own activity sub-object, not the Android Activity parameter that
            // the route uses.
            val moduleActivity = this.activity
            // A web page opens only when the sub-object and its link both exist. The report below
            // runs either way, with id "null" when the sub-object is missing.
            moduleActivity?.let { webActivity ->
                webActivity.link?.let { url ->
                    args4Params["h5"] = webActivity.id.toString()
                    RouteRequest.Builder(schemeUri("/web_v2")).extras {
                        put("url", url)
                        put("from", InfoEyesReportHelper.handleArgs3(args4Params))
                        put("internal_track_id", launchTrackId ?: "")
                    }.build().also {
                        BLRouter.routeTo(it, activity)
                    }
                }
            }
            InfoEyesReportHelper.reportGeneral(
                reportZoneType,
                reportTitle,
                InfoEyesReportHelper.fetchH5(moduleActivity?.id.toString())
            )
        }
        // Type 5 has no target and no report, matching its empty id in getArgs3.
        5 -> {}
        // Opens the continuous player in "up" mode for upInfo.mid. Without upInfo nothing happens
        // and nothing is reported.
        6 -> {
            upInfo?.let {
                RouteRequest.Builder(schemeUri("/continuous")).extras { _ ->
                    put("mid", it.mid.toString())
                    put("type", "up")
                    put("internal_track_id", launchTrackId ?: "")
                }.build().also {
                    BLRouter.routeTo(it, activity)
                }
                InfoEyesReportHelper.reportGeneral(
                    reportZoneType,
                    reportTitle,
                    InfoEyesReportHelper.fetchMid(it.mid.toString())
                )
            }
        }
        // A pgcGoto opens the index with category type "1" and sends a report. Without one, a
        // classGoto opens the class index instead, with no report and no track id. With neither,
        // nothing happens.
        7, 80, 73 -> {
            pgcGoto?.let {
                RouteRequest.Builder(schemeUri("/index")).extras { _ ->
                    put("bundle_cat_type", "1")
                    put("bundle_category", it.category.toString())
                    put("bundle_style_id", it.styleId.toString())
                    put("bundle_custom_style_id", it.customStyleId.toString())
                    put(
                        "bundle_from",
                        InfoEyesReportHelper.generateFrom(from, false, null, zoneId.toString())
                    )
                    put("internal_track_id", launchTrackId ?: "")
                }.build().also {
                    BLRouter.routeTo(it, activity)
                }
                InfoEyesReportHelper.reportGeneral(
                    reportZoneType,
                    reportTitle,
                    InfoEyesReportHelper.fetchPgcGo(it.category.toString())
                )
            } ?: run {
                classGoto?.let {
                    RouteRequest.Builder(schemeUri("/index/class")).extras { _ ->
                        put("bundle_custom_style_id", it.customStyleId.toString())
                        put("bundle_order_id", it.orderId.toString())
                        put("bundle_from_spmid", fromSpmid)
                    }.build().also {
                        BLRouter.routeTo(it, activity)
                    }
                }
            }
        }
        // Same index route as above with category type "2". The ugcGoto typeId fills the style id
        // slot.
        8 -> {
            ugcGoto?.let {
                RouteRequest.Builder(schemeUri("/index")).extras { _ ->
                    put("bundle_cat_type", "2")
                    put("bundle_category", it.category.toString())
                    put("bundle_style_id", it.typeId.toString())
                    put(
                        "bundle_from",
                        InfoEyesReportHelper.generateFrom(from, false, null, zoneId.toString())
                    )
                    put("internal_track_id", launchTrackId ?: "")
                }.build().also {
                    BLRouter.routeTo(it, activity)
                }
                InfoEyesReportHelper.reportGeneral(
                    reportZoneType,
                    reportTitle,
                    InfoEyesReportHelper.fetchUgcGo(it.category.toString())
                )
            }
        }
        // Works only when the host activity implements IMain: it switches the main page to pageId.
        // When the card already belongs to that page (zoneId == pageId), it also scrolls that page
        // to the top. Other activities get no navigation and no report.
        9 -> {
            regionGoto?.let {
                if (activity is IMain) {
                    activity.go2Fragment(it.pageId)
                    if (zoneId == it.pageId) {
                        activity.go2Top()
                    }
                    InfoEyesReportHelper.reportGeneral(
                        reportZoneType,
                        reportTitle,
                        InfoEyesReportHelper.fetchAreaGo(it.pageId.toString())
                    )
                }
            }
        }
        // Live room card. The room id and a session string go to LiveJumpHelper together with a
        // lambda that routes to the normal live page. The values the lambda reads are computed
        // before the call.
        11 -> {
            live?.let {
                val fromValue = InfoEyesReportHelper.generateLiveFrom(
                    if (zoneId == 0) "home" else "area",
                    it.liveRoom.toString(),
                    null,
                    zoneId.toString()
                )
                val resourceId = zoneId.toString()
                val liveReport = reportTitle ?: ""
                // Session text built from zoneId: zoneId 5 gives
                // "ott-platform.ott-region.5.edition.all.click".
                val session =
                    "ott-platform.ott-region.${zoneId}.edition.all.click"

                LiveJumpHelper.jumpLiveSquareCompat(
                    activity,
                    it.liveRoom.toString(),
                    4,
                    null,
                    session
                ) {
                    RouteRequest.Builder(schemeUri("/live/normal"))
                        .extras { _ ->
                            put("bundle_season_id", it.liveRoom.toString())
                            put("from", fromValue)
                            put("lfrom", "in")
                            put("resource", if (zoneId == 0) "home" else "area")
                            put("resource_id", resourceId)
                            put("drawer_name", liveReport)
                            put("regionid", zoneId.toString())
                            put("internal_track_id", launchTrackId ?: "")
                        }
                        .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .build()
                        .also { BLRouter.routeTo(it, activity) }
                }

                // Reported only when isShowReport is true, with the room id through fetchLive.
                if (isShowReport) {
                    val liveId = InfoEyesReportHelper.fetchLive(it.liveRoom.toString())
                    InfoEyesReportHelper.reportGeneral(reportZoneType, reportTitle, liveId)
                }
            }
        }
        // Timetable page. moreType is sent as text even when null, where it becomes "null".
        // "entry_scene" is added only when entryScene is non-null.
        13 -> {
            RouteRequest.Builder(schemeUri("/bangumi/timetable")).extras {
                put("moreType", moreType.toString())
                put("internal_track_id", launchTrackId ?: "")
                put("from_spmid", fromSpmid)
                entryScene?.let {
                    put("entry_scene", entryScene.toString())
                }
            }.build().also {
                BLRouter.routeTo(it, activity)
            }
        }
        // Contest card, driven by modConStat.jumpTo. 1 hands LiveJumpHelper a lambda for the
        // contest live route. 2 plays the video ugcId, but only when ugcId is greater than 0. 0
        // shows jumpMsg as a toast. Other values do nothing. A missing contestDetail or modConStat
        // shows a config error toast and traces the card as JSON.
        14 -> {
            contestDetail?.modConStat?.let {
                when (it.jumpTo) {
                    1 -> {
                        LiveJumpHelper.jumpLiveSquareCompat(
                            activity,
                            contestDetail.cid.toString(),
                            4,
                            null,
                            fromSpmid
                        ) {
                            RouteRequest.Builder(schemeUri("/eg/live")).extras {
                                // The private generateFrom is given the contest cid and the card
                                // type, so tid here is always "14".
                                put("from", generateFrom(contestDetail.cid.toString(), dataType.toString()))
                                put("internal_track_id", launchTrackId ?: "")
                            }.build().also {
                                BLRouter.routeTo(it, activity)
                            }
                        }
                    }
                    2 -> {
                        if (it.ugcId > 0) {
                            RouteRequest.Builder(schemeUri("/videoPlay")).extras { _ ->
                                put("bundle_avid", it.ugcId.toString())
                                put(
                                    "from", generateFrom(
                                        contestDetail.cid.toString(),
                                        dataType.toString()
                                    )
                                )
                                put("bundle_fullscreen", (fullscreenPlay == 1).toString())
                                put("internal_track_id", launchTrackId ?: "")
                                appendPlayerProgress(this, this@jump)
                                appendKidRegionNew(this, kidRegionNew)
                            }.build().also {
                                BLRouter.routeTo(it, activity)
                            }
                        }
                    }
                    0 -> {
                        TvToastHelper.showToastShort(
                            activity,
                            it.jumpMsg
                        )
                    }
                    else -> {}
                }
            } ?: run {
                TvToastHelper.showToastShort(
                    activity,
                    activity.getString(StringRes2.config_error)
                )
                traceReport("Configuration error.", toJSONString(this))
            }
        }
        // Hands externalPage to the external app launcher. The activity is held only weakly.
        15 -> {
            val url = externalPage
            ExternalAppLauncher.open(url, WeakReference(activity))
        }
        16 -> {
            uri?.takeIf { it.isNotBlank() }?.let { schemeUrl ->
                val reportUrl = if (schemeUrl.contains("?")) {
                    "$schemeUrl&from_spmid=$fromSpmid"
                } else {
                    "$schemeUrl?from_spmid=$fromSpmid"
                }
                val finalUrl = appendKidRegionNew(reportUrl, kidRegionNew)
                RouteHelper(activity).handStrUrl(finalUrl)
            }
        }
        // Opens the smart channel with seasonId as the tag id.
        17 -> {
            RouteRequest.Builder(schemeUri("/smartchannel")).extras {
                put("arg_tag_id", seasonId.toString())
                put("from_spmid", fromSpmid)
                put("internal_track_id", launchTrackId ?: "")
            }.build().also {
                BLRouter.routeTo(it, activity)
            }
        }
        // A non-blank uri is opened as a URL carrying from_spmid, internal_track_id and
        // spmid_from. Without one, the card plays as a serial using seasonId and the serial's jump
        // fields.
        18, 35 -> {
            val schemeUrl = uri
            if (!schemeUrl.isNullOrBlank()) {
                val reportUrl = if (schemeUrl.contains("?")) {
                    "$schemeUrl&from_spmid=$fromSpmid&internal_track_id=$launchTrackId&spmid_from=$fromSpmid"
                } else {
                    "$schemeUrl?from_spmid=$fromSpmid&internal_track_id=$launchTrackId&spmid_from=$fromSpmid"
                }
                val finalUrl = appendKidRegionNew(reportUrl, kidRegionNew)
                RouteHelper(activity).handStrUrl(finalUrl)
            } else {
                val jumpSpmid = if (TextUtils.isEmpty(fromSpmid)) FROM_SPMID_REGION else fromSpmid
                RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                    put("bundle_serial_id", seasonId.toString())
                    // Without a serial object these three extras are the text "null".
                    put("bundle_jump_video_id", serial?.jumpEp.toString())
                    put("bundle_cid", serial?.jumpCid.toString())
                    put("bundle_serial_type", serial?.jumpEpType.toString())
                    put("internal_track_id", launchTrackId ?: "")

                    put(
                        "from", InfoEyesReportHelper.generateFrom(
                            from,
                            true,
                            seasonId.toString(), zoneId.toString()
                        ) + jumpSpmid
                    )
                    put("bundle_fullscreen", (fullscreenPlay == 1).toString())
                    appendPlayerProgress(this, this@jump)
                    appendKidRegionNew(this, kidRegionNew)
                }.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).build().also {
                    BLRouter.routeTo(it, activity)
                }
            }
        }
        // Smart channel variant: the tag list is hidden, and the subtitle and aid travel inside a
        // nested Bundle under "extra_bundle".
        22 -> {
            val bundle = Bundle()
            bundle.putBoolean("show_tag_list", false)
            bundle.putString("title", getSubTitle())
            bundle.putLong("aid", videoId)

            RouteRequest.Builder(schemeUri("/smartchannel")).extras {
                put("arg_tag_id", seasonId.toString())
                put("from_spmid", fromSpmid)
                put("extra_bundle", bundle)
                put("internal_track_id", launchTrackId ?: "")
            }.build().also {
                BLRouter.routeTo(it, activity)
            }
        }
        // Builds a one-element JSON array such as [{"id":videoId,"type":23}]. type is always 23
        // here, because this branch matches only that code.
        23 -> {
            val jsonObject = com.alibaba.fastjson.JSONObject()
            jsonObject["id"] = videoId
            jsonObject["type"] = dataType

            val jsonArray = JSONArray()
            jsonArray.add(jsonObject)

            RouteRequest.Builder(schemeUri("/seeEveryday"))
                .extras {
                    val json = jsonArray.toJSONString()
                    put("top_seven", json)
                    put("fromoutside", "false")
                    put("from_spmid", fromSpmid)
                    put("title", getSubTitle())
                    put("internal_track_id", launchTrackId ?: "")
                }.build().also {
                    BLRouter.routeTo(it, activity)
                }
        }
        // Opens the feed page, with videoId as "out_aid" and the subtitle as its title.
        24 -> {
            RouteRequest.Builder(schemeUri("/feed"))
                .extras {
                    put("title", getSubTitle())
                    put("out_aid", videoId.toString())
                    put("from_spmid", fromSpmid)
                    put("internal_track_id", launchTrackId ?: "")
                }.build().also {
                    BLRouter.routeTo(it, activity)
                }
        }
        // Shows no page, only a short toast: videoDesc, or a fixed fallback text when videoDesc is
        // null or blank.
        33 -> {
            val description = videoDesc ?: ""
            (if (description.isBlank()) "暂不支持跳转哦～" else description).asShortToastShown()
        }
        // Special cards split on specialJumpType. Values outside 1 to 5 do nothing.
        50, 51 -> {
            when (specialJumpType) {
                1, 2 -> {
                    // Fav cards: favType is stored and the default zone id is read from config,
                    // falling back to "161". The window background is made transparent, and a view
                    // intent carries the zone, the no-background flag and the fav kind. The try
                    // covers only the code up to launching the coroutines. Code inside them runs
                    // later, outside it.
                    try {
                        favType = specialJumpType
                        val defaultZoneId = ConfigManager.config()
                            .get("yst.default_my_zone_id") as String? ?: "161"
                        activity.window.setBackgroundDrawableResource(android.R.color.transparent)
                        val intent = Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse("yst://com.galrator.tv.yst?type=2&stay=1&defaultZone=1")
                                .buildUpon()
                                .appendQueryParameter("zoneId", defaultZoneId)
                                .appendQueryParameter("transitionNoBg", "true")
                                .appendQueryParameter("favType", specialJumpType.toString())
                                .build()
                            // The second assignment ORs in NO_ANIMATION, so the intent ends with
                            // SINGLE_TOP and NO_ANIMATION.
                            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            flags = flags or Intent.FLAG_ACTIVITY_NO_ANIMATION
                        }
                        // The launch waits 200 ms and then applies a fade transition. The second
                        // coroutine below has no delay, so on the main thread the scroll and
                        // FollowJumpFlow normally run before the launch.
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(200)
                            activity.startActivity(intent) // 启动页面
                            activity.overridePendingTransition(AnimationIds.lib_fade_in, AnimationIds.lib_fade_out)
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            val recyclerView = RecyclerViewFinder.findContentRecyclerView(activity)
                            recyclerView?.scrollToPosition(0)
                            FollowJumpFlow.jumpAndScrollToTop()
                        }
                    } catch (e: Throwable) {
                        BLog.e("Section", "MULTI_FAV_CARD, SINGLE_FAV_CARD, jump fail=${e.message}")
                    }
                }
                // Follow tabs: 3 picks the anime tab name and 4 the drama tab name. Each comes
                // from config with a built-in default. Both open the favorite page through the
                // single-argument routeTo.
                3, 4 -> {
                    val defaultTab = if (specialJumpType == 3) {
                        ConfigManager.config().get("yst.default_my_follow_anime_tab_name") as String?
                            ?: "follow_anime"
                    } else if (specialJumpType == 4) {
                        ConfigManager.config().get("yst.default_my_follow_drama_tab_name") as String?
                            ?: "follow_drama"
                    } else {
                        TvToastHelper.showToastShort(activity, "specialJumpType参数异常")
                        return
                    }

                    RouteRequest.Builder(
                        schemeUri("/favorite")
                    ).extras {
                        put("bundle_page_type", "update")  // 指定初始tab
                        put("bundle_show_bangumi", "1")
                        put("bundle_focus_type", defaultTab)  // 指定初始二级tab
                        put("from_spmid", fromSpmid)
                    }.build().also {
                        BLRouter.routeTo(it)
                    }
                }
                // Same season playback as types 0 and 1. dataType here is 50 or 51, so
                // "bundle_is_class" is always "false", and no report is sent.
                5 -> {
                    val jumpSpmid = if (TextUtils.isEmpty(fromSpmid)) FROM_SPMID_REGION else fromSpmid
                    RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                        put("bundle_season_id", seasonId.toString())
                        put(
                            "from",
                            InfoEyesReportHelper.generateFrom(
                                from,
                                false,
                                seasonId.toString(), zoneId.toString()
                            ) + jumpSpmid
                        )
                        put("bundle_jump_ep_id", videoId.toString())
                        put("regionid", zoneId.toString())
                        put("internal_track_id", launchTrackId ?: "")
                        put("bundle_is_class", if (dataType == 25) "true" else "false")
                        if (autoFullScreen) {
                            put("bundle_full_play", "true")
                        }
                        put("bundle_fullscreen", (fullscreenPlay == 1).toString())
                        appendPlayerProgress(this, this@jump)
                        appendKidRegionNew(this, kidRegionNew)
                    }.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).build().also {
                        BLRouter.routeTo(it, activity)
                    }
                }
            }
        }

        else -> {
            // 其他 第三方的schema
            uri?.takeIf { it.isNotBlank() }?.let { schemeUrl ->
                val reportUrl = if (schemeUrl.contains("?")) {
                    "$schemeUrl&from_spmid=$fromSpmid&internal_track_id=$launchTrackId&spmid_from=$fromSpmid"
                } else {
                    "$schemeUrl?from_spmid=$fromSpmid&internal_track_id=$launchTrackId&spmid_from=$fromSpmid"
                }
                // Any other type treats uri as a scheme URL, with the same three query values as
                // types 18 and 35. The kid flag is added as a real query parameter by the URL
                // helper.
                val finalUrl = appendKidRegionNew(reportUrl, kidRegionNew)
                RouteHelper(activity).handStrUrl(finalUrl)
            } ?: run {
                // An empty uri leaves nothing to open, so the user sees a short toast and the
                // whole card is traced as JSON.
                ToastHelper.showToastShort(activity, "参数异常！")
                traceReport("The schema url is empty.", toJSONString(this))
            }
        }
    }
}

/**
 * Hot list item: opens the continuous player in "hot" mode at the given index. It does nothing
 * without an activity or an aid, and it sends no report and no track id.
 */
fun MainHot.jump(
    activity: Activity?,
    fromSpmid: String,
    index: Int
) {
    if (activity == null) return
    this.aid?.toLong()?.let { aId ->
        RouteRequest.Builder(schemeUri("/continuous")).extras {
            put("aid", aId.toString())
            put("type", "hot")
            put("index", index.toString())
            put("from_spmid", fromSpmid)
        }.build().also { BLRouter.routeTo(it, activity) }
    }
}

/**
 * Builds a live "from" value with a fixed "area" resource, no room id, and the given cid and tid.
 */
private fun generateFrom(cid: String, tid: String): String {
    return InfoEyesReportHelper.generateLiveFrom("area", null, cid, tid)
}

/**
 * Adds forced-progress extras only when forceProgress parses to a positive integer. "90" sets
 * "bundle_force_progress" to "true" and "bundle_progress" to "90". null, "", "abc", "0" and "-5"
 * leave the bundle unchanged.
 */
private fun appendPlayerProgress(bundle: MutableBundleLike,
                                 data: MainRecommendV3.Data) {
    val forceProgress = data.forceProgress
    if (forceProgress.isNullOrEmpty()) return

    val progress = forceProgress.toIntOrNull() ?: 0
    if (progress <= 0) return

    bundle.put("bundle_force_progress", "true")
    bundle.put("bundle_progress", progress.toString())
}

/**
 * Bundle form of the kid flag. The key is added only when enabled, never as "false".
 */
private fun appendKidRegionNew(bundle: MutableBundleLike, enabled: Boolean) {
    if (!enabled) return
    bundle.put("kid_region_new", "true")
}

private fun appendKidRegionNew(url: String, enabled: Boolean): String {
    if (!enabled) return url
    return Uri.parse(url)
        .buildUpon()
        .appendQueryParameter("kid_region_new", "true")
        .build()
        .toString()
}
