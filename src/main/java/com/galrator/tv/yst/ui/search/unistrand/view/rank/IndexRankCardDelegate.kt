/*
 * Binds an IndexEntries item into a rank card for a multitype list by inflating the card layout
 * and loading its cover and overlay images. A click routes to a category built from the entry's
 * jump data, then notifies the optional listener and sends a click report. The report's parameter
 * checks are set by ReportClickConfigurator. Any throwable raised while handling the click is
 * swallowed, so a failed route also skips the listener call and the report.
 */
package com.galrator.tv.yst.ui.search.unistrand.view.rank

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.ExperimentGate
import app.core.LayoutRes2
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.rank.IndexEntries
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.search.SearchRouteHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.secondary.databinding.SecondaryTopIndexSearchRankCardBinding

class IndexRankCardDelegate(private val listener: ItemActionListener<IndexEntries>?) :
    ItemViewDelegate<IndexEntries, BaseViewHolder<SecondaryTopIndexSearchRankCardBinding>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<SecondaryTopIndexSearchRankCardBinding> {

        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        val view = LayoutInflater.from(context).inflate(LayoutRes2.secondary_top_index_search_rank_card, parent, false)
        return BaseViewHolder(view, SecondaryTopIndexSearchRankCardBinding::class.java)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<SecondaryTopIndexSearchRankCardBinding>, item: IndexEntries) {
        // With no binding the view is left as it was, with no images and no click handler set for
        // this item.
        val binding = holder.binding ?: return

        //封面图
        binding.ivIndexBg.context.let {
            BiliImageLoader.with(it)
                .url(item.cover)
                .into(binding.ivIndexBg)
        }

        //叠图
        binding.ivIndexOverlap.context.let {
            BiliImageLoader.with(it)
                .url(item.overlayImg)
                .into(binding.ivIndexOverlap)
        }
        //点击事件
        holder.itemView.setOnClickListener {
            try {
                // Without a category there is nothing to route to, so the listener call and the
                // report are skipped as well.
                if(item.entryJump?.category==null){
                    return@setOnClickListener
                }
                // The category is turned into a string, while missing searchParams or
                // customLabelId are passed as empty strings; the fixed id string goes as the last
                // argument.
                SearchRouteHelper.routeToCategory(
                    holder.itemView.context,
                    item.entryJump?.category.toString(),
                    item.entryJump?.searchParams ?: "",
                    item.entryJump?.customLabelId?.toString() ?:"",
                    "ott-platform.ott-search.more-ranking-list.0"
                )
                // bindingAdapterPosition is read when the click happens, so it reflects the item's
                // current place in the adapter rather than its place at bind time.
                listener?.onItemClick(item, holder.bindingAdapterPosition)

                // The event id is built from item.event and the fixed click id, and
                // ReportClickConfigurator is passed as the callback that configures the report's
                // checked parameters.
                NeuronReportHelper.reportClick(ExperimentGate.withEventId(item.event, "ott-platform.ott-search.searchlist.all.click"), ReportClickConfigurator)
            }catch (e:Throwable){
                // 跳转或上报失败时忽略
            }
        }

        // 获取焦点时不自动滚动以显示该项
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            holder.itemView.setRevealOnFocusHint(false)
    }
}
