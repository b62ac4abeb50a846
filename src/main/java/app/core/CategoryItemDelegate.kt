/*
 * Renders one category row of a multitype list. onCreateViewHolder inflates the row at a fixed
 * size and wraps it with its view binding. onBindViewHolder fills in the text and the selected
 * state. It passes clicks and focus changes to the owning adapter's handlers, but only when that
 * adapter is a CategoryOperationAdapter. Focus is recorded on the item data, so a rebound row can
 * take focus back.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.ui.settingsecondary.category.sub.CategoryOperationAdapter
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.res2Dimension
import com.vallevan.secondary.databinding.YstuiSettingsCategoryDefaultItemNormalBinding

class CategoryItemDelegate :
    ItemViewDelegate<CategoryAdjustViewData, BaseViewHolder<YstuiSettingsCategoryDefaultItemNormalBinding>>() {
    override fun onBindViewHolder(
        holder: BaseViewHolder<YstuiSettingsCategoryDefaultItemNormalBinding>,
        item: CategoryAdjustViewData
    ) {
        // Rows without a binding are left unbound.
        val binding = holder.binding ?: return
        binding.run {
            viewSettings.isSelected = item.isSelected
            viewSettings.findViewById<TextView>(IdRes2.setting_item_text)?.apply {
                text = item.categoryName
            }
            viewSettings.setOnClickListener {
                (adapter as? CategoryOperationAdapter)?.apply {
                    // Sends the adapter position, then -1 and null for the last two arguments;
                    // with another adapter type or no handler, a click does nothing.
                    itemClickHandler?.invoke(
                        holder.bindingAdapterPosition,
                        item,
                        -1,
                        null
                    )
                }
            }
            viewSettings.setOnFocusChangeListener { v, hasFocus ->
                (adapter as? CategoryOperationAdapter)?.apply {
                    itemFocusHandler?.invoke(hasFocus, v, holder.bindingAdapterPosition, item, -1, null)
                }
                // Stored after the handler runs so the focus state survives recycling; the check
                // below reads it on the next bind.
                item.isFocused = hasFocus
            }
            // Requests focus only when the item was focused and the row does not already hold it,
            // so rebinding a focused row does not request it again.
            if (item.isFocused && !viewSettings.hasFocus()) {
                viewSettings.requestFocus()
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<YstuiSettingsCategoryDefaultItemNormalBinding> {
        // Inflated with a null parent, so the root gets its layout params by hand below, from the
        // px_240 and px_80 dimensions.
        val itemView =
            LayoutInflater.from(context)
                .inflate(LayoutRes2.ystui_settings_category_default_item_normal, null)
        itemView.layoutParams = ViewGroup.LayoutParams(
            res2Dimension(DimenRes2.px_240),
            res2Dimension(DimenRes2.px_80)
        )
        return BaseViewHolder(itemView, YstuiSettingsCategoryDefaultItemNormalBinding::class.java)
    }
}
