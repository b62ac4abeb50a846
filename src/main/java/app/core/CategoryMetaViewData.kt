package app.core

/**
 * One region of the category operation list: its name, whether it is locked (checked), and the
 * CategoryMeta it stands for.
 */
data class CategoryMetaViewData(
    val name: String?,
    var checked: Boolean,
    val originData: Any?,
)
