package tv.danmaku.chronos.wrapper

/**
 * For changes that the player makes to the standard cards: a card's status (as SyncCardListener),
 * and the up-guardian panel and section.
 */
interface SyncCardFromPlayerListener {
    fun syncCardStatus(type: Int, id: Long, status: Boolean)

    fun showUpGuardianPanel(fromProgress: Boolean)

    fun updateUpGuardianSection(show: Boolean, fromProgress: Boolean, title: String?, subtitle: String?)
}
