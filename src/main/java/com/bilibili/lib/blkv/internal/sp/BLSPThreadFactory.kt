/*
 * Creates threads from the default factory, each renamed BLSP so they are easy to recognise.
 */
package com.bilibili.lib.blkv.internal.sp

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

internal class BLSPThreadFactory : ThreadFactory {
    override fun newThread(r: Runnable): Thread {
        return Executors.defaultThreadFactory()
                .newThread(r)
                .apply { name = "BLSP" }
    }

}
