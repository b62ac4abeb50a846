package tv.danmaku.biliplayerv2

/**
 * How the player view fills the screen; each control container config names one.
 */
enum class ScreenModeType {
    THUMB,
    LANDSCAPE_FULLSCREEN,
    VERTICAL_FULLSCREEN
}
