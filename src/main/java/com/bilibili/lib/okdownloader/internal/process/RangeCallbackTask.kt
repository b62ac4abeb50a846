package com.bilibili.lib.okdownloader.internal.process

import app.core.DownloadListener

internal class RangeCallbackTask(
    private val listeners: Collection<DownloadListener>?,
    private val args: Array<String>?,
    private val taskId: String
) : Runnable {

    override fun run() {
        listeners?.forEach {
            if (args == null) return
            // The first argument is comma-separated ints, so "3,7" gives [3, 7]. An empty or
            // non-numeric part is skipped.
            val errorCodes = (args.getOrNull(0) ?: "").split(",").toList().mapNotNull {
                it.toIntOrNull()
            }
            it.onDownloadFailed(taskId, errorCodes, args.getOrNull(1)?.toLong() ?: 0, args.getOrNull(2)?.toLong() ?: 0)
        }
    }
}
