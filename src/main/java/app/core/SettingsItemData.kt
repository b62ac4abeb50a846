/*
 * Settings list item with hand-written equality over title, type and the auto-selected flag, which
 * hashCode combines.
 */
package app.core

import com.galrator.tv.yst.setting.TabType

internal class SettingsItemData(
    val title: String,
    val type: TabType = TabType.OTHER,
    var isAutoSelected: Boolean = false,
) {
    /**
     * isAutoSelected is mutable and part of hashCode. Changing it while the item is held in a hash
     * set or map key breaks lookup.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingsItemData) return false
        if (title != other.title) return false
        if (type != other.type) return false
        if (isAutoSelected != other.isAutoSelected) return false
        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + isAutoSelected.hashCode()
        return result
    }

    override fun toString(): String {
        return "SettingsItemData(title=$title, type=$type, autoSelected=$isAutoSelected)"
    }
}
