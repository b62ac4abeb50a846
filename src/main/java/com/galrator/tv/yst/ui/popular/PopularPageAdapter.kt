/*
 * Drives a vertical list that shows a header image, a horizontal tab strip, an optional horizontal
 * series strip and then one row per card. submitData rebuilds the flat item list, diffs it against
 * the previous list and dispatches the changes, while keeping the raw card list beside it so card
 * indices and adapter positions convert through a fixed offset of 2 or 3. The tab and series rows
 * host the shared child adapters passed in; those adapters are attached on bind and detached on
 * recycle. When the series row is recycled its scroll anchor is saved in pendingScroll and applied
 * on the next series bind. Card rows restyle on focus, report focus and approach to the end, and
 * route on click.
 */
package com.galrator.tv.yst.ui.popular

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes5
import app.core.RouteHelper2
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.popular.PopularLandingCard
import com.galrator.tv.yst.api.popular.PopularLandingSeries
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.ui.popular.PopularListItem as ListItem
import com.vallevan.lib.util.res2Dimension
import com.vallevan.tab.databinding.TabPopularCardItemBinding
import com.vallevan.tab.databinding.TabPopularHeaderItemBinding
import com.vallevan.tab.databinding.TabPopularSeriesSectionItemBinding
import com.vallevan.tab.databinding.TabPopularTabsSectionItemBinding

class PopularPageAdapter(
    private val tabAdapter: PopularTabAdapter,
    private val seriesAdapter: PopularSeriesAdapter,
    private val onTabRecyclerReady: (RecyclerView) -> Unit,
    private val onCardApproachEnd: () -> Unit,
    private val onCardFocused: (View, Int) -> Unit,
    private val onCardClicked: (PopularLandingCard, Int) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds at most one anchor: it is written when a series holder is recycled and cleared after
     * the next series bind applies it, so a second recycle before that overwrites the first.
     */
    private var pendingScroll: SeriesScrollAnchor? = null
    private var items: List<ListItem> = emptyList()
    /**
     * Same cards as the CardItems in items, replaced together with them in submitData, so
     * card-index lookups need no scan of items.
     */
    private var cards: List<PopularLandingCard> = emptyList()

    private companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_TABS = 2
        private const val VIEW_TYPE_SERIES = 3
        private const val VIEW_TYPE_CARD = 4
    }

    inner class HeaderViewHolder(val binding: TabPopularHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val headerController = CoverImageLoader(
            { binding.ivPopularHeaderBackground.setImageDrawable(null) },
            { url, _ -> TvImageLoader.get().displayImage(url, binding.ivPopularHeaderBackground) },
        )

        fun bind(headerImage: String?) {
            headerController.load(headerImage)
        }
    }

    inner class TabsViewHolder(val binding: TabPopularTabsSectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListItem.TabsItem) {
            // bind can run again on the same holder, so the layout manager is created only once;
            // replacing it would reset the strip's scroll state.
            if (binding.rvPopularTabs.layoutManager == null) {
                binding.rvPopularTabs.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            }
            // onViewRecycled sets the adapter to null, so a rebind after recycling reattaches the
            // shared adapter here.
            if (binding.rvPopularTabs.adapter !== tabAdapter) {
                binding.rvPopularTabs.adapter = tabAdapter
            }
            tabAdapter.updateTabs(item.order, item.selected)
            // Runs on every bind, not only the first, so the callback may receive the same
            // RecyclerView repeatedly.
            onTabRecyclerReady(binding.rvPopularTabs)
        }
    }

    inner class SeriesViewHolder(val binding: TabPopularSeriesSectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ListItem.SeriesItem) {
            // The decoration is added inside this one-time check so repeated binds do not stack
            // decorations.
            if (binding.rvPopularSeries.layoutManager == null) {
                val itemWidth = res2Dimension(DimenRes5.px_172)
                val spacing = res2Dimension(DimenRes5.px_20)
                binding.rvPopularSeries.layoutManager = SeriesLayoutManager(
                    envWidth = (itemWidth + spacing),
                    context = binding.root.context,
                )
                binding.rvPopularSeries.addItemDecoration(SeriesItemDecoration())
            }
            if (binding.rvPopularSeries.adapter !== seriesAdapter) {
                binding.rvPopularSeries.adapter = seriesAdapter
            }
            seriesAdapter.updateSeries(item.items, item.selectedNumber)
            // Restore the scroll position saved when this section was recycled.
            val anchor = pendingScroll
            // If the anchored series number is no longer in the list, indexOfNumber returns a
            // negative index and the strip falls back to the selected item's position with the
            // saved offset.
            if (anchor != null) {
                val index = seriesAdapter.indexOfNumber(anchor.number)
                val position = if (index >= 0) index else seriesAdapter.getSelectedPosition()
                (binding.rvPopularSeries.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    position,
                    anchor.offset,
                )
                // Cleared even when the layout manager is not a LinearLayoutManager, so later
                // binds such as diff updates never jump back to an old anchor.
                pendingScroll = null
            }
        }
    }

    inner class CardViewHolder(private val binding: TabPopularCardItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Alphas and boldness come from the style built for the given focus state, applying the
         * same look on bind and on each focus change.
         */
        private fun applyFocusStyle(focused: Boolean) {
            val style = RouteHelper2.createStyle(focused)
            binding.ivPopularCover.alpha = style.coverAlpha
            binding.tvPopularTitle.alpha = style.titleAlpha
            binding.tvPopularTitle.setBold(style.titleBold)
            binding.tvPopularView.alpha = style.infoAlpha
            binding.tvPopularTime.alpha = style.infoAlpha
        }

        fun bind(item: PopularLandingCard, position: Int) {
            // A holder can be bound while it already has focus, so the style starts from the
            // current focus state instead of assuming unfocused.
            applyFocusStyle(binding.root.isFocused)
            BiliImageLoader.with(binding.ivPopularCover.context)
                .url(
                    ImageUrlHelper.forCustom(
                        item.cover ?: "",
                        res2Dimension(DimenRes5.px_408),
                        res2Dimension(DimenRes5.px_230),
                    ),
                )
                .into(binding.ivPopularCover)
            binding.tvPopularTitle.text = item.title ?: ""
            // Precedence is a non-blank viewText, then viewCount formatted when above 0, then
            // empty; for example, a blank viewText with viewCount 0 yields "" and the view is
            // hidden.
            val viewText = item.viewText?.takeIf { it.isNotBlank() }
                ?: item.viewCount.takeIf { it > 0 }?.let(NumberFormat::format)
                ?: ""
            binding.tvPopularView.text = viewText
            binding.tvPopularView.visibility = if (viewText.isEmpty()) View.GONE else View.VISIBLE
            val time = item.pubTimeText ?: ""
            binding.tvPopularTime.text = time
            binding.tvPopularTime.visibility = if (time.isEmpty()) View.GONE else View.VISIBLE
            // Null title and empty view or time texts are dropped, and the rest are joined with
            // single spaces.
            binding.root.contentDescription = listOfNotNull(
                item.title,
                viewText.takeIf { it.isNotEmpty() },
                time.takeIf { it.isNotEmpty() },
            ).joinToString(" ")
            // Uses bindingAdapterPosition at event time, not the bound position, because diffs can
            // shift cards after binding; non-card or unknown positions map to NO_POSITION and are
            // ignored.
            binding.root.setOnFocusChangeListener { view, hasFocus ->
                applyFocusStyle(hasFocus)
                val cardIndex = getCardIndex(bindingAdapterPosition)
                if (hasFocus && cardIndex != RecyclerView.NO_POSITION) {
                    onCardFocused(view, cardIndex)
                    if (RouteHelper2.isNearEnd(cardIndex, getCardCount())) {
                        onCardApproachEnd()
                    }
                }
            }
            binding.root.setOnClickListener { view ->
                val clickPosition = getCardIndex(bindingAdapterPosition).takeIf { it != RecyclerView.NO_POSITION } ?: position
                onCardClicked(item, clickPosition)
                // The route target comes from the card's schema, and both the target and the card
                // travel to the destination as request extras.
                val routeTarget = RouteHelper2.resolvePlayRoute(item.schema)
                val request = RouteRequest.Builder(routeTarget.uri)
                    .extras(PopularCardExtras(routeTarget, item))
                    .build()
                BLRouter.routeTo(request, view.context)
            }
        }
    }

    init {
        // Stable ids come from each item's sortKey, so every item in a list must have a distinct
        // sortKey.
        setHasStableIds(true)
    }

    fun submitData(
        headerImage: String?,
        tabOrder: List<PopularType>,
        selectedTab: PopularType,
        series: List<PopularLandingSeries>,
        selectedNumber: Long,
        cards: List<PopularLandingCard>,
    ) {
        // The fixed order of header, tabs, optional series and then cards is what getCardOffset
        // and the hard-coded positions 1 and 2 below depend on.
        val newItems = mutableListOf<ListItem>().apply {
            add(ListItem.HeaderItem(headerImage))
            add(ListItem.TabsItem(tabOrder, selectedTab))
            // The series row appears only for the WEEKLY tab and only when it has entries.
            if (selectedTab == PopularType.WEEKLY && series.isNotEmpty()) {
                add(ListItem.SeriesItem(series, selectedNumber))
            }
            cards.forEach { add(ListItem.CardItem(it)) }
        }
        // The diff is computed against the old items before they are replaced, and cards is
        // swapped before dispatch so binds triggered by the dispatch read the new cards.
        val diff = DiffUtil.calculateDiff(PopularDiffCallback(items, newItems))
        items = newItems
        this.cards = cards
        diff.dispatchUpdatesTo(this)
    }

    fun hasSeriesSection(): Boolean {
        return items.any { it is ListItem.SeriesItem }
    }

    fun getCardOffset(): Int {
        // Header plus tabs take 2 rows, and the series row adds one; with series present, adapter
        // position 5 is card index 2.
        return if (hasSeriesSection()) 3 else 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ListItem.HeaderItem -> VIEW_TYPE_HEADER
            is ListItem.TabsItem -> VIEW_TYPE_TABS
            is ListItem.SeriesItem -> VIEW_TYPE_SERIES
            is ListItem.CardItem -> VIEW_TYPE_CARD
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(TabPopularHeaderItemBinding.inflate(inflater, parent, false))
            VIEW_TYPE_TABS -> TabsViewHolder(TabPopularTabsSectionItemBinding.inflate(inflater, parent, false))
            VIEW_TYPE_SERIES -> SeriesViewHolder(TabPopularSeriesSectionItemBinding.inflate(inflater, parent, false))
            else -> CardViewHolder(TabPopularCardItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is ListItem.HeaderItem -> (holder as HeaderViewHolder).bind(item.headerImage)
            is ListItem.TabsItem -> (holder as TabsViewHolder).bind(item)
            is ListItem.SeriesItem -> (holder as SeriesViewHolder).bind(item)
            is ListItem.CardItem -> {
                // This index is what the click handler falls back to when the live position is
                // unavailable.
                val cardIndex = getCardIndex(position)
                (holder as CardViewHolder).bind(item.card, cardIndex)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is SeriesViewHolder -> {
                // The scroll position must be saved before the adapter is detached, because
                // detaching removes the child views that findViewByPosition needs; detaching also
                // frees the shared adapter for the next holder.
                saveScrollPosition(holder.binding.rvPopularSeries)
                holder.binding.rvPopularSeries.adapter = null
            }
            is TabsViewHolder -> {
                // Detaching lets the shared tab adapter attach cleanly to whichever holder binds
                // next.
                holder.binding.rvPopularTabs.adapter = null
            }
        }
        super.onViewRecycled(holder)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].sortKey
    }

    fun getCardAt(position: Int): PopularLandingCard? {
        return cards.getOrNull(position)
    }

    fun getCardCount(): Int {
        return cards.size
    }

    /**
     * With offset 2, position 2 gives card 0, position 1 gives -1, which becomes NO_POSITION, and
     * any position past the last card also gives NO_POSITION.
     */
    fun getCardIndex(position: Int): Int {
        val index = position - getCardOffset()
        return if (index in cards.indices) index else RecyclerView.NO_POSITION
    }

    fun findCardView(parent: RecyclerView, position: Int): View? {
        // Takes a card index, not an adapter position, and returns null when that row is not
        // currently laid out.
        return parent.findViewHolderForAdapterPosition(toAdapterPosition(position))?.itemView
    }

    fun isNonCardPosition(position: Int): Boolean {
        // Out-of-range positions also count as non-card, because getOrNull returns null there.
        return items.getOrNull(position) !is ListItem.CardItem
    }

    fun findSeriesRecycler(parent: RecyclerView): RecyclerView? {
        if (!hasSeriesSection()) {
            return null
        }
        // Position 2 holds the series row only when the section exists; otherwise it is a card,
        // and the early return together with the safe cast yields null.
        return (parent.findViewHolderForAdapterPosition(2) as? SeriesViewHolder)?.binding?.rvPopularSeries
    }

    fun findTabsRecycler(parent: RecyclerView): RecyclerView? {
        return (parent.findViewHolderForAdapterPosition(1) as? TabsViewHolder)?.binding?.rvPopularTabs
    }

    fun toAdapterPosition(position: Int): Int {
        // No range check is done, so card indices outside cards give adapter positions that may
        // not exist.
        return getCardOffset() + position
    }

    // Remembers the first visible series item and its left edge so the section can be restored on rebind.
    private fun saveScrollPosition(view: RecyclerView) {
        // Any step that finds nothing returns early and leaves the previously saved anchor in
        // place.
        val layoutManager = view.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val number = seriesAdapter.getNumberAt(first) ?: return
        val firstView = layoutManager.findViewByPosition(first) ?: return
        // left can be negative when the first item is partly scrolled off, and it is replayed
        // unchanged as the scrollToPositionWithOffset offset.
        pendingScroll = SeriesScrollAnchor(
            number = number,
            offset = firstView.left,
        )
    }
}
