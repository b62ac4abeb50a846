/*
 * One category row whose selection, focus and manual-selection flags change in place.
 */
package app.core

data class DefaultCategoryAdjustViewData(
        val categoryName: CharSequence?,
        var selected: Boolean,
        val `data`: Any?,
        var focused: Boolean = false,
        var isManuallySelected: Boolean = false
)
