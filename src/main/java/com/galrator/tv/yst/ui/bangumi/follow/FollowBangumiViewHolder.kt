/*
 * Holds the views of one followed-season card and handles its click and focus. A click reads the
 * season and position tags set by the adapter and opens the playback route for that season. When
 * the host is FollowBangumiActivity, the click also adds a page suffix to the source and sends
 * click reports for the subscribe or series page. Gaining focus schedules a title marquee after
 * one second, scales the card and bolds the title. Losing focus cancels the pending marquee and
 * restores the title.
 */
package com.galrator.tv.yst.ui.bangumi.follow

import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes
import app.core.LayoutRes

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.bangumi.BiliBangumiSeason
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.ScalableImageView
import com.vallevan.lib.route.schemeUri

internal class FollowBangumiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnFocusChangeListener {

    val img: ScalableImageView
    val title: TextView
    val progress: TextView
    val watch: TextView
    val badge: BadgeView
    private val marqueeTask: Runnable

    init {
        img = itemView.findViewById(IdRes.img)
        title = itemView.findViewById(IdRes.title)
        progress = itemView.findViewById(IdRes.progress)
        watch = itemView.findViewById(IdRes.watch)
        badge = itemView.findViewById(IdRes.tv_badge)
        // Posted on focus so the title scrolls only after the card has stayed focused for a while.
        marqueeTask = Runnable { title.ellipsize = TextUtils.TruncateAt.MARQUEE }

        itemView.setOnClickListener(this)
        itemView.onFocusChangeListener = this
    }

    override fun onClick(v: View) {
        val activity = TvUtils.getWrapperActivity(v.context)

        val tag = v.tag
        val position = v.getTag(IdRes.position)

        // Nothing happens unless an activity is found and both tags hold the expected types; the
        // tags are set only once the adapter has bound this view.
        if (activity != null && tag != null && position != null && tag is BiliBangumiSeason && position is Int) {
            // Stays empty for any host other than FollowBangumiActivity, so the from value then
            // has no page suffix.
            var fromSpmid = ""
            val isChildModel = activity is FollowBangumiActivity
            if (isChildModel) {
                fromSpmid = if ((activity as? FollowBangumiActivity)?.isSubscribePage() == true) {
                    "ott-platform.ott-sub.0.0"
                } else {
                    "ott-platform.ott-series.0.0"
                }
            }
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras {
                        put("bundle_season_id", tag.mSeasonId.toString())
                        // The page suffix chosen above is appended to the generated from value.
                        put("from", InfoEyesReportHelper.generateFrom("sub", false, tag.mSeasonId.toString(), null) + fromSpmid)
                    }
                    .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .build(), activity
            )
            // Reports are sent only for FollowBangumiActivity and after the route request;
            // isSubscribePage chooses the event names.
            if(activity is FollowBangumiActivity){
                val tvEvent = if (activity.isSubscribePage()) {
                    "tv_sub_click"
                } else {
                    "tv_series_click"
                }
                InfoEyesReportHelper.reportGeneral(tvEvent, "1", InfoEyesReportHelper.fetchSid(tag.mSeasonId))

                val neuronEvent = if (activity.isSubscribePage()) {
                    "ott-platform.ott-sub.sub-list.all.click"
                } else {
                    "ott-platform.ott-series.series-list.all.click"
                }
                NeuronReportHelper.reportClick(neuronEvent)
            }
        }
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Delayed by 1000 ms; losing focus before then removes the task, so the marquee never
            // starts.
            HandlerThreads.postDelayed(0, marqueeTask, 1000)
        } else {
            HandlerThreads.remove(0, marqueeTask)
            title.ellipsize = TextUtils.TruncateAt.END
        }
        // A TextView marquee runs only while the view is selected, so selection follows focus.
        title.isSelected = hasFocus
        title.paint?.isFakeBoldText = hasFocus
        ScaleUtils.onScaleViewWithFocus(v, hasFocus)
    }

    companion object {

        /**
         * Inflates without attaching to parent, because RecyclerView adds the item view itself.
         */
        fun create(parent: ViewGroup): FollowBangumiViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(LayoutRes.recycler_view_item_follow_bangumi, parent, false)
            return FollowBangumiViewHolder(view)
        }
    }
}
