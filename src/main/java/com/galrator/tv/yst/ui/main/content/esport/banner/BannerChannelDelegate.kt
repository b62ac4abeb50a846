/*
 * Binds one esport channel entry in a multitype list: it sets the channel name, loads the logo,
 * and picks the name's color state list according to whether the entry is the "more" item. On
 * focus the name switches to bold, and on focus loss back to normal. Both focus and click are
 * forwarded with the current adapter position to the optional ItemActionCallback. Listeners are
 * replaced on every bind.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.CommonColors
import app.core.Layouts
import app.core.TabColors
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.res2ColorStateList
import com.vallevan.tab.databinding.TabEsportItemMoreChannelBinding

class BannerChannelDelegate(private val mItemActionCallback: ItemActionCallback? = null):
    ItemViewDelegate<BannerChannelSingleViewData, BaseViewHolder<TabEsportItemMoreChannelBinding>>() {

    override fun onBindViewHolder(
        holder: BaseViewHolder<TabEsportItemMoreChannelBinding>,
        item: BannerChannelSingleViewData
    ) {
        holder.binding?.tvChannelName?.text = item.title
        holder.binding?.ivChannelIcon?.let {
            // The logo is loaded with the item view's context, so the request is tied to that
            // view's context.
            BiliImageLoader.with(holder.itemView.context).url(item.logoUrl).into(it)
        }
        // Ordinary channels use a shared white focus color list, while the "more" entry uses its
        // own tab selector; both are state lists that change with the view state.
        if (!item.isMore) {
            holder.binding?.tvChannelName?.setTextColor(res2ColorStateList(CommonColors.lib_focus_text_color_white_70))
        } else {
            holder.binding?.tvChannelName?.setTextColor(res2ColorStateList(TabColors.tab_esport_channel_item_more_title_selector))
        }
        // Bold only while focused, so the font weight follows focus, and the callback runs after
        // the style change.
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                holder.binding?.tvChannelName?.boldStyle()
            } else {
                holder.binding?.tvChannelName?.normalStyle()
            }
            mItemActionCallback?.onFocusChange(v, holder.bindingAdapterPosition, hasFocus, item)
        }

        holder.itemView.setOnClickListener {
            mItemActionCallback?.onClick(it, holder.bindingAdapterPosition, item)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<TabEsportItemMoreChannelBinding> {
        // The layout is inflated with a null root, so the root's XML layout params are not applied
        // here.
        val inflate = LayoutInflater.from(context).inflate(Layouts.tab_esport_item_more_channel,null)
        return BaseViewHolder(inflate, TabEsportItemMoreChannelBinding::class.java)
    }

}
