/*
 * Shows one uploader card in the search results and handles its clicks and focus. create inflates
 * the row with a fixed height and bottom margin. bind fills the avatar, name, verify icon,
 * follower count and submission count from an AutoPlayCard, then stores the card in the item
 * view's tag. onClick reads that tag back to route to the uploader's continuous-play page and send
 * reports, so a click does nothing until bind has run with a card. Focus changes switch bold text
 * and a delayed marquee on or off and tell the fragment which adapter position has focus.
 */
package com.galrator.tv.yst.ui.search.results

import android.app.Activity
import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bilibili.droid.thread.HandlerThreads as HandlerHolder
import bl.RoutePaths
import com.bilibili.lib.blrouter.RouteDispatcher
import com.bilibili.lib.blrouter.RouteParams
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.NumberFormat
import com.galrator.tv.yst.support.SearchTraceHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.gray.GrayConfig
import com.galrator.tv.yst.ui.search.SearchActivity
import com.galrator.tv.yst.ui.search.SearchResultChildFragment
import com.galrator.tv.yst.util.SearchCache
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.IDrawView
import java.lang.ref.WeakReference

/**
 * The fragment is held weakly, and each fragmentRef.get() here falls back to null or an empty
 * string once the fragment is gone.
 */
class TopUpperVH(itemView: View, val fragmentRef: WeakReference<SearchResultChildFragment>) :
    RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {
    private val avatar: CircleImageView = itemView.findViewById(R.id.img)
    val name: TextView = itemView.findViewById(R.id.name)
    private val verifyIcon: ImageView = itemView.findViewById(R.id.up_verify)
    val info: TextView = itemView.findViewById(R.id.trends)
    val archiveCount: TextView = itemView.findViewById(R.id.archive_count)

    /**
     * Posted with a one-second delay when the row gains focus, so the text only starts scrolling
     * if focus stays that long; onFocusChange restores END ellipsis on blur.
     */
    private val marqueeTask = Runnable {
        name.ellipsize = TextUtils.TruncateAt.MARQUEE
        info.ellipsize = TextUtils.TruncateAt.MARQUEE
        archiveCount.ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    init {
        // long presses are handled by the hosting context when it supports them
        val context = itemView.context
        // The long-click listener is attached only when the context itself implements it;
        // otherwise long presses are not handled here.
        if (context is View.OnLongClickListener) {
            val listener = context as View.OnLongClickListener
            itemView.setOnLongClickListener(listener)
        }
        itemView.setOnClickListener(this)
        itemView.onFocusChangeListener = this
    }

    fun bind(data: Any?) {
        // Data that is not an AutoPlayCard returns at once and leaves the views and tag exactly as
        // the last bind set them.
        if (data !is AutoPlayCard) return
        val card = data
        name.text = card.uploader?.upName
        avatar.setBorder(TvUtils.getColor(R.color.transparent), TvUtils.getDimensionPixelSize(R.dimen.px_1))
        ImageLoader.getInstance().displayImage(
            ImageUrlHelper.forAvatarIcon(card.uploader?.upFace), avatar
        )
        TvUtils.setVerifyIcon(card.uploader?.officialInfo, verifyIcon)
        // Turning the follower line GONE rather than blank lets the layout close the gap when
        // GrayConfig is off.
        if (GrayConfig.isEnabled()) {
            info.visibility = View.VISIBLE
            info.text = String.format("%s粉丝", NumberFormat.format(card.uploader?.fans ?: 0L))
        } else {
            info.visibility = View.GONE
        }
        // A missing uploader or count becomes 0 before formatting, so the line always shows a
        // number followed by the suffix.
        archiveCount.text = String.format("%s投稿", NumberFormat.format(card.uploader?.archiveCount ?: 0L))
        // onClick depends on this tag to find the card that was bound.
        itemView.tag = data
        // Setting the flag on the card before reporting means rebinding the same card object, for
        // example after scrolling back, sends no second exposure.
        if (!card.isReport) {
            card.isReport = true
            ReportHelper.reportExposure(
                "ott-platform.ott-search.searchlist.0.show",
                ReportUtils.buildParams(
                    fragmentRef,
                    card.cardId.toString(),
                    "1",
                    null,
                    card.childPosition.toString() + "",
                    card.groupPosition.toString() + "",
                    card.partition.toString() + "",
                    ReportUtils.extraParams(card)
                )
            )
        }
    }

    override fun onClick(v: View) {
        val tag = v.tag
        val activity: Activity? = TvUtils.getWrapperActivity(v.context)
        if (tag is AutoPlayCard && activity != null) {
            // If the fragment is gone, search is null: the route gets an empty search key and
            // onSearchResultClick is skipped.
            val search = fragmentRef.get()?.searchQuery
            RouteDispatcher.routeTo(
                RouteRequest.Builder(RoutePaths.toUri("/continuous"))
                    .extras { params: RouteParams ->
                        params.put("mid", tag.uploader?.upMid.toString())
                        params.put("type", "up")
                        params.put("from_spmid", "ott-platform.ott-search.0.0")
                        params.put("search_trace", SearchTraceHelper.getTrace())
                        params.put("bundle_search_key", search ?: "")
                        params.put("bundle_search_input", fragmentRef.get()?.searchInput2 ?: "")
                        params.put("bundle_keyword_from", fragmentRef.get()?.searchFrom ?: "")
                        val from = fragmentRef.get()?.searchFrom ?: ""
                        // The suggestion source is added only for suggestion searches, looked up
                        // by the search key, with an empty string when no entry exists.
                        if ("suggest" == from) {
                            params.put("bundle_sug_from", SearchCache.getInstance().sugFromMap[search ?: ""] ?: "")
                        }
                    }.build(), activity
            )
            ReportHelper.reportEvent("tv_search_click", "5", ReportHelper.buildParams(tag.uploader?.upMid.toString()))
            if (activity is SearchActivity && search != null) {
                activity.onSearchResultClick(search)
            }
            ReportHelper.reportClick(
                "ott-platform.ott-search.searchlist.all.click",
                ReportUtils.buildParams(
                    fragmentRef,
                    tag.cardId.toString(),
                    "1",
                    null,
                    tag.childPosition.toString() + "",
                    tag.groupPosition.toString() + "",
                    tag.partition.toString() + "",
                    ReportUtils.extraParams(tag)
                )
            )
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (v is IDrawView) {
            (v as IDrawView).setUpEnabled(hasFocus)
        }
        if (hasFocus) {
            // The delayed post pairs with remove on blur, so focus that passes over a row in under
            // 1000 ms never switches it to marquee.
            HandlerHolder.postDelayed(0, marqueeTask, 1000L)
            name.setTypeface(Typeface.DEFAULT_BOLD)
        } else {
            HandlerHolder.remove(0, marqueeTask)
            info.ellipsize = TextUtils.TruncateAt.END
            name.ellipsize = TextUtils.TruncateAt.END
            name.setTypeface(Typeface.DEFAULT)
            archiveCount.ellipsize = TextUtils.TruncateAt.END
        }
        // A TextView with MARQUEE ellipsize only scrolls while selected, so selection follows
        // focus here.
        info.isSelected = hasFocus
        name.isSelected = hasFocus
        archiveCount.isSelected = hasFocus

        // adapterPosition is RecyclerView.NO_POSITION (-1) if the holder is no longer tied to
        // adapter data.
        fragmentRef.get()?.setFocusIndex(adapterPosition)
    }

    companion object {
        fun create(parent: ViewGroup, fragment: WeakReference<SearchResultChildFragment>): TopUpperVH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_view_item_search_topupper, parent, false)
            // The cast holds because inflating with the RecyclerView as parent (not attached)
            // gives the view the parent's LayoutParams. The fixed height here replaces whatever
            // height the layout file set.
            val lp = view.layoutParams as RecyclerView.LayoutParams
            lp.height = TvUtils.getDimensionPixelSize(R.dimen.px_316)
            lp.bottomMargin = TvUtils.getDimensionPixelSize(R.dimen.px_46)
            return TopUpperVH(view, fragment)
        }
    }
}
