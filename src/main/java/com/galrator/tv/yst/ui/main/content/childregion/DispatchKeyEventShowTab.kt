/*
 * Adapts a fragment into a Boolean callback forwarding to showTab.
 */
package com.galrator.tv.yst.ui.main.content.childregion

private class DispatchKeyEventShowTab(val fragment: ChildRegionOGVTabFragment) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) = fragment.showTab(it)
}
