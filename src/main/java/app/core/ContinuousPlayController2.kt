/*
 * Forwards an item selection to the wrapped controller's source, and does nothing when that source
 * is null.
 */
package app.core

class ContinuousPlayController2(private val ctx: ContinuousPlayController) {
    fun selectItem(index: Int) {
        ctx.getSource()?.setCurrentIndex(index)
    }
}
