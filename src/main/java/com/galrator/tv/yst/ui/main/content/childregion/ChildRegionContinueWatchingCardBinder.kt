/*
 * Shows continue-watching entries for the child region as list cards. Each card takes its icon,
 * title and optional subtitle from the entry. A click goes to one of two callbacks, chosen by the
 * entry's type. The holder finds its three views once when it is created, so binding only writes
 * values into them.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes3
import app.core.IdRes6
import app.core.LayoutIds

import com.drakeet.multitype.ItemViewBinder
import com.vallevan.lib.util.setVisible

internal class ChildRegionContinueWatchingCardBinder(
    private val onKidPlaylistClick: (ChildContinueWatchingEntry, Int) -> Unit,
    private val onAllHistoryClick: (ChildContinueWatchingEntry, Int) -> Unit,
) : ItemViewBinder<ChildContinueWatchingEntry, ChildRegionContinueWatchingCardBinder.ViewHolder>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ViewHolder =
        ViewHolder(
            inflater.inflate(
                LayoutIds.item_child_region_continue_watching_card,
                parent,
                false,
            ),
        )

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: ChildContinueWatchingEntry,
    ) {
        holder.icon.setImageResource(item.iconRes)
        val title = holder.title
        title.text = item.raw.title ?: ""
        // The title is moved up by the px_3 dimension. Because translationY is assigned rather
        // than added to, the offset stays the same when a recycled holder is bound again.
        holder.title.translationY = -holder.title.resources.getDimension(DimenRes3.px_3)
        val subtitle = holder.subtitle
        subtitle.text = item.raw.subTitle ?: ""
        // Visibility follows whether the raw subtitle has text, and both null and "" count as
        // empty.
        holder.subtitle.setVisible(!(item.raw.subTitle.isNullOrEmpty()))
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not at bind time, so it matches the
            // adapter after inserts or removals. RecyclerView gives NO_POSITION (-1) if the holder
            // is no longer bound. Entries of any other type ignore the click.
            when (item.type) {
                ChildContinueWatchingEntry.Type.KID_PLAYLIST ->
                    onKidPlaylistClick(item, holder.bindingAdapterPosition)

                ChildContinueWatchingEntry.Type.ALL_HISTORY ->
                    onAllHistoryClick(item, holder.bindingAdapterPosition)

                else -> {}
            }
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(IdRes6.iv_entry_icon)
        val title: TextView = itemView.findViewById(IdRes6.tv_entry_title)
        val subtitle: TextView = itemView.findViewById(IdRes6.tv_entry_subtitle)
    }
}
