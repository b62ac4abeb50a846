/*
 * Loads timeline labels for a type and keeps the latest response for lookups. On success, update
 * stores the response and selects the first item flagged defaultSelect. It then tells the
 * listener, passing the refresh flag. Errors go straight to the listener. timeline, title and
 * indexOfDate read the stored response, so until a load succeeds they give null, an empty string
 * and -1.
 */
package app.core

import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.ui.bangumi.timetable.api.bean.TimelineResponse
import java.lang.ref.WeakReference

/**
 * The listener is taken from the weak reference at construction and then held strongly. A null
 * referent means no callbacks are delivered.
 */
internal class TimelinePresenter(ref: WeakReference<ResultListener?>) : TimelineContract {
    private var view: ResultListener? = null
    private var call: BiliCall<GeneralResponse<TimelineResponse>>? = null
    private var timelineResponse: TimelineResponse? = null
    override var selectedIndex = -1
        private set

    private fun findDefaultIndex(response: TimelineResponse?): Int {
        val items = response?.timelineList ?: return -1
        for ((index, item) in items.withIndex())
            // Returns the first flagged index: for flags false, true, true the result is 1, and -1
            // if none is set.
            if (item?.defaultSelect == true) return index
        return -1
    }

    override fun update(refresh: Boolean, type: Int) {
        call = ServiceGenerator.createService(TimelineApi::class.java).getTimelineLabels(type)
        call?.enqueue(object : BiliApiDataCallback<TimelineResponse>() {
            override fun onDataSuccess(data: TimelineResponse?) {
                timelineResponse = data
                selectedIndex = findDefaultIndex(data)
                view?.onResult(refresh)
            }

            override fun onError(error: Throwable?) { view?.onError(error) }
        })
    }

    override fun indexOfDate(date: String?): Int {
        val items = timelineResponse?.timelineList ?: return -1
        for ((index, item) in items.withIndex())
            // Compares date with each labelType exactly, and the first match wins.
            if (item?.labelType == date) return index
        return -1
    }

    init {
        view = ref.get()
        view = ref.get()
    }

    override val timeline get() = timelineResponse
    override val title get() = timelineResponse?.title ?: ""
}
