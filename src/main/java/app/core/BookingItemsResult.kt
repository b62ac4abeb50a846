package app.core

/**
 * One built page of booking cards. When lastFocused is true the list restores focus to
 * requireFocusPosition after it is shown.
 */
data class BookingItemsResult(
    val items: List<BookingCardItemViewData>?,
    val requireFocusPosition: Int,
    val lastFocused: Boolean,
)
