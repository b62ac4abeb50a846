/*
 * Mutable menu group: title, description, type (default -1) and inline items.
 */
package app.core

data class MenuOutlineItem(
    var title: String = "",
    var desc: String = "",
    var type: Int = -1,
    var list: MutableList<MenuInlineItem> = mutableListOf()
)
