/*
 * Lazily builds one shared ExecutorService for background work and reuses it on every later call.
 * Which kind of pool it builds depends on a stored preference flag that is read once, when the
 * object initializes. getExecutor checks the volatile field first, then locks and checks again, so
 * only the first caller creates the pool. When the flag is on, a BThreadPoolExecutor is used. When
 * it is off, the code uses a cached pool outside an Android runtime and a sized pool inside one.
 */
package app.core

import android.os.Process
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.droid.thread.BThreadPoolType
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.Foundation
import tv.danmaku.android.log.BLog
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object BoltsExecutors {
  @Volatile private var executor: ExecutorService? = null
  /**
   * Read once, when the object initializes, so later changes to the stored preference do not
   * change which pool gets built.
   */
  private var hookEnabled = BLKV.getBLSharedPreferences(Foundation.instance().app, "repo_bl_thread_pool", true, 0)
      .getBoolean("key_bl_hook_bolts_tasks_background", false)

  private fun createExecutor(): ExecutorService = if (hookEnabled) {
    BThreadPoolExecutor("B-Bolts", BThreadPoolType.ORIGIN).also {
      BLog.i(
        "BoltsTaskHookHelper",
        "bolts-tasks background hook success, delegateExecutor = $it, processId = ${Process.myPid()}",
      )
    }
  } else {
     if (isAndroidRuntime().not()) Executors.newCachedThreadPool()
     else createThreadPoolExecutor()
  }

  private fun isAndroidRuntime(): Boolean {
    // A missing property counts as non-Android, which leads to a cached thread pool.
    val javaRuntimeName = System.getProperty("java.runtime.name") ?: return false
    return javaRuntimeName.lowercase(Locale.US).contains("android")
  }

  private fun createThreadPoolExecutor(): ExecutorService {
    val availableProcessors = Runtime.getRuntime().availableProcessors()
    // Worked example: with 4 processors, the core size is 5 and the maximum is 9.
    val maxPoolSize = availableProcessors * 2 + 1
    val corePoolSize = availableProcessors + 1
    return ThreadPoolExecutor(
      corePoolSize,
      maxPoolSize,
      1L,
      TimeUnit.SECONDS,
      LinkedBlockingQueue(),
    ).apply { allowCoreThreadTimeOut(true) }
  }

  fun getExecutor(): ExecutorService {
    // Fast path without locking once the pool exists; the volatile read ensures a fully published
    // instance is seen.
    executor?.let { return it }
    // The second null check under the lock stops two first callers from each creating a pool.
    return synchronized(this) { executor ?: createExecutor().also { executor = it } }
  }
}
