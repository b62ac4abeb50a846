/*
 * Every 30 seconds until quit, asks ProjectionScreenService.startProjectionScreenService to bring
 * the screen service back; setSkipCheck(true) skips just one round.
 */
package com.vallevan.projection.service

import android.content.Context

class HeartBeatThread(private val context: Context) : Thread("HeartBeat") {

    // When set, the next keep-alive round is skipped once
    @Volatile
    private var skipCheck = false

    @Volatile
    private var running = true

    override fun run() {
        while (running) {
            try {
                // An interrupt only cuts the wait short; quit is seen at the next check, so the
                // loop can outlast it by up to 30 seconds.
                sleep(30 * 1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (!skipCheck && running) {
                try {
                    ProjectionScreenService.startProjectionScreenService(context)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                skipCheck = false
            }
        }
    }

    fun setSkipCheck(b: Boolean) {
        skipCheck = b
    }

    fun quit() {
        running = false
    }
}
