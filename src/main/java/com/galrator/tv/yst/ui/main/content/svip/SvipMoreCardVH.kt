/*
 * A RecyclerView view holder for a "more" card. It inflates the card layout, and each bind resizes
 * the card and restyles its content area for one of three MoreCardType layouts, then fills the
 * title, subtitle and background image from a MainRecommendV3.Data item. Each of the three layout
 * branches sets the same group of properties (card size, top margin, background padding, content
 * gravity and padding, subtitle gravity), so a recycled holder keeps nothing from a previous type.
 * A click passes the bound data, the adapter position and the parent MainRecommendV3 to the
 * optional listener. Focus changes turn a highlight on or off.
 */
package com.galrator.tv.yst.ui.main.content.svip

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes5
import app.core.LayoutIds

import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.HighlightUtils
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.tab.databinding.TabSvipMoreCardLayoutBinding

/**
 * Svip更多卡片ViewHolder
 */
class SvipMoreCardVH(val parent: ViewGroup, itemView: View = LayoutInflater.from(parent.context).inflate(LayoutIds.tab_svip_more_card_layout, parent, false), private val listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    companion object {

        /**
         * 创建 SvipMoreCardVH 实例
         * @param parent ViewGroup 父容器
         * @param listener NestedItemActionListener? 监听器
         * @return SvipMoreCardVH 实例
         */
        fun create(parent: ViewGroup, listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null): SvipMoreCardVH {
            // The listener is passed by name so the default itemView argument is used. That
            // default inflates the layout against parent without attaching it.
            return SvipMoreCardVH(parent, listener = listener)
        }
    }

    /**
     * The binding is declared nullable, so every access below uses safe calls.
     */
    private val binding: TabSvipMoreCardLayoutBinding? = TabSvipMoreCardLayoutBinding.bind(itemView)

    init {
        // The holder is the focus listener for the whole card; see onFocusChange.
        itemView.onFocusChangeListener = this
    }

    /**
     * 更多卡片类型
     */
    enum class MoreCardType {
        // 竖版日历式
        VERTICAL_CALENDAR,

        // 预览式
        PREVIEW_SCREENING,

        // 偷看式
        SNEAK_PEEK,
    }

    /**
     * 设置卡片大小和上边距
     * @param width Int 宽度
     * @param height Int 高度
     * @param topMargin Int 上边距
     */
    private fun setCardSize(width: Int, height: Int, topMargin: Int = 0) {
        // Sizing happens only when itemView already has layout params. Inflating with a parent
        // normally supplies them.
        val layoutParams = itemView.layoutParams
        if (layoutParams != null) {
            layoutParams.width = width
            layoutParams.height = height
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                // topMargin defaults to 0, so a type that does not pass it clears the margin left
                // by VERTICAL_CALENDAR on a recycled holder.
                layoutParams.topMargin = topMargin
            }
            // The params object is assigned back so the view requests a new layout with the
            // changed values.
            itemView.layoutParams = layoutParams
        }
        binding?.flMoreCardBg?.let { frameLayout ->
            val bgLp = frameLayout.layoutParams
            if (bgLp != null) {
                // The background frame fills the card, so it follows whatever size was set above.
                bgLp.width = ViewGroup.LayoutParams.MATCH_PARENT
                bgLp.height = ViewGroup.LayoutParams.MATCH_PARENT
                frameLayout.layoutParams = bgLp
            }
        }
    }

    /**
     * 绑定数据
     * @param data Data? 数据
     * @param v MainRecommendV3? 主推荐 V3
     * @param cardType MoreCardType 卡片类型
     */
    fun onBind(data: MainRecommendV3.Data?, v: MainRecommendV3?, cardType: MoreCardType) {
        // Null data returns before any view is touched, so the views and click listener keep what
        // an earlier bind set.
        if (data == null) return
        when (cardType) {
            MoreCardType.VERTICAL_CALENDAR -> {
                // This is the only type with a top margin, the sum of the px_34 and px_17
                // dimensions.
                setCardSize(
                    TvUtils.getDimensionPixelSize(DimenRes5.px_278),
                    TvUtils.getDimensionPixelSize(DimenRes5.px_365),
                    (TvUtils.getDimensionPixelSize(DimenRes5.px_34) + TvUtils.getDimensionPixelSize(DimenRes5.px_17)),
                )
                binding?.flMoreCardBg?.setPadding(
                    TvUtils.getDimensionPixelSize(DimenRes5.px_9),
                    TvUtils.getDimensionPixelSize(DimenRes5.px_9),
                    TvUtils.getDimensionPixelSize(DimenRes5.px_9),
                    TvUtils.getDimensionPixelSize(DimenRes5.px_9),
                )
                // The content is centred with no padding, unlike the 40-unit side padding of the
                // other two types.
                binding?.llMoreContent?.gravity = Gravity.CENTER
                binding?.llMoreContent?.setPadding(
                    0, 0, 0, 0,
                )
                binding?.tvMoreSubtitle?.gravity = Gravity.CENTER
            }

            MoreCardType.PREVIEW_SCREENING -> {
                setCardSize(
                    TvUtils.getDimensionPixelSize(DimenRes5.px_574),
                    TvUtils.getDimensionPixelSize(DimenRes5.px_330),
                )
                binding?.flMoreCardBg?.setPadding(
                    TvUtils.getDimensionPixelSize(DimenRes5.px_9),
                    TvUtils.getDimensionPixelSize(DimenRes5.px_9),
                    TvUtils.getDimensionPixelSize(DimenRes5.px_9),
                    TvUtils.getDimensionPixelSize(DimenRes5.px_9),
                )
                // The content is centred vertically and aligned to the start, with side padding.
                binding?.llMoreContent?.gravity = Gravity.CENTER_VERTICAL
                binding?.llMoreContent?.setPadding(
                    TvUtils.getDimensionPixelSize(DimenRes5.px_40), 0, TvUtils.getDimensionPixelSize(DimenRes5.px_40), 0,
                )
                binding?.tvMoreSubtitle?.gravity = Gravity.START
            }

            MoreCardType.SNEAK_PEEK -> {
                // This matches PREVIEW_SCREENING except for the smaller card size.
                setCardSize(
                    TvUtils.getDimensionPixelSize(DimenRes5.px_426),
                    TvUtils.getDimensionPixelSize(DimenRes5.px_248),
                )
                binding?.flMoreCardBg?.setPadding(
                    TvUtils.getDimensionPixelSize(DimenRes5.px_9),
                    TvUtils.getDimensionPixelSize(DimenRes5.px_9),
                    TvUtils.getDimensionPixelSize(DimenRes5.px_9),
                    TvUtils.getDimensionPixelSize(DimenRes5.px_9),
                )
                binding?.llMoreContent?.gravity = Gravity.CENTER_VERTICAL
                binding?.llMoreContent?.setPadding(
                    TvUtils.getDimensionPixelSize(DimenRes5.px_40), 0, TvUtils.getDimensionPixelSize(DimenRes5.px_40), 0,
                )
                binding?.tvMoreSubtitle?.gravity = Gravity.START
            }

            else -> {
            }
        }
        // 设置标题
        if (!TextUtils.isEmpty(data.title)) {
            // The title is written when non-empty; an empty title clears the text already in the
            // view.
            binding?.tvMoreTitle?.text = data.title
        } else {
            binding?.tvMoreTitle?.text = ""
        }
        // 设置副标题
        if (!TextUtils.isEmpty(data.subTitle)) {
            // Visibility is set back to VISIBLE because a previous bind may have set it to GONE.
            binding?.tvMoreSubtitle?.visibility = View.VISIBLE
            binding?.tvMoreSubtitle?.text = data.subTitle
        } else {
            binding?.tvMoreSubtitle?.visibility = View.GONE
        }
        // 设置卡片背景
        if (!TextUtils.isEmpty(data.cover)) {
            // The image view is made visible again for the same reason. The cover URL is then
            // loaded into it with the view's own context.
            binding?.ivMoreBg?.visibility = View.VISIBLE
            binding?.ivMoreBg?.let {
                BiliImageLoader.with(it.context)
                    .url(data.cover)
                    .into(it)
            }
        } else {
            // Without a cover the image view is hidden; any earlier image stays in it but is not
            // shown.
            binding?.ivMoreBg?.visibility = View.GONE
        }
        // The click listener is replaced on every bind, so it captures the current data and v.
        // bindingAdapterPosition is read at click time, so it reflects moves made after the bind.
        // The last argument is always -1.
        itemView.setOnClickListener {
            listener?.onItemClick(data, bindingAdapterPosition, v, -1)
        }
    }

    /**
     * 焦点变化监听
     * @param view View 视图
     * @param hasFocus Boolean 是否获取焦点
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        (view as? ViewGroup)?.getChildAt(0)?.let {
            // The highlight is applied to the first child of itemView, not to itemView itself.
            // Nothing happens if the view is not a ViewGroup or has no children.
            if (hasFocus) {
                HighlightUtils.showHighlight(it)
            } else {
                HighlightUtils.hideHighlight(it)
            }
        }
    }
}
