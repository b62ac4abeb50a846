/*
 * Holds one episode entry's position, label text, type, badge and pay content; toString prints
 * every field except position.
 */
package app.core

import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.api.pay.PayContent

class EpisodeItem(
    private val position: Int,
    val itemText: String,
    private val itemType: Int?,
    val badgeContent: BadgeContent?,
    val payContent: PayContent?
) {

    override fun toString(): String {
        return "EpItem(itemText='$itemText', itemtype=$itemType, badgeContent=$badgeContent, payContent=$payContent)"
    }
}
