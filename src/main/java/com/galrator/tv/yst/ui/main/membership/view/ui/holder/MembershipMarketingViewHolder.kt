/*
 * Holds a membership marketing row made of a buy button and up to three content cards, reporting
 * exposure of each and driving focus inside it. bind defers its work to the view's handler, then
 * finds the three cards in contentView and pairs the button and cards by index with the item's
 * card items. Every focus search is intercepted: left and right moves are resolved inside
 * itemView, and edgeTouched is set when the button or an empty search meets the edge. contentView
 * is read when the posted work runs, not when bind is called.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.holder

import android.view.FocusFinder
import android.view.View
import android.view.ViewGroup
import app.core.ExposureChecker
import app.core.IdRes6
import app.core.RecommendHolder
import app.core.MembershipMarketingViewData
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.key.focus.search.FocusSearchArgs
import com.vallevan.lib.util.orFalse
import com.vallevan.tab.databinding.TabRecyclerViewItemVipModuleItemBinding

class MembershipMarketingViewHolder(itemView: View,
                private var listener: NestedItemActionListener<RecommendHolder, RecommendHolder>?
) : BaseMembershipViewHolder<TabRecyclerViewItemVipModuleItemBinding>(itemView, TabRecyclerViewItemVipModuleItemBinding::class.java) {

    /**
     * Set from outside; its visibility decides whether a right move may leave the button, and its
     * children are the cards looked up in bind.
     */
    var contentView: View? = null

    override fun onFocusSearch(focused: View?, direction: Int, args: FocusSearchArgs): View? {
        when (direction) {
            View.FOCUS_LEFT -> {
                // Left from the button returns the button again and flags the edge; from any other
                // view the platform FocusFinder searches within itemView.
                if (binding?.btnVipSureClick?.hasFocus().orFalse()) {
                    args.edgeTouched = true
                    return binding?.btnVipSureClick
                } else {
                    return FocusFinder.getInstance()
                        .findNextFocus(itemView as? ViewGroup, focused, direction)
                }
            }

            View.FOCUS_RIGHT -> {
                // Right from the button stays on it only when contentView is missing or not
                // VISIBLE, such as a row with no cards; otherwise focus may move into the cards.
                if (binding?.btnVipSureClick?.hasFocus().orFalse() &&
                    !contentView?.let { it.visibility == View.VISIBLE }.orFalse()
                ) {
                    args.edgeTouched = true
                    return binding?.btnVipSureClick
                } else {
                    val next = FocusFinder.getInstance()
                        .findNextFocus(itemView as? ViewGroup, focused, direction)

                    // With no target to the right inside itemView, focus stays on the current view
                    // and the edge is flagged.
                    if (next == null) {
                        args.edgeTouched = true
                        return focused
                    } else {
                        return next
                    }
                }
            }

            else -> return super.onFocusSearch(focused, direction, args)
        }
    }

    /**
     * Returns true for every direction, so up and down also come here and fall through to the base
     * onFocusSearch.
     */
    override fun onInterceptFocusSearch(
        focused: View?,
        direction: Int,
        args: FocusSearchArgs
    ): Boolean = true

    override fun bind(item: RecommendHolder, keySet: Set<Any>) {
        fun postBind() {
            val funcView = contentView?.findViewById<View>(IdRes6.cl_first_constraint_layout)
            val videoView = contentView?.findViewById<View>(IdRes6.cl_second_constraint_layout)
            val picView = contentView?.findViewById<View>(IdRes6.cl_third_constraint_layout)
            // Nothing is reported unless item is a MembershipMarketingViewData; a view without a matching card item
            // is skipped.
            val vipItem = item as? MembershipMarketingViewData ?: return

            // The buy button and the three content cards map to the card items by index
            listOf<View?>(binding?.btnVipSureClick, funcView, videoView, picView)
                .forEachIndexed { index, view ->
                    val cardItem = vipItem.cardItems?.getOrNull(index) ?: return@forEachIndexed
                    if (ExposureChecker.isExposed(view, cardItem, index, bindingAdapterPosition, keySet)) {
                        listener?.onItemExposed(view, cardItem, index, item, bindingAdapterPosition)
                    }
                }
        }

        // If itemView has no handler, such as when it is not attached to a window, postBind never
        // runs and nothing is reported for this bind.
        itemView.handler?.post { postBind() }
    }

    /**
     * The buy button is the entry point whenever focus first lands on this row.
     */
    override fun getDefaultFocusView(focused: View?, direction: Int, args: FocusSearchArgs): View? {
        return binding?.btnVipSureClick
    }

    override fun isMultipleFocus(): Boolean = true
}
