/*
 * A RecyclerView adapter for IndividuationHistory entries that creates every row as a
 * SubContentVerticalHotVH and, on bind, only sets that row's width to the px_276 dimension in
 * pixels.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.main.IndividuationHistory
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalHotVH

class IndividuationHistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var items: List<IndividuationHistory>? = null
    override fun getItemCount(): Int {
        // Reports zero rows while the list is null, so RecyclerView never asks for holders.
        return if (items == null) 0 else items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SubContentVerticalHotVH holders are resized; any other holder is left untouched.
        if (holder is SubContentVerticalHotVH) {
            // Changes the width on the layout params already attached to the view rather than
            // setting new params.
            holder.itemView
                    .getLayoutParams().width = TvUtils.getDimensionPixelSize(R.dimen.px_276)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored because every row uses the same holder type.
        return SubContentVerticalHotVH.Companion.create(parent)
    }
}
