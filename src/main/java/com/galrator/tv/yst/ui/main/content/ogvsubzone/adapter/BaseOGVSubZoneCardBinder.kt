/*
 * Configures small OGV sub-zone cards on top of BaseVideoInfoItemBinder with one-line titles, the
 * small-card layout, fixed cover dimensions and no 166 enlargement. An optional cardInfoProvider
 * is asked first for card text, and the base binder's value is used when the provider is absent or
 * returns null.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter

import app.core.Dimens
import app.core.Layouts

import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.CardInfoProvider

import java.lang.ref.WeakReference

abstract class BaseOGVSubZoneCardBinder(
    override val listener: WeakReference<AdapterListener>? = null,
    override val forbidFocusDirections: List<Int>? = null,
    override val showInfo: Boolean = true,
    override var showUpFace: Boolean = true,
    override var showEpisode: Boolean = false,
    var cardInfoProvider: CardInfoProvider? = null
) : BaseVideoInfoItemBinder(
    listener,
    forbidFocusDirections,
    showInfo
) {

    override val titleMaxLines: Int = 1

    // cardInfoProvider 明确返回 false 时不显示标签
    override fun getLabelText(item: ICardInfo): String? {
        // A local copy lets the mutable property be smart-cast after the null check.
        val cardInfoProvider = cardInfoProvider
        // Only an explicit false hides the label; a missing provider or a null answer keeps the
        // base label text.
        if (cardInfoProvider != null && cardInfoProvider.showCardLabel(item) == false) {
            return null
        }
        return super.getLabelText(item)
    }

    override fun getCardInfo(item: ICardInfo): String? {
        // Falls back to super both when the provider is unset and when it returns null, as
        // portrait and subtitle do below.
        return cardInfoProvider?.getCardInfo(item) ?: super.getCardInfo(item)
    }

    override fun getCardPortrait(item: ICardInfo): String? {
        return cardInfoProvider?.getCardPortrait(item) ?: super.getCardPortrait(item)
    }

    override fun getCardSubTitle(item: ICardInfo): String? {
        return cardInfoProvider?.getCardSubTitle(item) ?: super.getCardSubTitle(item)
    }

    /**
     * Read from the dimension resource on every access, as is coverWidth.
     */
    override val coverHeight: Int get() {
        return TvUtils.getDimensionPixelSize(Dimens.px_180)
    }

    override val coverWidth: Int get() {
        return TvUtils.getDimensionPixelSize(Dimens.px_320)
    }

    override fun getLayoutRes(): Int {
        return Layouts.item_small_card
    }

    override fun isCardEnlarge166(): Boolean = false
}
