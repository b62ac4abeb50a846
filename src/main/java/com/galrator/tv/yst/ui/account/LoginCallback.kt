/*
 * Reacts to a login request. On success it hands its construction flags to AccountHelper.login. On
 * failure it logs the user out and then, on the UI thread, refreshes categories so that the main
 * screen marks its tabs for refresh.
 */
package com.galrator.tv.yst.ui.account

import android.content.Context
import bolts.Task
import com.alibaba.fastjson.JSONObject
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.api.category.CategoryManager
import com.vallevan.lib.BindFamily
import java.lang.ref.WeakReference

class LoginCallback(
    private val context: Context,
    private val showSuccessToast: Boolean,
    private val fromActivity: Boolean,
    private val backToHome: Boolean,
    private val family: BindFamily?,
    private val finishOnSuccess: Boolean
) : BiliApiDataCallback<JSONObject>() {
    override fun onDataSuccess(data: JSONObject?) {
        AccountHelper.login(context, showSuccessToast, fromActivity, backToHome, family, finishOnSuccess)
    }

    override fun onError(e: Throwable?) {
        // The continuation runs on Task.UI_THREAD_EXECUTOR after onLogout(false) completes; the
        // task's result is not examined.
        AccountHelper.onLogout(false).continueWith(
            { task -> refreshCategory(context, task); null },
            Task.UI_THREAD_EXECUTOR
        )
    }

    /**
     * 登出后刷新分类，完成时标记首页需要刷新 Tab。
     */
    private fun refreshCategory(appContext: Context, task: Task<*>): Void? {
        val listener = CategoryRefreshListener()
        // The context is handed over in a WeakReference, so this argument gives the refresh no
        // strong reference to it.
        val weakRef = WeakReference(appContext)
        CategoryManager.refresh(weakRef, true, listener)
        return null
    }
}
