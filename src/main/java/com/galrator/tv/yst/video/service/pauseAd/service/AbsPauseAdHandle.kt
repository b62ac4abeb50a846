/*
 * Base for pause-ad handlers that keeps a PauseAdReporter built from the service's current
 * PauseAdRecord, a self-repeating timer and two caller-supplied blocks. showAd or refreshAd must
 * run first to create pauseAdState, and both leave it untouched when the service has no record.
 * The timer posts timerTask on handler thread 0, and the task re-arms with the same interval while
 * loopRequestBlock returns true. reset clears the state, blocks and timer back to their defaults.
 */
package com.galrator.tv.yst.video.service.pauseAd.service

import android.view.KeyEvent
import androidx.annotation.CallSuper
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.entity.PauseAdEntity
import com.galrator.tv.yst.video.service.pauseAd.PauseAdReporter
import tv.danmaku.android.log.BLog

abstract class AbsPauseAdHandle(val service: MixPauseAdService) {
    protected var pauseAdState: PauseAdReporter? = null
        private set

    /**
     * Stored in seconds so that timerTask can re-arm with the same delay.
     */
    private var timerInterval: Long = 0L
    var loopRequestBlock: (() -> Boolean)? = null
        private set
    var playNextBlock: (() -> Boolean)? = null
        private set
    private var timerRunning: Boolean = false

    private var resumeEnabled: Boolean = true

    // Re-arms itself while the loop request block allows it
    private val timerTask by lazy {
        Runnable {
            val loopRequest = loopRequestBlock
            if (loopRequest?.invoke() == true) {
                startTimer(timerInterval)
            } else {
                stopTimer()
            }
        }
    }

    fun startTimer(interval: Long) {
        BLog.i("AbsPausedAdHandle", "timerRequest: timerInterval = $interval ")
        timerRunning = true
        this.timerInterval = interval
        // The interval is in seconds and is converted to milliseconds for the post, so an interval
        // of 5 waits 5000 ms.
        HandlerThreads.postDelayed(0, timerTask, interval * 1000L)
    }

    fun updatePlayNextBlock(block: (() -> Boolean)?) {
        BLog.d("SyVideoPauseAdHandle", "setPlayNextBlock() called with:")
        playNextBlock = block
        // A new block is tried at once only while the timer runs. If it returns true, the block is
        // dropped and the timer stops; otherwise it stays stored.
        if (timerRunning) {
            val blockInvoked = playNextBlock?.invoke() ?: false
            if (blockInvoked) {
                playNextBlock = null
                stopTimer()
            }
        }
    }

    /**
     * Identical to updateLoopRequestBlock except that nothing is logged.
     */
    fun setLoopRequestBlockQuietly(block: (() -> Boolean)?) {
        loopRequestBlock = block
    }

    fun updateLoopRequestBlock(block: (() -> Boolean)?) {
        BLog.d("SyVideoPauseAdHandle", "setLoopRequestBlock() called with")
        loopRequestBlock = block
    }

    @CallSuper
    open fun showAd(entity: PauseAdEntity, resumeEnabled: Boolean) {
        this.resumeEnabled = resumeEnabled
        val playAdRecord = service.pauseAdRecord ?: kotlin.run {
            BLog.e("SyVideoPauseAdHandle", "showAd: pauseAdRecord == null")
            return
        }
        val videoLevel = service.playableParams
        pauseAdState = PauseAdReporter(
            entity,
            resumeEnabled,
            playAdRecord.adsNumPause,
            playAdRecord.pauseCount,
            videoLevel
        )
    }

    @CallSuper
    open fun refreshAd(entity: PauseAdEntity, resumeEnabled: Boolean) {
        val playAdRecord = service.pauseAdRecord ?: kotlin.run {
            BLog.e("SyVideoPauseAdHandle", "repertory: pauseAdRecord == null")
            return
        }
        this.resumeEnabled = resumeEnabled
        // Brush, entity and polling flag come from the previous state whenever one exists. The
        // arguments and the record's adsNumPause are used only when there is no state yet,
        // although the fresh entity is still passed to onInventoryShow.
        val brush = pauseAdState?.getBrush() ?: playAdRecord.adsNumPause
        val adData = pauseAdState?.getAdEntity() ?: entity
        val polling = pauseAdState?.isPollingEnabled() ?: resumeEnabled
        pauseAdState = PauseAdReporter(
            adData,
            polling,
            brush,
            playAdRecord.pauseCount,
            service.playableParams
        )
        pauseAdState?.onInventoryShow(playAdRecord.adsNumPause, entity, resumeEnabled)
    }

    @CallSuper
    open fun reset(force: Boolean) {
        // Removes any pending timerTask so that it cannot re-arm after the blocks below are
        // cleared.
        stopTimer()
        pauseAdState = null
        loopRequestBlock = null
        playNextBlock = null
        resumeEnabled = true
    }

    fun stopTimer() {
        timerRunning = false
        HandlerThreads.remove(0, timerTask)
    }

    abstract fun preloadAd(entity: PauseAdEntity)

    abstract fun onKeyEvent(event: KeyEvent): Boolean

    abstract fun isKeyBlocking(): Boolean

}
