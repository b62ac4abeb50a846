/*
 * Plays a live season given by the season id in the launch intent. initialize checks the id and
 * requests the season. The first successful answer starts the first episode and begins polling,
 * and each poll's refresh answer restarts playback unless the player is in state 3. SeasonCallback
 * holds the activity only weakly and ignores answers once it is finishing or detached. While
 * resumed, the activity listens for broadcast operations with code 1010 and forwards status 2 and
 * 3 messages to the player.
 */
package com.galrator.tv.yst.ui.egLive

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.widget.FrameLayout

import bl.BbcDataOperation
import bl.BbcOperation
import bl.IPgcPlayer
import bl.PgcPlayerImpl

import com.alibaba.fastjson.JSON
import com.bilibili.comm.bbc.service.BbcClientManager2
import com.bilibili.comm.bbc.service.j
import com.bilibili.okretro.a
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.BangumiApiResponse
import com.galrator.tv.yst.api.bangumi.helper.BangumiHelper
import com.galrator.tv.yst.api.bangumi.player.BangumiUniformTvApiService
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformApiService
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformEpisode
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeasonParser
import com.galrator.tv.yst.api.eg.EgBroadcastBody
import com.galrator.tv.yst.player.PlayerParams
import com.galrator.tv.yst.support.PlaybackStats
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.ToastHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog

class NormalLiveTestActivity : BaseActivity(), j {

    companion object

    /**
     * Null until the first playback starts, and replaced on every startPlayback. Key and broadcast
     * handling skip it while it is null.
     */
    private var player: IPgcPlayer? = null

    /**
     * Runs the poll task. onDestroy removes all its pending posts, so polling ends with the
     * activity.
     */
    private val handler = Handler()
    private var seasonId: String? = null
    private var season: BangumiUniformSeason? = null
    private lateinit var loadingView: LoadingImageView
    private var seasonCallback: SeasonCallback? = null

    /**
     * Returns right after the id check when the id is unusable. Otherwise it seeds season with
     * just the id, puts the loading view over bangumi_layout and makes the first, non-refresh
     * request.
     */
    override fun initialize(arguments: Bundle?) {
        readSeasonIdFromIntent()
        if (validateSeasonId()) return

        season = BangumiUniformSeason().apply { seasonId = this@NormalLiveTestActivity.seasonId }

        val contentLayout = findViewById<FrameLayout>(R.id.bangumi_layout)
        loadingView = LoadingImageView.attachTo(contentLayout)

        requestSeason(false)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_normal_live_detail
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * With no extras, the activity finishes but seasonId stays null, so validateSeasonId then
     * returns true and initialize stops.
     */
    private fun readSeasonIdFromIntent() {
        val extras = intent.extras
        if (extras == null) {
            ToastHelper.showToast(this, R.string.bangumi_not_exist)
            finish()
            return
        }
        seasonId = extras.getString("bundle_season_id")
    }

    /**
     * Returns true, after a toast and finish, when the id is empty, zero or below, or not a
     * number. For example, "abc" takes the NumberFormatException branch and "0" fails the check,
     * while "42" returns false.
     */
    private fun validateSeasonId(): Boolean {
        return try {
            if (TextUtils.isEmpty(seasonId) || seasonId!!.toInt() <= 0) {
                ToastHelper.showToast(this, "找不到该直播噢")
                finish()
                true
            } else {
                false
            }
        } catch (e: NumberFormatException) {
            finish()
            ToastHelper.showToast(this, "找不到该直播噢")
            true
        }
    }

    /**
     * refresh marks poll requests, so the callback sends their answers to onRefreshSuccess and
     * ignores their failures. BangumiUniformSeasonParser parses the answer before the callback
     * receives it.
     */
    private fun requestSeason(refresh: Boolean) {
        seasonCallback = SeasonCallback(WeakReference<Activity>(this), refresh)
        val call = com.bilibili.okretro.d.a(BangumiUniformTvApiService::class.java)
            .getViewSeason(BangumiUniformApiService.UniformSeasonParamsMap(
                BangumiHelper.getAccessKey(this), seasonId, 0, 0, "", ""))
        call.setParser(BangumiUniformSeasonParser())
        call.enqueue(seasonCallback)
    }

    private class SeasonCallback(private val activityRef: WeakReference<Activity>,
                                 private val refresh: Boolean) : a<BangumiApiResponse<BangumiUniformSeason>>() {

        /**
         * Reports the request as cancelled once the activity is gone, finishing or detached.
         * onError and onSuccess repeat these checks before touching it.
         */
        override fun isCancel(): Boolean {
            val activity = activityRef.get()
            return activity == null || activity.isFinishing || TvUtils.isDetached(activity)
        }

        override fun onError(t: Throwable) {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing && !TvUtils.isDetached(activity)) {
                // Failures of refresh requests are ignored. Only a failed initial load switches
                // the view to the error state.
                if (activity is NormalLiveTestActivity && !refresh) {
                    activity.onSeasonRequestFailed()
                }
            }
        }

        override fun onSuccess(response: BangumiApiResponse<BangumiUniformSeason>?) {
            val activity = activityRef.get()
            if (activity != null && !activity.isFinishing && !TvUtils.isDetached(activity)) {
                if (activity is NormalLiveTestActivity) {
                    if (refresh) {
                        activity.onRefreshSuccess(response)
                    } else {
                        activity.onSeasonLoaded(response)
                    }
                }
            }
        }
    }

    /**
     * An answer with no result keeps the current season and player. With a result, playback
     * restarts from the first episode unless a player is in state 3. An empty episode list leaves
     * playback as it is.
     */
    private fun onRefreshSuccess(response: BangumiApiResponse<BangumiUniformSeason>?) {
        if (response?.result == null) {
            return
        }
        season = response.result
        season?.let { s ->
            // 3: 正在播放
            if (player == null || player?.playerState() != 3) {
                val episode = s.episodes?.firstOrNull()
                if (episode != null) startPlayback(s, episode, 0)
            }
        }
    }

    /**
     * When there is no result, code -689 hides the loading view and opens the not-allowed dialog
     * with the server message. Any other missing result, including a null response, shows the
     * error state with a message that may be null. Polling starts only here, so a failed first
     * load never polls.
     */
    private fun onSeasonLoaded(response: BangumiApiResponse<BangumiUniformSeason>?) {
        if (response?.result == null) {
            if (response != null && response.code == -689) {
                loadingView.hide()
                TvUtils.showNotAllowDialog(WeakReference<Activity>(this), true, response.message)
            } else {
                loadingView.showError()
                loadingView.showErrorMessage(response?.message)
            }
            return
        }
        PlaybackStats.recordSuccess()
        season = response.result
        season?.let { s ->
            val episode = s.episodes?.firstOrNull()
            if (episode != null) startPlayback(s, episode, 0)
        }

        loadingView.hide()
        schedulePoll()
    }

    private fun onSeasonRequestFailed() {
        loadingView.showError()
    }

    private fun showLoading() {
        loadingView.setLoading()
    }

    /**
     * If PlayerParams.build returns null, the method leaves the current player untouched.
     * Otherwise the arguments name bangumi_play as the view the video goes into, and a new player
     * replaces the field before it is attached to this activity and started.
     */
    private fun startPlayback(season: BangumiUniformSeason, episode: BangumiUniformEpisode, position: Int) {
        val arguments = PlayerParams.build(episode, season, 0, 0, 1f) ?: return
        arguments.putInt("key_video_container_res_id", R.id.bangumi_play)
        val newPlayer = PgcPlayerImpl()
        player = newPlayer
        newPlayer.attach(this)?.setParams(arguments)
        player?.start()
    }

    private fun isActive(): Boolean {
        return !isFinishing && !TvUtils.isDetached(this)
    }

    /**
     * The task posts itself again after each refresh request. Requests therefore repeat every
     * getLiveBufferCheck() seconds until the activity is finishing or detached; for example, 10
     * gives a 10000 ms gap.
     */
    private fun schedulePoll() {
        val pollTask = object : Runnable {
            override fun run() {
                if (isFinishing || TvUtils.isDetached(this@NormalLiveTestActivity)) {
                    return
                }
                requestSeason(true)
                handler.postDelayed(this, OnlineParamsHelper.getLiveBufferCheck() * 1000L)
            }
        }

        if (isActive()) {
            handler.postDelayed(pollTask, OnlineParamsHelper.getLiveBufferCheck() * 1000L)
        }
    }

    /**
     * Returns true for every key, so the activity's default key handling never runs, even when
     * there is no player.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        player?.handleKeyDown(keyCode, event)
        return true
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        player?.handleKeyUp(keyCode, event)
        return true
    }

    /**
     * Only data operations with code 1010 are read. A body that fails to parse, or has status 0 or
     * below, is dropped. Statuses 2 and 3 forward body.message to the player.
     */
    override fun onReceived(op: BbcOperation) {
        BLog.e("BbcClientManager", "onReceived op = $op")
        if (op !is BbcDataOperation) return
        if (op.opCode() == 1010) {
            val result = op.body().toString()
            val body = parseBroadcastBody(result) ?: return
            when (body.status) {
                1 -> {
                    season?.let { }
                }
                2 -> {
                    player?.sendEvent("BasePlayerEventShowLiveMsg", body.message)
                }
                3 -> {
                    player?.sendEvent("BasePlayerEventShowLiveMsg", body.message)
                }
                4 -> {
                    season?.let { }
                }
            }
        }
    }

    /**
     * Listening for code 1010 is registered on each resume and removed in onStop.
     */
    override fun onResume() {
        BbcClientManager2.z(1010, this)
        super.onResume()
    }

    override fun onStop() {
        // An exception from removing the listener is printed so that super.onStop still runs.
        try {
            BbcClientManager2.J(1010)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onStop()
    }

    /**
     * Returns the body only when its status is above 0. Parse exceptions are printed and give
     * null, as a status of 0 or below does.
     */
    private fun parseBroadcastBody(result: String): EgBroadcastBody? {
        try {
            val body: EgBroadcastBody = JSON.parseObject(result, EgBroadcastBody::class.java)
            if (body.status > 0)
                return body
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(com.bilibili.lib.tribe.core.internal.b.s(this, base))
    }
}
