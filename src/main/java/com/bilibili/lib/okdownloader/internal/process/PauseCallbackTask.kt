/*
 * Runnable that calls onDownloadResumed(taskId) on every listener; DownloadClient posts it for
 * event 2.
 */
package com.bilibili.lib.okdownloader.internal.process

import app.core.DownloadListener

internal class PauseCallbackTask(private val listeners: Collection<DownloadListener>?, private val taskId: String) : Runnable {

    override fun run() {
        listeners?.forEach {
            it.onDownloadResumed(taskId)
        }
    }
}
