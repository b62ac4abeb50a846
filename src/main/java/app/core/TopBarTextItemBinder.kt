/*
 * Binds top bar text strip items into holders. Each holder inflates the unfolded-text layout
 * together with its view binding class, binding sets the item's text, and focus changes run the
 * base handling before toggling the text's font style for the focused state.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiTopbarItemUnfoldedTextBinding
import com.galrator.tv.yst.font.toggleStyle
import com.galrator.tv.yst.topbar.view.ui.delegate.BaseTopBarHolder
import com.vallevan.lib.base.ItemActionListener

class TopBarTextItemBinder(
    listener: ItemActionListener<TopBarViewState>?
) : TopBarItemDelegate<TextStripExpandedViewData, BaseTopBarHolder<*>>(listener) {
    override fun bindItem(holder: BaseTopBarHolder<*>, item: TextStripExpandedViewData) {
        // The safe cast turns binding into a no-op when the holder carries a different binding
        // type.
        val binding = holder.binding as? YstuiTopbarItemUnfoldedTextBinding ?: return
        binding.tvText.text = item.text
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseTopBarHolder<*> {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.ystui_topbar_item_unfolded_text, parent, false)
        return BaseTopBarHolder(view, YstuiTopbarItemUnfoldedTextBinding::class.java)
    }

    override fun dispatchFocusChange(
        holder: BaseTopBarHolder<*>,
        item: TextStripExpandedViewData,
        isFocus: Boolean
    ) {
        // The base handling runs first, so the style toggle is applied after whatever the base
        // changes.
        super.dispatchFocusChange(holder, item, isFocus)
        val binding = holder.binding as? YstuiTopbarItemUnfoldedTextBinding ?: return
        binding.tvText?.toggleStyle(isFocus)
    }
}
