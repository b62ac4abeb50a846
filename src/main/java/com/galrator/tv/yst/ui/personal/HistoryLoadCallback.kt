/*
 * Receives play-history load results for MainMyFragment. On success it merges the cloud and local
 * lists into one sorted, date-grouped list; on error it empties and hides the history area. Both
 * outcomes end the fragment's refresh and reset historyLoadFlag to false. Only a weak reference to
 * the activity is held, and isCancelled reports true once that activity is gone or finishing.
 */
package com.galrator.tv.yst.ui.personal

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.api.history.PlayHistoryList
import com.galrator.tv.yst.api.history.PlayerHistoryStorage
import com.galrator.tv.yst.widget.itembinder.utils.clear
import java.lang.ref.WeakReference

internal class HistoryLoadCallback(
    private val activityRef: WeakReference<FragmentActivity?>,
    private val fragment: MainMyFragment,
) : PlayerHistoryStorage.Callback<PlayHistoryList> {
    override fun onReadHistory(isFromCache: Boolean, cloud: PlayHistoryList, local: PlayHistoryList) {
        // Cloud entries are added first, then local ones. After that, sort and groupByDate set the
        // final order handed to refreshHistory.
        val combinedList = PlayHistoryList()
        combinedList.addAll(cloud)
        combinedList.addAll(local)
        combinedList.sort()
        combinedList.groupByDate()
        fragment.refreshHistory(combinedList)
        fragment.setRefreshComplete()
        fragment.historyLoadFlag.set(false)
    }

    override fun onErrorResponse(e: Exception?) {
        // On failure the adapter is cleared, and both the title and the list view are hidden
        // rather than left showing stale entries.
        fragment.adapter.clear()
        val emptyView = fragment.historyTitle
        if (emptyView != null) {
            emptyView.visibility = View.GONE
        }
        val emptyContainer = fragment.historyRv
        emptyContainer?.visibility = View.GONE
        fragment.setRefreshComplete()
        fragment.historyLoadFlag.set(false)
    }

    /**
     * Updates after the initial read are ignored.
     */
    override fun onUpdateHistory(updated: PlayHistoryList) {
    }

    override fun isCancelled(): Boolean {
        // A collected reference counts as cancelled, just like a finishing activity.
        val activity = activityRef.get()
        return activity == null || activity.isFinishing
    }
}
