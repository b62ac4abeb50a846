/*
 * Holds one cover item's view type, optional category title and untyped payload.
 */
package app.core

data class CoverItemViewData(val itemType: Int, val categoryTitle: String?, val data: Any?)
