/*
 * Adapter for CoverItemViewData items, with two public callbacks for focus and click events. Each
 * item's itemType picks one of two delegates. The standard delegate reaches the callbacks by
 * casting its adapter, while the VIP delegate gets a listener that forwards into the same fields,
 * so both card kinds report through one pair. The callbacks are read when each event happens, so
 * they can be set after construction.
 */
package com.galrator.tv.yst.ui.rank.view.page.card

import android.view.View
import app.core.CoverItemViewData
import app.core.ItemInteractionListener
import app.core.RankCoverVipDelegate
import com.drakeet.multitype.MultiTypeAdapter
import java.util.ArrayList

class RankCoverItemAdapter : MultiTypeAdapter() {

    /**
     * Receives the view, the focus state, the adapter position and the item; while it is null,
     * focus events are dropped.
     */
    var focusChangeCallback: ((View?, Boolean, Int, CoverItemViewData?) -> Unit)? = null
    var clickCallback: ((View?, Int, CoverItemViewData?) -> Unit)? = null

    init {
        // Starts empty, so the adapter has zero items until a list is assigned.
        items = ArrayList<Any>()
        register(CoverItemViewData::class.java).to(
            RankCoverDelegate(),
            RankCoverVipDelegate(
                object : ItemInteractionListener {
                    override fun onItemFocusChanged(
                        view: View?,
                        hasFocus: Boolean,
                        position: Int,
                        item: CoverItemViewData?
                    ) {
                        focusChangeCallback?.invoke(view, hasFocus, position, item)
                    }

                    override fun onItemClicked(view: View?, position: Int, item: CoverItemViewData?) {
                        clickCallback?.invoke(view, position, item)
                    }
                }
            )
        ).withKotlinClassLinker { _, data ->
            // item type 1 is shown with the VIP cover delegate
            if (data.itemType == 1) {
                return@withKotlinClassLinker RankCoverVipDelegate::class
            }

            // Any other itemType, such as 0 or 2, uses the standard delegate.
            return@withKotlinClassLinker RankCoverDelegate::class
        }
    }
}
