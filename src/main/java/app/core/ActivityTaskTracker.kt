/*
 * Records download task ids against the context that added them. Once perform has registered
 * activity lifecycle callbacks on the application, it lowers those tasks' priority in the download
 * pool when the matching activity stops, and forgets them when that activity is destroyed. addTask
 * and the callbacks share one SparseArray and synchronize on it. Tracking starts only after
 * perform runs, and only if the application context is an Application.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.SparseArray
import androidx.annotation.RestrictTo
import com.bilibili.lib.okdownloader.internal.core.DownloadPool

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
class ActivityTaskTracker(private val appContext: Context) : RestrictedCallback {

    // 以 Context 的 hashCode 为 key，记录该 Context 下添加的 taskId。
    private val taskIdsByContext = SparseArray<MutableSet<String>>()
    private var lifecycleCallbacks: Application.ActivityLifecycleCallbacks? = null

    /**
     * An activity is keyed by its base context's hash, so it matches the key the stop and destroy
     * callbacks compute; other contexts use their own hash. Adding the same id twice for one
     * context keeps a single entry.
     */
    fun addTask(context: Context, taskId: String) {
        val contextId = if (context is Activity) {
            context.baseContext.hashCode()
        } else {
            context.hashCode()
        }
        synchronized(taskIdsByContext) {
            val taskIdSet = taskIdsByContext[contextId] ?: kotlin.run {
                mutableSetOf<String>().apply {
                    taskIdsByContext.put(contextId, this)
                }
            }
            taskIdSet.add(taskId)
        }
    }

    override fun perform() {
        DownloadLogger.get().log("LifecycleTracker", "startTracking")
        val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) {
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                val context = activity.baseContext
                // The set is copied inside the lock, so the pool call below runs without holding
                // it and is unaffected by a concurrent addTask or removal.
                val taskIdList = context?.hashCode()?.let {
                    synchronized(taskIdsByContext) { taskIdsByContext[it]?.toList() }
                }
                if (context != null && !taskIdList.isNullOrEmpty()) {
                    DownloadLogger.get().log("LifecycleTracker", "lowerPriority taskList = $taskIdList")
                    DownloadPool.instance.lowerPriority(
                        taskIdList.toList()
                    )
                }
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            // Removes every id recorded for this activity, so those tasks are no longer lowered on
            // any later stop.
            override fun onActivityDestroyed(activity: Activity) {
                val contextId = activity.baseContext.hashCode()
                synchronized(taskIdsByContext) {
                    taskIdsByContext.remove(contextId)
                }
            }
        }

        val application = appContext.applicationContext as? Application
        application?.registerActivityLifecycleCallbacks(activityCallbacks)
        lifecycleCallbacks = if (application != null) activityCallbacks else null
    }
}
