/*
 * Holds the "unfold" button in the zone filter row and restyles its label and icon as focus moves.
 * Every focus change, gained or lost, reports the stored position to the shared ZoneListener. The
 * position comes only from bind, so create and bind must both run before focus reports a
 * meaningful index.
 */
package com.galrator.tv.yst.ui.index.v2.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.ColorIds
import app.core.ColorRes2
import app.core.ColorRes5
import app.core.DrawableIds
import app.core.ViewIds
import app.core.LayoutIds
import app.core.ZoneListener
import com.galrator.tv.yst.api.zone.IndexLabel
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle

class ButtonVH(itemView: View, private val mSelectListener: ZoneListener) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    /**
     * Stays 0 until bind runs, so a focus change before the first bind reports position 0.
     */
    private var position = 0
    val layout: ConstraintLayout = itemView.findViewById(ViewIds.layout_zone_filter_button)
    private val unfoldButton: TextView = itemView.findViewById(ViewIds.filter_unfold_bt)
    private val unfoldIcon: ImageView = itemView.findViewById(ViewIds.filter_unfold_img)

    init {
        itemView.onFocusChangeListener = this
    }

    companion object {
        fun create(parent: ViewGroup, mSelectListener: ZoneListener): ButtonVH {
            val view = LayoutInflater.from(parent.context).inflate(LayoutIds.layout_zone_filter_button, parent, false)
            // Marks the inflated view under the left-edge tag key so code reading that tag can
            // find it.
            view.setTag(ViewIds.tag_index_left_edge, "left_edge")
            return ButtonVH(view, mSelectListener)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // 无论获焦还是失焦，都要调用 onRangeChanged
        mSelectListener.onRangeChanged(position, 0)
        // Focused state uses the zone_text_black color, the focus icon and bold text; the else
        // branch restores the normal color, icon and weight.
        if (hasFocus) {
            unfoldButton.setTextColor(ContextCompat.getColor(itemView.context, ColorRes5.zone_text_black))
            unfoldIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, DrawableIds.filter_unfold_img_focus))
            boldStyle(unfoldButton)
        } else {
            unfoldButton.setTextColor(ContextCompat.getColor(itemView.context, ColorRes2.white_text_70))
            unfoldIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, DrawableIds.filter_unfold_img))
            normalStyle(unfoldButton)
        }
    }

    fun bind(indexLabel: IndexLabel, position: Int) {
        // Only the position is kept; nothing from indexLabel is shown by this holder.
        this.position = position
    }
}
