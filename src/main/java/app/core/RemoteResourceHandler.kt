package app.core

/**
 * A remote resource kept up to date by a scheduled task (LargeFileHeaderHandler schedules one task
 * per handler, under handlerName, in the allowed time ranges).
 */
interface RemoteResourceHandler {
    /** The work that updates the resource; it runs when the scheduler invokes it. */
    fun updateTask(): () -> Unit

    /** The task name, unique per handler. */
    fun handlerName(): String
}
