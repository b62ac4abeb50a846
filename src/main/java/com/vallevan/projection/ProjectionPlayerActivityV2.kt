/*
 * Receives a cast request, turns it into ProjectionParams and hands it to ProjectionManager for
 * playback, reporting each stage along the way. resolveParams reads the request from one of two
 * places: an in-app bundle (cloud or DLNA) or a third-party URI carrying dlna_url or cloud query
 * values. initPlayback then copies ids out of the params and either plays straight away or fetches
 * an AutoPlayCard through requestDetail; handleCardLoaded or handleDetailFailure ends in
 * projectionManager.play. endPageSwitch, endPageShowing and finishType decide whether finish()
 * shows an end page or really finishes through finishAndRoute. onDestroy reports the end, releases
 * the manager, unbinds the screen service and may revoke the access key taken from the card.
 */
package com.vallevan.projection

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import app.core.GlobalFlag
import app.core.LayoutIds
import app.core.PassportRevokeApi
import app.core.PlayStateHelper
import app.core.ProjectionReporter
import app.core.ProjectionSpm
import app.core.PvTrackerUtils
import app.core.ResIds
import app.core.StringResources2
import app.core.getQueryParam
import app.core.getTitleFromMetaData
import bolts.Task
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AuthInfo
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ProjectionEndPageParams
import com.galrator.tv.yst.api.UgcSeasonExtra
import com.galrator.tv.yst.api.remote.ProjectionBody
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.ProjectionV2Param
import com.galrator.tv.yst.player.event.PlayerV2ExtraEventManager
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.IDetailResponder
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.projection.ProjectionScreenServiceResolver
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.BbcLiveClient
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.gray.AppConfigManager
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.IProjectionEndPageTypeHelper
import com.galrator.tv.yst.util.LiveStatusHelper
import com.galrator.tv.yst.util.ResetClassLoadHelper
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import com.vallevan.projection.api.ProjectionApiService
import com.vallevan.projection.cloud.CloudProjectionParams
import com.vallevan.projection.cloud.Extra
import com.vallevan.projection.cloud.createCompatibleParam
import com.vallevan.projection.cloud.reportCloudTimeConsume2
import com.vallevan.projection.dlna.DLNAProjectionParams
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicVC

class ProjectionPlayerActivityV2 : AppCompatActivity(), IPvTracker,
    IProjectionEndPageTypeHelper, IDynamicVC, ILiveStatus {

    private val TAG = "ProjectionPlayerActivityV2"
    /**
     * Owns the player. It is attached to the layout container in onCreate, every play, pause, next
     * and previous call goes through it, and onDestroy releases it.
     */
    private val projectionManager = ProjectionManager()

    /**
     * These ids are copied from the resolved params in initPlayback: sessionId from title,
     * mobileVersion from networkType, ugcId from endPosition, goodsCid from createTime, pgcId from
     * totalDuration, pugvId from lastTime and liveId from pauseTime. They are used as request
     * object ids, for cid matching in fillCommonData, and in every start and end report.
     */
    private var sessionId = ""
    private var mobileVersion = 0
    private var ugcId = ""
    private var goodsCid = ""
    private var pgcId = ""
    private var pugvId = ""
    private var liveId = ""
    /**
     * Holds the reason for finishing. Back press sets 1, missing video 3, a failed list detail 4,
     * an unparsable cloud body 5, no URL 6 and live stop 7. It is nullable because of
     * setFinishType2, and readers fall back to 0.
     */
    private var finishType: Int? = 0

    /**
     * schema, cardType and cardId are set only by fetchStayStatus and read by finishAndRoute when
     * it decides where to route after finishing.
     */
    private var schema = ""
    private var cardType = ""
    private var cardId = ""

    private val liveStatusHelper by lazy { LiveStatusHelper(true, this) }
    private var liveStopMessage = ""
    /**
     * A value of 1 makes finish() and liveStop show the end page instead of closing. It comes from
     * the card's projExt in fillCommonData and is reset to 0 by onCreate, onNewIntent and
     * disableEndPage.
     */
    var endPageSwitch = 0
        private set
    /**
     * Becomes true on any finish() call, even when the end page is shown instead and the activity
     * stays open.
     */
    private var finished = false
    private var endPageShowing = false
    private var endPageClickedByUser = false
    /**
     * Gates revocation of authInfo in onDestroy. A new projToken sets it, and a code login clears
     * it so that the key just used to sign in is not revoked.
     */
    private var needRevokeKey = true
    private var autoPlayCard: AutoPlayCard? = null

    /**
     * When true, finish() skips the back-press status report (5, 1007).
     */
    private var finishHandled = false
    /**
     * stayStatus comes from fetchStayStatus. backToHome comes from the end page. Both gate routing
     * in finishAndRoute.
     */
    private var stayStatus = false
    private var backToHome = false

    /**
     * 已上报过的投屏状态，避免重复上报
     * KEY：coverUrl + 状态 + 原因
     */
    private val loginShownMap = LinkedHashMap<String, Boolean>()
    /**
     * Set only on the third-party URI path, after binding the screen service, so that onDestroy
     * unbinds exactly once.
     */
    private var serviceBound = false
    /**
     * Null until resolveParams calls back. It is assigned first thing in initPlayback, so
     * requestDetail and postStatus called during that callback see the new params.
     */
    private var projectionParams: ProjectionParams? = null
    /**
     * Token taken from the card's projToken. It is used for code login and for revocation on
     * destroy.
     */
    private var authInfo: AuthInfo? = null
    private val projectionConnection: ServiceConnection = ProjectionServiceConnection()

    /**
     * Builds params from the intent and passes them to function. The callback may never run: if
     * there is neither a bundle with params nor a URI, nothing happens, and an unparsable cloud
     * body or a URI with no URL finishes the activity instead. With compat_cloud, a "projection"
     * parcelable needs a "body" parcelable beside it, because the !! throws otherwise.
     */
    private fun resolveParams(function: (ProjectionParams) -> Unit) {
        val bundle = intent.getBundleExtra(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        val compatForCloudProjection = bundle?.getBoolean("compat_cloud", false) ?: false

        var params: ProjectionParams? = null

        if (compatForCloudProjection) {
            BLog.i(TAG, "内部 云投起播")
            val cloudParams: ProjectionV2Param? = bundle?.getParcelable("projection")
            if (cloudParams != null) {
                val cloudBody: ProjectionBody = bundle?.getParcelable("body")!!
                params = CloudProjectionParams(cloudParams, cloudBody)
            }
        } else {
            BLog.i(TAG, "内部 DLNA起播")
            params = bundle?.getParcelable<ProjectionParams>("projection")
        }

        // When the bundle is null, params is null too, so all the assignments below are no-ops.
        // startPosition is overwritten with the current time in milliseconds.
        params?.startPosition = System.currentTimeMillis()
        // Bundle.getLong yields 0 for a missing key. These three values feed UgcSeasonExtra (type,
        // bizId, oid) in the list autoNext request.
        params?.bizId = bundle?.getLong("ugcType")
        params?.roomId = bundle?.getLong("bizId")
        params?.seasonId = bundle?.getLong("oid")
        params?.businessType

        params?.playIndex = bundle?.getInt("conti_from") ?: -1
        params?.listIndex = bundle?.getInt("play_from") ?: -1
        params?.autoNext = bundle?.getBoolean("from_end_page_click") ?: false
        BLog.i(
            "ProjectionManager",
            "mContiFrom: ${params?.playIndex}" + "play from: ${params?.listIndex}"
        )

        if (params != null) {
            BLog.i("ProjectionManager", "EVENT_EPISODE_SWITCH play")
            // When the manager's current playable has no spmid, which includes the case where no
            // player exists yet, the indices are reset to a fresh start. The result is listIndex 0
            // and playIndex -1, whatever the bundle said.
            if (projectionManager.playerContainer()?.videoPlayDirectorService?.currentPlayableParamsV2?.spmid == null) {
                params.listIndex = 0
                params.playIndex = -1
            }
            // Like every report in this class, this one is posted to handler 1, so it runs after
            // the current call returns.
            HandlerThreads.getHandler(1)
                .post { ProjectionReporter.reportPlayClick(params) }

            function(params)
        } else {
            // Third-party start. Before any URL check, it broadcasts receipt, binds the screen
            // service and records the binding.
            val uri = intent.data
            if (uri != null) {
                BLog.i(TAG, "第三方起播 uri = [$uri]")
                val from = uri.getQueryParameter("from") ?: "unknown"
                val dlnaUrl = uri.getQueryParameter("dlna_url") ?: ""
                val dlnaMetaData = uri.getQueryParameter("dlna_metadata") ?: ""
                val cloudJson = uri.getQueryParameter("cloud") ?: ""
                BLog.i(
                    TAG,
                    "getParams from=$from, dlnaUrl=$dlnaUrl, dlnaMetaData=$dlnaMetaData, cloud=$cloudJson"
                )
                HandlerThreads.getHandler(1)
                    .post { ProjectionReporter.trackReceiveSdk(from, dlnaUrl, dlnaMetaData, cloudJson) }
                sendProjectionBroadcast(from)
                val enableMultiProcess = AppConfigManager.enableMultiProcess()
                BLRouter.get(ProjectionScreenServiceResolver::class.java, "default")
                    ?.bindProjectionScreenService(this, projectionConnection, enableMultiProcess)
                // Set even when no resolver is registered. The unbind in onDestroy goes through
                // the same null-safe lookup, so it is then a no-op as well.
                serviceBound = true
                // dlna_url wins over cloud when both are present.
                if (dlnaUrl.isNotBlank()) {
                    BLog.i(TAG, "SDK DLNA起播")
                    var nvaId: String? = null
                    // The extension id is read only from a hierarchical URI. When it is missing,
                    // playback still goes ahead, but a long toast says the cast cannot be
                    // controlled from the sender.
                    if (!Uri.parse(dlnaUrl).isOpaque) {
                        nvaId = dlnaUrl.getQueryParam("_nva_ext_")
                        BLog.i(TAG, "getParams _nva_ext_=$nvaId")
                    }
                    if (nvaId == null) {
                        TvToastHelper.showToastLong(
                            FoundationAlias.getFapp(), StringResources2.projection_from_scheme_cannot_control
                        )
                    }
                    val title = getTitleFromMetaData(dlnaMetaData)
                    val sdkDlnaParams = DLNAProjectionParams(
                        dlnaUrl,
                        dlnaMetaData,
                        title,
                        from
                    )
                    HandlerThreads.getHandler(1)
                        .post { ProjectionReporter.reportPlayClick(sdkDlnaParams, from) }
                    sdkDlnaParams.startPosition = System.currentTimeMillis()
                    function(sdkDlnaParams)
                } else if (cloudJson.isNotBlank()) {
                    BLog.i(TAG, "SDK 云投起播")
                    // A parse exception is logged and leaves the body null. That path toasts, sets
                    // finishType 5, finishes and returns without calling function.
                    var projectionBody: ProjectionBody? = null
                    try {
                        projectionBody = JSON.parseObject(cloudJson, ProjectionBody::class.java)
                    } catch (e: Exception) {
                        BLog.e("fromJson", "fromJson parse failed!!!", e)
                    }
                    if (projectionBody == null) {
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), "不支持的投屏类型")
                        finishType = 5
                        finish()
                        return
                    }
                    // If createCompatibleParam returns null, param keeps no commonData and no
                    // mobile key, but the cloud params are still played.
                    val p = createCompatibleParam(projectionBody, this)
                    val param = ProjectionV2Param()
                    if (p != null) {
                        val value = CommonData()
                        // For SDK cloud starts the type is forced to PGC and playback begins at
                        // item 0 with progress 0.
                        value.mType = BusinessType.TYPE_PROJECTION_PGC
                        value.mPlayCard = p.videoDetail
                        value.itemIndex = 0
                        value.progress = 0
                        value.reportData = p.reportData
                        value.mPlayerEventBus = p.playerEventBus
                        param.commonData = value
                        param.mobileAccessKey = p.mobileAccessKey
                    }
                    val sdkCloudParams = CloudProjectionParams(param, projectionBody)
                    HandlerThreads.getHandler(1)
                        .post { ProjectionReporter.reportPlayClick(sdkCloudParams, from) }
                    function(sdkCloudParams)
                } else {
                    // Neither URL is present. params is null here, the failure is reported with
                    // code "1", finishType becomes 6 and the activity finishes.
                    HandlerThreads.getHandler(1).post {
                        ProjectionReporter.trackProjectionFail(
                            "1", params, "can't find any url. from=[$from]"
                        )
                    }
                    BLog.i(TAG, "can't find any url, activity will finish. from = [$from]")
                    finishType = 6
                    finish()
                }
            }
        }
    }

    /**
     * AutoPlayCard卡片信息填充到ProjectionParams中，方便数据传递
     * @param card 云投详情数据
     * @param params ProjectionParams
     */
    private fun prepareCardData(card: AutoPlayCard?, params: ProjectionParams, reqAccessKey: String?) {
        // Merges the fetched card into params. Cloud params get a fresh CommonData with report
        // data, an outside-origin flag and a desc read from the body's extra JSON, all wrapped in
        // a new ProjectionV2Param. DLNA params reuse their existing commonData, which must be
        // non-null. Any other subtype is left untouched.
        var data: CommonData

        when (params) {
            is CloudProjectionParams -> {
                data = CommonData()
                data.mType = params.businessType
                data.reportData = projectionManager.buildReportData(params)
                data.extraInfoParam = PlayerExtraInfoParam().apply { fromOutSide = true }
                val extraStr: String? = params.body.extra
                var extra: Extra? = null
                try {
                    // A parse failure is logged and leaves extra null, so desc falls back to 0,
                    // which also skips the random ordering in fillCommonData.
                    extra = JSON.parseObject(extraStr, Extra::class.java)
                } catch (e: Exception) {
                    BLog.e("fromJson", "fromJson parse failed!!!", e)
                }
                val screenId: Int = extra?.desc ?: 0
                data.desc = screenId
                val v2Params = ProjectionV2Param()
                v2Params.commonData = data

                v2Params.mobileAccessKey = reqAccessKey
                params.projectionV2Param = v2Params
                fillCommonData(card, params, data, reqAccessKey)
            }

            is DLNAProjectionParams -> {
                data = params.commonData!!
                fillCommonData(card, params, data, reqAccessKey)
            }
        }
    }

    /**
     * 填充通用参数
     * @param card 云投详情数据
     * @param params ProjectionParams
     * @param data CommonData
     */
    private fun fillCommonData(
        card: AutoPlayCard?,
        params: ProjectionParams,
        data: CommonData,
        reqAccessKey: String?
    ) {
        // The casts below need a non-null card. handleCardLoaded only reaches this path with one,
        // and it supplies the outer key (bvid) and the mobile key from authInfo.
        data.mPlayCard = card
        (data.mPlayCard as AutoPlayCard).mOuterAccessKey = reqAccessKey
        (data.mPlayCard as AutoPlayCard).mobileAccessCode = authInfo?.accessToken?.mAccessKey
        // A desc of 3 asks for random list order. The current card's position in its list is found
        // and passed to shuffleCards, so the card stays first.
        val screenId: Int? = data.desc

        if (screenId != null && screenId == 3) {
            // In new projection list mode, the list is the playList entry with listType 5.
            // Otherwise it is the first playList entry. A card matches on cardType, cardId and its
            // first cid's videoId. If there is no match the index is -1, and shuffleCards then
            // moves nothing to the front.
            if (TvUtils.isProjectionNew() && params.businessType == BusinessType.TYPE_PROJECTION_LIST) {
                val play =
                    card?.playList?.firstOrNull { it -> it.listType == 5 }
                val index = play?.listCards?.indexOfFirst {
                    (it.cardType == card?.cardType && it.cardId == card?.cardId) && (it.autoPlay?.cidList
                        ?.takeIf { f -> f.isNotEmpty() }?.first()?.videoId
                        ?.let { id -> id == card?.autoPlay?.cidList?.get(0)?.videoId } == true)
                } ?: -1
                data.listRandomCards = shuffleCards(
                    play?.listCards as ArrayList<AutoPlayCard>,
                    index
                )
            } else {
                val index = card?.playList?.get(0)?.listCards?.indexOfFirst {
                    (it.cardType == card?.cardType && it.cardId == card?.cardId) && (it.autoPlay?.cidList
                        ?.takeIf { f -> f.isNotEmpty() }?.first()?.videoId
                        ?.let { id -> id == card?.autoPlay?.cidList?.get(0)?.videoId } == true)
                } ?: -1
                data.listRandomCards = shuffleCards(
                    card?.playList?.get(0)?.listCards as ArrayList<AutoPlayCard>,
                    index
                )
            }
        }

        // Source code for the card: 4 for cloud, 6 for DLNA, -1 for any other subtype.
        card?.cardFrom = when (params) {
            is CloudProjectionParams -> 4
            is DLNAProjectionParams -> 6
            else -> -1
        }

        // Tags each cid with its source string, so later reports on a single cid know where the
        // cast came from.
        card?.autoPlay?.cidList?.forEach {
            it.from = when (params) {
                is CloudProjectionParams -> "cloud_projection"
                is DLNAProjectionParams -> "dlna_projection"
                else -> ""
            }
        }

        // 设置CID的数组中position
        data.itemIndex = card?.autoPlay?.cidList
            ?.indexOfFirst {
                card != null && card.autoPlay != null && card.autoPlay?.cidList != null &&
                        when (data.mType) {
                            BusinessType.TYPE_PROJECTION_UGC -> goodsCid == it.videoId.toString()
                            BusinessType.TYPE_PROJECTION_PGC -> pugvId == it.videoId.toString()
                            BusinessType.TYPE_PROJECTION_PUGV -> pugvId == it.videoId.toString()
                            else -> false
                        }
            } ?: 0
        // List mode matches on the card's own category, because the business type says nothing
        // about the content.
        if (TvUtils.isProjectionNew() && data.mType == BusinessType.TYPE_PROJECTION_LIST) {
            data.itemIndex = card?.autoPlay?.cidList
                ?.indexOfFirst {
                    card != null && card.autoPlay != null && card.autoPlay?.cidList != null &&
                            if (AutoPlayUtils.isUGC(card.cardType)) {
                                goodsCid == it.videoId.toString()
                            } else if (AutoPlayUtils.isOGV(card.cardType)) {
                                pugvId == it.videoId.toString()
                            } else if (AutoPlayUtils.isPUGV(card.cardType)) {
                                pugvId == it.videoId.toString()
                            } else false
                } ?: 0
        }
        // No match (-1) falls back to the first cid.
        if (data.itemIndex == -1) data.itemIndex = 0

        // The switched flag is consumed once and moves playback to the last cid. For example, 4
        // cids give index 3. An empty list gives -1, so the index found above is kept, and a null
        // list gives 0.
        if (ProjectionManager.isSwitched()) {
            ProjectionManager.setSwitched(false)
            data.itemIndex =
                (card?.autoPlay?.cidList?.size ?: 1).minus(1).takeIf { it >= 0 } ?: data.itemIndex
        }

        // A missing projExt or flag gives 0, which means no end page.
        endPageSwitch = card?.projExt?.endPageSwitch ?: 0
    }

    // 随机数播放
    private fun shuffleCards(data: ArrayList<AutoPlayCard>, firstIndex: Int): MutableList<Int> {
        // Returns a permutation of 0 until size. Lists of up to 2 entries come back in order and
        // firstIndex is ignored. Otherwise firstIndex is swapped into slot 0 and slots 1 onward
        // are shuffled by swaps. Example: size 5 with firstIndex 3 becomes [3,1,2,0,4], then
        // positions 1 to 4 are shuffled.
        val size = data.size
        val list = ArrayList<Int>()
        for (i in 0 until size) {
            list.add(i)
        }
        if (list.size <= 2) return list
        if (firstIndex >= 0 && firstIndex < list.size) {
            list[0] = firstIndex
            list[firstIndex] = 0
        }
        for (i in 1..size - 1) {
            val temp = list[i]
            // The range includes i itself, so an entry may stay in place. Slot 0 is never touched.
            val index = (i..size - 1).random()
            list[i] = list[index]
            list[index] = temp
        }
        return list
    }

    /**
     * 板块信息请求失败处理
     * @param params ProjectionParams
     * @param duration 板块信息请求时长
     */
    private fun handleDetailFailure(params: ProjectionParams, duration: Long) {
        // Reports status 2 with the request time. A list cast has nothing to play without detail,
        // so it toasts, sets finishType 4, reports 5/1003 and finishes. Any other type plays from
        // the params alone, marked unverified.
        postStatus(2, duration = duration)
        if (params.businessType == BusinessType.TYPE_PROJECTION_LIST) {
            TvToastHelper.showToastShort(
                FoundationAlias.getFapp(),
                "网络开小差了，稍后重试下~"
            )
            finishType = 4
            postStatus(5, 1003)
            finish()
            return
        }
        params.isVerified = false
        projectionManager.play(params)
    }

    /**
     * 板块信息请求成功处理
     * @param card 云投详情数据
     * @param params ProjectionParams
     * @param duration 板块信息请求时长
     */
    private fun handleCardLoaded(card: AutoPlayCard?, params: ProjectionParams, duration: Long) {
        // Keeps the card for the end page and live status. A projToken replaces authInfo and
        // re-arms revocation.
        autoPlayCard = card
        if (card?.projToken != null) {
            authInfo = card?.projToken
            needRevokeKey = true
            authInfo?.accessToken?.mAccessKey?.let { params.setTitle(it) } // the params' setTitle stores the access key
        }
        liveStatusHelper.onChangePlay(autoPlayCard)

        BLog.i(TAG, "get data $card")
        postStatus(2, duration = duration)
        // A null card plays the params as they are. A card with no cids (unless it is live) or a
        // cardId of 0 or less only plays if the params already carry a play card. Otherwise it
        // toasts, sets finishType 3, reports 5/1004 and finishes. Only a usable card is merged
        // through prepareCardData, with bvid as the outer key.
        if (card == null) {
            BLog.e(TAG, "get data = null")
            projectionManager.play(params)
        } else if ((card.autoPlay?.cidList.isNullOrEmpty() && !AutoPlayUtils.isLive(card.cardType)) || card.cardId <= 0) {
            if ((params.commonData?.mPlayCard ?: null) == null) {
                TvToastHelper.showToastShort(
                    FoundationAlias.getFapp(),
                    "没有找到播放的视频"
                )
                finishType = 3
                postStatus(5, 1004)
                finish()
            } else {
                BLog.e(TAG, "get data " + card + " ")
                projectionManager.play(params)
            }
        } else {
            prepareCardData(card, params, reqAccessKey = params.bvid)
            projectionManager.play(params)
        }
    }

    /**
     * 构造结束页参数
     */
    private fun buildEndPageParams(): ProjectionEndPageParams {
        // Live area ids default to 0 for cards without liveExt. bvid comes from the current
        // params, not from the card.
        BLog.i("ProjectionPlayerV2Params", autoPlayCard?.toString())
        val cardId = autoPlayCard?.cardId?.toString()
        val bvid = projectionParams?.bvid
        val parentId = autoPlayCard?.liveExt?.parentAreaId?.toLong() ?: 0L
        val roomId = autoPlayCard?.liveExt?.areaId?.toLong() ?: 0L
        return ProjectionEndPageParams(
            autoPlayCard?.cardType,
            cardId,
            goodsCid,
            pgcId,
            pugvId,
            liveId,
            bvid,
            parentId,
            roomId
        )
    }

    /**
     * pauseTime is the value initPlayback stores as liveId. The room is left only for a positive
     * id.
     */
    private fun leaveLiveRoom() {
        val params = projectionParams
        if (params != null && params.pauseTime > 0) {
            BbcLiveClient.leaveLiveRoom("livedm://${params.pauseTime}")
        }
    }

    /**
     * Flags are reset because the same activity class can be re-created for a new cast.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        finished = false
        endPageSwitch = 0
        finishHandled = false
        ResetClassLoadHelper.intercept(this, savedInstanceState)
        super.onCreate(savedInstanceState)
        // The timing node brackets layout inflation and parameter resolution.
        val performanceEnabled = BusinessPerfParams()
        performanceEnabled.keyEventNode.start()
        setContentView(LayoutIds.activity_new_player_v2)

        // Attached before initPlayback, because that path can call play and reads
        // playerContainer().
        projectionManager.attach(this, ResIds.container)

        initPlayback(performanceEnabled)

        // The connect toast shows only when params resolved with a non-empty videoUrl and the
        // global flag is off.
        projectionParams?.videoUrl?.isNotEmpty()?.let {
            if (!GlobalFlag.isEnabled && it) {
                TvToastHelper.showToastLong(
                    this, getString(StringResources2.s_connect, projectionParams?.videoUrl))
            }
        }

        performanceEnabled.keyEventNode.end()
        liveStatusHelper.bind(this)
    }

    /**
     * The whole body is the resolveParams callback, so none of it runs when resolution fails. It
     * records the cast, copies ids, then either plays at once or asks for detail by business type.
     */
    private fun initPlayback(params: BusinessPerfParams) = resolveParams {
        projectionParams = it
        if (projectionParams is DLNAProjectionParams) {
            postStatus(8)
        }
        (projectionParams?.coverUrl ?: "").let { key ->
            if (!projectionManager.castRecords.containsKey(key)) {
                projectionManager.castRecords[key] = ProjectionManager.CastRecord(
                    false, projectionParams?.buriedData?.screencastSessionId ?: "")
                setEndPageClickedByUser(true)
            }
        }
        projectionParams?.commonData?.reportData?.autoPlay = if (isEndPageClickedByUser()) "0" else "6"

        sessionId = it.title
        mobileVersion = it.networkType
        it.commonData?.reportData?.perfParams = params

        // Captured before highQuality may be forced to true below, so the danmaku report carries
        // the sender's original value: 1 for true, otherwise 2.
        val quality = it.highQuality
        ugcId = it.endPosition.toString()
        goodsCid = it.createTime.toString()
        pgcId = it.totalDuration.toString()
        pugvId = it.lastTime.toString()
        liveId = it.pauseTime.toString()

        // && binds tighter than ||. The cast is degraded when it is playing and either it is not
        // live, or endPosition and totalDuration are both 0 with a contentType other than 3 or 4.
        // Degrading reports status 4, forces highQuality, plays at once and skips the detail
        // request.
        if (it.isPlaying && (it.endPosition == 0L && it.totalDuration == 0L && it.contentType != 3 &&
                    it.contentType != 4 || !it.isLive)
        ) {
            BLog.i(TAG, "不满足连播条件，降级播放")
            postStatus(4)
            it.highQuality = true
            projectionManager.play(it)
            HandlerThreads.getHandler(1).post {
                ProjectionReporter.trackStart(
                    mobileVersion,
                    sessionId,
                    ugcId,
                    goodsCid,
                    pgcId,
                    pugvId,
                    liveId,
                    it.accessKey,
                    it.episodeTitle,
                    it.spmid
                )

                ProjectionReporter.trackDanmakuStatus(
                    mobileVersion,
                    sessionId,
                    ugcId,
                    goodsCid,
                    pgcId,
                    pugvId,
                    liveId,
                    it.accessKey,
                    it.episodeTitle,
                    "${if (quality == true) 1 else 2}",
                    "1"
                )
            }
            return@resolveParams
        }

        // Each type sends its own id as object_id with a card_type code. PGC and PUGV send pgcId
        // and add ugcId as ogv_aid. toLong cannot fail there, because ugcId is always a printed
        // Long.
        when (it.businessType) {
            BusinessType.TYPE_PROJECTION_UGC -> requestDetail(mapOf(
                "object_id" to ugcId,
                "access_key" to it.bvid,
                "extra" to mapOf("biz_session_id" to it.coverUrl),
                "card_type" to 1
            ), it)

            BusinessType.TYPE_PROJECTION_PGC -> requestDetail(mapOf(
                "object_id" to pgcId,
                "access_key" to it.bvid,
                "extra" to mapOf("ogv_aid" to ugcId.toLong(), "biz_session_id" to it.coverUrl),
                "card_type" to 2
            ), it)

            BusinessType.TYPE_PROJECTION_PUGV -> requestDetail(mapOf(
                "object_id" to pgcId,
                "access_key" to it.bvid,
                "extra" to mapOf("ogv_aid" to ugcId.toLong(), "biz_session_id" to it.coverUrl),
                "card_type" to 3
            ), it)

            BusinessType.TYPE_PROJECTION_LIVE -> requestDetail(mapOf(
                "object_id" to liveId,
                "access_key" to it.bvid,
                "extra" to mapOf("biz_session_id" to it.coverUrl),
                "card_type" to 4
            ), it)

            BusinessType.TYPE_PROJECTION_GOODS -> requestDetail(mapOf(
                "object_id" to ugcId,
                "goods_cid" to goodsCid,
                "access_key" to it.bvid,
                "extra" to mapOf("biz_session_id" to it.coverUrl),
                "card_type" to 30
            ), it)

            // List casts opened from an end-page click (autoNext) pass the season extra built from
            // the bundle ids. Other list casts use the default request params.
            BusinessType.TYPE_PROJECTION_LIST -> {
                if (it.autoNext) {
                    val param = UgcSeasonExtra().apply {
                        type = it.bizId
                        bizId = it.roomId
                        oid = it.seasonId
                    }
                    val map = it.buildRequestParams(true, param)
                    requestDetail(queryMap = map, params = it)
                } else {
                    val map = it.buildRequestParams()
                    requestDetail(queryMap = map, params = it)
                }
            }

            else -> projectionManager.play(it)
        }
        // Reached on every non-degraded path, so the start reports are posted even when
        // requestDetail plays without a request.
        HandlerThreads.getHandler(1).post {
            ProjectionReporter.trackStart(
                mobileVersion,
                sessionId,
                ugcId,
                goodsCid,
                pgcId,
                pugvId,
                liveId,
                it.accessKey,
                it.episodeTitle,
                it.spmid
            )

            ProjectionReporter.trackDanmakuStatus(
                mobileVersion,
                sessionId,
                ugcId,
                goodsCid,
                pgcId,
                pugvId,
                liveId,
                it.accessKey,
                it.episodeTitle,
                "${if (quality == true) 1 else 2}",
                "1"
            )
        }
    }

    /**
     * Mirrors onCreate for a cast that arrives while the activity is alive, without re-attaching
     * the manager. setIntent must come before initPlayback, because resolveParams reads intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        BLog.d(TAG, this.toString() + " onNewIntent")
        endPageSwitch = 0
        finishHandled = false
        finished = false
        val performanceEnabled = BusinessPerfParams()
        performanceEnabled.keyEventNode.start()
        setIntent(intent)
        initPlayback(performanceEnabled)
        performanceEnabled.keyEventNode.end()
    }

    override fun onDestroy() {
        // The disconnect toast is skipped once the manager marks the end of projection, or when
        // the global flag is on.
        if(!projectionManager.endOfProjection && !GlobalFlag.isEnabled){
            projectionParams?.videoUrl?.isNotEmpty()?.let {
                if (it) {
                    TvToastHelper.showToastLong(
                        this,
                        getString(StringResources2.s_disconnect, projectionParams?.videoUrl))
                }
            }
        }
        if (projectionParams != null) {
            // The danmaku value is "1" when the manager reports danmaku shown, otherwise "2".
            ProjectionReporter.trackProjectionEnd(
                mobileVersion,
                sessionId,
                ugcId,
                goodsCid,
                pgcId,
                pugvId,
                liveId,
                projectionParams!!.accessKey,
                projectionParams!!.episodeTitle
            )

            //弹幕统计上报
            ProjectionReporter.trackDanmakuStatus(
                mobileVersion,
                sessionId,
                ugcId,
                goodsCid,
                pgcId,
                pugvId,
                liveId,
                projectionParams!!.accessKey,
                projectionParams!!.episodeTitle,
                projectionManager.isDanmakuShown().takeIf { it }?.let { "1" } ?: "2",
                "1"
            )
        }
        // Release happens before the unbind and revocation, so the player is stopped before the
        // service goes away.
        projectionManager.release(true)
        if (serviceBound) {
            BLRouter.get(ProjectionScreenServiceResolver::class.java, "default")
                ?.unbindProjectionScreenService(this, projectionConnection)
            serviceBound = false
        }

        // Remote config can switch revocation off. A missing value means "yes". A key is revoked
        // only when a card supplied one and no code login has used it.
        if (needRevokeKey) {
            val revokeKey = ConfigManager.config().get("cloud.projection_revoke_accesskey") ?: "yes"
            if (revokeKey == "yes" && authInfo != null) {
                revokeAccessKey(authInfo!!)
            }
        }
        liveStatusHelper.unBind()
        BLog.i(TAG, "ProjectionPlayerActivityV2 onDestroy")
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Set before super so that the finish() reached through it reports 5/1007. If super
        // throws, finish() is called directly.
        finishType = 1
        try {
            BLog.i(TAG, "onBackPressed")
            super.onBackPressed()
        } catch (e: Exception) {
            BLog.e(TAG, "onBackPressed fail, e=$e")
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted to handler 0, so resume runs after onResume returns.
        HandlerThreads.getHandler(0).post { projectionManager.resume() }
    }

    override fun onPause() {
        super.onPause()
        // Leaves the live room whenever the activity is paused. The zero transition turns off the
        // exit animation.
        leaveLiveRoom()
        overridePendingTransition(0, 0)
    }

    /**
     * Page-view extras: type 2 for cloud, 1 for anything else. avid is a type prefix plus the id
     * field for that type, for example "ugc" followed by endPosition. from is empty unless the
     * cast came through a URI.
     */
    override fun getPvExtra(): Bundle {
        val playerType = if (projectionParams is CloudProjectionParams) 2 else 1
        val objectId = projectionParams?.spmid ?: ""
        var avId = when (projectionParams?.businessType) {
            BusinessType.TYPE_PROJECTION_UGC -> "ugc${projectionParams?.endPosition}"
            BusinessType.TYPE_PROJECTION_PGC -> "pgc${projectionParams?.totalDuration}"
            BusinessType.TYPE_PROJECTION_PUGV -> "pugv${projectionParams?.totalDuration}"
            BusinessType.TYPE_PROJECTION_LIVE -> "live${projectionParams?.pauseTime}"
            BusinessType.TYPE_PROJECTION_LIST -> "list"
            else -> ""
        }
        val from: String = intent.getData()?.getQueryParameter("from") ?: ""

        val extras = Bundle()
        extras.putInt("type", playerType)
        extras.putString("url", objectId)
        extras.putString("avid", avId)
        extras.putString("from", from)
        return extras
    }

    override fun getPvEventId(): String = "ott-screencast.throw-play.0.0.pv"

    override fun shouldReport(): Boolean = PvTrackerUtils.isTrackable(this)

    override fun getPageSpmid(): String = PvTrackerUtils.getPageName(this)

    override fun liveStop(msg: String, time: Int) {
        //liveStop可能在播放没有开始或结束时调用，此时需要先过滤
        val state = projectionManager.player?.playerState ?: 0
        if (state != 4) {
            return
        }
        // Records the message and finishType 7. With the end page enabled and not already showing,
        // it pauses and shows the live variant of the end page. Otherwise the message is overlaid
        // on the player.
        liveStopMessage = msg
        finishType = 7
        if (endPageSwitch == 1) {
            if (!endPageShowing) {
                BLog.i(TAG, "liveStop show end page")
                projectionManager.player?.pause()
                showEndPage(true)
            }
        } else {
            BLog.i(TAG, "liveStop showLiveMsg")
            projectionManager.showLiveMessage(msg)
        }
    }

    override fun livePlay(time: Int, mWaitCard: AutoPlayCard) {}

    /**
     * Replays the last liveStop message, which is empty if liveStop never stored one.
     */
    override fun showLiveMsg() {
        BLog.i(TAG, "liveStop showLiveMsg")
        projectionManager.showLiveMessage(liveStopMessage)
    }

    /**
     * Signs in with the card's authInfo. An existing login only toasts. needRevokeKey is cleared
     * before the login so onDestroy will not revoke the key now in use. The continuation runs on
     * the UI thread: any exception in the background block shows a failure toast, otherwise login
     * handling runs and the given toast, or a default, is shown.
     */
    override fun onProjectionLoginWithCode(toast: String) {
        val acc = BiliAccount.get(FoundationAlias.getFapp())
        if (acc.isLogin) {
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), "已登录")
            return
        }
        Task.callInBackground {
            needRevokeKey = false
            val context = FoundationAlias.getFapp()
            BiliAccount.get(context).mobileAccessKeyLogin(authInfo)
            BLog.i("NirvanaControl", "login with code")
            BiliAccount.get(context).requestForAccountInfoByAccessKey(authInfo?.accessToken?.mAccessKey)
            AccountHelper.requestForAccountInfoByTvVip(BiliAccount.get(context), authInfo?.accessToken?.mAccessKey)
        }.continueWith({ t ->
            val isError = t.error != null
            val successToast = if (TextUtils.isEmpty(toast)) "登录成功" else toast
            if (isError) {
                TvToastHelper.showToastShort(FoundationAlias.getFapp(), "登录失败")
            } else {
                AccountHelper.onLogin(this, true, false, true)
                TvToastHelper.showToastShort(FoundationAlias.getFapp(), successToast)
            }
            true
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * The session id is built first because mSessionId is read into the map. Nothing is reported
     * when no extend map is returned.
     */
    override fun reportProjLoginShow() {
        AccountHelper.buildLoginSessionId()
        val extend = AccountHelper.buildLoginExtend("ott-screencast.throw-play.enter.0.click", "32")
        val map = HashMap<String, String>()
        if (extend != null) {
            map.put("login_session_id", AccountHelper.mSessionId.toString())
            map.put("extend", extend["extend"] ?: "")
            map.put("spm_id", extend["spm_id"] ?: "")
            map.put("device_tourist_id", BiliConfig.touristId ?: "")
            NeuronReportHelper.reportExposure("ott-platform.ott-login.tab.all.show", map)
        }
    }

    /**
     * A missing key reads as the string "null". Unless the activity's params are live, or the type
     * is LIST or GOODS, it plays directly without a request. Otherwise it fetches the card and
     * times the round trip from start for the status report.
     */
    private fun requestDetail(queryMap: Map<String, @JvmSuppressWildcards Any?>, params: ProjectionParams) {
        val cardType = queryMap.get("card_type").toString()
        val remote = queryMap.get("object_id").toString()
        val bvid = params.bvid

        val reportData = params.commonData?.reportData
        val performanceEnabled = reportData?.perfParams as? BusinessPerfParams
        //请求前start记录
        val start = System.currentTimeMillis()

        if (projectionParams?.isLive != true && params.businessType != BusinessType.TYPE_PROJECTION_LIST &&
            params.businessType != BusinessType.TYPE_PROJECTION_GOODS
        ) {
            projectionManager.play(params)
        } else {
            val detailModel = DetailApiModel(object : IDetailResponder {
                // An end page left from an earlier item is hidden before the new card is applied.
                override fun detailResponseSuccess(videoDetail: AutoPlayCard, data: DetailApiModel.RequestExtraData?) {
                    if (isEndPageVisible()) {
                        showProjectionEnd()
                    }
                    handleCardLoaded(videoDetail, params, System.currentTimeMillis() - start)
                }

                // Error and failed response are treated alike, with the elapsed time.
                override fun detailRequestError(errorStr: String?, show: Boolean?) {
                    //请求后end记录
                    handleDetailFailure(params, System.currentTimeMillis() - start)
                }

                override fun detailResponseFail(
                    response: GeneralResponse<AutoPlayCard>?,
                    errorStr: String?,
                    show: Boolean?
                ) {
                    handleDetailFailure(params, System.currentTimeMillis() - start)
                }
            })
            val spmId = ProjectionSpm.getSpmId(params)
            val requestExtraData = DetailApiModel.RequestExtraData(spmId)
            requestExtraData.mobileVersion = mobileVersion.toString()
            requestExtraData.extra = queryMap["extra"]
            requestExtraData.projCode = projectionParams?.deviceId
            requestExtraData.goodsCid = queryMap["goods_cid"]?.toString() ?: ""

            // Only these card types are requested. For any other value no request is sent and no
            // callback fires, so play is not called on this path.
            when (cardType) {
                "1", "2", "3", "4", "9", "15", "30" -> {
                    detailModel.requestProjectionDetail(cardType, remote, bvid, requestExtraData, performanceEnabled)
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Playback resumes only when the result comes back for request code 9998.
        if (requestCode == 9998) {
            projectionManager.resume()
        }
    }

    fun setEndPageClickedByUser(needEndPageOpen: Boolean) {
        endPageClickedByUser = needEndPageOpen
    }

    /**
     * The manager gets the key first, and extra event 10041 is dispatched after every manager
     * dispatch. On key-up, an unhandled DPAD_DOWN tries the next item and DPAD_UP the previous
     * one, and the key is consumed only when that call returns true.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val performanceEnabled = BusinessPerfParams()
        performanceEnabled.keyEventNode.start()
        return event?.let {
            BLog.d("ProjectionPlayerActivityV2 dispatchKeyEvent event = [" + event + "]")
            val handled = projectionManager.dispatchKey(event)
            PlayerV2ExtraEventManager.dispatchExtraEvent(10041)
            if (handled) {
                return true
            }
            if (event.action == KeyEvent.ACTION_UP) {
                if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN && projectionManager.playNext(
                        true,
                        performanceEnabled
                    )
                ) {
                    performanceEnabled.keyEventNode.end()
                    return true
                } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP && projectionManager.playPrev(
                        true,
                        performanceEnabled
                    )
                ) {
                    performanceEnabled.keyEventNode.end()
                    return true
                }
            }
            // This is the value of the let block, so a non-null event not handled above still gets
            // the default dispatch.
            super.dispatchKeyEvent(event)
        } ?: super.dispatchKeyEvent(event)
    }

    /**
     * Calling this does not always close the activity. With the end page enabled and not yet
     * showing, it pauses and shows the end page. finishAndRoute or finishProjectionActivity later
     * closes for real. A back-press finish reports 5/1007 unless finishHandled is set.
     */
    override fun finish() {
        finished = true
        if (!finishHandled && finishType == 1) {
            postStatus(5, 1007)
        }
        BLog.i(TAG, "mShowEndPage: $endPageSwitch, mEdnPageShowing: $endPageShowing")
        if (endPageSwitch == 1 && !endPageShowing) {
            BLog.i("ProjectionPlayerActivityV2", "try to show end page")
            projectionManager.player?.pause()
            showEndPage()
        } else {
            BLog.i("ProjectionPlayerActivityV2", "activity finish")
            finishAndRoute()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    /**
     * Really finishes, then may route on. That needs a stay status from the server, no child lock,
     * account mode other than 5 and no back-to-home choice. An empty schema opens the main route.
     * Otherwise it reports the exposure and opens the schema. stayStatus defaults to false, so
     * without a fetch nothing is routed.
     */
    fun finishAndRoute() {
        super.finish()
        if (stayStatus && !ChildModeManager.isChildLock() && HomeModeStorage.getInstance()
                .currentAccountMode != 5 && !backToHome
        ) {
            if (schema.isNullOrEmpty()) {
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/main"))
                        .extras(ProjectionExtrasInitializer)
                        .build(),
                    this
                )
            } else {
                val params = mapOf(
                    "content_id" to cardId,
                    "content_type" to cardType,
                    "schema" to schema
                )
                NeuronReportHelper.reportExposure(
                    "ott-screencast.endpage.back-app.all.show",
                    params
                )
                RouteHelper(this).handStrUrl(schema ?: "")
            }

        }
    }

    override fun enableShowEndPage(): Boolean = endPageSwitch == 1

    /**
     * Does nothing unless the end page is enabled. It stops the player before asking the manager
     * to show the page with the finish reason (0 if null) and the end-page params.
     */
    fun showEndPage(isLive: Boolean = false) {
        if (endPageSwitch == 1) {
            projectionManager.stopPlayer()
            projectionManager.onShowEndPageVisibleChange(
                endPageSwitch == 1,
                finishType ?: 0,
                buildEndPageParams(),
                isLive
            )
        }
    }

    /**
     * Stores type and id for the later report. isMainStack is true when at most one activity is on
     * the stack. The reply sets stayStatus and schema asynchronously. An error is only logged and
     * leaves the previous values, as does a finishAndRoute that runs before the reply arrives.
     */
    fun fetchStayStatus(cardType: String, id: String, objId: String?) {
        this.cardType = cardType
        this.cardId = id
        val isMainStack = ActivityStackManager.getInstance().stackSize() <= 1
        ServiceGenerator.createService(ProjectionApiService::class.java)
            .getStayStatus(cardType, id, objId, isMainStack)
            .enqueue(object : BiliApiDataCallback<JSONObject>() {
                override fun onDataSuccess(data: JSONObject?) {
                    stayStatus = (data?.getBoolean("stay") == true)
                    schema = data?.getString("schema") ?: ""
                }

                override fun onError(t: Throwable?) {
                    BLog.e("getStayStatus", t?.message)
                }
            })
    }

    fun postStatus(status: Int, cause: Int = 0, duration: Long = 0) {
        // Status 5 marks this cover's cast record as reported, but only if initPlayback created
        // one.
        if (status == 5) {
            projectionParams?.let { params ->
                val key = params.coverUrl ?: ""
                projectionManager.castRecords[key]?.hasRecord = true
            }
        }
        HandlerThreads.getHandler(1).post {
            reportStatus(status, cause, duration)
        }
    }

    /**
     * 播放状态上报
     * @param status 播放状态
     * @param cause 失败原因
     */
    private fun reportStatus(status: Int, cause: Int, duration: Long) {
        // Each coverUrl+status+cause string is sent once per activity, for example "abc"+5+1003
        // gives "abc51003". duration is not in the key, so a repeat with a new duration is
        // dropped. sessionId here comes from params.sessionId, not from the activity field taken
        // from the title.
        projectionParams?.let { params ->
            val coverUrl = params.coverUrl ?: ""
            val startPosition = params.progress
            val sessionId = projectionParams?.sessionId ?: ""
            val isDLNA = if (params is DLNAProjectionParams) 1 else 0
            val type = params.contentType
            if (loginShownMap[coverUrl + status + cause] != true) {
                loginShownMap[coverUrl + status + cause] = true
                reportCloudTimeConsume2(
                    startPosition,
                    coverUrl,
                    sessionId,
                    status,
                    params.duration,
                    cause,
                    type,
                    isDLNA,
                    0,
                    duration
                )
            }
        }
    }

    /**
     * Kept by endPageVisible(...). finish(), liveStop and the detail success callback read it.
     */
    override val endPageVisible: Boolean get() = endPageShowing

    override fun endPageVisible(showEndPage: Boolean) {
        endPageShowing = showEndPage
    }

    override fun endPageClickByUser(isClick: Boolean) {
        endPageClickedByUser = isClick
    }

    /**
     * After this, finish() closes directly instead of showing the end page.
     */
    override fun disableEndPage() {
        endPageSwitch = 0
    }

    override fun backToHomeFromEndPage() {
        backToHome = true
    }

    override fun setFinishType(type: Int) {
        finishType = type
    }

    override fun isPollPlayState(): Boolean = PlayStateHelper.isPollPlayState(this)

    override fun enableScreenOffAd(): Boolean = PlayStateHelper.enableScreenOffAd(this)

    /** 发送收到投屏的广播 */
    private fun sendProjectionBroadcast(from: String) {
        // Implicit broadcast announcing a received cast, carrying the sender's from value.
        val intent = Intent("com.galrator.tv.yst.ACTION_RECEIVE_PROJECTION")
        intent.putExtra("from", from)
        sendBroadcast(intent)
    }

    /**
     * Fire and forget. The result is only logged, and nothing is retried.
     */
    private fun revokeAccessKey(authInfo: AuthInfo) {
        val api = ServiceGenerator.createService(PassportRevokeApi::class.java)
        api.revokeToken(
            authInfo.accessToken?.mMid?.toString(),
            authInfo.accessToken?.mAccessKey,
            authInfo.accessToken?.mRefreshToken,
            "",
            "4"
        )
            .enqueue(object : BiliApiDataCallback<JSONObject>() {
                override fun onError(t: Throwable?) {
                    BLog.i(TAG, "get revokeAccessKey fail.")
                }

                override fun onDataSuccess(data1: JSONObject?) {
                    BLog.i(TAG, "get revokeAccessKey success.")
                }
            })
    }

    fun getFinishType(): Int? = finishType

    /**
     * Hides the end page by passing false with no params.
     */
    fun showProjectionEnd(){
        projectionManager.onShowEndPageVisibleChange(
            false,
            finishType ?: 0,
            null
        )
    }

    fun setFinishType2(type: Int?) {
        finishType = type
    }

    /**
     * Bypasses the end-page check in finish() and closes at once.
     */
    override fun finishProjectionActivity(){
        finishAndRoute()
    }

    fun setFinishHandled(handled: Boolean) {
        finishHandled = handled
    }

    fun isFinished(): Boolean {
        return finished
    }

    fun isEndPageVisible(): Boolean = endPageShowing

    fun isEndPageClickedByUser(): Boolean = endPageClickedByUser
}
