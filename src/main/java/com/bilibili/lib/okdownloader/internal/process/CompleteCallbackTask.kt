/*
 * Runnable that calls onRetry on every listener with args[0] parsed as an Int, or 0 when args or
 * that entry is missing; DownloadClient posts it for event 7.
 */
package com.bilibili.lib.okdownloader.internal.process

import app.core.DownloadListener

internal class CompleteCallbackTask(
    private val listeners: Collection<DownloadListener>?,
    private val taskId: String,
    private val args: Array<String>?
) : Runnable {

    override fun run() {
        listeners?.forEach {
            it.onRetry(taskId, args?.getOrNull(0)?.toInt() ?: 0)
        }
    }
}
