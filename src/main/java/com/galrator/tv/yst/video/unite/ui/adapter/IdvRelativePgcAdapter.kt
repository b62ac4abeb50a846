/*
 * Shows related PgcInfo entries from RelatedPgcMenuData in IdvPgcAdapterItemHolder cells.
 */
package com.galrator.tv.yst.video.unite.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.video.ui.menudata.RelatedPgcMenuData

class IdvRelativePgcAdapter(menuData: RelatedPgcMenuData) :
    BaseAdapter<MainIndividuation.PgcInfo, RelatedPgcMenuData>(menuData) {

    init {
        // The controller gets this adapter, but no reference to it is kept here.
        RelativePgcController(this)
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IdvPgcAdapterItemHolder.create(
            parent
        )
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        if (recyclerHolder is IdvPgcAdapterItemHolder) {
            // A null item list passes null, so the cell gets an empty title and no cover url.
            recyclerHolder.bind(items?.get(position))
        }
    }
}
