/*
 * Adapts a fragment into a no-argument callback calling go2Top.
 */
package com.galrator.tv.yst.ui.main.content.childregion

private class Go2TopAction(val fragment: ChildRegionOGVTabFragment) : () -> Unit {
    override fun invoke() = fragment.go2Top()
}
