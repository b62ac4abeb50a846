package tv.danmaku.biliplayerv2.service

/**
 * Told whenever the function widget service shows or hides any widget.
 */
interface OnWidgetStateChangeListener {
    fun onWidgetShow(token: FunctionWidgetToken)

    fun onWidgetDismiss(token: FunctionWidgetToken)
}
