/*
 * Binds a text tab item that shows the item's name and switches text colour, weight and the strip
 * view between default, focused and selected styles. It inflates its own layout and binds through
 * LibTabItemTextWithStripLayoutBinding.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.databinding.LibTabItemTextWithStripLayoutBinding
import com.vallevan.lib.tab.strip.TextWithStripTabItemData
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.setInVisible
import com.vallevan.lib.util.setVisible

class TextWithStripTabBinder : TabItemDelegate<TextWithStripTabItemData, LibTabItemTextWithStripLayoutBinding>() {

    override fun bindContent(
        holder: BaseViewHolder<LibTabItemTextWithStripLayoutBinding>,
        item: TextWithStripTabItemData
    ) {
        // When the holder has no binding, nothing is set.
        holder.binding?.tvTabName?.text = item.name
    }

    override fun applyDefaultStyle(
        holder: BaseViewHolder<LibTabItemTextWithStripLayoutBinding>,
        item: TextWithStripTabItemData
    ) {
        holder.binding?.apply {
            tvTabName.setTextColor(res2Color(ResourceIds4.grey_70))
            tvTabName.normalStyle()
            // This uses the same strip call as the focused style, so the default and focused
            // states differ only in text colour and weight.
            viewRedStrip.setInVisible(true)
        }
    }

    override fun applyFocusedStyle(
        holder: BaseViewHolder<LibTabItemTextWithStripLayoutBinding>,
        item: TextWithStripTabItemData
    ) {
        holder.binding?.apply {
            tvTabName.setTextColor(res2Color(ResourceIds4.black_grey_100))
            tvTabName.boldStyle()
            viewRedStrip.setInVisible(true)
        }
    }

    override fun applySelectedStyle(
        holder: BaseViewHolder<LibTabItemTextWithStripLayoutBinding>,
        item: TextWithStripTabItemData
    ) {
        holder.binding?.apply {
            tvTabName.setTextColor(res2Color(ResourceIds4.grey_white))
            tvTabName.boldStyle()
            // Only the selected style calls setVisible on the strip.
            viewRedStrip.setVisible(true)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<LibTabItemTextWithStripLayoutBinding> {
        val view = LayoutInflater.from(context)
            .inflate(LayoutRes3.lib_tab_item_text_with_strip_layout, parent, false)
        return BaseViewHolder(view, LibTabItemTextWithStripLayoutBinding::class.java)
    }
}
