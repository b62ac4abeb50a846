/*
 * Callback that receives layout bounds, which may be null.
 */
package app.core

interface LayoutListener {
    fun onLayout(layoutInfo: ViewBounds?)
}
