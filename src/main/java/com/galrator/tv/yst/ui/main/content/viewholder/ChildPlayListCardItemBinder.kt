/*
 * Binds a children's playlist card in a video card list, reusing the base video binder for
 * everything except text lookup, layout, cover size and background. Info, portrait and subtitle
 * text come from the optional cardInfoProvider first, with the base values as the fallback. Cover
 * labels are dropped. For non-history cards, bindViewForNormal builds a background that shows a
 * per-card colour only while the card is focused. That colour is read from the AutoPlayCard stored
 * in the item view's tag under CardIds.item_data; a missing tag or a different type gives the
 * default colour.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

import app.core.BorderDrawables
import app.core.CardDrawables
import app.core.CardIds
import app.core.CardLayouts
import app.core.Dimens

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.CardInfoProvider

import java.lang.ref.WeakReference

/**
 * 少儿播单卡片 ItemBinder
 */
class ChildPlayListCardItemBinder(
    override val listener: WeakReference<AdapterListener>? = null,
    override val forbidFocusDirections: List<Int>? = null,
    override val showInfo: Boolean = true,
    showUpFace: Boolean = true,
    showEpisode: Boolean = false,
    /** 卡片信息提供者（优先使用） */
    var cardInfoProvider: CardInfoProvider? = null
) : BaseVideoInfoItemBinder(listener, forbidFocusDirections, showInfo) {

    override var showUpFace: Boolean = showUpFace
    override var showEpisode: Boolean = showEpisode

    // 小卡片聚焦默认背景色
    private val DEFAULT_FOCUSED_BG_COLOR = "#0E0645"

    /**
     * The provider wins only when it is set and returns non-null; otherwise the base class value
     * is used, and the next two getters work the same way.
     */
    override fun getCardInfo(item: ICardInfo): String? {
        return cardInfoProvider?.getCardInfo(item) ?: super.getCardInfo(item)
    }

    override fun getCardPortrait(item: ICardInfo): String? {
        return cardInfoProvider?.getCardPortrait(item) ?: super.getCardPortrait(item)
    }

    override fun getCardSubTitle(item: ICardInfo): String? {
        return cardInfoProvider?.getCardSubTitle(item) ?: super.getCardSubTitle(item)
    }

    // 少儿播单不显示封面标签
    override fun getLabelText(item: ICardInfo): String? = null

    override fun getLayoutRes(): Int {
        return CardLayouts.item_child_play_list_card
    }

    override val coverWidth: Int get() {
        return TvUtils.getDimensionPixelSize(Dimens.px_408)
    }

    override val coverHeight: Int get() {
        return TvUtils.getDimensionPixelSize(Dimens.px_230)
    }

    override fun bindViewForNormal(holder: CardHolder, isHistoryCard: Boolean?) {
        // Only true counts as a history card; null and false both take the else branch. History
        // cards clear all three backgrounds to transparent (0), so they get neither the border
        // selector nor a focus colour.
        if (isHistoryCard == true) {
            holder.itemView.setBackgroundColor(0)
            holder.clBackground.setBackgroundColor(0)
            holder.ivCover.setBackgroundColor(0)
        } else {
            holder.itemView.setBackground(TvUtils.getDrawable(BorderDrawables.selector_border_12corner))
            holder.ivCover.setBackgroundColor(0)

            // 从卡片数据读取 focusedBgColor，设置播单卡片背景
            val autoPlayCard = holder.itemView.getTag(CardIds.item_data) as? AutoPlayCard
            val bgColorStr = autoPlayCard?.focusedBgColor
            // Only #RRGGBB or #AARRGGBB strings pass. For example, "#FF0000" gives red, while
            // "red" or "#FFF" fall back to the default colour. runCatching also falls back if
            // parseColor still fails.
            val bgColor = if (!bgColorStr.isNullOrEmpty() && bgColorStr.matches(Regex("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$"))) {
                runCatching { Color.parseColor(bgColorStr) }.getOrElse { Color.parseColor(DEFAULT_FOCUSED_BG_COLOR) }
            } else {
                Color.parseColor(DEFAULT_FOCUSED_BG_COLOR)
            }
            holder.clBackground.background = buildCardBgDrawable(bgColor)
        }
    }

    private fun buildCardBgDrawable(focusedColor: Int): StateListDrawable {
        // mutate() gives this card its own drawable state, so setColor does not recolour other
        // cards that share the same resource.
        val normalDrawable = TvUtils.getDrawable(CardDrawables.bg_child_small_card_shape)!!.mutate() as GradientDrawable
        normalDrawable.setColor(focusedColor)
        return StateListDrawable().apply {
            // StateListDrawable uses the first state that matches, and the empty state set matches
            // everything. It must therefore be added last, or the focused colour would never show.
            addState(intArrayOf(android.R.attr.state_focused), normalDrawable)
            addState(intArrayOf(), ColorDrawable(Color.TRANSPARENT))
        }
    }
}
