/*
 * Counts down whole seconds on a coroutine and reports each value through optional callbacks.
 * start launches the ticks flow in the given scope. Its collector stores each value in
 * remainingSeconds, and onCompletion reads that shared field to choose between onFinish and
 * onCancel.
 */
package com.galrator.tv.yst.video.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 基于协程的倒计时器。
 */
class CountdownTimer {
    private var job: Job? = null
    var onTick: ((Int) -> Unit)? = null
    var onFinish: (() -> Unit)? = null
    var onStart: (() -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    @Volatile
    private var paused: Boolean = false

    @Volatile
    private var remainingSeconds: Int = 0

    fun cancel() {
        job?.cancel()
        job = null
        paused = false
    }

    /**
     * A running job is cancelled first, so only one countdown is active at a time.
     */
    fun start(totalSeconds: Int, scope: CoroutineScope) {
        if (job?.isActive == true) {
            cancel()
        }
        remainingSeconds = totalSeconds
        paused = false
        job = scope.launch {
            ticks(totalSeconds)
                .onStart { onStart?.invoke() }
                .onCompletion {
                    // Zero is reached only with the final emission, so a natural end calls
                    // onFinish, while cancelling earlier leaves a positive value and calls
                    // onCancel. A negative total emits nothing and finishes at once.
                    if (remainingSeconds <= 0) {
                        withContext(Dispatchers.Main) { onFinish?.invoke() }
                    } else {
                        onCancel?.invoke()
                    }
                }
                .collect { sec ->
                    remainingSeconds = sec
                    if (!paused) {
                        withContext(Dispatchers.Main) {
                            onTick?.invoke(sec)
                        }
                    }
                }
        }
    }

    /**
     * Emits totalSeconds down to 0 inclusive, so 3 gives 3, 2, 1, 0 over about four seconds.
     */
    private fun ticks(totalSeconds: Int): Flow<Int> = flow {
        var i = totalSeconds
        while (i >= 0) {
            if (!paused) {
                emit(i)
                delay(1_000)
            } else {
                delay(100)
            }
            i--
        }
    }
}
