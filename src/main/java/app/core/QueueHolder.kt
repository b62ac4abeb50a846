/*
 * Holds a lateinit Queue; getQueue throws if none was ever assigned.
 */
package app.core

import com.bilibili.lib.rpc.track.model.Queue

class QueueHolder {

    companion object Factory

    private lateinit var queue: Queue

    fun getQueue(): Queue {
        return queue
    }
}
