package app.core

import com.vallevan.lib.tab.strip.TextWithStripTabItemData

/**
 * ======================================================
 * @desc Tab 项数据
 */
class BookingTabItemData(
    val tabName: String?,
    private var focused: Boolean,
    private var selected: Boolean,
    val isDefault: Boolean
) : TextWithStripTabItemData(tabName, focused, selected) {

    /**
     * These accessors read and write only this class's fields, not the values passed to the
     * superclass constructor.
     */
    override fun getFocused(): Boolean {
        return focused
    }

    override fun setFocused(focused: Boolean) {
        this.focused = focused
    }

    override fun getSelected(): Boolean {
        return selected
    }

    override fun setSelected(selected: Boolean) {
        this.selected = selected
    }

    /**
     * Equality includes the mutable focused and selected flags. Changing them changes equals and
     * hashCode, so don't mutate items held as hash keys.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is BookingTabItemData) return false

        if (tabName != o.tabName) return false
        if (focused != o.focused) return false
        if (selected != o.selected) return false
        return isDefault == o.isDefault
    }

    override fun hashCode(): Int {
        // A null tabName hashes to 0.
        var result = tabName.hashCode()
        result = 31 * result + focused.hashCode()
        result = 31 * result + selected.hashCode()
        result = 31 * result + isDefault.hashCode()
        return result
    }

    override fun toString(): String {
        return "BookingTabItemData(" +
                "tabName=$tabName, focused=$focused, selected=$selected, isDefault=$isDefault" +
                ')'
    }

}
