/*
 * Forwards calls to the fragment's showTab.
 */
package com.galrator.tv.yst.ui.main.content

class ShowTabFunction(private val fragment: MainOtherFragment) : Function1<Boolean?, Unit> {
    override fun invoke(animate: Boolean?) {
        // The argument must be non-null, because a null throws here.
        fragment.showTab(animate!!)
    }
}
