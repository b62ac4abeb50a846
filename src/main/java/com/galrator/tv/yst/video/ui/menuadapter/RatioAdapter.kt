/*
 * Lists string options from a RatioMenuData, each shown in a RatioItemHolder. A holder is created
 * for every type, but rows are bound only when the menu data type is 17.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.video.ui.menudata.RatioMenuData

class RatioAdapter(
    menuData: RatioMenuData
) : BaseAdapter<String, RatioMenuData>(menuData) {

    override fun getItemCount(): Int {
        return getDataList()?.size ?: 0
    }

    override fun onCreateViewHolderByChild(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Both branches create the same holder, so the type does not change the view.
        return when (getMenuData()?.getType()) {
            17 -> RatioItemHolder.create(parent)
            else -> RatioItemHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Returns without binding when the data list is null.
        val item = getDataList()?.get(position) ?: return
        when (getMenuData()?.getType()) {
            17 -> {
                if (holder is RatioItemHolder) {
                    // The holder receives only the string and no position or menu data.
                    holder.bind(item)
                }
            }
        }
    }
}
