/*
 * Holds one hot-word cell in a grid. Its margins are set from the adapter position: the column
 * comes from position modulo columnCount, and the row is found by dividing the position by 3. When
 * the cell gains focus the text turns bold and selected, and a marquee starts after a delay. When
 * focus leaves, the pending marquee is cancelled and the text ellipsizes at the end again.
 */
package com.galrator.tv.yst.ui.main.search.defaults

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import bl.ColorRes
import bl.DimenRes
import bl.IdRes
import bl.IdRes2
import bl.LayoutRes2
import com.bilibili.droid.thread.HandlerThreads
import com.galrator.tv.yst.support.TvUtils

class WordVh(itemView: View, private val columnCount: Int, fullWidth: Boolean) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView), android.view.View.OnFocusChangeListener {
    private val layoutParams = itemView.layoutParams as androidx.recyclerview.widget.RecyclerView.LayoutParams
    /**
     * Read once from the inflated layout, before applyMargins changes it, so that first-row cells
     * can get the original value back after being recycled.
     */
    private val firstRowTopMargin = layoutParams.topMargin
    val titleText: TextView = itemView.findViewById(IdRes.tv_word)
    val coverImage: com.facebook.drawee.view.SimpleDraweeView = itemView.findViewById(IdRes.iv_cover)
    var lottieMarkView: com.airbnb.lottie.LottieAnimationView? = null
    val vsLottieCornerMark: android.view.ViewStub? = itemView.findViewById(IdRes2.vs_lottie_corner_mark)

    val delayMarquee = Runnable { titleText.ellipsize = TextUtils.TruncateAt.MARQUEE }

    init {
        // Both branches set the same width; fullWidth only adds the color state list for the text.
        if (fullWidth) {
            itemView.layoutParams.width = TvUtils.getDimensionPixelSize(DimenRes.word_item_width)
            titleText.setTextColor(TvUtils.getColorStateList(ColorRes.word_text_color))
        } else {
            itemView.layoutParams.width = TvUtils.getDimensionPixelSize(DimenRes.word_item_width)
        }
        itemView.setOnFocusChangeListener(this)
    }

    fun applyMargins(position: Int) {
        // A columnCount of 0 would make the modulo divide by zero, so the margins are left as they
        // are.
        if (columnCount == 0) return
        // With 3 columns, position 4 is in column 1 and gets word_second_left_margin. With 2
        // columns, column 1 gets a negative margin, so it overlaps the first cell by
        // word_overlap_margin.
        when (position % columnCount) {
            0 -> layoutParams.leftMargin = TvUtils.getDimensionPixelSize(DimenRes.word_first_left_margin)
            1 -> layoutParams.leftMargin = if (columnCount == 2) -TvUtils.getDimensionPixelSize(DimenRes.word_overlap_margin) else TvUtils.getDimensionPixelSize(DimenRes.word_second_left_margin)
            2 -> layoutParams.leftMargin = TvUtils.getDimensionPixelSize(DimenRes.word_spacing)
        }

        // The row test divides by 3 whatever columnCount is. Positions 0 to 2 keep
        // firstRowTopMargin, and position 3 and later get word_spacing.
        if (position / 3 >= 1) {
             layoutParams.topMargin = TvUtils.getDimensionPixelSize(DimenRes.word_spacing)
        } else {
            layoutParams.topMargin = firstRowTopMargin
        }
        // Assigning layoutParams back requests a layout, so the new margins take effect.
        itemView.layoutParams = layoutParams
    }

    override fun onFocusChange(v: android.view.View?, hasFocus: Boolean) {
        // The marquee starts only after the word has kept focus for a second
        if (hasFocus) {
             HandlerThreads.postDelayed(0, delayMarquee, 1000L)
        } else {
            // Cancels a marquee that has not started yet if focus leaves within the delay.
            HandlerThreads.remove(0, delayMarquee)
            titleText.ellipsize = TextUtils.TruncateAt.END
        }
        // TextView only runs a marquee while it is selected, so this line together with the
        // delayed ellipsize setting starts the scrolling.
        titleText.isSelected = hasFocus
        titleText.paint?.isFakeBoldText = hasFocus
    }

    companion object {
        fun create(parent: android.view.ViewGroup, columnCount: Int, fullWidth: Boolean): WordVh {
            val view = android.view.LayoutInflater.from(parent.context)
                .inflate(LayoutRes2.item_search_word, parent, false)
            return WordVh(view, columnCount, fullWidth)
        }
    }
}
