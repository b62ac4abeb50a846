/*
 * Renders a module title row in the membership list. onCreateViewHolder inflates the title layout,
 * and bindItem either shows the item's title text or hides the text view when there is no title.
 * The row reports itself as not selectable and does nothing when its focus changes. Apart from
 * binding, the holder keeps no state of its own, so each bind fully decides what the row shows.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.R
import com.vallevan.tab.databinding.TabRecyclerViewItemMembershipModuleTitleBinding

class MembershipTitleDelegate : BaseMembershipAdapter<ModuleTitleViewData, BaseMembershipViewHolder<TabRecyclerViewItemMembershipModuleTitleBinding>, TabRecyclerViewItemMembershipModuleTitleBinding>(null) {

    override fun bindItem(holder: BaseMembershipViewHolder<TabRecyclerViewItemMembershipModuleTitleBinding>, binding: TabRecyclerViewItemMembershipModuleTitleBinding, item: ModuleTitleViewData) {
        // Null and empty titles both hide the text view instead of showing a blank line. A later
        // bind that has a title makes it visible again, which matters because holders are recycled
        // between items.
        if (item.title.isNullOrEmpty()) {
            binding.tvTitle.setVisible(false)
        } else {
            binding.tvTitle.text = item.title
            binding.tvTitle.setVisible(true)
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseMembershipViewHolder<TabRecyclerViewItemMembershipModuleTitleBinding> {
        val view = LayoutInflater.from(context).inflate(R.layout.tab_recycler_view_item_membership_module_title, parent, false)
        return BaseMembershipViewHolder(view, TabRecyclerViewItemMembershipModuleTitleBinding::class.java)
    }

    override fun isSelectable(): Boolean {
        return false
    }

    /**
     * Focus changes leave the title row unchanged.
     */
    override fun onItemFocusChanged(view: View, holder: BaseMembershipViewHolder<TabRecyclerViewItemMembershipModuleTitleBinding>, hasFocus: Boolean, item: ModuleTitleViewData) {
    }
}
