/*
 * Binds the small video card and lets an optional cardInfoProvider override the images and texts
 * the base binder would show. Each getter asks the provider first and falls back to the base
 * implementation when the provider is absent or returns null for that item. The label getter works
 * differently: the provider can only suppress the label, never supply its text. The cover size is
 * fixed by the 320 by 180 px dimension resources.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import app.core.DimenRes2
import app.core.LayoutRes3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import java.lang.ref.WeakReference

/**
 * showUpFace, showEpisode and cardInfoProvider are var, so a caller can change them or swap the
 * provider after construction.
 */
class SmallCardItemBinder(override val listener: WeakReference<AdapterListener>? = null,
                          override val forbidFocusDirections: List<Int>? = null,
                          override val showInfo: Boolean = true,
                          override var showUpFace: Boolean = true,
                          override var showEpisode: Boolean = false,
                          var cardInfoProvider: CardInfoProvider? = null) : BaseVideoInfoItemBinder(listener, forbidFocusDirections, showInfo = showInfo) {


    /**
     * If the provider returns null for one item, that item falls back to the base cover instead of
     * showing nothing.
     */
    override fun getCardCover(item: ICardInfo): String? {
        return cardInfoProvider?.getCardCover(item) ?: super.getCardCover(item)
    }

    override fun getCardSubTitle(item: ICardInfo): String? {
        return cardInfoProvider?.getCardSubTitle(item) ?: super.getCardSubTitle(item)
    }

    override fun getCardPortrait(item: ICardInfo): String? {
        return cardInfoProvider?.getCardPortrait(item) ?: super.getCardPortrait(item)
    }

    override fun getCardInfo(item: ICardInfo): String? {
        return cardInfoProvider?.getCardInfo(item) ?: super.getCardInfo(item)
    }

    override fun getLabelText(item: ICardInfo): String? {
        // Only an explicit false hides the label; with no provider the safe call yields null,
        // which is not false, so the base label is kept.
        return if (cardInfoProvider?.showCardLabel(item) == false) null else super.getLabelText(item)
    }

    override val coverHeight: Int
        get() = TvUtils.getDimensionPixelSize(DimenRes2.px_180)
    override val coverWidth: Int
        get() = TvUtils.getDimensionPixelSize(DimenRes2.px_320)
    override fun getLayoutRes(): Int =
        LayoutRes3.item_small_card

}
