package tv.danmaku.biliplayerv2.service.gesture

/** Two fingers tapped twice on the player; true when the listener consumed it. */
interface OnTwoFingerDoubleTapListener {
    fun onTwoFingerDoubleTap(): Boolean
}
