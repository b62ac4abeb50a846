/*
 * Handles the Retrofit result of a my tab page load. It fills the adapter, updates the given
 * loading view and reports to the ILoadDataCallback. A response for the root loading view also
 * stores the default tab and the tab list on the fragment. The shown items are the first non-empty
 * source among the plain list, booking data, followed anime, followed drama and history parsed
 * from JSON. A network failure and an unsuccessful HTTP status both end in loadError.
 */
package com.galrator.tv.yst.ui.main.content.my

import app.tv.StringIds
import com.bilibili.api.utils.FastJsonUtils
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.content.my.follow.FollowViewHelper
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.loader.ModPageResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyTabLoadDataCallback(
    private val loadingView: LoadingImageView?,
    private val fragment: MyTabFragment,
    private val tempTabType: String?,
    private val adapter: MultiTypeAdapter?,
    private val param: ILoadDataCallback,
) : Callback<ModPageResponse<MineTabRes>> {

    override fun onFailure(call: Call<ModPageResponse<MineTabRes>>, t: Throwable) {
        // setRefreshError gets false when the left tab column holds focus, and its default
        // argument otherwise.
        if (fragment.rvLeft?.hasFocus() == true) {
            loadingView?.setRefreshError(false)
        } else {
            loadingView?.setRefreshError()
        }
        param.loadError()
    }

    override fun onResponse(call: Call<ModPageResponse<MineTabRes>>, response: Response<ModPageResponse<MineTabRes>>) {
        if (response.isSuccessful) {
            // Only the root loading view updates defaultTab and tabList, and only when data is
            // present. Any other response returns early, without calling param, if tempTabType no
            // longer equals the current tab type, so a late answer for a tab already left is
            // dropped.
            if (loadingView == fragment.rootLoadingView) {
                response.body()?.data?.let { data ->
                    fragment.defaultTab = data.curTabType
                    fragment.tabList = data.tabs
                }
            } else if (tempTabType != fragment.currentTab?.type) {
                return
            }

            var sceneType = response.body()?.data?.regionScenePage ?: ""

            // This is a fallback chain. For example, an empty list, no bookings, no followed anime
            // or drama and a non-empty hisList display PlayHistory objects parsed from hisList.
            // Anime follow data is built with -1 and drama with -2.
            val list = if (response.body()?.data?.list.isNullOrEmpty()) {
                fragment.buildBookingViewData(response.body()?.data?.bookingList)
            } else {
                response.body()?.data?.list
            }.let {
                if (it.isNullOrEmpty()) {
                    FollowViewHelper.buildFollowViewData(response.body()?.data?.followAnimList, -1)
                } else {
                    it
                }
            }.let {
                if (it.isNullOrEmpty()) {
                    FollowViewHelper.buildFollowViewData(response.body()?.data?.followDramaList, -2)
                } else {
                    it
                }
            }.let {
                if (it.isNullOrEmpty()) {
                    val hisList = response.body()?.data?.hisList
                    if (hisList.isNullOrEmpty()) {
                        it
                    } else {
                        FastJsonUtils.parseArray(hisList, PlayHistory::class.java)
                    }
                } else {
                    it
                }
            }

            // Only the fragment's own loadingView shows the empty tip. Other loading views just
            // complete, and the adapter keeps its earlier items.
            if (list.isNullOrEmpty()) {
                if (loadingView == fragment.loadingView) {
                    loadingView?.setRefreshNothing()
                    loadingView?.showEmptyTips(StringIds.nothing_show)
                } else {
                    loadingView?.setRefreshComplete()
                }
            } else {
                adapter?.set(list)
                loadingView?.setRefreshComplete()
            }
            // Runs for empty and filled results alike: exposure check with 500, then loadSuccess
            // with the scene page ("" when missing), then the red dot is cleared.
            fragment.exposeHelper.handleCurrentVisibleItems(500)
            param.loadSuccess(sceneType)
            fragment.clearRedDot()
        } else {
            loadingView?.setRefreshError()
            param.loadError()
        }
    }
}
