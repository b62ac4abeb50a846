/*
 * Adapter for a short row of followed accounts. Position 0 is the "whole attention" entry that
 * opens AttentionActivity, and positions from 1 onward map to attentionList[position - 1].
 * Clicking an account routes to "/continuous" with the account's mid and sends an event report and
 * a click report; the entry row sends its own reports. Bound account rows get a left margin that
 * steps up with position, and every row is set up by FocusScaleHelper.
 */
package com.galrator.tv.yst.ui.personal.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import bl.AppContextHolder
import bl.RoutePaths
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.attention.AttentionResult
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.TimeUtils
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.attention.AttentionActivity

@Deprecated(message = "ui改版,已去除")
class AttentionRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {
    /**
     * Element i is shown at adapter position i + 1.
     */
    private var attentionList: MutableList<AttentionResult> = ArrayList()

    /**
     * Example: 0 accounts gives 0 rows (no entry row either), 3 accounts give 4, and 5 or more
     * give 6, which is the entry row plus the first five accounts.
     */
    override fun getItemCount(): Int {
        val size = attentionList.size
        return if (size >= 5) {
            SHOW_ATTENTION_ITEM_NUM
        } else if (size == 0) {
            0
        } else {
            size + 1
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is AttentionItemVH) {
            // The minus one skips the entry row at position 0.
            val item = attentionList[position - 1]
            ImageLoader.getInstance().display(ImageUrlHelper.forAvatarIcon(item.face), viewHolder.img)
            viewHolder.name.text = item.name

            TvUtils.setVerifyIcon(item.officialInfo, viewHolder.upVerify)

            // A lastTime of 0 shows fixed text; any other value is taken as seconds, multiplied to
            // milliseconds, and formatted as a relative time.
            if (item.lastTime == 0L) {
                viewHolder.timeView.text = "很久以前投稿"
            } else {
                viewHolder.timeView.text =
                    TimeUtils.feedFormatDurationTime(AppContextHolder.getContext(), item.lastTime * 1000) + "投稿"
            }
            viewHolder.itemView.tag = item
            viewHolder.itemView.setOnClickListener(this)

            val layoutParams = viewHolder.itemView.layoutParams
            // Positions 1 to 5 get the margins px_10 to px_20, and any other position gets 0; this
            // is applied only when the params are RecyclerView.LayoutParams.
            if (layoutParams is RecyclerView.LayoutParams) {
                var leftMargin = 0
                when (position) {
                    1 -> leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_10)
                    2 -> leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_13)
                    3 -> leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_15)
                    4 -> leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_17)
                    5 -> leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_20)
                }
                layoutParams.leftMargin = leftMargin
            }
        } else if (viewHolder is AttentionFooterVH) {
            viewHolder.title.setText(R.string.whole_attention)
            viewHolder.icon.setBackgroundResource(R.drawable.selector_main_my_attention_icon)

            // Replaced on every bind; nothing happens if the context has no wrapping activity.
            viewHolder.itemView.setOnClickListener {
                val activity = TvUtils.getWrapperActivity(viewHolder.itemView.context)
                if (activity == null) return@setOnClickListener

                AttentionActivity.start(activity, ReportHelper.buildFrom("me"))
                ReportHelper.reportEvent("tv_me_click", "16")
                ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", hashMapOf("option" to "8"))
            }
        }
        // Runs for both holder types.
        FocusScaleHelper.setupItemView(viewHolder.itemView)
    }

    override fun onClick(v: View?) {
        if (v == null) return

        val data = v.tag
        // The tag is set in onBindViewHolder, so only account rows get past this check.
        if (data !is AttentionResult) return

        val activity = TvUtils.getWrapperActivity(v.context)
        if (activity == null) return
        BLRouter.routeTo(
            RouteRequest.Builder(RoutePaths.toUri("/continuous"))
                .extras {
                    put("mid", data.mid.toString())
                    put("type", "up")
                    put("from_spmid", "ott-platform.ott-me.0.0")
                }.build(), activity
        )

        // The event report carries the account mid as its extra.
        val extra = ReportHelper.buildParams(data.mid.toString())
        ReportHelper.reportEvent("tv_me_click", "17", extra)
        ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", hashMapOf("option" to "9"))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 builds the entry holder; every other type builds an account holder.
        return if (viewType == 0) {
            AttentionFooterVH.create(parent)
        } else {
            AttentionItemVH.create(parent, true)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 uses the entry layout.
        return if (position == 0) {
            0
        } else 1
    }

    companion object {
        /**
         * Cap on rows: the entry row plus five accounts.
         */
        private const val SHOW_ATTENTION_ITEM_NUM = 6
    }
}
