/*
 * Binds login-prompt cards, reading every shown value from the card's extra map rather than its
 * title. Subtitle and jump text come from fixed keys, and an optional horizontal image URL is
 * loaded into the icon. The holder receives the weak listener reference at creation, so binding
 * does not touch the listener.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.BaseIdRes
import app.core.DimenRes
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.ResizeOption
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import java.lang.ref.WeakReference

class SchemeCardItemBinderForLogin @JvmOverloads constructor(private val listener: WeakReference<AdapterListener>? = null)
        : ItemViewBinder<ICardInfo, SchemeCardItemHolderForLogin>() {

    override fun onBindViewHolder(holder: SchemeCardItemHolderForLogin, item: ICardInfo) {
        holder.itemView.setTag(BaseIdRes.position, holder.bindingAdapterPosition)
        holder.itemView.setTag(BaseIdRes.item_data, item)

        // A missing extra map or key shows an empty string instead of null.
        holder.tvSubTitle.text = item.getCardExtra()?.get("extra_key_only_subtitle") ?: ""
        holder.tvLoginTextView.text = item.getCardExtra()?.get("extra_key_jump_text")?:""
        // The image is requested only when the URL is present and non-empty. The request is
        // resized to a px_112 by px_112 square, which limits decoded size.
        item.getCardExtra()?.get("extra_key_horizontal_url")?.let { url ->
            if (url.isNotEmpty()) {
                BiliImageLoader.with(holder.itemView.context)
                        .url(url)
                        .resizeOption(ResizeOption(TvUtils.getDimensionPixelSize(DimenRes.px_112), TvUtils.getDimensionPixelSize(DimenRes.px_112)))
                        .into(holder.bvIcon)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SchemeCardItemHolderForLogin {
        val view = inflater.inflate(LayoutIds.item_scheme_card_for_login, parent, false)
        // Both the layout and the holder type are fixed for this binder.
        return SchemeCardItemHolderForLogin(view, listener)
    }
}
