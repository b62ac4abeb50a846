package com.galrator.tv.yst.ui.settingsecondary.lab

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Vertical list of the lab rows that never scrolls itself: the page's NestedScrollView scrolls,
 * so every row stays laid out.
 */
class PlayerLabLayoutManager(context: Context?) : LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean = false
}
