/*
 * Adapter for the membership bottom buttons. It inflates the button item layout and wraps it with
 * its view binding in a BaseMembershipViewHolder. It sets the button text from
 * BottomButtonViewData and switches that text between bold and normal style as focus moves.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.tab.databinding.TabRecyclerViewItemBottomButtonLayoutBinding

class BottomButtonAdapter(
    listener: ItemActionListener<RecommendHolder>?,
) : BaseMembershipAdapter<BottomButtonViewData, BaseMembershipViewHolder<TabRecyclerViewItemBottomButtonLayoutBinding>, TabRecyclerViewItemBottomButtonLayoutBinding>(
    listener,
) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): BaseMembershipViewHolder<TabRecyclerViewItemBottomButtonLayoutBinding> {
        // The parent is passed for layout parameters, but attachToRoot is false, so the view is
        // returned unattached for the caller to add.
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.tab_recycler_view_item_bottom_button_layout,
            parent,
            false,
        )
        return BaseMembershipViewHolder(view, TabRecyclerViewItemBottomButtonLayoutBinding::class.java)
    }

    override fun onItemFocusChanged(
        view: View,
        holder: BaseMembershipViewHolder<TabRecyclerViewItemBottomButtonLayoutBinding>,
        selected: Boolean,
        data: BottomButtonViewData,
    ) {
        // The binding may be null; the safe calls then leave the style unchanged.
        if (selected) {
            holder.binding?.tvButton?.boldStyle()
        } else {
            holder.binding?.tvButton?.normalStyle()
        }
    }

    override fun bindItem(
        holder: BaseMembershipViewHolder<TabRecyclerViewItemBottomButtonLayoutBinding>,
        binding: TabRecyclerViewItemBottomButtonLayoutBinding,
        data: BottomButtonViewData,
    ) {
        binding.tvButton.text = data.btnText
    }
}
