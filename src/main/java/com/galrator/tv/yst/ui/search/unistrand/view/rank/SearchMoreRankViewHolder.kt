/*
 * Wraps a row view bound to SecondarySearchMoreRankRawBinding and keeps an optional
 * RecyclerViewItemExposeHelper that the owner attaches and later triggers.
 */
package com.galrator.tv.yst.ui.search.unistrand.view.rank

import android.view.View
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.secondary.databinding.SecondarySearchMoreRankRawBinding

class SearchMoreRankViewHolder(itemView: View) : BaseViewHolder<SecondarySearchMoreRankRawBinding>(itemView, SecondarySearchMoreRankRawBinding::class.java) {

    /**
     * Null until setExposeHelper runs, and nothing in this class resets it on rebind.
     */
    private var mExposeHelper: RecyclerViewItemExposeHelper? = null

    fun getExposeHelper(): RecyclerViewItemExposeHelper? {
        return mExposeHelper
    }

    fun setExposeHelper(exposeHelper: RecyclerViewItemExposeHelper?) {
        mExposeHelper = exposeHelper
    }

    /**
     * Does nothing while no helper is set; otherwise calls that helper.
     */
    fun handleCurrentVisibleItems() {
        mExposeHelper?.handleCurrentVisibleItems()
    }
}
