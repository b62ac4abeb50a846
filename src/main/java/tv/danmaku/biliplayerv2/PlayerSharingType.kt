package tv.danmaku.biliplayerv2

/**
 * Why services are asked to put their state into a PlayerSharingBundle.
 */
enum class PlayerSharingType {
    NORMAL
}
