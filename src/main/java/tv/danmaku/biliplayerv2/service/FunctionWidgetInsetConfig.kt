package tv.danmaku.biliplayerv2.service

/**
 * Whether a function widget is told of window insets (onWindowInsetChanged) while it shows.
 */
class FunctionWidgetInsetConfig(val respondInset: Boolean)
