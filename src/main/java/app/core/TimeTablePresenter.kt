/*
 * Requests the timeline for a given type with the current account's access key, stores the
 * returned data in timeTable, and then tells the view it is complete or passes on the error.
 */
package app.core

import android.content.Context
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.ui.bangumi.timetable.api.bean.TimeTableBean
import java.lang.ref.WeakReference

class TimeTablePresenter(view: WeakReference<LoadCallback2>) {
    /**
     * The view is taken out of the weak reference once, here, and kept as a plain reference; if it
     * was already cleared, every callback is skipped.
     */
    private val view: LoadCallback2? = view.get()
    var timeTable: TimeTableBean? = null
        private set


    fun loadTimeTable(context: Context, type: Int?) {
        if (type == null) {
            view?.onError(Throwable("loadTimelineData [type] is null, [type] can not  be null"))
            return
        }
        ServiceGenerator.createService(TimelineApi::class.java).getTimeline(
            BiliAccount.get(context).accessKey,
            type
        ).enqueue(object : BiliApiDataCallback<TimeTableBean>() {
            override fun onDataSuccess(data: TimeTableBean?) {
                timeTable = data
                view?.onComplete()
            }

            override fun onError(t: Throwable?) {
                view?.onError(t)
            }
        })

    }
}
