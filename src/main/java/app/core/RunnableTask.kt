/*
 * Runs a wrapped Runnable as a scheduler task, printing the block's class, address, time and
 * context.
 */
package app.core

class RunnableTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: vg5,
) : SchedulerTask(submissionTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            // Placed in finally, so it runs even when block throws.
            taskContext.a()
        }
    }

    override fun toString(): String {
        return "Task[${classSimpleName(block)}@${hexAddress(block)}, $submissionTime, $taskContext]"
    }
}
