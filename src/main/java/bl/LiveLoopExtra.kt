package bl

/**
 * The extra of a live detail request: whether the room plays in loop mode, and whether the loop is playing.
 */
class LiveLoopExtra(private val loop: Boolean, private val play: Boolean) {
    fun isLoop(): Boolean = loop

    fun isPlay(): Boolean = play
}
