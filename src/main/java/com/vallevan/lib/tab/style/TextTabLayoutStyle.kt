package com.vallevan.lib.tab.style

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.TextTabAdapter
import com.vallevan.lib.tab.TabLayout
import com.vallevan.lib.tab.texttab.TextTabItemData

/**
 * Plain text tabs in a vertical list (the left tab column); the item views come from TextTabAdapter.
 * A layout manager already set on the tab layout is kept.
 */
class TextTabLayoutStyle : TabLayoutStyle {
    override fun apply(tabLayout: TabLayout) {
        if (tabLayout.layoutManager == null) {
            tabLayout.layoutManager = LinearLayoutManager(tabLayout.context, RecyclerView.VERTICAL, false)
        }
        tabLayout.registerTab<TextTabItemData>(TextTabAdapter())
    }
}
