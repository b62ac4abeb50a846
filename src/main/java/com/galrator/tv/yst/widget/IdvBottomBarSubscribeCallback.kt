/*
 * Forwards a subscription result straight to the bar's subscribe UI refresh.
 */
package com.galrator.tv.yst.widget

internal class IdvBottomBarSubscribeCallback(private val receiver: IdvBottomBar): (Boolean) -> Unit {
    override fun invoke(isSub: Boolean) {
        receiver.refreshSubscribeUI(isSub)
    }
}
