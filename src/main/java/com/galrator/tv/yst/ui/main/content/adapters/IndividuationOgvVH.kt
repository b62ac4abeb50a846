/*
 * Holds one content card and reshapes its text block with focus. A focused card hides the label,
 * shows the episode title only when it has text, and centres the block vertically with no margins.
 * An unfocused card hides the episode title, shows the label and restores the top margin. Clicks
 * go to IndividuationListener with the adapter position and the tagged item.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import bl.R
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.ScalableImageView

class IndividuationOgvVH(item: View, listener: IndividuationListener) : RecyclerView.ViewHolder(item) {

    val seasonTitle: TextView = item.findViewById(R.id.seasonTitle)
    val cover: ScalableImageView = item.findViewById(R.id.cover)
    val tvLabel: TextView = item.findViewById(R.id.tv_label)
    val epTitle: TextView = item.findViewById(R.id.epTitle)
    val textRegion: LinearLayout = item.findViewById(R.id.textRegion)
    /**
     * Top margin given back to the text block when the card loses focus; focus sets it to 0.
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
                // An empty episode title stays hidden even on focus, so the centred block holds
                // only the season title.
                if (TextUtils.isEmpty(epTitle.text)) {
                    epTitle.visibility = View.GONE
                } else {
                    epTitle.visibility = View.VISIBLE
                }
                tvLabel.visibility = View.GONE
                textRegion.gravity = Gravity.CENTER_VERTICAL
                (textRegion.layoutParams as RelativeLayout.LayoutParams).bottomMargin = 0
                (textRegion.layoutParams as RelativeLayout.LayoutParams).topMargin = 0
                (textRegion.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_VERTICAL)
            } else {
                epTitle.visibility = View.GONE
                tvLabel.visibility = View.VISIBLE
                // Gravity 0 and addRule with 0 undo the centring applied on focus.
                textRegion.gravity = 0
                (textRegion.layoutParams as RelativeLayout.LayoutParams).topMargin = topMargin
                (textRegion.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.CENTER_VERTICAL, 0)
            }
        }
    }
}
