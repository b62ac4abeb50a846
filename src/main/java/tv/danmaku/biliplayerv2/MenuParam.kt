package tv.danmaku.biliplayerv2

/**
 * The state the player menu shows for the danmaku button: closed when the video's danmaku are
 * switched off.
 */
data class MenuParam(val closed: Boolean = false)
