/*
 * Holds paging state for one season: group states kept in insertion order and found by a key built
 * from a play, plus flags and counters.
 */
package com.galrator.tv.yst.api

class OgvPlaylistPagingState(val seasonId: Long) {
    val groups = linkedMapOf<PlaylistPagingKey, PlaylistGroupPagingState>()
    val cidOrders = linkedMapOf<Long, Pair<Int, Int>>()
    var initialized: Boolean = false
    var rebuildRequired: Boolean = false
    var cidVersion: Long = 0L
    var playingVideoId: Long = 0L
    var generation: Long = 0L

    fun groupFor(play: Play): PlaylistGroupPagingState? {
        return groups[keyFor(play)]
    }

    /**
     * A null or zero playlistId falls back to seasonId, so playlistId 0 in season 42 gives the key
     * (groupId, 42).
     */
    fun keyFor(play: Play): PlaylistPagingKey {
        return PlaylistPagingKey(
            groupId = play.groupId,
            playlistId = play.playlistId?.takeIf { it != 0L } ?: seasonId,
        )
    }
}
