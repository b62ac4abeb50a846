/*
 * A no-argument function that calls the fragment's go2Top, like Go2TopRecyclerReference.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

private class Go2TopReference(private val fragment: OGVSubZoneTabFragment) : () -> Unit {
    override fun invoke() {
        fragment.go2Top()
    }
}
