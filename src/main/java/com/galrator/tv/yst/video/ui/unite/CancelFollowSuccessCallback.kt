/*
 * Handles the reply to an unfollow request: when the reply succeeds with code 0, it shows a toast
 * and marks the widget as not followed, in both its UI and its state.
 */
package com.galrator.tv.yst.video.ui.unite

import bl.StringRes
import com.alibaba.fastjson.JSONObject
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.support.TvToastHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CancelFollowSuccessCallback(
    private val widget: TopGroupWidgetV2
) : Callback<GeneralResponse<JSONObject>> {
    override fun onResponse(call: Call<GeneralResponse<JSONObject>>, response: Response<GeneralResponse<JSONObject>>) {
        val body = response.body()
        // A non-2xx status, a missing body or a nonzero code returns early, so nothing is shown or
        // changed.
        if (!response.isSuccessful || body == null || body.code != 0) return
        TvToastHelper.showToastShort(widget.context, widget.context.getString(StringRes.cancel_follow_success))
        widget.setFollowedUi(false)
        widget.setFollowed(false)
    }

    /**
     * On failure nothing happens, so the follow state stays as it was.
     */
    override fun onFailure(call: Call<GeneralResponse<JSONObject>>, t: Throwable) {
    }
}
