/*
 * A focusable video cell with a cover and title that reports itself to an AutoPlayDisplayCallback
 * when it gains focus. create inflates the cell and registers the holder as the view's focus
 * listener. onFocusChange then marks the cell in its parent RecyclerView, highlights the title,
 * and passes the AutoPlayDisplay stored in the view's tag along with the cell's adapter position.
 * The highlight switches the title to marquee one second after focus and back to end ellipsis when
 * focus is lost.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayDisplayCallback
import app.core.IdRes
import app.core.LayoutRes
import com.bilibili.base.util.HandlerThreads
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.player.facade.data.AutoPlayDisplay
import com.galrator.tv.yst.player.utils.ViewUtils

class UpVideoVH(
    itemView: View,
    private val operateLayer: AutoPlayDisplayCallback
) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    private val coverView: SimpleDraweeView = itemView.findViewById<SimpleDraweeView>(IdRes.cts_sv_cover)
    private val titleView: TextView = itemView.findViewById<TextView>(IdRes.cts_tv_title)

    private val ellipsizeTask = Runnable {
        titleView.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    fun getSvCover(): SimpleDraweeView = coverView
    fun getTvTitle(): TextView = titleView


    /**
     * The pending marquee switch is cancelled on unhighlight, so a cell that loses focus within
     * the second does not start scrolling.
     */
    fun highlight(selected: Boolean) {
        titleView.isSelected = selected
        titleView.paint?.isFakeBoldText = selected
        if (selected) {
            // 跑马灯超时判断
            HandlerThreads.postDelayed(
                0,
                ellipsizeTask,
                1000L
            )
        } else {
            HandlerThreads.remove(0, ellipsizeTask)
            titleView.ellipsize = TextUtils.TruncateAt.END
        }
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            var parent = itemView.parent
            if (parent != null) {
                ViewUtils.selectRecyclerViewByView(parent as RecyclerView, itemView)
            }
            highlight(true)
            // Nothing is reported when the tag holds no AutoPlayDisplay, so the tag has to be set
            // before focus arrives.
            val displayData = view?.tag
            if (displayData is AutoPlayDisplay) {
                operateLayer.onDisplay(displayData, adapterPosition)
            }
        } else {
            highlight(false)
        }
    }


    companion object {
        fun create(parent: ViewGroup, operateLayer: AutoPlayDisplayCallback): UpVideoVH {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(LayoutRes.recycler_item_up_cts, parent, false)
            val vh = UpVideoVH(view, operateLayer)
            // Registering here rather than in the constructor means a holder built directly,
            // without create, gets no focus handling.
            view.onFocusChangeListener = vh
            return vh
        }
    }

}
