/*
 * Reports the outcome of submitting the birthday and gender. A body code of 0 runs the caller's
 * onSuccess on the UI thread, and every other outcome logs the error and shows a short toast.
 */
package com.galrator.tv.yst.ui.main.childSetting.firstTime

import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.support.TvToastHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

class SubmitCallback(private val activity: ChildSettingFirstTimeActivity, private val onSuccess: () -> Unit) : Callback<GeneralResponse<Unit>> {

    override fun onFailure(call: Call<GeneralResponse<Unit>>, t: Throwable) {
        BLog.e("Failed to upload first child setting: ${t.message}")

        TvToastHelper.showToastShort(FoundationAlias.getFapp(),"设置失败")
    }

    override fun onResponse(call: Call<GeneralResponse<Unit>>, response: Response<GeneralResponse<Unit>>) {
        // The body code is checked regardless of HTTP status, so a null body gives a null code and
        // takes the error branch.
        if (response.body()?.code == 0) {
            activity.runOnUiThread {
                onSuccess()
            }
        } else {
            BLog.e("Failed to upload first child setting: ${response.body()?.message}")

            TvToastHelper.showToastShort(FoundationAlias.getFapp(),"设置失败")
        }
    }
}
