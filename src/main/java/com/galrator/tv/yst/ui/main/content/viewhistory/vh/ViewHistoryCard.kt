/*
 * Wraps a large video card built by LargeCardItemBinder as a view-history item. create builds the
 * binder and its card holder together, and this holder reuses the card's root view as its own
 * itemView, so the adapter and the binder act on the same views. bind first lets the binder fill
 * the card, then overrides parts of it. Items of data type 19 show a native title and subtitle
 * layout and hide the standard fields. Other items get their subtitle and info lines from the
 * view-history titles. Finally the data and position are stored as tags.
 */
package com.galrator.tv.yst.ui.main.content.viewhistory.vh

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.LargeCardItemBinder
import com.galrator.tv.yst.widget.itembinder.utils.setHolderText
import com.vallevan.tab.DrawableIds
import com.vallevan.tab.ViewIds as TabViewIds
import java.lang.ref.WeakReference

class ViewHistoryCard(itemView: View, private val binder: LargeCardItemBinder, private val cardHolder: BaseVideoInfoItemBinder.CardHolder) : RecyclerView.ViewHolder(itemView) {
    private val cardView: View = itemView

    private fun bindTags(data: MainRecommendV3.Data) {
        cardView.setTag(com.vallevan.lib.ViewIds.item_data, data)
        cardView.setTag(com.vallevan.lib.ViewIds.item_position, bindingAdapterPosition)
    }

    fun bind(item: MainRecommendV3.Data) {
        // This is set on every bind, before onBindViewHolder, so the value is in place regardless
        // of earlier binds on this binder.
        binder.showUpFace = false
        // The branch below runs after the binder's own bind, so its visibility and text changes
        // are applied last.
        binder.onBindViewHolder(cardHolder, item)
        val layoutNative = cardHolder.itemView.findViewById<View>(TabViewIds.native_layout)
        // Only data type 19 takes the native branch. Every other value, including unknown ones,
        // takes the view-history branch.
        if (item.dataType == 19) {
            layoutNative.visibility = View.VISIBLE
            cardHolder.itemView.findViewById<TextView>(TabViewIds.native_title).text = item.title
            cardHolder.itemView.findViewById<TextView>(TabViewIds.native_subtitle).text = item.subTitle ?: ""
            // With no cover URL, the cover view is given a null image and no placeholder, and a
            // fixed empty-cover background is shown instead. A non-empty cover is left as the
            // binder drew it.
            if (TextUtils.isEmpty(item.cardCover)) {
                TvImageLoader.get().displayImage(null as String?, cardHolder.ivCover)
                cardHolder.ivCover.hierarchy.setPlaceholderImage(null as Drawable?)
                cardHolder.ivCover.background = ContextCompat.getDrawable(cardView.context, DrawableIds.empty_cover_background)
            }
            // 其他信息全部不显示
            cardHolder.tvTitle.visibility = View.GONE
            cardHolder.tvSubTitle.visibility = View.GONE
            cardHolder.tvInfo.visibility = View.GONE
            cardHolder.pbHistory.visibility = View.GONE
            cardHolder.ivPortrait.visibility = View.GONE
            cardHolder.badge.visibility = View.GONE
            cardHolder.tvLabel.visibility = View.GONE
            cardHolder.tvDuration.visibility = View.GONE
            cardHolder.tvLabel.visibility = View.GONE
            // liveBadge and tvLiveText are nullable, so each is hidden only when set.
            if (cardHolder.liveBadge != null) {
                cardHolder.liveBadge?.visibility = View.GONE
            }
            if (cardHolder.tvLiveText != null) {
                cardHolder.tvLiveText?.visibility = View.GONE
            }
        } else {
            layoutNative.visibility = View.GONE
            // spaceInfo is made visible only in this branch. The native branch leaves it as the
            // binder set it.
            cardHolder.spaceInfo.visibility = View.VISIBLE
            // Null or empty titles hide the subtitle, info line and portrait. tvTitle is not
            // touched in this branch.
            if (item.viewHistoryTitles.isNullOrEmpty()) {
                cardHolder.tvInfo.visibility = View.GONE
                cardHolder.ivPortrait.visibility = View.GONE
                cardHolder.tvSubTitle.visibility = View.GONE
            } else {
                // The first entry supplies the subtitle, and a null first entry hides it instead.
                // The portrait is hidden either way.
                item.viewHistoryTitles?.get(0)?.apply {
                    cardHolder.tvSubTitle.setHolderText(text)
                    cardHolder.ivPortrait.visibility = View.GONE
                } ?: run {
                    cardHolder.ivPortrait.visibility = View.GONE
                    cardHolder.tvSubTitle.visibility = View.GONE
                }
                // 第二行信息只在有两条以上标题时显示
                if ((item.viewHistoryTitles?.size ?: 0) > 1 && item.viewHistoryTitles?.get(1) != null) {
                    item.viewHistoryTitles?.get (1)?.apply {
                        if (binder.showInfo) cardHolder.tvInfo.setHolderText(text)
                        else cardHolder.tvInfo.visibility = View.GONE
                    }
                } else {
                    cardHolder.tvInfo.visibility = View.GONE
                }
            }
        }
        bindTags(item)
    }

    companion object {
        fun create(parent: ViewGroup): ViewHistoryCard {
            // Each holder gets its own binder, so state set on it in bind, such as showUpFace,
            // affects only this card.
            val adapterListener = ViewHistoryCardListener()
            val cardHolder = LargeCardItemBinder(WeakReference(adapterListener))
            val holder = cardHolder.onCreateViewHolder(parent.context, parent)
            holder.itemView.setOnClickListener {
                onCardClicked(it)
            }
            return ViewHistoryCard(holder.itemView, cardHolder, holder)
        }

        private fun onCardClicked(v: View) {
        }
    }
}
