/*
 * Counts down before the fragment's preview plays and follows the fragment's lifecycle. start()
 * runs a CountDownTimer whose ticks refresh a text tip and whose finish calls playNow(). onPause
 * freezes the time left and onResume continues it. onStop parks a running countdown in state 4, so
 * the next onResume plays at once. Exits unregister the observer once a countdown has run.
 */
package com.galrator.tv.yst.ui.individuation

import android.os.CountDownTimer
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.galrator.tv.yst.individuation.IRcmdGlobalFacade
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.itembinder.IPlayAction

/**
 * Lifecycle observer that runs a countdown before auto play. isAutoPlayActive() is true only
 * while a countdown is running or paused (state 1 or 2).
 */
class AutoPlayHelper : DefaultLifecycleObserver {
    companion object {
        /**
         * All three checks must pass, and start() clears the TvUtils show flag before counting
         * down.
         */
        fun isEnabled(): Boolean {
            return TvPreferenceHelper.getAutoPlay() && !IRcmdGlobalFacade.get().needOptimizePerformance() && TvUtils.isAutoPlayShow
        }
    }

    //0 not start ,1 start , 2 pause, 3 finish, 4 stopped, auto play on resume
    private var state = 0
    private var countDownTimer: CountDownTimer? = null
    private var remainingTime = 0L
    private var playView: MainPlayView? = null
    private var lifecycle: Lifecycle? = null
    private var playAction: IPlayAction? = null
    private var fragment: IndividuationFragment? = null
    private var wasAutoPlaying = false

    fun start() {
        // Nothing here sets wasAutoPlaying back to false, so once a countdown has finished or been
        // suspended, later calls do nothing.
        if (wasAutoPlaying) {
            return
        }
        if (isEnabled()) {
            TvUtils.setAutoPlayShow(false)
            // Seconds to milliseconds: an auto play time of 5 gives 5000.
            remainingTime = TvUtils.getAutoPlayTime() * 1000L
            state = 1
            startCountdown()
        }
        // Only true once the countdown has started, so playback is left alone when auto play is disabled.
        if (isAutoPlayActive()) {
            playView?.pausePlay()
        }
    }

    /**
     * 清除自动播放提示并取消倒计时
     */
    private fun resetAutoPlayUi() {
        // States 3 and 4 both count as finished, and every path into them clears this UI first.
        if (isFinished()) {
            return
        }
        playAction?.setAutoPlaySubtitle(null)
        countDownTimer?.cancel()
        fragment?.hideTipView()
    }

    private fun stopAutoPlay() {
        resetAutoPlayUi()
        // The event is reported before suspending because reportPlayType() only sends while state
        // is 1 or 2. A running countdown moves to state 4 so that onResume plays without counting
        // again.
        if (isAutoPlayActive()) {
            reportPlayType("3")
            suspendAutoPlay()
        } else {
            setStateFinished()
        }
    }

    private fun setStateFinished() {
        if (isFinished()) {
            return
        }
        // Records whether a countdown ever ran before state is overwritten. From state 0 the
        // observer stays registered, so start() can still count down later.
        wasAutoPlaying = state > 0
        state = 3
        if (wasAutoPlaying) {
            lifecycle?.removeObserver(this)
        }
    }

    private fun suspendAutoPlay() {
        wasAutoPlaying = state > 0
        state = 4
    }

    private fun resumeAutoPlay() {
        playView?.autoPlay()
        // State is set directly because setStateFinished() returns early while state is 4.
        state = 3
        if (wasAutoPlaying) lifecycle?.removeObserver(this)
    }

    private fun playNow() {
        fragment?.hideTipView()
        playView?.manualPlay()
        playAction?.setAutoPlaySubtitle(null)
        // Reported before setStateFinished() moves state to 3, which would suppress the event.
        reportPlayType("1")
        setStateFinished()
    }

    private fun showCountdown(seconds: Long) {
        // A count of zero shows nothing, so the last sub-second tick leaves the previous number on
        // screen.
        if (seconds <= 0) {
            return
        }
        val tips = "$seconds".plus("秒后自动播放")
        fragment?.showTextTip(tips)
    }

    private fun reportPlayType(playType: String) {
        // Callers pass "1" from playNow(), "2" from abortAutoPlay(), and "3" from endAutoPlay()
        // and stopAutoPlay().
        if (state >= 1 && state < 3) {
            val additionalParams = mutableMapOf<String, String>().apply {
                put("play_type", playType)
            }
            NeuronReportHelper.reportClick(
                "ott-platform.ott-recommend.play.all.click",
                additionalParams
            )
        }
    }

    fun pauseAutoPlay() {
        if (isAutoPlayActive()) {
            state = 2
            // remainingTime keeps the last tick's value, so the next startCountdown() resumes from
            // there rather than from the full time.
            countDownTimer?.cancel()
        }
    }

    fun restartCountdown() {
        if (isAutoPlayActive()) {
            state = 1
            startCountdown()
        }
    }

    private fun startCountdown() {
        // A new timer is built from remainingTime each time, ticking once a second; integer
        // division shows 4500 ms left as 4.
        countDownTimer = object : CountDownTimer(remainingTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
                showCountdown(remainingTime / 1000)
            }

            override fun onFinish() {
                playNow()
            }
        }
        showCountdown(remainingTime / 1000)
        countDownTimer?.start()
    }

    fun isAutoPlayActive(): Boolean {
        return state == 1 || state == 2
    }

    private fun isFinished(): Boolean {
        return state >= 3
    }

    fun endAutoPlay() {
        resetAutoPlayUi()
        reportPlayType("3")
        setStateFinished()
    }

    fun abortAutoPlay() {
        resetAutoPlayUi()
        reportPlayType("2")
        setStateFinished()
    }

    fun bind(lifeCircleOwner: IndividuationFragment, playView: MainPlayView?, playAction: IPlayAction?) {
        this.fragment = lifeCircleOwner
        this.lifecycle = lifeCircleOwner.lifecycle
        // Removing first keeps a single registration when bind() is called again with the same
        // fragment.
        lifecycle?.removeObserver(this)
        lifecycle?.addObserver(this)
        this.playView = playView
        this.playAction = playAction
    }

    fun dismissAutoPlay() {
        // Clears the show flag even when no countdown runs, and finishes without a report.
        TvUtils.setAutoPlayShow(false)
        if (isAutoPlayActive()) {
            resetAutoPlayUi()
            setStateFinished()
        }
    }


    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        when (state) {
            // Continues a paused countdown from the time left at onPause.
            2 -> {
                startCountdown()
            }
            4 -> {
                resumeAutoPlay()
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        pauseAutoPlay()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Runs after onPause, so a countdown here is already paused and moves to state 4.
        stopAutoPlay()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Reports "3" only if a countdown is still active, then drops the fragment and views.
        endAutoPlay()
        fragment = null
        playView = null
        playAction = null
    }
}
