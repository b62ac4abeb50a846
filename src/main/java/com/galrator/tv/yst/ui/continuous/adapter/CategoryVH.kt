/*
 * Holds the title and underline views of one category row, looked up once so CategoryRvAdapter
 * only sets their text, alpha, bold and visibility when binding.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.widget.TvTextView
import com.vallevan.cts.R

class CategoryVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val titleView: TvTextView = itemView.findViewById(R.id.cts_tv_title)
  val lineView: View = itemView.findViewById(R.id.cts_v_line)

  companion object {
    fun create(parent: ViewGroup): CategoryVH {
      // Inflated with attachToRoot false so RecyclerView can add the view itself.
      val itemView = LayoutInflater.from(parent.context).inflate(R.layout.bangumi_rank_category_item, parent, false)
      return CategoryVH(itemView)
    }
  }
}
