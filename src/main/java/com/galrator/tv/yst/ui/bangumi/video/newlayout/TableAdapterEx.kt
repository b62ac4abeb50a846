/*
 * Turns a list of dated episode groups into a broadcast-schedule grid for a RecyclerView, with a
 * title row for each date followed by its episode cells. setData fills two parallel lists: items
 * holds the view types, and episodes holds the content. One adapter position indexes both lists,
 * so binding reads each by the same position. Episode cells use view types 1 to 5 and title rows
 * use type 7, and onCreateViewHolder maps these to the two holder classes. Clicking a cell routes
 * to video playback and reports the click.
 */
package com.galrator.tv.yst.ui.bangumi.video.newlayout

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bilibili.lib.blrouter.RouteDispatcher
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.TimeTableBean
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import bl.RoutePaths

class TableAdapterEx : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Parallel to items, with the same length and order. Each title position holds a placeholder
     * Episode so that content lookups by adapter position stay aligned.
     */
    private val episodes = mutableListOf<TimeTableBean.Episode>()
    /**
     * One entry per adapter position; viewType selects the holder, and dateInfo is set only for
     * title rows.
     */
    private val items = mutableListOf<AdapterItem>()
    //强调色
    private val accentColor = Color.parseColor("#FF5377")
    //白色
    private val whiteColor = Color.parseColor("#ffffff")

    /**
     * Position just after today's title row, which is today's first episode cell; it stays -1
     * until setData meets a date flagged today.
     */
    private var todayPosition: Int = -1

    companion object {
        /**
         * Title rows use 7, outside the 1 to 5 range that episode cells use as view types.
         */
        private const val ITEM_TYPE_TITLE = 7
        private const val ITEM_TYPE_CONTENT_EPISODE = 1
        private const val FLAG_ITEM_LEFT_EDGE = "left_edge"
        private const val REQUEST_CODE_ON_TABLE_TO_PLAY = 110
    }

    /**
     * today is 1 for the current day; week maps 1 to 7 onto Monday through Sunday, and any other
     * value shows a generic weekday string.
     */
    class DateItem(val date: String, val week: Int, val today: Int)

    class AdapterItem(val viewType: Int, val dateInfo: DateItem?)

    /**
     * Returns -1 when no loaded date has been flagged today.
     */
    fun getTodayPosition(): Int {
        return todayPosition
    }

    /**
     * Builds the label for a title row; a null item gives an empty string.
     */
    private fun formatDateTitle(dateItem: DateItem?, context: Context): String {
        if (dateItem == null) {
            return ""
        }

        val week = when (dateItem.week) {
            1 -> context.getString(R.string.monday)
            2 -> context.getString(R.string.tuesday)
            3 -> context.getString(R.string.wednesday)
            4 -> context.getString(R.string.thursday)
            5 -> context.getString(R.string.friday)
            6 -> context.getString(R.string.saturday)
            7 -> context.getString(R.string.sunday)
            else -> context.getString(R.string.weekday)
        }

        // Today's row shows "今天" and the weekday, with no date.
        if (dateItem.today == 1) {
            return "今天 $week"
        }
        // The first two dash-separated parts become month and day, so "03-15" with week 5 gives
        // "03月15日" plus the Friday string; fewer than two parts gives the weekday alone.
        val list = dateItem.date.split("-")
        if (list.size < 2) {
            return week
        }

        val month = list[0]
        val day = list[1]
        return "$month月$day日 $week"
    }

    /**
     * Rebuilds both lists from scratch. Each date that has episodes adds a title item and then one
     * item per episode, and the result replaces the current contents before a full refresh.
     */
    fun setData(sourceList: List<TimeTableBean.BangumiDate>) {
        val sourceEpisodes = ArrayList<TimeTableBean.Episode>()
        val sourceItems = ArrayList<AdapterItem>()

        sourceList.forEach { bangumiDate ->
            if (bangumiDate.mEpisodes.isEmpty()) {
                // Dates without episodes add neither a title nor cells, so todayPosition can only
                // land on a day that has content.
                return@forEach
            }

            sourceItems.add(AdapterItem(ITEM_TYPE_TITLE, DateItem(bangumiDate.mDate, bangumiDate.mWeek, bangumiDate.isToday)))
            if (bangumiDate.isToday == 1) {
                // Read after the title is added, so the value is the title's index plus one.
                todayPosition = sourceItems.size
            }

            // Placeholder that keeps episodes aligned with the title entry in items; the content
            // branch never binds it.
            val episodeTitleTemp = TimeTableBean.Episode().apply {
                mEt = TimeTableBean.EpisodeType.TITLE
            }
            sourceEpisodes.add(episodeTitleTemp)

            bangumiDate.mEpisodes.forEachIndexed { index, episode ->
                if (index % 5 == 0) {
                    // Indexes 0, 5, 10 and so on start each five-cell row, and binding draws the
                    // left line and left-edge tag for them. This flag is set on the episode
                    // objects passed in.
                    episode.mShowLine = true
                }

                // The last episode of a date gets a view type equal to the slots left in its row
                // of five. With 7 episodes the last index is 6, and 6 % 5 = 1 gives 4: index 5
                // takes one slot and index 6 the other four. A remainder of 4 falls to else and
                // gets 1, which also completes the row.
                if (index == bangumiDate.mEpisodes.size - 1) {
                    //最后一个条目占满该行剩余的位置
                    val span = when (index % 5) {
                        1 -> 4
                        2 -> 3
                        3 -> 2
                        0 -> 5
                        else -> 1
                    }

                    sourceItems.add(AdapterItem(span, null))
                    sourceEpisodes.add(episode)
                } else {
                    // Every cell other than the last gets view type 1.
                    sourceItems.add(AdapterItem(ITEM_TYPE_CONTENT_EPISODE, null))
                    sourceEpisodes.add(episode)
                }
            }

        }


        // Both lists are replaced only after the whole build, so they never differ in length.
        items.clear()
        items.addAll(sourceItems)

        episodes.clear()
        episodes.addAll(sourceEpisodes)

        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    /**
     * Returns 1 to 5 for episode cells and 7 for titles.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * Every view type from 1 to 5 binds as an episode cell, since the value only encodes row span.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            ITEM_TYPE_CONTENT_EPISODE,
            1,
            2,
            3,
            4,
            5 -> {
                if (viewHolder is TimeContentViewHolder) {
                    val episode = episodes[position]

                    // Falls back to the delay reason when the episode has no index text.
                    if (TextUtils.isEmpty(episode.mIndex)) {
                        viewHolder.episodeView.text = episode.mDelayReason
                    } else {
                        viewHolder.episodeView.text = episode.mIndex
                    }
                    viewHolder.titleView.text = episode.mTitle

                    // Both branches set the line, the tag and the margin, because a recycled
                    // holder may still show the other state.
                    if (episode.mShowLine) {
                        viewHolder.leftLine.visibility = View.VISIBLE
                        viewHolder.itemView.setTag(R.id.tag_index_left_edge, FLAG_ITEM_LEFT_EDGE)
                        viewHolder.scaleSpace.layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            leftMargin = TvUtils.getDimensionPixelSize(R.dimen.px_32)
                        }
                    } else {
                        viewHolder.leftLine.visibility = View.GONE
                        viewHolder.itemView.setTag(R.id.tag_index_left_edge, null)
                        viewHolder.scaleSpace.layoutParams = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            leftMargin = 0
                        }
                    }

                    // Unpublished episodes, with mPublished at 0, get the accent color on their
                    // label; all others get white.
                    if (episode.mPublished == 0) {
                        viewHolder.episodeView.setTextColor(accentColor)
                    } else {
                        viewHolder.episodeView.setTextColor(whiteColor)
                    }

                    if (episode.mCover != null) {
                        ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(episode.mCover), viewHolder.coverView)
                    }


                    // Routes to the video play page with the season id, a "from" value built from
                    // the season id, and request code 110, then reports the click with the season
                    // parameters.
                    viewHolder.itemView.setOnClickListener {
                        RouteDispatcher.routeTo(
                            RouteRequest.Builder(RoutePaths.toUri("/videoPlay"))
                                .extras {
                                    put("bundle_season_id", episode.mSeasonId.toString())
                                    put("from", "${ReportHelper.buildFrom("tv_time", false, episode.mSeasonId.toString(), null)}ott-platform.broadcast.0.0")
                                }
                                .flags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .requestCode(REQUEST_CODE_ON_TABLE_TO_PLAY)
                                .build(), viewHolder.itemView.context
                        )
                        ReportHelper.reportEvent("tv_timeline_click", "3", ReportHelper.buildSeasonParams(episode.mSeasonId.toString()))
                    }
                }
            }
            ITEM_TYPE_TITLE -> {
                if (viewHolder is TimeTitleViewHolder) {
                    // Title rows carry the same left-edge tag as the first cell of each row.
                    viewHolder.dateView.text = formatDateTitle(items[position].dateInfo, viewHolder.itemView.context)
                    viewHolder.itemView.setTag(R.id.tag_index_left_edge, FLAG_ITEM_LEFT_EDGE)
                }
            }

        }
    }

    /**
     * Any view type other than 7, including unexpected values, gets an episode cell holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_TYPE_CONTENT_EPISODE,
            1,
            2,
            3,
            4,
            5 -> {
                TimeContentViewHolder.create(parent)
            }
            ITEM_TYPE_TITLE -> {
                TimeTitleViewHolder.create(parent)
            }
            else -> {
                TimeContentViewHolder.create(parent)
            }
        }
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows shift.
     */
    override fun getItemId(position: Int): Long = position.toLong()
}
