/*
 * Runs the given suspending collect block, which never returns normally.
 */
package com.galrator.tv.yst.video.unite

private suspend fun flowCollectLambda(collect: suspend () -> Nothing) {
    collect()
}
