/*
 * Runnable that calls onTaskCreated on every listener with args[0] (an empty string if absent) and
 * args[1] (possibly null); null args skip every listener.
 */
package com.bilibili.lib.okdownloader.internal.process

import app.core.DownloadListener

internal class MessageCallbackTask(
    private val listeners: Collection<DownloadListener>?,
    private val args: Array<String>?,
    private val taskId: String
) : Runnable {

    override fun run() {
        listeners?.forEach {
            if (args == null) return
            it.onTaskCreated(taskId, args.getOrNull(0) ?: "", args.getOrNull(1))
        }
    }
}
