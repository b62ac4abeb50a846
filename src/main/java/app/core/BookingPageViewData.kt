/*
 * Carries a page type and an optional booking item list as page view data, with equality and
 * hashing over both fields so instances built from equal inputs compare equal.
 */
package app.core

import com.galrator.tv.yst.api.booking.BookingItem
import com.vallevan.lib.tab.activity.BasePageViewData

class BookingPageViewData(
    val type: Int,
    private val items: List<BookingItem>?,
) : BasePageViewData() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookingPageViewData) return false
        if (type != other.type) return false
        if (items != other.items) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type
        // A null list adds 0, so type 3 with null items hashes to 31 * 3 + 0 = 93.
        result = 31 * result + (items?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PagerItemViewData(type=$type, raw=$items)"
    }
}
