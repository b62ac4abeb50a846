/*
 * Sends the queued broadcasts one per timer run, oldest first, and cancels the timer task once the
 * list is empty.
 */
package app.core

import java.util.TimerTask

class BroadcastTimerTask(private val broadcasts: MutableList<TclBroadcastSender>) : TimerTask() {
    override fun run() {
        if (broadcasts.isNullOrEmpty()) {
            cancel()
            return
        }
        broadcasts[0].send()
        broadcasts.removeAt(0)
    }
}
