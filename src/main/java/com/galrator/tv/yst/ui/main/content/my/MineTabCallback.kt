/*
 * Handles the reply to a tab page request by filling the adapter, updating the loading view and
 * telling the tab callback the outcome. If the view passed in is the fragment's content loading
 * view, the reply is a first load and also sets the focus type and the tab list. Any other view
 * means the tab was switched, and its reply is dropped if another tab is now current. A failure or
 * an unsuccessful HTTP reply marks the view as errored and calls onTabReset.
 */
package com.galrator.tv.yst.ui.main.content.my

import app.core.StringRes4

import com.alibaba.fastjson.JSON
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.main.ModPageResponse
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.itembinder.utils.set

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MineTabCallback internal constructor(
    private val view: LoadingImageView?,
    private val fragment: MyTabFragment,
    private val tabType: String,
    private val adapter: MultiTypeAdapter?,
    private val tabCallback: TabCallback
) : Callback<ModPageResponse<MineTabRes>> {
    override fun onFailure(call: Call<ModPageResponse<MineTabRes>>, t: Throwable) {
        // While the tab row holds focus, false is passed instead of using the default argument.
        if (fragment.getTabRecyclerView()?.hasFocus() == true) {
            view?.setRefreshError(false)
        } else {
            view?.setRefreshError()
        }
        tabCallback.onTabReset()
    }

    override fun onResponse(
        call: Call<ModPageResponse<MineTabRes>>,
        response: Response<ModPageResponse<MineTabRes>>
    ) {
        if (response.isSuccessful) {
            val body = response.body()
            val result = body?.data
            if (view == fragment.getContentLoadingView()) {
                if (result != null) {
                    fragment.setFocusType(result.curTabType)
                    fragment.setTabList(result.tabs)
                }
            } else {
                val currentTab = fragment.getCurrentTab()
                if (tabType != currentTab?.type) { // current select tab is changed, cancel.
                    return
                }
            }
            var resultList: List<Any>? = result?.list
            // Fall back to the history list when there are no cards.
            if (resultList.isNullOrEmpty()) {
                val hisList = result?.hisList
                if (!hisList.isNullOrEmpty()) {
                    // hisList holds JSON text that is parsed into PlayHistory items.
                    resultList = JSON.parseArray(hisList, PlayHistory::class.java)
                }
            }
            if (resultList.isNullOrEmpty()) {
                if (view == fragment.getEmptyView()) {
                    view?.setRefreshNothing()
                    view?.showEmptyTips(StringRes4.empty_tips)
                } else {
                    view?.setRefreshComplete()
                }
            } else {
                adapter?.set(resultList)
                view?.setRefreshComplete()
            }

            // This runs on every successful reply that is not dropped, including an empty one.
            fragment.getExposeHelperOf().handleCurrentVisibleItems(500)

            // A missing scene page is passed on as an empty string.
            tabCallback.onTabSelected(result?.regionScenePage ?: "")
        } else {
            view?.setRefreshError()
            tabCallback.onTabReset()
        }
    }
}
