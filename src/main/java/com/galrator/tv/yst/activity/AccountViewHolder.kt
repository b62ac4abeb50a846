/*
 * Binds one account tile in a TV account-switch list and reacts to focus and clicks on it. The
 * init block wires the focus and click listeners. Clicks are routed by the AccountBean in the
 * view's tag: to the login screen, to the adapter to drop its action items, to a delete dialog in
 * editing mode, or to an account switch. A switch runs as a three-step bolts chain: the history
 * switch on a background thread, list updates on the UI thread, then history cleanup on a
 * background thread. The adapter is reached only through a weak reference, and each step that
 * needs it does nothing once it has been collected.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.DrawableIds6
import app.core.StringResources
import app.core.ViewIds
import bolts.Continuation
import bolts.Task
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountBean
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.passport.BiliPassport
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.TvDialog
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.concurrent.Callable
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager

/**
 * The bound bean is not held in a field. The handlers read it from the focused or clicked view's
 * tag, and clicks do nothing unless that tag is an AccountBean.
 */
class AccountViewHolder(itemView: View, val wrf: WeakReference<AccountAdapter>) : RecyclerView.ViewHolder(itemView) {
    val portrait: CircleImageView = itemView.findViewById(ViewIds.sv_portrait)
    val tvName: TextView = itemView.findViewById(ViewIds.tv_name)
    val selectedIcon: ImageView = itemView.findViewById(ViewIds.iv_selected)
    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        // Scaling runs on every focus change, whether or not the adapter is editing; the marker
        // icon below is only changed while editing.
        ScaleUtils.onScaleViewWithFocus(v, 1.158f, hasFocus)
        val adapter = wrf.get()
        if (adapter != null && adapter.isEditing) {
            if (hasFocus) {
                // While editing, the focused tile shows the delete marker. On blur, the current
                // account falls back to the selected marker and any other account hides it, so the
                // delete marker follows focus.
                TvImageLoader.get().displayImage(DrawableIds6.ic_delete_selected_account, selectedIcon)
                selectedIcon.visibility = View.VISIBLE
            } else {
                val tag = v.tag
                if (tag is AccountBean && tag.isCurrentAccount) {
                    TvImageLoader.get().displayImage(DrawableIds6.ic_account_selected, selectedIcon)
                    selectedIcon.visibility = View.VISIBLE
                } else {
                    selectedIcon.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun onItemClicked(itemView: View, v: View) {
        val `object` = v.tag
        if (`object` is AccountBean) {
            val bean = `object`
            // Types 1 and 2 are checked before the editing flag, so they behave the same in
            // editing mode.
            if (1 == bean.type) {
                val context = itemView.context
                if (context is Activity) {
                    LoginActivity.launch(context, 0, "4")
                }
                // The reports are sent even when the context is not an Activity and no login
                // screen opens.
                InfoEyesReportHelper.reportGeneral("tv_switchaccount_click", "2", InfoEyesReportHelper.fetchMid(""))
                val params = HashMap<String, String>()
                params["option"] = "2"
                val key = "ott-platform.ott-login.switch-name.all.click"
                NeuronReportHelper.reportClick(key, params)
            } else if (2 == bean.type) {
                val adapter = wrf.get()
                adapter?.removeActionItems()
                InfoEyesReportHelper.reportGeneral("tv_switchaccount_click", "3", InfoEyesReportHelper.fetchMid(""))
                val params = HashMap<String, String>()
                params["option"] = "1"
                val key = "ott-platform.ott-login.switch-name.all.click"
                NeuronReportHelper.reportClick(key, params)
            } else {
                val adapter = wrf.get()
                if (adapter != null) {
                    if (adapter.isEditing) {
                        val context = itemView.context
                        if (context is Activity) {
                            showDeleteDialog(context, bean)
                        }
                    } else {
                        // Outside editing mode, clicking the account that is already current does
                        // nothing.
                        if (!bean.isCurrentAccount) {
                            switchAccount(bean)
                        }
                    }
                }
            }
        }
    }

    private fun showDeleteDialog(context: Context, bean: AccountBean) {
        val builder = TvDialog.Builder(context)
        builder.setType(1)
                .setTitle(if (bean.isCurrentAccount) context.getString(StringResources.dialog_delete_current_account_title) else context.getString(StringResources.dialog_delete_account_title))
                .setPositiveButton(context.getString(StringResources.confirm)) { dialog, which ->
                    dialog.dismiss()
                    // Deletion runs off the UI thread. The adapter update is posted only after
                    // deleteAccount returns, so a delete that throws leaves the list unchanged.
                    Task.callInBackground(Callable<Unit> {
                        AccountHistory.get(context).deleteAccount(bean.accountInfo, LoginParamHelper.getLoginCommonParams())
                        HandlerThreads.post(0) {
                            val adapter = wrf.get()
                            if (adapter != null) {
                                adapter.removeAccount(bean)
                                val actionListener = adapter.actionListener
                                actionListener?.release()
                            }
                        }
                        Unit
                    })
                    // These reports are sent as soon as the background task starts, so they go out
                    // even if the deletion later fails.
                    InfoEyesReportHelper.reportGeneral("tv_switchaccount_click", "4", InfoEyesReportHelper.fetchMid(bean.accountInfo?.getMid().toString()))
                    val params = HashMap<String, String>()
                    params["option"] = "4"
                    val key = "ott-platform.ott-login.switch-name.all.click"
                    NeuronReportHelper.reportClick(key, params)
                }.setNegativeButton(context.getString(StringResources.logout_cancel)) { dialog, which -> dialog.dismiss() }
        builder.create().show()
    }

    private fun switchAccount(bean: AccountBean) {
        // The media cache is cleared before the null check, so it is cleared even when the bean
        // has no AccountInfo and nothing else happens.
        IMediaCacheManager.Factory.INSTANCE.clear()
        val accountInfo = bean.accountInfo
        val fapp = FoundationAlias.getFapp()
        if (accountInfo != null) {
            // Success path: switchAccountInBackground returns true, onSwitchFinished marks the
            // bean current and returns null, and onDeleteFinished does nothing. Fault path: if
            // switchAccount throws, onSwitchFinished drops the bean and returns its AccountInfo,
            // and onDeleteFinished deletes it from history.
            Task.callInBackground(Callable<Boolean> { switchAccountInBackground(fapp, accountInfo) })
                    .continueWith(Continuation<Boolean, AccountInfo?> { task -> onSwitchFinished(bean, accountInfo, task) }, Task.UI_THREAD_EXECUTOR)
                    .continueWith(Continuation<AccountInfo?, Unit> { task -> onDeleteFinished(fapp, task) }, Task.BACKGROUND_EXECUTOR)
            // The switch report goes out at once, before the outcome of the switch is known.
            InfoEyesReportHelper.reportGeneral("tv_switchaccount_click", "1", InfoEyesReportHelper.fetchMid(accountInfo.getMid().toString()))
            val params = HashMap<String, String>()
            params["option"] = "3"
            val key = "ott-platform.ott-login.switch-name.all.click"
            NeuronReportHelper.reportClick(key, params)
        }
    }

    private fun switchAccountInBackground(context: Application, accountInfo: AccountInfo): Boolean {
        var result = false
        // A null or empty token counts as failure, and the two account-info requests run only when
        // a token is present.
        val token = AccountHistory.get(context).switchAccount(accountInfo, LoginParamHelper.getLoginCommonParams())
        if (!TextUtils.isEmpty(token)) {
            result = true
            val account = BiliAccount.get(context)
            account.requestForAccountInfoByAccessKey(token)
            AccountHelper.requestForAccountInfoByTvVip(account, token)
        }
        return result
    }

    private fun onSwitchFinished(bean: AccountBean, accountInfo: AccountInfo?, task: Task<Boolean>): AccountInfo? {
        val adapter = wrf.get()
        // With the adapter gone, nothing is updated and null is returned. The cleanup step then
        // never deletes history, even after a faulted switch.
        if (adapter == null) {
            return null
        }
        val context = itemView.context
        // A faulted task has no true result, so it also takes the else branch: toast, login screen
        // and removal from the list.
        if (task.isCompleted && task.result == true) { // 账号处于登录态
            adapter.setCurrentAccount(bean)
            AccountHelper.onLogin(context, true)
        } else {
            // 帐号过期，重新登录
            ToastHelper.showToastShort(FoundationAlias.getFapp(), StringResources.account_invalid)
            if (context is Activity) {
                LoginActivity.launch(context, 0, "5")
            }
            adapter.removeAccount(bean)
        }
        // A faulted switch passes the account on so it gets removed from the history
        return if (task.isFaulted) accountInfo else null
    }

    private fun onDeleteFinished(context: Application, task: Task<AccountInfo?>): Unit {
        val result = task.getResult()
        // The result is non-null only when onSwitchFinished returned the AccountInfo of a faulted
        // switch. In that case the account is deleted from history and passport is told the token
        // is invalid.
        if (result != null) {
            AccountHistory.get(FoundationAlias.getFapp()).deleteAccount(result, LoginParamHelper.getLoginCommonParams())
            BiliPassport.get(context).notifyTokenInvalid()
        }
    }

    init {
        val layoutParams = selectedIcon.layoutParams
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            // A negative top margin moves the marker icon upward by the px_23 dimension. Layout
            // params of other types are left unchanged.
            layoutParams.topMargin = -itemView.context.resources.getDimensionPixelOffset(DimenRes.px_23)
        }
        itemView.setOnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        // The clicked view and itemView are the same view here, because the listener is set on
        // itemView.
        itemView.setOnClickListener { v -> onItemClicked(itemView, v) }
    }
}
