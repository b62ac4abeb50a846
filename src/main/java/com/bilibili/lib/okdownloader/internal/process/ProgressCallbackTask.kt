/*
 * Runnable that calls onSpeedUpdate on every listener with args 0 to 2 as Long and arg 3 as Int, a
 * missing one giving 0, so ["10","20"] gives 10, 20, 0, 0.
 */
package com.bilibili.lib.okdownloader.internal.process

import app.core.DownloadListener

internal class ProgressCallbackTask(
    private val listeners: Collection<DownloadListener>?,
    private val taskId: String,
    private val args: Array<String>?
) : Runnable {

    override fun run() {
        listeners?.forEach {
            it.onSpeedUpdate(taskId, args?.getOrNull(0)?.toLong() ?: 0, args?.getOrNull(1)?.toLong() ?: 0, args?.getOrNull(2)?.toLong() ?: 0, args?.getOrNull(3)?.toInt() ?: 0)
        }
    }
}
