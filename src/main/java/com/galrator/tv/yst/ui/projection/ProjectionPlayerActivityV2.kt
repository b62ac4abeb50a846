/*
 * Plays a cast projection on this screen from either cloud or DLNA projection parameters in the
 * launching intent, using a ProjectionController hosted in the layout container. startProjection
 * reads the parameters and records the ids used for reporting. It then either plays at once or
 * first fetches a ProjectionModel for the video or season; ProjectionModelCallback fills the
 * parameters' common data through dispatchModel and fillCommonData, then starts playback. The
 * stored parameters also drive key handling: when auto-next is off, menu and up/down keys are
 * swallowed. onCreate must attach the controller before the first startProjection, and onDestroy
 * reports exit before releasing it.
 */
package com.galrator.tv.yst.ui.projection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import bl.ActionReporter
import bl.DlnaServerInfo
import bl.JsonConverter
import bl.RouteKeys
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.projection.ProjectionApiService
import com.galrator.tv.yst.api.projection.ProjectionModel
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.compatible.ProjectionV2Param
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.facade.data.CommonData
import com.vallevan.projection.ProjectionController
import com.vallevan.projection.ProjectionParams
import com.vallevan.projection.ProjectionReporter
import com.vallevan.projection.cloud.CloudProjectionExtra
import com.vallevan.projection.cloud.CloudProjectionParams
import com.vallevan.projection.dlna.DLNAProjectionParams
import com.vallevan.projection.dlna.DlnaSourceParser
import com.vallevan.projection.remote.RemoteVolumeController
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class ProjectionPlayerActivityV2 : AppCompatActivity() {
    /**
     * Receives the projection view response and holds the activity only weakly. If the activity
     * has been collected, get() returns null and nothing is filled or played. Every path through
     * both handlers ends in play(params), so an empty or failed response still starts playback
     * with the parameters as they came.
     */
    class ProjectionModelCallback(
        private val activityRef: WeakReference<ProjectionPlayerActivityV2>,
        private val params: ProjectionParams
    ) : com.bilibili.okretro.b<ProjectionModel>() {

        override fun onDataSuccess(remoteData: ProjectionModel?) {
            BLog.i("ProjectionPlayerActivityV2", "get data $remoteData")
            // A null body changes nothing in the parameters: playback starts with the local data
            // as it is.
            if (remoteData == null) {
                BLog.e("ProjectionPlayerActivityV2", "get data = null")
                activityRef.get()?.projectionController?.play(params)
                return
            }
            // The fill step needs at least one id. For example, aid 0 and season_id 0 play as is,
            // while aid 0 with season_id 12 carries on to the fill step.
            if (remoteData.aid <= 0 && remoteData.season_id <= 0) {
                BLog.e("ProjectionPlayerActivityV2", "get data aid=" + remoteData.aid + " season_id=" + remoteData.season_id)
                activityRef.get()?.projectionController?.play(params)
                return
            }
            // This key is copied onto every fetched episode or page by fillCommonData; a null key,
            // or parameters of neither type, give an empty string.
            var outer_access_key1 = ""
            when (params) {
                is CloudProjectionParams -> {
                    outer_access_key1 = params.projectionParam().accessKey() ?: ""
                }
                is DLNAProjectionParams -> {
                    outer_access_key1 = params.projectionParam()?.accessKey() ?: ""
                }
            }
            // The common data is filled before play, so the controller starts with the fetched
            // list and the chosen itemIndex. Each call re-reads the weak reference, so if the
            // activity is collected between them, the fill can happen without the play.
            activityRef.get()?.let { dispatchModel(it, remoteData, params, outer_access_key1) }
            activityRef.get()?.projectionController?.play(params)
        }

        /**
         * On failure, auto-next is switched off wherever the parameters keep it, and playback then
         * starts anyway. dispatchKeyEvent reads the same flag, so after an error the menu and
         * up/down keys are swallowed.
         */
        override fun onError(throwable: Throwable?) {
            BLog.e("ProjectionPlayerActivityV2", "loadData onError: $throwable", throwable)
            when (params) {
                is DLNAProjectionParams -> {
                    val dlnaParams = params as DLNAProjectionParams
                    // For DLNA, the flag lives on the data source that startProjection sets
                    // through updateDataSource; if no source is set, nothing changes.
                    dlnaParams.dataSource()?.autoNext = false
                }
                is CloudProjectionParams -> {
                    val cloudParams = params as CloudProjectionParams
                    // For cloud, the flag lives in the JSON extra string, so it is parsed, changed
                    // and written back.
                    val body = cloudParams.extra()
                    var extra: CloudProjectionExtra? = null
                    try {
                        extra = JsonConverter().fromJson(body, CloudProjectionExtra::class.java)
                    } catch (ignored: Exception) {
                    }
                    if (extra != null) {
                        extra.autoNext = false
                    }
                    // If the extra can't be parsed or re-serialized, extraStr stays empty, and the
                    // empty string replaces the extra.
                    var extraStr = ""
                    if (extra != null) {
                    try {
                            extraStr = JsonConverter().toJson(extra, CloudProjectionExtra::class.java)
                    } catch (ignored: Exception) {
                            BLog.e("${CloudProjectionExtra::class.java.canonicalName} json parse error")
                        }
                    }
                    cloudParams.updateExtra(extraStr)
                }
            }
            activityRef.get()?.projectionController?.play(params)
        }
    }

    /**
     * Created with the activity, attached to the container in onCreate, started in onStart and
     * released in onDestroy.
     */
    private val projectionController = ProjectionController()
    /**
     * Holds the last parameters loaded by startProjection; dispatchKeyEvent reads their auto-next
     * flag on every key event.
     */
    private var currentParams: ProjectionParams? = null
    /**
     * sessionId and mobileVersion come from the cloud extra or the parsed DLNA state; they keep
     * their defaults when parsing yields nothing.
     */
    private var sessionId = ""
    private var mobileVersion = 0
    /**
     * These ids go into every report. They are set in startProjection, and fillCommonData also
     * uses cid or epId to choose the starting item.
     */
    private var aid = ""
    private var cid = ""
    private var seasonId = ""
    private var epId = ""
    /**
     * These protocol tags are passed to fillCommonData to choose the from value stamped on each
     * item.
     */
    private val cloudProtocol = 1
    private val dlnaProtocol = 2

    /**
     * Reads the parameters from the extra bundle and passes them to onLoaded, or finishes the
     * activity when none can be built. When compat_cloud is true, a ProjectionV2Param is wrapped
     * as CloudProjectionParams with the bundle's extra string (empty if absent) and seek_ts (0 if
     * absent). Otherwise the bundle's projection parcelable is used directly.
     */
    private fun loadParamsFromIntent(onLoaded: (ProjectionParams) -> Unit) {
        val extra = intent.getBundleExtra(RouteKeys.EXTRA_BUNDLE)
        val params = if (extra?.getBoolean("compat_cloud", false) == true) {
            val v2Param = extra.getParcelable<ProjectionV2Param>("projection")
            if (v2Param != null) {
                CloudProjectionParams(v2Param).apply {
                    updateExtra(extra.getString("extra") ?: "")
                    updateSeekTs(extra.getLong("seek_ts"))
                }
            } else {
                null
            }
        } else {
            extra?.getParcelable<ProjectionParams>("projection")
        }
        // A missing bundle, parcelable or V2 param all end here, and onLoaded is not called.
        if (params == null) {
            finish()
        } else {
            onLoaded(params)
        }
    }

    // Copies the fetched model into the common data and selects the item matching the current cid / epId.
    private fun fillCommonData(
        protocol: Int,
        remoteData: ProjectionModel,
        params: ProjectionParams,
        commonData: CommonData,
        outer_access_key: String
    ) {
        // Only the two projection business types are filled; any other type leaves the common data
        // untouched.
        when (commonData.mType) {
            BusinessType.TYPE_PROJECTION_PGC -> {
                // Each episode in each section is tagged with its origin. dispatchModel passes
                // only cloudProtocol or dlnaProtocol, so the throwing branch is not reached from
                // the shown caller.
                remoteData.new_section.forEach { newSectionItem ->
                    newSectionItem.episodes.forEach { bangumiEpisodeItem ->
                        when (protocol) {
                            cloudProtocol -> {
                                bangumiEpisodeItem.from = "cloud_projection"
                            }
                            dlnaProtocol -> {
                                bangumiEpisodeItem.from = "dlna_projection"
                            }
                            else -> {
                                throw Exception("wtf protocol is null")
                            }
                        }
                    }
                }

                // The season holder is created on first fill so that the non-null assertions below
                // hold.
                if (commonData.mBangumiSeason == null) {
                    commonData.mBangumiSeason = BangumiUniformSeason()
                }

                commonData.mBangumiSeason!!.seasonId = remoteData.season_id.toString()
                commonData.mBangumiSeason!!.title = remoteData.title
                commonData.mBangumiSeason!!.newSection = remoteData.new_section

                // The flat episode list comes from EpisodeCollector over the sections, and each
                // episode carries the outer access key. If collect returns null, episodes becomes
                // null.
                commonData.mBangumiSeason!!.episodes =
                    EpisodeCollector.instance.collect(remoteData.new_section)?.map { bangumiEpisodeItem ->
                        bangumiEpisodeItem.mOuterAccessKey = outer_access_key
                        bangumiEpisodeItem
                    }?.toCollection(ArrayList())

                // The common data is read back from params, as dispatchModel does for the
                // commonData argument, and searched for epId. Example: episodes with epid 101, 102
                // and 103 and epId "102" give itemIndex 1. epId "999" gives -1, which is reset to
                // 0 so playback starts from the first episode. A null episode list gives 0 through
                // the elvis.
                if (params is CloudProjectionParams) {
                    val data = params.projectionParam().commonData()
                    data?.itemIndex =
                        data?.mBangumiSeason?.episodes?.indexOfFirst { bangumiEpisodeItem ->
                            epId == bangumiEpisodeItem.epid.toString()
                        } ?: 0

                    if (data != null && data.itemIndex == -1) {
                        params.projectionParam().commonData()?.itemIndex = 0
                    }
                } else if (params is DLNAProjectionParams) {
                    val data = params.projectionParam()
                    data?.commonData()?.itemIndex =
                        data?.commonData()?.mBangumiSeason?.episodes?.indexOfFirst { bangumiEpisodeItem ->
                            epId == bangumiEpisodeItem.epid.toString()
                        } ?: 0

                    if (data?.commonData() != null && data.commonData()!!.itemIndex == -1) {
                        params.projectionParam()?.commonData()?.itemIndex = 0
                    }
                }
            }
            // UGC pages are matched by cid instead of epId.
            BusinessType.TYPE_PROJECTION_UGC -> {
                // Pages are tagged with their origin in the same way as the episodes above.
                remoteData.pages?.forEach { pageItem ->
                    when (protocol) {
                        cloudProtocol -> {
                            pageItem.mFrom = "cloud_projection"
                        }
                        dlnaProtocol -> {
                            pageItem.mFrom = "dlna_projection"
                        }
                        else -> {
                            throw Exception("wtf protocol is null")
                        }
                    }
                }

            // The video detail is created on first fill so that the assertions below hold. Its
            // page list is replaced with the fetched pages, each carrying the outer access key.
            if (commonData.mVideoDetail == null)
                    commonData.mVideoDetail = BiliVideoDetail()

                commonData.mVideoDetail!!.mAvid = remoteData.aid
                commonData.mVideoDetail!!.mTitle = remoteData.title
                commonData.mVideoDetail!!.mPageList = remoteData.pages.map { pageItem ->
                    pageItem.mOuterAccessKey = outer_access_key
                    pageItem
                }.toCollection(ArrayList())

                // Example: pages with cid 11 and 12 and a stored cid of "12" give itemIndex 1.
                if (params is CloudProjectionParams) {
                    val data = params.projectionParam().commonData()
                    data?.itemIndex =
                        data?.mVideoDetail?.mPageList?.indexOfFirst { pageItem ->
                            cid == pageItem.mCid.toString()
                        } ?: 0
                } else if (params is DLNAProjectionParams) {
                    val data = params.projectionParam()
                    data?.commonData()?.itemIndex =
                        data?.commonData()?.mVideoDetail?.mPageList?.indexOfFirst { pageItem ->
                            cid == pageItem.mCid.toString()
                        } ?: 0
                }
            }
            else -> {
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(com.bilibili.lib.tribe.core.internal.b.s(this, newBase))
    }

    /**
     * Decides from the auto-next flag of currentParams whether navigation keys reach the player.
     * Cloud parameters parse the flag from the extra JSON on each key event, DLNA parameters read
     * it from the data source, and anything else counts as false. A parse failure or a missing
     * source gives null, which is treated like false.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        val enterWaitingTime = if (currentParams is CloudProjectionParams) {
            val cloudParams = currentParams as CloudProjectionParams
            val body = cloudParams.extra()
            var extra: CloudProjectionExtra? = null
            try {
                extra = JsonConverter().fromJson(body, CloudProjectionExtra::class.java)
            } catch (ignored: Exception) {
            }
            extra?.autoNext
        } else if (currentParams is DLNAProjectionParams) {
            val dlnaParams = currentParams as DLNAProjectionParams
            dlnaParams.dataSource()?.autoNext
        } else {
            false
        }

        if (event != null) {
            // Menu and up/down keys are swallowed unless auto-next is enabled.
            if (enterWaitingTime != true && (event.keyCode == 82 || event.keyCode == 19 || event.keyCode == 20)) {
                return true
            }

            // Only the release (action 1) of these three keys is routed to RemoteVolumeController
            // and consumed; their press events fall through to the controller below.
            if (event.action == 1 && event.keyCode == 24) {
                RemoteVolumeController.instance.volumeUp()
                return true
            } else if (event.action == 1 && event.keyCode == 25) {
                RemoteVolumeController.instance.volumeDown()
                return true
            } else if (event.action == 1 && event.keyCode == 164) {
                RemoteVolumeController.instance.toggleMute()
                return true
            }

            BLog.d("ProjectionPlayerActivityV2 dispatchKeyEvent event = [$event]")
        // Each remaining event is reported. It is consumed only when the controller handled it;
        // otherwise the activity's default dispatch runs.
        val isVolumeModel = projectionController.handleKeyEvent(event)
            ActionReporter.instance.report(10041)
            return if (isVolumeModel) {
                return true
            } else {
                super.dispatchKeyEvent(event)
            }
        }

        // A null event goes straight to the default dispatch.
        return super.dispatchKeyEvent(event)
    }

    /**
     * If the default back handling throws IllegalStateException, the activity is finished instead,
     * so back still leaves the screen.
     */
    override fun onBackPressed() {
        try {
            super.onBackPressed()
        } catch (e: IllegalStateException) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_new_player_v2)

        // The controller must be attached before startProjection, because paths there can call
        // play right away.
        projectionController.attach(this, R.id.container)

        startProjection()
    }

    override fun onDestroy() {
        // The reports are sent before release because they ask the controller for the playing mode
        // and the danmaku state. The DLNA variant also sends the server version. If neither mode
        // is playing, nothing is reported.
        if (projectionController.isCloudPlaying()) {
            ProjectionReporter.instance.reportExit(mobileVersion, sessionId, aid, cid, seasonId, epId, "4", "0")
            ProjectionReporter.instance.reportDanmaku(
                mobileVersion,
                sessionId,
                aid,
                cid,
                seasonId,
                epId,
                "4",
                "0",
                if (projectionController.isDanmakuOpen()) "1" else "2",
                "1"
            )
        } else if (projectionController.isDlnaPlaying()) {
            ProjectionReporter.instance.reportExit(mobileVersion, sessionId, aid, cid, seasonId, epId, "5", DlnaServerInfo.instance.version())
            ProjectionReporter.instance.reportDanmaku(
                mobileVersion,
                sessionId,
                aid,
                cid,
                seasonId,
                epId,
                "5",
                DlnaServerInfo.instance.version(),
                if (projectionController.isDanmakuOpen()) "1" else "2",
                "1"
            )
        }
        projectionController.release()

        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        BLog.d("ActivityCallBack", this.toString() + " onNewIntent")
        // setIntent must come before startProjection, because loadParamsFromIntent reads the
        // activity's current intent. A new intent restarts the whole flow, including a new
        // request.
        setIntent(intent)
        startProjection()
    }

    override fun onPause() {
        super.onPause()
        // Passing 0 for both resources turns off the transition animation.
        overridePendingTransition(0, 0)
    }

    override fun onStart() {
        super.onStart()
        projectionController.start()
    }

    override fun onStop() {
        BLog.i("ProjectionPlayerActivityV2", "ProjectionManager Stop")
        super.onStop()
    }

    /**
     * Branches on the parameter type. Cloud parameters fetch by aid or season_id from the local
     * common data and report with the fixed tags "4" and "0". DLNA parameters are first parsed
     * into a state and report with "5" and the server version. Requests are issued before the
     * reports, so the play report goes out while the model is still loading; playback itself
     * starts in the callback.
     */
    private fun startProjection() {
        loadParamsFromIntent { params ->
            currentParams = params
            if (params is CloudProjectionParams) {
                // The inner catch leaves extra null on bad JSON, so sessionId falls back to empty
                // and mobileVersion to 0. The outer catch only logs failures raised around it.
                var extra: CloudProjectionExtra? = null
                try {
                    val body = params.extra()
                    try {
                        extra = JsonConverter().fromJson(body, CloudProjectionExtra::class.java)
                    } catch (ignored: Exception) {
                    }
                    sessionId = extra?.sessionId ?: ""
                    mobileVersion = extra?.mobileVersion ?: 0
                } catch (e: Exception) {
                    BLog.e("extra parse failed, cause = [" + e.message + "]")
                }

                // Without local common data, the cloud parameters are not fetched, played or
                // reported.
                val localData = params.projectionParam().commonData()
                if (localData != null) {
                    when (localData.mType) {
                        BusinessType.TYPE_PROJECTION_UGC -> {
                            val aid = localData.mVideoDetail?.mAvid
                            val queryMap = mapOf(
                                "aid" to aid.toString(),
                                "access_key" to (params.projectionParam().accessKey() ?: "")
                            )

                            // The reporting ids start from the first page; fillCommonData later
                            // matches that cid to choose itemIndex.
                            if (localData.mVideoDetail != null) {
                                this.aid = aid.toString()
                                this.cid = localData.mVideoDetail?.mPageList?.firstOrNull()?.mCid.toString()
                                this.seasonId = ""
                                this.epId = ""
                            }

                            com.bilibili.okretro.d.a(ProjectionApiService::class.java)
                                .projectionView(queryMap)
                                .e(ProjectionModelCallback(WeakReference(this), params))
                        }
                        BusinessType.TYPE_PROJECTION_PGC -> {
                            val season_id = localData.mBangumiSeason?.seasonId
                            val queryMap = mapOf(
                                "season_id" to season_id.toString(),
                                "access_key" to (params.projectionParam().accessKey() ?: "")
                            )

                            // The reporting ids start from the first episode. fillCommonData later
                            // matches that epId, so a fetched season starts at that episode, or at
                            // index 0 if it is absent.
                            if (localData.mBangumiSeason != null) {
                                aid = ""
                                cid = ""
                                seasonId = season_id.toString()
                                epId = localData.mBangumiSeason?.episodes?.firstOrNull()?.epid.toString()
                            }

                            com.bilibili.okretro.d.a(ProjectionApiService::class.java)
                                .projectionView(queryMap)
                                .e(ProjectionModelCallback(WeakReference(this), params))
                        }
                        else -> {
                            // Other business types play the local data directly without a request;
                            // the reported epId is that of the episode at itemIndex.
                            projectionController.play(params)
                            if (localData.mBangumiSeason != null) {
                                aid = ""
                                cid = ""
                                seasonId = localData.mBangumiSeason?.seasonId.toString()
                                epId = localData.mBangumiSeason!!.episodes[localData.itemIndex].epid.toString()
                            }
                        }
                    }
                    // These reports use the ids set just above. For danmaku, "1" means the extra's
                    // switch is on, and "2" means off or unknown.
                    ProjectionReporter.instance.reportPlay(
                        mobileVersion,
                        sessionId,
                        aid,
                        cid,
                        seasonId,
                        epId,
                        "4",
                        "0",
                        ""
                    )
                    ProjectionReporter.instance.reportDanmaku(
                        mobileVersion,
                        sessionId,
                        aid,
                        cid,
                        seasonId,
                        epId,
                        "4",
                        "0",
                        if (extra?.danmakuSwitch == true) "1" else "2",
                        "1"
                    )
                }
            } else if (params is DLNAProjectionParams) {
                // The parsed state is stored on the parameters so that onError and
                // dispatchKeyEvent can later read and change its autoNext flag.
                val state = DlnaSourceParser.instance.parse(params)
                params.updateDataSource(state)

                aid = state.aid.toString()
                cid = state.cid.toString()
                seasonId = state.seasonId.toString()
                epId = state.epId.toString()
                sessionId = state.sessionId
                mobileVersion = state.mobileVersion

                // && binds tighter than ||, so this plays directly when both aid and seasonId are
                // 0, or when auto-next is off. Example: aid 0 and seasonId 0 play at once; aid 7
                // with autoNext false also plays at once; aid 7 with autoNext true goes on to
                // fetch.
                if (state.aid == 0L && state.seasonId == 0L || !state.autoNext) {
                    projectionController.play(params)
                    ProjectionReporter.instance.reportPlay(
                        mobileVersion,
                        sessionId,
                        state.aid.toString(),
                        state.cid.toString(),
                        state.seasonId.toString(),
                        state.epId.toString(),
                        "5",
                        DlnaServerInfo.instance.version(),
                        params.reportExtra()
                    )
                    ProjectionReporter.instance.reportDanmaku(
                        mobileVersion,
                        sessionId,
                        aid,
                        cid,
                        seasonId,
                        epId,
                        "5",
                        DlnaServerInfo.instance.version(),
                        if (state.isOpen) "1" else "2",
                        "1"
                    )
                    // Returning here skips the request and the second pair of reports below, so
                    // each path reports once.
                    return@loadParamsFromIntent
                }

                // Only UGC and PGC states fetch a model; other types play straight away.
                when (state.businessType) {
                    BusinessType.TYPE_PROJECTION_UGC -> {
                        val queryMap = mapOf(
                            "aid" to state.aid.toString(),
                            "access_key" to (params.projectionParam()?.accessKey() ?: "")
                        )

                        com.bilibili.okretro.d.a(ProjectionApiService::class.java)
                            .projectionView(queryMap)
                            .e(ProjectionModelCallback(WeakReference(this), params))
                    }
                    BusinessType.TYPE_PROJECTION_PGC -> {
                        val queryMap = mapOf(
                            "season_id" to state.seasonId.toString(),
                            "access_key" to (params.projectionParam()?.accessKey() ?: "")
                        )

                        com.bilibili.okretro.d.a(ProjectionApiService::class.java)
                            .projectionView(queryMap)
                            .e(ProjectionModelCallback(WeakReference(this), params))
                    }
                    else -> {
                        projectionController.play(params)
                    }
                }

                // These reports run after the request is sent or playback starts, before any
                // response arrives.
                ProjectionReporter.instance.reportPlay(
                    mobileVersion,
                    sessionId,
                    state.aid.toString(),
                    state.cid.toString(),
                    state.seasonId.toString(),
                    state.epId.toString(),
                    "5",
                    DlnaServerInfo.instance.version(),
                    params.reportExtra()
                )

                ProjectionReporter.instance.reportDanmaku(
                    mobileVersion,
                    sessionId,
                    aid,
                    cid,
                    seasonId,
                    epId,
                    "5",
                    DlnaServerInfo.instance.version(),
                    if (state.isOpen) "1" else "2",
                    "1"
                )
            }
        }
    }

    companion object {
        /**
         * ProjectionModelCallback calls this with the activity it resolved from its weak
         * reference. Because it is inside the class, it can call the private fillCommonData and
         * read the protocol tags.
         */
        private fun dispatchModel(
            activity: ProjectionPlayerActivityV2,
            remoteData: ProjectionModel,
            params: ProjectionParams,
            outer_access_key: String
    ) {
        // The protocol tag is chosen from the parameter type. The common data must be non-null,
        // because the !! throws otherwise. Other parameter types fill nothing.
        when (params) {
            is CloudProjectionParams -> {
                activity.fillCommonData(
                    activity.cloudProtocol,
                    remoteData,
                    params,
                    params.projectionParam().commonData()!!,
                    outer_access_key
                )
            }
            is DLNAProjectionParams -> {
                activity.fillCommonData(
                    activity.dlnaProtocol,
                    remoteData,
                    params,
                    params.projectionParam()?.commonData()!!,
                    outer_access_key
                )
            }
        }
    }
    }
}
