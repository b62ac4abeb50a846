/*
 * Holds a search tab word item, and a Runnable that switches the tab text to marquee ellipsizing
 * when run. Callers can post or remove this Runnable; it does nothing while the binding is null.
 */
package com.galrator.tv.yst.ui.search.unistrand.view

import android.text.TextUtils
import android.view.View
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.secondary.databinding.SecondarySearchTabWordItemLayoutBinding

class WordsViewHolder(itemView: View) :
    BaseViewHolder<SecondarySearchTabWordItemLayoutBinding>(
        itemView,
        SecondarySearchTabWordItemLayoutBinding::class.java
    ) {
    val delayMarquee = Runnable { applyMarquee() }

    private fun applyMarquee() {
        binding?.tvTabText?.apply {
            ellipsize = TextUtils.TruncateAt.MARQUEE
        }
    }
}
