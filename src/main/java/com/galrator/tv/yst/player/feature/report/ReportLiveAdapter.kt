/*
 * Sends click analytics for live-player actions and a play-time beat for each live session, only
 * while EgLiveUtils.isLive accepts the player params. onEvent maps each registered event to a
 * click report; the key_live_type extra picks between competition-detail and live-play event ids
 * and options. Play time builds up across pause and resume through mStart and mPlayTime.
 * onPrepared opens a new session and reports an opening beat, except after a quality switch.
 * onCompletion or activity destroy closes the session with one final beat.
 */
package com.galrator.tv.yst.player.feature.report

import android.os.Bundle
import android.os.SystemClock

import bl.BasePlayerAdapter
import bl.EnvironmentPrefHelper
import bl.MD5
import bl.PlayerContext
import bl.PlaylistHost

import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.ui.egLive.EgLiveUtils

import java.util.Locale

import tv.danmaku.android.log.BLog
import tv.danmaku.ijk.media.player.IMediaPlayer

class ReportLiveAdapter(playerController: PlayerContext) : BasePlayerAdapter(playerController),
    PlaylistHost.NetworkListener {

    private var mPlayerState = false

    /**
     * Session id: MD5 of buvid followed by wall-clock millis, regenerated in resetStates.
     */
    private var mSession = ""
    /**
     * elapsedRealtime at the start of the current playing stretch.
     */
    private var mStart: Long = 0
    private var mIsPaused = false
    /**
     * Accumulated playing milliseconds for the session; only completed stretches are added.
     */
    private var mPlayTime: Long = 0
    /**
     * Set by a quality-switch event and consumed by the next onPrepared.
     */
    private var mIsSwitchingQuality = false
    /**
     * Guards endReport so each session sends at most one closing beat.
     */
    private var mEnded = false
    override fun onAttached() {
        super.onAttached()

        registerEvent(
            this,
            "BasePlayerEventSwitchingQuality",
            "BasePlayerEventRequestVerticalFullscreenPlaying",
            "BasePlayerEventRequestPortraitPlaying",
            "BasePlayerEventSwitchLiveLine",
            "BasePlayerEventSetPlayerAspectRation",
            "BasePlayerEventShowPlayerFeedback",
            "BasePlayerEventPlayPauseToggle"
        )
    }

    override fun onEvent(event: String?, vararg args: Any?) {
        if (!EgLiveUtils.isLive(getPlayerParams())) return

        // A null result compares unequal to 0, so it takes the competition-detail branch like any
        // nonzero live type.
        var liveTypeNum=getPlayerParams()?.a?.j?.mExtraParams?.get("key_live_type",0) as Int?

        when (event) {
            "BasePlayerEventSwitchingQuality" -> {
                mIsSwitchingQuality = true
                if(liveTypeNum!=0){
                    ReportHelper.reportClick(
                        "ott-platform.detail-competition.element-competition-detail.all.click",
                        mapOf("option" to "4"))
                }else{
                    ReportHelper.reportClick(
                        "ott-platform.live-play.element-live-play.all.click",
                        mapOf("option" to "1"))
                }
            }
            "BasePlayerEventPlayPauseToggle" -> {
                val isPlaying = args[0] as Boolean
                if (isPlaying) {
                    // Resets mStart only after a pause, so a repeated play event does not discard
                    // time already running.
                    if(mIsPaused) {
                        mStart = SystemClock.elapsedRealtime()
                        mIsPaused = false
                    }
                } else {
                    // Closes the stretch: mStart 10,000 and a pause at 25,000 add 15,000 ms.
                    mPlayTime += (SystemClock.elapsedRealtime() - mStart)
                    mIsPaused = true
                }
            }
            "BasePlayerEventRequestVerticalFullscreenPlaying" ->
                ReportHelper.reportClick("ott-platform.detail-competition.element-competition-detail.all.click", mapOf("option" to "1"))
            "BasePlayerEventRequestPortraitPlaying" ->
                ReportHelper.reportClick("ott-platform.detail-competition.element-competition-detail.all.click", mapOf("option" to "3"))
            "BasePlayerEventSwitchLiveLine"->
                if(liveTypeNum!=0){
                    ReportHelper.reportClick(
                        "ott-platform.detail-competition.element-competition-detail.all.click",
                        mapOf("option" to "5"))

                }else {
                    ReportHelper.reportClick(
                        "ott-platform.live-play.element-live-play.all.click",
                        mapOf("option" to "2"))
                }

            "BasePlayerEventSetPlayerAspectRation"->

                if(liveTypeNum!=0){
                    ReportHelper.reportClick(
                        "ott-platform.detail-competition.element-competition-detail.all.click",
                        mapOf("option" to "6"))
                }else{
                    ReportHelper.reportClick(
                        "ott-platform.live-play.element-live-play.all.click",
                        mapOf("option" to "3"))
                }

            "BasePlayerEventShowPlayerFeedback" ->

                if(liveTypeNum!=0){
                    ReportHelper.reportClick(
                        "ott-platform.detail-competition.element-competition-detail.all.click",
                        mapOf("option" to "7"))
                }else{
                    ReportHelper.reportClick(
                        "ott-platform.live-play.element-live-play.all.click",
                        mapOf("option" to "4"))
                }
            else -> {}
        }
    }

    fun resetStates() {
        mSession = String.format(Locale.US, "%s%s", getBuvid(), System.currentTimeMillis())
        // Hashing gives a fixed-length session string.
        mSession = MD5.signMD5(mSession)
        mStart = SystemClock.elapsedRealtime()
        mPlayTime = 0
        mEnded = false
    }

    override fun onPrepared(mp: IMediaPlayer?) {
        super.onPrepared(mp)
        // A quality switch re-prepares the player; skipping here keeps the session id and
        // accumulated time and sends no new opening beat.
        if (mIsSwitchingQuality) {
            mIsSwitchingQuality = false
        } else {
            // Must run before reportABeat so the opening beat carries the new session and a
            // play_time of 0.
            resetStates()
            reportABeat()
        }
    }

    override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int, extrasBundle: Bundle?): Boolean {
        when (what) {
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> mPlayerState = false
            IMediaPlayer.MEDIA_INFO_BUFFERING_END -> mPlayerState = true
            else -> {}
        }
        return super.onInfo(mp, what, extra, extrasBundle)
    }

    private fun reportABeat() {
        if (!EgLiveUtils.isLive(getPlayerParams())) return
        // No beat is sent when the resource params are absent; room_id comes from their mCid.
        val resParams = playerParams?.a?.a()
        if (resParams != null) {
            val map = HashMap<String, String>()
            val roomId = resParams.mCid
            map["room_id"] = roomId.toString()
            // Integer division truncates to whole seconds: 15,999 ms reports "15".
            map["play_time"] = (mPlayTime / 1000).toString()
            map["session"] = mSession
            ReportHelper.reportPlayer("ott-player.ott-play.ott-player.live.player", map)
        }
    }
    private fun getBuvid(): String {
      return  EnvironmentPrefHelper.getInstance().buvid
    }
    override fun onCompletion(mp: IMediaPlayer?) {
        BLog.i(TAG, "onCompletion")
        super.onCompletion(mp)
        endReport()
    }

    override fun onActivityDestroy() {
        super.onActivityDestroy()
        endReport()
    }

    private fun endReport() {
        // Completion followed by activity destroy would otherwise report twice; resetStates clears
        // the flag for the next session.
        if (mEnded) return
        mEnded = true
        // While paused, the last stretch was already added at pause time, so it is added only when
        // playing.
        if (!mIsPaused) {
            mPlayTime += (SystemClock.elapsedRealtime() - mStart)
        }
        reportABeat()
    }

    companion object {
        const val TAG = "ReportLiveAdapter"
    }
}
