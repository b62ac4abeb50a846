/*
 * Immutable value for one debug option entry: its payload, title, and selected and focused flags.
 */
package app.core

data class DebugOptionItem(
    val data: Any?,
    val title: String?,
    val selected: Boolean,
    val focused: Boolean
) {
    override fun toString(): String =
        "DebugOptionViewData(data=$data, title=$title, selected=$selected, focused=$focused)"
}
