/*
 * Sends a player lab setting to the server. The integer state read from a JSON bridge parameter
 * becomes a single dm_command entry, which fastjson serializes and which is posted as a JSON body
 * through YstSecondaryApiService. The request runs asynchronously, and its outcome goes to a
 * callback that does nothing.
 */
package app.core

import android.content.Context
import com.alibaba.fastjson.JSON
import com.bilibili.api.BiliConfig
import com.bilibili.dynamicview2.js.DynamicJsBridgeDelegate
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.google.gson.JsonObject
import com.galrator.tv.yst.api.YstSecondaryApiService
import com.galrator.tv.yst.ui.settingsecondary.lab.PlayerLabSubmitData
import com.galrator.tv.yst.ui.settingsecondary.lab.PlayerLabSubmitRequest
import okhttp3.MediaType
import okhttp3.RequestBody

class PlayerLabSettingSubmitter(private val context: Context) : DynamicJsBridgeDelegate {

    /**
     * Ignores both success and failure, so a failed submission leaves no trace here.
     */
    private class SubmitCallback : BiliApiDataCallback<Void>() {
        override fun onDataSuccess(data: Void?) = Unit

        override fun onError(e: Throwable?) = Unit
    }

    fun submitPlayerLabSettingData(params: JsonObject) {
        // Only an absent state key falls back to 0, so a missing key sends dm_command with state
        // 0.
        val state = params.get("state")?.asInt ?: 0
        submitLabState(state)
    }

    private fun submitLabState(state: Int) {
        val request = PlayerLabSubmitRequest(
            arrayListOf(
                PlayerLabSubmitData(
                    "dm_command",
                    state,
                ),
            ),
        )
        val json = JSON.toJSONString(request)
        val body: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)
        // The user access key comes from the current account, and the tourist key and app key are
        // sent alongside it.
        ServiceGenerator
            .createService(YstSecondaryApiService::class.java)
            .submitPrivacySettings(
                body,
                BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                BiliConfig.touristAccessKey,
                BiliConfig.getAppKey(),
            )
            .enqueue(SubmitCallback())
    }
}
