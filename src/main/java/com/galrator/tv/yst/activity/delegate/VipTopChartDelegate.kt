package com.galrator.tv.yst.activity.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.HotCardDelegate
import app.core.LayoutIds2
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.activity.VipActivity
import com.galrator.tv.yst.activity.delegate.vh.VipTopChartViewHolder
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.vallevan.lib.util.setVisible
import java.lang.ref.WeakReference

/**
 * Rows of type 39 (ranking: one horizontal line of ranking cards) and 51 (hot: a grid of three
 * cards a line) of the VIP page. The row view is tagged with the row type, which the page's focus
 * handling reads.
 */
class VipTopChartDelegate(
    private val weakReference: WeakReference<VipActivity>,
    private val sourceType: Int
) : ItemViewDelegate<MainRecommendV3, VipTopChartViewHolder>() {

    private val pool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): VipTopChartViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds2.vip_recycler_view_item_content_rv, parent, false)
        return VipTopChartViewHolder(view, pool)
    }

    override fun onBindViewHolder(holder: VipTopChartViewHolder, item: MainRecommendV3) {
        holder.itemView.tag = item.type
        val binding = holder.binding ?: return
        val cards = item.data ?: emptyList()
        binding.tvTitle.text = item.title ?: ""
        binding.tvTitle.setVisible(!item.title.isNullOrEmpty())
        if (!item.background.isNullOrEmpty()) {
            BiliImageLoader.with(holder.itemView.context).url(item.background).into(binding.ivBg)
        }
        val rv = binding.subContent
        val adapter = MultiTypeAdapter()
        if (item.type == 51) {
            rv.layoutManager = GridLayoutManager(rv.context, 3)
            adapter.register(MainRecommendV3.Data::class.java, HotCardDelegate(weakReference, sourceType))
        } else {
            rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
            adapter.register(MainRecommendV3.Data::class.java, RankingCardDelegate(weakReference, sourceType))
        }
        adapter.items = cards
        rv.adapter = adapter
        // Each card is reported once when it really shows; the page re-checks on scroll.
        holder.exposeHelper = RecyclerViewItemExposeHelper().also {
            it.setRecyclerItemExposeListener(rv) { position ->
                cards.getOrNull(position)?.event?.let { event ->
                    NeuronReportHelper.reportExposure(event.toEvent("ott-platform.ott-region.card.all.show"))
                }
            }
        }
    }
}
