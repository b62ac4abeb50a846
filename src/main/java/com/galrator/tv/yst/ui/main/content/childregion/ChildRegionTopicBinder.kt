/*
 * Selects which cards of a recommendation module to show as a topic row in a child region list,
 * packs them into a NewSection, and sizes and styles the holder's views for that row. The
 * companion object checks each module by its type, drops sub cards that have no cover, and builds
 * the section. Subclasses pass that section to a holder through wrapTopicSection or bindLoop. The
 * protected sizing methods find card containers by id in the holder's view and give them fixed
 * pixel sizes. meta and regionScenePage are public vars that are read during binding, so they must
 * be set before items are bound.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.Dimens
import app.core.ViewIds
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.viewholder.TopicLoopContainerVH
import com.vallevan.lib.base.NestedItemActionListener
import java.lang.ref.WeakReference

/**
 * Holds the fragment only through a weak reference and hands it to the holder in bindLoop;
 * subclasses use nestedListener for card clicks.
 */
abstract class ChildRegionTopicBinder(
    private val fragmentRef: WeakReference<Fragment>,
    protected val nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>?,
) : ItemViewDelegate<MainRecommendV3, RecyclerView.ViewHolder>() {

    /**
     * May be null; its pageBackgroundColor picks the module background, and bindLoop passes it to
     * the holder.
     */
    var meta: CategoryMeta? = null
    var scmid: String? = null
    /**
     * Copied into every section built through wrapTopicSection.
     */
    var regionScenePage: String? = null

    /**
     * Returns null when topicData selects no cards for the module's type.
     */
    protected fun wrapTopicSection(item: MainRecommendV3, viewType: Int): NewSection? {
        return buildTopicSection(
            item = item,
            viewType = viewType,
            regionScenePage = regionScenePage,
        )
    }

    protected fun applyChildRegionTopicBackground(
        holder: RecyclerView.ViewHolder,
        module: MainRecommendV3,
        cardCount: Int,
        @DimenRes spaceHeightRes: Int,
    ) {
        // Changes nothing unless the item view is a ViewGroup and the module reports a theme
        // background.
        if (!(holder.itemView is ViewGroup && module.hasChildRegionThemeBackground())) return
        val root = holder.itemView as ViewGroup
        val spaceView = root.findViewById<View>(ViewIds.view_space) ?: return
        val spaceHeight = childRegionBackgroundTopSpace()
        // INVISIBLE keeps the spacer's height in the layout, which GONE would not.
        spaceView.visibility = View.INVISIBLE
        spaceView.layoutParams = spaceView.layoutParams.apply {
            height = spaceHeight
        }
        // When meta is null, the resolver receives a null color.
        applyChildRegionModuleBackground(root, module, resolveChildRegionPageBackgroundColor(meta?.pageBackgroundColor))
    }

    /**
     * Each id array has three entries, and take(cardCount) limits the loop to the first cardCount
     * cards.
     */
    protected fun applyChildRegionMultiCardSize(
        holder: RecyclerView.ViewHolder,
        module: MainRecommendV3,
        cardCount: Int,
        @DimenRes widthDimen: Int,
        @DimenRes heightDimen: Int,
    ) {
        val itemW = TvUtils.getDimensionPixelSize(widthDimen)
        val itemH = TvUtils.getDimensionPixelSize(heightDimen)
        // When the title sits below the card, px_3 plus px_38 is added to the card and row height,
        // so the cover keeps exactly itemH.
        val titleBelowExtra = if (module.isChildRegionTitleBelow()) {
            TvUtils.getDimensionPixelSize(Dimens.px_3) +
                TvUtils.getDimensionPixelSize(Dimens.px_38)
        } else {
            0
        }
        val horizontalSpace = TvUtils.getDimensionPixelSize(Dimens.px_18)

        val layoutIds = intArrayOf(
            ViewIds.item_1,
            ViewIds.item_2,
            ViewIds.item_3,
        )
        val innerIds = intArrayOf(
            ViewIds.item_inside_1,
            ViewIds.item_inside_2,
            ViewIds.item_inside_3,
        )
        val titleContainerIds = intArrayOf(
            ViewIds.layout_title_1,
            ViewIds.layout_title_2,
            ViewIds.layout_title_3,
        )
        val titleViewIds = intArrayOf(
            ViewIds.item1_title,
            ViewIds.item2_title,
            ViewIds.item3_title,
        )

        // Collapses the spacer to GONE with zero height, which undoes any spacing the background
        // method set.
        holder.itemView.findViewById<View>(ViewIds.view_space)?.apply {
            visibility = View.GONE
            layoutParams = layoutParams.apply { height = 0 }
        }

        layoutIds.take(cardCount).forEachIndexed { index, itemId ->
            holder.itemView.findViewById<View>(itemId)?.let { view ->
                view.layoutParams = (view.layoutParams as LinearLayout.LayoutParams).apply {
                    width = itemW
                    height = itemH + titleBelowExtra
                    weight = 0f
                }
            }
            // The inner view gets only itemH, so the extra height for a title below stays outside
            // the cover.
            holder.itemView.findViewById<View>(innerIds[index])?.let { view ->
                view.layoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = itemH
                }
            }
            applyTopicTitlePosition(
                holder = holder,
                item = module,
                index = index,
                itemId = layoutIds[index],
                innerId = innerIds[index],
                titleContainerId = titleContainerIds[index],
                titleViewId = titleViewIds[index],
                cardWidth = itemW,
                cardHeight = itemH,
            )
        }

        holder.itemView.findViewById<View>(ViewIds.layout_multi)?.let { group ->
            group.layoutParams = (group.layoutParams as RelativeLayout.LayoutParams).apply {
                // For example, with cardCount 3 the row is three card widths plus two px_18 gaps.
                width = itemW * cardCount + horizontalSpace * (cardCount - 1)
                height = itemH + titleBelowExtra
                addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
        }
    }

    protected fun applyChildRegionSingleCardSize(holder: RecyclerView.ViewHolder, layoutId: Int) {
        // Width is twice the px_879 dimension, a single card spanning the row.
        val itemW = TvUtils.getDimensionPixelSize(Dimens.px_879) * 2
        val itemH = TvUtils.getDimensionPixelSize(Dimens.px_418)
        holder.itemView.findViewById<View>(layoutId)?.let { group ->
            group.layoutParams = (group.layoutParams as ViewGroup.LayoutParams).apply {
                width = itemW
                height = itemH
                // The centering rule is added only when the parent is a RelativeLayout.
                if (this is RelativeLayout.LayoutParams) {
                    addRule(RelativeLayout.CENTER_HORIZONTAL)
                }
            }
        }
        // In the multi layout, the first card takes weight 1 and fills the whole group.
        if (layoutId == ViewIds.layout_multi) {
            holder.itemView.findViewById<View>(ViewIds.item_1)?.let { view ->
                view.layoutParams = (view.layoutParams as LinearLayout.LayoutParams).apply {
                    width = 0
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    weight = 1f
                }
            }
            holder.itemView.findViewById<View>(ViewIds.item_inside_1)?.let { view ->
                view.layoutParams = (view.layoutParams as FrameLayout.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = itemH
                }
            }
        }
    }

    /**
     * Returns without changes if any of the four views is missing from the holder.
     */
    private fun applyTopicTitlePosition(
        holder: RecyclerView.ViewHolder,
        item: MainRecommendV3,
        index: Int,
        itemId: Int,
        innerId: Int,
        titleContainerId: Int,
        titleViewId: Int,
        cardWidth: Int,
        cardHeight: Int,
    ) {
        val itemContainer = holder.itemView.findViewById<FrameLayout>(itemId) ?: return
        val inner = holder.itemView.findViewById<View>(innerId) ?: return
        val titleContainer = holder.itemView.findViewById<View>(titleContainerId) ?: return
        val titleView = holder.itemView.findViewById<TextView>(titleViewId) ?: return
        applyChildRegionBelowTitle(
            itemContainer,
            inner,
            insideTitle = titleContainer,
            titleText = titleView.text,
            contentWidth = cardWidth,
            coverHeight = cardHeight,
            titleColor = titleView.currentTextColor,
            titleSize = titleView.textSize.toInt(),
            titlePosition = item.resolvedChildRegionTitlePosition(),
            belowTitleIndex = index,
        )
        // Bold follows the container's focus at the moment of binding.
        applyChildRegionCardTitleStyle(
            itemContainer,
            insideTitle = titleView,
            belowTitleIndex = index,
            titleColor = titleView.currentTextColor,
            bold = itemContainer.hasFocus(),
        )
    }

    protected fun bindLoop(holder: TopicLoopContainerVH, item: MainRecommendV3) {
        // When no section can be built, the holder is left unbound.
        wrapTopicSection(item, 40)?.let { section ->
            holder.bindData(section, meta, fragmentRef)
        }
    }

    companion object {
        /**
         * Sample traces: three sub cards with one cover give back that sub card itself; none with
         * a cover gives null; two with covers give back first, with its subModCards replaced in
         * place by the filtered list.
         */
        private fun normalizeFirstData(v: MainRecommendV3): MainRecommendV3.Data? {
            val first = v.data?.firstOrNull() ?: return null
            val subModCards = first.subModCards
            if (subModCards.isNullOrEmpty()) {
                // With no sub cards, the first entry is kept only if it has its own cover.
                return first.takeIf { !it.cover.isNullOrBlank() }
            }
            first.subModCards = subModCards.filter { !it.cover.isNullOrBlank() }
            return when (first.subModCards?.size ?: 0) {
                1 -> first.subModCards!!.first()
                0 -> null
                else -> first
            }
        }

        private fun topicData(v: MainRecommendV3): List<MainRecommendV3.Data> {
            val all = v.data ?: return emptyList()
            // Type 9 shows one card, type 10 two, type 11 three; any other type renders nothing.
            return when (v.type) {
                9 -> {
                    listOfNotNull(normalizeFirstData(v))
                }
                10 -> {
                    // Rounds down to an even count and caps it at 2; for example, 3 entries become
                    // 2 and 1 entry becomes 0.
                    val size = (all.size - all.size % 2).coerceAtMost(2)
                    all.take(size)
                }
                11 -> {
                    // Rounds down to a multiple of 3 and caps it at 3; for example, 5 entries
                    // become 3 and 2 entries become 0.
                    val size = (all.size - all.size % 3).coerceAtMost(3)
                    all.take(size)
                }
                else -> emptyList()
            }
        }

        /**
         * True only when the first entry has more than one sub card with a non-blank cover.
         */
        fun shouldUseLoop(item: MainRecommendV3): Boolean {
            val first = item.data?.firstOrNull() ?: return false
            val subModCards = first.subModCards
            if (subModCards.isNullOrEmpty()) return false
            return subModCards.count { !it.cover.isNullOrBlank() } > 1
        }

        /**
         * Uses the same selection as buildTopicSection, so true means a section can be built.
         */
        fun canRender(item: MainRecommendV3): Boolean = topicData(item).isNotEmpty()

        fun buildTopicSection(
            item: MainRecommendV3,
            viewType: Int,
            regionScenePage: String? = null,
        ): NewSection? {
            val data = topicData(item)
            if (data.isEmpty()) return null
            // Each selected card becomes one sub content, and size equals their count.
            return NewSection().apply {
                type = item.type
                this.viewType = viewType
                title = item
                hasMore = item.hasMore()
                size = data.size
                this.regionScenePage = regionScenePage
                data.forEach { subData ->
                    subContent.add(
                        NewSection.NewSubContent().apply {
                            content = subData
                        }
                    )
                }
            }
        }

    }
}
