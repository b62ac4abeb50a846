/*
 * Drives the child region's vertical list, where each row is a MainRecommendV3 module plus a few
 * extra row item types. The init block maps every module to a delegate by its type field, with a
 * few delegates kept as fields so the setters can push category meta, scene id and page name into
 * them. Two delegates defined inline build horizontal card lists with their own inner adapters and
 * report item exposure through nestedListener. updateHistoryModule swaps the history module in
 * place and tries a partial refresh before falling back to a full row rebind.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.Dimens
import app.core.Layouts
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.MainRecommendV3.Data
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVGuessYouLikeCardItem
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVSpotlightBinder
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVSubZoneModuleViewHolder
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVSubZoneTabAdapter
import com.galrator.tv.yst.ui.main.content.viewholder.ChildCircleIpItemVH
import com.galrator.tv.yst.ui.main.content.viewholder.ChildTopChartItemVH
import com.galrator.tv.yst.ui.main.content.viewholder.ChildTopChartRvVH
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.TVMultiTypeAdapter
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabItemOgvSubzoneBinderBinding
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * firstItemAttachedRef goes to the base adapter, fragmentRef only to the two topic binders,
 * focusInCard only to the spotlight binder and onTailActivated only to the tail item binder;
 * nestedListener is shared by most delegates and both inner adapters.
 */
public class ChildRegionOGVTabAdapter(
    firstItemAttachedRef: WeakReference<FirstItemAttachedListener>,
    fragmentRef: WeakReference<Fragment>,
    private val nestedListener: NestedItemActionListener<Data?, MainRecommendV3?>? = null,
    focusInCard: ((Int) -> Unit)? = null,
    onTailActivated: (() -> Unit)? = null,
) : TVMultiTypeAdapter(firstItemAttachedRef) {

    /**
     * Set by setMeta and read by both inner card adapters each time they bind a card, so cards
     * bound after a setMeta call see the new value.
     */
    private var meta: CategoryMeta? = null
    val spotlightBinder = OGVSpotlightBinder(nestedListener, focusInCard)
    private val guessYouLikeBinder = ChildRegionGuessYouLikeBinder()
    private val continueWatchingBinder = ChildContinueWatchingBinder(nestedListener)
    private val hotPlayBinder = ChildRegionHotPlayBinder(nestedListener)
    private val horizontalCardBinder = ChildRegionHorizontalCardBinder(nestedListener)
    private val horizontalListBinder = ChildRegionHorizontalListBinder(nestedListener)
    private val topicV2Binder = ChildRegionTopicV2Binder(fragmentRef, nestedListener)
    private val topicLoopBinder = ChildRegionTopicLoopBinder(fragmentRef, nestedListener)
    /**
     * One key set shared by every top chart exposure helper; keys hold the module title and row
     * position, so different rows give different keys even though they share the set.
     */
    private val topChartExposureKeys = mutableSetOf<Any>()
    /**
     * Weak keys let an entry go once its holder is no longer referenced, on top of the explicit
     * removal in onViewRecycled.
     */
    private val topChartExposeHelpers =
        WeakHashMap<ChildTopChartRvVH, RecyclerViewItemExposeHelper>()
    /**
     * Shared by every child circle row's helper, in the same way the top chart rows share
     * topChartExposureKeys.
     */
    private val childCircleExposureKeys = mutableSetOf<Any>()
    private val childTopChartBinder =
        object : ItemViewDelegate<MainRecommendV3, ChildTopChartRvVH>() {
            override fun onCreateViewHolder(context: Context, parent: ViewGroup): ChildTopChartRvVH {
                return ChildTopChartRvVH.create(parent)
            }

            override fun onBindViewHolder(holder: ChildTopChartRvVH, item: MainRecommendV3) {
                // Null entries are dropped and a null list becomes empty, so the visibility checks
                // and the inner adapter only ever see non-null Data.
                val moduleData = item.data?.filterNotNull().orEmpty()
                alignChildTopChartTitleLayout(holder)
                // The 8-digit form puts the alpha pair first, so the title text is drawn partly
                // transparent.
                holder.mTitle.setTextColor(Color.parseColor("#B3EEEEEE"))
                holder.mTitle.typeface =
                    Typeface.create(holder.mTitle.typeface, Typeface.NORMAL)
                holder.mTitle.setVisible(!item.title.isNullOrEmpty())
                holder.mTitle.text = item.title ?: ""
                holder.mRv.setVisible(moduleData.isNotEmpty())
                // One helper per row holder; it leaves the map when the holder is recycled.
                // Every helper shares topChartExposureKeys, so keys are tracked across all top
                // chart rows.
                val exposeHelper = topChartExposeHelpers.getOrPut(holder) {
                    RecyclerViewItemExposeHelper(topChartExposureKeys)
                }
                // Drops the listener left from this holder's previous binding before the empty
                // check below can return, so an empty module reports no exposure.
                exposeHelper.removeScrollListener()
                if (moduleData.isEmpty()) return

                // Only sets up the layout manager and decoration on the first bind; a rebound
                // holder keeps the spacing it got then.
                setupHorizontalRv(
                    holder.mRv,
                    holder.itemView.context,
                    TvUtils.getDimensionPixelSize(Dimens.px_18).toFloat()
                )
                // The inner adapter is made once per holder and reused; module and items are then
                // replaced and the whole list refreshed, since any old contents may differ.
                val adapter = holder.mRv.adapter as? ChildTopChartCardAdapter
                    ?: ChildTopChartCardAdapter(item).also { holder.mRv.adapter = it }
                adapter.module = item
                adapter.items = moduleData
                adapter.notifyDataSetChanged()

                // The callback skips positions beyond the current items and passes the row's
                // bindingAdapterPosition, so it reports the row's position at the moment of
                // exposure, not at bind time.
                exposeHelper.setRecyclerItemExposeListener(holder.mRv) { pos ->
                    val data = adapter.items.getOrNull(pos) ?: return@setRecyclerItemExposeListener
                    val vh = holder.mRv.findViewHolderForAdapterPosition(pos)
                    nestedListener?.onItemExposed(vh?.itemView, data, pos, item, holder.bindingAdapterPosition)
                }
                // For a module titled "Top" bound at row 3, card 2 gets the key "Top3-2"; a
                // position with no item gives an empty key.
                exposeHelper.setKeyGetter { pos: Int ->
                    adapter.items.getOrNull(pos)?.let { "${item.title.orEmpty()}${holder.bindingAdapterPosition}-$pos" } ?: ""
                }
                // Posting defers the check until after this bind returns, so the cards visible
                // without any scrolling are still reported once the inner list has its new items.
                holder.mRv.post { exposeHelper.handleCurrentVisibleItems() }
            }

            override fun onViewRecycled(holder: ChildTopChartRvVH) {
                // The listener is removed and the helper leaves the map. A new one is made when
                // this holder is bound again.
                topChartExposeHelpers.remove(holder)?.removeScrollListener()
                super.onViewRecycled(holder)
            }
        }
    private val guessYouLikeCardBinder = ChildRegionGuessYouLikeCardBinder(nestedListener)
    /**
     * Child circle rows use the shared module layout and keep their exposure helper on the holder
     * itself, so it lives as long as the holder.
     */
    private val childCircleIpBinder =
        object : ItemViewDelegate<MainRecommendV3, OGVSubZoneModuleViewHolder>() {
            override fun onCreateViewHolder(
                context: Context,
                parent: ViewGroup,
            ): OGVSubZoneModuleViewHolder {
                val view = LayoutInflater.from(context).inflate(
                    Layouts.tab_item_ogv_subzone_binder,
                    parent,
                    false,
                )
                return OGVSubZoneModuleViewHolder(view)
            }

            override fun onBindViewHolder(holder: OGVSubZoneModuleViewHolder, item: MainRecommendV3) {
                // A holder whose binding is not this layout's binding is left untouched.
                val binding = holder.binding as? TabItemOgvSubzoneBinderBinding ?: return
                val moduleData = item.data?.filterNotNull().orEmpty()
                binding.tvTitle.setVisible(!item.title.isNullOrEmpty())
                binding.tvTitle.text = item.title ?: ""
                binding.tvTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    bottomMargin = TvUtils.getDimensionPixelSize(Dimens.px_7)
                }
                binding.tvTitle.typeface = Typeface.create(binding.tvTitle.typeface, Typeface.NORMAL)
                binding.rvCards.setVisible(moduleData.isNotEmpty())
                // The helper is made on the first bind only and kept across rebinds and recycles;
                // only its scroll listener is reset each time.
                if (holder.exposeHelper == null) holder.exposeHelper = RecyclerViewItemExposeHelper(childCircleExposureKeys)
                holder.exposeHelper?.removeScrollListener()
                if (moduleData.isEmpty()) return

                binding.rvCards.setPaddingRelative(
                    TvUtils.getDimensionPixelSize(Dimens.px_81),
                    binding.rvCards.paddingTop,
                    TvUtils.getDimensionPixelSize(Dimens.px_77),
                    binding.rvCards.paddingBottom,
                )
                // Dividing by 5f makes the sum a Float; if the two sizes were 54 and 4 pixels the
                // spacing would be 54.8.
                val itemSpacing =
                    TvUtils.getDimensionPixelSize(Dimens.px_54) +
                        TvUtils.getDimensionPixelSize(Dimens.px_4) / 5f
                setupHorizontalRv(binding.rvCards, holder.itemView.context, itemSpacing)
                val adapter = binding.rvCards.adapter as? ChildCircleIpCardAdapter
                    ?: ChildCircleIpCardAdapter(item).also { binding.rvCards.adapter = it }
                adapter.module = item
                adapter.items = moduleData
                adapter.notifyDataSetChanged()
                // Where the top chart rows set a key getter, this row sets a prefix of title and
                // row position, for example "Top3-" for a module titled "Top" at row 3.
                holder.exposeHelper?.keyPrefix = "${item.title.orEmpty()}${holder.bindingAdapterPosition}-"
                holder.exposeHelper?.setRecyclerItemExposeListener(binding.rvCards) { pos ->
                    val data = adapter.items.getOrNull(pos) ?: return@setRecyclerItemExposeListener
                    val vh = binding.rvCards.findViewHolderForAdapterPosition(pos)
                    nestedListener?.onItemExposed(vh?.itemView, data, pos, item, holder.bindingAdapterPosition)
                }
                binding.rvCards.post { holder.exposeHelper?.handleCurrentVisibleItems() }
            }

            // Unlike the top chart delegate, the helper stays on the holder here; only its
            // listener is removed.
            override fun onViewRecycled(holder: OGVSubZoneModuleViewHolder) {
                holder.exposeHelper?.removeScrollListener()
                super.onViewRecycled(holder)
            }
        }

    /**
     * All of these delegates are registered for MainRecommendV3, and the linker picks one per item
     * from its type; index, continue watching and spotlight are matched by class, so each class
     * must stay registered exactly once.
     */
    init {
        items = ArrayList()
        register(MainRecommendV3::class)
            .to(
                spotlightBinder,
                continueWatchingBinder,
                childCircleIpBinder,
                ChildRegionOGVIndexBinder(nestedListener),
                childTopChartBinder,
                guessYouLikeBinder,
                hotPlayBinder,
                horizontalListBinder,
                topicV2Binder,
                topicLoopBinder,
            )
            .withKotlinClassLinker { _, data ->
                when (data.type) {
                    TYPE_SPOTLIGHT -> OGVSpotlightBinder::class
                    TYPE_CHILD_CIRCLE_IP -> childCircleIpBinder::class
                    TYPE_INDEX -> ChildRegionOGVIndexBinder::class
                    TYPE_TOP_CHART -> childTopChartBinder::class
                    TYPE_GUESS_YOU_LIKE -> guessYouLikeBinder::class
                    TYPE_HISTORY -> ChildContinueWatchingBinder::class
                    TYPE_HOT_PLAY -> hotPlayBinder::class
                    TYPE_HORIZONTAL -> horizontalListBinder::class
                    // Topic-one modules go to the loop binder or the v2 binder depending on
                    // shouldUseLoop; topic-two and topic-three always use v2, and any type not
                    // listed falls back to the spotlight binder.
                    TYPE_TOPIC_ONE -> if (ChildRegionTopicBinder.shouldUseLoop(data)) {
                        topicLoopBinder::class
                    } else {
                        topicV2Binder::class
                    }
                    TYPE_TOPIC_TWO, TYPE_TOPIC_THREE -> topicV2Binder::class
                    else -> OGVSpotlightBinder::class
                }
            }

        // These item classes each have a single delegate, so the outer list can also hold
        // guess-you-like cards, horizontal cards and the tail item as rows of their own.
        register(OGVGuessYouLikeCardItem::class.java, guessYouLikeCardBinder)
        register(ChildRegionHorizontalCardItem::class.java, horizontalCardBinder)
        register(OGVSubZoneTabAdapter.TailItem::class.java, TailItemBinder(onTailActivated))
    }

    /**
     * Both checks make this safe to call on every bind: a recycled list keeps its layout manager
     * and gets no second decoration.
     */
    private fun setupHorizontalRv(rv: RecyclerView, context: android.content.Context, spacing: Float) {
        if (rv.layoutManager == null) rv.layoutManager = ChildRegionLayoutManager(context, rv)
        if (rv.itemDecorationCount == 0) rv.addItemDecoration(ChildRegionItemDecoration(spacing))
    }

    /**
     * Runs after the normal delegate bind, so the margin reset here wins over whatever margins the
     * delegate's layout set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val item = items.getOrNull(position)
        // Items for which childRegionLogicalModule() returns null, including positions past the
        // end, keep their own margins.
        if (item?.childRegionLogicalModule() == null) return
        // 孩童区模块的上下间距交给间距装饰处理，这里清掉 item 自带的 margin。
        val params = holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams
        // The layout params are reassigned only when a margin is nonzero, which avoids a relayout
        // on rows that are already flat.
        if (params != null && (params.topMargin != 0 || params.bottomMargin != 0)) {
            params.topMargin = 0
            params.bottomMargin = 0
            holder.itemView.layoutParams = params
        }
    }

    /**
     * Only stores values in this adapter and its binders and starts no rebind, so rows already on
     * screen keep their old look until bound again.
     */
    fun setMeta(meta: CategoryMeta?) {
        this.meta = meta
        // Parsed once and shared; a null, blank or unparsable value passes null to all three card
        // binders.
        val styleColor = parseCardSelectedBackgroundColor(meta?.cardSelectedBackgroundColor)
        spotlightBinder.meta = meta
        continueWatchingBinder.cardSelectedBackgroundColor = styleColor
        hotPlayBinder.cardSelectedBackgroundColor = styleColor
        guessYouLikeCardBinder.cardSelectedBackgroundColor = styleColor
        horizontalCardBinder.meta = meta
        horizontalListBinder.meta = meta
        topicV2Binder.meta = meta
        topicLoopBinder.meta = meta
    }

    /**
     * Puts the title start and bottom margins and the inner list start padding on fixed sizes; the
     * other paddings are kept.
     */
    private fun alignChildTopChartTitleLayout(vh: ChildTopChartRvVH) {
        val titleLotParams = vh.mTitle.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        val startPx = TvUtils.getDimensionPixelSize(Dimens.px_90)
        val bottomPx = TvUtils.getDimensionPixelSize(Dimens.px_22)
        // Writes the params back only when they differ, so rebinding a holder already aligned
        // requests no layout.
        if (titleLotParams.marginStart != startPx || titleLotParams.bottomMargin != bottomPx) {
            titleLotParams.marginStart = startPx
            titleLotParams.bottomMargin = bottomPx
            vh.mTitle.layoutParams = titleLotParams
        }
        val rvPaddingStartPx = TvUtils.getDimensionPixelSize(Dimens.px_85)
        if (vh.mRv.paddingStart != rvPaddingStartPx) {
            vh.mRv.setPaddingRelative(
                rvPaddingStartPx,
                vh.mRv.paddingTop,
                vh.mRv.paddingEnd,
                vh.mRv.paddingBottom,
            )
        }
    }
    /**
     * Color.parseColor throws on bad input, which runCatching turns into null; "#FF0000" gives
     * opaque red, while "" or "  " give null without parsing.
     */
    private fun parseCardSelectedBackgroundColor(value: String?): Int? =
        value?.takeIf { it.isNotBlank() }?.let { runCatching { Color.parseColor(it) }.getOrNull() }

    /**
     * Only the four binders that carry a page name get it; like setMeta it affects rows bound
     * afterwards.
     */
    fun setRegionScenePage(pageName: String?) {
        horizontalCardBinder.regionScenePage = pageName
        horizontalListBinder.regionScenePage = pageName
        topicV2Binder.regionScenePage = pageName
        topicLoopBinder.regionScenePage = pageName
    }

    /**
     * Goes to the same four binders as setRegionScenePage, stored in their scmid field.
     */
    fun setSceneId(sceneId: String?) {
        horizontalCardBinder.scmid = sceneId
        horizontalListBinder.scmid = sceneId
        topicV2Binder.scmid = sceneId
        topicLoopBinder.scmid = sceneId
    }

    /**
     * Only the first history module is replaced, and the callback receives false whenever this
     * method itself takes the fallback path.
     */
    fun updateHistoryModule(
        recyclerView: RecyclerView,
        module: MainRecommendV3,
        onFocusRestoreFinished: (Boolean) -> Unit,
    ) {
        // 直接复用继续观看 binder 的局部刷新能力。
        val position = items.indexOfFirst { item -> item is MainRecommendV3 && item.type == TYPE_HISTORY }
        // With no history row in the list there is nothing to refresh, so the caller is told at
        // once.
        if (position < 0) {
            onFocusRestoreFinished(false)
            return
        }
        // The list is copied before the swap, so the list object held before this call is not
        // changed.
        items = items.toMutableList().also { it[position] = module }

        // The holder is null when the history row is not laid out, for example scrolled off
        // screen.
        val holder = recyclerView.findViewHolderForAdapterPosition(position) as? OGVSubZoneModuleViewHolder
        // When updateData returns true this method makes no call to the callback itself; otherwise
        // the row is fully rebound and false is reported.
        if (holder == null || !continueWatchingBinder.updateData(holder, module, onFocusRestoreFinished)) {
            notifyItemChanged(position)
            onFocusRestoreFinished(false)
        }
    }

    /**
     * Inner adapter of a child circle row; module and items are swapped in by the row delegate on
     * each bind before it calls notifyDataSetChanged.
     */
    private inner class ChildCircleIpCardAdapter(var module: MainRecommendV3) :
        RecyclerView.Adapter<ChildCircleIpItemVH>() {
        var items: List<Data> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildCircleIpItemVH =
            ChildCircleIpItemVH.create(parent)

        override fun onBindViewHolder(holder: ChildCircleIpItemVH, position: Int) {
            val item = items.getOrNull(position) ?: return
            holder.itemView.tag = item
            // The outer meta field is read here, which is why this is an inner class.
            holder.bindData(holder, item, module, meta)
            holder.mTitle.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = TvUtils.getDimensionPixelSize(Dimens.px_13)
            }
            // The click passes the position captured at bind time; without nestedListener no click
            // listener is set at all.
            nestedListener?.let { listener ->
                holder.itemView.setOnClickListener { listener.onItemClick(item, position, module, -1) }
            }
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * Inner adapter of a top chart row, reused and refilled by childTopChartBinder the same way as
     * the child circle adapter.
     */
    private inner class ChildTopChartCardAdapter(var module: MainRecommendV3) :
        RecyclerView.Adapter<ChildTopChartItemVH>() {
        var items: List<Data> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChildTopChartItemVH =
            ChildTopChartItemVH.create(parent)

        override fun onBindViewHolder(holder: ChildTopChartItemVH, position: Int) {
            val item = items.getOrNull(position) ?: return
            holder.itemView.tag = item
            holder.bindChildTopVH(holder, item, module, meta)
            // Both negative offsets move the ranking texts up, the subtitle twice as far as the
            // title in dimension terms, without changing layout.
            holder.mRankingTitle.translationY = -TvUtils.getDimensionPixelSize(Dimens.px_3).toFloat()
            holder.mRankingSubTitle.translationY =
                -TvUtils.getDimensionPixelSize(Dimens.px_6).toFloat()
            nestedListener?.let { listener -> holder.itemView.setOnClickListener { listener.onItemClick(item, position, module, -1) } }
        }

        override fun getItemCount(): Int = items.size
    }

    /**
     * These values are compared with MainRecommendV3.type in the linker above.
     */
    public companion object {
        const val TYPE_SPOTLIGHT = 61
        const val TYPE_CHILD_CIRCLE_IP = 53
        const val TYPE_INDEX = 65
        const val TYPE_TOP_CHART = 39
        const val TYPE_GUESS_YOU_LIKE = 67
        const val TYPE_HISTORY = 62
        const val TYPE_HOT_PLAY = 63
        const val TYPE_HORIZONTAL = 6
        const val TYPE_TOPIC_ONE = 9
        const val TYPE_TOPIC_TWO = 10
        const val TYPE_TOPIC_THREE = 11

        /**
         * Holds exactly the eleven types the linker names; any other type would still be bound, by
         * the spotlight fallback.
         */
        val SUPPORTED_TYPES = setOf(
            TYPE_SPOTLIGHT,
            TYPE_CHILD_CIRCLE_IP,
            TYPE_INDEX,
            TYPE_TOP_CHART,
            TYPE_GUESS_YOU_LIKE,
            TYPE_HISTORY,
            TYPE_HOT_PLAY,
            TYPE_HORIZONTAL,
            TYPE_TOPIC_ONE,
            TYPE_TOPIC_TWO,
            TYPE_TOPIC_THREE,
        )
    }
}
