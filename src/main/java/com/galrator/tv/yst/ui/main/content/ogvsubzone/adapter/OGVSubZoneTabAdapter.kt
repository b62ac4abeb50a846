/*
 * Drives a TV list of OGV sub-zone modules. Each MainRecommendV3 item is routed by its type field
 * to one of eight module binders, and guess-you-like cards and a tail item get their own
 * delegates. The constructor callbacks are handed to those binders, and the tail's click calls
 * onGoTop. The history, coming-soon and spotlight binders are kept in fields so the public methods
 * can reach the same instances that init registers.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.ModuleTitleTabViewData
import app.core.TopChartModule

import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.ModBottom
import com.galrator.tv.yst.ui.main.content.viewholder.MultiTailVH
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TVMultiTypeAdapter
import com.galrator.tv.yst.widget.TailLayout
import com.vallevan.lib.base.NestedItemActionListener

import java.lang.ref.WeakReference

class OGVSubZoneTabAdapter(
    firstItemAttachedRef: WeakReference<FirstItemAttachedListener>,
    private val nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
    private val onTopChartTabSwitched: ((ModuleTitleTabViewData, Int, TopChartModule, Int) -> Unit)? = null,
    private val onTopChartCardClick: ((MainRecommendV3.Data, MainRecommendV3) -> Unit)? = null,
    private val onSpotlightCardFocusChanged: ((Int) -> Unit)? = null,
    private val onGoTop: (() -> Unit)? = null
) : TVMultiTypeAdapter(firstItemAttachedRef) {
    /**
     * Marker item whose single instance, when placed in items, is drawn by the tail delegate
     * registered in init.
     */
    object TailItem

    private val comingSoonBinder = OGVComingSoonBinder(nestedListener)
    private val historyBinder = OGVHistoryBinder(nestedListener)
    /**
     * Public, and the same instance registered in init, so setMeta and outside callers act on the
     * binder that actually draws spotlight modules.
     */
    val spotlightBinder: OGVSpotlightBinder

    init {
        spotlightBinder = OGVSpotlightBinder(
            nestedListener = nestedListener,
            onCardFocusChanged = onSpotlightCardFocusChanged
        )
        // Starting with a mutable ArrayList lets updateHistoryModule replace an entry in place
        // through its MutableList cast.
        items = ArrayList()

        // One class, many binders: the linker below picks the binder class from value.type, e.g.
        // type 62 goes to OGVHistoryBinder and type 39 to OGVTopChartBinder.
        register(MainRecommendV3::class)
            .to(
                spotlightBinder,
                historyBinder,
                OGVHotPlayBinder(nestedListener),
                OGVTopChartBinder(
                    onCardClick = onTopChartCardClick,
                    onTabSwitched = onTopChartTabSwitched,
                    onCardExposed = { view, data, position, parent ->
                        nestedListener?.onItemExposed(view, data, position, parent, -1)
                    }
                ),
                comingSoonBinder,
                OGVIndexBinder(nestedListener),
                OGVFilmRcmdBinder(nestedListener),
                OGVGuessYouLikeBinder()
            )
            // Unknown module types fall back to the spotlight binder
            .withKotlinClassLinker { _, value ->
                when (value.type) {
                    TYPE_SPOTLIGHT -> OGVSpotlightBinder::class
                    TYPE_HISTORY -> OGVHistoryBinder::class
                    TYPE_HOT_PLAY -> OGVHotPlayBinder::class
                    TYPE_TOP_CHART -> OGVTopChartBinder::class
                    TYPE_COMING_SOON -> OGVComingSoonBinder::class
                    TYPE_INDEX -> OGVIndexBinder::class
                    TYPE_FILM_RCMD -> OGVFilmRcmdBinder::class
                    TYPE_GUESS_YOU_LIKE -> OGVGuessYouLikeBinder::class
                    else -> OGVSpotlightBinder::class
                }
            }

        register(
            OGVGuessYouLikeCardItem::class.java,
            OGVGuessYouLikeCardBinder(nestedListener)
        )

        // Inline delegate for TailItem, creating its holder through MultiTailVH.create.
        register(TailItem::class.java, object : ItemViewDelegate<TailItem, MultiTailVH>() {
            override fun onBindViewHolder(holder: MultiTailVH, item: TailItem) {
                (holder.itemView as? TailLayout)?.apply {
                    setData(null)
                    // Any tab click ignores the tab passed in and only calls onGoTop, if one was
                    // given.
                    onItemClickListener = object : TailLayout.OnItemClickListener {
                        override fun onItemClick(tab: ModBottom?) {
                            onGoTop?.invoke()
                        }
                    }
                }
            }

            override fun onCreateViewHolder(context: Context, parent: ViewGroup): MultiTailVH {
                return MultiTailVH.create(parent)
            }
        })
    }

    /**
     * Swaps in a new history module. If no item has TYPE_HISTORY, it returns without changing
     * anything; otherwise the first match is replaced, e.g. index 2 becomes module.
     */
    fun updateHistoryModule(recyclerView: RecyclerView, module: MainRecommendV3) {
        val index = items.indexOfFirst { it is MainRecommendV3 && it.type == TYPE_HISTORY }
        if (index < 0) return
        (items as? MutableList<Any>)?.set(index, module)
        // This is null when the row is not laid out or its holder is of another class; then
        // notifyItemChanged rebinds it instead of the direct binder update.
        val vh = recyclerView.findViewHolderForAdapterPosition(index) as? OGVSubZoneModuleViewHolder
        if (vh != null) {
            historyBinder.updateData(vh, module)
        } else {
            notifyItemChanged(index)
        }
    }

    /**
     * The position goes unchanged to the coming-soon binder and is not checked against this
     * adapter's items.
     */
    fun notifyComingSoonItemChanged(position: Int) {
        comingSoonBinder.notifyItemChangedAt(position)
    }

    /**
     * Only stores the meta on the spotlight binder; this adapter makes no notify call here.
     */
    fun setMeta(meta: CategoryMeta?) {
        spotlightBinder.meta = meta
    }

    companion object {
        const val TYPE_SPOTLIGHT = 61
        const val TYPE_HISTORY = 62
        const val TYPE_HOT_PLAY = 63
        const val TYPE_TOP_CHART = 39
        const val TYPE_COMING_SOON = 64
        const val TYPE_INDEX = 65
        const val TYPE_FILM_RCMD = 66
        const val TYPE_GUESS_YOU_LIKE = 67

        /**
         * Holds the same eight types that the linker maps explicitly.
         */
        val SUPPORTED_TYPES = setOf(
            TYPE_SPOTLIGHT, TYPE_HISTORY, TYPE_HOT_PLAY, TYPE_COMING_SOON,
            TYPE_TOP_CHART, TYPE_INDEX, TYPE_FILM_RCMD, TYPE_GUESS_YOU_LIKE
        )
    }
}
