/*
 * Binds one row of the account chooser list and reacts to its focus and clicks. Focus changes
 * restyle the name and pick the hint under the row. A click on a saved account either opens a
 * delete dialog (delete mode), switches to that account, or opens the logout dialog for the
 * current account. Switching runs a bolts chain: a background switch, then handling on the UI
 * executor, then cleanup on the background executor. The adapter is held weakly and looked up
 * again at each step, so every step tolerates it being gone.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.core.DrawableIds6
import app.core.StringResources
import app.core.ViewIds

import bolts.Task

import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.base.util.HandlerThreads
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountBean
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.passport.BiliPassport
import com.galrator.tv.yst.account.impl.LogoutDialog
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.report.ThumbFollowAdReportHelper
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.dialogfs.base.IBaseDialog
import com.vallevan.lib.UnBindFamily

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager

/**
 * Takes the adapter as a WeakReference and passes it to the base class, which exposes it again
 * through getAccountChooser().
 */
class AccountChooseViewHolder(
    itemView: View,
    weakReferenceAdapter: WeakReference<AccountChooseAdapter>,
) : BaseAccountViewHolder(itemView, weakReferenceAdapter) {

    val avatar: CircleImageView = itemView.findViewById(ViewIds.sv_portrait)
    val tvName: TextView = itemView.findViewById(ViewIds.tv_name)
    val loginIconTextLayout: LinearLayout =
        itemView.findViewById(ViewIds.ui_login_icon_text_layout)
    val loginIcon: ImageView = itemView.findViewById(ViewIds.ui_login_icon)
    val loginText: TextView = itemView.findViewById(ViewIds.ui_login_text)
    /**
     * Shown only in delete mode, and only on the focused row, where it shows the delete-account
     * drawable.
     */
    private val selectedIcon: ImageView = itemView.findViewById(ViewIds.iv_selected)
    private val divider: View = itemView.findViewById(ViewIds.ui_account_divider)
    /**
     * Hint shown under the focused row; its visibility is always toggled together with the divider
     * by updateLogoutViews.
     */
    private val pressOkText: TextView = itemView.findViewById(ViewIds.ui_tv_press_ok_text)

    /**
     * Receives the adapter read once in init, not a fresh lookup. In delete mode it hides the hint
     * and shows the delete icon only while focused. Outside delete mode it picks the hint text
     * from focus, login state and whether the row is the current account.
     */
    @Suppress("DEPRECATION")
    private fun onItemFocusChanged(adapter: AccountChooseAdapter?, v: View, hasFocus: Boolean) {
        // 账号管理择模式时,不显示登出文案
        if (adapter?.isHide() == true) {
            updateLogoutViews(false, null)
            if (hasFocus) {
                TvImageLoader.get()
                    .displayImage(
                        DrawableIds6.ic_delete_account,
                        selectedIcon
                    )
                selectedIcon.visibility = View.VISIBLE
            } else {
                selectedIcon.visibility = View.GONE
            }
        }


        // Outside delete mode the hint has three cases. If focused and logged in, the current
        // account's row gets the logout text and any other row gets the switch text. If focused
        // and not logged in, the row gets the logout-switch text. An unfocused row hides the hint.
        if (adapter?.isHide() == true) {
            updateLogoutViews(false, null)
        } else {
            // 更新退出登录文案
            if (hasFocus && adapter?.isLogin() == true) {
                // The row's data comes from the view tag; a tag that isn't an AccountBean falls
                // through to the switch text.
                if (v.tag is AccountBean && (v.tag as AccountBean).isCurrentAccount)
                    updateLogoutViews(
                        true,
                        FoundationAlias.getFapp().getString(StringResources.logout_account_text)
                    )
                else updateLogoutViews(
                    true,
                    FoundationAlias.getFapp().getString(StringResources.login_switch_account_text)
                )
            } else if (hasFocus && adapter?.isLogin() != true) {
                updateLogoutViews(
                    true,
                    FoundationAlias.getFapp().getString(StringResources.logout_switch_account_text)
                )
            } else {
                updateLogoutViews(false, null)
            }
        }


        // The focused row is bold at full opacity; the others are normal weight at 0.7 alpha, so
        // focus stands out without hiding the other names.
        if (hasFocus) {
            tvName.boldStyle()
            tvName.alpha = 1f
        } else {
            tvName.normalStyle()
            tvName.alpha = 0.7f
        }

    }


    /**
     * Clicks do nothing unless the tag is an AccountBean and the adapter is still reachable.
     */
    private fun onItemClicked(weakReferenceAdapter: WeakReference<AccountChooseAdapter>, v: View) {
        if (v.tag is AccountBean) {
            weakReferenceAdapter.get()?.let {
                val context = itemView.context
                // Login state is read before any switch starts, so reportLineLogin records the
                // state the user clicked from.
                val isLogin = BiliAccount.get(context).isLogin
                // 删除模式下,点击即删除账号
                if (it.isHide()) {
                    // The delete dialog needs an Activity context; with any other context the
                    // click is swallowed.
                    if (context is Activity) {
                        BLog.i("AccountChooseAdapter", "delete account in delete mode")
                        showDeleteAccountDialog(context, v.tag as AccountBean)
                    }
                    return
                } else {
                    val data = v.tag as AccountBean
                    BLog.i("AccountChooseAdapter", "switch or logout, is current account: ${data.isCurrentAccount}")
                    // A row other than the current account switches to it; the current account's
                    // row opens the logout dialog.
                    if (!data.isCurrentAccount) {
                        switchAccount2(data)
                        reportLineLogin(isLogin)
                    } else {
                        val context = itemView.context
                        showLogoutDialog(context, data)
                        reportLineLogout()
                    }
                }
            }
        }

    }

    /**
     * Visibility is fixed from delete mode as it stands at construction. In delete mode the login
     * icon and text, the divider and the hint are hidden.
     */
    init {
        val adapter = weakReferenceAdapter.get()
        if (adapter?.isHide() == true) {
            loginIconTextLayout.visibleOrGone(false)

            //不修改文案
            divider.visibleOrGone(false)
            pressOkText.visibleOrGone(false)
        } else {
            loginIconTextLayout.visibleOrGone(true)
        }
        // If the tag isn't an AccountBean yet when the holder is built, the hint starts hidden.
        val isCurrentAccount =
            if (itemView.tag is AccountBean) (itemView.tag as AccountBean).isCurrentAccount else false
        updateLogoutViews(
            isCurrentAccount,
            FoundationAlias.getFapp().getString(StringResources.logout_account_text)
        )

        itemView.setOnFocusChangeListener { v, hasFocus -> onItemFocusChanged(adapter, v, hasFocus) }
        itemView.setOnClickListener { v -> onItemClicked(weakReferenceAdapter, v) }
    }

    /**
     * A null text keeps whatever text the hint already shows and changes only the visibility.
     */
    private fun updateLogoutViews(visible: Boolean, text: String?) {
        divider.visibleOrGone(visible)
        pressOkText.visibleOrGone(visible)
        text?.let { pressOkText.text = it }
    }

    /**
     * Only an AppCompatActivity context opens the dialog; otherwise nothing happens. The
     * per-account switch flag is read on the IO dispatcher, and the dialog is built afterwards via
     * HandlerThreads.post(0).
     */
    private fun showLogoutDialog(context: Context, data: AccountBean) {
        if (context is AppCompatActivity) {
            val adapter = getAccountChooser()?.get()
            GlobalScope.launch(Dispatchers.IO) {
                val storedFlag = async(Dispatchers.IO) {
                    // -1 serves as the "never stored" marker, because readSwitchFlag returns its
                    // second argument when the key is absent.
                    readSwitchFlag(data.accountInfo.mid.toString(), -1)
                }.await()
                // 本地没有保存过开关状态时,按默认值写入
                val value = if (storedFlag == -1) {
                    withContext(Dispatchers.IO) {
                        saveSwitchState(
                            false,
                            data.accountInfo.mid.toString(),
                            if (adapter?.getShowAddButton() == true) 1 else 0
                        )
                        if (adapter?.getShowAddButton() == true) {
                            1
                        } else {
                            0
                        }
                    }
                } else {
                    storedFlag
                }
                HandlerThreads.post(0) {
                    val logoutDialog = LogoutDialog.Builder(context)
                        .setIcons(adapter?.getSelectMids())
                        .setIconsText(adapter?.getExcludedMids())
                        .setTitle(adapter?.getAccountSource())
                        .setSubtitle(adapter?.getAccountScene())
                        .setSaveAccountSwitch(value == 1)
                        .setSaveAccountText(adapter?.getChannelId())
                        .setOnClickListener(object : LogoutDialog.OnButtonClickListener {
                            // Cancel only hides the dialog and tells the reporter onChanged(true);
                            // no account state changes.
                            override fun onCancelButtonClick(dialog: IBaseDialog) {
                                dialog.hideDialog()
                                adapter?.getReporter()?.onChanged(true)
                            }

                            // Each toggle persists 1 or 0 at once, so reopening the dialog shows
                            // the last choice even if the user cancels.
                            override fun onSwitchButtonClick(isOpen: Boolean, dialog: IBaseDialog) {
                                saveSwitchState(
                                    false,
                                    data.accountInfo.mid.toString(),
                                    if (isOpen) 1 else 0
                                )
                                reportLogoutDetainmentSwitch(isOpen)
                            }

                            // isOpen means the account is kept. With isOpen true, doLogout runs
                            // with isSignOut false, so the account stays in history, and the flag
                            // is stored as 1. With isOpen false, the account is removed from
                            // history and the flag key is deleted; the value 0 passed alongside is
                            // then ignored.
                            override fun onSureButtonClick(isOpen: Boolean, dialog: IBaseDialog) {
                                deleteAccountInBackground(context, data, !isOpen)
                                saveSwitchState(
                                    !isOpen,
                                    data.accountInfo.mid.toString(), if (isOpen) 1 else 0
                                )
                                getAccountChooser()?.get()?.itemClickListener?.showRedDot(true)
                                reportLogoutDetainmentConfirm(isOpen)
                                // The reporter gets onChanged(false) now and onChanged(true) in
                                // the posted block. The chooser's dismissDialog below runs before
                                // that block.
                                adapter?.getReporter()?.onChanged(false)
                                HandlerThreads.post(0) {
                                    adapter?.getReporter()?.onChanged(true)
                                    MainFragmentHelper.setNeedRefreshTab(true)
                                    dialog.hideDialog()
                                }
                                getAccountChooser()?.get()?.dismissDialog()
                            }
                        }).build()
                    logoutDialog.showDialog()

                }

            }


        }
    }

    /**
     * The title depends on whether the row is the current account. Confirming always signs the
     * account out of history and removes its stored switch flag. The exposure event fires as soon
     * as the dialog is shown.
     */
    private fun showDeleteAccountDialog(context: Context, data: AccountBean) {

        val builder = TvDialog.Builder(context)
        builder
            .setType(1)
            .setTitle(if (data.isCurrentAccount) context.getString(StringResources.dialog_delete_current_account_title) else context.getString(StringResources.dialog_delete_account_title))
            .setPositiveButton(context.getString(StringResources.confirm)) { dialog, _ ->
                dialog.dismiss()
                deleteAccountInBackground(context, data, true)
                // delete is true, so no value is needed and the exception branch of
                // saveSwitchState is not reached.
                saveSwitchState(true, data.accountInfo.mid.toString())
                HandlerThreads.post(0) {
                    getAccountChooser()?.get()?.itemClickListener?.showRedDot(data.isCurrentAccount)
                }
                reportSwitchAccountClick(data)
            }
            .setNegativeButton(context.getString(StringResources.logout_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
        builder.create().show()
        reportDeleteConfirmExposure(data.isCurrentAccount)
    }

    /**
     * The media cache is cleared and the reporter told onChanged(false) even when accountInfo is
     * null, in which case no switch is attempted. The click report is sent straight away, not
     * after the switch result.
     */
    private fun switchAccount2(data: AccountBean) {
        IMediaCacheManager.Factory.INSTANCE.clear()
        getAccountChooser()?.get()?.getReporter()?.onChanged(false)
        val info = data.accountInfo
        val ctx = FoundationAlias.getFapp()
        BLog.i("AccountChooseAdapter", "switch account, account info: $info, context: $ctx")
        if (info != null) {
            // The Boolean result flows into handleSwitchResult on the UI executor. Its AccountInfo
            // result, set only on a faulted switch, then reaches onSwitchAccountFinished on the
            // background executor.
            Task.callInBackground { switchAccountInBackground(ctx, info) }
                .continueWith(
                    { handleSwitchResult(data, info, it) },
                    Task.UI_THREAD_EXECUTOR,
                )
                .continueWith(
                    { onSwitchAccountFinished(ctx, it) },
                    Task.BACKGROUND_EXECUTOR,
                )
            reportSwitchAccountInfo(info)
        }
    }

    /**
     * Success is judged only by a non-empty access key. With one, the account info and the TV VIP
     * info are both requested with that key; a null or empty key returns false.
     */
    private fun switchAccountInBackground(context: Application, info: AccountInfo): Boolean {
        val accessKey = AccountHistory.get(context).switchAccount(info, LoginParamHelper.getLoginCommonParams())
        return if (!TextUtils.isEmpty(accessKey)) {
            val account = BiliAccount.get(context)
            account.requestForAccountInfoByAccessKey(accessKey)
            AccountHelper.requestForAccountInfoByTvVip(account, accessKey)
            true
        } else {
            false
        }
    }

    /**
     * Returns null at once if the chooser is gone. Any result other than a completed true counts
     * as failure: a toast is shown, the row is removed and the reporter is told onChanged(true).
     * On success the row is marked current and AccountHelper.onLogin runs.
     */
    private fun handleSwitchResult(
        data: AccountBean,
        info: AccountInfo,
        task: Task<Boolean>
    ): AccountInfo? {
        getAccountChooser()?.get()?.let {
            val context = itemView.context
            if (!task.isCompleted || task.result != true) {
                ToastHelper.showToastShort(
                    FoundationAlias.getFapp(),
                    StringResources.account_invalid,
                )
                if (context is Activity) {
                    getAccountChooser()?.get()?.getListener()?.onStart3()
                }
                it.removeAccount(data)
                it.getReporter()?.onChanged(true)
            } else {
                it.markCurrentAccount(data)
                ThumbFollowAdReportHelper.markLoginType("1")
                AccountHelper.onLogin(
                    context,
                    true, false,
                    (getAccountChooser()?.get()?.isSupport()) == true,
                    false
                )
                // The listener's onComplete is called only when isSupport() is not true.
                if (!((getAccountChooser()?.get()?.isSupport()) == true)) {
                    getAccountChooser()?.get()?.getListener()?.onComplete()
                }
            }
            // Only an exception from the switch returns info for deletion. A plain false result,
            // such as an empty key, returns null, so that account stays in history. For example,
            // if the switch throws, the row is removed here and the next step deletes the account
            // from history.
            if (task.isFaulted) {
                return info
            }
        }
        return null
    }

    /**
     * A non-null result is the account whose switch threw; it is deleted from history and the
     * token is marked invalid. The empty callback runs in every case while the chooser is still
     * reachable.
     */
    private fun onSwitchAccountFinished(context: Application, task: Task<AccountInfo?>) {
        if (task.result != null) {
            AccountHistory.get(FoundationAlias.getFapp()).deleteAccount(
                task.result,
                LoginParamHelper.getLoginCommonParams()
            )
            BiliPassport.get(context).notifyTokenInvalid()
        }
        getAccountChooser()?.get()?.getEmptyCallback()?.invoke()
    }


    /**
     * Runs doLogout on the bolts background executor; the returned task is not kept.
     */
    private fun deleteAccountInBackground(context: Context, data: AccountBean, isSignOut: Boolean) {
        Task.callInBackground { doLogout(isSignOut, context, data) }
    }

    /**
     * With isSignOut, the account leaves history and its row is removed through a HandlerThreads
     * post. Only the current account is actually logged out: family mode is unbound first, and its
     * logout callback then clears session-dependent state.
     */
    private fun doLogout(
        isSignOut: Boolean,
        context: Context,
        data: AccountBean
    ) {
        if (isSignOut) {
            AccountHistory.get(context).deleteAccount(
                data.accountInfo,
                LoginParamHelper.getLoginCommonParams()
            )
            HandlerThreads.post(0) { notifyAccountRemoved(data) }
        }
        BLog.i("AccountChooseAdapter", "do account sign out, is current account: ${data.isCurrentAccount}")
        if (data.isCurrentAccount) {
            AccountHelper.unBindFamilyMode(object : UnBindFamily {
                override fun logout() {
                    // After onLogout completes, the UI-executor continuation refreshes categories
                    // and flags the tabs for refresh once they finish. It also clears the media
                    // cache, updates config and marks the token invalid, then returns null because
                    // continueWith needs a result.
                    AccountHelper.onLogout(false).continueWith({
                        BLog.i("AccountChooseAdapter", "continue with logout, clear cache")
                        CategoryManager.refresh(
                            WeakReference(context),
                            true,
                            object :
                                CategoryManager.UpdateListener {
                                override fun onFinished(list: List<CategoryMeta>) {
                                    MainFragmentHelper.setNeedRefreshTab(
                                        true
                                    )
                                }
                            })
                        IMediaCacheManager.Factory.INSTANCE.clear()
                        BLConfigManager.update()
                        BiliPassport.get(FoundationAlias.getFapp())
                            .notifyTokenInvalid()
                        null
                    }, Task.UI_THREAD_EXECUTOR)
                }


            })

        }
    }

    private fun notifyAccountRemoved(data: AccountBean) {
        getAccountChooser()?.get()?.removeAccount(data)
    }


    /**
     * Sent after a delete is confirmed: the general click with option "4", plus the delete-confirm
     * click with type "1" for the current account and "0" for any other.
     */
    private fun reportSwitchAccountClick(data: AccountBean) {
        InfoEyesReportHelper.run {
            reportGeneral(
                "tv_switchaccount_click",
                "4",
                fetchMid(data.accountInfo?.mid.toString())
            )
        }
        NeuronReportHelper.reportClick(
            "ott-platform.ott-login.switch-name.all.click",
            hashMapOf("option" to "4")
        )
        NeuronReportHelper.reportClick(
            "ott-platform.account.delete-confirm.confirm.click",
            mapOf("type" to if (data.isCurrentAccount) "1" else "0")
        )
    }

    private fun reportDeleteConfirmExposure(isCurrentAccount: Boolean) {
        NeuronReportHelper.reportExposure(
            "ott-platform.account.delete-confirm.0.show",
            mapOf("type" to if (isCurrentAccount) "1" else "0")
        )
    }

    /**
     * status is "1" when the save switch was turned on and "0" when turned off.
     */
    private fun reportLogoutDetainmentSwitch(isOpen: Boolean) {
        NeuronReportHelper.reportClick(
            "ott-platform.account.log-out-detainment.switch.click",
            mapOf("status" to if (isOpen) "1" else "0")
        )
    }

    /**
     * from_spmid falls back to an empty string when the chooser is no longer reachable.
     */
    private fun reportLineLogin(isLogin: Boolean) {
        NeuronReportHelper.reportClick(
            "ott-platform.account.line.login.click",
            mapOf(
                "login_type" to if (isLogin) "1" else "0",
                "from_spmid" to (getAccountChooser()?.get()?.fromSpmid ?: "")
            )
        )
    }

    private fun reportLineLogout() {
        NeuronReportHelper.reportClick(
            "ott-platform.account.line.log-out.click",
            mapOf("from_spmid" to (getAccountChooser()?.get()?.fromSpmid ?: ""))
        )
    }


    private fun reportLogoutDetainmentConfirm(isOpen: Boolean) {
        NeuronReportHelper.reportClick(
            "ott-platform.account.log-out-detainment.confirm.click",
            mapOf("status" to if (isOpen) "1" else "0")
        )
    }

    /**
     * Same general and Neuron click events as the delete path, but with option "3", which marks a
     * switch.
     */
    private fun reportSwitchAccountInfo(info: AccountInfo) {
        InfoEyesReportHelper.run {
            reportGeneral(
                "tv_switchaccount_click",
                "1",
                fetchMid(info.mid.toString())
            )
        }

        NeuronReportHelper.reportClick(
            "ott-platform.ott-login.switch-name.all.click",
            hashMapOf("option" to "3"),
        )
    }

    /**
     * The key is the mid followed by a fixed suffix, for example mid 123 gives
     * "123save_account_switch_is_open". delete removes the key; otherwise a non-null value is
     * required and null throws. The write is committed with apply().
     */
    private fun saveSwitchState(delete: Boolean, mid: String, value: Int? = null) {
        val key = mid + "save_account_switch_is_open"
        if (delete) {
            TVSharedPreferenceHelper.getInstance().edit().remove(key).apply()
        } else {
            if (value == null) {
                throw Exception("value should not be null")
            } else {
                TVSharedPreferenceHelper.getInstance().edit().putInt(key, value)
                    .apply()
            }
        }
    }

    /**
     * caiyongValue is returned when no flag has been stored for this mid.
     */
    private fun readSwitchFlag(mid: String, caiyongValue: Int): Int {
        val key = mid + "save_account_switch_is_open"
        return TVSharedPreferenceHelper.getInstance().optInteger(key, caiyongValue)
    }

    @JvmName("tvNameOf") // the property of the same name already takes getTvName on the JVM
    fun getTvName(): TextView {
        return tvName
    }

    /**
     * Same JVM-name rename as above; this and the remaining accessors return the views bound when
     * the holder was constructed.
     */
    @JvmName("loginIconTextLayoutOf")
    fun getLoginIconTextLayout(): LinearLayout {
        return loginIconTextLayout
    }

    @JvmName("loginTextOf")
    fun getLoginText(): TextView {
        return loginText
    }

    @JvmName("loginIconOf")
    fun getLoginIcon(): ImageView {
        return loginIcon
    }
}
