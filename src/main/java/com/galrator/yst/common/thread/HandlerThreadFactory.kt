/*
 * Starts a loop HandlerThread and a log HandlerThread when the object is first used, and exposes
 * one Handler per thread for posting work onto them.
 */
package com.galrator.yst.common.thread

import android.os.Handler
import android.os.HandlerThread

object HandlerThreadFactory {

    private val sLoopThread = HandlerThreadWrapper("HandlerThreadFactory-Loop")
    private val sLogThread = HandlerThreadWrapper("HandlerThreadFactory-Log")


    private class HandlerThreadWrapper(threadName: String) {

        var handler: Handler? = null
            private set

        init {
            val thread = HandlerThread(threadName)
            thread.start()
            // start() must come first, since looper is only available once the thread is running.
            handler = Handler(thread.looper)
        }

    }

    fun getLogTheadHandler() = sLogThread.handler

    fun getLoopTheadHandler() = sLoopThread.handler
}
