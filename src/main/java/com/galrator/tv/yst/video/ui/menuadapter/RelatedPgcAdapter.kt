/*
 * Shows the related PgcInfo entries of a RelatedPgcMenuData, one PlayerListItemHolder per entry,
 * with no dependence on the menu type.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.video.ui.menudata.RelatedPgcMenuData

class RelatedPgcAdapter(menuData: RelatedPgcMenuData) : BaseAdapter<MainIndividuation.PgcInfo, RelatedPgcMenuData>(menuData) {

    override fun getItemCount(): Int {
        // A null data list counts as zero rows.
        return getDataList()?.size ?: 0
    }

    override fun onCreateViewHolderByChild(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PlayerListItemHolder.create(parent)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlayerListItemHolder) {
            // A null result is passed on to bindPgcInfo instead of ending the bind early as the
            // other adapters do.
            val item = getDataList()?.get(position)
            holder.bindPgcInfo(item)
        }
    }
}
