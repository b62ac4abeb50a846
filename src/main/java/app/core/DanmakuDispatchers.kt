/*
 * Builds single-thread coroutine dispatchers for danmaku work. Each thread gets a name, a Java
 * priority and an Android thread priority. The factory wraps the pool's runnable, so
 * Process.setThreadPriority runs on the new thread itself before any task starts.
 */
package app.core

import android.os.Process
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

private fun createDispatcher(name: String, threadPriority: Int = Thread.NORM_PRIORITY, processPriority: Int = Process.THREAD_PRIORITY_DEFAULT): CoroutineDispatcher {
    val threadFactory = ThreadFactory { runnable -> newThread(processPriority, name, threadPriority, runnable) }
    // A core and maximum size of 1 with an unbounded queue makes tasks run one at a time in
    // submission order.
    val executor = ThreadPoolExecutor(1, 1, 1L, TimeUnit.MINUTES, LinkedBlockingDeque<Runnable>(), threadFactory)
    // Lets the only thread exit after a minute idle; a later task makes a fresh thread through the
    // same factory.
    executor.allowCoreThreadTimeOut(true)
    return executor.asCoroutineDispatcher()
}

private fun newThread(processPriority: Int, name: String, threadPriority: Int, runnable: Runnable): Thread {
    return Thread() { applyThreadPriority(processPriority, runnable) }.apply {
        this.name = name
        priority = threadPriority
    }
}

private fun applyThreadPriority(priority: Int, runnable: Runnable) {
    // The single-argument setThreadPriority affects the calling thread, which is why it runs
    // inside the new thread's body.
    Process.setThreadPriority(priority)
    runnable.run()
}

/**
 * Each read builds a new executor, so every player, layouter, rasterizer and drawer gets its own
 * thread.
 */
object DanmakuDispatchers {
    val drawerDispatcher: CoroutineDispatcher get() = createDispatcher("DmDrawer")

    val layouterDispatcher: CoroutineDispatcher get() = createDispatcher("DmLayouter")

    val playerDispatcher: CoroutineDispatcher get() = createDispatcher("DmPlayer")

    val rasterizerDispatcher: CoroutineDispatcher get() = createDispatcher("DmRasterizer")
}
