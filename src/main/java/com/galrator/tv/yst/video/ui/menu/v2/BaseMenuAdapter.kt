/*
 * Generic RecyclerView adapter whose rows all inflate the one layout named by the subclass and
 * receive their item through BaseMenuHolder.bind; both the row count and the binding read the
 * private items list.
 */
package com.galrator.tv.yst.video.ui.menu.v2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseMenuAdapter<T> : RecyclerView.Adapter<BaseMenuAdapter.BaseMenuHolder<T>>() {

    private var items: List<T> = emptyList()

    /**
     * Layout resource inflated for every row; viewType is ignored, so all rows share this layout.
     */
    abstract fun getLayoutId(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseMenuHolder<T> {
        return BaseMenuHolder(parent, getLayoutId())
    }

    override fun onBindViewHolder(holder: BaseMenuHolder<T>, position: Int) {
        items[position]?.let { holder.bind(it) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class BaseMenuHolder<T>(parent: ViewGroup, layoutId: Int) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false)) {
        fun bind(data: T) {

        }
    }

}
