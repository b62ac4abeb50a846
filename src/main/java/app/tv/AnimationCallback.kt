package app.tv

/**
 * Told when the focus moves into the top-bar bubble list and when it leaves it (TopBubbleFragment).
 */
interface AnimationCallback {
    fun onFocusEnter()

    fun onFocusExit()
}
