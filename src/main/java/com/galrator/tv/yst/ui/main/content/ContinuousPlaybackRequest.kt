package com.galrator.tv.yst.ui.main.content

import com.bilibili.lib.blrouter.MutableBundleLike

/**
 * Fills the extras of the continuous playback request started from the
 * child playlist.
 */
internal class ContinuousPlaybackRequest(
    private val fname: String?,
) : (MutableBundleLike) -> Unit {

    override fun invoke(bundle: MutableBundleLike) {
        // A null fname becomes an empty title; the continuous flag is the string "true", not a
        // boolean.
        bundle.put("bundle_title", fname ?: "")
        bundle.put("from_source", "child_playlist")
        bundle.put("is_play_all_continuous", "true")
    }
}
