/*
 * Lists MainIndividuation.Item rows in IdvItemHolder cells and marks as selected the row whose
 * position matches the tracker's current index.
 */
package com.galrator.tv.yst.video.unite.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.support.IndexTracker
import com.galrator.tv.yst.video.ui.menudata.IdvMenuData

class IdvPlayListAdapter(menuData: IdvMenuData, private val selectionState: IndexTracker?) :
    BaseAdapter<MainIndividuation.Item, IdvMenuData>(menuData) {

    init {
        // The controller gets this adapter and may attach to it, but no reference to it is kept
        // here.
        PlayListController(this, menuData, selectionState)
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return IdvItemHolder.create(parent)
    }

    override fun onBindViewHolder(recyclerHolder: RecyclerView.ViewHolder, position: Int) {
        if (recyclerHolder is IdvItemHolder) {
            recyclerHolder.bindItem(
                items?.get(position),
                selectionState != null && selectionState.currentIndex() == position
            )
        }
    }
}
