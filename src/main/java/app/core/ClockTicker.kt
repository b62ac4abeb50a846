/*
 * Sends the current time, formatted as "HH:mm", to a callback every five seconds. The callback
 * runs on a dedicated background handler thread that is created at construction. start posts the
 * first tick, stop clears pending ticks, and release quits the thread's looper.
 */
package app.core

import android.os.Handler
import android.os.HandlerThread
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ClockTicker(private val mCallback: (String) -> Unit) {

    private val formatter = SimpleDateFormat("HH:mm", Locale.getDefault())
    private var running = false

    private val ticker = object : Runnable {
        override fun run() {
            val current = formatter.format(Date())
            mCallback(current)
            // Re-posting itself keeps the loop going, and stop breaks it by removing this pending
            // post.
            handler?.postDelayed(this, 5000)
        }
    }

    private var handler: Handler? = null

    init {
        HandlerThread("TimeFormatThread").let {
            it.start()
            handler = Handler(it.looper)
        }
    }

    fun start() {
        if (running) return
        running = true
        handler?.post(ticker)
    }

    fun stop() {
        running = false
        handler?.removeCallbacksAndMessages(null)
    }

    fun release() {
        handler?.looper?.quit()
    }

}
