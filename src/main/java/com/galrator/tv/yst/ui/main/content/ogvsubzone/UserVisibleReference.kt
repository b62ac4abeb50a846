/*
 * Exposes the fragment's userVisible check as a no-argument Boolean function, evaluated on each
 * call.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

private class UserVisibleReference(private val fragment: OGVSubZoneTabFragment) : () -> Boolean {
    override fun invoke() = fragment.userVisible()
}
