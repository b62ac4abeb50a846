/*
 * Runnable that calls onDownloadProgress on every listener with args 0 and 1 as Long, a missing
 * one giving 0, so ["5"] gives 5 and 0.
 */
package com.bilibili.lib.okdownloader.internal.process

import app.core.DownloadListener

internal class SpeedCallbackTask(
    private val listeners: Collection<DownloadListener>?,
    private val taskId: String,
    private val args: Array<String>?
) : Runnable {

    override fun run() {
        listeners?.forEach {
            it.onDownloadProgress(taskId, args?.getOrNull(0)?.toLong() ?: 0, args?.getOrNull(1)?.toLong() ?: 0)
        }
    }
}
