/*
 * Holds one uploader card in the search results, sized in create and indented by applyLeftMargin
 * according to its column. On focus, both text views become selected and bold, and after a
 * one-second delay they switch to marquee so long text scrolls. Losing focus cancels any pending
 * switch and restores end truncation.
 */
package com.galrator.tv.yst.ui.search.defaults

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.CircleImageView

class DefaultUpVh(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {
    /**
     * This is the same params object that create configured; applyLeftMargin edits it in place.
     */
    private val itemLayoutParams =
        itemView.layoutParams as RecyclerView.LayoutParams
    val img: CircleImageView = itemView.findViewById<CircleImageView>(R.id.img)
    val name: TextView = itemView.findViewById<TextView>(R.id.name)
    val upVerify: ImageView = itemView.findViewById<ImageView>(R.id.up_verify)
    val info: TextView = itemView.findViewById<TextView>(R.id.trends)

    // 定义延迟副作用的 Runnable
    private val ellipsizeRunnable = Runnable { enableMarquee() }

    init {
        itemView.setOnFocusChangeListener(this)
    }

    private fun enableMarquee() {
        name.ellipsize = TextUtils.TruncateAt.MARQUEE
        info.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    fun applyLeftMargin(pos: Int) {
        // The indent steps by column in groups of four: pos 5 gives 5 % 4 = 1 and px_68. A
        // negative pos matches no branch and keeps the old margin.
        when (pos % 4) {
            0 -> itemLayoutParams.leftMargin =
                TvUtils.getDimensionPixelSize(R.dimen.px_90)

            1 -> itemLayoutParams.leftMargin =
                TvUtils.getDimensionPixelSize(R.dimen.px_68)

            2 -> itemLayoutParams.leftMargin =
                TvUtils.getDimensionPixelSize(R.dimen.px_47)

            3 -> itemLayoutParams.leftMargin =
                TvUtils.getDimensionPixelSize(R.dimen.px_25)
        }
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(hasFocus){
            // Marquee starts only if focus stays for a full second; losing focus earlier removes
            // the pending runnable below.
            HandlerThreads.postDelayed(0,ellipsizeRunnable,1000)
        }else{
        // 移除尚未执行的 ellipsizeRunnable
        HandlerThreads.remove(0,ellipsizeRunnable)
        // 同步取消 marquee 启用
        name.ellipsize = TextUtils.TruncateAt.END
        info.ellipsize = TextUtils.TruncateAt.END
        }

        // A marquee TextView scrolls only while selected, so selection follows focus along with
        // the bold style.
        name.isSelected = hasFocus
        name.paint?.isFakeBoldText = hasFocus
        info.isSelected = hasFocus
        info.paint?.isFakeBoldText = hasFocus
    }

    companion object {
        fun create(parent: ViewGroup): DefaultUpVh {
            val itemView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.recycler_view_item_search_upper, parent, false)
            // Inflating with the parent but without attaching gives the view RecyclerView layout
            // params, so this cast and the one in the constructor hold.
            val lp = itemView.layoutParams as RecyclerView.LayoutParams
            lp.width = TvUtils.getDimensionPixelSize(R.dimen.px_200)
            lp.topMargin = TvUtils.getDimensionPixelSize(R.dimen.px_21)
            lp.bottomMargin = TvUtils.getDimensionPixelSize(R.dimen.px_25)
            return DefaultUpVh(itemView)
        }
    }
}
