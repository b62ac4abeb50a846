package app.core

/**
 * One region of the category operation list: its name, whether it is locked (checked), and the
 * CategoryMeta it stands for. As a CheckableItem its flag is true while the user moves it.
 */
data class CategoryMetaViewData(
    val name: String?,
    var checked: Boolean,
    val originData: Any?,
) : CheckableItem() {
    override val label: String
        get() = name.orEmpty()
}
