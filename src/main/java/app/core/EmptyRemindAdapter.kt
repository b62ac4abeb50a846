/*
 * Shows each EmptyRemindItem in a membership list as one row of reminder text. Each holder is
 * created by inflating the empty-remind layout and pairing it with its view-binding class. Binding
 * copies the item's text into the row, and focus changes have no effect. The base adapter is built
 * with null.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.vallevan.tab.databinding.TabRecyclerViewItemEmptyRemindLayoutBinding

class EmptyRemindAdapter : BaseMembershipAdapter<EmptyRemindItem, BaseMembershipViewHolder<TabRecyclerViewItemEmptyRemindLayoutBinding>, TabRecyclerViewItemEmptyRemindLayoutBinding>(null) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseMembershipViewHolder<TabRecyclerViewItemEmptyRemindLayoutBinding> {
        // The parent is passed only for layout parameters; attachToRoot is false so the list adds
        // the view itself.
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.tab_recycler_view_item_empty_remind_layout, parent, false)

        return BaseMembershipViewHolder(view, TabRecyclerViewItemEmptyRemindLayoutBinding::class.java)
    }

    override fun bindItem(
        holder: BaseMembershipViewHolder<TabRecyclerViewItemEmptyRemindLayoutBinding>,
        binding: TabRecyclerViewItemEmptyRemindLayoutBinding,
        item: EmptyRemindItem
    ) {
        binding.tvRemindText.text = item.remindText
    }

    /**
     * These rows change nothing when focus moves onto or off them.
     */
    override fun onItemFocusChanged(
        view: View,
        holder: BaseMembershipViewHolder<TabRecyclerViewItemEmptyRemindLayoutBinding>,
        hasFocus: Boolean,
        item: EmptyRemindItem
    ) {
        // ignore
    }
}
