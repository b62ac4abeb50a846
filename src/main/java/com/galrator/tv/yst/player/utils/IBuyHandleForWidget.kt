/*
 * Lets a widget hide its buy UI and request default focus; the focus request returns a Boolean.
 */
package com.galrator.tv.yst.player.utils

interface IBuyHandleForWidget {
    fun hideBuy()
    fun requestDefaultFocus(): Boolean
}
