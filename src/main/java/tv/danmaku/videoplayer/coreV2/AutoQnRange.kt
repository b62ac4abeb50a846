package tv.danmaku.videoplayer.coreV2

/**
 * The range (quality ids) that automatic quality switching may move in, as last set for a player
 * item or a player.
 */
@Volatile
private var autoMaxQn: Int = 0

@Volatile
private var autoMinQn: Int = 0

fun setMaxQn(qn: Int) {
    autoMaxQn = qn
}

fun setMinQn(qn: Int) {
    autoMinQn = qn
}
