/*
 * Runs a per-second countdown in a coroutine and reports its start, each tick, and its finish or
 * cancellation through optional listener callbacks. start launches a job that collects tickFlowOf.
 * The flow polls the shared volatile paused flag, and the collector writes remainingSeconds, which
 * onCompletion reads to choose between finishing and cancelling. Calling start again cancels any
 * running job first.
 */
package com.galrator.tv.yst.video.ui.widgets.cross_share

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CountdownTimer() {

    private var job: Job? = null
    @Volatile
    private var paused: Boolean = false

    @Volatile
    private var remainingSeconds: Int = 0

    var startListener: ((Int) -> Unit)? = null
    var tickListener: ((Int) -> Unit)? = null
    var finishListener: (() -> Unit)? = null
    var cancelListener: (() -> Unit)? = null
        private set

    fun start(totalSeconds: Int, scope: CoroutineScope) {
        if (job?.isActive == true) {
            cancel()
        }
        remainingSeconds = totalSeconds
        paused = false

        // The first emitted value equals totalSeconds, already reported by the start listener
        var firstTick = true
        job = scope.launch {
            tickFlowOf(totalSeconds)
                .onStart {
                    startListener?.invoke(totalSeconds)
                }
                .onCompletion {
                    // remainingSeconds reaches 0 only when the flow has emitted its last value; a
                    // cancelled job leaves it above 0. For example, start(3) cancelled after 2 is
                    // emitted leaves 2, so cancelListener runs.
                    if (remainingSeconds <= 0) {
                        withContext(Dispatchers.Main) {
                            finishListener?.invoke()
                        }
                    } else {
                        cancelListener?.invoke()
                    }
                }
                .collect { seconds ->
                    remainingSeconds = seconds
                    if (firstTick) {
                        firstTick = false
                        return@collect
                    }
                    // A tick of 0 is not sent to tickListener, because finishListener reports it.
                    if (!paused && seconds > 0) {
                        withContext(Dispatchers.Main) {
                            tickListener?.invoke(seconds)
                        }
                    }
                }
        }
    }

    fun cancel() {
        job?.cancel()
        job = null
        paused = false
    }

    private fun tickFlowOf(totalSeconds: Int): Flow<Int> = flow {
        var i = totalSeconds
        while (i >= 0) {
            if (paused) {
                delay(100)
                continue
            }
            emit(i)
            // There is no delay after 0, so finish follows at once: start(3) emits 3, 2, 1, 0 over
            // about three seconds.
            if (i > 0) delay(1000)
            i--
        }
    }
}
