/*
 * Supplies NetworkConfig.networkExecutor as DownloadPool's lazily created executor for priority-4
 * tasks.
 */
package com.bilibili.lib.okdownloader.internal.core

import app.core.NetworkConfig
import java.util.concurrent.ThreadPoolExecutor

internal class MultiExecutorInit : Function0<ThreadPoolExecutor> {
    override fun invoke(): ThreadPoolExecutor {
        return NetworkConfig.networkExecutor
    }

}
