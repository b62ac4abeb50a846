package app.core

import android.app.Activity
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.ui.topic.VodTopicActivity
import java.util.ArrayList
import tv.danmaku.android.log.BLog

/**
 * Trims VodTopicActivity instances from the activity stack,
 * keeping only the first and the last one.
 */
object ActivityStackTrimmer {

    /**
     * Trims excess VodTopicActivity instances from the stack.
     * Keeps only the first and last occurrences when more than 2 exist.
     */
    @JvmStatic
    fun trimTopicActivities() {
        val stack = ActivityStackManager.getInstance().getStack()
        BLog.d("checkInstance before", stack.toString())
        try {
            val it = stack.listIterator()
            val topicActivities = ArrayList<Activity>()
            while (it.hasNext()) {
                val activity = it.next()
                // Exact class match, so subclasses of VodTopicActivity are not counted.
                if (activity.javaClass == VodTopicActivity::class.java) {
                    topicActivities.add(activity)
                }
            }
            // With three or more topic pages, all but the oldest and newest are finished; five
            // instances keep only indices 0 and 4.
            if (topicActivities.size > 2) {
                for ((index, activity) in topicActivities.withIndex()) {
                    if (index > 0 && index < topicActivities.size - 1) {
                        activity.finish()
                        // Removal happens after the scan above finishes, so its iterator is never
                        // used on a changed stack.
                        stack.remove(activity)
                    }
                }
            }
            BLog.d("checkInstance", stack.toString())
        } catch (e: Exception) {
            // Failures are only printed; pages finished before the error stay finished.
            e.printStackTrace()
        }
    }
}
