package com.galrator.tv.yst.ui.main.content.esport.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.exposure.IExposeKeyGetter
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.itembinder.utils.set

/**
 * A horizontal banner module: its cards in one scrolling row. Clicks, focus changes and exposures
 * of the cards go to the module adapter's callback; the cards' exposure is reported by this row's
 * own helper, which the group triggers when the row comes into view.
 */
class BannerHorizontalDelegate(
    private val mItemActionCallback: ItemActionCallback?,
    private val embedmentPointSet: Set<Any>
) : ItemViewDelegate<BannerHorizontalViewData, BannerHorViewHolder>() {

    override fun onBindViewHolder(holder: BannerHorViewHolder, item: BannerHorizontalViewData) {
        val view = holder.binding?.rvHorizontalBanner ?: return
        // The adapter and layout manager are made on the first bind only; later binds replace the
        // items.
        if (view.adapter == null) {
            view.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            view.adapter = ESportBannerModuleAdapter(embedmentPointSet).apply {
                itemActionCallback = mItemActionCallback
            }
        }
        (view.adapter as? ESportBannerModuleAdapter)?.set(item.data?.data?.map {
            BannerSingleViewData(
                it,
                it?.title,
                it?.cover,
                ESports.getItemSize(1),
                ESports.getItemExpectSize(1),
                item.data
            )
        } ?: emptyList())
        setViewExposure(holder, item)
    }

    private fun setViewExposure(holder: BannerHorViewHolder, item: BannerHorizontalViewData) {
        if (holder.exposeHelper == null) {
            holder.exposeHelper = RecyclerViewItemExposeHelper(embedmentPointSet)
        }
        holder.exposeHelper?.setKeyGetter(object : IExposeKeyGetter {
            // Same key form as the group's: "level1-<module position>-<title>:level2-<index>-<card title>".
            override fun getKey(idx: Int): String {
                return "level1-${item.modulePosition}-${item.moduleTitle}:level2-$idx-${((holder.binding?.rvHorizontalBanner?.adapter as? MultiTypeAdapter)?.items?.getOrNull(idx) as? BaseBannerCardViewData)?.title}"
            }
        })
        holder.exposeHelper?.removeScrollListener()
        holder.exposeHelper?.setRecyclerItemExposeListener(holder.binding?.rvHorizontalBanner) { idx ->
            val childView: View? = holder.binding?.rvHorizontalBanner?.findViewHolderForAdapterPosition(idx)?.itemView
            val entry = (holder.binding?.rvHorizontalBanner?.adapter as? MultiTypeAdapter)?.items?.getOrNull(idx)
            if (entry is BaseSingleViewData) {
                mItemActionCallback?.onViewExposure(childView, idx, entry)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BannerHorViewHolder {
        return BannerHorViewHolder(
            LayoutInflater.from(context).inflate(
                LayoutIds.ysttab_esport_banner_horizontal_item_layout,
                parent,
                false
            )
        )
    }
}
