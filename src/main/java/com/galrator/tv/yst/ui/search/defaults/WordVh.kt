/*
 * View holder for a search-word tile that positions itself in a grid by margins and scrolls its
 * title as a marquee once focus lingers. The constructor caches the RecyclerView layout params and
 * their inflated top margin. updateMargins mutates those cached params by position and reassigns
 * them. Gaining focus posts delayMarquee with a 1000 ms delay; losing focus cancels it and
 * restores end ellipsis. The selected state and fake-bold text both follow focus.
 */
package com.galrator.tv.yst.ui.search.defaults

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bilibili.base.util.HandlerThreads
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.TvUtils

class WordVh(itemView: View, private val spanCount: Int, isGuess: Boolean) :
    RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    val titleView: TextView = itemView.findViewById(R.id.text_view)
    val cornerMarkView: SimpleDraweeView = itemView.findViewById(R.id.word_cornermark)
    /**
     * Null if the layout has no such stub; lottieMarkView starts null and is not assigned in this
     * class.
     */
    val vsLottieCornerMark: ViewStub? = itemView.findViewById(R.id.vs_lottie_corner_mark)
    var lottieMarkView: LottieAnimationView? = null
    private val layoutParams: RecyclerView.LayoutParams
    private val inflatedTopMargin: Int
    /**
     * A single Runnable instance, so the exact object posted on focus can be removed on blur.
     */
    val delayMarquee: Runnable = Runnable { enableMarquee(this@WordVh) }

    fun updateMargins(position: Int) {
        // Guards the modulo below against division by zero; margins stay as they are.
        if (spanCount == 0) {
            return
        }
        // Example: with spanCount 2, position 3 lands in column 1 and gets left -px_65; with
        // spanCount 3, position 4 gets px_40.
        when (position % spanCount) {
            0 -> layoutParams.leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_70)
            1 -> layoutParams.leftMargin = if (spanCount == 2) {
                -TvUtils.getDimensionPixelSize(R.dimen.px_65)
            } else {
                TvUtils.getDimensionPixelSize(R.dimen.px_40)
            }

            2 -> layoutParams.leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_10)
            else -> {}
        }
        // Example: positions 0–2 keep their inflated top margin, and position 3 onward gets px_10.
        if (position / 3 >= 1) {
            layoutParams.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_10)
        } else {
            layoutParams.topMargin = inflatedTopMargin
        }
        // Reassigning the params makes the view request a new layout with the changed margins.
        itemView.layoutParams = layoutParams
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // The marquee starts only after one second of continuous focus; blurring earlier
            // cancels it.
            HandlerThreads.postDelayed(0, delayMarquee, 1000)
        } else {
            HandlerThreads.remove(0, delayMarquee)
            titleView.ellipsize = TextUtils.TruncateAt.END
        }
        // TextView only runs a marquee while selected, so selection tracks focus.
        titleView.isSelected = hasFocus
        titleView.paint?.isFakeBoldText = hasFocus
    }

    init {
        // The cast requires params supplied by a RecyclerView parent, which create provides by
        // inflating against parent without attaching.
        layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        // Captured once, so the first row can be restored to it after the view is reused for a
        // later row.
        inflatedTopMargin = layoutParams.topMargin
        if (isGuess) {
            itemView.layoutParams.width = TvUtils.getDimensionPixelSize(R.dimen.px_340)
            titleView.setTextColor(
                TvUtils.getColorStateList(R.color.focus_text_color_pink_select_default_white)
            )
        } else {
            itemView.layoutParams.width = TvUtils.getDimensionPixelSize(R.dimen.px_340)
        }
        itemView.setOnFocusChangeListener(this)
    }

    companion object {

        fun create(parent: ViewGroup, spanCount: Int, isGuess: Boolean): WordVh {
            val itemView =
                LayoutInflater.from(parent.context).inflate(
                    R.layout.recycler_view_item_search_word,
                    parent,
                    false
                )
            return WordVh(itemView, spanCount, isGuess)
        }
        /**
         * Private to the companion and reached only through delayMarquee.
         */
        private fun enableMarquee(wordVh: WordVh) {
            wordVh.titleView.ellipsize = TextUtils.TruncateAt.MARQUEE
        }
    }
}
