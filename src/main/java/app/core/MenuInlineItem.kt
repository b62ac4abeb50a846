/*
 * A mutable menu entry with text, value and selection, plus a fixed type.
 */
package app.core

data class MenuInlineItem(var text: String = "", var value: String = "", var select: Boolean = false, val type: Int)
