/*
 * Snapshot of an auto-play list's state: its cards, page number, more-pages flag, spmid and
 * playing position. It compares and hashes on the tag, the list size and the position only.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard

class AutoPlayCacheItem(
    val tagid:String,
    //视频列表要缓存
    val videoList: List<AutoPlayCard>,
    val pageNum: Int,
    val hasMore: Boolean,
    val spmid:String?,
    val playingPos: Int
    ){
    /**
     * Equality ignores card contents, page, hasMore and spmid. Two lists of equal length at the
     * same position therefore match.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is AutoPlayCacheItem) return false
        if (tagid == null) return false
        return tagid == other.tagid &&
                videoList.size == other.videoList.size &&
                playingPos == other.playingPos
    }

    /**
     * Hashes the same three fields that equals compares, so equal items always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = tagid.hashCode()
        result = 31 * result + videoList.size
        result = 31 * result + playingPos.hashCode()
        return result
    }

    override fun toString(): String {
        return "CacheItem(tagid=$tagid, videoList=$videoList, pageNum=$pageNum, hasMore=$hasMore, spmid=$spmid, playingPos=$playingPos)"
    }

}
