/*
 * Completes a login once the category refresh reports back. It may post a toast, then notifies the
 * interceptors, records account mode 1, shows the family's home mode dialog and tags crash reports
 * with the user id. It then either starts a login sync request or closes the page. When syncLogin
 * is set but the context is not an Activity, nothing further happens after the crash report tag.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import app.core.InterceptorHelper
import app.core.StringRes
import com.bilibili.droid.ToastHelper
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.tencent.bugly.crashreport.CrashReport
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.vallevan.lib.BindFamily

/**
 * 登录后分类刷新完成时的处理：提示、账号模式、登录同步以及关闭页面。
 */
class LoginSuccessListener(
    private val notShowSuccessToast: Boolean,
    private val family: BindFamily?,
    private val account: BiliAccount,
    private val syncLogin: Boolean,
    private val context: Context,
    private val setResultOk: Boolean,
    private val finishAfter: Boolean
) : CategoryManager.UpdateListener {

    override fun onFinished(categories: List<CategoryMeta>) {
        if (!notShowSuccessToast) {
            HandlerThreads.post(0) { showLoginHint(account) }
        }
        InterceptorHelper.onLoginSuccess()
        InterceptorHelper.afterLoginSuccess()
        HomeModeStorage.getInstance().setCurrentAccountMode(
            FoundationAlias.getFapp(),
            1
        )
        family?.showHomeModeDialog()
        // The cached account info is read twice, and the user id is set only when the first read
        // is non-null.
        if (account.getAccountInfoFromCache() != null) {
            CrashReport.setUserId(account.getAccountInfoFromCache().getMid().toString())
        }
        if (syncLogin) {
            if (context is Activity) {
                // setResult is called before any finish, so the caller receives RESULT_OK.
                if (setResultOk) {
                    context.setResult(Activity.RESULT_OK)
                }
                // A returning account goes through LoginSyncCallback, which decides whether to
                // show the transfer dialog and when to finish. A new registration only sends
                // guestLoginAdvice without a callback and finishes immediately if asked to.
                if (!AccountHistory.get(FoundationAlias.getFapp()).isNewRegister()) {
                    val apiService = ServiceGenerator.createService(BiliApiApiService::class.java)
                    apiService.getLoginSycn(account.getAccessKey())
                        .enqueue(
                            LoginSyncCallback(account, finishAfter, context)
                        )
                } else {
                    val apiService = ServiceGenerator.createService(BiliApiApiService::class.java)
                    apiService.guestLoginAdvice(
                        account.getAccessKey(),
                        AccountHistory.get(FoundationAlias.getFapp()).isNewRegister()
                    ).enqueue()
                    if (finishAfter) {
                        context.finish()
                    }
                }
            }
        } else if (finishAfter) {
            if (context is Activity) {
                context.finish()
            }
        }
    }

    /**
     * 账号提示为空时显示默认的登录成功文案。
     */
    private fun showLoginHint(account: BiliAccount) {
        // An empty or null hint falls back to the login_success string resource.
        val hint = account.getHint()
        ToastHelper.showToastShort(
            FoundationAlias.getFapp(),
            if (TextUtils.isEmpty(hint)) {
                FoundationAlias.getFapp().getResources().getString(StringRes.login_success)
            } else {
                hint
            }
        )
    }
}
