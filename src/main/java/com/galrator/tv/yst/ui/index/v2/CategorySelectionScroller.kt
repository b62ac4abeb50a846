/*
 * A one-shot callback: when called with its own index, it posts that selection to the activity and
 * puts back the adapter's previous listener. Any other value is ignored.
 */
package com.galrator.tv.yst.ui.index.v2

class CategorySelectionScroller(private val index: Int, private val activity: ZoneIndexActivity, private val lastListener: ((Int) -> Unit)?) :
    (Int) -> Unit {
        override fun invoke(p1: Int) {
            if (p1 == index) {
                activity.postSelected(index)
                activity.categoryRecyclerAdapter?.listener = lastListener
            }
        }
}
