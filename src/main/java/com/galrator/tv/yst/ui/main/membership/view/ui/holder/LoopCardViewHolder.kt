/*
 * Wraps a picture-loop card view in a list holder that reports exposure and steers focus. bind
 * pairs the item's recommend with its sub-data, reads the loop's current position and, when
 * ExposureChecker accepts it, passes both to the listener. Focus searches go to the loop view
 * while it holds focus, and only left and right searches are intercepted.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.holder

import android.view.View
import androidx.viewbinding.ViewBinding
import app.core.ExposureChecker
import app.core.RecommendCardData
import app.core.RecommendHolder
import app.core.TitleCardViewData
import com.galrator.tv.yst.ui.main.membership.view.ui.delegate.twocard.MembershipPictureLoopView
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.key.focus.search.FocusSearchArgs

class LoopCardViewHolder(
    itemView: View,
    clazz: Class<ViewBinding>? = null,
    private var listener: NestedItemActionListener<RecommendHolder, RecommendHolder>? = null
) : BaseMembershipViewHolder<ViewBinding>(itemView, clazz) {

    private val pictureLoopView = itemView as? MembershipPictureLoopView

    override fun bind(item: RecommendHolder, keySet: Set<Any>) {
        val cardItem = (item as? RecommendCardData)?.subData
        val data = TitleCardViewData(item.recommend, cardItem)
        val position = currentPosition()
        // Exposure is reported only when the checker returns true, with the loop position as the
        // item index.
        if (!ExposureChecker.isExposed(itemView, data, position, bindingAdapterPosition, keySet)) {
            return
        }

        listener?.onItemExposed(itemView, data, position, item, bindingAdapterPosition)
    }

    /**
     * Reports 0 when the item view is not a MembershipPictureLoopView, since pictureLoopView is
     * then null.
     */
    fun currentPosition() = pictureLoopView?.getCurrentPosition() ?: 0

    override fun onFocusSearch(
        focused: View?,
        direction: Int,
        args: FocusSearchArgs
    ): View? {
        // A focused loop view picks its own next target; any other focus falls back to the whole
        // item view.
        return if (focused is MembershipPictureLoopView) {
            focused.findNextFocus(focused, direction, args)
        } else {
            itemView
        }
    }

    override fun getDefaultFocusView(focused: View?, direction: Int, args: FocusSearchArgs): View {
        return itemView
    }

    override fun isMultipleFocus(): Boolean = true

    override fun onInterceptFocusSearch(
        focused: View?,
        direction: Int,
        args: FocusSearchArgs
    ): Boolean {
        // Up and down searches return false here and are not intercepted.
        return direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT
    }
}
