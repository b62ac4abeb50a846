/*
 * Function object that forwards each mode button click straight to the fragment's handler and adds
 * no logic of its own.
 */
package com.galrator.tv.yst.topbar.view

import com.galrator.tv.yst.api.ModeButtonData

internal class ModeButtonClickHandler(private val fragment: TopBubbleFragment) : (ModeButtonData) -> Unit {
    override fun invoke(button: ModeButtonData) {
        fragment.onModeButtonClicked(button)
    }
}
