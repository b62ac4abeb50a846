/*
 * Card holder for one timetable entry. It inflates item_time_table_show and looks up the cover,
 * title, state, update time, card, button and button text views once, when constructed. Binding
 * code fills these views directly, because they are public.
 */
package com.galrator.tv.yst.ui.bangumi.timetable.rv

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BoldTextView

class TimeTableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivCover: BiliImageView = itemView.findViewById(IdRes.iv_horizontal_cover)
    val tvTitle: BoldTextView = itemView.findViewById(IdRes.tv_title)
    val tvState: BoldTextView = itemView.findViewById(IdRes.tv_state)
    val tvUpdateTime: BoldTextView = itemView.findViewById(IdRes.tv_update_time)
    val clCard: ConstraintLayout = itemView.findViewById(IdRes.cl_card)
    val btnItemTimeTable: ConstraintLayout = itemView.findViewById(IdRes.btn_item_time_table)
    val tvButtonText: TextView = itemView.findViewById(IdRes.tv_button_text)
    private val itemRootView: LinearLayout = itemView.findViewById(IdRes.item_root_view)

    init {
        // The corner radius comes from the px_8 dimension, converted to pixels.
        val radius = TvUtils.getDimensionPixelSize(DimenRes.px_8).toFloat()
        // Only the first and last corner arguments get the radius; the two middle corners stay
        // square. The cover is flush with the card on one side.
        ivCover.genericProperties.roundingParams = RoundingParams.fromCornersRadii(
            radius,
            0f, 0f, radius
        )
    }


    companion object {
        fun create(parent: ViewGroup): TimeTableViewHolder {
            return TimeTableViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.item_time_table_show, parent, false)
            )
        }
    }
}
