/*
 * Adapts the fragment's go2Top call into a no-argument function object.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

private class Go2TopRecyclerReference(
    private val fragment: OGVSubZoneTabFragment
) : () -> Unit {
    override fun invoke() {
        fragment.go2Top()
    }
}
