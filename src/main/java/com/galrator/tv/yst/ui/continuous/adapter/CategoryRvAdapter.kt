/*
 * Shows rank categories as a vertical list of titles whose look depends on how far each row is
 * from one selected row: the selected row is bold, fully opaque and shows its underline, while
 * other rows fade out. Callers fill the list with setData and move the highlight with
 * updateSelectedPosition, which rebinds only the rows near the new selection.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.rank.RankCategory
import com.galrator.tv.yst.ui.base.FocusRecyclerViewAdapter
import com.vallevan.cts.R

class CategoryRvAdapter : FocusRecyclerViewAdapter<RecyclerView.ViewHolder>() {
  /**
   * Starts at 0, so the first row is drawn as selected until updateSelectedPosition is called;
   * setData does not reset it.
   */
  private var selectedPosition: Int = 0
  private val categories: MutableList<RankCategory> = mutableListOf()

  fun updateSelectedPosition(position: Int) {
    selectedPosition = position
    // Position > 1 refreshes rows position-2 to position+5, e.g. 3 refreshes rows 1..8: the faded
    // rows around the selection plus one row on each side that a one-row move leaves transparent.
    if (position > 1) {
      notifyItemRangeChanged(position - 2, 8)
    } else {
      // Near the top there are fewer rows before, so rows 0..position+5 are refreshed.
      notifyItemRangeChanged(0, position + 6)
    }
  }

  override fun getItemCount(): Int = categories.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (holder is CategoryVH) {
      val item = categories[position]
      val vh = holder as CategoryVH
      vh.titleView.text = item.categoryName
      if (position == selectedPosition) {
        vh.lineView.visibility = View.VISIBLE
        vh.titleView.alpha = 1.0f
        vh.titleView.paint.isFakeBoldText = true
      } else {
        vh.lineView.visibility = View.GONE
        // Only the row just above the selection stays visible, while rows below fade in steps.
        // With selection 5, rows 4 and 6 get 0.4, row 7 gets 0.3, row 8 gets 0.2 and row 9 gets
        // 0.1. Rows 0 to 3 and 10 onward are transparent.
        if (position == selectedPosition - 1 || position == selectedPosition + 1) {
          vh.titleView.alpha = 0.4f
        } else if (position == selectedPosition + 2) {
          vh.titleView.alpha = 0.3f
        } else if (position == selectedPosition + 3) {
          vh.titleView.alpha = 0.2f
        } else if (position == selectedPosition + 4) {
          vh.titleView.alpha = 0.1f
        } else {
          vh.titleView.alpha = 0.0f
        }
        vh.titleView.paint.isFakeBoldText = false
      }
      holder.itemView.setTag(R.id.tag_int, position)
      holder.itemView.setTag(item)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return CategoryVH.create(parent)
  }

  override fun getFirstFocusPosition(): Int {
    return 0
  }

  fun setData(videos: List<RankCategory>) {
    categories.clear()
    categories.addAll(videos)
    notifyDataSetChanged()
  }
}
