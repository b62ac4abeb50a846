/*
 * Renders one hot-play card for the OGV sub-zone, pulling cover, subtitle and info text from
 * MainRecommendV3.Data through the CardInfoProvider given to the base binder, and the label text
 * through getLabelText. After the base bind, onBindViewHolder chains a focus listener onto the
 * item view and applies the focus style right away, so the look matches the view's current focus.
 * onFocusChanged restyles the card in one place, changing the outline, padding, inner fill, cover
 * corner rounding and text colors together.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import app.core.CardLayouts
import app.core.Colors
import app.core.Dimens
import com.facebook.drawee.generic.RoundingParams
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.CardInfoProvider
import java.lang.ref.WeakReference

class OGVHotPlayCardBinder(
    adapterListener: WeakReference<AdapterListener>? = null,
) : BaseOGVSubZoneCardBinder(
    listener = adapterListener,
    cardInfoProvider = object : CardInfoProvider {
        override fun getCardCover(item: ICardInfo): String? {
            // The as? cast makes any item other than MainRecommendV3.Data yield null here instead
            // of throwing.
            val data = item as? MainRecommendV3.Data
            return data?.verticalCover
        }

        override fun getCardInfo(item: ICardInfo): String? {
            val data = item as? MainRecommendV3.Data
            // Uses the second label, since the first one is returned by getLabelText. With labels
            // [A, B] the info reads B; with one label, no labels or a non-Data item it falls back
            // to a single space, never null.
            return data?.labels?.getOrNull(1)?.text ?: " "
        }

        override fun getCardPortrait(item: ICardInfo): String? = null

        override fun getCardSubTitle(item: ICardInfo): String? {
            val data = item as? MainRecommendV3.Data
            return data?.subTitle
        }

        override fun showCardLabel(item: ICardInfo): Boolean = false
    }
) {

    override val binderName: String get() = "OGVHotPlayCardBinder"

    // Corner radius of the card outline, kept apart from the smaller cover radius below.
    private val cornerRadius = TvUtils.getDimensionPixelSize(Dimens.px_12).toFloat()
    private val coverCornerRadius = TvUtils.getDimensionPixelSize(Dimens.px_8).toFloat()

    private val strokeWidth = TvUtils.getDimensionPixelSize(Dimens.px_5)
    private val paddingNormal = TvUtils.getDimensionPixelSize(Dimens.px_9)
    // One of these two paddings is applied to all four sides of the item view in onFocusChanged,
    // picked by focus state.
    private val paddingFocused = TvUtils.getDimensionPixelSize(Dimens.px_10)

    /**
     * 焦点变化时更新卡片的描边、内边距、背景、封面圆角和文字样式
     */
    private fun onFocusChanged(holder: BaseVideoInfoItemBinder.CardHolder, hasFocus: Boolean) {
        // A new drawable is built on each focus change; both branches keep a transparent fill, so
        // only the stroke marks focus.
        val shape = GradientDrawable().apply {
            setShape(GradientDrawable.RECTANGLE)
            cornerRadius = this@OGVHotPlayCardBinder.cornerRadius
            if (hasFocus) {
                setColor(Color.TRANSPARENT)
                setStroke(strokeWidth, com.galrator.tv.yst.support.TvUtils.getColor(Colors.white_text))
            } else {
                setColor(Color.TRANSPARENT)
                setStroke(0, Color.TRANSPARENT)
            }
        }

        holder.itemView.background = shape
        val padding = if (hasFocus) paddingFocused else paddingNormal
        holder.itemView.setPadding(padding, padding, padding, padding)

        // The inner background gets a solid fill only while focused and is transparent otherwise.
        holder.clBackground?.setBackgroundColor(if (hasFocus) Color.parseColor("#333333") else Color.TRANSPARENT)

        // Fresco's setCornersRadii takes eight values, an x/y pair per corner in the order
        // top-left, top-right, bottom-right, bottom-left, so zeroing the last four squares off the
        // cover's bottom edge when focused.
        val cornerRadii = if (hasFocus) {
            // 焦点时只保留封面顶部圆角
            floatArrayOf(
                coverCornerRadius, coverCornerRadius, coverCornerRadius, coverCornerRadius,
                0f, 0f, 0f, 0f
            )
        } else {
            // 正常状态下四个角都是圆角
            floatArrayOf(
                coverCornerRadius, coverCornerRadius, coverCornerRadius, coverCornerRadius,
                coverCornerRadius, coverCornerRadius, coverCornerRadius, coverCornerRadius
            )
        }
        val hierarchy = holder.ivCover.hierarchy
        // Reuses the hierarchy's existing RoundingParams when there is one, so any other settings
        // it holds stay and only the corner radii change.
        val roundingParams = holder.ivCover.hierarchy.roundingParams ?: RoundingParams()
        roundingParams.setCornersRadii(cornerRadii)
        hierarchy.setRoundingParams(roundingParams)

        // 标题样式：焦点时切换颜色并启用跑马灯
        val titleAlpha = if (hasFocus) Colors.white_text else Colors.grey_70
        holder.tvTitle.setTextColor(com.galrator.tv.yst.support.TvUtils.getColor(titleAlpha))
        // A MARQUEE only scrolls while the TextView is selected, which is why isSelected follows
        // hasFocus on the next line.
        holder.tvTitle.ellipsize = if (hasFocus) android.text.TextUtils.TruncateAt.MARQUEE else android.text.TextUtils.TruncateAt.END
        holder.tvTitle.isSelected = hasFocus

        // 副标题、信息和角标文字使用同一颜色
        val infoColor = com.galrator.tv.yst.support.TvUtils.getColor(if (hasFocus) Colors.grey_70 else Colors.grey_40)
        holder.tvSubTitle.setTextColor(infoColor)
        holder.tvInfo.setTextColor(infoColor)
        holder.tvLabel.setTextColor(infoColor)
    }

    // Like bindViewForCardFocused173, this clears the inner background and the cover's background
    // and padding, so the cover has no frame or inset in either state.
    override fun bindViewForNormal(holder: BaseVideoInfoItemBinder.CardHolder, reserve: Boolean?) {
        holder.clBackground?.setBackgroundColor(Color.TRANSPARENT)
        holder.ivCover.background = null
        holder.ivCover.setPadding(0, 0, 0, 0)
    }

    override fun bindViewForCardFocused173(holder: BaseVideoInfoItemBinder.CardHolder, reserve: Boolean?) {
        holder.clBackground?.setBackgroundColor(Color.TRANSPARENT)
        holder.ivCover.background = null
        holder.ivCover.setPadding(0, 0, 0, 0)
    }

    override fun onBindViewHolder(holder: BaseVideoInfoItemBinder.CardHolder, item: ICardInfo) {
        super.onBindViewHolder(holder, item)
        // 启用跑马灯
        holder.tvTitle.setSingleLine(true)
        // A limit of -1 makes the marquee repeat without end once it starts.
        holder.tvTitle.marqueeRepeatLimit = -1

        // 绑定焦点变更处理
        val originalOnFocusChangeListener = holder.itemView.onFocusChangeListener
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            originalOnFocusChangeListener?.onFocusChange(v, hasFocus)
            onFocusChanged(holder, hasFocus)
        }

        // 初始化按当前焦点状态更新一次
        onFocusChanged(holder, holder.itemView.isFocused)
    }

    // Returns the first label's text, or null when there are no labels or the item is not
    // MainRecommendV3.Data.
    override fun getLabelText(item: ICardInfo): String? {
        val data = item as? MainRecommendV3.Data
        return data?.labels?.firstOrNull()?.text
    }

    override fun getLayoutRes(): Int = CardLayouts.tab_item_ogv_subzone_hot_play_card
    // Width and height are read from resources on every access rather than cached.
    override val coverWidth: Int get() = com.galrator.tv.yst.support.TvUtils.getDimensionPixelSize(Dimens.px_260)
    override val coverHeight: Int get() = com.galrator.tv.yst.support.TvUtils.getDimensionPixelSize(Dimens.px_347)
}
