/*
 * Loads a timetable from BiliApiApiService into the grid that BaseTimeFragment prepares, or shows
 * an empty or error state instead. After the base setup, a weakly held TimeTableCallback is
 * stored, the request is enqueued, and events are reported with season_type 2. Results arrive
 * through onTimeTableLoaded or onLoadError.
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

class CnTimeFragment : BaseTimeFragment() {
    companion object {
        fun newInstance(): CnTimeFragment {
            return CnTimeFragment()
        }
    }

    private fun loadTimeTable() {
        ServiceGenerator.createService(BiliApiApiService::class.java).getTimeTable(4).enqueue(getTimeTableCallback())
        ReportHelper.reportEvent("tv_timeline_view", "2")
        ReportHelper.reportEvent("tv_timeline_click", "2")
        val map = HashMap<String,String>()
        map["season_type"] = "2"
        ReportHelper.reportClick("ott-platform.broadcast.broadcast-list.all.click", map)
    }

    /**
     * The callback is set first because loadTimeTable enqueues with the value getTimeTableCallback
     * returns at call time.
     */
    override fun onRecyclerViewCreated(recyclerView: RecyclerView, bundle: Bundle?) {
        super.onRecyclerViewCreated(recyclerView, bundle)
        setTimeTableCallback(TimeTableCallback(WeakReference(this)))
        loadTimeTable()
    }

    override fun onTimeTableLoaded(response: GeneralResponse<TimeTableBean>?) {
        // A null response and null data are treated alike: the empty image and tip are shown and
        // the title is hidden.
        if (response?.data == null) {
            setEmptyImage(R.drawable.bg_favorite_empty)
            showEmpty()
            getTitleLayout()?.visibility = View.GONE
            setEmptyTip(R.string.nothing_show)
            return
        }
        // Content shows even if mDataList is null. The GridLayoutManager is a LinearLayoutManager,
        // so the cast works, and today's row lands 250 pixels below the top.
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
