/*
 * Supplies a RecyclerView with one ChildTopChartItemVH per entry of mList.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.viewholder.ChildTopChartItemVH

class ChildTopChartModuleAdapter(
	var mList: List<MainRecommendV3.Data>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	/**
	 * mList is read on each count query, so reassigning it takes effect once the adapter is
	 * notified.
	 */
	override fun getItemCount(): Int = mList.size
	
	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		val holder = viewHolder as? ChildTopChartItemVH ?: return
	}
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Every view type gets the same holder.
		return ChildTopChartItemVH.create(parent)
	}
}
