/*
 * Base for timetable fragments: onRecyclerViewCreated builds a five-column grid, key interception
 * and a TableAdapterEx, and subclasses then load data and handle the result through
 * onTimeTableLoaded and onLoadError. mRecyclerView, mLayoutManager and mTableAdapter are lateinit
 * and set only there. The getters, hasContent and requestFocusOnFirstVisible therefore need that
 * setup to have run first. Subclasses keep their TimeTableCallback here and read it back when they
 * enqueue a request.
 */
package com.galrator.tv.yst.ui.bangumi.video

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.bangumi.TimeTableBean
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.bangumi.video.newlayout.TableAdapterEx
import com.galrator.tv.yst.ui.base.BaseTitleSideRecyclerViewFragment
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.side.SideRightGridLayoutManger

abstract class BaseTimeFragment : BaseTitleSideRecyclerViewFragment( ) {
    companion object

    private var timeTableCallback: TimeTableCallback? = null
    protected lateinit var mTableAdapter: TableAdapterEx
    protected lateinit var mRecyclerView: RecyclerView
    private lateinit var mLayoutManager: GridLayoutManager

    protected fun getRecyclerView(): RecyclerView {
        return mRecyclerView
    }

    protected fun getTableAdapter() :TableAdapterEx{
        return mTableAdapter
    }

    protected fun getTimeTableCallback(): TimeTableCallback? {
        return timeTableCallback
    }

    protected fun setTimeTableCallback(timeTableCallback: TimeTableCallback?) {
        this.timeTableCallback = timeTableCallback
    }

    override fun hasContent(): Boolean {
        return isVisible && mTableAdapter.itemCount > 0
    }

    override fun onRecyclerViewCreated(recyclerView: RecyclerView, bundle: Bundle?) {
        super.onRecyclerViewCreated(recyclerView, bundle)
        // Loading stays visible until a subclass switches to content, empty or error.
        showLoading()
        this.mRecyclerView = recyclerView
        mLayoutManager = SideRightGridLayoutManger(getContext(), 5)
        recyclerView.setHasFixedSize(true)
        // The cast needs a LinearLayout parent, and the left margin is reused for both horizontal
        // paddings.
        val layoutParams = recyclerView.layoutParams as LinearLayout.LayoutParams
        val marginLeft = TvUtils.getDimensionPixelSize(R.dimen.px_36)
        val marginRight = TvUtils.getDimensionPixelSize(R.dimen.px_72)
        layoutParams.leftMargin = marginLeft
        layoutParams.rightMargin = marginRight
        recyclerView.setPadding(marginLeft, 0, marginLeft, 0);
        recyclerView.layoutParams = layoutParams
        // Each row takes a number of the five spans by its view type: types 2, 3 and 4 take that
        // many columns, types 5 and 7 fill the row, and other types take one. For example, a type
        // 3 row beside a type 2 row fills one line.
        mLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val spanSize = 1
                val itemViewType = getTableAdapter()!!.getItemViewType(position)
                when (itemViewType) {
                    2 -> return 2
                    3 -> return 3
                    4 -> return 4
                    5, 7 -> return 5
                }
                return spanSize
            }
        })
        recyclerView.setLayoutManager(mLayoutManager)
        val tvRecyclerView = recyclerView as TvRecyclerView
        // Returns 1 for DPAD right when the focused item sits at the right edge, and 3 for every
        // other key or position.
        tvRecyclerView.setOnInterceptListener(object : TvRecyclerView.OnInterceptListener {
            override fun onIntercept(event: KeyEvent, rv: TvRecyclerView, focused: View): Int {
                val nextPos = event.keyCode
                if (nextPos == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    val view = getRecyclerView() as TvRecyclerView
                    if (view.isRightEdge(mLayoutManager.getPosition(focused))) return 1
                }
                return 3
            }
        })
        // setHasStableIds must be called before the adapter is attached, because RecyclerView
        // rejects the change once observers exist.
        mTableAdapter = TableAdapterEx()
        mTableAdapter.setHasStableIds(true)
        tvRecyclerView.setAdapter(mTableAdapter)
        onRecyclerViewReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    abstract fun onTimeTableLoaded(timeTableBeanGeneralResponse: GeneralResponse<TimeTableBean>?)

    abstract fun onLoadError(error: Throwable)

    /**
     * Focuses the first fully visible row, or the row after it when that row has view type 7.
     * Nothing happens if no row is fully visible or the target view is not laid out.
     */
    fun requestFocusOnFirstVisible() {
        val layoutManager = mLayoutManager
        val pos = layoutManager.findFirstCompletelyVisibleItemPosition()
        if (pos == RecyclerView.NO_POSITION) return
        val adapter = mTableAdapter
        val showHeader = adapter.getItemViewType(pos) == 7
        val view: View? = layoutManager.findViewByPosition(if (showHeader) pos + 1 else pos)
        view?.requestFocus()
    }

    protected fun setDataList(list: List<TimeTableBean.BangumiDate>) {

    }

}
