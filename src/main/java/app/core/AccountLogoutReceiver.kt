/*
 * Handles account push intents. When a forced-logout push names this device's buvid and the
 * signed-in account's mid, it verifies the token on a background thread. The verification callback
 * then shows a token-failure dialog, requests family-mode unbinding and writes account mode 3. The
 * activity is held only through a WeakReference until verification starts; from then on the
 * background task keeps a strong reference to it.
 */
package app.core

import android.content.Context
import android.content.Intent
import bolts.Task
import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.biliid.internal.buvid.refactor.BuvidUtils
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.passport.LoginParamsInterceptor
import com.galrator.tv.yst.account.support.TokenFailureHandling
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.AccountOffline
import com.galrator.tv.yst.ui.base.BaseActivity
import com.vallevan.lib.UnBindFamily
import com.vallevan.lib.tribe.IAccountPushReceiver
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * 接收账号推送，处理当前设备和账号的强制登出
 */
class AccountLogoutReceiver : IAccountPushReceiver {

    override fun onReceive(activityRef: WeakReference<BaseActivity>, context: Context?, intent: Intent?) {
        // A null intent or any other action is ignored completely and is not logged.
        if (intent == null || intent.action != "intent.action.account.push") return

        // Stops early when the activity has already been collected, because the callback later
        // needs it for the dialog.
        if (activityRef.get() == null) return

        val biz = intent.getStringExtra("biz")
        val data = intent.getStringExtra("data")
        // Only the "logout_force" biz is acted on. Any other biz value goes straight to the log
        // line below.
        if ("logout_force" == biz) {
            if (!data.isNullOrEmpty()) {
                try {
                    // Parse errors are caught below and only logged, so a malformed payload never
                    // starts verification.
                    val forcedFamilyMode = JSON.parseObject(data, AccountOffline::class.java)
                    // The current account's mid is turned into a string before the comparison, so
                    // the payload's mid must match that exact text.
                    val local = BuvidUtils.getBuvid()
                    // 仅当推送的 buvid 和 mid 都与本机一致时才处理
                    if (forcedFamilyMode != null && local == forcedFamilyMode.buvid && BiliAccount.get(fapp).mid().toString() == forcedFamilyMode.mid) {
                        verifyTokenInBackground(activityRef)
                    }
                } catch (e: Exception) {
                    BLog.e(TAG, e.message)
                }
            }
        }
        // Runs for every push that passed the two early checks, whatever the biz is or whatever
        // happened in the block above.
        BLog.i(TAG, "onReceive() called with: data = $data")
    }


    /**
     * Passed to unBindFamilyMode; its logout callback does nothing.
     */
    class EmptyUnbindCallback internal constructor() : UnBindFamily {
        override fun logout() {
        }
    }


    private fun verifyTokenInBackground(reference: WeakReference<BaseActivity>) {
        // Resolves the weak reference once. The lambda below then keeps the activity alive until
        // verifyToken runs.
        val activity = reference.get() ?: return
        Task.callInBackground {
            verifyToken(activity)
        }
    }

    companion object {

        private const val TAG = "AccountPushReceiver"
        private fun verifyToken(activity: BaseActivity) {

            // The callback hands accountInfo on with !!, so it treats a null result as impossible.
            AccountHistory.get(activity)
                .callTvVerifyToken(LoginParamsInterceptor(LoginParamHelper.getLoginCommonParams())) { accountInfo: AccountInfo? ->
                    handleTokenVerified(activity, accountInfo!!)
                }
        }


        private fun handleTokenVerified(activity: BaseActivity, accountInfo: AccountInfo) {
            BLog.i(TAG, "callTvVerifyToken\uFF1A $accountInfo")
            // A missing user name or avatar is passed to the dialog as an empty string.
            TokenFailureHandling.showDialog(activity, accountInfo.getUserName() ?: "", accountInfo.getAvatar() ?: "")
            AccountHelper.unBindFamilyMode(EmptyUnbindCallback())
            HomeModeStorage.getInstance().setCurrentAccountMode(fapp, 3)
        }
    }
}
