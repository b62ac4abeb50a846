/*
 * Turns a request to cast a video, a season episode, an item with extra data, a live room or a UGC
 * collection into one of two kinds of launch, chosen by the runtime type of ProjectionParams. For
 * CloudProjectionParams it fills a ProjectionBody whose extra field is a JSON string. It then
 * either hands that body to onReceiveProjection or routes it to /projectionv2 inside a bundle. For
 * DLNAProjectionParams it nests a key map under "content" beside a "ver" number, serializes that
 * into the nva_ext query parameter of a URI, wraps the URI in a new DLNAProjectionParams and
 * routes to /projectionv2; any other params type finishes the activity and shows an
 * end-of-projection toast. The two create...CompatibleParam helpers build the same kind of cloud
 * body but return it through createCompatibleParam instead of launching anything, and the object
 * keeps no state between calls.
 */
package com.vallevan.projection.direct

import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_NO_ANIMATION
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.core.StringResources2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.api.UgcSeasonExtra
import com.galrator.tv.yst.api.remote.ProjectionBody
import com.galrator.tv.yst.player.compatible.ProjectionV2Param
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.support.TvToastHelper
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.projection.ProjectionParams
import com.vallevan.projection.cloud.CloudProjectionParams
import com.vallevan.projection.cloud.createCompatibleParam
import com.vallevan.projection.cloud.onReceiveProjection
import com.vallevan.projection.dlna.DLNAProjectionParams
import tv.danmaku.android.log.BLog

/**
 * 直接投屏启动器
 */
object DirectProjectionLauncher {

    // ========== 视频投屏 ==========

    /**
     * 投屏视频到电视
     * @param activity 当前Activity
     * @param params 投屏参数
     * @param aid 视频AV号
     * @param cid 视频CID
     * @param accessKey 登录凭证
     */
    fun openVideoProjection(
        activity: FragmentActivity,
        params: ProjectionParams,
        aid: Long,
        cid: Long,
        accessKey: String?
    ) {
        // Dispatch is by runtime class, and the cloud check runs first. Each branch builds its
        // payload from scratch, so a call has no effect on later calls.
        when (params) {
            is CloudProjectionParams -> {
                // favoriteStatus must be exactly true to pick danmakuSwitch; false and null both
                // fall through to highQuality. Example: favoriteStatus = null, danmakuSwitch =
                // true, highQuality = false gives false.
                val isOpenValue = when {
                    params.favoriteStatus == true -> params.danmakuSwitch
                    else -> params.highQuality
                }

                // The map is serialized below into a single JSON string, not a nested object. With
                // fastjson's default settings, entries whose value is null are left out of the
                // string, so a null accessKey or favoriteStatus is absent rather than written as
                // null. The receiver reads entries by these exact key strings.
                val extra = mapOf(
                    "accessKey" to accessKey,
                    "buvid" to params.getSessionId(),
                    "danmaku_switch" to isOpenValue,
                    "autoNext" to params.isLive,
                    "deviceName" to params.getVideoUrl(),
                    "userDesireSpeed" to params.getPlaybackSpeed(),
                    "bizSessionId" to params.getCoverUrl(),
                    "quality" to params.getProjectionType(),
                    "danmakuSwitchSave" to params.favoriteStatus
                )

                // Only the fields set here are filled; the body carries the item identity in aid
                // and cid and everything else in the extra string.
                val body = ProjectionBody().apply {
                    this.aid = aid
                    this.cid = cid
                    this.extra = JSON.toJSONString(extra)
                    // The account is looked up through the activity at call time. Inside apply,
                    // the local val shadows the body's own mid property, which is why the
                    // assignment needs the explicit this.
                    val mid = BiliAccount.get(activity).mid()
                    this.mid = mid
                    // This content_type/video_type pair of 1/0 is the same one
                    // createVideoCompatibleParam writes, so a change here should be matched there.
                    this.content_type = 1
                    this.video_type = 0
                    // Every ProjectionBody built in this object sets seekTS to 0.
                    this.seekTS = 0
                    this.deviceInfo = params.getDesc()
                }

                // The cloud video path ends here. The body goes out with the application context,
                // and this method neither routes nor finishes the activity afterwards.
                onReceiveProjection(fapp, body)
            }
            is DLNAProjectionParams -> {
                val isOpenValue = when {
                    params.favoriteStatus == true -> params.danmakuSwitch
                    else -> params.highQuality
                }

                // This map sends contentType 0, while the cloud body for the same video uses
                // content_type 1. autoNext is the constant true on the DLNA side, while the cloud
                // map carries params.isLive under that key.
                val contentMap = mapOf(
                    "isOpen" to isOpenValue,
                    "contentType" to 0,
                    "aid" to aid,
                    "cid" to cid,
                    "accessKey" to accessKey,
                    "autoNext" to true,
                    "deviceName" to params.getVideoUrl(),
                    "userDesireSpeed" to params.getPlaybackSpeed(),
                    "userDesireQn" to params.getProjectionType(),
                    "danmakuSwitchSave" to params.favoriteStatus,
                    "biz_session_id" to params.getCoverUrl()
                )

                // ver is 1 for the video and live payloads and 2 for season, data and UGC. The
                // receiver gets the map above as the "content" object.
                val nva_extMap = mapOf(
                    "ver" to 1,
                    "content" to contentMap
                )

                // The string is given to path(), so the builder has no scheme set. The JSON is
                // then added as the nva_ext query parameter, and appendQueryParameter
                // percent-encodes it.
                val builder = Uri.Builder().path("bilibili://projection")
                // The !! makes a null return throw inside the try. So both a null result and a
                // serialization exception end in the empty-string fallback, and the launch still
                // goes ahead with an empty nva_ext value.
                val nva_ext = try {
                    JSON.toJSONString(nva_extMap)!!
                } catch (e: Exception) {
                    BLog.e("toJson", Map::class.java.canonicalName + " json parse error", e)
                    ""
                }
                // Example: the result is the path string followed by ?nva_ext= and the encoded
                // form of {"ver":1,"content":{...}}.
                val uri = builder.appendQueryParameter("nva_ext", nva_ext).build()

                // The bundle carries a freshly built DLNAProjectionParams made from the URI string
                // and an empty second argument, not the incoming params object. From the incoming
                // params, only the two list positions are passed on.
                val bundle = Bundle().apply {
                    putParcelable("projection", DLNAProjectionParams(uri.toString(), ""))
                    putInt("play_from", params.getListIndex())
                    putInt("conti_from", params.getPlayIndex())
                }

                // The bundle is nested under BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, and the
                // /projectionv2 target reads it from there. Every route call in this object uses
                // the same request code 0 and the same three flags: NEW_TASK, NO_ANIMATION and
                // CLEAR_TOP.
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/projectionv2"))
                        .extras { put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle) }
                        .requestCode(0)
                        .addFlag(FLAG_ACTIVITY_NEW_TASK)
                        .addFlag(FLAG_ACTIVITY_NO_ANIMATION)
                        .addFlag(FLAG_ACTIVITY_CLEAR_TOP)
                        .build(),
                    activity
                )
            }
            else -> {
                // Finishing before the toast works because the toast uses the application context
                // fapp, not the activity being finished.
                activity.finish()
                TvToastHelper.showToastShort(fapp, StringResources2.end_of_projection)
            }
        }
    }

    // ========== 剧集投屏 ==========

    /**
     * 投屏剧集到电视
     * @param activity 当前Activity
     * @param params 投屏参数
     * @param seasonId 季度ID
     * @param epId 剧集ID
     * @param accessKey 登录凭证
     */
    fun openSeasonProjection(
        activity: FragmentActivity,
        params: ProjectionParams,
        seasonId: Long,
        epId: Long,
        accessKey: String?
    ) {
        // Same branching as openVideoProjection. Here the identity is a season id and an episode
        // id instead of aid and cid.
        when (params) {
            is CloudProjectionParams -> {
                val isOpenValue = when {
                    params.favoriteStatus == true -> params.danmakuSwitch
                    else -> params.highQuality
                }

                // Compared with the video map, this adds sessionId (from getTitle) and
                // mobileVersion (from getNetworkType). The remaining keys are filled from the same
                // getters.
                val extra = mapOf(
                    "sessionId" to params.getTitle(),
                    "accessKey" to accessKey,
                    "buvid" to params.getSessionId(),
                    "danmaku_switch" to isOpenValue,
                    "mobileVersion" to params.getNetworkType(),
                    "autoNext" to params.isLive,
                    "deviceName" to params.getVideoUrl(),
                    "userDesireSpeed" to params.getPlaybackSpeed(),
                    "bizSessionId" to params.getCoverUrl(),
                    "quality" to params.getProjectionType(),
                    "danmakuSwitchSave" to params.favoriteStatus
                )

                val body = ProjectionBody().apply {
                    // season_id and epid take the place of aid and cid. aid and cid are not set on
                    // this body.
                    this.season_id = seasonId
                    this.epid = epId
                    this.extra = JSON.toJSONString(extra)
                    val mid = BiliAccount.get(activity).mid()
                    this.mid = mid
                    // The 2/1 pair matches the one createSeasonCompatibleParam writes for the same
                    // kind of content.
                    this.content_type = 2
                    this.video_type = 1
                    this.seekTS = 0
                    this.deviceInfo = params.getDesc()
                }

                // As with video, the cloud season request is handed straight to
                // onReceiveProjection, and nothing is routed from here.
                onReceiveProjection(fapp, body)
            }
            is DLNAProjectionParams -> {
                val isOpenValue = when {
                    params.favoriteStatus == true -> params.danmakuSwitch
                    else -> params.highQuality
                }

                // This map sends contentType 1, while the cloud body uses content_type 2 for
                // seasons. The season and episode ids go under seasonId and epId.
                val contentMap = mapOf(
                    "sessionId" to params.getTitle(),
                    "isOpen" to isOpenValue,
                    "contentType" to 1,
                    "seasonId" to seasonId,
                    "epId" to epId,
                    "accessKey" to accessKey,
                    "autoNext" to true,
                    "mobileVersion" to params.getNetworkType(),
                    "deviceName" to params.getVideoUrl(),
                    "userDesireSpeed" to params.getPlaybackSpeed(),
                    "userDesireQn" to params.getProjectionType(),
                    "danmakuSwitchSave" to params.favoriteStatus,
                    "biz_session_id" to params.getCoverUrl()
                )

                // The season payload uses ver 2, unlike the ver 1 of the video and live payloads.
                val nva_extMap = mapOf(
                    "ver" to 2,
                    "content" to contentMap
                )

                val builder = Uri.Builder().path("bilibili://projection")
                val nva_ext = try {
                    JSON.toJSONString(nva_extMap)!!
                } catch (e: Exception) {
                    BLog.e("toJson", Map::class.java.canonicalName + " json parse error", e)
                    ""
                }
                val uri = builder.appendQueryParameter("nva_ext", nva_ext).build()

                val bundle = Bundle().apply {
                    putParcelable("projection", DLNAProjectionParams(uri.toString(), ""))
                    putInt("play_from", params.getListIndex())
                    putInt("conti_from", params.getPlayIndex())
                    // Among the bundles built here, only this one and both UGC bundles carry
                    // from_end_page_click, taken from params.isAutoNext().
                    putBoolean("from_end_page_click", params.isAutoNext())
                }

                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/projectionv2"))
                        .extras { put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle) }
                        .requestCode(0)
                        .addFlag(FLAG_ACTIVITY_NEW_TASK)
                        .addFlag(FLAG_ACTIVITY_NO_ANIMATION)
                        .addFlag(FLAG_ACTIVITY_CLEAR_TOP)
                        .build(),
                    activity
                )
            }
            else -> {
                // Same fallback as in openVideoProjection: finish first, then toast through fapp.
                activity.finish()
                TvToastHelper.showToastShort(fapp, StringResources2.end_of_projection)
            }
        }
    }

    // ========== 附加数据投屏 ==========

    /**
     * 带附加数据投屏到电视
     * @param activity 当前Activity
     * @param params 投屏参数
     * @param aid 视频AV号
     * @param dataExtra 额外数据
     * @param accessKey 登录凭证
     */
    fun openDataProjection(
        activity: FragmentActivity,
        params: ProjectionParams,
        aid: Long,
        dataExtra: JSONObject,
        accessKey: String?
    ) {
        // The caller's dataExtra JSONObject is merged into the payload on both branches. That
        // makes it the only method here whose keys are partly set by the caller.
        when (params) {
            is CloudProjectionParams -> {
                val isOpenValue = when {
                    params.favoriteStatus == true -> params.danmakuSwitch
                    else -> params.highQuality
                }

                // The "aid" entry is filled from params.getEndPosition() and "startKey" from
                // getAvatarUrl(). The UGC cloud map uses the same two entries.
                val extra = mapOf(
                    "aid" to params.getEndPosition(),
                    "sessionId" to params.getTitle(),
                    "accessKey" to accessKey,
                    "buvid" to params.getSessionId(),
                    "danmaku_switch" to isOpenValue,
                    "mobileVersion" to params.getNetworkType(),
                    "autoNext" to params.isLive,
                    "deviceName" to params.getVideoUrl(),
                    "userDesireSpeed" to params.getPlaybackSpeed(),
                    "bizSessionId" to params.getCoverUrl(),
                    "quality" to params.getProjectionType(),
                    "danmakuSwitchSave" to params.favoriteStatus,
                    "startKey" to params.getAvatarUrl()
                )

                // "desc" overrides any value of the same key in dataExtra
                val dataExtras = dataExtra.toMutableMap()
                // toMutableMap copies the JSONObject's entries into a new map, so this write
                // leaves the caller's dataExtra unchanged.
                dataExtras["desc"] = params.getPlayerType()
                // Map plus keeps the right-hand value on duplicate keys, so any key in dataExtra,
                // not only desc, replaces the same key in extra. Example: extra has accessKey "a"
                // and dataExtra has accessKey "b", so merged carries "b".
                val merged = extra + dataExtras

                // This body gets no aid, cid, season or room field, and no deviceInfo. Apart from
                // mid and the type pair, its data travels only inside the merged extra string.
                val body = ProjectionBody().apply {
                    this.extra = JSON.toJSONString(merged)
                    val mid = BiliAccount.get(activity).mid()
                    this.mid = mid
                    // This 5/4 pair is shared with the UGC cloud body. That pair tells the
                    // receiver the payload is in extra rather than in the id fields.
                    this.content_type = 5
                    this.video_type = 4
                    this.seekTS = 0
                }

                // Instead of going to onReceiveProjection, this cloud body is routed to
                // /projectionv2 as a Parcelable. It sits next to a no-argument ProjectionV2Param,
                // with compat_cloud set to true.
                val intent = Bundle().apply {
                    putBoolean("compat_cloud", true)
                    putParcelable("projection", ProjectionV2Param())
                    putParcelable("body", body)
                    putInt("play_from", params.getListIndex())
                    putInt("conti_from", params.getPlayIndex())
                }

                // This request is started from fapp rather than the activity. An application
                // context can start an activity only with FLAG_ACTIVITY_NEW_TASK, which the
                // builder above adds.
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/projectionv2"))
                        .extras { put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, intent) }
                        .requestCode(0)
                        .addFlag(FLAG_ACTIVITY_NEW_TASK)
                        .addFlag(FLAG_ACTIVITY_NO_ANIMATION)
                        .addFlag(FLAG_ACTIVITY_CLEAR_TOP)
                        .build(),
                    fapp
                )
            }
            is DLNAProjectionParams -> {
                val isOpenValue = when {
                    params.favoriteStatus == true -> params.danmakuSwitch
                    else -> params.highQuality
                }

                // contentType 4 is shared with the UGC DLNA map. startKey and sessionId come from
                // the same getters as on the cloud side.
                val contentMap = mapOf(
                    "sessionId" to params.getTitle(),
                    "isOpen" to isOpenValue,
                    "contentType" to 4,
                    "aid" to aid,
                    "cid" to aid,
                    "accessKey" to accessKey,
                    "autoNext" to true,
                    "mobileVersion" to params.getNetworkType(),
                    "deviceName" to params.getVideoUrl(),
                    "userDesireSpeed" to params.getPlaybackSpeed(),
                    "userDesireQn" to params.getProjectionType(),
                    "danmakuSwitchSave" to params.favoriteStatus,
                    "biz_session_id" to params.getCoverUrl(),
                    "startKey" to params.getAvatarUrl()
                )

                // "desc" overrides any value of the same key in dataExtra
                val dataExtras = dataExtra.toMutableMap()
                dataExtras["desc"] = params.getPlayerType()
                // This is the same right-hand-wins merge as the cloud branch. Here the result
                // becomes the "content" object of nva_ext instead of a body's extra string.
                val merged = contentMap + dataExtras

                val nva_extMap = mapOf(
                    "ver" to 2,
                    "content" to merged
                )

                val builder = Uri.Builder().path("bilibili://projection")
                val nva_ext = try {
                    JSON.toJSONString(nva_extMap)!!
                } catch (e: Exception) {
                    BLog.e("toJson", Map::class.java.canonicalName + " json parse error", e)
                    ""
                }
                val uri = builder.appendQueryParameter("nva_ext", nva_ext).build()

                // There are no compat_cloud or body entries here; the DLNA target receives the
                // payload only through the URI inside the projection parcelable.
                val intent = Bundle().apply {
                    putParcelable("projection", DLNAProjectionParams(uri.toString(), ""))
                    putInt("play_from", params.getListIndex())
                    putInt("conti_from", params.getPlayIndex())
                }

                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/projectionv2"))
                        .extras { put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, intent) }
                        .requestCode(0)
                        .addFlag(FLAG_ACTIVITY_NEW_TASK)
                        .addFlag(FLAG_ACTIVITY_NO_ANIMATION)
                        .addFlag(FLAG_ACTIVITY_CLEAR_TOP)
                        .build(),
                    activity
                )
            }
            else -> {
                activity.finish()
                TvToastHelper.showToastShort(fapp, StringResources2.end_of_projection)
            }
        }
    }

    // ========== 直播投屏 ==========

    /**
     * 投屏直播到电视
     * @param activity 当前Activity
     * @param params 投屏参数
     * @param roomId 直播间ID
     * @param accessKey 登录凭证
     */
    fun openLiveProjection(
        activity: FragmentActivity,
        params: ProjectionParams,
        roomId: Long,
        accessKey: String?
    ) {
        // Branching follows openVideoProjection. The room id is the only identity passed to the
        // receiver.
        when (params) {
            is CloudProjectionParams -> {
                val isOpenValue = when {
                    params.favoriteStatus == true -> params.danmakuSwitch
                    else -> params.highQuality
                }

                // The key set matches the video cloud map exactly. Only the body fields below
                // differ.
                val extra = mapOf(
                    "accessKey" to accessKey,
                    "buvid" to params.getSessionId(),
                    "danmaku_switch" to isOpenValue,
                    "autoNext" to params.isLive,
                    "deviceName" to params.getVideoUrl(),
                    "userDesireSpeed" to params.getPlaybackSpeed(),
                    "bizSessionId" to params.getCoverUrl(),
                    "quality" to params.getProjectionType(),
                    "danmakuSwitchSave" to params.favoriteStatus
                )

                val body = ProjectionBody().apply {
                    // Only roomId identifies the content. aid, cid, season_id and epid stay unset.
                    this.roomId = roomId
                    this.extra = JSON.toJSONString(extra)
                    val mid = BiliAccount.get(activity).mid()
                    this.mid = mid
                    // The live pair is 4/3. It is the only body here whose content_type matches
                    // the contentType of a DLNA map, since the data and UGC DLNA maps also use 4.
                    this.content_type = 4
                    this.video_type = 3
                    this.seekTS = 0
                    this.deviceInfo = params.getDesc()
                }

                onReceiveProjection(fapp, body)
            }
            is DLNAProjectionParams -> {
                val isOpenValue = when {
                    params.favoriteStatus == true -> params.danmakuSwitch
                    else -> params.highQuality
                }

                // contentType 3 goes with roomId. Like the video map, this one has neither
                // sessionId nor mobileVersion.
                val contentMap = mapOf(
                    "isOpen" to isOpenValue,
                    "contentType" to 3,
                    "roomId" to roomId,
                    "accessKey" to accessKey,
                    "autoNext" to true,
                    "deviceName" to params.getVideoUrl(),
                    "userDesireSpeed" to params.getPlaybackSpeed(),
                    "userDesireQn" to params.getProjectionType(),
                    "danmakuSwitchSave" to params.favoriteStatus,
                    "biz_session_id" to params.getCoverUrl()
                )

                // ver is 1, as for video.
                val nva_extMap = mapOf(
                    "ver" to 1,
                    "content" to contentMap
                )

                val builder = Uri.Builder().path("bilibili://projection")
                val nva_ext = try {
                    JSON.toJSONString(nva_extMap)!!
                } catch (e: Exception) {
                    BLog.e("toJson", Map::class.java.canonicalName + " json parse error", e)
                    ""
                }
                val uri = builder.appendQueryParameter("nva_ext", nva_ext).build()

                val bundle = Bundle().apply {
                    putParcelable("projection", DLNAProjectionParams(uri.toString(), ""))
                    putInt("play_from", params.getListIndex())
                    putInt("conti_from", params.getPlayIndex())
                }

                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/projectionv2"))
                        .extras { put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle) }
                        .requestCode(0)
                        .addFlag(FLAG_ACTIVITY_NEW_TASK)
                        .addFlag(FLAG_ACTIVITY_NO_ANIMATION)
                        .addFlag(FLAG_ACTIVITY_CLEAR_TOP)
                        .build(),
                    activity
                )
            }
            else -> {
                activity.finish()
                TvToastHelper.showToastShort(fapp, StringResources2.end_of_projection)
            }
        }
    }

    // ========== UGC合集投屏 ==========

    /**
     * 投屏UGC合集到电视
     * @param activity 当前Activity
     * @param params 投屏参数
     * @param aid 视频AV号
     * @param ugcSeasonExtra UGC合集额外数据
     * @param accessKey 登录凭证
     */
    fun openUgcProjection(
        activity: FragmentActivity,
        params: ProjectionParams,
        aid: Long,
        ugcSeasonExtra: UgcSeasonExtra?,
        accessKey: String?
    ) {
        // On the cloud side this routes like openDataProjection. Both branches also pass the three
        // ugcSeasonExtra fields in the bundle.
        when (params) {
            is CloudProjectionParams -> {
                val isOpenValue = when {
                    params.favoriteStatus == true -> params.danmakuSwitch
                    else -> params.highQuality
                }

                // The key set matches the unmerged openDataProjection cloud map. Nothing from the
                // caller is merged in here.
                val extra = mapOf(
                    "aid" to params.getEndPosition(),
                    "sessionId" to params.getTitle(),
                    "accessKey" to accessKey,
                    "buvid" to params.getSessionId(),
                    "danmaku_switch" to isOpenValue,
                    "mobileVersion" to params.getNetworkType(),
                    "autoNext" to params.isLive,
                    "deviceName" to params.getVideoUrl(),
                    "userDesireSpeed" to params.getPlaybackSpeed(),
                    "bizSessionId" to params.getCoverUrl(),
                    "quality" to params.getProjectionType(),
                    "danmakuSwitchSave" to params.favoriteStatus,
                    "startKey" to params.getAvatarUrl()
                )

                // Unlike the openDataProjection body, this one sets deviceInfo. It shares the same
                // 5/4 type pair.
                val body = ProjectionBody().apply {
                    this.extra = JSON.toJSONString(extra)
                    val mid = BiliAccount.get(activity).mid()
                    this.mid = mid
                    this.content_type = 5
                    this.video_type = 4
                    this.seekTS = 0
                    this.deviceInfo = params.getDesc()
                }

                val intent = Bundle().apply {
                    putBoolean("compat_cloud", true)
                    putParcelable("projection", ProjectionV2Param())
                    putParcelable("body", body)
                    // A null ugcSeasonExtra writes 0L for all three keys, so the receiver always
                    // finds ugcType, bizId and oid. It cannot tell a null extra from real zero
                    // values.
                    putLong("ugcType", ugcSeasonExtra?.type ?: 0L)
                    putLong("bizId", ugcSeasonExtra?.bizId ?: 0L)
                    putLong("oid", ugcSeasonExtra?.oid ?: 0L)
                    putInt("play_from", params.getListIndex())
                    putInt("conti_from", params.getPlayIndex())
                    putBoolean("from_end_page_click", params.isAutoNext())
                }

                // This cloud route also starts from fapp and relies on FLAG_ACTIVITY_NEW_TASK,
                // like openDataProjection.
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/projectionv2"))
                        .extras { put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, intent) }
                        .requestCode(0)
                        .addFlag(FLAG_ACTIVITY_NEW_TASK)
                        .addFlag(FLAG_ACTIVITY_NO_ANIMATION)
                        .addFlag(FLAG_ACTIVITY_CLEAR_TOP)
                        .build(),
                    fapp
                )
            }
            is DLNAProjectionParams -> {
                val isOpenValue = when {
                    params.favoriteStatus == true -> params.danmakuSwitch
                    else -> params.highQuality
                }

                // contentType 4 and ver 2 are the same as in the openDataProjection DLNA payload.
                // The difference is that no dataExtra is merged into this map.
                val contentMap = mapOf(
                    "sessionId" to params.getTitle(),
                    "isOpen" to isOpenValue,
                    "contentType" to 4,
                    "aid" to aid,
                    "cid" to aid,
                    "accessKey" to accessKey,
                    "autoNext" to true,
                    "mobileVersion" to params.getNetworkType(),
                    "deviceName" to params.getVideoUrl(),
                    "userDesireSpeed" to params.getPlaybackSpeed(),
                    "userDesireQn" to params.getProjectionType(),
                    "danmakuSwitchSave" to params.favoriteStatus,
                    "biz_session_id" to params.getCoverUrl(),
                    "startKey" to params.getAvatarUrl()
                )

                val nva_extMap = mapOf(
                    "ver" to 2,
                    "content" to contentMap
                )

                val builder = Uri.Builder().path("bilibili://projection")
                val nva_ext = try {
                    JSON.toJSONString(nva_extMap)!!
                } catch (e: Exception) {
                    BLog.e("toJson", Map::class.java.canonicalName + " json parse error", e)
                    ""
                }
                val uri = builder.appendQueryParameter("nva_ext", nva_ext).build()

                val intent = Bundle().apply {
                    putParcelable("projection", DLNAProjectionParams(uri.toString(), ""))
                    // The three UGC keys fall back to 0L on a null ugcSeasonExtra, just as in the
                    // cloud branch.
                    putLong("ugcType", ugcSeasonExtra?.type ?: 0L)
                    putLong("bizId", ugcSeasonExtra?.bizId ?: 0L)
                    putLong("oid", ugcSeasonExtra?.oid ?: 0L)
                    putInt("play_from", params.getListIndex())
                    putInt("conti_from", params.getPlayIndex())
                    putBoolean("from_end_page_click", params.isAutoNext())
                }

                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/projectionv2"))
                        .extras { put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, intent) }
                        .requestCode(0)
                        .addFlag(FLAG_ACTIVITY_NEW_TASK)
                        .addFlag(FLAG_ACTIVITY_NO_ANIMATION)
                        .addFlag(FLAG_ACTIVITY_CLEAR_TOP)
                        .build(),
                    activity
                )
            }
            else -> {
                activity.finish()
                TvToastHelper.showToastShort(fapp, StringResources2.end_of_projection)
            }
        }
    }

    // ========== 辅助方法 ==========

    /**
     * 创建剧集的CompatibleParam
     */
    fun createSeasonCompatibleParam(
        params: ProjectionParams,
        seasonId: Long,
        epId: Long,
        accessKey: String?
    ): ACompatibleParam? {
        // Only CloudProjectionParams yields a value. DLNA and any other type return null, so
        // callers must handle null.
        return when (params) {
            is CloudProjectionParams -> {
                // danmaku_switch takes highQuality directly, without the favoriteStatus check the
                // open methods use. The map also leaves out deviceName, userDesireSpeed, quality
                // and danmakuSwitchSave, so its extra differs from the one openSeasonProjection
                // builds for the same params.
                val extra = mapOf(
                    "sessionId" to params.getTitle(),
                    "accessKey" to accessKey,
                    "buvid" to params.getSessionId(),
                    "danmaku_switch" to params.highQuality,
                    "mobileVersion" to params.getNetworkType(),
                    "autoNext" to params.isLive,
                    "bizSessionId" to params.getCoverUrl()
                )

                val body = ProjectionBody().apply {
                    this.season_id = seasonId
                    this.epid = epId
                    this.extra = JSON.toJSONString(extra)
                    // With no activity argument, the account is looked up through the application
                    // context fapp.
                    val mid = BiliAccount.get(fapp).mid()
                    this.mid = mid
                    this.content_type = 2
                    this.video_type = 1
                    this.seekTS = 0
                    this.deviceInfo = params.getDesc()
                }

                // createCompatibleParam receives null as its second argument. This method only
                // builds and returns the param and starts no projection.
                createCompatibleParam(body, null)
            }
            is DLNAProjectionParams -> {
                null
            }
            else -> null
        }
    }

    /**
     * 创建视频的CompatibleParam
     */
    fun createVideoCompatibleParam(
        params: ProjectionParams,
        aid: Long,
        cid: Long,
        accessKey: String?
    ): ACompatibleParam? {
        // This mirrors createSeasonCompatibleParam but uses the aid/cid fields and the video type
        // pair.
        return when (params) {
            is CloudProjectionParams -> {
                // As in the season helper, danmaku_switch takes highQuality directly. The map
                // holds five of the nine keys that openVideoProjection sends.
                val extra = mapOf(
                    "accessKey" to accessKey,
                    "buvid" to params.getSessionId(),
                    "danmaku_switch" to params.highQuality,
                    "autoNext" to params.isLive,
                    "bizSessionId" to params.getCoverUrl()
                )

                val body = ProjectionBody().apply {
                    this.aid = aid
                    this.cid = cid
                    this.extra = JSON.toJSONString(extra)
                    val mid = BiliAccount.get(fapp).mid()
                    this.mid = mid
                    // The 1/0 pair is the same as the openVideoProjection cloud body.
                    this.content_type = 1
                    this.video_type = 0
                    this.seekTS = 0
                    this.deviceInfo = params.getDesc()
                }

                // The param is returned to the caller and nothing is launched. DLNA and other
                // types give null below.
                createCompatibleParam(body, null)
            }
            is DLNAProjectionParams -> {
                null
            }
            else -> null
        }
    }
}
