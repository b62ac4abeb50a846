/*
 * Contract for applying a style to a TabLayout; the companion keeps one shared instance of each
 * built-in style.
 */
package com.vallevan.lib.tab.style

import com.vallevan.lib.tab.TabLayout

interface TabLayoutStyle {
    fun apply(tabLayout: TabLayout)

    companion object {

        // Created once with the companion, so every layout reading textTab gets this same object.
        private val textTabStyle = TextTabLayoutStyle()

        private val textStripTabStyle = TextStripTabLayoutStyle()


        val textTab: TextTabLayoutStyle
            get() = textTabStyle

        val textStripTab: TextStripTabLayoutStyle
            get() = textStripTabStyle


    }
}
