package tv.danmaku.biliplayerv2.service

/**
 * Told when the window insets around the player change.
 */
interface IWindowInsetObserver {
    fun onWindowInsetChanged(windowInset: WindowInset)
}
