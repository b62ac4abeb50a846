/*
 * Single shared handler thread for memory monitoring, whose start ignores repeat calls while the
 * thread is still alive.
 */
package app.core

import android.os.HandlerThread

/**
 * 内存监控线程
 */

object MemoryMonitorThread : HandlerThread("mem_monitor", 1) {

    override fun start() {
        synchronized(this) {
            if (!isAlive) {
                super.start()
            }
        }
    }
}
