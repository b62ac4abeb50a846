/*
 * Binds a list of MainRecommendV3.Data into VerticalCalendarVH holders and restyles that holder's
 * layout for a coming-soon card. Layout adjustments that do not depend on data (margins, a
 * single-line title, the subscribe button offset) run once per holder in onCreateViewHolder. Each
 * bind first lets holder.onBind fill the card, then overwrites the title, subtitle and the two
 * label slots. It also wraps view_cover_bg's focus listener so the border, text background, cover
 * rounding and text colours follow focus. submitList must supply data before any rows appear, and
 * notifyItemChangedAt refreshes a single row.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.core.R

import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.svip.VerticalCalendarVH
import com.vallevan.lib.base.NestedItemActionListener

class OGVComingSoonCardAdapter(
    private val listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
) : RecyclerView.Adapter<VerticalCalendarVH>() {

    /**
     * Passed alongside each item to holder.onBind and replaced on every submitList call.
     */
    private var module: MainRecommendV3? = null
    /**
     * Owned by the adapter: submitList copies the caller's elements in, so later changes to the
     * caller's list are not seen until the next submitList.
     */
    private val items = mutableListOf<MainRecommendV3.Data>()

    /**
     * Resolved once per adapter; cornerRadius shapes the border and the text background,
     * strokeWidth is used only for the focused border, and coverCornerRadius rounds the cover
     * image.
     */
    private val cornerRadius = TvUtils.getDimensionPixelSize(R.dimen.px_12).toFloat()
    private val strokeWidth = TvUtils.getDimensionPixelSize(R.dimen.px_5)
    private val coverCornerRadius = TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat()

    /**
     * Replaces the whole dataset and rebinds every visible row without diffing; an empty list
     * leaves zero rows.
     */
    fun submitList(data: List<MainRecommendV3.Data>, module: MainRecommendV3?) {
        this.module = module
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Positions outside the list are ignored, e.g. position 5 with 3 items does nothing instead of
     * notifying a row that does not exist.
     */
    fun notifyItemChangedAt(position: Int) {
        if (position in 0 until items.size) {
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VerticalCalendarVH {
        // Views missing from the inflated layout are skipped because every lookup below is
        // nullable.
        val holder = VerticalCalendarVH(parent, listener = listener)
        holder.itemView.findViewById<View?>(R.id.space_view_text_bg_bottom)?.apply {
            visibility = View.VISIBLE
            // Reassigning layoutParams makes the new height take effect; if the view has no
            // params, nothing changes.
            layoutParams = layoutParams?.apply {
                height = TvUtils.getDimensionPixelSize(R.dimen.px_9)
            }
        }

        // 统一标题与标签的起始边距，并调整上边距与末端边距
        val labelStart = TvUtils.getDimensionPixelSize(R.dimen.px_25)
        val labelEnd = TvUtils.getDimensionPixelSize(R.dimen.px_25)
        // tvScheduleTitle, tv_label and tv_subtitle share the px_25 start margin, while
        // tvScheduleSubtitle uses px_10.
        holder.itemView.findViewById<View?>(R.id.tvScheduleTitle)?.updateMarginStart(labelStart)
        holder.itemView.findViewById<View?>(R.id.tv_label)?.updateMarginStart(labelStart)
        holder.itemView.findViewById<View?>(R.id.tv_label)?.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_11)
                layoutParams = it
            }
        }
        holder.itemView.findViewById<View?>(R.id.tvScheduleTitle)?.apply {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_7)
                it.marginEnd = labelEnd
                layoutParams = it
            }
        }

        // 统一 subTitle 的起始/末端边距与上边距
        holder.itemView.findViewById<View?>(R.id.tv_subtitle)?.apply {
            updateMarginStart(labelStart)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_10)
                it.marginEnd = labelEnd
                layoutParams = it
            }
        }
        holder.itemView.findViewById<View?>(R.id.tvScheduleSubtitle)?.apply {
            val startMargin = TvUtils.getDimensionPixelSize(R.dimen.px_10)
            updateMarginStart(startMargin)
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_10)
                layoutParams = it
            }
        }
        holder.itemView.findViewById<TextView?>(R.id.tvScheduleTitle)?.apply {
            setSingleLine(true)
            // A repeat limit of -1 loops forever, but the marquee only runs once the focus styling
            // sets ellipsize to MARQUEE and selects the title.
            setMarqueeRepeatLimit(-1)
        }

        // 设置 btnScheduleSubscribe 的上边距
        holder.itemView.findViewById<View?>(R.id.btnScheduleSubscribe)?.apply {
            val params = layoutParams as? ViewGroup.MarginLayoutParams
            params?.let {
                it.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_171)
                layoutParams = it
            }
        }

        return holder
    }

    override fun onBindViewHolder(holder: VerticalCalendarVH, position: Int) {
        val data = items[position]
        // Runs before the adapter's own text assignments, so the values set below win over
        // anything onBind set on the same views.
        holder.onBind(data, module)
        holder.itemView.findViewById<TextView?>(R.id.tvScheduleTitle)?.text = data.title.orEmpty()

        // 绑定 subTitle 并在空值时隐藏
        val subtitleView = holder.itemView.findViewById<TextView?>(R.id.tv_subtitle)
        subtitleView?.text = data.subTitle.orEmpty()
        // Checked after the text is assigned, so a null or empty subTitle hides the view.
        subtitleView?.isVisible = !subtitleView?.text.isNullOrEmpty()

        // 第一个标签作为角标文案
        val cornerTagView = holder.itemView.findViewById<TextView?>(R.id.tv_label)
        // A first label of exactly one space counts as empty; e.g. labels ["", "Ep 3"] hides the
        // corner tag and shows "Ep 3" in tvScheduleSubtitle.
        val cornerLabel =
            data.labels?.getOrNull(0)?.text?.takeIf { it.isNotEmpty() && it != " " }?.let { raw ->
                raw
            }
        cornerLabel?.let {
            cornerTagView?.text = it
            cornerTagView?.isVisible = true
        } ?: run {
            // 角标文案为空时隐藏
            cornerTagView?.isVisible = false
        }

        // 第二个标签展示在 tvScheduleSubtitle，为空时显示空格
        val labelView = holder.itemView.findViewById<TextView?>(R.id.tvScheduleSubtitle)
        // A missing or empty second label becomes a single space, and the view stays visible
        // either way.
        labelView?.text = data.labels?.getOrNull(1)?.text?.takeIf { it.isNotEmpty() } ?: " "
        labelView?.isVisible = true

        // 焦点变化时更新边框、文字背景、封面圆角与文字颜色
        val cardBorderView = holder.itemView.findViewById<View?>(R.id.view_card_border)
        val textBgView = holder.itemView.findViewById<View?>(R.id.view_text_bg)
        val titleView = holder.itemView.findViewById<TextView?>(R.id.tvScheduleTitle)
        val coverView = holder.itemView.findViewById<BiliImageView?>(R.id.bivCardCover)

        // Builds fresh drawables on every call, so no drawable instance is shared between cards or
        // between focus states.
        val applyFocusUi: (Boolean) -> Unit = { isFocused ->
            cardBorderView?.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadii = FloatArray(8) { cornerRadius }
                if (isFocused) {
                    setColor(Color.TRANSPARENT)
                    setStroke(strokeWidth, TvUtils.getColor(R.color.white_text))
                } else {
                    setColor(Color.TRANSPARENT)
                    setStroke(0, Color.TRANSPARENT)
                }
            }
            textBgView?.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // GradientDrawable takes radii as x/y pairs for top-left, top-right, bottom-right
                // and bottom-left, so only the bottom two corners are rounded.
                cornerRadii = floatArrayOf(
                    0f, 0f,
                    0f, 0f,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius
                )
                setColor(if (isFocused) Color.parseColor("#333333") else Color.TRANSPARENT)
            }
            coverView?.genericProperties?.setRoundingParams(
                if (isFocused) {
                    // When focused, only the two top corners of the cover are rounded, matching
                    // the text background, whose bottom corners are rounded and which turns
                    // opaque.
                    RoundingParams.fromCornersRadii(
                        coverCornerRadius,
                        coverCornerRadius,
                        0f,
                        0f
                    )
                } else {
                    RoundingParams.fromCornersRadius(coverCornerRadius)
                }
            )
            titleView?.setTextColor(
                TvUtils.getColor(if (isFocused) R.color.white_text else R.color.white_70)
            )
            titleView?.ellipsize =
                if (isFocused) TextUtils.TruncateAt.MARQUEE else TextUtils.TruncateAt.END
            titleView?.isSelected = isFocused

            val infoTextColor = TvUtils.getColor(if (isFocused) R.color.grey_70 else R.color.grey_40)
            labelView?.setTextColor(infoTextColor)
            cornerTagView?.setTextColor(infoTextColor)
            subtitleView?.setTextColor(infoTextColor)
        }

        // 清除 view_cover_bg 的背景
        val cardView = holder.itemView.findViewById<View?>(R.id.view_cover_bg)
        // Cleared on every bind, so any background set on this view before the bind is dropped.
        cardView?.background = null

        // 保留原有焦点监听，并在焦点变化时更新卡片样式
        val oldListener = cardView?.onFocusChangeListener
        cardView?.setOnFocusChangeListener { v, hasFocus ->
            oldListener?.onFocusChange(v, hasFocus)
            applyFocusUi(hasFocus)
        }

        // Applies the current focus state at once, so a recycled holder does not keep the look of
        // its previous item until focus next changes.
        applyFocusUi(cardView?.isFocused == true)
    }

    /**
     * Only views whose params are MarginLayoutParams are changed; reassigning layoutParams applies
     * the new start margin.
     */
    private fun View.updateMarginStart(start: Int) {
        val params = layoutParams as? ViewGroup.MarginLayoutParams
        params?.let {
            it.marginStart = start
            layoutParams = it
        }
    }
}
