/*
 * Shows a set of benefit cards inside a layout inflated into this LinearLayout. setData clears the
 * inner cardsLayout and adds one card per list entry, each built by createCardView. That method
 * loads the cover image, pushes odd-indexed cards down with top padding and picks a background by
 * position. A null or empty list leaves the existing cards in place.
 */
package com.galrator.tv.yst.activity.viprenew

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.core.DimenIds
import app.core.DrawableIds2
import app.core.LayoutIds
import app.core.ViewIds
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils

class VipRenewCardsView(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    var cardsLayout: LinearLayout? = null

    init {
        // attachToRoot is true, so the inflated children join this view, and cardsLayout can only
        // be found after this call.
        LayoutInflater.from(context).inflate(LayoutIds.view_viprenew_cards, this, true)
        cardsLayout = findViewById(ViewIds.cardsLayout)
    }

    fun createCardView(url: String?,index: Int): View {
        // attachToRoot is false, so the card is not added here; setData adds it to cardsLayout.
        val cardView =
            LayoutInflater.from(context).inflate(LayoutIds.view_viprenew_card_item, this, false)

        val biliImageView: BiliImageView = cardView.findViewById(ViewIds.cover)
        BiliImageLoader.with(context)
            .url(url)
            .into(biliImageView)
        // Positions 1, 3 and so on get top padding, which staggers the cards.
        if (index % 2 != 0){
            cardView.setPadding(0,TvUtils.getDimensionPixelSize(DimenIds.px_21),0,0)
        }
        cardView.findViewById<ImageView>(ViewIds.cover_bg).setBackgroundResource(getCardBackground(index))
        return cardView
    }

    fun getCardBackground(index: Int):Int{
        // Indices 0–3 get distinct backgrounds; index 4 and above reuse the first one.
        return when(index){
            0 -> DrawableIds2.icon_viprenew_card_bg
            1 -> DrawableIds2.icon_viprenew_card_bg2
            2 -> DrawableIds2.icon_viprenew_card_bg3
            3 -> DrawableIds2.icon_viprenew_card_bg4
            else -> {
                DrawableIds2.icon_viprenew_card_bg
            }
        }
    }

    fun setData(list: List<CardCover?>?){
        // Returns before removeAllViews, so a null or empty list keeps the previous cards.
        if (list.isNullOrEmpty()) return
        cardsLayout?.removeAllViews()
        for (i in list.indices) {
            // A null entry still adds a card, with a null url.
            cardsLayout?.addView(createCardView(list[i]?.cover,i))
        }
    }

}
