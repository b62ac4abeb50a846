/*
 * Adapts BaseVideoInfoItemBinder to a small child card that uses the item_child_small_card layout,
 * a cover sized by the px_373 and px_210 dimension resources, and a scale of 1.0. Each text lookup
 * asks the optional CardInfoProvider first and uses the base binder's value when there is no
 * provider or it returns null.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import app.core.DimenRes
import app.core.LayoutRes
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import java.lang.ref.WeakReference

class ChildHistoryCardItemBinder(
    override val listener: WeakReference<AdapterListener>? = null,
    override val forbidFocusDirections: List<Int>? = null,
    override val showInfo: Boolean = true,
    override var showUpFace: Boolean = true,
    override var showEpisode: Boolean = false,
    var cardInfoProvider: CardInfoProvider? = null,
) : BaseVideoInfoItemBinder(
    listener,
    forbidFocusDirections,
    showInfo,
) {

    /**
     * Has an empty body and does not call super, so the base normal-state binding does not run for
     * this card.
     */
    override fun bindViewForNormal(
        holder: CardHolder,
        focused: Boolean?,
    ) {

    }

    override fun getLabelText(item: ICardInfo): String? {
        // Only a false answer hides the label; a missing provider, a null answer or true keep the
        // base label text.
        return if (cardInfoProvider?.showCardLabel(item) == false) {
            null
        } else {
            super.getLabelText(item)
        }
    }

    override fun getCardInfo(item: ICardInfo): String? {
        // The same fallback applies in the next two overrides: no provider or a null result gives
        // the base value.
        return cardInfoProvider?.getCardInfo(item) ?: super.getCardInfo(item)
    }

    override fun getCardPortrait(item: ICardInfo): String? {
        return cardInfoProvider?.getCardPortrait(item) ?: super.getCardPortrait(item)
    }

    override fun getCardSubTitle(item: ICardInfo): String? {
        return cardInfoProvider?.getCardSubTitle(item) ?: super.getCardSubTitle(item)
    }

    /**
     * Resolved through TvUtils on each access rather than cached, as is coverWidth below.
     */
    override val coverHeight: Int get() {
        return TvUtils.getDimensionPixelSize(DimenRes.px_210)
    }

    override val coverWidth: Int get() {
        return TvUtils.getDimensionPixelSize(DimenRes.px_373)
    }

    override fun getLayoutRes(): Int {
        return LayoutRes.item_child_small_card
    }

    override val scale: Float get() {
        return 1.0f
    }
}
