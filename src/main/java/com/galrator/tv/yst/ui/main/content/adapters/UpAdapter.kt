/*
 * Shows a list of UpInfo entries as focusable cards with a round portrait, name and description,
 * and opens a continuous-play route when a card is clicked. setItems fills the backing list and
 * redraws. onBindViewHolder fills a holder and stores its UpInfo in the item view's tag, which
 * onClick reads back to build the route and the click report. Each holder handles its own focus
 * effects: scaling, bold name and scrolling of cut-off text.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import bl.DimenRes
import bl.IdRes
import bl.LayoutRes
import bl.RouteUris
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.RouteRouter
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.api.MineInfo.UpInfo
import com.galrator.tv.yst.widget.CircleImageView

class UpAdapter(private val context: Context) : RecyclerView.Adapter<UpAdapter.UpViewHolder>(), View.OnClickListener {

    private val layoutInflater = LayoutInflater.from(context)
    /**
     * The adapter's own list; setItems copies entries into it, so changes to the caller's list
     * show only after the next setItems.
     */
    private val items = ArrayList<UpInfo>()

    override fun onBindViewHolder(holder: UpViewHolder, position: Int) {
        val upInfo = items[position]
        holder.tvName.text = upInfo.name
        holder.recommendText.text = upInfo.desc

        ImageLoader.Companion.getInstance().displayImage(ImageUrlHelper.forUpCover(upInfo.cover), holder.portrait)

        // onClick reads this tag. Rebinding overwrites it, so a recycled view always opens the
        // entry it currently shows.
        holder.itemView.tag = upInfo

        holder.recommendIcon.visibility = if (upInfo.cornermark != null) View.VISIBLE else View.GONE

        // The flag lives on the UpInfo object itself, so rebinding the same object, as when
        // scrolling back, does not report exposure again.
        if (!upInfo.isShow) {
            upInfo.isShow = true

            val params =
                mapOf("upmid" to upInfo.mid.toString(), "type" to upInfo.cardType.toString())
            ReportHelper.reportExposure("ott-platform.ott-mine.mine-up.0.show", params)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpViewHolder {
        val view = layoutInflater.inflate(LayoutRes.recycler_view_item_mine_up, parent, false)
        val holder = UpViewHolder(view)
        // One listener serves every holder; rows are told apart only by their tag.
        holder.itemView.setOnClickListener(this)
        return holder
    }

    fun setItems(list: ArrayList<UpInfo>?) {
        // A null list keeps the current items, while an empty list clears them.
        if (list == null) return

        items.clear()
        items.addAll(list)
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onClick(v: View?) {
        val tag = v?.tag
        // Views with no UpInfo tag, or a null view, do nothing.
        if (tag is UpInfo) {
            RouteRouter.open(
                RouteRequest.Builder(
                    RouteUris.toUri(
                        "/continuous"
                    )
                )
                    .params {
                        put("mid", tag.mid.toString())
                        put("type", "up")
                        put("from_spmid", "ott-platform.ott-mine.0.0")
                    }
                    .build(), context
            )

            val params =
                mapOf("upmid" to tag.mid.toString(), "type" to tag.cardType.toString())
            ReportHelper.reportClick("ott-platform.ott-mine.mine-up.0.click", params)
        }
    }

    class UpViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val portrait: CircleImageView = itemView.findViewById(IdRes.sdv_portrait)
        val recommendIcon: ImageView = itemView.findViewById(IdRes.iv_recommend)
        val tvName: TextView = itemView.findViewById(IdRes.tv_name)
        val recommendText: TextView = itemView.findViewById(IdRes.tv_recommend)
        private val portraitLayout: View = itemView.findViewById(IdRes.rl_portrait)

        init {
            var params =
                recommendIcon.layoutParams as RelativeLayout.LayoutParams

            // Negative margins move the corner mark up by px_6 and right by px_11 from its
            // laid-out position; they are set once, when the holder is created.
            params.topMargin = -TvUtils.getDimensionPixelSize(DimenRes.px_6)
            params.rightMargin = -TvUtils.getDimensionPixelSize(DimenRes.px_11)
            itemView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                FocusScaleHelper.scaleOnFocus(portraitLayout, 1.05f, hasFocus)
                // Changing the paint does not trigger a redraw by itself, so invalidate follows.
                tvName.paint?.isFakeBoldText = hasFocus
                tvName.invalidate()

                if (hasFocus) {
                    // Select the ellipsized text so it scrolls; the name takes precedence
                    val tvNameLineCount = tvName.layout?.getEllipsisCount(tvName.lineCount - 1) ?: 0
                    val recTextLineCount =
                        recommendText.layout?.getEllipsisCount(recommendText.lineCount - 1) ?: 0

                    // The name wins: if both texts are cut off, only tvName is selected, and
                    // recommendText is selected only when the name fits.
                    if (tvNameLineCount > 0 && recTextLineCount > 0) {
                        tvName.isSelected = true

                    } else if (tvNameLineCount > 0) {
                        tvName.isSelected = true

                    } else if (recTextLineCount > 0) {
                        recommendText.isSelected = true
                    }

                } else {
                    // Both selections are cleared on focus loss, whichever one was set.
                    tvName.isSelected = false
                    recommendText.isSelected = false
                }
            }
        }
    }
}
