/*
 * Runnable that calls onDownloadCancelled(taskId) on every listener; DownloadClient posts it for
 * event 1.
 */
package com.bilibili.lib.okdownloader.internal.process

import app.core.DownloadListener

internal class StartCallbackTask(private val listeners: Collection<DownloadListener>?, private val taskId: String) : Runnable {

    override fun run() {
        listeners?.forEach {
            it.onDownloadCancelled(taskId)
        }
    }
}
