package tv.danmaku.chronos.wrapper

/** Receives a standard card's new status: card type, its id and whether it is on. */
interface SyncCardListener {
    fun syncCardStatus(type: Int, id: Long, status: Boolean)
}
