/*
 * Handles the login sync reply. When the reply flags transfer_bubble as true, it asks
 * AccountHelper to show the sync dialog with the account's access key; otherwise it finishes the
 * page if requested.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.content.Context
import app.core.StringRes
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.support.TvUtils
import tv.danmaku.android.log.BLog

/**
 * 登录同步结果：需要迁移数据时弹出确认框，否则按需关闭页面。
 */
class LoginSyncCallback(
    private val account: BiliAccount,
    private val finishAfter: Boolean,
    private val context: Context
) : BiliApiDataCallback<JSONObject>() {
    override fun onDataSuccess(data: JSONObject?) {
        var isHaveTransferData = false
        if (data != null && data.containsKey("transfer_bubble")) {
            // Comparing with true treats a missing or null value as no transfer data.
            isHaveTransferData = data.getBoolean("transfer_bubble") == true
        }
        if (isHaveTransferData) {
            // The default title comes from a string resource and is replaced only when the reply
            // carries a title key.
            var title = TvUtils.getString(StringRes.sycn_login_message_dialog_title)
            if (data != null && data.containsKey("title")) {
                title = data.getString("title")
            }
            // finishAfter is passed on, so on this path the dialog side decides about finishing,
            // and the context is cast to Activity.
            AccountHelper.showSyncLoginDialog(
                account.getAccessKey(),
                title,
                finishAfter,
                context as Activity
            )
        } else if (finishAfter) {
            (context as android.app.Activity).finish()
        }
    }

    override fun onError(e: Throwable?) {
        // A failure is only logged at debug level and then handled like a reply without transfer
        // data.
        BLog.d("AccountHelper", "getLoginSync service error, t:$e")
        if (finishAfter) {
            (context as android.app.Activity).finish()
        }
    }
}
