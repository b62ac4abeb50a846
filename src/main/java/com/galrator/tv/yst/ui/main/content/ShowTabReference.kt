/*
 * Function wrapper forwarding a boolean to the fragment's showTab.
 */
package com.galrator.tv.yst.ui.main.content

private class ShowTabReference(private val receiver: SVipTabFragment) : Function1<Boolean, Unit> {
    override fun invoke(tabs: Boolean) {
        receiver.showTab(tabs)
    }
}
