package app.core

/**
 * One home-region option of the category settings page: its name, whether it is the selected
 * (default) region and whether the user picked it by hand; data is the region it stands for.
 */
class CategoryAdjustViewData(
    val categoryName: String?,
    var isSelected: Boolean,
    val data: Any?,
    var isFocused: Boolean = false,
    var isManuallySelected: Boolean = false,
)
