/*
 * Runs a download task on the calling thread and reports the outcome to the shared DownloadPool:
 * pending when the result is pending, finished otherwise. A DownloadTaskProvider task posts that
 * report to its own downloader's executor; any other task reports on the current thread.
 */
package app.core

import com.bilibili.lib.okdownloader.internal.core.DownloadPool

class TaskRunnable(private val mTask: DownloadTask3<*>) : Runnable {
    override fun run() {

        val proceed = mTask.execute()
        if (proceed.isPending) {
            notifySuccess()
        } else {
            notifyFailure()
        }
    }

    private fun notifySuccess() {
        if (mTask is DownloadTaskProvider) {
            mTask.downloader.execute {
                DownloadPool.getInstance().onTaskPending(mTask)
            }
        } else {
            DownloadPool.getInstance().onTaskPending(mTask)
        }
    }

    private fun notifyFailure() {
        if (mTask is DownloadTaskProvider) {
            mTask.downloader.execute {
                DownloadPool.getInstance().onTaskFinished(mTask)
            }
        } else {
            DownloadPool.getInstance().onTaskFinished(mTask)
        }
    }
}
