/*
 * Takes the feed response for one tab's autoplay cards and hands the result to a weakly held
 * listener; if that listener has been collected, the result is dropped. onResponse splits one
 * response object into two results. The first is the card list, with each card's fromPage set to
 * 23. The second is the same object with items cleared, used for the left index display. Each
 * result has its own ResponseDataStatus, and the three positions are passed back unchanged.
 */
package com.galrator.tv.yst.ui.main.content.ogv.callback

import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.main.api.ogv.OGVFeedsResponse
import com.galrator.tv.yst.ui.main.content.ogv.OGVV3Presenter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.lang.ref.WeakReference

class OGVPlayListCallback(
        private val isAppendData: Boolean,
        private val isFirstPull: Boolean,
        private val loadTabPosition: Int,
        private val currentTabPosition: Int,
        private val currentCardPosition: Int,
        private val callbackListener: WeakReference<OGVPlayListCallListener>?
) : Callback<GeneralResponse<OGVFeedsResponse>> {
    override fun onFailure(call: Call<GeneralResponse<OGVFeedsResponse>>, t: Throwable) {
        callbackListener?.get()?.apply {
            onLoadPlayListFailure(loadTabPosition, t)
        }
    }

    override fun onResponse(
            call: Call<GeneralResponse<OGVFeedsResponse>>,
            response: Response<GeneralResponse<OGVFeedsResponse>>
    ) {
        // Retrofit gives a null body for unsuccessful HTTP responses, so data is null and both
        // results report EMPTY_DATA.
        val resultResponseData = response.body()?.data

        // 处理playList
        val (playList, requestStatus) = parsePlayListFromResponse(resultResponseData)

        // 处理左侧Index显示
        val (leftIndexResponse, leftIndexResponseStatus) =
                parseLeftIndexShowFromResponse(resultResponseData)

        callbackListener?.get()?.onLoadPlayListSuccess(
                isAppendData = isAppendData,
                isFirstPull = isFirstPull,
                playList = playList,
                requestStatus = requestStatus,
                leftIndexResponse = leftIndexResponse,
                leftIndexResponseStatus = leftIndexResponseStatus,
                loadTabPosition = loadTabPosition,
                currentTabPosition = currentTabPosition,
                currentCardPosition = currentCardPosition
        )
    }

    /**
     * Returns the same response object with items cleared, so the left-index data never carries
     * the cards. Status is AVAILABLE_DATA whenever data is non-null, even with no items.
     */
    private fun parseLeftIndexShowFromResponse(
            response: OGVFeedsResponse?
    ): Pair<OGVFeedsResponse?, OGVV3Presenter.ResponseDataStatus> {
        return if (response == null) {
            Pair(null, OGVV3Presenter.ResponseDataStatus.EMPTY_DATA)
        } else {
            response.items = null
            Pair(response, OGVV3Presenter.ResponseDataStatus.AVAILABLE_DATA)
        }
    }

    /**
     * Gives null with EMPTY_DATA when the response or its items are null or empty. Otherwise it
     * returns the items list itself after tagging each non-null card in place; null cards stay in
     * the list.
     */
    private fun parsePlayListFromResponse(
            response: OGVFeedsResponse?
    ): Pair<List<AutoPlayCard>?,
            OGVV3Presenter.ResponseDataStatus> {
        if (response?.items.isListIsEmpty()) {
            return Pair(null, OGVV3Presenter.ResponseDataStatus.EMPTY_DATA)
        } else {
            response?.items?.forEach { card ->
                card?.fromPage = 23
            }
        }
        return Pair(response?.items, OGVV3Presenter.ResponseDataStatus.AVAILABLE_DATA)
    }

    /**
     * True for both null and empty, so a missing list counts the same as one with no elements.
     */
    private fun List<Any?>?.isListIsEmpty(): Boolean {
        if (this == null) {
            return true
        }
        if (this.isEmpty()) {
            return true
        }
        return false
    }

    interface OGVPlayListCallListener {
        fun onLoadPlayListFailure(tabPosition: Int, t: Throwable)

        /**
         * 请求的PlayList
         */
        fun onLoadPlayListSuccess(
                isAppendData: Boolean,
                isFirstPull: Boolean,
                playList: List<AutoPlayCard>?,
                requestStatus: OGVV3Presenter.ResponseDataStatus,
                leftIndexResponse: OGVFeedsResponse?,
                leftIndexResponseStatus: OGVV3Presenter.ResponseDataStatus,
                loadTabPosition: Int,
                currentTabPosition: Int,
                currentCardPosition: Int
        )
    }
}
