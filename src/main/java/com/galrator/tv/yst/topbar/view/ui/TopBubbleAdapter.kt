/*
 * A multi-type list adapter for the top bar that maps each item data class to its own binder and
 * offers lookups and partial refreshes by business type. The constructor registers every binder
 * once and passes the optional action listener to all but the folded icon and large logo
 * delegates. Callers then fill the items, use the index helpers to find the first bubble or
 * marketing entry, and trigger payload refreshes for marketing text and red dots.
 */
package com.galrator.tv.yst.topbar.view.ui

import app.core.BoolCallback
import app.core.BubbleTopBarItem
import app.core.ClickActionTypes
import app.core.IconTextExpandedViewData
import app.core.LargeLogoItem
import app.core.LargeLogoItemDelegate
import app.core.MarketingExpandedViewData
import app.core.PictureBubbleAdapter
import app.core.PictureStripExpandedViewData
import app.core.ProfileExpandedViewData
import app.core.ProfileTopBarAdapter
import app.core.SmallIconFoldedViewData
import app.core.TextStripExpandedViewData
import app.core.TopBarItemAdapter
import app.core.TopBarSearchAdapter
import app.core.TopBarTextItemBinder
import app.core.TopBarViewState
import app.core.TopbarFoldedIconDelegate
import app.core.VipMarketingAdapter
import com.drakeet.multitype.MultiTypeAdapter
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.nullOr
import java.util.ArrayList

class TopBubbleAdapter constructor(listener: ItemActionListener<TopBarViewState>? = null) :
    MultiTypeAdapter() {

    init {
        // Starts empty, so both index helpers return -1 until items are supplied.
        items = ArrayList()
        register(SmallIconFoldedViewData::class.java, TopbarFoldedIconDelegate())
        register(LargeLogoItem::class.java, LargeLogoItemDelegate())
        register(IconTextExpandedViewData::class.java, TopBarItemAdapter(listener))
        register(MarketingExpandedViewData::class.java, VipMarketingAdapter(listener))
        register(PictureStripExpandedViewData::class.java, PictureBubbleAdapter(listener))
        register(ProfileExpandedViewData::class.java, ProfileTopBarAdapter(listener))
        register(TextStripExpandedViewData::class.java, TopBarTextItemBinder(listener))
        register(BubbleTopBarItem::class.java, TopBarSearchAdapter(listener))
    }

    /**
     * Both the Bubble type and the IconTextExpandedViewData class must match; for example, items
     * [logo, marketing, bubble icon-text] give 2, and no match gives -1.
     */
    fun indexOfFirstBubble(): Int {
        return items.indexOfFirst {
            (it as? TopBarViewState)?.uiBizType == ClickActionTypes.Bubble
                    &&
                    it is IconTextExpandedViewData
        }.nullOr(-1)
    }

    /**
     * A Marketing-typed item of any class other than MarketingExpandedViewData is not counted.
     */
    fun indexOfFirstMarketingItem(): Int {
        return items.indexOfFirst {
            (it as? TopBarViewState)?.uiBizType == ClickActionTypes.Marketing
                    &&
                    it is MarketingExpandedViewData
        }.nullOr(-1)
    }

    /**
     * Sends the "update_marketing_text" payload so binders can redraw only the text instead of
     * doing a full rebind.
     */
    fun refreshMarketingText() {
        items.forEachIndexed { i, it ->
            if (it is MarketingExpandedViewData &&
                    it.uiBizType == ClickActionTypes.Marketing
            ) {
                notifyItemChanged(i, "update_marketing_text")
            }

        }
    }

    fun updateRedDot(showRedDot: Boolean) {
        items.forEachIndexed { i, it ->
            if ((it as? TopBarViewState)?.uiBizType == ClickActionTypes.RedDot) {
                (it as? BoolCallback)?.onResult(showRedDot)
                notifyItemChanged(i, "update_red_dot")
            }

        }
    }
}
