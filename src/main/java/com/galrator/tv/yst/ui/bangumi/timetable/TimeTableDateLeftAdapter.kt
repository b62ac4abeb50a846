/*
 * Adapter for the timetable's list of dates, one row per episode day, that tracks a selected
 * position and tells an EpisodeFocusChangedListener which episode is focused. Focusing a different
 * row sets selectedPosition at once and posts the adapter as a Runnable 200 ms later. run then
 * hands the episode at the current selectedPosition to the listener. Focus gained within 500 ms of
 * the last one first cancels the pending run, so only the row where focus rests is reported.
 * updateEpisodes replaces the data and the selection together.
 */
package com.galrator.tv.yst.ui.bangumi.timetable

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.TimeTableBean
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.side.IconTitleVH
import com.galrator.tv.yst.widget.side.SideLeftRedSelectLinearLayout

class TimeTableDateLeftAdapter(private val recyclerView: TvRecyclerView) :
    RecyclerView.Adapter<IconTitleVH>(), Runnable {
    private var selectedPosition = 0
    private var episodes: List<TimeTableBean.Episode> = ArrayList()
    /**
     * False by default here, so leaving the list clears the selected look unless a caller enables
     * it.
     */
    private var interceptItemViewSelected = false
    private var lastFocusTime = 0L
    private var focusChangedListener: EpisodeFocusChangedListener? = null

    override fun onBindViewHolder(holder: IconTitleVH, position: Int) {
        val episode = episodes[position]
        holder.tvTitle.text = formatTitle(episode)

        // Only rows without focus are restyled. The selected row gets the unfocused selection
        // background, and the rest lose their background and selected state.
        if (position == selectedPosition && !holder.itemView.hasFocus()) {
            (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
        } else if (position != selectedPosition && !holder.itemView.hasFocus()) {
            holder.itemView.setBackgroundResource(0)
            holder.itemView.isSelected = false
        }
        // The bound position is captured, so onFocusChanged compares against the row's position at
        // bind time.
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(position, holder, view, hasFocus)
        }
    }

    private fun onFocusChanged(
        position: Int,
        holder: IconTitleVH,
        view: View,
        hasFocus: Boolean
    ) {

        if (hasFocus) {
            if (System.currentTimeMillis() - lastFocusTime < 500) {
                view.removeCallbacks(this)
            }
            // Refocusing the row that is already selected does not notify the listener again.
            if (selectedPosition != position) {
                view.postDelayed(this, 200)
            }
            selectedPosition = position

            lastFocusTime = System.currentTimeMillis()
            holder.itemView.isSelected = true

        } else {
            // The background is cleared first and put back as the unfocused selection only when
            // intercept is on.
            holder.itemView.setBackgroundResource(0)
            if (interceptItemViewSelected) {
                (holder.itemView as? SideLeftRedSelectLinearLayout)?.setSelectUnFocusBackground()
            } else {
                holder.itemView.isSelected = false
            }
        }
    }

    /**
     * Null when the list is empty or selectedPosition lies past its end.
     */
    fun getSelectedEpisode(): TimeTableBean.Episode? =
        if (episodes.isNotEmpty() && selectedPosition <= episodes.size - 1) episodes[selectedPosition] else null


    private fun formatTitle(episode: TimeTableBean.Episode): String {
        // mWeek 1 to 7 maps to Monday through Sunday; any other value uses a generic weekday
        // string.
        val weekName = when (episode.mWeek) {
            1 -> TvUtils.getString(R.string.monday)
            2 -> TvUtils.getString(R.string.tuesday)
            3 -> TvUtils.getString(R.string.wednesday)
            4 -> TvUtils.getString(R.string.thursday)
            5 -> TvUtils.getString(R.string.friday)
            6 -> TvUtils.getString(R.string.saturday)
            7 -> TvUtils.getString(R.string.sunday)
            else -> TvUtils.getString(R.string.weekday)
        }
        val strDate = episode.mDate
        // Today's row shows 今天 instead of the weekday name, and every hyphen in mDate becomes a
        // slash.
        return if (episode.isTodayDate) {
            "今天（${strDate.replace("-", "/")}）"
        } else "$weekName（${strDate.replace("-", "/")}）"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconTitleVH =
        IconTitleVH.create(parent)


    override fun getItemCount(): Int = episodes.size

    fun clearFocusChangedListener() {
        focusChangedListener = null
    }

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * Scrolls to the new selection after notifying, so that row comes into view.
     */
    fun updateEpisodes(mDataList: List<TimeTableBean.Episode>, selectedPosition: Int) {
        this.selectedPosition = selectedPosition
        episodes = mDataList
        notifyDataSetChanged()
        recyclerView.scrollToPosition(selectedPosition)
    }

    fun setFocusChangedListener(focusChangedListener: EpisodeFocusChangedListener) {
        this.focusChangedListener = focusChangedListener
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun run() {
        focusChangedListener?.let { it.onEpisodeFocusChanged(episodes[selectedPosition]) }
    }

    fun setInterceptItemViewSelected(intercept: Boolean) {
        interceptItemViewSelected = intercept
    }
}
