/*
 * Runs a blue-link ad shield prompt through one shared flow. showBlueLinkShield emits a show event
 * (action 1) with report info taken from the current playable params. It then keeps collecting the
 * same flow on an IO coroutine. onClick and onDismiss emit actions 3 and 4, which that collector
 * turns into main-thread callbacks. Only one collector job is kept, and it is cancelled by the
 * next show or by release.
 */
package com.vallevan.lib.util

import com.galrator.tv.yst.player.datasource.TvPlayableParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

object BlueLinkShieldFow {
    /**
     * With no replay or buffer, emit suspends until every active collector takes the value, and a
     * value emitted with no collector is dropped.
     */
    private val mutableShieldFlow = MutableSharedFlow<BlueLinkShieldParam>()
    val shieldFlow = mutableShieldFlow.asSharedFlow()
    private var job: Job? = null

    // Public properties: their accessors are the getBlueLinkInfo/getAdShieldTip/setAdShieldTip this object offered.
    var blueLinkInfo: BlueLinkReportInfo? = null
        private set
    var adShieldTip: AdShieldTip? = null

    fun updateBlueLinkInfo(blueLinkReportInfo: BlueLinkReportInfo) {
        this.blueLinkInfo = blueLinkReportInfo
    }

    fun updateTip(adShieldTip: AdShieldTip) {
        this.adShieldTip = adShieldTip
    }

    fun showBlueLinkShield(
        playerContainer: PlayerContainer,
        progress: Long,
        adId: Long,
        onOkClicked: (adShieldDays: Int?) -> Unit,
        onDismiss: () -> Unit = {}
    ) {
        // Cancelling first keeps at most one collector, so clicks and dismisses reach only the
        // latest show's callbacks.
        job?.cancel()
        job = CoroutineScope(Dispatchers.IO).launch {
            val videoPlayDirectorService = playerContainer.videoPlayDirectorService
            // The current playable params are only read as TvPlayableParams when it extends Video.PlayableParams
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            val playableParams =
                videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
            // This event is emitted before this coroutine starts collecting, so only other
            // subscribers of shieldFlow see it. A missing avid or cid becomes 0.
            mutableShieldFlow.emit(
                BlueLinkShieldParam(
                    action = 1,
                    blueLinkReportInfo = BlueLinkReportInfo(
                        playableParams?.avid ?: 0,
                        playableParams?.cid ?: 0,
                        progress,
                        adId,
                    ),
                    playerContainer = playerContainer,
                )
            )

            // Collecting a shared flow never completes, so this job ends only when it is
            // cancelled.
            mutableShieldFlow.collect {
                if (it.action == 3) {
                    withContext(Dispatchers.Main) {
                        onOkClicked(it.adShieldDays)
                    }
                }
                if (it.action == 4) {
                    withContext(Dispatchers.Main) {
                        onDismiss()
                    }
                }
            }
        }
    }

    fun onDismiss() {
        // The emit runs in its own coroutine, so the caller does not suspend.
        CoroutineScope(Dispatchers.IO).launch { mutableShieldFlow.emit(BlueLinkShieldParam(4)) }
    }

    fun onClick() {
        CoroutineScope(Dispatchers.IO).launch {
            mutableShieldFlow.emit(BlueLinkShieldParam(3, adShieldDays = adShieldTip?.adShieldDays))
        }
    }

    fun release() {
        val releasedJob = job
        CoroutineScope(Dispatchers.IO).launch {
            // Events emitted within this second still reach the old callbacks. The identity check
            // stops a job started by a newer show during the delay from being cleared.
            delay(1000)
            releasedJob?.cancel()
            if (job === releasedJob) job = null
        }
    }

    fun clearBlueLinkInfo() {
        blueLinkInfo = null
    }
}
