package tv.danmaku.biliplayerv2.service

/**
 * Why the player core changed state: passed with every state change to PlayerStateObserver.
 */
enum class PlayCause {
    NORMAL,
    SWITCH_FRAGMENT,
    SWITCH_QUALITY,
    RESTORE_MAIN_PLAY,
    RELOAD,
    CUT_IN_PLAY
}
