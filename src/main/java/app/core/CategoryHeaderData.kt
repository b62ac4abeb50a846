package app.core

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.ui.settingsecondary.category.sub.CategoryOperationAdapter
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.res2Dimension
import com.vallevan.secondary.databinding.YstuiSettingsHomeCategoryItemBinding

/**
 * A region chip of the category operation list: the home tabs whose order the user edits.
 */
typealias CategoryHeaderData = CategoryMetaViewData

/**
 * Draws a region chip. OK picks an unlocked chip up (its arrows show) and puts it down again,
 * which saves the order; while it is up, the arrow keys move it one place in its row or one row
 * up or down, never onto a locked region.
 */
class CategoryHeaderDelegate :
    ItemViewDelegate<CategoryMetaViewData, BaseViewHolder<YstuiSettingsHomeCategoryItemBinding>>() {

    override fun onBindViewHolder(
        holder: BaseViewHolder<YstuiSettingsHomeCategoryItemBinding>,
        item: CategoryMetaViewData
    ) {
        val binding = holder.binding ?: return
        val moving = item.flag == true
        binding.tvCategoryName.text = item.name
        binding.ivLockedIcon.visibility = if (item.checked) View.VISIBLE else View.GONE
        for (arrow in listOf(binding.ivArrowMoveLeft, binding.ivArrowMoveRight, binding.ivArrowMoveUp, binding.ivArrowMoveDown)) {
            arrow.visibility = if (moving) View.VISIBLE else View.GONE
        }
        binding.clCategoryContainer.isSelected = moving
        // Listeners are replaced on every bind so they capture the current item; positions are
        // read when the event fires.
        binding.clCategoryContainer.setOnClickListener {
            val adapter = adapter as? CategoryOperationAdapter ?: return@setOnClickListener
            val position = holder.bindingAdapterPosition
            // A locked region stays where it is.
            if (item.checked || position == RecyclerView.NO_POSITION) return@setOnClickListener
            if (item.flag != true) {
                item.flag = true
                adapter.callback?.onSubItemAction(EditingState.START_EDITING, position, item, -1, null)
            } else {
                item.flag = false
                adapter.callback?.onSubItemAction(EditingState.END_EDITING, position, item, -1, null)
                adapter.itemClickHandler?.invoke(position, item, -1, null)
            }
            adapter.notifyItemChanged(position)
        }
        binding.clCategoryContainer.setOnFocusChangeListener { v, hasFocus ->
            (adapter as? CategoryOperationAdapter)?.itemFocusHandler?.invoke(hasFocus, v, holder.bindingAdapterPosition, item, -1, null)
        }
        binding.clCategoryContainer.setOnKeyListener { _, keyCode, event ->
            if (item.flag != true) return@setOnKeyListener false
            val from = holder.bindingAdapterPosition
            val list = holder.itemView.parent as? RecyclerView
            val span = (list?.layoutManager as? GridLayoutManager)?.spanCount ?: 1
            val to = when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> if (from % span > 0) from - 1 else -1
                KeyEvent.KEYCODE_DPAD_RIGHT -> if (from % span < span - 1) from + 1 else -1
                KeyEvent.KEYCODE_DPAD_UP -> from - span
                KeyEvent.KEYCODE_DPAD_DOWN -> from + span
                else -> return@setOnKeyListener false
            }
            // The moving chip keeps every arrow key, so focus does not leave it.
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener true
            val adapter = adapter as? CategoryOperationAdapter ?: return@setOnKeyListener true
            @Suppress("UNCHECKED_CAST")
            val items = adapter.items as? MutableList<Any> ?: return@setOnKeyListener true
            val target = items.getOrNull(to) as? CategoryMetaViewData
            if (from == RecyclerView.NO_POSITION || target == null || target.checked) return@setOnKeyListener true
            adapter.callback?.onItemAction(MovingPhase.BEFORE_MOVING, from, to, holder.itemView, list?.findViewHolderForAdapterPosition(to)?.itemView)
            items.add(to, items.removeAt(from))
            adapter.notifyItemMoved(from, to)
            adapter.callback?.onItemAction(MovingPhase.AFTER_MOVING, from, to, holder.itemView, null)
            true
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<YstuiSettingsHomeCategoryItemBinding> {
        // Inflated with a null parent, so the chip's size is set here.
        val itemView = LayoutInflater.from(context).inflate(LayoutRes6.ystui_settings_home_category_item, null)
        itemView.layoutParams = ViewGroup.LayoutParams(res2Dimension(DimenRes2.px_240), res2Dimension(DimenRes2.px_80))
        return BaseViewHolder(itemView, YstuiSettingsHomeCategoryItemBinding::class.java)
    }
}
