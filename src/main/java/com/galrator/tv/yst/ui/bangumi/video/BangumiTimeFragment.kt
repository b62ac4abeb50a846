/*
 * Fetches a timetable from BiliApiApiService and shows it in the grid that BaseTimeFragment
 * builds, or shows an empty state or an error view instead. After the base setup runs, the
 * fragment stores a TimeTableCallback that holds it weakly. It then enqueues the request and
 * reports view and click events with season_type 1. The result comes back through
 * onTimeTableLoaded or onLoadError.
 */
package com.galrator.tv.yst.ui.bangumi.video

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.bangumi.TimeTableBean
import com.galrator.tv.yst.report.ReportHelper
import java.lang.ref.WeakReference
import java.util.HashMap

class BangumiTimeFragment : BaseTimeFragment() {
    companion object {
        fun newInstance(): BangumiTimeFragment {
            return BangumiTimeFragment()
        }
    }

    private fun loadTimeTable() {
        ServiceGenerator.createService(BiliApiApiService::class.java).getTimeTable(1).enqueue(getTimeTableCallback())
        ReportHelper.reportEvent("tv_timeline_view", "1")
        ReportHelper.reportEvent("tv_timeline_click", "1")
        val map = HashMap<String,String>()
        map["season_type"] = "1"
        ReportHelper.reportClick("ott-platform.broadcast.broadcast-list.all.click", map)
    }

    /**
     * The callback must be stored before loadTimeTable runs, because the request is enqueued with
     * whatever getTimeTableCallback returns at that moment.
     */
    override fun onRecyclerViewCreated(recyclerView: RecyclerView, bundle: Bundle?) {
        super.onRecyclerViewCreated(recyclerView, bundle)
        setTimeTableCallback(TimeTableCallback(WeakReference(this)))
        loadTimeTable()
    }

    override fun onTimeTableLoaded(response: GeneralResponse<TimeTableBean>?) {
        // A null response and null data take the same path: the empty image and tip are shown and
        // the title bar is hidden.
        if (response?.data == null) {
            setEmptyImage(R.drawable.bg_favorite_empty)
            showEmpty()
            getTitleLayout()?.visibility = View.GONE
            setEmptyTip(R.string.nothing_show)
            return
        }
        // Content is shown even when mDataList is null. GridLayoutManager extends
        // LinearLayoutManager, so the cast below holds, and today's row is placed 250 pixels below
        // the top.
        showContent()
        response?.data?.mDataList?.let {
            getTableAdapter().setData(it)
            setDataList(it)
        }
        (getRecyclerView().getLayoutManager() as LinearLayoutManager).scrollToPositionWithOffset(getTableAdapter()!!.getTodayPosition(), 250)

    }

    override fun onLoadError(error: Throwable) {
        showError()
    }


}
