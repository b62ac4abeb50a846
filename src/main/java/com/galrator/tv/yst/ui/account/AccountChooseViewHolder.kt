/*
 * Drives one row of an account picker: portrait, name and a hint line that follow focus, plus a
 * click that deletes, logs out of, or switches to the AccountBean kept in the row view's tag. The
 * adapter, reached through a weak reference, picks the mode: when isAddDeleteHidden() is true
 * every click asks to delete, otherwise the current account opens a logout dialog and any other
 * account is switched to. Logout and delete both finish in removeAccount on a background task. A
 * per-account integer in shared preferences, keyed by mid, remembers the logout dialog's
 * save-account switch.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import bolts.Task
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.droid.ToastHelper
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountBean
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.passport.BiliPassport
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.main.MainFragmentHelper
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.yst.widget.dialogfs.base.IBaseDialog
import com.galrator.tv.yst.widget.dialogfs.base.impl.LogoutDialog
import com.vallevan.lib.UnBindFamily
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import java.lang.ref.WeakReference

class AccountChooseViewHolder(itemView: View, weakReferenceAdapter: WeakReference<AccountChooseAdapter>)
    : BaseAccountViewHolder(itemView, weakReferenceAdapter) {

    val portrait: CircleImageView = itemView.findViewById(R.id.sv_portrait)
    val nameView: TextView = itemView.findViewById(R.id.tv_name)
    val loginIconTextLayout: LinearLayout = itemView.findViewById(R.id.ui_login_icon_text_layout)
    val loginIcon: ImageView = itemView.findViewById(R.id.ui_login_icon)
    val loginText: TextView = itemView.findViewById(R.id.ui_login_text)
    private val selectedIcon: ImageView = itemView.findViewById(R.id.iv_selected)
    private val divider: View = itemView.findViewById(R.id.ui_account_divider)
    private val pressOkText: TextView = itemView.findViewById(R.id.ui_tv_press_ok_text)

    init {
        // The focus listener below keeps using this adapter, fetched once at construction, while
        // the click listener re-reads the weak reference on every click.
        val adapter = weakReferenceAdapter.get()
        if (adapter?.isAddDeleteHidden() == true) {
            loginIconTextLayout.visibleOrGone(false)
            divider.visibleOrGone(false)
            pressOkText.visibleOrGone(false)
        } else {
            loginIconTextLayout.visibleOrGone(true)
        }

        // Reads the tag at construction; a missing or non-AccountBean tag counts as not current,
        // so the hint starts hidden but already holds the logout text.
        val isCurrentAccount = (itemView.tag as? AccountBean)?.isCurrentAccount
                ?: false
        updateActionText(isCurrentAccount, FoundationAlias.getFapp().getString(R.string.logout_account_text))

        // Two separate checks run on every focus change: the first only swaps the delete icon in
        // delete mode, the second picks the hint text for all modes.
        itemView.setOnFocusChangeListener { v, hasFocus ->
            when {
                adapter?.isAddDeleteHidden() == true -> {
                    updateActionText(false, null)
                    if (hasFocus) {
                        TvImageLoader.get().displayImage(R.drawable.ic_delete_account,selectedIcon)
                        selectedIcon.setVisibility(View.VISIBLE)
                    } else {
                        selectedIcon.setVisibility(View.GONE)
                    }
                }
            }
            when {
                // In delete mode the hint stays hidden whatever the focus, so only the icon from
                // the first check shows.
                adapter?.isAddDeleteHidden() == true -> {
                    updateActionText(false, null)
                }
                // Focused and logged in: the current account offers logout, any other row,
                // including one whose tag is not an AccountBean, offers a switch.
                hasFocus && adapter?.isUserLoggedIn() == true -> {
                    // 当用户选中时
                    val tag = v.tag
                    if (tag is AccountBean) {
                        if (tag.isCurrentAccount) {
                            updateActionText(true, FoundationAlias.getFapp().getString(R.string.logout_account_text))
                        } else {
                            updateActionText(true, FoundationAlias.getFapp().getString(R.string.login_switch_account_text))
                        }
                    } else {
                        updateActionText(true, FoundationAlias.getFapp().getString(R.string.login_switch_account_text))
                    }
                }
                // Also taken when the adapter is gone, since a null adapter is not equal to true.
                hasFocus && adapter?.isUserLoggedIn() != true -> {
                    updateActionText(true, FoundationAlias.getFapp().getString(R.string.logout_switch_account_text))
                }
                else -> updateActionText(false, null)
            }
            // Focus bolds the name at full opacity; losing focus restores normal weight at 0.7
            // alpha.
            if (hasFocus) {
                nameView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                nameView.alpha = 1.0f
            } else {
                nameView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                nameView.alpha = 0.7f
            }
        }
        // Clicks on rows without an AccountBean tag, or after the adapter is collected, do
        // nothing.
        itemView.setOnClickListener { view ->
            val tag = view.tag
            if (tag is AccountBean) {
                val adapter = weakReferenceAdapter.get() ?: return@setOnClickListener

                val context = itemView.context
                // Captured before any switch starts, so the report carries the login state from
                // before the click.
                val isLogin = BiliAccount.get(context).isLogin
                // Delete mode wins over everything; only outside it does the current account get
                // the logout dialog instead of a switch.
                when {
                    adapter.isAddDeleteHidden() -> {
                        if (context is Activity) {
                            showDeleteAccountDialog(context, tag)
                        }
                    }
                    tag.isCurrentAccount -> {
                        // 当前点击的账户为已经登录/选中的账户，显示退出登录
                        showLogoutDialog(itemView.context, tag)
                        reportLineLogOutClick()
                    }
                    else -> {
                        switchAccount2(tag)
                        reportLineLoginClick(isLogin)
                    }
                }
            }
        }
    }

    /**
     * Sent after a delete is confirmed: an InfoEyes event with option "4" and two Neuron clicks,
     * the last tagged type "1" for the current account and "0" otherwise.
     */
    private fun reportSwitchAccountClick(bean: AccountBean) {
        InfoEyesReportHelper.reportGeneral("tv_switchaccount_click", "4",
            InfoEyesReportHelper.fetchMid(bean.accountInfo?.getMid().toString()))
        val map = HashMap<String, String>()
        map["option"] = "4"
        NeuronReportHelper.reportClick("ott-platform.ott-login.switch-name.all.click", map)
        NeuronReportHelper.reportClick(
            "ott-platform.account.delete-confirm.confirm.click",
            mapOf("type" to if (bean.isCurrentAccount) "1" else "0"))
    }

    private fun reportDeleteConfirmShow(isCurrentAccount: Boolean) {
        NeuronReportHelper.reportExposure(
            "ott-platform.account.delete-confirm.0.show",
            mapOf("type" to if (isCurrentAccount) "1" else "0")
        )
    }

    private fun reportDetainmentSwitchClick(isSwitchOpen: Boolean) {
        NeuronReportHelper.reportClick(
            "ott-platform.account.log-out-detainment.switch.click",
            mapOf("status" to if (isSwitchOpen) "1" else "0")
        )
    }

    private fun reportLineLoginClick(isLogin: Boolean) {
        NeuronReportHelper.reportClick(
            "ott-platform.account.line.login.click",
            mapOf("login_type" to if (isLogin) "1" else "0")
        )
    }

    private fun reportLineLogOutClick() {//退出登录点击上报
        NeuronReportHelper.reportClick(
            "ott-platform.account.line.log-out.click",
            mapOf()
        )
    }

    private fun reportDetainmentConfirmClick(isSwitchOpen: Boolean) {
        NeuronReportHelper.reportClick(
            "ott-platform.account.log-out-detainment.confirm.click",
            mapOf("status" to if (isSwitchOpen) "1" else "0")
        )
    }


    /**
     * Sent when a switch is started, with option "1" to InfoEyes and "3" to Neuron.
     */
    private fun reportAccountSwitch(info: AccountInfo) {
        InfoEyesReportHelper.reportGeneral("tv_switchaccount_click", "1",
            InfoEyesReportHelper.fetchMid(info.getMid().toString()))
        val map = HashMap<String, String>()
        map["option"] = "3"
        NeuronReportHelper.reportClick("ott-platform.ott-login.switch-name.all.click", map)
    }

    /**
     * The divider and hint always show or hide together; a null text keeps whatever text the hint
     * last had.
     */
    private fun updateActionText(selected: Boolean, requestText: String?) {
        divider.visibleOrGone(selected)
        pressOkText.visibleOrGone(selected)
        if (requestText != null) {
            pressOkText.text = requestText
        }
    }

    /**
     * Loads the saved switch value on Dispatchers.IO, where -1 means nothing was stored yet, then
     * builds and shows the LogoutDialog with that value and the adapter's icons and texts.
     */
    private fun showLogoutDialog(context: Context, bean: AccountBean) {
        // Any other context type returns silently with no dialog.
        if (context !is AppCompatActivity) {
            return
        }
        val adapter = adapterRef?.get()
        GlobalScope.launch(Dispatchers.IO) {
            val isSwitchOpen = async(Dispatchers.IO) {
                readSaveAccountSwitch(bean.accountInfo.getMid().toString(), -1)
            }
            var isLocalSwitchOpen = isSwitchOpen.await()
            // First logout for this mid: the default is 1 when the adapter's isNeedsRefresh is
            // true, else 0, and it is stored so later dialogs read it back, e.g. isNeedsRefresh
            // true gives a stored 1 and the switch shown on.
            if (isLocalSwitchOpen == -1) {
                withContext(Dispatchers.IO) {
                    // 如果没有存储过，则使用默认值并保存
                    saveAccountSwitchState(false, bean.accountInfo.getMid().toString(),
                        if (adapter?.isNeedsRefresh == true) 1 else 0)
                    isLocalSwitchOpen = if (adapter?.isNeedsRefresh == true) 1 else 0
                }
            }

            // The dialog is built through HandlerThreads rather than inside the IO coroutine that
            // read the preference.
            HandlerThreads.post(0) {
                LogoutDialog.Builder(context)
                    .setIcons(adapter?.tagList)
                    .setIconsText(adapter?.hintList)
                    .setTitle(adapter?.title)
                    .setSubtitle(adapter?.subtitle)
                    .setSaveAccountSwitch(isLocalSwitchOpen == 1)
                    .setSaveAccountText(adapter?.footer)
                    .setOnClickListener(object : LogoutDialog.OnButtonClickListener {
                        // Each toggle is stored at once, so the new switch value survives even if
                        // the user then cancels.
                        override fun onSwitchButtonClick(isSwitchOpen: Boolean, dialog: IBaseDialog) {
                            saveAccountSwitchState(
                                isSwitchClear = false,
                                mid = bean.accountInfo.getMid().toString(),
                                value = if (isSwitchOpen) 1 else 0
                            )
                            reportDetainmentSwitchClick(isSwitchOpen)
                        }

                        // Switch on keeps the history entry (isRemove false) and stores 1; switch
                        // off deletes the entry and clears the stored key, the passed value being
                        // ignored then.
                        override fun onSureButtonClick(isSwitchOpen: Boolean, dialog: IBaseDialog) {
                            removeAccount(context, bean, !isSwitchOpen)
                            saveAccountSwitchState(
                                isSwitchClear = !isSwitchOpen,
                                mid = bean.accountInfo.getMid().toString(),
                                value = if (isSwitchOpen) 1 else 0
                            )
                            adapterRef?.get()?.itemClickListener?.onSwitched(true)
                            reportDetainmentConfirmClick(isSwitchOpen)
                            // The delete listener stays disabled until the posted block runs,
                            // which re-enables it, marks tabs for refresh and hides the dialog.
                            adapter?.deleteListener?.setEnabled(false)
                            HandlerThreads.post(0) {
                                adapter?.deleteListener?.setEnabled(true)
                                MainFragmentHelper.setNeedRefreshTab(true)
                                dialog.hideDialog()
                            }
                            adapterRef?.get()?.dismissDialog()
                        }

                        // Cancel only undoes the disabled state; the stored switch keeps any
                        // toggles made.
                        override fun onCancelButtonClick(dialog: IBaseDialog) {
                            dialog.hideDialog()
                            adapter?.deleteListener?.setEnabled(true)
                        }
                    }).build().showDialog()
            }
        }
    }

    /**
     * Clears the media cache and disables deleting, then runs three chained stages: a background
     * switch, a UI-thread result handler and a background cleanup. Only a non-null accountInfo
     * starts the chain and the report.
     */
    private fun switchAccount2(bean: AccountBean) {
        IMediaCacheManager.Factory.INSTANCE.clear()
        adapterRef?.get()?.deleteListener?.setEnabled(false)

        val info = bean.accountInfo
        val context = FoundationAlias.getFapp()
        if (info != null) {
            val task = Task.callInBackground {
                val account = AccountHistory.get(context)
                // An empty key counts as a failed switch and yields false.
                val key = account.switchAccount(info, LoginParamHelper.getLoginCommonParams())
                if (!TextUtils.isEmpty(key)) {
                    BiliAccount.get(context).apply {
                        // The account info and the TV VIP info are both requested with the new
                        // key.
                        requestForAccountInfoByAccessKey(key)
                        //切换账号成功后，重新获取用户vip信息
                        AccountHelper.requestForAccountInfoByTvVip(this, key)
                    }
                    true
                } else {
                    false
                }
            }.continueWith({
                // With the adapter gone this stage returns null, so the cleanup stage deletes
                // nothing.
                val adapter = adapterRef?.get() ?: return@continueWith null
                val appContext = itemView.context
                // A faulted first task has no true result, so failures and an empty key both show
                // the toast, open the login dialog and drop the row.
                if (it.isCompleted && it.result == true) {
                    adapter.markCurrentAccount(bean)
                    val requestWatcherList = adapterRef?.get()?.isAllowAdd() == true
                    AccountHelper.onLogin(appContext, true,
                        addCycleWatcher = requestWatcherList)
                } else {
                    ToastHelper.showToastShort(FoundationAlias.getFapp(), R.string.account_invalid)
                    if (appContext is Activity) {
                        LoginDialog.showLoginDialog(context = appContext, currentMode = 0,formPage = "5")
                    }
                    adapter.removeAccount(bean)
                    adapter.deleteListener?.setEnabled(true)
                }
                // Only a faulted switch hands the info onward; a plain false result removes the
                // row but leaves the history entry.
                if (it.isFaulted) {
                    info
                } else {
                    null
                }
            }, Task.UI_THREAD_EXECUTOR)
            // Runs on the background executor after the UI stage, whatever that stage returned.
            task.continueWith({ resultTask ->
                val result = resultTask.result
                // Non-null only after a faulted switch, which then purges the account from history
                // and marks the token invalid.
                if (result != null) {
                    AccountHistory.get(context).deleteAccount(result, LoginParamHelper.getLoginCommonParams())
                    BiliPassport.get(context).notifyTokenInvalid()
                }
                adapterRef?.get()?.onDismiss?.invoke()
            }, Task.BACKGROUND_EXECUTOR)
            // Reported right after scheduling, before the switch has finished.
            reportAccountSwitch(info)
        }
    }

    /**
     * The title differs for the current account; the exposure is reported once the dialog is
     * shown.
     */
    private fun showDeleteAccountDialog(context: Context, bean: AccountBean) {
        TvDialog.Builder(context)
            .setType(1)
            .setTitle(
                if (bean.isCurrentAccount) {
                    context.getString(R.string.dialog_delete_current_account_title)
                } else {
                    context.getString(R.string.dialog_delete_account_title)
                })
            .setPositiveButton(context.getString(R.string.confirm)) { dialog, _ ->
                dialog.dismiss()

                // A confirmed delete always removes the history entry and, through a posted call,
                // the row.
                removeAccount(context, bean, true)

                // A null value is allowed only because clearing ignores it.
                saveAccountSwitchState(
                    isSwitchClear = true,
                    mid = bean.accountInfo.getMid().toString(),
                    value = null
                )
                HandlerThreads.post(0) {
                    // onSwitched gets true only when the deleted account was the current one.
                    adapterRef?.get()?.itemClickListener?.onSwitched(bean.isCurrentAccount)
                }

                reportSwitchAccountClick(bean)
            }
            .setNegativeButton(context.getString(R.string.logout_cancel)) { dialog, _ -> dialog.dismiss() }
            .create().show()
        reportDeleteConfirmShow(bean.isCurrentAccount)
    }

    /**
     * Runs on a bolts background task; with isRemove false a non-current account is left
     * untouched.
     */
    private fun removeAccount(context: Context, bean: AccountBean, isRemove: Boolean) {
        // 账号删除
        Task.callInBackground {
            if (isRemove) {
                AccountHistory.get(context).deleteAccount(bean.accountInfo, LoginParamHelper.getLoginCommonParams())
                // Row removal is posted after the history delete has been called.
                HandlerThreads.post(0) { removeAccountFromAdapter(bean) }
            }
            if (bean.isCurrentAccount) {
                // For the current account logout goes through unBindFamilyMode, whose logout
                // callback runs onLogout(false) before the UI-thread cleanup.
                AccountHelper.unBindFamilyMode(object : UnBindFamily {
                    override fun logout() {
                        AccountHelper.onLogout(false)
                            .continueWith({
                                // Tabs are flagged for refresh only after the category list has
                                // reloaded.
                                CategoryManager.refresh(WeakReference(context), true, object : CategoryManager.UpdateListener {
                                    override fun onFinished(list: List<CategoryMeta>) {
                                        MainFragmentHelper.setNeedRefreshTab(true)
                                    }
                                })
                                IMediaCacheManager.Factory.INSTANCE.clear()
                                BLConfigManager.update()
                                BiliPassport.get(FoundationAlias.getFapp()).notifyTokenInvalid()
                            }, Task.UI_THREAD_EXECUTOR)
                    }
                })
            }
        }
    }

    private fun removeAccountFromAdapter(bean: AccountBean) {
        adapterRef?.get()?.removeAccount(bean)
    }

    /**
     * Key example: mid "42" gives "42save_account_switch_is_open". Clearing removes the key;
     * storing requires a value and throws on null.
     */
    private fun saveAccountSwitchState(isSwitchClear: Boolean, mid: String, value: Int?) {
        val key = mid + "save_account_switch_is_open"
        if (isSwitchClear) {
            TVSharedPreferenceHelper.getInstance().edit().remove(key).apply()
        } else {
            value ?: throw Exception("value should not be null")
            TVSharedPreferenceHelper.getInstance().edit().putInt(key, value).apply()
        }
    }

    /**
     * Returns the given default when the key is absent, which showLogoutDialog uses with -1 to
     * detect a first logout.
     */
    private fun readSaveAccountSwitch(mid: String, default: Int): Int {
        val key = mid + "save_account_switch_is_open"
        return TVSharedPreferenceHelper.getInstance().optInteger(key, default)
    }
}
