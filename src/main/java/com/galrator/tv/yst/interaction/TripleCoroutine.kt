/*
 * Completes a triple action by applying the response on the main thread, then emitting the change
 * and answering the callback.
 */
package com.galrator.tv.yst.interaction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * triple：在主线程应用响应，再合并响应中的状态并回调结果。
 */
private suspend fun InteractionSdkImpl.applyTripleSuccess(
    target: ContentRef,
    source: InteractionSource,
    statusBeforeRequest: InteractionStatus,
    playbackContext: InteractionSdkImpl.TriplePlaybackContext,
    response: InteractionSdkImpl.TripleResponse,
    callback: InteractionCallback,
) {
    val status = withContext(Dispatchers.Main) {
        applyTripleResponse(
            target,
            response,
            playbackContext.isFavoriteMapsToOgvFollow,
            statusBeforeRequest,
        )
    }
    val resultStatus = mergeStatusFromTripleResponse(response, status)
    // The emitted change carries the applied status, and only the callback result gets the version
    // returned by mergeStatusFromTripleResponse.
    emitStateChange(target, InteractionAction.TRIPLE, status, source)
    callback.dispatchResult(InteractionResult.Success(resultStatus))
}
