/*
 * Binds one ranking card row, which is a title above a nested RecyclerView. create inflates the
 * row layout. bindData sets the title from a MainRecommendV3 and makes sure the nested list has a
 * horizontal layout manager.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import app.core.LayoutIds
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.util.setVisible

class ChildTopChartRvVH(itemView: View): RecyclerView.ViewHolder(itemView) {
    var mTitle: TextView = itemView.findViewById(IdRes6.rank_title)
    var mRv: RecyclerView = itemView.findViewById(IdRes6.rank_rv)

    fun bindData(holder: ChildTopChartRvVH, item: MainRecommendV3) {
        // A null or empty title hides the view. Otherwise the text is set and the view is shown
        // again, which undoes a hide from an earlier bind of a recycled holder.
        if (item.title.isNullOrEmpty()) {
            mTitle.setVisible(false)
        } else {
            mTitle.text = item.title
            mTitle.setVisible(true)
        }

        val lm = mRv.layoutManager
        // The layout manager is created only when none is set, so rebinding a recycled holder
        // keeps its existing one.
        if (lm == null) {
            mRv.layoutManager = LinearLayoutManager(mRv.context, LinearLayoutManager.HORIZONTAL, false)
        }
        mRv.adapter
    }

    companion object {
        fun create(parent: ViewGroup): ChildTopChartRvVH {
            return ChildTopChartRvVH(
                LayoutInflater.from(parent.context).inflate(
                    LayoutIds.item_child_ranking_card_rv, parent, false
                )
            )
        }
    }

}
