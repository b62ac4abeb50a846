package com.galrator.tv.yst.api.auth

/**
 * The uploader shown by the player's author menu: who it is, its counts, whether the viewer
 * follows it (the follow button toggles isFollowed and fans in place), whether playback was opened
 * from its space, and whether it is live now.
 */
data class AuthorContent(
    @JvmField var mid: Long = 0L,
    @JvmField var name: String? = null,
    @JvmField var avatar: String? = null,
    @JvmField var videoCount: Long = 0L,
    @JvmField var fans: Long = 0L,
    @JvmField var isFollowed: Boolean = false,
    @JvmField var verifyType: Int = 0,
    @JvmField var fromAuthSpace: Boolean = false,
    @JvmField var isLive: Boolean = false
)
