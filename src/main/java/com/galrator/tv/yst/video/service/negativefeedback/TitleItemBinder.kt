/*
 * Shows a title row with an optional subtitle and no click handling. The holder looks up both
 * TextViews once, when it is created. Binding writes both texts and shows the subtitle only when
 * it has content.
 */
package com.galrator.tv.yst.video.service.negativefeedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes3
import app.core.LayoutRes3
import app.core.TitleItem

import com.drakeet.multitype.ItemViewBinder

class TitleItemBinder : ItemViewBinder<TitleItem, TitleItemBinder.TitleHolder>() {

    override fun onBindViewHolder(holder: TitleHolder, item: TitleItem) {
        holder.tvTitle.text = item.title
        holder.tvSubTitle.text = item.subTitle
        // Visibility is set on every bind, so a recycled holder that last hid its subtitle shows
        // it again for an item that has one.
        holder.tvSubTitle.visibility = if (item.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(LayoutRes3.item_feedback_title, parent, false)
        return TitleHolder(itemView)
    }

    open class TitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both lookups are non-null, so the layout must hold these ids or creating the holder
         * fails.
         */
        val tvTitle: TextView = itemView.findViewById(IdRes3.tv_title)
        val tvSubTitle: TextView = itemView.findViewById(IdRes3.tv_sub_title)
    }
}
