/*
 * Fills a search tips line from an AutoPlayCard title, colouring and bolding each highlighted
 * range. Highlights are sorted by beginning, last first. Each one gets a space inserted after it
 * and before it, and then pink and bold spans are set over its shifted range.
 */
package com.galrator.tv.yst.ui.search.vh

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.ColorIds
import app.core.LayoutIds
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.HighLight
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.secondary.databinding.RecyclerViewItemSearchPageTipsBinding

class PageTipsVh(private val parent: ViewGroup,
                 itemView: View = LayoutInflater.from(parent.context)
                         .inflate(LayoutIds.recycler_view_item_search_page_tips, parent, false))
    : BaseViewHolder<RecyclerViewItemSearchPageTipsBinding>(itemView, RecyclerViewItemSearchPageTipsBinding::class.java) {

    fun bind(o: Any?){
        // Any other argument leaves the text as it was.
        if(o is AutoPlayCard){
            val highLights = o.highLightList
            if(highLights.isNullOrEmpty()){
                binding?.tvSearchTips?.text = o.title
            }else{
                val spanBuilder = SpannableStringBuilder(o.title)
                // Highlights are handled from the last to the first, so inserting spaces keeps earlier offsets valid
                highLights.sortedWith(HighLightComparator())
                        .forEach {
                            spanBuilder.insert(it.ending, " ")
                            spanBuilder.insert(it.beginning, " ")
                            val spanColor = ForegroundColorSpan(TvUtils.getColor(ColorIds.pink))
                            // Example: the title "abcdef" with beginning 2 and ending 4 becomes
                            // "ab cd ef", and the span from 3 to 6 covers "cd" plus the inserted
                            // trailing space.
                            spanBuilder.setSpan(spanColor, it.beginning + 1, it.ending + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            spanBuilder.setSpan(StyleSpan(Typeface.BOLD), it.beginning + 1, it.ending + 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                binding?.tvSearchTips?.run {
                    setText(spanBuilder, TextView.BufferType.SPANNABLE)
                }
            }

        }
    }

    /**
     * Orders by beginning in descending order, so equal beginnings compare as 0 and keep their
     * list order under the stable sort.
     */
    private class HighLightComparator: Comparator<HighLight>{
        override fun compare(p0: HighLight, p1: HighLight): Int {
            return p1.beginning.compareTo(p0.beginning)
        }
    }
}
