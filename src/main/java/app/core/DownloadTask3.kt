/*
 * Describes a download task that is driven by a typed spec. It can be resumed, paused, cancelled
 * and observed, and it can be ordered in a queue.
 */
package app.core

import com.bilibili.lib.okdownloader.internal.spec.TaskSpec
import com.bilibili.lib.okdownloader.internal.trackers.TaskTracker

interface DownloadTask3<T : TaskSpec> : DownloadTask2, Comparable<DownloadTask3<*>> {

  val spec: T

  val priority2: Int

  /**
   * Runnability is read straight from the spec's isIntercept flag.
   */
  val isRunnable: Boolean
    get() = spec.isIntercept

  /**
   * Defaults to taskId, so two tasks with equal ids share a key.
   */
  val taskKey: String
    get() = taskId

  val tracker: TaskTracker?
  val taskInfo: CodeFilter
  val isCanceled: Boolean
  val isPaused: Boolean
  val isFinished: Boolean

  override fun resume()
  override fun pause()
  override fun cancel()
  override fun onProgress(onProgress: (Int, Long) -> Unit)
  override fun onComplete(onComplete: () -> Unit)

  /**
   * No failure callback exists unless an implementation overrides this.
   */
  val failure: DownloadCallback?
    get() = null

  /**
   * Finished tasks sort first; the rest by descending priority.
   */
  override fun compareTo(other: DownloadTask3<*>): Int {
    return if (isFinished && !other.isFinished) {
      -1
    } else if (!isFinished && other.isFinished) {
      1
    } else {
      // Ordering uses spec.priority, not priority2. For example, if this task has priority 2 and
      // the other has 5, then 5.compareTo(2) is 1, so this task sorts after the other.
      other.spec.priority.compareTo(spec.priority)
    }
  }
}
