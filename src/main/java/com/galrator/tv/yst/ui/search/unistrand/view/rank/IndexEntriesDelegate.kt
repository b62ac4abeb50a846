/*
 * Binds IndexEntries items to rank cards: onCreateViewHolder inflates the card, and
 * onBindViewHolder sets the title, a fixed icon and a click listener. A click routes to the item's
 * category, calls the optional ItemActionListener, then sends a click report. A throwable at any
 * step skips the steps after it.
 */
package com.galrator.tv.yst.ui.search.unistrand.view.rank

import android.content.Context
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.DrawableIds
import app.core.LayoutIds
import app.core.ExperimentGate
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.BiliImageLoaderHelper
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.rank.IndexEntries
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.search.SearchRouteHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.secondary.databinding.SecondaryIndexSearchRankCardBinding

class IndexEntriesDelegate(private val itemActionListener: ItemActionListener<IndexEntries>?) : ItemViewDelegate<IndexEntries, BaseViewHolder<SecondaryIndexSearchRankCardBinding>>() {

    override fun onBindViewHolder(holder: BaseViewHolder<SecondaryIndexSearchRankCardBinding>, item: IndexEntries) {
        // Without a binding, the click listener and focus hint below are not set either.
        val binding = holder.binding ?: return
        binding.tvIndexTitle.text = item.title
        try {
            // Every item gets the same local drawable; a throwable here is dropped so binding
            // continues.
            val uri = Uri.parse(BiliImageLoaderHelper.resourceToUri(resId = DrawableIds.icon_search_index_left))
            BiliImageLoader.with(binding.ivIndexIcon.context)
                .uri(uri)
                .into(binding.ivIndexIcon)
        } catch (e: Throwable) {

        }
        // This replaces any earlier listener, so a recycled holder acts on the item it currently
        // shows.
        holder.itemView.setOnClickListener { v: View ->
            try {
                // A null entryJump or category ends the click with no route, callback or report.
                val entryJump = item.entryJump ?: return@setOnClickListener
                val category = entryJump.category ?: return@setOnClickListener
                // A null searchParams or customLabelId becomes an empty string. The last argument
                // is the total-ranking id only when currentCategory is "总榜"; otherwise it is the
                // region id.
                SearchRouteHelper.routeToCategory(holder.itemView.context, category.toString(), item.entryJump?.searchParams ?: "", item.entryJump?.customLabelId?.toString() ?: "", if (SearchRouteHelper.currentCategory == "总榜") "ott-platform.ott-search.total-ranking-list.0" else "ott-platform.ott-search.region-ranking-list.0")
                // The position is read at click time, so it is RecyclerView.NO_POSITION (-1) if
                // the holder is unbound by then.
                itemActionListener?.onItemClick(item, holder.bindingAdapterPosition)
                NeuronReportHelper.reportClick(ExperimentGate.withEventId(item.event, "ott-platform.ott-search.searchlist.all.click")) { with(it) {
                    setParam("card_type", true)
                    setParam("searchid", true)
                    setParam("location_detail", true)
                    setParam("text", true)
                    setParam("modular_id", true)
                } }
            } catch (e: Throwable) {

            }
        }
        // setRevealOnFocusHint exists only from API 26. It keeps a focused card from forcing its
        // parent to scroll it into view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            holder.itemView.setRevealOnFocusHint(false)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<SecondaryIndexSearchRankCardBinding> {
        // attachToRoot is false because RecyclerView attaches the view itself; parent only
        // supplies layout params.
        val itemView = LayoutInflater.from(context).inflate(LayoutIds.secondary_index_search_rank_card, parent, false)
        return BaseViewHolder(itemView, SecondaryIndexSearchRankCardBinding::class.java)
    }
}
