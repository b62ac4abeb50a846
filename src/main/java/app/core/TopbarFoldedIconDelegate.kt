/*
 * Renders one folded small topbar icon in a multitype list: it inflates the item layout, shows or
 * hides a red dot, and loads the icon URL with a fallback resource. A partial rebind carrying the
 * "update_red_dot" payload only toggles the red dot, so the icon is not reloaded.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiTopbarItemFoldedSmallIconBinding
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.setVisible

class TopbarFoldedIconDelegate : ItemViewDelegate<SmallIconFoldedViewData, BaseViewHolder<*>>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        val itemView = LayoutInflater.from(context)
            .inflate(R.layout.ystui_topbar_item_folded_small_icon, parent, false)
        // The binding class is passed so that holder.binding can later be cast to
        // YstuiTopbarItemFoldedSmallIconBinding.
        return BaseViewHolder(itemView, YstuiTopbarItemFoldedSmallIconBinding::class.java)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: SmallIconFoldedViewData) {
        // If the holder's binding is of another type, nothing is bound.
        val binding = holder.binding as? YstuiTopbarItemFoldedSmallIconBinding
        if (binding != null) {
            binding.viewRedDot.setVisible(item.showRedDot)
            // When loading fails, defaultIconResId is shown; a zero fade duration makes the icon
            // appear without animation.
            BiliImageLoader.with(binding.root.context)
                .failureImageResId(item.defaultIconResId)
                .fadeDuration(0)
                .url(item.iconUrl)
                .into(binding.bivIcon)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        item: SmallIconFoldedViewData,
        payloads: List<Any>,
    ) {
        val binding = holder.binding as? YstuiTopbarItemFoldedSmallIconBinding
        // Any other payload, or an empty payload list, falls through to the default handling
        // below.
        if (binding != null &&
            payloads.contains("update_red_dot")
        ) {
            binding.viewRedDot.setVisible(item.showRedDot)
            return
        }
        super.onBindViewHolder(holder, item, payloads)
    }
}
