/*
 * View holder for the unfolded marketing picture top bar item; the base holder binds the layout,
 * and this class adds an optional load handler slot.
 */
package com.galrator.tv.yst.topbar.view.ui

import android.view.View
import com.galrator.tv.yst.databinding.YstuiTopbarItemUnfoldedMarketingPictureBinding
import com.galrator.tv.yst.topbar.view.ui.delegate.BaseTopBarHolder
import com.galrator.tv.yst.util.PictureBubbleLoadHandler

class PictureBubbleViewHolder(itemView: View) :
    BaseTopBarHolder<YstuiTopbarItemUnfoldedMarketingPictureBinding>(
        itemView,
        YstuiTopbarItemUnfoldedMarketingPictureBinding::class.java
    ) {

    /**
     * Null when the holder is created; nothing in this holder sets or reads it.
     */
    var loadHandler: PictureBubbleLoadHandler? = null
}
