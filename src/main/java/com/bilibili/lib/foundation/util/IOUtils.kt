/*
 * Runs a block on a Closeable, then closes it while swallowing any IOException thrown by close.
 */
package com.bilibili.lib.foundation.util

import java.io.Closeable
import java.io.IOException

@PublishedApi
internal fun Closeable?.closeQuietly() {
    try {
        if (this != null) close()
    } catch (closeException: IOException) {
        // it's fine.
    }
}

inline fun <T : Closeable, R> T.into(block: (T) -> R): R = try {
    block(this)
} finally {
    closeQuietly()
}
