/*
 * Download exception marking a cancelled task, printed as CancelException(message).
 */
package app.core

internal class TaskCancelException(msg: String = "Task is cancelled") :
    DownloadException(message = msg) {
    override fun toString(): String {
        return "CancelException($message)"
    }
}
