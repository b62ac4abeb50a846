package tv.danmaku.biliplayerv2.service.lock

/**
 * A single held flag with no counting, so one release undoes any number of acquires.
 */
class DisablePlayLock(mTag: String) {
    private val tag: String
    private var held: Boolean = false

    val isHeld: Boolean
        get() = held

    init {
        this.tag = mTag
        held = false
    }

    fun acquire() {
        held = true
    }

    fun release() {
        held = false
    }

}
