/*
 * Carries the focus position to move to and an optional tab list.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import androidx.recyclerview.widget.RecyclerView

data class RankDetailRequestData(
    var nextFocusPosition: Int,
    var tabParent: RecyclerView?
)
