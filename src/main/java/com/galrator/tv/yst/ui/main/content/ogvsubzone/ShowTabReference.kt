/*
 * Adapts the fragment's showTab call into a Boolean-taking function, passing the flag through
 * unchanged.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

private class ShowTabReference(private val fragment: OGVSubZoneTabFragment) : (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        fragment.showTab(isShow)
    }
}
