package com.vallevan.lib.tab.style

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.TextWithStripTabBinder
import com.vallevan.lib.tab.TabLayout
import com.vallevan.lib.tab.strip.TextWithStripTabItemData

/**
 * Text tabs with a strip mark in a vertical list (the left tab column); the item views come from
 * TextWithStripTabBinder. A layout manager already set on the tab layout is kept.
 */
class TextStripTabLayoutStyle : TabLayoutStyle {
    override fun apply(tabLayout: TabLayout) {
        if (tabLayout.layoutManager == null) {
            tabLayout.layoutManager = LinearLayoutManager(tabLayout.context, RecyclerView.VERTICAL, false)
        }
        tabLayout.registerTab<TextWithStripTabItemData>(TextWithStripTabBinder())
    }
}
