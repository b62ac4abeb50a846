/*
 * Completes a favorite batch by writing the merged state on the main thread, emitting a FAVORITE
 * change, and then reporting the outcome.
 */
package com.galrator.tv.yst.interaction

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * favoriteBatch：在主线程合并收藏状态，最终按 allSucceeded 决定 Success/Failed。
 */
private suspend fun InteractionSdkImpl.applyFavoriteBatchSuccess(
    target: ContentRef,
    source: InteractionSource,
    statusBeforeRequest: InteractionStatus,
    mergedFavorite: Boolean,
    mergedFolderIds: List<Long>,
    batch: InteractionSdkImpl.FavoriteBatchResult,
    allSucceeded: Boolean,
    callback: InteractionCallback,
) {
    // The status returned from Main is used for both the emitted change and the result.
    val status = withContext(Dispatchers.Main) {
        applyFavorite(target, mergedFavorite, mergedFolderIds, statusBeforeRequest)
    }
    emitStateChange(target, InteractionAction.FAVORITE, status, source)
    callback.dispatchResult(
        if (allSucceeded) {
            InteractionResult.Success(status)
        } else {
            // Even when some requests failed, the merged status is still emitted, and
            // batch.lastError becomes the cause.
            InteractionResult.Failed(IllegalStateException("favorite_batch_failed", batch.lastError))
        }
    )
}
