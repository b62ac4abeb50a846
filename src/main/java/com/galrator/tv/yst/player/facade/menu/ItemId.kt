/*
 * Value key pairing a page position with an id string, where both must match for equality, so the
 * pager can tell whether its primary page really changed.
 */
package com.galrator.tv.yst.player.facade.menu

internal class ItemId(val position: Int, private val id: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ItemId

        if (position != other.position) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = position
        // Standard 31-multiplier mix; position 2 gives 62 + id.hashCode().
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String {
        return "ItemId(position=$position, id='$id')"
    }

}
