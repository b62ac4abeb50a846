package app.core

import com.galrator.tv.yst.video.IQueueHelper

/**
 * Provider for the queue helper singleton.
 */
object QueueHelperProvider {

    /**
     * Returns the queue helper singleton.
     */
    @JvmStatic
    fun getQueueHelper(): IQueueHelper {
        // Always returns the same ActivityQueueHelper object, so all callers share one queue.
        return ActivityQueueHelper
    }
}
