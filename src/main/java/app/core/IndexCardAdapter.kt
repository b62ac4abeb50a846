/*
 * Adapter for index cards in a membership list. It inflates each row from the index card layout,
 * shows the item's title in grey_70, and switches the title to black_grey_100 while the row is
 * selected. The overrides plug into BaseMembershipAdapter, which passes the holder and its binding
 * into the bind and focus callbacks.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.tab.databinding.TabRecyclerViewItemIndexCardItemBinding

class IndexCardAdapter(
    listener: ItemActionListener<RecommendHolder>?
) : BaseMembershipAdapter<IndexCardViewData, BaseMembershipViewHolder<TabRecyclerViewItemIndexCardItemBinding>, TabRecyclerViewItemIndexCardItemBinding>(listener) {

    override fun bindItem(
        holder: BaseMembershipViewHolder<TabRecyclerViewItemIndexCardItemBinding>,
        binding: TabRecyclerViewItemIndexCardItemBinding,
        item: IndexCardViewData
    ) {
        // A null data leaves the title empty.
        binding.tvIndexTitle.text = item.data?.title
        // The colour is reset to grey on every bind, so a reused row that was last selected does
        // not keep the focused colour.
        binding.tvIndexTitle.setTextColor(
            ContextCompat.getColor(
                holder.itemView.context,
                R.color.grey_70
            )
        )
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseMembershipViewHolder<TabRecyclerViewItemIndexCardItemBinding> {
        // Inflated without attaching to the parent, because RecyclerView adds the row itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.tab_recycler_view_item_index_card_item, parent, false)
        // The binding class is passed so the holder can build its view binding from the inflated
        // view.
        return BaseMembershipViewHolder(view, TabRecyclerViewItemIndexCardItemBinding::class.java)
    }

    override fun onItemFocusChanged(
        view: View,
        holder: BaseMembershipViewHolder<TabRecyclerViewItemIndexCardItemBinding>,
        isSelected: Boolean,
        item: IndexCardViewData
    ) {
        // holder.binding may be null, in which case the colour change is skipped in either branch.
        if (isSelected) {
            holder.binding?.tvIndexTitle?.setTextColor(
                ContextCompat.getColor(
                    view.context,
                    R.color.black_grey_100
                )
            )
        } else {
            holder.binding?.tvIndexTitle?.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.grey_70
                )
            )
        }
    }
}
