/*
 * Turns a recommendation card (`MainRecommendV3.Data`) or a hot item (`MainHot`) into navigation,
 * mostly by building `BLRouter` route requests and sometimes by passing a URL string to
 * `RouteHelper`. The long `jump` works in a fixed order. It returns early when there is no
 * activity, then builds the shared report values, then may hand off to the `/continuous` route.
 * Otherwise it reads a track id from `regionSceneCard` and then picks a branch by `dataType`. Most
 * branches also log a click through `InfoEyesReportHelper.reportGeneral`, and `args3` builds the
 * same per-type report id so it can be reused elsewhere.
 */
package com.galrator.tv.yst.ui.main.content

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.core.R
import com.alibaba.fastjson.JSONArray
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.main.MainHot
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.thirds.ThirdPartyPages
import com.vallevan.lib.IMain
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.traceReport
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.toJSONString
import java.lang.ref.WeakReference
import org.json.JSONObject

/**
 * Maps each `dataType` to the report id used for that kind of card. Types 0, 1 and 2 use
 * `buildId()`, and 3, 4 and 6 to 10 wrap the id of the matching nested object. Any other type,
 * such as 5 or 11, gives an empty string. A null nested object is not filtered out: `toString()`
 * on a null id gives the text "null", which is passed on.
 */
val MainRecommendV3.Data.args3: String
    get() = when (dataType) {
        0, 1, 2 -> buildId()
        3 -> InfoEyesReportHelper.fetchLayout(topic?.id.toString())
        4 -> InfoEyesReportHelper.fetchH5(activity?.id.toString())
        6 -> InfoEyesReportHelper.fetchMid(upInfo?.mid.toString())
        7 -> InfoEyesReportHelper.fetchPgcGo(pgcGoto?.category.toString())
        8 -> InfoEyesReportHelper.fetchUgcGo(ugcGoto?.category.toString())
        9 -> InfoEyesReportHelper.fetchAreaGo(regionGoto?.pageId.toString())
        10 -> InfoEyesReportHelper.fetchLive(live?.liveRoom.toString())
        else -> ""
    }

/**
 * Short form that always reports. The caller's index fills the `zoneId` parameter, so an index of
 * 0 takes the home path and any other index takes the area path. The full overload's own `index`
 * stays at its default of 0.
 */
fun MainRecommendV3.Data.jump(activity: Activity?, index: Int, fromSpmid: String = "") {
    jump(activity, index, true, fromSpmid)
}

/**
 * Routes one card to its target screen, chosen mainly by `dataType`. `zoneId` 0 means the home
 * page, and any other value is treated as an area id for reporting and as the region id passed to
 * the player. `reports` is checked only by the `dataType` 2, 11 and 0/1/25 branches. The other
 * branches that report do so whatever its value.
 */
fun MainRecommendV3.Data.jump(activity: Activity?,
                              zoneId: Int,
                              reports: Boolean,
                              fromSpmid: String = "",
                              autoPlay: Boolean = false,
                              index: Int = 0,
                              moduleId: Int = 0,
                              jumpType: Int? = 0,
                              moduleName: String? = null,
                              autoFullScreen: Boolean = false,
                              moreType: Int? = 0) {

    // With no activity nothing is routed or reported, so the caller gets no feedback.
    if (activity == null) return
    
    // `from` is later reused as the input to `generateFrom` and `generateLiveFrom`. Several
    // branches shadow it with a local of the same name that holds the full source string.
    val from = if (zoneId == 0) "home" else "area"
    // Example: `zoneId` 0 gives "tv_home_click", and `zoneId` 5 gives whatever
    // `generateZoneType(5, true)` returns.
    val reportFrom = if (zoneId == 0) "tv_home_click" else InfoEyesReportHelper.generateZoneType(zoneId, true)
    // This map is encoded by `handleArgs3` into the "from" extra of the topic and web routes.
    // Branches 3 and 4 add a "layout" or "h5" key before encoding it.
    val map = HashMap<String, String>()
    map["from"] = "in"
    map["resource"] = if (zoneId == 0) "home" else "area"
    map["id"] = zoneId.toString()

    // `jumpType` 20 with at least one cid takes priority over every `dataType` branch. It opens
    // the continuous-play screen for the region and skips track-id parsing and reporting.
    if (jumpType == 20 && !cidList.isNullOrEmpty()) {
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/continuous")).extras {
            put("category_id", zoneId.toString())
            put("index", index.toString())
            put("module_id", moduleId.toString())
            put("from_spmid", fromSpmid)
            put("type", "region")
            // A null module name becomes an empty extra rather than being left out.
            put("name", moduleName ?: "")
        }.build(), activity)
        return
    }
    // Stays null unless `regionSceneCard` is non-empty JSON with an "internal_track_id" string.
    // Malformed JSON or a missing key throws inside the try, is only logged, and leaves it null.
    // For example, `{"internal_track_id":"abc"}` gives "abc", while `{}` gives null.
    var launchTrackId: String? = null
    try {
        if (regionSceneCard != null && regionSceneCard!!.length > 0) {
            val json = JSONObject(regionSceneCard)
            launchTrackId = json.getString("internal_track_id")
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    when (dataType) {
        2 -> {
            // The source string is the `generateFrom` result with the spmid appended straight
            // after it. An empty `fromSpmid` is replaced by the fixed
            // "ott-platform.ott-region.0.0" fallback.
            val from = InfoEyesReportHelper.generateFrom(from, true, "$seasonId", zoneId.toString()) + (if (TextUtils.isEmpty(fromSpmid)) "ott-platform.ott-region.0.0" else fromSpmid)
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                put("bundle_avid", "$seasonId")
                put("from", from)
                put("bundle_jump_video_id", "$videoId")
                put("regionid", zoneId.toString())
                put("bundle_auto_play", autoPlay.toString())
                // Routes receive an empty string rather than null when no track id was found.
                put("internal_track_id", launchTrackId ?: "")
                // The full-play flag is added only when asked for, while `bundle_fullscreen` is
                // always sent, as "true" only when `fullscreenPlay` is 1.
                if (autoFullScreen) {
                    put("bundle_full_play", "true")
                }
                put("bundle_fullscreen", (fullscreenPlay == 1).toString())
            }.build(), activity)
            if (reports) {
                InfoEyesReportHelper.reportGeneral(reportFrom, reportTitle, buildId())
            }

        }
        // Topic types 1 and 3 open the same topic screen with the same extras, and type 2 opens
        // the rolling-topic screen. Any other type, or a null topic, does nothing and is not
        // reported.
        3 -> {
            val topicContent = topic
            if (topicContent != null && topicContent.type == 1) {
                map["layout"] = topicContent.id.toString()
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/bangumi/topic")).extras {
                    put("bundle_topic_id", topicContent.id.toString())
                    put("from", InfoEyesReportHelper.handleArgs3(map))
                }.build(), activity)
                InfoEyesReportHelper.reportGeneral(reportFrom, reportTitle, InfoEyesReportHelper.fetchLayout(topicContent.id.toString()))
            } else if (topicContent != null && topicContent.type == 2) {
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/rollTopic")).extras {
                    put("topic_id", topicContent.id.toString())
                    put("fromspmid", fromSpmid)
                }.build())
                // Reported with `fetchRoll` rather than `fetchLayout`, which is what `args3` uses
                // for every `dataType` 3 card.
                InfoEyesReportHelper.reportGeneral(reportFrom, reportTitle, InfoEyesReportHelper.fetchRoll(topicContent.id.toString()))
            } else if (topicContent != null && topicContent.type == 3) {
                map["layout"] = topicContent.id.toString()
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/bangumi/topic")).extras {
                    put("bundle_topic_id", topicContent.id.toString())
                    put("from", InfoEyesReportHelper.handleArgs3(map))
                }.build(), activity)
                InfoEyesReportHelper.reportGeneral(reportFrom, reportTitle, InfoEyesReportHelper.fetchLayout(topicContent.id.toString()))
            }

        }
        5 -> {
        }
        // The H5 card is reported even when it has no link and nothing opens. In that case the
        // reported id is built from a null object and becomes "null".
        4 -> {
            val a1 = this.activity
            if (a1 != null) {
                val url = a1.link
                if (url != null) {
                    map["h5"] = a1.id.toString()
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/web_v2")).extras {
                        put("url", url)
                        put("from", InfoEyesReportHelper.handleArgs3(map))
                    }.build(), activity)
                }
            }
            InfoEyesReportHelper.reportGeneral(reportFrom, reportTitle, InfoEyesReportHelper.fetchH5(a1?.id.toString()))
        }
        11 -> {
            // Copied into a local so the smart cast holds inside the router lambda below.
            val live = live
            if (live != null) {
                // Captures "home" or "area" before the next line shadows `from` with the full live
                // source string.
                val resource = from
                val from =
                    InfoEyesReportHelper.generateLiveFrom(resource, live.liveRoom.toString(), null, zoneId.toString())
                val resourceId = zoneId.toString()
                val drawerName = reportTitle ?: ""
                // Example: `zoneId` 12 gives "ott-platform.ott-region.12.edition.all.click".
                val spmidFrom = "ott-platform.ott-region.$zoneId.edition.all.click"
                // Takes the room id, the fixed value 4, the spmid and a fallback lambda. The
                // lambda opens `/live/normal` in a new task, and when it runs is left to
                // `LiveJumpHelper`.
                LiveJumpHelper.jumpLiveSquareCompat(
                    activity,
                    live.liveRoom.toString(),
                    4,
                    null,
                    spmidFrom
                ) {
                    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/live/normal")).extras {
                        put("bundle_season_id", live.liveRoom.toString())
                        put("from", from)
                        put("BUNDLE_LIVE_NEURON_FROM", "in")
                        put("BUNDLE_LIVE_NEURON_RESOURCE", resource)
                        put("BUNDLE_LIVE_NEURON_RESOURCE_ID", resourceId)
                        put("BUNDLE_LIVE_NEURON_DRAWER_NAME", drawerName)
                        put("BUNDLE_LIVE_NEURON_SPMID_FROM", spmidFrom)
                    }.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).build(), activity)
                }
                if (reports) {
                    InfoEyesReportHelper.reportGeneral(reportFrom, reportTitle, InfoEyesReportHelper.fetchLive(live.liveRoom.toString()))
                }
            }

        }
        // Types 0, 1 and 25 share the season player path, and only type 25 sets `bundle_is_class`
        // to "true". `CLEAR_TOP` plus `NEW_TASK` reuse an existing player activity in the task
        // instead of stacking another one.
        0, 1, 25 -> {
            val a2 = (if (TextUtils.isEmpty(fromSpmid)) "ott-platform.ott-region.0.0" else fromSpmid)
            val from = InfoEyesReportHelper.generateFrom(from, false, "$seasonId", zoneId.toString()) + a2
            BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                put("bundle_season_id", "$seasonId")
                put("from", from)
                put("bundle_jump_ep_id", "$videoId")
                put("regionid", zoneId.toString())
                put("internal_track_id", launchTrackId ?: "")
                put("bundle_is_class", if (dataType == 25) "true" else "false")
                if (autoFullScreen) {
                    put("bundle_full_play", "true")
                }
                put("bundle_fullscreen", (fullscreenPlay == 1).toString())
            }.addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).build(), activity)
            // Reports only for `reportType` 7, using the season id through `fetchSid` rather than
            // `buildId()`.
            if (reports && reportType == 7) {
                InfoEyesReportHelper.reportGeneral(reportFrom, "4", InfoEyesReportHelper.fetchSid(seasonId.toString()))
            }

            return
        }
        18, 35 -> {
            if (!uri.isNullOrBlank()) {
                var url: String = "$uri"
                url = if (url.contains("?")) {
                    url + "&from_spmid=" + fromSpmid + "&internal_track_id=" + launchTrackId + "&spmid_from=" + fromSpmid
                } else {
                    url + "?from_spmid=" + fromSpmid + "&internal_track_id=" + launchTrackId + "&spmid_from=" + fromSpmid
                }
                val uriHelper = RouteHelper(activity)
                uriHelper.handStrUrl(url)
            } else {
                // With no `uri`, the card opens the serial player. The episode, cid and type come
                // from `serial`, so a null `serial` makes each of these three extras the text
                // "null".
                val from = InfoEyesReportHelper.generateFrom(from, true, "$seasonId", zoneId.toString()) + (if (TextUtils.isEmpty(fromSpmid)) "ott-platform.ott-region.0.0" else fromSpmid)
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                    put("bundle_serial_id", seasonId.toString())
                    put("bundle_jump_video_id", "${serial?.jumpEp}")
                    put("bundle_cid", "${serial?.jumpCid}")
                    put("bundle_serial_type", "${serial?.jumpEpType}")
                    put("internal_track_id", launchTrackId ?: "")
                    put("from", from)
                    put("bundle_fullscreen", (fullscreenPlay == 1).toString())
                }.addFlag(Intent.FLAG_ACTIVITY_NEW_TASK).addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP).build(), activity)
            }
        }
        33 -> {
            // Shows the card's own description as a toast and falls back to a fixed message when
            // the description is blank. Nothing is routed or reported.
            val desc = videoDesc ?: ""
            (if (desc.isBlank()) "暂不支持跳转哦～" else desc).asShortToastShown()
        }
        9 -> {

            // Area cards work only when the host activity implements `IMain`, and otherwise
            // nothing happens. It switches to the target page's fragment, and when that page is
            // the current zone it also scrolls to the top.
            if (activity is IMain) {
                val a2 = activity as IMain
                val regionGoto = regionGoto
                if (regionGoto != null) {
                    a2.go2Fragment(regionGoto.pageId)
                    if (zoneId == regionGoto.pageId) {
                        a2.go2Top()
                    }
                    val areaGo = InfoEyesReportHelper.fetchAreaGo(regionGoto.pageId.toString())
                    InfoEyesReportHelper.reportGeneral(reportFrom, reportTitle, areaGo)
                }
            }

        }
        // Opens the index screen with category type "2" and the UGC category and type id. The
        // source string is built without a season id.
        8 -> {
            val ugcGoto = ugcGoto
            if (ugcGoto != null) {
                val a2 = if (zoneId == 0 ) "home" else "area"
                val from = InfoEyesReportHelper.generateFrom(a2, false, null, zoneId.toString())
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/index")).extras {
                    put("bundle_cat_type", "2")
                    put("bundle_category", ugcGoto.category.toString())
                    put("bundle_style_id", ugcGoto.typeId.toString())
                    put("bundle_from", from)
                }.build(), activity)
                val ugcGo = InfoEyesReportHelper.fetchUgcGo(ugcGoto.category.toString())
                InfoEyesReportHelper.reportGeneral(reportFrom, reportTitle, ugcGo)
            }

        }
        // Opens continuous play for one uploader, keyed only by `mid`.
        6 -> {
            val up = upInfo
            if (up != null) {
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/continuous")).extras {
                    put("mid", up.mid.toString())
                    put("type", "up")
                }.build(), activity)
                val fetchMid = InfoEyesReportHelper.fetchMid(up.mid.toString())
                InfoEyesReportHelper.reportGeneral(reportFrom, reportTitle, fetchMid)
            }

        }
        // Like the UGC branch, but with category type "1". It also passes both a style id and a
        // custom style id.
        7 -> {
            val pgcGoto = pgcGoto
            if (pgcGoto != null) {
                val from = InfoEyesReportHelper.generateFrom(from, false, null, zoneId.toString())
                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/index")).extras {
                    put("bundle_cat_type", "1")
                    put("bundle_category", pgcGoto.category.toString())
                    put("bundle_style_id", pgcGoto.styleId.toString())
                    put("bundle_custom_style_id", pgcGoto.customStyleId.toString())
                    put("bundle_from", from)
                }.build(), activity)
                val pgcGo = InfoEyesReportHelper.fetchPgcGo(pgcGoto.category.toString())
                InfoEyesReportHelper.reportGeneral(reportFrom, reportTitle, pgcGo)
            }
        }
        // The activity is wrapped in a weak reference, so `ThirdPartyPages` does not keep it
        // alive.
        15 -> ThirdPartyPages.show(externalPage, WeakReference(activity))

        16 -> {
            // Unlike types 18 and 35 and the fallback branch, no tracking parameters are added.
            if (!uri.isNullOrBlank()) {
                // The uri is opened as it is, without the from_spmid parameters.
                uri.contains("?")
                val helper = RouteHelper(activity)
                helper.handStrUrl(uri)
            }
        }
        // Sends a one-element JSON array holding this card's `videoId` and `dataType`, serialized
        // to a string.
        23 -> BLRouter.routeTo(RouteRequest.Builder(schemeUri("/seeEveryday")).extras {
            val topSevenList = JSONArray()
            val item = com.alibaba.fastjson.JSONObject()
            item["id"] = videoId
            item["type"] = dataType
            topSevenList.add(item)
            put("top_seven", topSevenList.toJSONString())
            put("fromoutside", "false")
            put("from_spmid", fromSpmid)
            put("title", subTitle)
            put("internal_track_id", launchTrackId ?: "")
        }.build(), activity)
        24 -> BLRouter.routeTo(RouteRequest.Builder(schemeUri("/feed")).extras {
            put("title", subTitle)
            put("out_aid", "$videoId")
            put("from_spmid", fromSpmid)
        }.build(), activity)
        17 -> BLRouter.routeTo(RouteRequest.Builder(schemeUri("/smartchannel")).extras {
            put("arg_tag_id", "$seasonId")
            put("from_spmid", fromSpmid)
        }.build(), activity)
        // The timetable screen receives `moreType` as text, so a null value is sent as "null".
        13 -> BLRouter.routeTo(RouteRequest.Builder(schemeUri("/bangumi/timetable")).extras {
            put("moreType", moreType.toString())
        }.build(), activity)
        // For contest cards, `jumpTo` 0 shows the configured message, 1 opens the esports live
        // room, and 2 plays the linked UGC video. The video plays only when `ugcId` is positive.
        14 -> {
            val modInfo = contestDetail
            if (modInfo != null) {
                val modConStat = modInfo.modConStat
                if (modConStat != null) {
                    when (modConStat.jumpTo) {
                        0 -> {
                            val jumpMsg = modConStat.jumpMsg
                            TvToastHelper.showToastShort(activity, jumpMsg)
                        }
                        1 -> {
                            // Same helper and fallback pattern as the live branch above, but it is
                            // keyed by the contest cid and uses the caller's `fromSpmid`.
                            LiveJumpHelper.jumpLiveSquareCompat(
                                activity,
                                contestDetail.cid.toString(),
                                4,
                                null,
                                fromSpmid
                            ) {
                                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/eg/live")).extras {
                                    put("bundle_season_id", contestDetail.cid.toString())
                                    put("from", liveFromArea(contestDetail.cid.toString(), this@jump.dataType.toString()))
                                    put("BUNDLE_LIVE_NEURON_FROM", "in")
                                    put("BUNDLE_LIVE_NEURON_RESOURCE", "area")
                                    put("BUNDLE_LIVE_NEURON_RESOURCE_ID", contestDetail.cid.toString())
                                    put("BUNDLE_LIVE_NEURON_DRAWER_NAME", title)
                                }.build(), activity)
                            }
                        }
                        2 -> {
                            val avid = modConStat.ugcId
                            if (avid > 0) {
                                BLRouter.routeTo(RouteRequest.Builder(schemeUri("/videoPlay")).extras {
                                    put("bundle_avid", avid.toString())
                                    put("from", liveFromArea(contestDetail.cid.toString(), this@jump.dataType.toString()))
                                    put("bundle_fullscreen", (fullscreenPlay == 1).toString())
                                }.build(), activity)
                            }
                        }
                    }

                    // Any `modConStat`, including a `jumpTo` value that matches no case, returns
                    // here. That skips the configuration-error toast below.
                    return
                }
            }
            // Reached only when `contestDetail` or its `modConStat` is null. The whole card is
            // serialized into the trace for diagnosis.
            TvToastHelper.showToastShort(activity, activity.getString(R.string.configuration_error))
            traceReport("Configuration error.", this.toJSONString())
        }
        22 -> BLRouter.routeTo(RouteRequest.Builder(schemeUri("/smartchannel")).extras {
            put("arg_tag_id", "$seasonId")
            put("from_spmid", fromSpmid)
            // The tag-list flag, title and aid travel as one nested `Bundle` under "extra_bundle"
            // rather than as separate extras.
            val bundle = Bundle()
            bundle.putBoolean("show_tag_list", false)
            bundle.putString("title", subTitle)
            bundle.putLong("aid", videoId)
            put("extra_bundle", bundle)
        }.build(), activity)
        else -> {
             // Every unlisted `dataType` is treated as a scheme URL. A blank `uri` shows a fixed
             // toast, traces the card and stops. Otherwise the same tracking parameters as for
             // types 18 and 35 are appended.
             val schema = uri
            if (schema.isNullOrBlank()) {
                ToastHelper.showToastShort(activity, "参数异常！")
                traceReport("The schema url is empty.", this.toJSONString())
                return
            }
            var uri: String = schema
            uri = if (uri.contains("?")) {
                uri + "&from_spmid=" + fromSpmid + "&internal_track_id=" + launchTrackId + "&spmid_from=" + fromSpmid
            } else {
                uri + "?from_spmid=" + fromSpmid + "&internal_track_id=" + launchTrackId + "&spmid_from=" + fromSpmid
            }
            val helper = RouteHelper(activity)
            helper.handStrUrl(uri)
        }
    }

}

/**
 * Opens hot-list continuous play at the given position. A null activity or a null `aid` does
 * nothing, and nothing is reported here.
 */
fun MainHot.jump(activity: Activity?, fromSpmid: String, index: Int) {
    if (activity == null) return
    val avid = this.aid?.toLong()
    if (avid != null) {
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/continuous")).extras {
            put("aid", "$avid")
            put("type", "hot")
            put("index", index.toString())
            put("from_spmid", fromSpmid)
        }.build(), activity)
    }

}

/**
 * Builds a live source string with "area" as the fixed resource. The cid goes in the third
 * argument and the room-id slot is left null, unlike the branch for `dataType` 11.
 */
private fun liveFromArea(cid: String, dataType: String): String {
    return InfoEyesReportHelper.generateLiveFrom("area", null, cid, dataType)
}
