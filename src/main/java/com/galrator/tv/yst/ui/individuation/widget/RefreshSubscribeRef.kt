/*
 * Forwards each follow flag it receives, unchanged, to the bar it holds.
 */
package com.galrator.tv.yst.ui.individuation.widget

/**
 * Reference to [IdvBottomBar.refreshSubscribeUI].
 */
internal class RefreshSubscribeRef(private val bar: IdvBottomBar) : (Boolean) -> Unit {
    override fun invoke(sub: Boolean) {
        bar.refreshSubscribeUI(sub)
    }
}
