package com.galrator.tv.yst.ui.main.content

/**
 * Plain global flags with no synchronization; each starts false until some screen sets it.
 */
object RefreshHelper {

    //需要刷新关注
    var needUpFollowRefresh: Boolean = false
    var needPgcFollowRefresh: Boolean = false

    //需要刷新kid收藏
    var needFavoriteRefresh: Boolean = false

    //需要刷新历史
    var needHistoryRefresh: Boolean = false

    var favoriteInfoRefresh: Boolean = false

    var timeTableInfoRefresh: Boolean = false

    //需要刷新Playlist
    var kidPlaylistRefresh: Boolean = false
        set(value) {
            if (value) kidPlaylistRevision++
            field = value
        }

    private var kidPlaylistRevision = 0

    /** Bumped each time the kid playlist is marked changed (kidPlaylistRefresh set true). */
    fun getKidPlaylistRevision(): Int = kidPlaylistRevision

    //需要刷新mainvdc历史
    var mainHistoryRefresh: Boolean = false
}
