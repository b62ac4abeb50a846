/*
 * Binds child-region topic rows into TopicContentV2VH holders and lays out one, two or three cards
 * for item types 9, 10 and 11. Every bind first undoes what an earlier bind left behind. It clears
 * the below-titles and background, points the container focus listeners back at the holder, and
 * restores saved title styles and main image scale types. Two weak maps keyed by holder carry the
 * original title styles and image scale types from the bind that changes them to the next bind or
 * recycle that restores them. Recycling runs the same reset before handing the holder to the
 * parent binder.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.drawable.ScalingUtils
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.viewholder.TopicContentV2VH
import com.galrator.tv.yst.widget.ScalableImageView
import com.vallevan.lib.base.NestedItemActionListener
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Relies on the parent binder for wrapTopicSection, meta, scmid, nestedListener and the
 * child-region layout helpers used below.
 */
class ChildRegionTopicV2Binder(
    fragmentRef: WeakReference<Fragment>,
    listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>?,
) : ChildRegionTopicBinder(fragmentRef, listener) {
    /**
     * Weak keys keep finished holders from being held here, and an entry exists only between a
     * save and the next restore, because restoring removes it.
     */
    private val originalTitleStyles =
        WeakHashMap<TopicContentV2VH, List<TitleStyle>>()
    /**
     * Written at most once per holder until restored, so the stored values are the scale types
     * from before any FIT_XY override.
     */
    private val originalMainImageScaleTypes =
        WeakHashMap<TopicContentV2VH, List<ScalingUtils.ScaleType?>>()

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): RecyclerView.ViewHolder =
        TopicContentV2VH.create(
            parent = parent,
            springCard = TvUtils.ab166CardEnlarge,
        )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: MainRecommendV3,
    ) {
        // Holders of any other type are left untouched.
        val vh = holder as? TopicContentV2VH ?: return
        clearChildRegionBelowTitles(vh.itemView)
        holder.resetTopicBackground()
        vh.resetTopicFocusListeners()
        vh.restoreTopicTitleStyles()
        // If the section can't be built, the holder stays in the reset state set up by the lines
        // above.
        val section = wrapTopicSection(item, 28) ?: return
        // Type 11 skips this restore on purpose, because the entry still holds the true originals.
        // A restore here would let applyChildRegionType11Images capture the FIT_XY it set last
        // time as the new "original".
        if (item.type != 11) {
            vh.restoreTopicMainImageScale()
        }
        vh.bindData(section, meta, scmid)
        vh.installChildRegionClickListeners(item, section)

        // Any other type gets no card sizing or focus styling, but it still receives the module
        // title layout below.
        when (item.type) {
            9 -> {
                applyChildRegionSingleCardSize(vh, R.id.layout_multi)
                vh.applyTopicCardTitleStyle(item, 0, hasFocus = false)
                // Only item_1 gets the bold-on-focus listener. The other containers keep the
                // holder itself as their focus listener.
                vh.installChildRegionFocusListeners(item, heroCount = 1)
            }

            10 -> {
                // Saved before sizing and focus styling change the titles, so the next restore
                // brings back their pre-bind look.
                vh.saveTopicTitleStyles()
                applyChildRegionMultiCardSize(
                    vh,
                    item,
                    2,
                    R.dimen.px_870,
                    R.dimen.px_496,
                )
                applyChildRegionTopicBackground(
                    vh,
                    item,
                    2,
                    R.dimen.px_496,
                )
                vh.installChildRegionFocusListeners(item, heroCount = 2)
            }

            11 -> {
                vh.saveTopicTitleStyles()
                // Swaps in the single-image look before the cards are sized for three heroes.
                vh.applyChildRegionType11Images(section)
                applyChildRegionMultiCardSize(
                    vh,
                    item,
                    3,
                    R.dimen.px_574,
                    R.dimen.px_330,
                )
                applyChildRegionTopicBackground(
                    vh,
                    item,
                    3,
                    R.dimen.px_330,
                )
                vh.installChildRegionFocusListeners(item, heroCount = 3)
            }
        }

        applyChildRegionModuleTitleLayout(vh.itemView, item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? TopicContentV2VH)?.let { vh ->
            vh.shouldInterceptCardClick = null
            // Cleanup runs before super.onViewRecycled so the holder reaches the pool without
            // lambdas or styles from this item.
            vh.resetTopicFocusListeners()
            vh.restoreTopicTitleStyles()
            vh.restoreTopicMainImageScale()
        }
        clearChildRegionBelowTitles(holder.itemView)
        holder.resetTopicBackground()
        super.onViewRecycled(holder)
    }

    private fun TopicContentV2VH.restoreTopicMainImageScale() {
        // Nothing happens if the holder was never bound as type 11. The stored list follows the
        // img1, img3, img5 order, so index i restores the matching view.
        val styles = originalMainImageScaleTypes.remove(this) ?: return
        val mainImageIds = intArrayOf(R.id.img1, R.id.img3, R.id.img5)
        for (index in 0 until 3) {
            val image = itemView.findViewById<ScalableImageView>(mainImageIds[index])
            image?.hierarchy?.actualImageScaleType = styles[index]
        }
    }

    /**
     * Assigning the holder replaces any lambda set by installChildRegionFocusListeners, so stale
     * item and index captures don't outlive a rebind.
     */
    private fun TopicContentV2VH.resetTopicFocusListeners() {
        val containerIds = intArrayOf(R.id.item_1, R.id.item_2, R.id.item_3)
        containerIds.forEach { id ->
            itemView.findViewById<View>(id)?.onFocusChangeListener = this
        }
    }

    // Remembers the original title look so it can be restored when the holder is rebound or recycled.
    private fun TopicContentV2VH.saveTopicTitleStyles() {
        val titleIds = intArrayOf(R.id.item1_title, R.id.item2_title, R.id.item3_title)
        val styles =
            (0 until 3).map { index ->
                val titleView = itemView.findViewById<TextView>(titleIds[index])
                TitleStyle(
                    typeface = titleView.typeface,
                    textColors = titleView.textColors,
                    alpha = titleView.alpha,
                )
            }
        // Overwrites any earlier entry. onBindViewHolder always restores first, so the overwritten
        // entry has already been applied.
        originalTitleStyles[this] = styles
    }

    private fun TopicContentV2VH.restoreTopicTitleStyles() {
        // Removing the entry makes a second restore a no-op until the next save.
        val styles = originalTitleStyles.remove(this) ?: return
        val titleIds = intArrayOf(R.id.item1_title, R.id.item2_title, R.id.item3_title)
        for (index in 0 until 3) {
            itemView.findViewById<TextView>(titleIds[index])?.apply {
                val style = styles[index]
                typeface = style.typeface
                setTextColor(style.textColors)
                alpha = style.alpha
            }
        }
    }

    private fun TopicContentV2VH.installChildRegionClickListeners(
        item: MainRecommendV3,
        section: NewSection,
    ) {
        // Without a listener, no click handlers are set here.
        if (nestedListener == null) return
        val containerIds = intArrayOf(R.id.item_1, R.id.item_2, R.id.item_3)
        // Caps the row at three containers. With two subcontents, for example, only item_1 and
        // item_2 get handlers, and the position is read at click time rather than at bind time.
        section.subContent.take(3).forEachIndexed { index, subContent ->
            itemView.findViewById<View>(containerIds[index])?.setOnClickListener {
                nestedListener!!.onItemClick(subContent.content, index, item, bindingAdapterPosition)
            }
        }
    }

    private fun TopicContentV2VH.installChildRegionFocusListeners(
        item: MainRecommendV3,
        heroCount: Int,
    ) {
        val containerIds = intArrayOf(R.id.item_1, R.id.item_2, R.id.item_3)
        // Each lambda keeps the holder's own focus behaviour and then re-styles that card's title.
        // With heroCount 2, item_3 keeps the plain holder listener.
        containerIds.take(heroCount).forEachIndexed { index, viewId ->
            itemView.findViewById<View>(viewId)?.setOnFocusChangeListener { view, hasFocus ->
                onFocusChange(view, hasFocus)
                applyTopicCardTitleStyle(item, index, hasFocus)
            }
        }
    }

    private fun TopicContentV2VH.applyChildRegionType11Images(section: NewSection) {
        val mainImageIds = intArrayOf(R.id.img1, R.id.img3, R.id.img5)
        val secondaryImageIds = intArrayOf(R.id.img2, R.id.img4, R.id.img6)
        // Captured only when no entry exists, so originals survive repeated type-11 binds.
        if (originalMainImageScaleTypes.containsKey(this).not()) {
            originalMainImageScaleTypes[this] =
                mainImageIds.map { id ->
                    itemView.findViewById<ScalableImageView>(id).hierarchy.actualImageScaleType
                }
        }
        // The second image of each card is hidden, so each card shows one image.
        secondaryImageIds.forEach { id ->
            itemView.findViewById<View>(id)?.visibility = View.GONE
        }
        section.subContent.take(3).forEachIndexed { index, subContent ->
            val imageView = itemView.findViewById<ScalableImageView>(mainImageIds[index])
            if (imageView == null) return@forEachIndexed
            // FIT_XY stretches the chosen image to fill the card, ignoring its aspect ratio.
            imageView.hierarchy.actualImageScaleType =
                ScalingUtils.ScaleType.FIT_XY
            TvImageLoader
                .get()
                .displayImage(resolveChildRegionType11Image(subContent.content), imageView)
        }
    }

    /**
     * Picks the first non-empty value in this order: overImg, then cover, then newEp.cover, but
     * newEp.cover only when dataType is 1. For example, an empty overImg with cover "a" gives "a",
     * and if nothing matches the result is an empty string.
     */
    private fun resolveChildRegionType11Image(data: MainRecommendV3.Data?): String =
        data?.overImg
            ?.takeIf { it.isNotEmpty() }
            ?: data
                ?.cover
                ?.takeIf { it.isNotEmpty() }
            ?: data
                ?.takeIf { it.dataType == 1 }
                ?.newEp
                ?.cover
                .orEmpty()

    private fun TopicContentV2VH.applyTopicCardTitleStyle(
        item: MainRecommendV3,
        index: Int,
        hasFocus: Boolean,
    ) {
        val containerIds = intArrayOf(R.id.item_1, R.id.item_2, R.id.item_3)
        val titleIds = intArrayOf(R.id.item1_title, R.id.item2_title, R.id.item3_title)
        // An index outside 0..2, or a missing view, returns without changing anything.
        val containerView = itemView.findViewById<FrameLayout>(containerIds.getOrNull(index) ?: return) ?: return
        val titleView = itemView.findViewById<TextView>(titleIds.getOrNull(index) ?: return) ?: return
        applyChildRegionCardTitleStyle(
            containerView,
            insideTitle = titleView,
            belowTitleIndex = index,
            titleColor = titleView.currentTextColor,
            bold = hasFocus,
        )
    }

    /**
     * Clears any module background and collapses view_space to zero height, so a previous item's
     * spacing doesn't carry over.
     */
    private fun RecyclerView.ViewHolder.resetTopicBackground() {
        (itemView as? ViewGroup)?.let { clearChildRegionModuleBackground(it) }
        itemView.findViewById<View>(R.id.view_space)?.apply {
            visibility = View.GONE
            val params = layoutParams
            params.height = 0
            layoutParams = params
        }
    }

    /**
     * Snapshot of the title properties that the type-10 and type-11 styling changes and that
     * restoreTopicTitleStyles puts back.
     */
    private data class TitleStyle(
        val typeface: Typeface?,
        val textColors: ColorStateList,
        val alpha: Float,
    )
}
