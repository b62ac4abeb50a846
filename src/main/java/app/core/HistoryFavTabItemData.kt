/*
 * A text tab item for history and favourite tabs that also carries an optional raw payload. It
 * defines equality and hashing over tabName, focused, selected and raw.
 */
package app.core

import com.vallevan.lib.tab.texttab.TextTabItemData

class HistoryFavTabItemData(
    val tabName: String?,
    override var focused: Boolean = false,
    override var selected: Boolean = false,
    private var raw: Any? = null
) : TextTabItemData(tabName, focused, selected) {

    override fun toString(): String {
        return "HistoryFavTabItemData(tabName=$tabName, focused=$focused, selected=$selected, raw=$raw)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HistoryFavTabItemData) return false

        // Two items are equal only when all four fields match; raw is compared by its own equals,
        // and two nulls count as equal.
        if (tabName != other.tabName) return false
        if (focused != other.focused) return false
        if (selected != other.selected) return false
        if (raw != other.raw) return false

        return true
    }

    override fun hashCode(): Int {
        // A null tabName or raw contributes 0. Because focused and selected are var, the hash
        // changes whenever either flag is set.
        var result = tabName?.hashCode() ?: 0
        result = 31 * result + focused.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + (raw?.hashCode() ?: 0)
        return result
    }
}
