/*
 * Wraps a row view bound to SecondaryTopIndexSearchRankRawBinding and carries an optional
 * RecyclerViewItemExposeHelper that the owner sets and later triggers.
 */
package com.galrator.tv.yst.ui.search.unistrand.view.rank

import android.view.View
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.secondary.databinding.SecondaryTopIndexSearchRankRawBinding

class TopIndexEntriesViewHolder(itemView: View) : BaseViewHolder<SecondaryTopIndexSearchRankRawBinding>(itemView, SecondaryTopIndexSearchRankRawBinding::class.java) {

    /**
     * Null until setExposeHelper runs, and nothing in this class clears it on rebind.
     */
    private var mExposeHelper: RecyclerViewItemExposeHelper? = null

    fun getExposeHelper(): RecyclerViewItemExposeHelper? {
        return mExposeHelper
    }

    fun setExposeHelper(exposeHelper: RecyclerViewItemExposeHelper?) {
        mExposeHelper = exposeHelper
    }

    /**
     * Does nothing while no helper is set; otherwise delegates to that helper.
     */
    fun handleCurrentVisibleItems() {
        mExposeHelper?.handleCurrentVisibleItems()
    }
}
