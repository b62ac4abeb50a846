/*
 * Runs a countdown that ends in automatic playback on a fragment's play view, driven by an integer
 * state machine and the fragment's lifecycle. bind must be called first so the lifecycle callbacks
 * reach this helper. prepareAutoPlay then starts a CountDownTimer that shows the remaining seconds
 * through the fragment's notice and calls playNow when it expires. Pause cancels the countdown and
 * resume restarts it. Stop turns a running countdown into a direct autoPlay on the next resume.
 * Ending paths report a play type once and then move to the stopped state; once a countdown has
 * run, they also set paused, so later prepare calls do nothing.
 */
package com.galrator.tv.yst.ui.main.content.utils

import android.os.CountDownTimer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.galrator.tv.yst.individuation.IRcmdGlobalFacade
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.IndividuationFragment
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.itembinder.IPlayAction

class AutoPlayHelper : DefaultLifecycleObserver {
    private var fragment: IndividuationFragment? = null
    private var lifecycle: Lifecycle? = null
    private var playView: MainPlayView? = null
    private var playAction: IPlayAction? = null
    private var countDownTimer: CountDownTimer? = null
    /**
     * Remaining countdown time in milliseconds; onTick keeps it current so a restarted timer
     * continues from where the cancelled one stopped.
     */
    private var delayMillis: Long = 0
    /**
     * One of the STATE_ constants. Values below STATE_STOPPED count as active, and only PREPARE
     * and PAUSED count as a running countdown for reporting.
     */
    private var state: Int = STATE_INIT
    private var paused = false // 为true时不再发起自动播放

    fun bind(lifeCircleOwner: IndividuationFragment, playView: MainPlayView?, playAction: IPlayAction?) {
        this.fragment = lifeCircleOwner
        this.lifecycle = lifeCircleOwner.lifecycle
        // Removing before adding keeps a repeated bind from registering this observer twice on the
        // same lifecycle.
        lifecycle?.removeObserver(this)
        lifecycle?.addObserver(this)
        this.playView = playView
        this.playAction = playAction
    }

    /**
     * 初始化自动播放
     */
    fun prepareAutoPlay() {
        if (paused) {
            return
        }
        if (checkIsAllowed()) {
            // Clearing the global flag makes checkIsAllowed false, so a repeated call does not
            // restart the countdown until that flag is set true again.
            TvUtils.isAutoPlayShow = false
            delayMillis = TvUtils.getAutoPlayTime() * 1000L
            state = STATE_PREPARE
            startCountDown()
        }
        // Runs even when auto play is not allowed, since INIT is also active, so the current
        // playback is paused either way.
        if (isActive) {
            playView?.pausePlay()
        }
    }

    /**
     * 暂停倒计时
     */
    fun pauseCountdown() {
        // Only PREPARE or PAUSED pass here; delayMillis keeps the remaining time for a later
        // restart.
        if (state > STATE_INIT && isActive) {
            state = STATE_PAUSED
            countDownTimer?.cancel()
        }
    }

    /**
     * 恢复倒计时
     */
    fun resumeCountdown() {
        if (isActive) {
            state = STATE_PREPARE
            startCountDown()
        }
    }

    private fun startCountDown() {
        // Built anew from delayMillis each time, so a 5000 ms countdown cancelled at 3000 ms
        // restarts with 3 seconds left.
        countDownTimer = object : CountDownTimer(delayMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                delayMillis = millisUntilFinished
                showCountDownView(delayMillis / 1000)
            }

            override fun onFinish() {
                playNow()
            }
        }
        showCountDownView(delayMillis / 1000)
        countDownTimer?.start()
    }

    /**
     * 解除倒计时，不会重置状态机到STATE_INIT
     */
    fun finishAutoPlay() {
        cancelAutoPlay()
        // The report must come before resetState: reportPlayType only sends while state is PREPARE
        // or PAUSED, and resetState moves it to STOPPED.
        reportPlayType(PLAY_TYPE_NEXT)
        resetState()
    }

    fun cancelByUser() {
        cancelAutoPlay()
        reportPlayType(PLAY_TYPE_CANCEL)
        resetState()
    }

    private fun cancelAutoPlay() {
        // Skips views when an end path has already run, such as onStop followed by onDestroy.
        if (isStopped) {
            return
        }
        playAction?.setAutoPlaySubtitle(null)
        countDownTimer?.cancel()
        fragment?.hideNotice()
    }

    /**
     * 停止时调用，仍在倒计时则改为回到前台时直接播放
     */
    private fun handleStop() {
        cancelAutoPlay()
        // onPause has already moved a running countdown to PAUSED; saving it as FINISHED makes
        // onResume start playback directly instead of counting again.
        if (state > STATE_INIT && isActive) {
            reportPlayType(PLAY_TYPE_NEXT)
            saveState()
        } else {
            resetState()
        }
    }

    private fun playNow() {
        fragment?.hideNotice()
        playView?.manualPlay()
        playAction?.setAutoPlaySubtitle(null)
        reportPlayType(PLAY_TYPE_IMMEDIATE)
        resetState()
    }

    private fun showCountDownView(remaining: Long) {
        // Integer division truncates, so with under one second left the value is 0 and the notice
        // is left as it was.
        if (remaining <= 0) return
        val text = "${remaining}秒后自动播放"
        fragment?.showNotice(text)
    }

    private fun reportPlayType(playType: String) {
        if (state in STATE_PREPARE..<STATE_STOPPED) {
            NeuronReportHelper.reportClick(
                "ott-platform.ott-recommend.play.all.click",
                mutableMapOf("play_type" to playType)
            )
        }
    }

    private fun autoPlayNow() {
        playView?.autoPlay()
        state = STATE_STOPPED
        // paused is true whenever this runs from FINISHED, so the helper detaches from the
        // lifecycle.
        if (paused) lifecycle?.removeObserver(this)
    }

    private fun saveState() {
        // FINISHED counts as stopped, so cancel, reset and dismiss calls skip it until onResume
        // plays.
        paused = state > STATE_INIT
        state = STATE_FINISHED
    }

    private fun resetState() {
        if (isStopped) {
            return
        }
        // If no countdown ever started, paused stays false and the observer stays, so a later
        // prepareAutoPlay can still start one; otherwise the helper detaches for good.
        paused = state > STATE_INIT
        state = STATE_STOPPED
        if (paused) {
            lifecycle?.removeObserver(this)
        }
    }

    fun dismissAutoPlay() {
        TvUtils.isAutoPlayShow = false
        if (isActive) {
            cancelAutoPlay()
            resetState()
        }
    }

    // =========== lifecycle callback ==========
    val isActive: Boolean
        get() = state < STATE_STOPPED

    private val isStopped: Boolean
        get() = state >= STATE_STOPPED

    override fun onResume(owner: LifecycleOwner) {
        when (state) {
            // State stays PAUSED while the new timer runs, which still counts as a running
            // countdown.
            STATE_PAUSED -> {
                startCountDown()
            }
            STATE_FINISHED -> {
                autoPlayNow()
            }
            else -> {
                // do nothing
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        pauseCountdown()
    }

    override fun onStop(owner: LifecycleOwner) {
        handleStop()
    }

    /**
     * After a normal end the state is already STOPPED or FINISHED, so this sends no report and
     * changes nothing.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        finishAutoPlay()
    }

    companion object AutoPlayChecker {
        private const val STATE_INIT = 0
        private const val STATE_PREPARE = 1
        private const val STATE_PAUSED = 2
        private const val STATE_STOPPED = 3
        private const val STATE_FINISHED = 4
        private const val PLAY_TYPE_CANCEL = "2"
        private const val PLAY_TYPE_NEXT = "3"
        private const val PLAY_TYPE_IMMEDIATE = "1"

        /**
         * 是否允许自动播放
         */
        fun checkIsAllowed(): Boolean {
            // All three must hold: the auto-play preference on, no request to optimize
            // performance, and the global show flag still set.
            return TvPreferenceHelper.getAutoPlay() &&
                    !IRcmdGlobalFacade.get().needOptimizePerformance() &&
                    TvUtils.isAutoPlayShow
        }
    }
}
