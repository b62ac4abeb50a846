/*
 * Renders each TopLargeCardViewData as a MembershipPictureCardView that is built in code rather
 * than from a view binding. Binding happens in onBindViewHolder after the base class has run: it
 * tags the view with its item and passes both item and meta to the card, so bindItem is left
 * empty. Focus changes toggle the card, with focused cards restoring their visibility and
 * unfocused ones made invisible.
 */
package app.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.galrator.tv.yst.ui.main.membership.view.ui.delegate.twocard.MembershipPictureCardView
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.vallevan.lib.base.ItemActionListener

class MembershipPictureAdapter(
    listener: ItemActionListener<RecommendHolder>?
) : BaseMembershipAdapter<TopLargeCardViewData, BaseMembershipViewHolder<ViewBinding>, ViewBinding>(listener) {
    override fun onBindViewHolder(
        holder: BaseMembershipViewHolder<ViewBinding>,
        item: TopLargeCardViewData
    ) {
        super.onBindViewHolder(holder, item)

        (holder.itemView as? MembershipPictureCardView)?.apply {
            setTag(IdRes.item_data, item)
            bindView(item, item.meta)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseMembershipViewHolder<ViewBinding> {
        val view = MembershipPictureCardView(context)
        return BaseMembershipViewHolder(view)
    }

    override fun bindItem(
        holder: BaseMembershipViewHolder<ViewBinding>,
        binding: ViewBinding,
        item: TopLargeCardViewData
    ) {
    }

    override fun onItemFocusChanged(
        view: View,
        holder: BaseMembershipViewHolder<ViewBinding>,
        hasFocus: Boolean,
        item: TopLargeCardViewData
    ) {
        (holder.itemView as? MembershipPictureCardView)?.apply {
            if (hasFocus) {
                restoreVisibility()
            } else {
                makeInvisible()
            }
        }
    }
}
