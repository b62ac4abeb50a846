/*
 * Runnable that calls onDownloadFinished(taskId) on every listener, and does nothing when
 * listeners is null.
 */
package com.bilibili.lib.okdownloader.internal.process

import app.core.DownloadListener

internal class CancelCallbackTask(private val listeners: Collection<DownloadListener>?, private val taskId: String) : Runnable {

    override fun run() {
        listeners?.forEach {
            it.onDownloadFinished(taskId)
        }
    }
}
