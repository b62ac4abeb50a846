/*
 * Runs a one-shot countdown of the given total milliseconds on Android's CountDownTimer. It ticks
 * each second without acting, then marks itself finished and invokes finishCallback. start and
 * cancel both clear isFinished.
 */
package app.core

import android.os.CountDownTimer

class CountdownController constructor(total: Long, val finishCallback: () -> Unit) {
    var isFinished: Boolean = false
        private set

    private val timer: Ticker = Ticker(total, this)

    fun cancel() {
        isFinished = false
        timer.cancel()
    }

    fun start() {
        isFinished = false
        timer.start()
    }

    private class Ticker(total: Long, private val owner: CountdownController) : CountDownTimer(total, 1000) {
        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            owner.isFinished = true
            owner.finishCallback()
        }
    }
}
