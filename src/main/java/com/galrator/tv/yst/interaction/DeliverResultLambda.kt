package com.galrator.tv.yst.interaction

import kotlinx.coroutines.CoroutineScope

// Coroutine block that hands the result to the callback
internal fun deliverResultBlock(
    callback: InteractionCallback,
    result: InteractionResult
): suspend CoroutineScope.() -> Unit = {
    callback.onResult(result)
}
