/*
 * Passes the shield tip result to the two lambdas. An error is logged and onFail is called without
 * the cause. Success data, which may be null, is passed through as is.
 */
package app.core

import com.bilibili.okretro.BiliApiDataCallback
import com.vallevan.lib.util.AdShieldTip
import tv.danmaku.android.log.BLog

class ShieldTipCallback(
    private val onFail: () -> Unit,
    private val onSuccess: (AdShieldTip?) -> Unit
) : BiliApiDataCallback<AdShieldTip>() {

    override fun onError(t: Throwable?) {
        BLog.e("BlueLinkShieldWidget", "requestTip fail, t=$t")
        onFail.invoke()
    }

    override fun onDataSuccess(data: AdShieldTip?) {
        onSuccess(data)
    }
}
