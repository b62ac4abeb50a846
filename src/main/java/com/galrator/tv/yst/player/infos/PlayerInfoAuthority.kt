/*
 * Asks the server whether the current account may see player info and caches the answer as a
 * boolean preference under SHOW_PLAYER_INFO. showPlayerInfo sends the account's access key
 * asynchronously. The callback then stores the reply's is_white flag. An error, a null reply or a
 * missing flag stores false, so a failed or empty reply also overwrites any earlier true.
 */
package com.galrator.tv.yst.player.infos

import android.content.Context
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.player.utils.PlayerPrefs
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

object PlayerInfoAuthority {
    const val SHOW_PLAYER_INFO = "show_player_info"

    fun showPlayerInfo(wrf: WeakReference<Context>) {
        val context = wrf.get()
        val apiService: BiliApiApiService = ServiceGenerator.createService(BiliApiApiService::class.java)
        apiService.showPlayerInfo(BiliAccount.get(context).accessKey).enqueue(ShowPlayerInfoCallback())
    }

    internal class ShowPlayerInfoCallback : BiliApiDataCallback<JSONObject>() {
        override fun onError(t: Throwable?) {
            BLog.e("playerInfo", t?.message)
            PlayerPrefs.instance().putBoolean(SHOW_PLAYER_INFO, false)
        }

        override fun onDataSuccess(data: JSONObject?) {
            PlayerPrefs.instance().putBoolean(
                    SHOW_PLAYER_INFO, data?.getBoolean("is_white") ?: false
            )
        }
    }
}
