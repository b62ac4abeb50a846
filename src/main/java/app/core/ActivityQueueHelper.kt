/*
 * Keeps, for each activity class simple name, a queue of weak references to that class's live
 * instances. Calling offer finishes the oldest queued instance once two or more are queued, then
 * appends the new one. Calling poll removes one given activity from its class's queue. Both
 * methods share activityQueues, so two classes with the same simple name share one queue. Neither
 * method synchronises on the map.
 */
package app.core

import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.video.IQueueHelper
import tv.danmaku.android.log.BLog
import java.lang.ref.WeakReference
import java.util.LinkedList

object ActivityQueueHelper : IQueueHelper {
    // key:BaseActivity#simpleName, value: list of WeakReference<BaseActivity>
    private val activityQueues = HashMap<String, LinkedList<WeakReference<BaseActivity>>>()

    override fun offer(element: BaseActivity) {
        var activityQueue = activityQueues[element.javaClass.simpleName]
        if (activityQueue == null) {
            activityQueue = LinkedList()
            activityQueues[element.javaClass.simpleName] = activityQueue
        }
        try {
            // With two or more entries the head is handled first. A live head is only asked to
            // finish and stays queued until poll removes it. A cleared, finishing or destroyed
            // head is removed at once.
            if (activityQueue.size >= 2) {
                val head = activityQueue.peek()
                // 看看是否还在栈中，如果是finish掉
                val finishingActivity = head?.get()
                if (finishingActivity != null && !finishingActivity.isFinishing && !finishingActivity.isDestroyed) {
                    finishingActivity.finish()
                } else {
                    BLog.e("QueueHelper", "isFinishing ${finishingActivity?.isFinishing},isDestroyed ${finishingActivity?.isDestroyed}")
                    // 找不到,意味已经finish了,移除队列中的头部
                    activityQueue.poll()
                }
                BLog.i("QueueHelper", "offer finish $finishingActivity activity ")
            }
            // A weak reference, so the queue alone does not keep a finished activity from being
            // collected.
            activityQueue.offer(WeakReference(element))
        } catch (e: Exception) {
            BLog.e("QueueHelper", "------offer error", e)
        }
        BLog.i("QueueHelper", "offer element, ${element.javaClass.simpleName} total size ${activityQueue.size}")
    }

    override fun poll(activity: BaseActivity) {
        val activityQueue = activityQueues[activity.javaClass.simpleName] ?: return
        try {
            if (activityQueue.size > 0) {
                BLog.i("QueueHelper", "------activityQueue.size !=0,will poll element")
                val iterator = activityQueue.listIterator()
                while (iterator.hasNext()) {
                    val cur = iterator.next()
                    // Matches by equality with the referent. Cleared references give null and
                    // never match, so they remain queued.
                    if (activity == cur.get()) {
                        iterator.remove()
                    }
                }
            }
        } catch (e: Exception) {
            BLog.e("QueueHelper", "------poll error", e)
        }
        BLog.i("QueueHelper", "------poll element, ${activity.javaClass.simpleName} total size ${activityQueue.size}")
    }
}
