/*
 * Grid layout manager for the SVip tab with 24 spans per row.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.fragment.app.FragmentActivity

class SVipGridLayoutManager(activity: FragmentActivity):
    AutoGridLayoutManager(activity, 24)
