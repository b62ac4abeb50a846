/*
 * Shows a season detail screen with a fullscreen player. The intent or saved state supplies a
 * season id, episode id and jump episode id, onLoadSuccess asks the presenter to load the season,
 * and onSeasonLoaded stores it and calls startPlay. startPlay calls resolveStartPosition and hands
 * resolvedPosition and resolvedProgress to the player controller; the resolveFrom overrides each
 * return an (episode index, progress) pair or null from one source. A login gate runs before
 * playback and on episode switches, rebuilding the player and showing an inflated login panel when
 * the chosen episode needs an account. onActivityResult and onEvent reload the season or redirect
 * to another season or a video detail page.
 */
package com.galrator.tv.yst.ui.fullDetail.pgc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewStub
import bl.AppContextHolder as AppHolder
import com.vallevan.lib.BundleUtil
import bl.ControlConfig
import bl.DeferredTask
import bl.PlayRecord
import bl.PlayRecordStorage
import bl.PlayerContainerConfig
import com.vallevan.lib.route.RouteHelper
import bl.RoutePages
import tv.danmaku.biliplayerv2.ScreenModeType
import com.bilibili.lib.account.AccountHelper
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.Router
import com.bilibili.lib.tribe.core.internal.ContextWrapperHelper
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.player.compatible.PlayerCompatFactory
import com.galrator.tv.yst.player.compatible.PlayerCompatListener
import com.galrator.tv.yst.player.compatible.PlayerParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.fullDetail.base.BaseFullDetailActivity
import com.galrator.tv.yst.ui.pay.PayResultHolder
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.yst.util.PlayerTracker
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.events.PlayerEvents

class PgcDetailActivity : BaseFullDetailActivity(), PgcDetailView, View.OnClickListener {
    private var seasonId: String? = null
    private var epId: String? = null
    var season: BangumiUniformSeason? = null
        private set
    /**
     * Set after result 1004; the next startPlay, whether direct or through onEpisodeSwitch,
     * releases and rebuilds the controller and then clears it.
     */
    private var pendingPlayerReset: Boolean = false
    /**
     * One-shot flag set after results 1002 and 1004; onResume consumes it to resume a paused
     * player.
     */
    private var needResumeCheck: Boolean = false
    private var loginView: View? = null
    private var loginGoButton: View? = null
    /**
     * Last params built by startPlay; showLoginPanel reuses them to prepare a fresh controller at
     * resolvedPosition.
     */
    private var playerParams: PlayerParams? = null

    /**
     * -1 means unset; filled from the intent, saved state or playSeasonEpisode, and set to 0 by
     * resolveFromRecord once used, so it applies to one start only.
     */
    private var jumpEpId: Long = -1
    private val mPresenter = PgcDetailPresenter(this)
    /**
     * Filled from PayResultHolder on result 1223 and reset to -1 by resolveFromFallback whether or
     * not it matched an episode.
     */
    private var jumpVideoId: Int = -1

    /**
     * Creates a controller only when none exists, so repeated calls keep the current one. The
     * listener's interceptSwitch stores the target offset as resolvedPosition before the login
     * check, and returns true when the login panel took over.
     */
    private fun initPlayer() {
        if (mPlayerController == null) {
            mPlayerController = PlayerCompatFactory.create(PlayerEvents.DEFAULT.create())
            (mPlayerController as? PlayerCompatFactory)?.setCompatListener(object : PlayerCompatListener {
                override fun interceptSwitch(offsetTime: Int): Boolean {
                    resolvedPosition = offsetTime
                    return showLoginPanel()
                }

                override fun onPrepared(offsetTime: Int) {
                    loginView?.visibility = View.GONE
                }

                override fun onCompleted(offsetTime: Int) {
                    loginView?.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Linear scan returning the first matching index, skipping null entries; a non-positive cid,
     * no season or an empty list gives -1 without scanning, e.g. cid 0 gives -1.
     */
    private fun findEpisodeIndexByCid(cid: Long): Int {
        val episodes = season?.episodes
        if (cid > 0 && episodes != null && episodes.isNotEmpty()) {
            episodes.forEachIndexed { index, ep ->
                if (ep != null && cid == ep.cid) {
                    return index
                }
            }
        }
        return -1
    }

    /**
     * Same scan as findEpisodeIndexByCid but matching epid; all the resolve methods go through
     * this one.
     */
    private fun findEpisodeIndexByEpid(epid: Long): Int {
        val episodes = season?.episodes
        if (epid > 0 && episodes != null && episodes.isNotEmpty()) {
            episodes.forEachIndexed { index, ep ->
                if (ep != null && epid == ep.epid) {
                    return index
                }
            }
        }
        return -1
    }

    // Replaces playback with a login panel when the current episode needs a logged-in account.
    private fun showLoginPanel(): Boolean {
        // The controller is released and, when earlier params exist, rebuilt and prepared at the
        // gated episode, so the player surface stays set up behind the panel.
        if (needLoginForCurrentEpisode()) {
            mPlayerController?.release()
            mPlayerController = null
            if (playerParams != null) {
                initPlayer()
                (mPlayerController as? PlayerCompatFactory)?.prepare(playerParams!!, resolvedPosition)
            }
            // A ViewStub leaves the hierarchy once inflated, so later calls find no stub and only
            // re-show and focus the existing panel.
            findViewById<ViewStub>(R.id.vs_login_free)?.let { stub ->
                loginView = stub.inflate()
                loginGoButton = loginView?.findViewById(R.id.tv_go_login)
                loginGoButton?.setOnClickListener(this@PgcDetailActivity)
                val map = HashMap<String, String>()
                map["from"] = "in"
                map["resource"] = "detail"
                // Request code 1003 is the one onActivityResult handles by reloading and hiding
                // this panel on RESULT_OK.
                AccountHelper.login(
                    this@PgcDetailActivity,
                    1003,
                    "ott-platform.ott-detail.0.0",
                    ReportHelper.toJson(map)
                )
            }
            loginView?.visibility = View.VISIBLE
            loginGoButton?.requestFocus()
            return true
        }
        return false
    }

    private fun needLoginForCurrentEpisode(): Boolean {
        // Local copy shadows the inherited property so the range check and the lookup read one
        // value.
        @Suppress("NAME_SHADOWING")
        val resolvedPosition = resolvedPosition
        // Valid indexes are 0..size-1; without a season the upper bound is -1, so every position
        // passes through as false. Example: with 3 episodes, position 3 fails 3 > 2 and returns
        // false.
        if (resolvedPosition < 0 || resolvedPosition > (season?.episodes?.size ?: 0) - 1) {
            return false
        }
        // True only when the episode is flagged needLogin and no account is logged in; a null
        // episode yields false.
        if (season?.episodes?.get(resolvedPosition)?.needLogin == true &&
            AccountHelper.get(AppHolder.get()).isLogin.not()
        ) {
            return true
        }
        return false
    }

    override fun resolveFromCache(): Pair<Int, Long>? {
        // Uses the server-side watch progress: the index of lastEpId together with lastEpProgress.
        season?.userStatus?.watchProgress?.let {
            val jumpIndex = findEpisodeIndexByEpid(it.lastEpId)
            if (jumpIndex >= 0) {
                return Pair(jumpIndex, it.lastEpProgress)
            }
        }
        return null
    }

    override fun resolveFromRecord(): Pair<Int, Long>? {
        // showCover is cleared before the lookup, so this branch is tried at most once; the
        // inherited cid is matched against episode epids with the inherited progress.
        if (showCover) {
            showCover = false
            val jumpIndex = findEpisodeIndexByEpid(cid)
            if (jumpIndex >= 0) {
                return Pair(jumpIndex, progress)
            }
        } else if (jumpEpId > 0) {
            // A jump episode starts from progress 0, and jumpEpId is zeroed even when no episode
            // matches.
            val jumpIndex = findEpisodeIndexByEpid(jumpEpId)
            jumpEpId = 0
            if (jumpIndex >= 0) {
                return Pair(jumpIndex, 0L)
            }
        }
        return null
    }

    // Without a logged-in account, the position comes from the locally stored play record.
    override fun resolveFromPlaylist(): Pair<Int, Long>? {
        if (AccountHelper.get(AppHolder.get()).isLogin.not()) {
            val playlistItem = PlayRecord(PlayRecordStorage.buildKey(seasonId ?: ""))
            // A record that fails to load gives cid -1, which findEpisodeIndexByCid rejects, so
            // the method returns null.
            val currentCid = if (PlayRecordStorage(this@PgcDetailActivity).load(playlistItem)) playlistItem.cid else -1L
            val jumpIndex = findEpisodeIndexByCid(currentCid)
            if (jumpIndex >= 0) {
                season?.episodes?.get(jumpIndex)?.let { ep ->
                    val history =
                        PlayHistory().apply {
                            bangumi =
                                PlayHistory.Bangumi().also {
                                    it.epId = ep.epid
                                }
                            seasonId = this@PgcDetailActivity.season?.seasonId?.toLong() ?: 0L
                        }
                    // History is looked up by episode id and season id; a missing entry returns
                    // null even though an index was found, leaving later sources to decide.
                    val entity = PlayerHistoryStorage(this@PgcDetailActivity).read(history)
                    return if (entity != null) {
                        Pair(jumpIndex, entity.progress)
                    } else {
                        null
                    }
                }
            }
        }
        return null
    }

    override fun resolveFromFallback(): Pair<Int, Long>? {
        // Used only when the screen was not opened from outside; a payment-result video id takes
        // precedence over the season's jump target and is matched as an epid.
        if (!fromOutside) {
            var videoId = jumpVideoId
            if (videoId == -1) {
                videoId = season?.jump?.VideoId ?: -1
            }
            jumpVideoId = -1
            val jumpIndex = findEpisodeIndexByEpid(videoId.toLong())
            if (jumpIndex >= 0) {
                return Pair(jumpIndex, 0L)
            }
        }
        return null
    }

    override fun exitToCaller() {
        super.exitToCaller()
        ToastHelper.showToast(this, R.string.bangumi_not_exist)
    }

    /**
     * parseIntent runs before restoreLoopState, so a saved seasonId and jumpEpId override the
     * intent's values before onLoadSuccess requests data.
     */
    override fun onInitView(savedInstanceState: Bundle?) {
        super.onInitView(savedInstanceState)
        val intent = intent
        parseIntent(intent)
        restoreLoopState(savedInstanceState)
        onLoadSuccess()
    }

    private fun parseIntent(intent: Intent) {
        val bundle = intent.extras
        if (bundle == null) {
            exitToCaller()
            return
        }
        readBundleArguments(bundle)
        seasonId = BundleUtil.getString(bundle, "bundle_season_id")
        epId = BundleUtil.getString(bundle, "bundle_ep_id")
        jumpEpId = BundleUtil.getLong(bundle, "bundle_jump_ep_id", -1L)

        // Before-play data sits in the nested default extra bundle and is applied only when it has
        // the expected type.
        val bundle1 = bundle.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        val data = bundle1?.getSerializable("bundle_before_play_data")
        if (data is BaseFullDetailActivity.BeforePlayData) {
            applyBeforePlayData(data)
        }
    }

    private fun startPlay() {
        // No playback without a season, and none while the login panel is shown for the chosen
        // episode.
        if (season == null || showLoginPanel()) {
            return
        }
        if (pendingPlayerReset) {
            mPlayerController?.release()
            mPlayerController = null
            pendingPlayerReset = false
        }
        initPlayer()
        val reportData =
            CommonData.ReportData().also {
                it.setSpmid("ott-platform.ott-detail.0.0")
                it.setFromSpmid(fromSpmid)
            }
        // Must run before the params below read resolvedPosition and resolvedProgress.
        resolveStartPosition()
        mPlayerController?.configure {
            PlayerParams().also {
                it.setActivity(this@PgcDetailActivity)
                it.setReportData(reportData)
                it.setSeason(season)
                it.setEpisodeIndex(resolvedPosition)
                it.setEventBus(eventBus)
                it.setResolvedProgress(resolvedProgress)
                it.setContainerId(R.id.ui_fl_video)
                it.setFromHome(fromHome)
                it.setPlayerConfig(
                    PlayerContainerConfig().also { config ->
                        config.setControlConfig(
                            ControlConfig().also { puger ->
                                puger.setScreenModeType(ScreenModeType.LANDSCAPE_FULLSCREEN)
                            }
                        )
                    }
                )
                it.setAutoPlay(true)
                // Stored so showLoginPanel can prepare a rebuilt controller with the same
                // settings.
                playerParams = it
                play(it)
            }
        }
        loopUpdateData = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        PlayerTracker.clickStart(1)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (needResumeCheck) {
            needResumeCheck = false
            // A paused player is resumed after 500 ms; the null-safe call inside covers a
            // controller released during the delay.
            if (mPlayerController?.isPaused() == true) {
                DeferredTask.delay(500).continueWith {
                    mPlayerController?.resume()
                }
            }
        }
    }

    override fun onSeasonResponse(response: BangumiApiResponse<BangumiUniformSeason>?) {
        // Code -689 gets the not-allowed dialog; any other response, including null, shows the
        // empty view with its message.
        if (response != null && response.code == -689) {
            loadingView?.setRefreshComplete()
            TvUtils.showNotAllowDialog(WeakReference(this), true, response.message, fromOutside)
        } else {
            loadingView?.setRefreshNothing()
            loadingView?.showEmptyTips(response?.message)
            if (fromOutside) {
                TransitionHandler.getInstance().transitionError(this, true)
            }
        }
        loopUpdateData = false
    }

    override fun playSeasonEpisode(
        seasonId: String,
        from: String,
        position: Long,
    ) {
        // The season being left and its jumpEpId are stored as before-play data before resetState
        // clears this screen's state.
        this.seasonId?.let {
            applyBeforePlayData(BaseFullDetailActivity.BeforePlayData.PgcBeforePlayData(it, jumpEpId))
        }
        resetState()
        loopUpdateData = true
        this.seasonId = seasonId
        // The requested episode becomes jumpEpId, so resolveFromRecord starts on it when it is
        // positive.
        jumpEpId = position
        setFromSpmidParsed(from)
        onLoadSuccess()
    }

    override fun playArchive(
        aid: Long?,
        fromPlay: Boolean,
        from_spmid: String,
    ) {
        // Records the current season as before-play data and forwards prevPlayData to the video
        // detail page, then this screen finishes.
        val result =
            Bundle().also {
                seasonId?.let { s ->
                    applyBeforePlayData(BaseFullDetailActivity.BeforePlayData.PgcBeforePlayData(s, jumpEpId))
                }
                it.putSerializable("bundle_before_play_data", prevPlayData)
            }
        val url = RouteHelper.buildUrl(RoutePages.VIDEO_DETAIL.path())
        Router.route(
            RouteRequest
                .Builder(url)
                .extras {
                    putString("bundle_avid", aid.toString())
                    putString("from", "ott-platform.ott-detail.auto-play.all")
                    putBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, result)
                }.build(),
            this,
        )
        finish()
    }

    /**
     * Playback starts first; onSeasonClosed then asks the presenter for extra data about the
     * loaded season.
     */
    override fun onSeasonLoaded(pgcSeason: BangumiUniformSeason) {
        season = pgcSeason
        loadingView?.setRefreshComplete()
        startPlay()
        onSeasonClosed()
    }

    override fun onPrevEpisode() {
        // Episode navigation is blocked while the current episode is gated behind login.
        if (needLoginForCurrentEpisode()) {
            return
        }
        super.onPrevEpisode()
    }

    override fun onNextEpisode() {
        if (needLoginForCurrentEpisode()) {
            return
        }
        super.onNextEpisode()
    }

    override fun onEpisodeSwitch(offsetPosition: Int) {
        resolvedPosition = offsetPosition
        // With a reset pending, startPlay rebuilds the player and performs the login check;
        // otherwise only the login check runs.
        if (pendingPlayerReset) {
            startPlay()
        } else {
            showLoginPanel()
        }
    }

    override fun onPlayUnavailable() {
        val num = season?.episodes?.size ?: 0
        // With more than one episode the player skips ahead; a single episode is resumed instead.
        if (num > 1) {
            mPlayerController?.playNext()
        } else {
            mPlayerController?.resume()
        }
    }

    override fun isAlive(): Boolean = !isFinishing && !TvUtils.isActivityDestroy(this)

    override fun onLoadFailed() {
        // Once a controller exists, a failed reload is ignored so current playback stays on
        // screen; otherwise the error view shows and back is blocked.
        if (mPlayerController != null) {
            return
        }
        loopUpdateData = false
        loadingView?.setRefreshError()
        blockBack = true
        if (fromOutside) {
            TransitionHandler.getInstance().transitionError(this, true)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        when (requestCode) {
            1002 -> {
                needResumeCheck = true
                // Both RESULT_OK and 200 reload, but only RESULT_OK releases the controller so
                // that startPlay after the reload builds a new one.
                if (resultCode == Activity.RESULT_OK || resultCode == 200) {
                    onLoadSuccess()
                }
                if (resultCode == Activity.RESULT_OK) {
                    if (mPlayerController != null) {
                        mPlayerController?.release()
                        mPlayerController = null
                    }
                }
                setFromSpmid("ott-vip.single-pay.0.0")
            }
            // Result of the login screen opened by showLoginPanel or onClick.
            1003 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onLoadSuccess()
                    loginView?.visibility = View.GONE
                }
            }
            1004 -> {
                pendingPlayerReset = true
                needResumeCheck = true
                if (resultCode == Activity.RESULT_OK) {
                    onLoadSuccess()
                }
                setFromSpmid("ott-vip.ott-member.0.0")
            }
            1223 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onLoadSuccess()
                    // The holder is reset to -1 after reading, so each payment video id is
                    // consumed once.
                    jumpVideoId = PayResultHolder.getVideoId()
                    PayResultHolder.setVideoId(-1)
                }
            }
            9996 -> {
                if (resultCode == Activity.RESULT_OK) {
                    onLoadSuccess()
                }
            }
            else -> {
            }
        }
        // The base class sees every result, including those handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * seasonId and jumpEpId written here are read back by restoreLoopState.
     */
    override fun onSaveInstanceState(outState: Bundle?) {
        outState?.let {
            it.putBoolean("LOOP_UPDATE_DATA", loopUpdateData)
        }
        outState?.let {
            it.putString("bundle_season_id", seasonId)
        }
        outState?.let {
            it.putLong("bundle_jump_ep_id", jumpEpId)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onEvent(
        eventType: Int,
        vararg args: Any?,
    ) {
        when (eventType) {
            10039 -> {
                if (args.isNotEmpty()) {
                    // The aid comes from the first argument only when it is a Long, and the spmid
                    // is an optional String second argument that defaults to empty.
                    val aid = args[0] as? Long
                    val spmid =
                        if (args.size >= 2 && args[1] is String) {
                            args[1] as String
                        } else {
                            ""
                        }
                    if (aid != null) {
                        playArchive(aid, false, spmid)
                    }
                }
            }
            10042 -> {
                if (args.isNotEmpty()) {
                    val seasonId = (args[0] as Long).toString()
                    // Without an episode argument -1 is passed, which resolveFromRecord ignores
                    // because it is not positive.
                    val epId = if (args.size > 1) args[1] as Long else -1L
                    val spmid = if (args.size >= 3 && args[2] is String) args[2] as String else ""
                    playSeasonEpisode(seasonId, spmid, epId)
                }
            }
            else -> super.onEvent(eventType, *args)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ContextWrapperHelper.wrap(this, base))
    }

    /**
     * The only view given this listener is the login panel's button; it reopens login with the
     * same request code 1003.
     */
    override fun onClick(v: View?) {
        val map = HashMap<String, String>()
        map["from"] = "in"
        map["resource"] = "play"
        AccountHelper.login(
            this,
            1003,
            "ott-player.ott-play.0.0",
            ReportHelper.toJson(map)
        )
    }

    override fun onLoadSuccess() {
        blockBack = false
        BLog.i(tag, "requestData mSeasonId：$seasonId, mEpId: $epId")
        // A season id takes precedence over an episode id; with neither, no request is made.
        when {
            !seasonId.isNullOrEmpty() -> {
                mPresenter.loadSeason(seasonId, mSearchTrace, fromSpmid, searchKey, searchInput, keywordFrom)
            }
            !TextUtils.isEmpty(epId) -> {
                mPresenter.loadEpisode(epId, mSearchTrace, fromSpmid, searchKey, searchInput, keywordFrom)
            }
        }
        // The search fields are cleared after the request, so only the first load carries them.
        mSearchTrace = null
        searchKey = null
        searchInput = null
        keywordFrom = null
    }

    override fun onSeasonClosed() {
        mPresenter.loadSeasonExtra(season, fromSpmid)
    }

    override fun resetState() {
        super.resetState()
        // The login panel is hidden as part of every reset, so a new season does not inherit it.
        loginView?.visibility = View.GONE
    }

    override fun restoreLoopState(savedInstanceState: Bundle?) {
        super.restoreLoopState(savedInstanceState)
        savedInstanceState?.let {
            // getLong yields 0 when the key is missing, so a restored state without the key skips
            // the record jump.
            jumpEpId = it.getLong("bundle_jump_ep_id")
        }
        savedInstanceState?.let {
            seasonId = it.getString("bundle_season_id")
        }
    }

    companion object
}
