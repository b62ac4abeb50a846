/*
 * Runnable base for scheduled work that records a submission time and a task context and exposes
 * the mode of that context.
 */
package app.core

internal abstract class SchedulerTask(
    @JvmField var submissionTime: Long,
    @JvmField var taskContext: TaskContext
): Runnable {
    /**
     * Defaults to a submission time of 0 with ExecutorPriority.DEFAULT as the context.
     */
    constructor() : this(0L, ExecutorPriority.DEFAULT)

    fun getMode(): Int {
        return taskContext.mode()
    }
}
