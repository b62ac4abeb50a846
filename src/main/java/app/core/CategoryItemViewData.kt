package app.core

/** One region cell of the category management grid, shown by its name. */
data class CategoryItemViewData(val name: String?)
