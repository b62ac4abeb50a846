/*
 * Sends a freshly constructed default InteractionStatus to the callback, calling onResult on the
 * main thread.
 */
package com.galrator.tv.yst.interaction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 在主线程以默认状态通知回调。
 */
private suspend fun InteractionSdkImpl.notifyStatus(
    callback: StatusCallback,
) {
    val status = InteractionStatus()
    withContext(Dispatchers.Main) { callback.onResult(status) }
}
