/*
 * Inflates a layout that holds a card container, then fills that container with one card per cover
 * entry. Each card loads its cover image by URL and gets a background picked by its position, and
 * cards at odd positions get extra top padding. Each call to setData rebuilds the cards, but a
 * null or empty list leaves the current cards as they are.
 */
package com.galrator.tv.yst.ui.dialog.viprenew

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.splash.CardCover
import com.galrator.tv.yst.support.TvUtils

class VipRenewCardsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var cardsLayout: LinearLayout? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_viprenew_cards, this, true)
        cardsLayout = findViewById(R.id.cardsLayout)
    }

    fun createCardView(cover: String?, index: Int): View {
        val cardView = LayoutInflater.from(context).inflate(R.layout.view_viprenew_card_item, this, false)
        val coverImageView = cardView.findViewById<BiliImageView>(R.id.cover)
        BiliImageLoader.with(context).url(cover).into(coverImageView)
        if (index % 2 != 0) {
            // 错结排列
            cardView.setPadding(0, TvUtils.getDimensionPixelSize(R.dimen.px_21), 0, 0)
        }
        val coverBackground = cardView.findViewById<ImageView>(R.id.cover_bg)
        coverBackground.setBackgroundResource(getCardBackground(index))
        return cardView
    }

    /**
     * Indices 0 to 3 get distinct backgrounds, and any other index falls back to the first one, so
     * index 5 looks like index 0.
     */
    fun getCardBackground(index: Int): Int {
        return when (index) {
            0 -> R.drawable.icon_viprenew_card_bg
            1 -> R.drawable.icon_viprenew_card_bg2
            2 -> R.drawable.icon_viprenew_card_bg3
            3 -> R.drawable.icon_viprenew_card_bg4
            else -> R.drawable.icon_viprenew_card_bg
        }
    }

    fun setData(data: List<CardCover?>?) {
        // Returning before removeAllViews keeps the cards already shown.
        if(data.isNullOrEmpty()) return

        cardsLayout?.removeAllViews()
        val itemCount = data.size
        repeat(itemCount) {
            // A null entry still adds a card, which loads a null cover URL.
            cardsLayout?.addView(createCardView(data[it]?.cover, it))
        }
    }
}
