/*
 * Hooks around showing a popup; onPrepareShow defaults to doing nothing.
 */
package com.galrator.tv.yst.prompt

interface PopupShownCallback {
    fun onShown()

    fun onPrepareShow() {}
}
