package com.galrator.tv.yst.activity.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.BenefitsCardDelegate
import app.core.HotCardDelegate
import app.core.LayoutIds2
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.activity.VipActivity
import com.galrator.tv.yst.activity.delegate.vh.VipBenefitsViewHolder
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.event.toEvent
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import java.lang.ref.WeakReference

/**
 * Every VIP page row that is not a ranking or hot chart: one horizontal line of cards, benefit
 * cards for type 52 and video cards otherwise. The row view is tagged with the row type, which the
 * page's focus handling reads.
 */
class VipVideoContentDelegate(
    private val weakReference: WeakReference<VipActivity>,
    private val sourceType: Int
) : ItemViewDelegate<MainRecommendV3, VipBenefitsViewHolder>() {

    private val pool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): VipBenefitsViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds2.vip_recycler_view_item_membership_benefits_rv, parent, false)
        return VipBenefitsViewHolder(view, pool)
    }

    override fun onBindViewHolder(holder: VipBenefitsViewHolder, item: MainRecommendV3) {
        holder.itemView.tag = item.type
        val binding = holder.binding ?: return
        val cards = item.data ?: emptyList()
        if (!item.background.isNullOrEmpty()) {
            BiliImageLoader.with(holder.itemView.context).url(item.background).into(binding.ivBg)
        }
        val rv = binding.rcvContent
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
        val adapter = MultiTypeAdapter()
        if (item.type == 52) {
            adapter.register(MainRecommendV3.Data::class.java, BenefitsCardDelegate(weakReference, sourceType))
        } else {
            adapter.register(MainRecommendV3.Data::class.java, HotCardDelegate(weakReference, sourceType))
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
