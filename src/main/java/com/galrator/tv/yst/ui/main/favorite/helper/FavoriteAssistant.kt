/*
 * Resolves the favorite-page spacing dimensions once, when this file's class is first loaded. It
 * also exposes one shared RecyclerView decoration that applies two of those sizes as item offsets.
 */
@file:JvmName("FavoriteAssistant")

package com.galrator.tv.yst.ui.main.favorite.helper

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import bl.DimenIds

import com.galrator.tv.yst.support.TvUtils


private val titleSpacing = TvUtils.getDimensionPixelSize(DimenIds.favorite_title_spacing)

val rightSpacing = TvUtils.getDimensionPixelSize(DimenIds.favorite_right_spacing)
val topSpacing = TvUtils.getDimensionPixelSize(DimenIds.favorite_top_spacing)
val rowSpacing = TvUtils.getDimensionPixelSize(DimenIds.favorite_row_spacing)
val columnSpacing = TvUtils.getDimensionPixelSize(DimenIds.favorite_column_spacing)

val edgeSpacing = TvUtils.getDimensionPixelSize(DimenIds.favorite_edge_spacing)


/**
 * Every item gets a right offset; items after the fourth also get a top offset.
 */
val itemDecoration = object : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        // Layout position is used, so positions 0 through 3 get no top offset and position 4
        // onward gets topSpacing. Left and bottom offsets always stay 0.
        val position = parent.getChildLayoutPosition(view)
        outRect.set(
            0,
            if (position > 3) topSpacing else 0,
            rightSpacing, 0
        )

    }
}
