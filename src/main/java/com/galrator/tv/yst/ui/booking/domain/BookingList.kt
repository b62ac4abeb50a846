/*
 * Wraps the raw booking list, which may hold nulls. removeItem edits that list in place.
 * buildItems maps it to card view data on the IO dispatcher and bundles the result with the tab id
 * and pending flag.
 */
package com.galrator.tv.yst.ui.booking.domain

import app.core.BookingCardItemViewData
import app.core.BookingItemsResult
import com.galrator.tv.yst.api.booking.BookingItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BookingList(
    private val rawData: MutableList<BookingItem?>,
    private val editable: Boolean
) {

    fun removeItem(item: BookingItem?) {
        rawData.remove(item)
    }

    suspend fun buildItems(
        editMode: Boolean,
        editText: String?,
        pageTabId: Int,
        isFirstPending: Boolean
    ): BookingItemsResult {
        val viewItems = withContext(Dispatchers.IO) {
            // Null entries are dropped, and each remaining item gets the same edit mode, edit text
            // and editable flag.
            rawData.mapNotNull { item ->
                item?.let {
                    BookingCardItemViewData(
                        it, editMode, editText, editable
                    )
                }
            }
        }

        return BookingItemsResult(viewItems, pageTabId, isFirstPending)
    }
}
