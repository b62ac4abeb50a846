/*
 * Feeds the followed-uploaders row. Adapter position 0 is a "whole attention" tile built with
 * AttentionFooterVH. Positions 1 to 5 show the first five entries of items, so entry i sits at
 * position i + 1. Entry tiles carry their AttentionResult as the view tag and share this adapter
 * as click listener, which routes to that uploader's continuous page. The head tile opens
 * AttentionActivity instead. Both kinds of click send report events.
 */
package com.galrator.tv.yst.ui.main.content.adapters

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import bl.AppContextHolder
import bl.UriUtils
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.Routes
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.attention.AttentionResult
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TimeFormatter
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.attention.AttentionActivity
import java.util.HashMap

class AttentionRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private val items = mutableListOf<AttentionResult>()

    fun clearItems() {
        items.clear()
        notifyDataSetChanged()
    }

    /**
     * The row holds at most five entries plus the head tile, and nothing at all when empty: 3
     * entries give 4, 8 entries give 6, and 0 give 0.
     */
    override fun getItemCount(): Int {
        var size = items.size
        if (size >= 5) {
            size = 6
        } else if (size == 0) {
            size = 0
        } else {
            size++
        }
        return size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is AttentionVH -> {
                // Shifted by one because position 0 is the head tile.
                val item = items[position - 1]
                ImageLoader.provider.getInstance().displayImage(ImageUrlHelper.instance.avatarUrl(item.face), viewHolder.getAvatar())
                viewHolder.getName().text = item.name
                TvUtils.setVerifyIcon(item.officialInfo, viewHolder.getUpVerify())
                // lastTime is in seconds. A value of 0 shows a fixed label; otherwise it is
                // multiplied by 1000 into milliseconds for TimeFormatter.
                if (item.lastTime == 0L) {
                    viewHolder.getTime().text = "很久以前投稿"
                } else {
                    viewHolder.getTime().text =
                        TimeFormatter.instance.format(AppContextHolder.get(), item.lastTime * 1000) + "投稿"
                }

                // onClick reads this tag back to find the entry.
                viewHolder.itemView.tag = item
                viewHolder.itemView.setOnClickListener(this)

                val layoutParams = viewHolder.itemView.layoutParams
                if (layoutParams is RecyclerView.LayoutParams) {
                    // Each of positions 1 to 5 gets its own left margin from a dimension resource;
                    // any other position gets 0.
                    layoutParams.leftMargin = when (position) {
                        1 -> {
                            TvUtils.getDimensionPixelSize(R.dimen.px_10)
                        }
                        2 -> {
                            TvUtils.getDimensionPixelSize(R.dimen.px_13)
                        }
                        3 -> {
                            TvUtils.getDimensionPixelSize(R.dimen.px_15)
                        }
                        4 -> {
                            TvUtils.getDimensionPixelSize(R.dimen.px_17)
                        }
                        5 -> {
                            TvUtils.getDimensionPixelSize(R.dimen.px_20)
                        }
                        else -> {
                            0
                        }
                    }
                }
            }
            is AttentionFooterVH -> {
                viewHolder.title.setText(R.string.whole_attention)
                viewHolder.icon.setBackgroundResource(R.drawable.selector_main_my_attention_icon)
                viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val activity = TvUtils.getWrapperActivity(viewHolder.itemView.context)
                        if (activity != null) {
                            AttentionActivity.launch(activity, ReportHelper.buildFrom("me"))
                            ReportHelper.reportEvent("tv_me_click", "16")
                            val extra = HashMap<String, String>()
                            extra["option"] = "8"
                            ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", extra)
                        }
                    }

                })
            }
        }
        // Applied to every holder, the head tile included.
        FocusScaleHelper.setupItemView(viewHolder.itemView)

    }

    override fun onClick(v: View?) {
        if (v != null) {
            val item = v.tag
            if (item is AttentionResult) {
                val activity = TvUtils.getWrapperActivity(v.context)
                activity?.let {
                    // Routes to /continuous with the uploader's mid as a string, type "up" and
                    // this page's spmid as extras.
                    Routes.routeTo(RouteRequest.Builder(UriUtils.toUri("/continuous")).extras {
                        put("mid", item.mid.toString())
                        put("type", "up")
                        put("from_spmid", "ott-platform.ott-me.0.0")
                    }.build(), it)
                    val fromAttribute = ReportHelper.buildParams(item.mid.toString())
                    ReportHelper.reportEvent("tv_me_click", "17", fromAttribute)
                    val extra = HashMap<String, String>()
                    extra["option"] = "9"
                    ReportHelper.reportClick("ott-platform.ott-me.me-all.all.click", extra)

                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // View type 0 comes only from position 0.
            0 -> AttentionFooterVH.create(parent)
            else -> AttentionVH.create(parent, true)
        }
    }

    /**
     * The head tile at position 0 stays put, and only entry positions are announced as removed and
     * inserted. For example, 7 old entries remove 5 items starting at position 1. Then 2 new
     * entries give an itemCount of 3, so 2 items are inserted at position 1.
     */
    fun setData(biliBangumiSeasons: List<AttentionResult>) {
        val oldSize = items.size
        items.clear()
        if (oldSize > 0) {
            notifyItemRangeRemoved(1, minOf(oldSize, 5))
            items.addAll(biliBangumiSeasons)
            notifyItemRangeInserted(1, itemCount - 1)
        } else {
            // Coming from empty, the head tile appears as well, so the whole set is refreshed.
            items.addAll(biliBangumiSeasons)
            notifyDataSetChanged()
        }
    }

    override fun getItemViewType(position: Int): Int {
        if (position == 0) {
            return 0
        }
        return 1
    }

    companion object
}
