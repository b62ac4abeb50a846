/*
 * Exposes the fragment's showTab as a (Boolean) -> Unit and passes the flag through unchanged.
 */
package com.galrator.tv.yst.ui.main.content.my

internal class ShowTabReference(private val receiver: MyTabFragment) : (Boolean) -> Unit {
    override fun invoke(showSelectEmpty: Boolean) {
        receiver.showTab(showSelectEmpty)
    }
}
