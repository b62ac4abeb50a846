/*
 * Adapts the fragment's checkAndLoadMore call into a no-argument function object.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

private class CheckAndLoadMoreReference(private val fragment: OGVSubZoneTabFragment) : () -> Unit {
    override fun invoke() {
        fragment.checkAndLoadMore()
    }
}
