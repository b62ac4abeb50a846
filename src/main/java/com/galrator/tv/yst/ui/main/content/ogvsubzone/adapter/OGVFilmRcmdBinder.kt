/*
 * Binds a recommendation section row that shows an icon, an optional title and a nested horizontal
 * list of cards. On the first bind that has cards, the holder gets a MultiTypeAdapter that renders
 * each card with OGVHotPlayCardBinder. Later binds only swap that adapter's items. Clicks and
 * exposures on nested cards are mapped back to the MainRecommendV3.Data at that adapter position.
 * They are then forwarded to nestedListener together with the row item and the row's own adapter
 * position. Each holder keeps one expose helper, whose scroll listener is detached before every
 * rebind and when the row is recycled.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabItemOgvSubzoneFilmRcmdBinderBinding
import java.lang.ref.WeakReference

/**
 * 影视推荐区域 ItemViewBinder。
 * 包含标题、图标和热播卡片列表。
 */
class OGVFilmRcmdBinder(
    private val nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
) : ItemViewDelegate<MainRecommendV3, OGVFilmRcmdBinder.FilmRcmdViewHolder>() {

    /**
     * Declared inner so the card click handler can reach the binder's nestedListener.
     */
    inner class FilmRcmdViewHolder(
        itemView: View
    ) : BaseViewHolder<TabItemOgvSubzoneFilmRcmdBinderBinding>(
        itemView,
        TabItemOgvSubzoneFilmRcmdBinderBinding::class.java
    ) {
        /**
         * Created lazily on the first bind with cards and reused for every later bind of this
         * holder.
         */
        var exposeHelper: RecyclerViewItemExposeHelper? = null
        /**
         * The row item from the latest bind, so a click always reports the row currently shown;
         * while it is null, clicks are ignored.
         */
        var boundItem: MainRecommendV3? = null

        /**
         * The holder keeps this listener alive as a field, because OGVHotPlayCardBinder receives
         * only a WeakReference to it.
         */
        val cardListener: AdapterListener = object : AdapterListener {
            override fun onItemClick(position: Int, focused: View?) {
                val b = binding as? TabItemOgvSubzoneFilmRcmdBinderBinding ?: return
                val adapter = b.rvCards.adapter as? MultiTypeAdapter ?: return
                // A position outside the list, or an item that is not MainRecommendV3.Data, drops
                // the click silently.
                val data = adapter.items.getOrNull(position) as? MainRecommendV3.Data ?: return
                val item = boundItem ?: return
                nestedListener?.onItemClick(data, position, item, bindingAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): FilmRcmdViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.tab_item_ogv_subzone_film_rcmd_binder, parent, false)
        return FilmRcmdViewHolder(view)
    }

    override fun onBindViewHolder(holder: FilmRcmdViewHolder, item: MainRecommendV3) {
        val binding = holder.binding as? TabItemOgvSubzoneFilmRcmdBinderBinding ?: return
        val context = holder.itemView.context
        // Null data becomes an empty list and null entries are skipped, e.g. [a, null, b] becomes
        // [a, b]; card positions index into this filtered list.
        val cards = item.data?.filterNotNull() ?: emptyList()
        // Set before the cards are wired so the click handler resolves clicks against this row.
        holder.boundItem = item

        // 1. 图标更新 - 从 MainRecommendV3.background
        updateIcon(context, binding, item.background)

        // 2. 标题
        val title = item.title
        if (!title.isNullOrEmpty()) {
            binding.tvTitle.setVisible(true)
            binding.tvTitle.text = title
        } else {
            binding.tvTitle.setVisible(false)
        }

        // 3. 卡片区
        if (cards.isNotEmpty()) {
            binding.rvCards.setVisible(true)
            // Runs on every bind with cards, not only when the adapter is first created.
            BaseOGVSubZoneBinder.setupRvCards(binding.rvCards, context)
            // Only the first bind creates and registers the adapter, so the card binder and its
            // listener stay the same across rebinds.
            if (binding.rvCards.adapter == null) {
                val a = MultiTypeAdapter()
                a.items = mutableListOf<Any>()
                a.register(
                    ICardInfo::class.java,
                    OGVHotPlayCardBinder(WeakReference(holder.cardListener))
                )
                binding.rvCards.adapter = a
            }
            (binding.rvCards.adapter as? MultiTypeAdapter)?.let { adapter ->
                adapter.items = cards.toMutableList()
                // A full refresh, because the whole item list was replaced.
                adapter.notifyDataSetChanged()
            }

            // 卡片曝光上报
            if (holder.exposeHelper == null) {
                holder.exposeHelper = RecyclerViewItemExposeHelper()
            }
            // The previous listener captured the previous row item, so it is detached before a
            // listener for the current item is attached.
            holder.exposeHelper?.removeScrollListener()
            holder.exposeHelper?.setRecyclerItemExposeListener(binding.rvCards) { position ->
                val a = binding.rvCards.adapter as? MultiTypeAdapter ?: return@setRecyclerItemExposeListener
                val data = a.items.getOrNull(position) as? MainRecommendV3.Data ?: return@setRecyclerItemExposeListener
                // Null when the card is not laid out yet, in which case a null view is passed on.
                val vh = binding.rvCards.findViewHolderForAdapterPosition(position)
                nestedListener?.onItemExposed(
                    vh?.itemView, data, position,
                    item, holder.bindingAdapterPosition
                )
            }
        } else {
            // Only hides the list; the adapter created earlier is kept for reuse.
            binding.rvCards.setVisible(false)
        }
    }

    /**
     * Stops card exposure callbacks for a recycled row; the next bind with cards attaches a new
     * listener.
     */
    override fun onViewRecycled(holder: FilmRcmdViewHolder) {
        holder.exposeHelper?.removeScrollListener()
    }

    /**
     * Reloads the icon on every bind, using the row's background field as the URL.
     */
    private fun updateIcon(
        context: Context,
        binding: TabItemOgvSubzoneFilmRcmdBinderBinding,
        iconUrl: String?
    ) {
        BiliImageLoader.with(context)
            .url(iconUrl)
            .into(binding.ivFilmRcmdIcon)
    }
}
