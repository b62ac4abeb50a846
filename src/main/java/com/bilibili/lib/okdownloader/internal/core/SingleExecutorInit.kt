/*
 * Supplies NetworkConfig.backgroundExecutor as DownloadPool's lazily created executor for every
 * priority except 4.
 */
package com.bilibili.lib.okdownloader.internal.core

import app.core.NetworkConfig
import java.util.concurrent.ThreadPoolExecutor

internal class SingleExecutorInit : Function0<ThreadPoolExecutor> {

    override fun invoke(): ThreadPoolExecutor {
        return NetworkConfig.backgroundExecutor
    }
}
