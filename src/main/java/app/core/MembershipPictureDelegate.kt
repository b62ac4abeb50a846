/*
 * Supplies a membership list card whose view is a MembershipVideoPictureView built in code rather
 * than inflated, held in a BaseMembershipViewHolder. On bind, after the base adapter's own
 * binding, the view is tagged with the item, made focusable, padded by px_9 on all sides, capped
 * in height, given the focus selector background and bound to the item and its meta. Video data is
 * passed only in onItemAttached, while bindItem and onItemFocusChanged add nothing.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.membership.view.ui.delegate.twocard.MembershipVideoPictureView
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.res2Dimension

class MembershipPictureDelegate(
    listener: ItemActionListener<RecommendHolder>?
) : BaseMembershipAdapter<TopLargeCardForPlayViewData, BaseMembershipViewHolder<ViewBinding>, ViewBinding>(
    listener
) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseMembershipViewHolder<ViewBinding> {
        val view = MembershipVideoPictureView(context)
        return BaseMembershipViewHolder(view)
    }

    override fun bindItem(
        holder: BaseMembershipViewHolder<ViewBinding>,
        binding: ViewBinding,
        item: TopLargeCardForPlayViewData
    ) {
    }

    override fun onBindViewHolder(holder: BaseMembershipViewHolder<ViewBinding>, item: TopLargeCardForPlayViewData) {
        super.onBindViewHolder(holder, item)
        // The cast means a holder holding any other view type skips all of the setup below.
        val view = holder.itemView as? MembershipVideoPictureView
        view?.apply {
            setTag(R.id.item_data, item)
            setFocusable(true)
            setFocusableInTouchMode(true)
            val padding: Int = TvUtils.getDimensionPixelSize(R.dimen.px_9)
            setPadding(padding, padding, padding, padding)
            // The height cap is getCoveHeight() plus the px_18 dimension, so it follows whatever
            // cover height the view reports at bind time.
            setMaxHeight(this.getCoveHeight() + R.dimen.px_18.res2Dimension())
            setBackgroundResource(R.drawable.tab_selector_card_focus)
            this@apply.bindView(item, item.meta)
        }
    }

    override fun onItemAttached(
        view: View,
        holder: BaseMembershipViewHolder<ViewBinding>,
        item: TopLargeCardForPlayViewData
    ) {
        // setVideoData runs here rather than in onBindViewHolder, so item.data is passed again
        // each time the view is attached.
        val villageJumpView = holder.itemView as? MembershipVideoPictureView
        villageJumpView?.setVideoData(item.data)
    }

    override fun onItemFocusChanged(
        view: View,
        holder: BaseMembershipViewHolder<ViewBinding>,
        hasFocus: Boolean,
        item: TopLargeCardForPlayViewData
    ) {
    }
}
