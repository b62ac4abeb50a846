/*
 * Tab item data that adds an isDefault flag to the inherited name, focused and selected state, and
 * makes all four values part of equality, hashing and the printed form, so two items compare equal
 * only when every one of them matches.
 */
package app.core

import com.vallevan.lib.tab.strip.TextWithStripTabItemData

/**
 * ======================================================
 * @desc Tab 项数据
 */
class BookingTabItemData(
    tabName: String?,
    focused: Boolean,
    selected: Boolean,
    val isDefault: Boolean
) : TextWithStripTabItemData(tabName, focused, selected) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BookingTabItemData) return false

        if (name != o.name) return false
        if (focused != o.focused) return false
        if (selected != o.selected) return false
        return isDefault == o.isDefault
    }

    /**
     * Folds the same four fields in the same order as equals with the usual 31 multiplier, so
     * equal items always hash alike.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + focused.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + isDefault.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookingTabItemData(" +
                "tabName=$name, focused=$focused, selected=$selected, isDefault=$isDefault" +
                ')'
    }

}
