/*
 * Attaches a card play delegate, built with the player overlay callback, to a membership card
 * whose view is a ViewGroup, and exposes it through helper and a view tag.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.holder

import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.core.DimenRes2
import app.core.DimenRes5
import app.core.IdRes6
import app.core.PlayerOverlay
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.membership.view.ui.delegate.CardPlayDelegate
import com.vallevan.lib.util.res2Dimension

/**
 * 卡片播放封装类
 */
class PlayCardHolder<T : ViewBinding>(
    itemView: View,
    clazz: Class<T>?,
    callback: PlayerOverlay
) : BaseMembershipViewHolder<T>(itemView, clazz) {
    /**
     * Indents only the first line by the px_30 dimension; later lines get no margin.
     */
    private var leadingMarginSpan = LeadingMarginSpan.Standard(TvUtils.getDimensionPixelSize(DimenRes2.px_30), 0)
    var helper: CardPlayDelegate? = null
        private set

    init {
        // For a non-ViewGroup item view, helper stays null and no tag is set.
        if (itemView is ViewGroup) {
            val delegate = CardPlayDelegate(itemView, callback)
            // When isCardFpcus173 is true, the first four of the eight radii get px_8 and the last
            // four 0.
            if (TvUtils.isCardFpcus173()) {
                val roundRadii = res2Dimension(DimenRes5.px_8).toFloat()
                delegate.setRoundRadii(floatArrayOf(roundRadii, roundRadii, roundRadii, roundRadii, 0f, 0f, 0f, 0f))
            }
            helper = delegate
            itemView.setTag(IdRes6.tag_card_play_helper, helper)
        }
    }
}
