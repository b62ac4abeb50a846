package com.zennelia.svgaplayer

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Threads the parser decodes and unpacks on, off the main thread.
 */
object SVGAExecutors {
    private val io: ExecutorService by lazy {
        Executors.newCachedThreadPool { runnable -> Thread(runnable, "svga-io").apply { isDaemon = true } }
    }

    @JvmStatic
    fun io(): ExecutorService = io
}
