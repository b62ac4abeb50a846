/*
 * Last chain step: returns the given item view as both the next focus and the view to center.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.util

import android.view.View

class FinallyFocusViewFinder(private val itemFocusView: View?) :AbstractFocusFinder() {

    override fun find(): FocusAssistant {
        return FocusAssistant(false,itemFocusView,itemFocusView)
    }

}
