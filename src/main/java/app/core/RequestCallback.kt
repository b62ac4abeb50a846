/*
 * Delivers a request's outcome by id as data or an error message; cancel by task id does nothing
 * by default.
 */
package app.core

interface RequestCallback {
    fun schedule(
        requestId: String,
        data: String?,
        errorMsg: String?,
    )

    fun cancel(taskId: String) {}
}
