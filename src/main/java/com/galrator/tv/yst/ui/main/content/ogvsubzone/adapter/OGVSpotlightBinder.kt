/*
 * Binds one spotlight row of a multitype list: a video area, an info panel and a horizontal
 * RecyclerView of cards. Binding can apply a kid-region layout spec, makes sure each holder has a
 * play helper, and installs a card adapter. When a card gains focus and a posted stability check
 * passes, its callback refreshes the info panel and starts that card's playback. One binder
 * instance holds activeHolder, focusOnOrAboveSpotlight and pendingRestorePosition for every holder
 * it binds. These fields connect card focus events with outside calls: findFocusTarget sets the
 * restore position, an accepted card focus clears it, and replay, pause, resume and stop act on
 * the last active holder.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.content.Context
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorRes
import app.core.DimenRes
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ScaleType
import com.bilibili.lib.image2.view.BiliImageView
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.isContained
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabItemOgvSubzoneSpotlightBinding
import tv.danmaku.android.log.BLog

/**
 * OGV 分区 Spotlight（看点区）
 * 包含自动播放视频、标题信息区域和卡片列表，卡片列表使用 RecyclerView 实现。
 */
class OGVSpotlightBinder(
    private val nestedListener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null,
    private val onCardFocusChanged: ((Int) -> Unit)? = null
) : ItemViewDelegate<MainRecommendV3, OGVSpotlightBinder.SpotlightViewHolder>() {

    companion object {
        const val TAG = "OGVSpotlightBinder"
    }

    /**
     * The holder that playFirstCard, replay, pausePlay, resumePlay and stopPlay act on. It is set
     * on each bind that has cards and on each accepted card focus, so the most recent one wins.
     * onViewRecycled clears it only when the recycled holder is this one.
     */
    private var activeHolder: SpotlightViewHolder? = null
    /**
     * When true, createKidRegionLayoutSpec returns a spec and labels come from newEp.indexShow.
     * Items with dataType 25 also take their corner mark and description from kid fields. The
     * value is passed to a holder's play helper only when that helper is created.
     */
    var kidRegionNew: Boolean = false
    /**
     * Passed to OGVSpotlightPlayHelper only when a holder's helper is first created, so later
     * changes do not reach existing helpers.
     */
    var meta: CategoryMeta? = null
    /** 外部传入的页面可见性检查 */
    var isPageVisible: (() -> Boolean)? = null
    /** 焦点是否位于卡片区域或其上方（用于判断是否应该播放看点视频） */
    var focusOnOrAboveSpotlight: Boolean = true
    /** 待恢复焦点的目标位置，其他位置的焦点回调会被忽略 */
    private var pendingRestorePosition: Int? = null

    /**
     * Overwrites the card list's start and end padding, its top margin, and the info container's
     * height and bottom margin, while keeping the top and bottom padding. It only sets values and
     * never restores defaults, so the changes stay on these views for as long as the holder lives.
     */
    private fun applyKidRegionLayout(binding: TabItemOgvSubzoneSpotlightBinding, spec: KidRegionLayoutSpec) {
        binding.rvCards.setPaddingRelative(
            spec.rvHorizontalPadding,
            binding.rvCards.paddingTop,
            spec.rvHorizontalPadding,
            binding.rvCards.paddingBottom
        )
        binding.rvCards.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = spec.rvMarginTop
        }
        binding.clInfoContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            height = spec.infoContainerHeight
            bottomMargin = spec.infoContainerMarginBottom
        }
        (binding.tvCategory.parent as? View)?.updateLayoutParams<LinearLayout.LayoutParams> {
            topMargin = spec.categoryRowMarginTop
        }
        binding.tvDesc.updateLayoutParams<LinearLayout.LayoutParams> {
            topMargin = spec.descMarginTop
        }
        binding.tvCategory.setPaddingRelative(
            spec.categoryHorizontalPadding,
            binding.tvCategory.paddingTop,
            spec.categoryHorizontalPadding,
            binding.tvCategory.paddingBottom
        )
        // In the kid layout, the title logo is anchored to the bottom-start corner of its view.
        binding.bivTitleImage.genericProperties.setActualImageScaleType(ScaleType.FIT_BOTTOM_START)
    }

    /**
     * Returns null unless kidRegionNew is set. Every value is read as a pixel size from dimension
     * resources on each call. Both onBindViewHolder and every updateInfoArea call this method.
     */
    private fun createKidRegionLayoutSpec(): KidRegionLayoutSpec? {
        if (!kidRegionNew) return null
        return KidRegionLayoutSpec(
            cardPadding = TvUtils.getDimensionPixelSize(DimenRes.px_9),
            rvHorizontalPadding = TvUtils.getDimensionPixelSize(DimenRes.px_81),
            rvMarginTop = TvUtils.getDimensionPixelSize(DimenRes.px_291),
            cardDecoration = TvUtils.getDimensionPixelSize(DimenRes.px_17),
            infoContainerHeight = TvUtils.getDimensionPixelSize(DimenRes.px_379),
            infoContainerMarginBottom = TvUtils.getDimensionPixelSize(DimenRes.px_25),
            categoryRowMarginTop = TvUtils.getDimensionPixelSize(DimenRes.px_18),
            descMarginTop = TvUtils.getDimensionPixelSize(DimenRes.px_12),
            labelTextSize = TvUtils.getDimensionPixelSize(DimenRes.px_22),
            labelLineHeight = TvUtils.getDimensionPixelSize(DimenRes.px_30),
            categoryHorizontalPadding = TvUtils.getDimensionPixelSize(DimenRes.px_5)
        )
    }

    /**
     * Pixel sizes for the kid layout. cardPadding and cardDecoration go to the card adapter and to
     * setupRvCards, the label fields size label text, and the rest go to applyKidRegionLayout.
     */
    private data class KidRegionLayoutSpec(
        val cardPadding: Int,
        val rvHorizontalPadding: Int,
        val rvMarginTop: Int,
        val cardDecoration: Int,
        val infoContainerHeight: Int,
        val infoContainerMarginBottom: Int,
        val categoryRowMarginTop: Int,
        val descMarginTop: Int,
        val labelTextSize: Int,
        val labelLineHeight: Int,
        val categoryHorizontalPadding: Int
    )

    /**
     * 更新信息区域（背景图、标题、角标、标签、分类、标签、简介）
     */
    private fun updateInfoArea(binding: TabItemOgvSubzoneSpotlightBinding, context: Context, data: MainRecommendV3.Data) {
        /**
         * Kid data needs both the flag and dataType 25. Other items in the kid region still use
         * fusion corner marks and subTitle, but labels switch on kidRegionNew alone.
         */
        val isKidData = kidRegionNew && data.dataType == 25

        // 更新背景图
        BiliImageLoader.with(context).url(data.overImg).into(binding.bivBackground)

        // 更新标题：优先显示 LOGO，如果没有 LOGO 则显示标题文字
        if (!data.logo.isNullOrEmpty()) {
            // A non-empty logo hides the text title, and an empty or null logo shows data.title
            // instead.
            binding.bivTitleImage.setVisible(true)
            binding.tvTitle.setVisible(false)
            BiliImageLoader.with(context).url(data.logo).into(binding.bivTitleImage)
        } else {
            binding.bivTitleImage.setVisible(false)
            binding.tvTitle.setVisible(true)
            binding.tvTitle.text = data.title
        }

        // 更新角标
        val fusion = data.ogvFusionInfo
        /**
         * The same container is refilled on every focus change, so it is emptied first; otherwise
         * corner images from earlier cards would pile up.
         */
        binding.llCornermarks.removeAllViews()
        /**
         * For kid data, an empty or null URL gives null and hides the row; otherwise the row gets
         * one mark. For other data, null and empty entries are dropped, e.g. ["a", null, ""]
         * becomes ["a"].
         */
        val corners = when {
            isKidData -> data.getCornerMarkUrl()?.takeIf { it.isNotEmpty() }?.let { listOf(it) }
            else -> fusion?.cornermarks?.filterNotNull()?.filter { it.isNotEmpty() }
        }
        if (!corners.isNullOrEmpty()) {
            binding.llCornermarks.setVisible(true)

            corners.forEach { cornerImg ->
                val cornerView = BiliImageView(context).apply {
                    // Each mark has a fixed px_32 height, a width that wraps its content and a
                    // px_16 end gap. loadUrlWithHeight receives the same height.
                    layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, TvUtils.getDimensionPixelSize(DimenRes.px_32)).apply {
                        marginEnd = TvUtils.getDimensionPixelSize(DimenRes.px_16)
                    }
                }
                binding.llCornermarks.addView(cornerView)
                cornerView.loadUrlWithHeight(cornerImg, TvUtils.getDimensionPixelSize(DimenRes.px_32))
            }
        } else {
            binding.llCornermarks.setVisible(false)
        }

        /**
         * Recomputed here so that label sizing follows the current kidRegionNew value.
         */
        val kidLabelSpec = createKidRegionLayoutSpec()
        binding.llLabels.removeAllViews()
        val labels = when {
            // Labels become (logo, text) pairs. The kid region yields a single (null, indexShow)
            // pair, so it never draws an icon. Otherwise there is one pair per non-null fusion
            // label.
            kidRegionNew -> data.newEp?.indexShow?.takeIf { it.isNotEmpty() }?.let { listOf(null to it) }
            else -> fusion?.labels?.filterNotNull()?.map { it.logo to it.text }
        }
        if (!labels.isNullOrEmpty()) {
            binding.llLabels.setVisible(true)
            val labelIconSize = TvUtils.getDimensionPixelSize(DimenRes.px_20)
            val labelMargin = TvUtils.getDimensionPixelSize(DimenRes.px_10)
            val labelTextMargin = TvUtils.getDimensionPixelSize(DimenRes.px_10)
            // Each label after the first gets a "|" separator in front of it, so three labels give
            // label | label | label. A pair whose logo and text are both empty still gets its
            // separator.
            labels.forEachIndexed { i, (logo, text) ->
                if (i > 0) {
                    val sepView = TextView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { marginEnd = labelMargin }
                        this.text = "|"
                        setTextColor(ContextCompat.getColor(context, ColorRes.white_text_70))
                        // The size is in sp.
                        textSize = 8f
                        includeFontPadding = false
                    }
                    binding.llLabels.addView(sepView)
                }
                if (!logo.isNullOrEmpty()) {
                    val logoView = BiliImageView(context).apply {
                        layoutParams = LinearLayout.LayoutParams(labelIconSize, labelIconSize).apply {
                            marginEnd = labelMargin
                        }
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                    binding.llLabels.addView(logoView)
                    BiliImageLoader.with(context).url(logo).into(logoView)
                }
                if (!text.isNullOrEmpty()) {
                    val textView = TextView(context).apply {
                        // -2 is WRAP_CONTENT. In the kid layout the height is fixed to
                        // labelLineHeight, and the text is centred vertically in that line.
                        layoutParams = LinearLayout.LayoutParams(
                            -2,
                            if (kidLabelSpec != null) kidLabelSpec.labelLineHeight else -2
                        ).apply { marginEnd = labelTextMargin }
                        this.text = text
                        setTextColor(ContextCompat.getColor(context, ColorRes.white_text_70))
                        if (kidLabelSpec != null) {
                            // The spec holds pixels, so the size unit is PX. Outside the kid
                            // layout it is 10sp.
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, kidLabelSpec.labelTextSize.toFloat())
                            includeFontPadding = false
                            gravity = Gravity.CENTER_VERTICAL
                        } else {
                            textSize = 10f
                        }
                        // Long label text stays on one line and is cut with an ellipsis at the
                        // end.
                        maxLines = 1
                        ellipsize = TextUtils.TruncateAt.END
                    }
                    binding.llLabels.addView(textView)
                }
            }
        } else {
            binding.llLabels.setVisible(false)
        }

        /**
         * Category and tag always come from fusion info, in both layouts. They are hidden when
         * fusion is null or the field is empty.
         */
        if (!fusion?.category.isNullOrEmpty()) {
            binding.tvCategory.setVisible(true)
            binding.tvCategory.text = fusion?.category
        } else {
            binding.tvCategory.setVisible(false)
        }

        if (!fusion?.tag.isNullOrEmpty()) {
            binding.tvTag.setVisible(true)
            binding.tvTag.text = fusion?.tag
        } else {
            binding.tvTag.setVisible(false)
        }

        /**
         * Kid data shows videoDesc, and all other data shows subTitle.
         */
        val descText = if (isKidData) data.videoDesc else data.subTitle
        if (!descText.isNullOrEmpty()) {
            binding.tvDesc.setVisible(true)
            binding.tvDesc.text = descText
        } else {
            binding.tvDesc.setVisible(false)
        }

        // 重新布局信息遮罩层（切换焦点后内容高度可能变化）
        binding.llInfoMask.requestLayout()
        // 重新测量并布局信息遮罩层
        binding.clInfoContainer.requestLayout()
        /**
         * Measures the mask now with an AT_MOST bound of the container's current width and an
         * unbounded height. It then lays the mask out at its current top, so the new content
         * height applies at once instead of waiting for the requested pass. A container that has
         * not been laid out yet gives a zero-width bound.
         */
        val infoWidthSpec = View.MeasureSpec.makeMeasureSpec(binding.clInfoContainer.width, View.MeasureSpec.AT_MOST)
        val infoHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        binding.llInfoMask.measure(infoWidthSpec, infoHeightSpec)
        binding.llInfoMask.layout(
            0,
            binding.llInfoMask.top,
            binding.llInfoMask.measuredWidth,
            binding.llInfoMask.top + binding.llInfoMask.measuredHeight
        )
    }

    /**
     * 返回卡片列表中指定位置的卡片作为焦点目标。
     * 卡片未显示时通过 scrollToPositionWithOffset 滚动到该位置，并在布局完成后请求焦点。
     */
    fun findFocusTarget(holder: RecyclerView.ViewHolder?, targetCardIndex: Int): View? {
        // Other holder types give null. A binding mismatch or an empty card list falls back to the
        // row's own itemView.
        if (holder !is SpotlightViewHolder) return null

        val binding = holder.binding as? TabItemOgvSubzoneSpotlightBinding ?: return holder.itemView
        val cardsRv = binding.rvCards
        val itemCount = cardsRv.adapter?.itemCount ?: 0
        if (itemCount <= 0) return holder.itemView

        // Clamps into the card range: with 5 cards, index 7 becomes 4 and -1 becomes 0.
        val targetPos = targetCardIndex.coerceIn(0, itemCount - 1)
        // Until the card focus callback accepts this position, focus callbacks for any other card
        // are ignored.
        pendingRestorePosition = targetPos

        val lm = cardsRv.layoutManager as? LinearLayoutManager
        // Position 0 scrolls flush, and later positions get an offset of -px_18.
        val cardDecoration = if (targetPos > 0) {
            TvUtils.getDimensionPixelSize(DimenRes.px_18)
        } else {
            0
        }
        val targetVh = cardsRv.findViewHolderForAdapterPosition(targetPos)

        // When the card is already bound, it is scrolled into alignment and its view is returned
        // for the caller to focus.
        if (targetVh != null && targetVh.itemView != null) {
            val itemLeft = targetVh.itemView.left
            BLog.d(TAG, "findFocusTarget: target=$targetPos already visible, scroll+focus itemLeft=$itemLeft decoration=$cardDecoration")
            lm?.scrollToPositionWithOffset(targetPos, -cardDecoration)
            return targetVh.itemView
        }

        BLog.d(TAG, "findFocusTarget: target=$targetPos itemCount=$itemCount firstVisible=${lm?.findFirstVisibleItemPosition() ?: -1} lastVisible=${lm?.findLastVisibleItemPosition() ?: -1} decoration=$cardDecoration, will scrollToPositionWithOffset")
        // Otherwise the list scrolls first, and focus is requested after the next layout.
        lm?.scrollToPositionWithOffset(targetPos, -cardDecoration)

        // A one-shot listener that removes itself on its first call. If the target view is still
        // missing, focus goes to position 0. The pending position then moves to 0 when that view
        // exists, or to null when it does not, so the fallback card's callback is not rejected.
        cardsRv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
                cardsRv.removeOnLayoutChangeListener(this)
                val targetView = lm?.findViewByPosition(targetPos)
                val fallbackView = lm?.findViewByPosition(0)
                if (targetView == null && pendingRestorePosition == targetPos) {
                    pendingRestorePosition = if (fallbackView != null) 0 else null
                }
                BLog.d(TAG, "onLayoutChange: target view=$targetView fallback=$fallbackView")
                targetView?.requestFocus() ?: fallbackView?.requestFocus()
            }
        })
        return holder.itemView
    }

    /**
     * 播放第一个卡片
     */
    fun playFirstCard() {
        // Does nothing without an active holder, a matching adapter or a first item. It does not
        // check focusOnOrAboveSpotlight or change the pending restore position.
        activeHolder?.let { holder ->
            val binding = holder.binding as? TabItemOgvSubzoneSpotlightBinding ?: return
            val cardsAdapter = binding.rvCards.adapter as? OGVSpotlightCardAdapter
            val firstData = cardsAdapter?.getItem(0)
            firstData?.let {
                val context = binding.rvCards.context
                updateInfoArea(binding, context, it)
                holder.helper?.playItem(it, holder.playDelay)
            }
        }
    }

    /**
     * Skips the replay when focus has moved below the spotlight.
     */
    fun replay() {
        BLog.i(TAG, "resumePagePlay - will replay ")
        if ( !focusOnOrAboveSpotlight) {
            return
        }
        activeHolder?.helper?.replay()
        BLog.i(TAG, "resumePagePlay - done replay ")
    }

    fun stopPlay() {
        // Clearing the pending position lets a later focus on any card be accepted.
        pendingRestorePosition = null
        activeHolder?.helper?.stop()
    }

    override fun onBindViewHolder(holder: SpotlightViewHolder, item: MainRecommendV3) {
        val binding = holder.binding as? TabItemOgvSubzoneSpotlightBinding ?: return
        val context = holder.itemView.context
        // Null entries are dropped. A null list becomes empty, which hides the cards.
        val dataList = item.data?.filterNotNull() ?: emptyList()

        // 初始化 playDelay
        holder.playDelay = item.extra?.autoPlayDelay ?: 3

        // The kid layout is applied on each bind while kidRegionNew is set.
        val kidLayoutSpec = createKidRegionLayoutSpec()
        if (kidLayoutSpec != null) {
            applyKidRegionLayout(binding, kidLayoutSpec)
        }

        // 确保 helper 存在，不存在时创建
        val helper = holder.helper ?: run {
            // The lambda reads the binder's fields each time it is called, so later changes to
            // isPageVisible or focusOnOrAboveSpotlight take effect. A null page check counts as
            // visible.
            val isVisible = {
                val pageCheck = isPageVisible
                (pageCheck == null || pageCheck()) && focusOnOrAboveSpotlight
            }
            // Created once per holder and reused on later binds, keeping the meta and kidRegionNew
            // values from when it was created.
            OGVSpotlightPlayHelper(
                binding.flVideoContainer,
                binding.bivBackground,
                1,
                meta,
                kidRegionNew,
                isVisible
            ).also { holder.helper = it }
        }

        // 只在第一次绑定时添加 attach 监听
        if (!holder.attachListenerAdded) {
            // The helper is told when the row leaves the window. The flag below keeps rebinds from
            // adding this listener again.
            holder.itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}
                override fun onViewDetachedFromWindow(v: View) {
                    holder.helper?.onDetachedFromWindow()
                }
            })
            holder.attachListenerAdded = true
        }

        // 初始化卡片 RecyclerView
        if (dataList.isNotEmpty()) {
            // Passes the kid card decoration, or -1 when there is no spec.
            binding.rvCards.setVisible(true)
            BaseOGVSubZoneBinder.setupRvCards(
                binding.rvCards,
                context,
                kidLayoutSpec?.cardDecoration ?: -1
            )
            // A new adapter is made on each bind. Its callbacks capture this holder, binding,
            // helper and item.
            binding.rvCards.adapter = OGVSpotlightCardAdapter(
                { data: MainRecommendV3.Data, cardPosition: Int, hasFocus: Boolean ->
                    if (hasFocus) {
                        // The flag is set at once, before the posted check runs.
                        focusOnOrAboveSpotlight = true
                        // 延迟检查：如果此时焦点已不在此位置的卡上，说明是旧 layout 回调，忽略
                        binding.rvCards.post {
                            // The check runs after the current focus and layout work. The callback
                            // is dropped unless that card's view still contains the focused view.
                            val checkVh = binding.rvCards.findViewHolderForAdapterPosition(cardPosition)
                            val checkView = checkVh?.itemView
                            val currentFocus = binding.rvCards.findFocus()
                            if (checkView == null || currentFocus == null || !currentFocus.isContained(checkView)) {
                                BLog.d(TAG, "ignore unstable focus position=$cardPosition")
                                return@post
                            }
                            val restorePos = pendingRestorePosition
                            // While a focus restore is pending, callbacks for other cards are
                            // dropped.
                            if (restorePos != null && cardPosition != restorePos) {
                                BLog.d(TAG, "ignore restoring focus position=$cardPosition target=$restorePos")
                                return@post
                            }
                            // On acceptance the pending position is cleared, this row becomes
                            // active, the listener is told, and the info panel and playback switch
                            // to this card using the holder's delay.
                            pendingRestorePosition = null
                            activeHolder = holder
                            onCardFocusChanged?.invoke(cardPosition)
                            updateInfoArea(binding, context, data)
                            helper.playItem(data, holder.playDelay)
                        }
                    } else {
                        // On focus loss, nothing happens if another card took focus. Otherwise the
                        // screen top of the newly focused view is compared with the card list's
                        // top. For example, with cards at y=600, focus at y=900 stops playback,
                        // while focus at y=50 only sets the flag back to true and does not start
                        // playback.
                        binding.rvCards.post {
                            if (binding.rvCards.hasFocus()) {
                                return@post
                            }
                            // With no focused view in the window, the flag is left unchanged.
                            val focusedView = binding.rvCards.rootView.findFocus() ?: return@post
                            val cardsLoc = IntArray(2)
                            binding.rvCards.getLocationOnScreen(cardsLoc)
                            val cardsTop = cardsLoc[1]
                            val focusLoc = IntArray(2)
                            focusedView.getLocationOnScreen(focusLoc)
                            val focusTop = focusLoc[1]
                            if (focusTop >= cardsTop) {
                                focusOnOrAboveSpotlight = false
                                helper.stop()
                                return@post
                            }
                            focusOnOrAboveSpotlight = true
                        }
                    }
                },
                { clickedData: MainRecommendV3.Data -> nestedListener?.onItemClick(clickedData, 0, item, holder.bindingAdapterPosition) },
                kidLayoutSpec?.cardPadding
            )
            (binding.rvCards.adapter as? OGVSpotlightCardAdapter)?.setData(dataList)

            // 设置卡片曝光监听
            // 每次 bind 都重新设置，防止 ViewHolder 复用时旧的监听器残留
            activeHolder = holder
            // Created once per holder and reused. The old scroll listener is removed before the
            // helper is attached again.
            if (holder.exposeHelper == null) {
                holder.exposeHelper = RecyclerViewItemExposeHelper()
            }
            holder.exposeHelper?.removeScrollListener()
            // Looks up the adapter and view holder when the callback fires. The card view passed
            // on can be null, and the row's own position goes with it.
            holder.exposeHelper?.setRecyclerItemExposeListener(binding.rvCards) { position ->
                val cardAdapter = binding.rvCards.adapter as? OGVSpotlightCardAdapter
                cardAdapter?.getItem(position)?.let { cardData ->
                    val cardViewHolder = binding.rvCards.findViewHolderForAdapterPosition(position)
                    val cardView = cardViewHolder?.itemView
                    nestedListener?.onItemExposed(cardView, cardData, position, item, holder.bindingAdapterPosition)
                }
            }
        } else {
            // This branch leaves activeHolder, the adapter and the expose helper as they were.
            binding.rvCards.setVisible(false)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): SpotlightViewHolder {
        // Inflated without attaching to the parent; the RecyclerView adds the view itself.
        val view = LayoutInflater.from(context).inflate(LayoutIds.tab_item_ogv_subzone_spotlight, parent, false)
        return SpotlightViewHolder(view)
    }

    /**
     * Stops listening and playback. The helper stays on the holder so a later bind can reuse it.
     */
    override fun onViewRecycled(holder: SpotlightViewHolder) {
        holder.exposeHelper?.removeScrollListener()
        holder.helper?.stop()
        if (activeHolder == holder) activeHolder = null
    }

    /**
     * Acts only on the active holder and, unlike replay, does not check focusOnOrAboveSpotlight.
     */
    fun pausePlay() {
        activeHolder?.helper?.pause()
    }

    /**
     * Like pausePlay, only the active holder is affected, and focus position is not checked.
     */
    fun resumePlay() {
        activeHolder?.helper?.resume()
    }

    /**
     * Keeps per-row state that survives rebinds of the same holder.
     */
    class SpotlightViewHolder(itemView: View) :
        BaseViewHolder<TabItemOgvSubzoneSpotlightBinding>(itemView, TabItemOgvSubzoneSpotlightBinding::class.java) {
        var helper: OGVSpotlightPlayHelper? = null
        /**
         * Overwritten on each bind from extra.autoPlayDelay, which also falls back to 3.
         */
        var playDelay: Int = 3
        /**
         * Ensures the attach-state listener is added only once per holder.
         */
        var attachListenerAdded: Boolean = false
        /**
         * Lazily created on the first bind with cards and kept across rebinds.
         */
        var exposeHelper: RecyclerViewItemExposeHelper? = null
    }
}
