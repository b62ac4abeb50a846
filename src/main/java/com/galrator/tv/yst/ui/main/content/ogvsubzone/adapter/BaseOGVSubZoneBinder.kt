package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.utils.removeAllDecoration
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabItemOgvSubzoneBinderBinding
import java.lang.ref.WeakReference

/**
 * A sub-zone module row (tab_item_ogv_subzone_binder: title plus a horizontal card list). The
 * cards are bound by the card binder the subclass supplies; clicks and exposures of a card go to
 * the nested listener with the module and its row position.
 */
abstract class BaseOGVSubZoneBinder(
    private val nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
) : ItemViewDelegate<MainRecommendV3, OGVSubZoneModuleViewHolder>() {

    /**
     * The card binder gets the listener only weakly, so the row holder keeps it alive.
     */
    abstract fun createCardBinder(listener: WeakReference<AdapterListener>?): BaseOGVSubZoneCardBinder

    /**
     * Kept as the card list's tag, so it lives as long as the row; it reads the module bound last.
     */
    private inner class ModuleCardListener(
        private val rv: RecyclerView,
        private val holder: OGVSubZoneModuleViewHolder,
    ) : AdapterListener {
        var module: MainRecommendV3? = null

        override fun onItemClick(position: Int, view: View?) {
            val adapter = rv.adapter as? MultiTypeAdapter ?: return
            val data = adapter.items.getOrNull(position) as? MainRecommendV3.Data ?: return
            nestedListener?.onItemClick(data, position, module, holder.bindingAdapterPosition)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): OGVSubZoneModuleViewHolder {
        val view = LayoutInflater.from(context).inflate(LayoutIds.tab_item_ogv_subzone_binder, parent, false)
        return OGVSubZoneModuleViewHolder(view)
    }

    override fun onBindViewHolder(holder: OGVSubZoneModuleViewHolder, item: MainRecommendV3) {
        val binding = holder.binding as? TabItemOgvSubzoneBinderBinding ?: return
        val cards = item.data?.filterNotNull() ?: emptyList()
        val title = item.title
        binding.tvTitle.setVisible(!title.isNullOrEmpty())
        binding.tvTitle.text = title

        if (cards.isEmpty()) {
            binding.rvCards.setVisible(false)
            return
        }
        binding.rvCards.setVisible(true)
        setupRvCards(binding.rvCards, holder.itemView.context)
        val rv = binding.rvCards
        if (rv.adapter == null) {
            val listener = ModuleCardListener(rv, holder)
            rv.tag = listener
            rv.adapter = MultiTypeAdapter().apply {
                items = ArrayList<Any>()
                register(ICardInfo::class.java, createCardBinder(WeakReference(listener)))
            }
        }
        (rv.tag as? ModuleCardListener)?.module = item
        (rv.adapter as? MultiTypeAdapter)?.let {
            it.items = cards.toMutableList()
            it.notifyDataSetChanged()
        }

        if (holder.exposeHelper == null) {
            holder.exposeHelper = RecyclerViewItemExposeHelper()
        }
        holder.exposeHelper?.removeScrollListener()
        holder.exposeHelper?.setRecyclerItemExposeListener(rv) { position ->
            val data = cards.getOrNull(position) ?: return@setRecyclerItemExposeListener
            val child = rv.findViewHolderForAdapterPosition(position)?.itemView
            nestedListener?.onItemExposed(child, data, position, item, holder.bindingAdapterPosition)
        }
    }

    override fun onViewAttachedToWindow(holder: OGVSubZoneModuleViewHolder) {
        (holder.binding as? TabItemOgvSubzoneBinderBinding)?.rvCards?.post {
            holder.exposeHelper?.handleCurrentVisibleItems()
        }
    }

    override fun onViewRecycled(holder: OGVSubZoneModuleViewHolder) {
        holder.exposeHelper?.removeScrollListener()
    }

    companion object {
        /**
         * Lays the card list out horizontally with the given gap between cards; a negative gap
         * means the default px_17.
         */
        fun setupRvCards(rv: RecyclerView, context: Context, spacing: Int = -1) {
            if (rv.layoutManager !is LinearLayoutManager) {
                rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
            val gap = if (spacing >= 0) spacing else TvUtils.getDimensionPixelSize(DimenRes.px_17)
            rv.removeAllDecoration()
            rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = gap
                    }
                }
            })
        }
    }
}
