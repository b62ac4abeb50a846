package app.core

/**
 * One page of the rank pager: the tab's category and name plus the report ids its page carries.
 */
data class TabItem(
    val category: Int,
    val text: String?,
    val fromSpmid: String,
    val internalTrackId: String,
)
