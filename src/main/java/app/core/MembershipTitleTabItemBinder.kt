/*
 * Renders the title tabs of a membership module. onCreateViewHolder inflates the tab layout into a
 * BaseMembershipViewHolder, and bindItem fills the name, styles the tab and decides the divider,
 * all from each ModuleTitleTabViewData. Gaining focus is handed to the owning
 * ModuleTitleTabAdapter. Losing focus writes isFocused back to the data and restyles through
 * applyTabStyle, the same path bindItem uses.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.galrator.tv.yst.ui.main.membership.view.ui.tab.ModuleTitleTabAdapter
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabMembershipTitleTabItemLayoutBinding

class MembershipTitleTabItemBinder(
    itemActionListener: ItemActionListener<RecommendHolder>?
) : BaseMembershipAdapter<ModuleTitleTabViewData, BaseMembershipViewHolder<TabMembershipTitleTabItemLayoutBinding>, TabMembershipTitleTabItemLayoutBinding>(
    itemActionListener
) {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseMembershipViewHolder<TabMembershipTitleTabItemLayoutBinding> {
        // Inflated against parent so its layout params resolve, but not attached, leaving
        // attachment to the caller.
        val view = LayoutInflater.from(context).inflate(
            com.vallevan.tab.R.layout.tab_membership_title_tab_item_layout, parent,
            false
        )
        return BaseMembershipViewHolder(
            view,
            TabMembershipTitleTabItemLayoutBinding::class.java
        )
    }

    override fun bindItem(
        viewHolder: BaseMembershipViewHolder<TabMembershipTitleTabItemLayoutBinding>,
        binding: TabMembershipTitleTabItemLayoutBinding,
        data: ModuleTitleTabViewData
    ) {
        binding.tvTabTitleName.text = data.name.orEmpty()
        applyTabStyle(binding, data.isFocused, data.isSelected)
        // The last position never shows a divider, whatever isShowDivider says. With 4 items,
        // position 3 hides it while positions 0–2 follow the flag.
        if (viewHolder.bindingAdapterPosition == adapterItems.size - 1) {
            binding.viewDivider.setVisible(false)
        } else if (data.isShowDivider) {
            binding.viewDivider.setVisible(true)
        } else {
            binding.viewDivider.setVisible(false)
        }
    }

    override fun onItemFocusChanged(
        basView: View,
        viewHolder: BaseMembershipViewHolder<TabMembershipTitleTabItemLayoutBinding>,
        hasFocus: Boolean,
        data: ModuleTitleTabViewData
    ) {
        // Focus gain restyles nothing here, and does nothing at all if the adapter is not a
        // ModuleTitleTabAdapter. Focus loss clears isFocused first so a later bindItem does not
        // bring the focused style back.
        if (hasFocus) {
            (adapter as? ModuleTitleTabAdapter)?.notifyItemFocused(viewHolder.bindingAdapterPosition)
        } else {
            data.isFocused = false
            applyTabStyle(
                viewHolder.binding,
                focused = false,
                selected = data.isSelected
            )
        }
    }

    /**
     * Focus outranks selection. A focused tab is bold with the underline hidden even when
     * selected, a selected tab is bold with the underline shown, and any other tab uses grey_70 in
     * the normal style. A null binding leaves the view as it is.
     */
    private fun applyTabStyle(binding: TabMembershipTitleTabItemLayoutBinding?, focused: Boolean, selected: Boolean) {
        if (binding == null) return
        if (focused) {
            binding.tvTabTitleName.setTextColor(res2Color(ColorRes2.black_grey_100))
            binding.viewTabTitleLineSelected.setVisible(false)
            boldStyle(binding.tvTabTitleName)
            return
        }
        if (selected) {
            binding.tvTabTitleName.setTextColor(res2Color(ColorRes2.grey_white))
            binding.viewTabTitleLineSelected.setVisible(true)
            boldStyle(binding.tvTabTitleName)
            return
        }
        binding.tvTabTitleName.setTextColor(res2Color(ColorRes2.grey_70))
        binding.viewTabTitleLineSelected.setVisible(false)
        normalStyle(binding.tvTabTitleName)
    }
}
