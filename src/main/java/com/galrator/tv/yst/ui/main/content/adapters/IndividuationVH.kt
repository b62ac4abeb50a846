/*
 * Holds one content card and reshapes its text block with focus. A focused card hides the label,
 * allows three title lines and centres the block with no margins. An unfocused card returns to two
 * lines, shows the label and restores the top margin. Clicks go to IndividuationListener with the
 * adapter position and the tagged item.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import bl.R
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.ScalableImageView

class IndividuationVH(item: View, listener: IndividuationListener) : RecyclerView.ViewHolder(item) {

    val tvTitle: TextView = item.findViewById(R.id.tv_title)
    val cover: ScalableImageView = item.findViewById(R.id.cover)
    val tvLabel: TextView = item.findViewById(R.id.tv_label)
    val textRegion: LinearLayout = item.findViewById(R.id.textRegion)
    /**
     * Top margin given back to the text block on focus loss.
     */
    val topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_23)

    init {
        item.setOnClickListener {
            // A null tag reports a null item; a tag of any other type ignores the click.
            if (it.tag == null || it.tag is MainIndividuation.Item) {
                listener.onItemClick(adapterPosition, it.tag as? MainIndividuation.Item)
            }
        }
        item.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // The hidden label leaves room for a third title line.
                tvTitle.maxLines = 3
                tvLabel.visibility = View.GONE
                textRegion.gravity = Gravity.CENTER_VERTICAL
                (textRegion.layoutParams as RelativeLayout.LayoutParams).bottomMargin = 0
                (textRegion.layoutParams as RelativeLayout.LayoutParams).topMargin = 0
                (textRegion.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_VERTICAL)
            } else {
                // The title height is set to WRAP_CONTENT as it returns to two lines.
                tvTitle.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                tvTitle.maxLines = 2
                tvLabel.visibility = View.VISIBLE
                textRegion.gravity = 0
                (textRegion.layoutParams as RelativeLayout.LayoutParams).topMargin = topMargin
                (textRegion.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_VERTICAL, 0)
            }
        }
    }
}
