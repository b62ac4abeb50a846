/*
 * Turns an incoming cloud projection message into playback on this device, keyed on the message's
 * content_type. onReceiveProjection stamps the arrival time and dispatches. Types 1, 2, 3, 4 and 6
 * go through createCompatibleParam, which fills an AutoPlayCard, report data and player params for
 * goProjection. Type 5 opens the /projectionv2 route with the raw body. Any other type shows a
 * toast and sends a failure event through reportCloudTimeConsume2. The body's extra JSON is parsed
 * by parseJson wherever a field from it is needed, and a parse failure counts as "no extra".
 */
package com.vallevan.projection.cloud

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blconfig.get
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlay
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Cid
import com.galrator.tv.yst.api.PlayurlArgs
import com.galrator.tv.yst.api.remote.ProjectionBody
import com.galrator.tv.yst.player.compatible.CompatibleProjectionParams
import com.galrator.tv.yst.player.compatible.ProjectionV2Param
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.GrpcEnable
import com.vallevan.projection.api.ProjectionApiService

import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2

/**
 * 解析 json，失败时返回 null
 */
private inline fun <reified T> String?.parseJson(): T? {
    // The type is fixed at the call site through reified T, so each call below asks for Extra. Any
    // exception is caught, so callers only ever see a value or null and must supply their own
    // fallback.
    return try {
        JSON.parseObject(this, T::class.java)
    } catch (e: Exception) {
        // The failure is logged here, and callers then carry on with defaults: an empty access
        // key, the ".0.0" spmid, or a skipped report.
        BLog.e("fromJson", "fromJson parse failed!!!", e)
        null
    }
}

/**
 * 创建播放参数
 */
fun createCompatibleParam(body: ProjectionBody, context: Context?): ACompatibleParam? {
    // Each branch builds its own card, report data and params. Only 1, 2, 3, 4 and 6 give a
    // result; any other content_type returns null. extra is parsed again in each place it is read,
    // so one malformed extra yields "" for both access keys and the default spmid.
    return when (body.content_type) {
        // 直播
        4 -> {
            val autoPlayCard = AutoPlayCard()
            // The same access key is also set on the params as mobileAccessKey below. Both fall
            // back to "" when extra is missing or unparsable.
            autoPlayCard.mOuterAccessKey = body.extra.parseJson<Extra>()?.accessKey ?: ""
            autoPlayCard.cardType = 4
            // This branch is the only one keyed by roomId. Its single Cid carries only the from
            // tag, with no aid, cid or playurlArgs.
            autoPlayCard.cardId = body.roomId
            autoPlayCard.cardFrom = 4
            autoPlayCard.autoPlay = AutoPlay().apply {
                cidList = ArrayList<Cid>().apply {
                    add(Cid().apply { from = "cloud_projection" })
                }
            }
            val reportData = CommonData.ReportData().apply {
                playMode = "6"
                // Unlike the other branches, this one always uses the ".0.0" spmid whatever
                // projType says.
                spmid = "ott-screencast.throw-play.0.0"
                fromSpmid = "ott-screencast.throw-play.0.0"
                from = "cloud_projection"
                // The login state is read when the params are built. A logged-in account gives the
                // ".pv" id and a logged-out one gives the dlna id.
                liveSpmid =
                    if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "ott-screencast.throw-play.0.0.pv" else "ott-platform.ott-ystdlna.0.0"
            }
            CompatibleProjectionParams().apply {
                this.context = context
                videoDetail = autoPlayCard
                this.reportData = reportData
                mobileAccessKey = body.extra.parseJson<Extra>()?.accessKey ?: ""
                // Every branch starts the player in landscape fullscreen.
                param = PlayerParamsV2().apply {
                    config.initialControlContainerType =
                        ControlContainerType.LANDSCAPE_FULLSCREEN
                }
            }
        }

        2 -> {
            val autoPlayCard = AutoPlayCard()
            autoPlayCard.mOuterAccessKey = body.extra.parseJson<Extra>()?.accessKey ?: ""
            autoPlayCard.cardType = 2
            // Types 2 and 3 are keyed by season_id and use epid as both videoId and objectId. Only
            // playurlType and cardType differ between these two branches.
            autoPlayCard.cardId = body.season_id
            autoPlayCard.cardFrom = 4
            autoPlayCard.autoPlay = AutoPlay().apply {
                cidList = ArrayList<Cid>().apply {
                    add(Cid().apply {
                        aid = body.aid
                        page = 1
                        videoId = body.epid
                        playurlArgs = PlayurlArgs().apply {
                            // playurlType matches content_type for types 1, 2, 3 and 6.
                            playurlType = 2
                            cid = body.cid
                            objectId = body.epid
                        }
                        from = "cloud_projection"
                    })
                }
            }
            val reportData = CommonData.ReportData().apply {
                playMode = "6"
                // projType 2 selects ".0.1". Any other value, or an extra that fails to parse,
                // selects ".0.0". For example, extra {"projType":2} gives ".0.1", while a null
                // extra gives ".0.0".
                val throwPlaySpmid = if (body.extra.parseJson<Extra>()
                        ?.projType == 2
                ) "ott-screencast.throw-play.0.1" else "ott-screencast.throw-play.0.0"
                spmid = throwPlaySpmid
                fromSpmid = throwPlaySpmid
                from = "cloud_projection"
                liveSpmid =
                    if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "ott-screencast.throw-play.0.0.pv" else "ott-platform.ott-ystdlna.0.0"
            }
            CompatibleProjectionParams().apply {
                this.context = context
                videoDetail = autoPlayCard
                this.reportData = reportData
                mobileAccessKey = body.extra.parseJson<Extra>()?.accessKey ?: ""
                param = PlayerParamsV2().apply {
                    config.initialControlContainerType =
                        ControlContainerType.LANDSCAPE_FULLSCREEN
                }
            }
        }

        3 -> {
            val autoPlayCard = AutoPlayCard()
            autoPlayCard.mOuterAccessKey = body.extra.parseJson<Extra>()?.accessKey ?: ""
            autoPlayCard.cardType = 3
            autoPlayCard.cardId = body.season_id
            autoPlayCard.cardFrom = 4
            autoPlayCard.autoPlay = AutoPlay().apply {
                cidList = ArrayList<Cid>().apply {
                    add(Cid().apply {
                        aid = body.aid
                        page = 1
                        videoId = body.epid
                        playurlArgs = PlayurlArgs().apply {
                            playurlType = 3
                            cid = body.cid
                            objectId = body.epid
                        }
                        from = "cloud_projection"
                    })
                }
            }
            val reportData = CommonData.ReportData().apply {
                playMode = "6"
                val throwPlaySpmid = if (body.extra.parseJson<Extra>()
                        ?.projType == 2
                ) "ott-screencast.throw-play.0.1" else "ott-screencast.throw-play.0.0"
                spmid = throwPlaySpmid
                fromSpmid = throwPlaySpmid
                from = "cloud_projection"
                liveSpmid =
                    if (BiliAccount.get(FoundationAlias.getFapp()).isLogin) "ott-screencast.throw-play.0.0.pv" else "ott-platform.ott-ystdlna.0.0"
            }
            CompatibleProjectionParams().apply {
                this.context = context
                videoDetail = autoPlayCard
                this.reportData = reportData
                mobileAccessKey = body.extra.parseJson<Extra>()?.accessKey ?: ""
                param = PlayerParamsV2().apply {
                    config.initialControlContainerType =
                        ControlContainerType.LANDSCAPE_FULLSCREEN
                }
            }
        }

        6 -> {
            val autoPlayCard = AutoPlayCard()
            autoPlayCard.mOuterAccessKey = body.extra.parseJson<Extra>()?.accessKey ?: ""
            // Content type 6 is the only one whose cardType (30) differs from its content_type.
            autoPlayCard.cardType = 30
            val autoPlay = AutoPlay().apply {
                cidList = ArrayList<Cid>().apply {
                    add(Cid().apply {
                        // Types 6 and 1 use cid as the videoId and aid as the objectId, while
                        // types 2 and 3 use epid for both.
                        videoId = body.cid
                        page = 1
                        from = "cloud_projection"
                        playurlArgs = PlayurlArgs().apply {
                            playurlType = 6
                            cid = body.cid
                            objectId = body.aid
                        }
                    })
                }
            }
            autoPlayCard.autoPlay = autoPlay
            autoPlayCard.cardId = body.aid
            // Types 6 and 1 set no liveSpmid, unlike types 2, 3 and 4.
            val reportData = CommonData.ReportData().apply {
                playMode = "6"
                val throwPlaySpmid =
                    if (body.extra.parseJson<Extra>()?.projType == 2)
                        "ott-screencast.throw-play.0.1"
                    else "ott-screencast.throw-play.0.0"
                spmid = throwPlaySpmid
                fromSpmid = throwPlaySpmid
                from = "cloud_projection"
            }
            CompatibleProjectionParams().apply {
                this.context = context
                videoDetail = autoPlayCard
                this.reportData = reportData
                mobileAccessKey = body.extra.parseJson<Extra>()?.accessKey ?: ""
                param = PlayerParamsV2().apply {
                    config.initialControlContainerType =
                        ControlContainerType.LANDSCAPE_FULLSCREEN
                }
            }
        }

        1 -> {
            val autoPlayCard = AutoPlayCard()
            autoPlayCard.mOuterAccessKey = body.extra.parseJson<Extra>()?.accessKey ?: ""
            autoPlayCard.cardType = 1
            val autoPlay = AutoPlay().apply {
                cidList = ArrayList<Cid>().apply {
                    add(Cid().apply {
                        videoId = body.cid
                        page = 1
                        playurlArgs = PlayurlArgs().apply {
                            playurlType = 1
                            cid = body.cid
                            objectId = body.aid
                        }
                        from = "cloud_projection"
                    })
                }
            }
            autoPlayCard.autoPlay = autoPlay
            autoPlayCard.cardId = body.aid
            val reportData = CommonData.ReportData().apply {
                playMode = "6"
                val throwPlaySpmid =
                    if (body.extra.parseJson<Extra>()?.projType == 2)
                        "ott-screencast.throw-play.0.1"
                    else "ott-screencast.throw-play.0.0"
                spmid = throwPlaySpmid
                fromSpmid = throwPlaySpmid
                from = "cloud_projection"
            }
            CompatibleProjectionParams().apply {
                this.context = context
                videoDetail = autoPlayCard
                this.reportData = reportData
                mobileAccessKey = body.extra.parseJson<Extra>()?.accessKey ?: ""
                param = PlayerParamsV2().apply {
                    config.initialControlContainerType =
                        ControlContainerType.LANDSCAPE_FULLSCREEN
                }
            }
        }

        else -> null
    }
}

/**
 * 投屏入口
 */
fun onReceiveProjection(context: Context, body: ProjectionBody) {
    BLog.i("receive projection param $body")
    // The time is stamped before dispatch, so cost_time in any later report counts from arrival,
    // including the failure report in the else branch.
    body.startTime = System.currentTimeMillis()
    when (body.content_type) {
        // This list matches the non-null cases of createCompatibleParam.
        1,
        2,
        3,
        4,
        6 -> {
            ICompatiblePlayer.create().buildParams {
                // The return only leaves the buildParams lambda. When no param is built,
                // goProjection is skipped and nothing else happens.
                val compatibleParam = createCompatibleParam(body, context) ?: return@buildParams
                goProjection(context, compatibleParam, body)
            }
        }

        5 -> run {
            // ProjectionV2Param is passed in its default state. The route receives the full body
            // under "body" and reads its content from there.
            val projectionV2Param = ProjectionV2Param()
            val bundle = Bundle().apply {
                putBoolean("compat_cloud", true)
                putParcelable("projection", projectionV2Param)
                putParcelable("body", body)
            }
            // The bundle is nested under BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, so the target must
            // unpack that key to find compat_cloud, projection and body.
            val request = RouteRequest.Builder(schemeUri("/projectionv2"))
                .extras {
                    put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle)
                }
                .requestCode(0)
                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK) // 设置Flags
                .addFlag(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build()
            BLRouter.routeTo(request, context)
        }

        else -> {
            // The toast and the report are posted as separate tasks with different first
            // arguments, so neither waits on the other.
            HandlerThreads.post(0) {
                showUnsupportedToast(context)
            }
            HandlerThreads.post(1) {
                reportParseFailure(body)
            }
        }
    }
}

/**
 * 上报不支持的投屏类型
 */
private fun reportParseFailure(body: ProjectionBody) {
    val extra = body.extra.parseJson<Extra>()
    // With no parsable extra there is no session id or buvid, and the failure goes unreported.
    if (extra != null) {
        // startTime is the arrival stamp, so cost_time covers the time since arrival; event type 5
        // with error 1002 marks an unsupported type.
        reportCloudTimeConsume2(
            startTime = body.startTime,
            sessionId = extra.sessionId,
            mobiBuvid = extra.buvid,
            eventType = 5,
            msgId = body.mMessageId,
            err_code = 1002,
        )
    }
}

/**
 * 投屏链路埋点
 * @param videoType 视频类型
 * @param duration 视频时长
 */
fun reportCloudTimeConsume2(
    startTime: Long,
    sessionId: String,
    mobiBuvid: String,
    eventType: Int,
    msgId: Long,
    err_code: Int = 0,
    videoType: Int = -1,
    isDLNA: Int = 0,
    cmdType: Int = 0,
    duration: Long = 0,
) {
    // Values are strings or numbers as given. For example, startTime 1000 with the current time
    // 1250 gives cost_time 250. The flag for grpc is read at send time.
    val map = mapOf(
        "biz_session_id" to sessionId,
        "msg_id" to msgId.toString(),
        "cmd_type" to cmdType,
        "cost_time" to System.currentTimeMillis() - startTime,
        "mobi_buvid" to mobiBuvid,
        "err_code" to err_code,
        "duration" to duration,
        "grpc" to if (isGrpcCardviewEnabled()) 1 else 0,
    )
    // The same JSON string is logged and sent, so the log shows exactly what was reported.
    val jsonString = JSON.toJSONString(map)
    BLog.i(
        "projection_report",
        "eventType = $eventType, body = $jsonString, videoType = $videoType, dlna = $isDLNA"
    )
    // The account access key is read at send time and may be empty when logged out. The call is
    // enqueued and its result is not examined here.
    ServiceGenerator.createService(ProjectionApiService::class.java)
        .reportCloudTimeConsume(
            eventType,
            jsonString,
            BiliAccount.get(FoundationAlias.getFapp()).accessKey,
            videoType,
            isDLNA
        ).enqueue()
}

/**
 * 检查是否启用grpc卡片
 */
private fun isGrpcCardviewEnabled(): Boolean {
    // When forceHttp returns true and GrpcEnable is on, the result is true without consulting the
    // two ab keys below.
    val releaseMode = EnvConfig.forceHttp(FoundationAlias.getFapp())
    if (releaseMode && GrpcEnable.isEnable()) return true

    BLog.d("cardview", "ff_version: ${ConfigManager.ab().version}")
    // Three conditions must all hold: GrpcEnable is on, cardview_grpc is true (a missing key
    // counts as false), and proj_cardview_http is exactly false. A missing proj_cardview_http
    // gives null, which does not equal false, so the result is false.
    return GrpcEnable.isEnable() &&
            (ConfigManager.ab().get<Boolean>(
                "cardview_grpc"
            ) ?: false) &&
            (ConfigManager.ab().get<Boolean>(
                "proj_cardview_http"
            ) == false)
}

/**
 * 显示不支持的投屏类型
 */
private fun showUnsupportedToast(context: Context) {
    // This is called only from the unsupported-type branch of onReceiveProjection, inside a posted
    // task.
    ToastHelper.showToastShort(context, "不支持的投屏类型")
}
