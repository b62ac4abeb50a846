/*
 * Completes a like by applying the new state on the main thread and then emitting a LIKE change.
 */
package com.galrator.tv.yst.interaction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * like 成功后在主线程更新状态，然后发出状态变化并回调结果。
 */
private suspend fun InteractionSdkImpl.applyLikeSuccess(
    target: ContentRef,
    source: InteractionSource,
    statusBeforeRequest: InteractionStatus,
    like: Boolean,
    callback: InteractionCallback,
) {
    val status = withContext(Dispatchers.Main) { applyLike(target, like, statusBeforeRequest) }
    emitStateChange(target, InteractionAction.LIKE, status, source)
    // Success carries the same status that was emitted.
    callback.dispatchResult(InteractionResult.Success(status))
}
