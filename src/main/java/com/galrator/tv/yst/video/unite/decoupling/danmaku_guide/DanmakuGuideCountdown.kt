package com.galrator.tv.yst.video.unite.decoupling.danmaku_guide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * How long the danmaku guide stays: after [start]'s seconds the timeout runs, unless [cancel] or a
 * new [start] came first.
 */
class DanmakuGuideCountdown {
    private var job: Job? = null
    private var onTimeout: (() -> Unit)? = null

    fun start(seconds: Int, scope: CoroutineScope) {
        job?.cancel()
        job = scope.launch {
            delay(seconds * 1000L)
            job = null
            onTimeout?.invoke()
        }
    }

    fun setOnTimeout(block: () -> Unit) {
        onTimeout = block
    }

    fun cancel() {
        job?.cancel()
        job = null
    }
}
