/*
 * A TV recommendation card that shows a rounded cover image, a corner marker, a title whose style
 * depends on focus, and a description row with left and right icons plus a category label.
 * bindView sets focusability, padding and maximum height, stores the holder, loads the cover and
 * marker, styles the title through setTextStyle, and then fills the description row in bindTexts.
 * Whether each optional piece has content is recorded in the tab_tag_visible tag on that view.
 * makeInvisible hides the pieces, and restoreVisibility reads the tags so that only pieces with
 * content come back. onFocusChanged calls setTextStyle again, so the title switches between its
 * focus and normal text settings.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.delegate.twocard

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.CategoryBinder
import app.core.ColorResources
import app.core.DimenResources
import app.core.DrawableResources
import app.core.IdResources
import app.core.LayoutIds
import app.core.RecommendHolder
import com.bilibili.droid.StringUtil
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3.Texts
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.type.EllipsizeType
import com.galrator.tv.yst.ui.main.content.dynamic.type.TitleType
import com.galrator.tv.yst.widget.BoldTextView
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.res2Dimension
import com.vallevan.tab.databinding.TabViewMembershipPictureCardBinding

/**
 * coverWidth and coverHeight size the cover image and bound maxHeight in bindView; by default they
 * are px_852 by px_480.
 */
open class MembershipPictureCardView @JvmOverloads constructor(
    context: Context,
    private val coverWidth: Int = res2Dimension(DimenResources.px_852),
    private val coverHeight: Int = res2Dimension(DimenResources.px_480)
) : ConstraintLayout(context), CategoryBinder {

    /**
     * Kept so that setTextStyle can find the TITLE text on later focus changes; bindView assigns
     * it before its null check, so binding null clears it.
     */
    protected var data: RecommendHolder? = null
    protected var meta: CategoryMeta? = null

    // 缓存 RoundingParams，避免重复创建
    private val roundingParams by lazy {
        RoundingParams().apply {
            setCornersRadius(res2Dimension(DimenResources.px_8))
        }
    }

    private val binding: TabViewMembershipPictureCardBinding

    /**
     * Read-only access to the inflated child views for code outside this class.
     */
    val viewBinding: TabViewMembershipPictureCardBinding
        get() = binding

    init {
        // A wrap-content default for use inside a RecyclerView; MembershipPictureLoopAdapter
        // replaces it with MATCH_PARENT.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Inflation attaches the layout to this view first, because bind looks up the child views
        // inside this.
        inflate(context, LayoutIds.tab_view_membership_picture_card, this)
        binding = TabViewMembershipPictureCardBinding.bind(this)

        // 设置封面尺寸
        binding.ivCover.apply {
            // Reuses the inflated params so the cover keeps its constraints; new params are made
            // only when none exist, and both width and height are then set to the cover size.
            this.layoutParams = (layoutParams ?: ConstraintLayout.LayoutParams(coverWidth, coverHeight)).apply {
                width = coverWidth
                height = coverHeight
            }
        }
    }

    /**
     * 绑定描述文本、左右图标和分类标签
     */
    private fun bindTexts(holder: RecommendHolder?) {
        // The first DESC entry supplies both icons and the description text, and the first
        // CATEGORY entry supplies the label; later entries of the same type are ignored.
        val texts = holder?.data?.dynamicExt?.texts

        // 描述文本（DESC）及左侧图标
        val descTexts = texts?.firstOrNull { it.type == TitleType.DESC }
        loadIcon(descTexts?.prefixIcon, binding.tabBivLeft)

        // 右侧图标与描述文本
        loadIcon(descTexts?.suffixIcon, binding.tabBivRight)
        // Falls back to an empty string, so a recycled card does not keep text from its previous
        // item.
        binding.tabTvDesc.text = descTexts?.text ?: ""

        // 更新标签文本（CATEGORY）
        val categoryText = texts?.firstOrNull { it.type == TitleType.CATEGORY }?.text
        binding.tabTvLabel.apply {
            text = categoryText.orEmpty()
            // The label is always set GONE here, and its tag only records whether it has text; for
            // example, a null category gives tag false, so restoreVisibility keeps it GONE.
            ViewUtil.letGone(this)
            setTag(IdResources.tab_tag_visible, !categoryText.isNullOrEmpty())
        }
    }

    private fun getColor(colorString: String?): Int =
        try {
            // A null colour becomes "", which parseColor rejects, so a missing or malformed colour
            // string falls back to grey_70.
            Color.parseColor(colorString ?: "")
        } catch (e: Exception) {
            TvUtils.getColor(ColorResources.grey_70)
        }

    // 统一处理图标加载
    private fun loadIcon(iconUrl: String?, imageView: BiliImageView) {
        // Only the tag is changed here, not the visibility; makeInvisible and restoreVisibility
        // decide what is shown.
        if (!iconUrl.isNullOrEmpty()) {
            imageView.loadUrlWithHeight(iconUrl, res2Dimension(DimenResources.px_30))
            imageView.setTag(IdResources.tab_tag_visible, true)
        } else {
            imageView.setTag(IdResources.tab_tag_visible, false)
        }
    }


    /**
     * 设置焦点样式的文本样式
     */
    private fun BoldTextView?.setFocusTextStyle(texts: Texts?) {
        // 如果焦点文本为空，隐藏控件
        if (TextUtils.isEmpty(texts?.textFocus)) {
            // An empty textFocus hides the title and marks it not visible, even when a normal text
            // exists.
            if (this != null) {
                ViewUtil.letGone(this)
            }
            this?.setTag(IdResources.tab_tag_visible, false)
            return
        }

        // 如果 texts 或 tvCoverTitle 为空，直接返回
        val safeTexts = texts ?: return
        // The border uses borderColorFocus when it is not blank and borderColor otherwise.
        this?.apply {
            ViewUtil.letVisible(this)
            setTag(IdResources.tab_tag_visible, true)
            text = safeTexts.textFocus
            setTextColor(getColor(safeTexts.colorFocus))
            toggleStyle(safeTexts.isFocusBold)
            isSingleLine = safeTexts.isSingleLine
            // A single-line title is capped at one line; otherwise the line count comes from
            // lineNum.
            maxLines = if (safeTexts.isSingleLine) 1 else safeTexts.lineNum

            // 设置省略模式
            when (safeTexts.ellipsizeFocus) {
                EllipsizeType.END -> setEllipsizeStyle(TextUtils.TruncateAt.END)
                EllipsizeType.MARQUEE -> {
                    // Marquee scrolling starts after 3000 ms, and a repeat limit of -1 makes it
                    // repeat without end.
                    setMarqueeDelay(3000L)
                    setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)
                    setMarqueeRepeatLimit(-1)
                }
                else -> setEllipsizeStyle(null)
            }

            // 设置是否可滚动（MARQUEE 时需要滚动）
            isSelected = ellipsize == TextUtils.TruncateAt.MARQUEE

            // 边框样式
            setHaveFrame(
                safeTexts.isHaveFrame,
                getColor(if (StringUtil.isNotBlank(safeTexts.borderColorFocus)) safeTexts.borderColorFocus else safeTexts.borderColor)
            )
        }
    }


    /**
     * 设置正常状态的文本样式
     */
    private fun BoldTextView?.setNormalTextStyle(texts: Texts?) {
        // 如果文本为空，隐藏控件
        if (TextUtils.isEmpty(texts?.text)) {
            // The normal style checks text rather than textFocus, so the title can be visible in
            // one state and hidden in the other.
            if (this != null) {
                ViewUtil.letGone(this)
            }
            this?.setTag(IdResources.tab_tag_visible, false)
            return
        }

        // 如果 texts 或 tvCoverTitle 为空，直接返回
        val safeTexts = texts ?: return

        this?.apply {
            ViewUtil.letVisible(this)
            setTag(IdResources.tab_tag_visible, true)
            removeDelayRunnable()
            text = safeTexts.text
            setTextColor(getColor(safeTexts.color))
            toggleStyle(safeTexts.isNormalBold)
            isSingleLine = safeTexts.isSingleLine
            maxLines = if (safeTexts.isSingleLine) 1 else safeTexts.lineNum
            // Selection is reset first and turned on only for MARQUEE, because a TextView marquee
            // scrolls only while the view is selected.
            isSelected = false

            // 设置省略模式（MARQUEE 时需要选中才能滚动）
            val newEllipsize = when (safeTexts.ellipsize) {
                EllipsizeType.END -> TextUtils.TruncateAt.END
                EllipsizeType.MARQUEE -> {
                    isSelected = true
                    TextUtils.TruncateAt.MARQUEE
                }
                else -> null
            }

            // Assigned directly, unlike the focus path, which goes through setEllipsizeStyle.
            ellipsize = newEllipsize

            // 边框样式
            setHaveFrame(
                safeTexts.isHaveFrame,
                getColor(safeTexts.borderColor)
            )
        }
    }

    /**
     * 绑定视图数据
     */
    override fun bindView(
        holder: RecommendHolder?,
        meta: CategoryMeta?,
        focusEnabled: Boolean,
        focusedStyle: Boolean?
    ) {
        // 更新焦点状态 UI
        if (focusEnabled) {
            // With focus enabled, px_9 padding surrounds the cover, and maxHeight adds px_18 so
            // there is room for the top and bottom padding.
            setFocusable(true)
            setFocusableInTouchMode(true)
            val padding = TvUtils.getDimensionPixelSize(DimenResources.px_9)
            setPadding(padding, padding, padding, padding)
            // 根据封面高度调整最大高度
            maxHeight = coverHeight + res2Dimension(DimenResources.px_18)
            setBackgroundResource(DrawableResources.tab_selector_card_focus)
        } else {
            // Without focus, the padding is removed and the height is capped at the cover height
            // itself.
            setFocusable(false)
            setFocusableInTouchMode(false)
            setPadding(0, 0, 0, 0)
            maxHeight = coverHeight
        }

        // Stored before the null check, so a later setTextStyle sees the current holder, or sees
        // none.
        this.data = holder
        this.meta = meta

        if (holder == null) return

        // 获取 data 字段
        val md = holder.data

        // 设置图片
        if (md != null) {
            // The cover loads with the shared rounding parameters built once by the lazy property.
            binding.ivCover.apply {
                BiliImageLoader
                    .with(context)
                    .url(md.cover)
                    .roundingParams(roundingParams)
                    .into(this)
            }

            // 设置角标
            binding.ivMarker.setTag(IdResources.tab_tag_visible, !md.getCornerMarkUrl().isNullOrEmpty())
            // The marker's tag is set to whether a corner-mark URL exists before that URL is
            // loaded.
            binding.ivMarker.loadUrlWithWrapContent(md.getCornerMarkUrl())

            // An explicit focusedStyle overrides the view's own focus state; the adapter passes
            // its shared focused flag here.
            setTextStyle(focusedStyle ?: this.isFocused)
        }

        // Runs even when the holder has no data, which clears the description and marks the icons
        // and label not visible.
        bindTexts(holder)
    }

    /**
     * 隐藏左右图标、描述和标签
     */
    fun makeInvisible() {
        // INVISIBLE keeps the space these views take in the layout, so the card does not change
        // size while they are hidden.
        ViewUtil.letInVisible(binding.tabBivLeft)
        ViewUtil.letInVisible(binding.tabBivRight)
        ViewUtil.letInVisible(binding.tabTvDesc)
        ViewUtil.letInVisible(binding.tabTvLabel)
    }

    /**
     * 恢复可见性
     */
    fun restoreVisibility() {
        // The icons and label return only when their tags say they have content, while the
        // description is always made visible, even when empty.
        binding.tabBivLeft.applyVisibilityTag()
        binding.tabBivRight.applyVisibilityTag()
        binding.tabTvLabel.applyVisibilityTag()
        ViewUtil.letVisible(binding.tabTvDesc)
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Runs after super, so isFocused already holds the new focus state.
        setTextStyle(isFocused)
    }

    fun setTextStyle(isFocused: Boolean) {
        // 获取 tvCoverTitle 对应的文本配置
        val texts = data?.data?.dynamicExt?.texts?.firstOrNull { it.type == TitleType.TITLE }
        // Picks the focus or the normal text settings of the first TITLE entry for the cover
        // title.
        if (isFocused) {
            binding.tvCoverTitle.setFocusTextStyle(texts)
        } else {
            binding.tvCoverTitle.setNormalTextStyle(texts)
        }
    }

    fun getCoveHeight(): Int {
        return coverHeight
    }

    private fun View.applyVisibilityTag() {
        // Only a tag equal to true shows the view; a missing or false tag gives GONE.
        visibility = if (getTag(IdResources.tab_tag_visible) == true) View.VISIBLE else View.GONE
    }
}
