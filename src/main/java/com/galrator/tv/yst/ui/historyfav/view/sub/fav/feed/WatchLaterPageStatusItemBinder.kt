/*
 * Shows page-status cards in a multitype RecyclerView list: onCreateViewHolder inflates the layout
 * and keeps its text view, and onBindViewHolder copies the card's text and description into it.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.fav.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import bl.IdRes
import bl.LayoutRes
import bl.PageStatusCard

import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo

class WatchLaterPageStatusItemBinder : ItemViewBinder<ICardInfo, WatchLaterPageStatusItemBinder.StatusHolder>() {

    class StatusHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(IdRes.tv_page_status)
    }

    override fun onBindViewHolder(holder: StatusHolder, item: ICardInfo) {
        // An item that is not a PageStatusCard returns early, so the view keeps its previous text.
        val status = item as? PageStatusCard ?: return
        holder.textView.text = status.text
        holder.textView.contentDescription = status.contentDescription
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): StatusHolder {
        // Passing false leaves attaching to RecyclerView, while parent still supplies the layout
        // params.
        return StatusHolder(inflater.inflate(LayoutRes.item_watch_later_page_status, parent, false))
    }
}
