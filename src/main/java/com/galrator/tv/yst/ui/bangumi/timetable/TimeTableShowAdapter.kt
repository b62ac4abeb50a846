/*
 * Drives a TV timetable list in which date header rows and episode cards share one RecyclerView,
 * with each row's kind taken from its episode's episodeType. The host fills it through updateData
 * and then steers selection with selectPosition or selectEpisode. Those calls scroll the
 * LinearLayoutManager and set selectedPosition and needsInitialFocus, which onViewAttachedToWindow
 * later reads to request focus once and to notify the FocusChangedListener. Card clicks open the
 * play route and report a click, and each card attach reports an exposure, both tagged by
 * timeType.
 */
package com.galrator.tv.yst.ui.bangumi.timetable

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.TimeTableBean
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.route.schemeUri

class TimeTableShowAdapter(
    private val recyclerView: RecyclerView,
    private val timeType: Int,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var episodes: List<TimeTableBean.Episode> = ArrayList()
    private var focusChangedListener: FocusChangedListener? = null
    /**
     * Pixel size of a card cover, passed to ImageUrlHelper.forCustom when binding so the requested
     * image matches these dimensions.
     */
    private val coverWidth: Int = TvUtils.getDimensionPixelSize(R.dimen.px_272)
    private val coverHeight: Int = TvUtils.getDimensionPixelSize(R.dimen.px_153)
    /**
     * -1 means nothing is selected. selectPosition, selectEpisode and updateData store a list
     * index plus one, while the focus listener stores the bound position unchanged.
     */
    private var selectedPosition = -1
    /**
     * Starts true and is cleared by a successful selectPosition or by the first matching attach,
     * so focus is requested at most once per setting.
     */
    private var needsInitialFocus = true

    override fun getItemCount(): Int = episodes.size

    override fun getItemViewType(position: Int): Int {
        // The value picks the holder in onCreateViewHolder: 0 gives a date header and any other
        // value gives an episode card.
        return episodes[position].episodeType
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    fun getEpisodes(): List<TimeTableBean.Episode> {
        return this.episodes
    }

    fun getRecyclerView(): RecyclerView {
        return this.recyclerView
    }

    fun getTimeType(): Int {
        return this.timeType
    }

    fun selectPosition(position: Int) {
        // Accepts only indexes 0 to size - 1. With 5 episodes, 4 passes (4 + 1 <= 5) and 5 is
        // rejected, leaving all state unchanged.
        if (position >= 0 && position + 1 <= this.episodes.size) {
            // For position 3, selectedPosition becomes 4 and item 3 is scrolled to the top edge
            // with no offset.
            this.selectedPosition = position + 1
            val layoutManager = this.recyclerView.layoutManager as? LinearLayoutManager
            // Scrolling is skipped if the layout manager is not a LinearLayoutManager.
            layoutManager?.scrollToPositionWithOffset(position, 0)
            this.needsInitialFocus = false
        }
    }

    fun selectEpisode(episode: TimeTableBean.Episode, isInitialFocus: Boolean = false) {
        needsInitialFocus = isInitialFocus
        // indexOf matches by equals. An episode that is not in the list gives -1, which
        // selectPosition ignores.
        val idx = this.episodes.indexOf(episode)
        if (isInitialFocus) this.selectedPosition = idx + 1
        selectPosition(idx)
    }

    fun updateData(dataList: List<TimeTableBean.Episode>, position: Int) {
        this.episodes = dataList
        // Same plus-one rule as selectPosition: position 0 stores 1.
        this.selectedPosition = position + 1
        notifyDataSetChanged()
        // The scroll is posted to run 300 ms later on the RecyclerView's queue instead of right
        // after notifyDataSetChanged.
        this.recyclerView.postDelayed({
            (getRecyclerView().layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
        }, 300)
    }

    fun setFocusChangedListener(listener: FocusChangedListener) {
        this.focusChangedListener = listener
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ep = this.episodes[position]
        when (holder) {
            is TimeTableTitleViewHolder -> {
                holder.dateText.text = ep.showDateTitle()
                // Hides the separator only on the list's first row, so the top header has no line
                // above it.
                holder.lineView.visibility = if (position == 0) View.GONE else View.VISIBLE
            }

            is TimeTableViewHolder -> {
                val url = ep.horizontalCover
                val finalUrl = ImageUrlHelper.forCustom(url, coverWidth, coverHeight)
                TvImageLoader.get().displayImage(finalUrl, holder.coverImage)

                holder.tvTitle.text = ep.mTitle
                holder.stateText.text = ep.releaseTimeShow
                val showIndex = ep.showIndex
                holder.updateTimeText.text = showIndex

                // The listener is reassigned on every bind, so a recycled holder always opens the
                // episode it currently shows.
                holder.itemView.setOnClickListener {
                    BLRouter.routeTo(
                        RouteRequest.Builder(schemeUri("/videoPlay"))
                            .extras {
                                put("bundle_season_id", ep.mSeasonId.toString())
                                // The from value joins the generated prefix with a fixed suffix.
                                put("from", InfoEyesReportHelper.generateFrom("tv_time", false, ep.mSeasonId.toString(), null) + "ott-platform.broadcast.0.0")
                            }
                            .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .requestCode(110)
                            .build(), holder.itemView.context)

                    // first_tab is "1" when timeType is 1 and "2" for any other value. The
                    // exposure report below builds the same map.
                    val reportParams = hashMapOf<String, String>("first_tab" to (if (this.timeType == 1) "1" else "2"),
                        "paly-date" to ep.showDateTitle(),
                        "seasonid" to ep.mSeasonId.toString(),
                        "epid" to ep.mEpisodeId.toString(),
                        "location" to ep.location.toString())

                    NeuronReportHelper.reportClick("ott-platform.broadcast.broadcast-list.video.click", reportParams)
                }
            }
        }

        holder.itemView.tag = holder
        // The listener captures the position from this bind and saves it on focus, while toggling
        // the selected state and the title color between grey_white and grey_70.
        holder.itemView.setOnFocusChangeListener { v, _ ->
            if (v.hasFocus()) {
                setSelectedPosition(position)
                if (holder is TimeTableViewHolder) {
                    holder.tvTitle?.setTextColor(TvUtils.getColor(R.color.grey_white))
                }
                holder.itemView.isSelected = true
            } else {
                holder.itemView.isSelected = false
                if (holder is TimeTableViewHolder) {
                    holder.tvTitle?.setTextColor(TvUtils.getColor(R.color.grey_70))
                }
            }
        }
    }

    /**
     * Only viewType 0 makes a header. Every other type gets an episode card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == 0) TimeTableTitleViewHolder.create(parent) else TimeTableViewHolder.create(parent)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is TimeTableViewHolder) {
            // Header rows are skipped, so only episode cards report exposure or take initial
            // focus.
            val pos = holder.bindingAdapterPosition
            val ep = this.episodes[pos]
            val reportParams = hashMapOf<String, String>(
                "first_tab" to if (this.timeType == 1) "1" else "2",
                "paly-date" to ep.showDateTitle(),
                "seasonid" to ep.mSeasonId.toString(),
                "epid" to ep.mEpisodeId.toString(),
                "location" to ep.location.toString()
            )

            // Sent on every attach, so a card scrolled away and back is reported again.
            NeuronReportHelper.reportExposure("ott-platform.broadcast.broadcast-list.video.show", reportParams)

            if (pos == this.selectedPosition) {
                // Focus the selected item only once, when it first appears
                if (this.needsInitialFocus) {
                    this.needsInitialFocus = false
                    // Looks up the view at selectedPosition and requests focus only if that view
                    // exists and does not already have focus.
                    val view = this.recyclerView.layoutManager?.findViewByPosition(this.selectedPosition)
                    if (view != null && !view.hasFocus()) {
                        view.requestFocus()
                    }
                }
                // Called whenever the attached card's position equals selectedPosition, even after
                // initial focus has been used.
                this.focusChangedListener?.onEpisodeFocused(ep)
            }
        }
    }
}
