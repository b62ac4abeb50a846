/*
 * Applies the result of one favourites page request to the child playlist fragment, writing
 * straight into its fields and adapter. The callback keeps the generation it was created with and
 * drops its result once the fragment's mDataGeneration differs, so a superseded request changes
 * nothing. A response becomes a page count and list items that replace the list on page 1 or are
 * appended on later pages. Failures, a missing body and an empty list each show their own state
 * instead.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.View
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.history.ChildFav
import com.galrator.tv.yst.ui.main.content.viewholder.ChildPlayListTopBtn
import com.galrator.tv.yst.ui.main.content.viewholder.KidPlaylistEntryCard
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.itembinder.bean.DeleteCardType
import com.galrator.tv.yst.widget.itembinder.utils.add
import tv.danmaku.android.log.BLog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class ChildFavCallback(
    private val generation: Long,
    private val fragment: ChildPlayListFragment,
    private val page: Int,
) : Callback<GeneralResponse<ChildFav>> {

    override fun onFailure(call: Call<GeneralResponse<ChildFav>>, t: Throwable) {
        // A stale request returns here without touching isRequesting or the loading view.
        if (generation != fragment.mDataGeneration) return
        BLog.e(TAG, "getData onFailure: " + t.message)
        fragment.loadingView?.setRefreshError(
            true,
            "加载失败，请检查网络并重新进入页面",
        )
        fragment.isRequesting = false
    }

    override fun onResponse(
        call: Call<GeneralResponse<ChildFav>>,
        response: Response<GeneralResponse<ChildFav>>,
    ) {
        if (generation != fragment.mDataGeneration) return
        // Null when either the body or its data is missing, and both cases lead to the fallback
        // state below.
        val childFav = response.body()?.data

        fragment.loadingView?.setRefreshComplete()
        fragment.isRequesting = false

        if (childFav == null) {
            BLog.e(TAG, "getData onResponse: childFav is null, show fallback empty state")
            fragment.renderFallbackEmptyState()
            return
        }

        val dataList = childFav.mDataList
        dataList?.forEach { card ->
            card.deleteManagerType = DeleteCardType.Favorite
        }

        // On an empty page the adapter is left as it is, and exposure is reported with false.
        if (dataList.isNullOrEmpty()) {
            BLog.i(TAG, "getData: empty data list, playlistCreated=${childFav.playlistCreated}")
            fragment.isRequesting = false
            fragment.isPlaylistCreated = childFav.playlistCreated
            fragment.cacheAndReportPageExposure(childFav.playlistCreated, false)
            fragment.renderEmptyState(childFav)
            return
        }

        val totalCount = childFav.mPages?.count ?: 0
        // A missing or zero page size falls back to this response's card count, so the division
        // below never divides by zero.
        val pageSize = (childFav.mPages?.size ?: 0).takeIf { it > 0 } ?: dataList.size
        // The page count rounds up: a count of 25 with size 10 gives 3 pages, 20 gives 2, and 0
        // gives 1.
        fragment.mMaxPage = when {
            totalCount == 0 -> 1
            totalCount % pageSize == 0 -> totalCount / pageSize
            else -> totalCount / pageSize + 1
        }
        BLog.i(TAG, "getData page=$page mMaxPage=${fragment.mMaxPage} totalCount=$totalCount")

        @Suppress("UNCHECKED_CAST")
        val existingItems = fragment.mAdapter.items as? MutableList<Any?>
        val newData = mutableListOf<Any>()
        dataList.forEach { card ->
            if (AutoPlayUtils.isKidPlaylistEntry(card.cardType)) {
                newData.add(KidPlaylistEntryCard.from(card))
            } else {
                card.deleteManagerType = DeleteCardType.Favorite
                newData.add(card)
            }
        }
        // Page 1 replaces all rows and puts the top button first, while later pages append after
        // the existing rows.
        if (page == 1) {
            existingItems?.clear()
            existingItems?.add(ChildPlayListTopBtn())
            existingItems?.addAll(newData)
            fragment.mAdapter.notifyDataSetChanged()
        } else {
            fragment.mAdapter.add(newData)
        }
        fragment.recyclerView?.visibility = View.VISIBLE
        fragment.lastEmptyStarsFocusPosition = 0
        fragment.isRequesting = false
        fragment.isPlaylistCreated = childFav.playlistCreated
        fragment.cacheAndReportPageExposure(childFav.playlistCreated, true)
        fragment.initExposeHelper()
    }

    companion object {
        private const val TAG = "ChildPlayListFragment"
    }
}
