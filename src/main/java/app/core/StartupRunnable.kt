/*
 * Runs one startup task. It sets the thread priority from the task's Prioritized annotation, or 0
 * when the annotation is absent, and calls toWait before init. It then times init, logs the cost
 * and thread name to both Android Log and BLog, caches the result under the task's class, and last
 * hands task, result and sort store to the dispatcher.
 */
package app.core

import android.content.Context
import android.os.Process
import android.util.Log
import tv.danmaku.android.log.BLog

class StartupRunnable(
    private val context: Context,
    private val startup: StartupTask<*>,
    private val sortStore: StartupSortStore,
    private val dispatcher: StartupDispatcher,
) : Runnable {
    override fun run() {
        val priority = startup::class.java.getAnnotation(Prioritized::class.java)?.priority() ?: 0
        // Process.setThreadPriority takes a Linux nice value, where lower numbers mean higher
        // priority. The annotation value is passed as is.
        Process.setThreadPriority(priority)
        // Called before init, so any waiting it does comes before the task's work and before the
        // timer starts.
        startup.toWait()

        val startTime = System.currentTimeMillis()
        val result = startup.init(context)
        Log.i(
            "YstStartup",
            "${startup::class.java.simpleName} init finished, and cost=${System.currentTimeMillis() - startTime}, thread=${Thread.currentThread().name}",
        )
        BLog.i(
            "YstStartup",
            "${startup::class.java.simpleName} init finished, and cost=${System.currentTimeMillis() - startTime}, thread=${Thread.currentThread().name}",
        )
        // The result is stored before dispatch, so it is already cached when the dispatcher runs.
        com.vallevan.lib.startup.StartupResultCache.getInstance().saveResult(startup::class.java, ResultHolder(result))
        dispatcher.dispatch(startup, result, sortStore)
    }
}
