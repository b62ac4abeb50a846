package tv.danmaku.biliplayerv2

/**
 * The kinds of control container a player can show; each has its own ControlContainerConfig.
 */
enum class ControlContainerType {
    INITIAL,
    NONE,
    HALF_SCREEN,
    LANDSCAPE_FULLSCREEN,
    FLOAT_SCREEN,
    URL_AD_FULLSCREEN
}
