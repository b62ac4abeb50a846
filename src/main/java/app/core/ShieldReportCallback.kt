/*
 * Logs the result of the shield report request. Success carries no data, and neither path informs
 * the caller.
 */
package app.core

import com.bilibili.okretro.BiliApiDataCallback
import tv.danmaku.android.log.BLog

class ShieldReportCallback : BiliApiDataCallback<Void>() {
    override fun onError(t: Throwable?) {
        BLog.e("BlueLinkShieldWidget", "reportShield fail, t=$t")
    }

    override fun onDataSuccess(data: Void?) {
        BLog.i("BlueLinkShieldWidget", "reportShieldBlueLinkAd success")
    }
}
