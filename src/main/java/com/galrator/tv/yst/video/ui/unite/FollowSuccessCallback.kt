/*
 * Handles the reply to a follow request: when the HTTP call succeeds and the body's code is 0, it
 * shows a success toast and marks the widget as followed.
 */
package com.galrator.tv.yst.video.ui.unite

import bl.StringRes
import com.alibaba.fastjson.JSONObject
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.support.TvToastHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FollowSuccessCallback(
    private val widget: TopGroupWidgetV2
) : Callback<GeneralResponse<JSONObject>> {
    override fun onResponse(call: Call<GeneralResponse<JSONObject>>, response: Response<GeneralResponse<JSONObject>>) {
        // A null body gives a null code, which is not 0, so the method returns early.
        if (!response.isSuccessful || response.body()?.code != 0) return
        TvToastHelper.showToastShort(widget.context, widget.context.getString(StringRes.up_follow_success))
        widget.setFollowedUi(true)
        widget.setFollowed(true)
    }

    /**
     * On failure nothing happens, so the follow state stays as it was.
     */
    override fun onFailure(call: Call<GeneralResponse<JSONObject>>, t: Throwable) {
    }
}
