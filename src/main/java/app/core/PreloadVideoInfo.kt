package app.core

import com.galrator.tv.yst.api.AutoPlayCard

/**
 * Videos of the next smart-channel tag, fetched before the user opens it. An empty [tagId] means
 * nothing is preloaded.
 */
class PreloadVideoInfo(var tagId: String, val videoList: MutableList<AutoPlayCard>, var hasMore: Boolean) {
    /** Drops the preloaded tag, so a later check finds nothing to promote. */
    fun clear() {
        tagId = ""
        videoList.clear()
        hasMore = false
    }
}
