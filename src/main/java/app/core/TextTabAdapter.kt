/*
 * Renders a text tab item and restyles it for three states. onCreateViewHolder inflates the text
 * tab layout and wraps it in a holder with its binding, and bindContent writes the item's name.
 * The three apply methods set color and weight: focused is bold in black-grey, selected is bold in
 * pink, and default is normal weight in grey.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.databinding.LibTabItemTextLayoutBinding
import com.vallevan.lib.tab.texttab.TextTabItemData
import com.vallevan.lib.util.res2Color

class TextTabAdapter : TabItemDelegate<TextTabItemData, LibTabItemTextLayoutBinding>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<LibTabItemTextLayoutBinding> {
        // Passing parent with attachToRoot false gives the view the parent's layout params but
        // leaves it unattached, so the holder returns a detached view.
        val view = LayoutInflater.from(context).inflate(
            com.vallevan.lib.R.layout.lib_tab_item_text_layout,
            parent,
            false
        )
        return BaseViewHolder(view, LibTabItemTextLayoutBinding::class.java)
    }

    override fun bindContent(
        holder: BaseViewHolder<LibTabItemTextLayoutBinding>,
        item: TextTabItemData
    ) {
        // This method and each style method do nothing when the holder has no binding.
        holder.binding?.tvTabName?.text = item.name
    }

    override fun applyFocusedStyle(
        holder: BaseViewHolder<LibTabItemTextLayoutBinding>,
        item: TextTabItemData
    ) {
        holder.binding?.let { binding ->
            binding.tvTabName.setTextColor(com.vallevan.lib.R.color.black_grey_100.res2Color())
            binding.tvTabName.boldStyle()
        }
    }

    override fun applySelectedStyle(
        holder: BaseViewHolder<LibTabItemTextLayoutBinding>,
        item: TextTabItemData
    ) {
        holder.binding?.let { binding ->
            binding.tvTabName.setTextColor(com.vallevan.lib.R.color.pink.res2Color())
            binding.tvTabName.boldStyle()
        }
    }

    override fun applyDefaultStyle(
        holder: BaseViewHolder<LibTabItemTextLayoutBinding>,
        item: TextTabItemData
    ) {
        holder.binding?.let { binding ->
            binding.tvTabName.setTextColor(com.vallevan.lib.R.color.grey_70.res2Color())
            // Resets to normal weight, undoing the bold set by the focused or selected style.
            binding.tvTabName.normalStyle()
        }
    }
}
