/*
 * Shows a QualityMenuData's QualityItem entries as QualityHolder rows. For menu type 10, each new
 * holder also passes through bindHead once at creation. Binding by position happens only for type
 * 8.
 */
package com.galrator.tv.yst.video.ui.menuadapter.v3

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.video.ui.menuadapter.BaseAdapter
import com.galrator.tv.yst.video.ui.menudata.QualityItem
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData

class QualityAdapterV3(menuData: QualityMenuData) :
    BaseAdapter<QualityItem, QualityMenuData>(menuData) {
    override fun getItemCount(): Int {
        return items()?.size ?: 0
    }

    override fun createHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (menuData.type != 10) {
            QualityHolder.create(parent)
        } else {
            // bindHead runs at creation rather than on each bind, so it is applied once per
            // holder, however often that holder is recycled.
            QualityHolder.create(parent).also { bindHead(it) }
        }
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        items()?.get(position)?.run {
            if (menuData.type == 8 && recyclerHolder is QualityHolder) recyclerHolder.bind(
                this,
                menuData,
                position
            )
        }
    }
}
