package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.ui.livesquare.adapter.LiveGroupListAdapter
import com.vallevan.secondary.databinding.LiveSquareLabelItemBinding

/**
 * One group of the live square's left list: its name, and the indicator of the group whose cards
 * are shown. Focusing a group hands its id to the list's StringCallback, which loads its cards.
 */
class GroupItemBinder : ItemViewBinder<GroupItemViewData, GroupItemBinder.GroupViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): GroupViewHolder {
        val binding = LiveSquareLabelItemBinding.inflate(inflater, parent, false)
        binding.root.isFocusable = true
        binding.root.isFocusableInTouchMode = true
        return GroupViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GroupViewHolder, item: GroupItemViewData) {
        holder.binding.tvName.text = item.text ?: ""
        holder.binding.indicator.visibility = if (item.indicator) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                (adapter as? LiveGroupListAdapter)?.getListener()?.onValue(item.id)
            }
        }
    }

    class GroupViewHolder(val binding: LiveSquareLabelItemBinding) : RecyclerView.ViewHolder(binding.root)
}
