/*
 * A RecyclerView holder for one tile in a TV account list. It reacts to focus and clicks using the
 * AccountBean stored in the item view's tag. Tiles of type 1 and 2 either open login or call
 * hideAddDelete. Any other type is a saved account: the tile either asks to delete that account or
 * switches to it. Switching runs as a bolts Task chain: loginAccount in the background, then
 * onSwitchResult on the UI thread, then clearInvalidAccount in the background. The adapter is held
 * weakly and checked before every use, so late callbacks do nothing once it is gone.
 */
package com.galrator.tv.yst.ui.account

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import com.bilibili.droid.ToastHelper
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountBean
import com.bilibili.lib.account.model.AccountInfo
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.bilibili.lib.passport.BiliPassport
import com.galrator.tv.yst.R
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.widget.CircleImageView
import com.galrator.tv.yst.widget.TvDialog
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager

class AccountViewHolder constructor(itemView: View, wrf: WeakReference<AccountAdapter>) : RecyclerView.ViewHolder(itemView) {
    /**
     * Every read goes through get() with a null check, so async callbacks never keep the adapter
     * alive.
     */
    val adapterRef: WeakReference<AccountAdapter> = wrf
    val portraitView: CircleImageView = itemView.findViewById(R.id.sv_portrait)
    val nameView: TextView = itemView.findViewById(R.id.tv_name)
    val selectedView: ImageView = itemView.findViewById(R.id.iv_selected)

    init {
        // The selection icon is shifted up by the px_23 dimension, and only when its parent gives
        // margin params.
        var lp = selectedView.layoutParams
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.topMargin = -itemView.context.resources
                    .getDimensionPixelOffset(R.dimen.px_23)
        }
        itemView.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(this, view, hasFocus)
        }
        itemView.setOnClickListener { view -> onItemClick(itemView, this, view) }

    }

    private fun onFocusChanged(holder: AccountViewHolder, view: View, hasFocus: Boolean) {
        // The tile grows by a factor of 1.158 while focused and shrinks back when focus leaves.
        ScaleUtils.onScaleViewWithFocus(view, 1.158f, hasFocus)
        val adapter = holder.adapterRef.get()
        // The icon is changed only while isAddDeleteHidden returns true; otherwise focus leaves it
        // as the adapter set it.
        if (adapter != null && adapter.isAddDeleteHidden()) {
            if (hasFocus) {
                TvImageLoader.get().displayImage(R.drawable.ic_delete_selected_account, holder.selectedView)
                holder.selectedView.visibility = View.VISIBLE
            } else {
                // On focus loss, the current-account check mark is restored from the tag, and
                // every other tile hides its icon.
                val tag = view.tag
                if (tag is AccountBean && tag.isCurrentAccount) {
                    TvImageLoader.get().displayImage(R.drawable.ic_account_selected, holder.selectedView)
                    holder.selectedView.visibility = View.VISIBLE
                } else {
                    holder.selectedView.visibility = View.INVISIBLE
                }
            }
        }
    }

    private fun onItemClick(itemView: View, holder: AccountViewHolder, view: View) {
        // Clicks on a view whose tag is not an AccountBean are ignored.
        val tag = view.tag
        if (tag is AccountBean) {
            // Type 1 opens login and reports option 2, type 2 calls hideAddDelete and reports
            // option 1, and every other type is a saved account.
            when (tag.type) {
                1 -> {
                    val context = itemView.context
                    if (context is Activity) {
                        LoginActivity.launch(context, 0, "4")
                    }
                    InfoEyesReportHelper.reportGeneral("tv_switchaccount_click", "2", InfoEyesReportHelper.fetchMid(""))
                    val args = HashMap<String, String>()
                    args["option"] = "2"
                    NeuronReportHelper.reportClick("ott-platform.ott-login.switch-name.all.click", args)
                }
                2 -> {
                    val adapter = holder.adapterRef.get()
                    adapter?.hideAddDelete()
                    InfoEyesReportHelper.reportGeneral("tv_switchaccount_click", "3", InfoEyesReportHelper.fetchMid(""))
                    val param = HashMap<String, String>()
                    param["option"] = "1"
                    NeuronReportHelper.reportClick("ott-platform.ott-login.switch-name.all.click", param)
                }
                else-> {
                    val adapter = holder.adapterRef.get()
                    if (adapter != null) {
                        // When isAddDeleteHidden is true, a click asks to delete the account.
                        // Otherwise only a non-current account is switched to, and clicking the
                        // current account does nothing.
                        if (adapter.isAddDeleteHidden()) {
                            val ctx = itemView.context
                            if (ctx is Activity)
                                holder.showDeleteDialog(ctx, tag)
                        } else if (!tag.isCurrentAccount)
                            holder.switchAccount(tag)
                    }
                }
            }
        }
    }

    private fun showDeleteDialog(context: Context, bean: AccountBean) {
        val builder = TvDialog.Builder(context)
        // Deleting the account in use gets its own dialog title.
        val title = if (bean.isCurrentAccount)
            context.getString(R.string.dialog_delete_current_account_title)
        else
            context.getString(R.string.dialog_delete_account_title)
        val dialog = builder.setType(1).setTitle(title)
                .setPositiveButton(context.getString(R.string.confirm)) { dialogInterface, _ ->
                    val holder = this
                    dialogInterface.dismiss()
                    // The history deletion runs off the main thread, and the list update is posted
                    // back afterwards through HandlerThreads.
                    Task.callInBackground {
                        val params = LoginParamHelper.getLoginCommonParams()
                        val history = AccountHistory.get(context)
                        history.deleteAccount(bean.accountInfo, params)
                        HandlerThreads.post(0) {
                            // The adapter may have been released while the deletion ran, so the
                            // update is skipped in that case.
                            val adapter = holder.adapterRef.get()
                            if (adapter != null) {
                                adapter.removeAccount(bean)
                                adapter.listener?.onAccountChanged()
                            }
                        }
                    }
                    // This report is sent as soon as the deletion is scheduled, before it
                    // finishes.
                    InfoEyesReportHelper.reportGeneral("tv_switchaccount_click", "4", InfoEyesReportHelper.fetchMid(bean.accountInfo?.mid.toString()))
                    val param = HashMap<String, String>()
                    param["option"] = "4"
                    NeuronReportHelper.reportClick("ott-platform.ott-login.switch-name.all.click", param)
                }
                .setNegativeButton(context.getString(R.string.logout_cancel)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }.create()
        dialog.show()
    }

    private fun switchAccount(bean: AccountBean) {
        // The media cache is cleared before the null check, so it is emptied even when no switch
        // follows.
        IMediaCacheManager.Factory.INSTANCE.clear()
        val info = bean.accountInfo
        val fapp = FoundationAlias.getFapp()
        // A bean without account info triggers no switch and no report.
        if (info != null) {
            val holder = this
            // Switch in the background, update the list on the UI thread, then drop the account if switching failed
            Task.callInBackground {
                loginAccount(fapp, info)
            }.continueWith(
                    { task -> onSwitchResult(holder, bean, info, task) },
                    Task.UI_THREAD_EXECUTOR
            ).continueWith({ task -> clearInvalidAccount(fapp, task) }, Task.BACKGROUND_EXECUTOR)
            // The report is sent when the switch is scheduled, whatever its result turns out to
            // be.
            InfoEyesReportHelper.reportGeneral("tv_switchaccount_click", "1", InfoEyesReportHelper.fetchMid(info.mid.toString()))
            val param = HashMap<String, String>()
            param["option"] = "3"
            NeuronReportHelper.reportClick("ott-platform.ott-login.switch-name.all.click", param)
        }
    }

    /**
     * Returns true only when the history switch yields a non-empty access key. That key is then
     * used to fetch the account info and the TV VIP info. Exceptions from these calls propagate,
     * which faults the task.
     */
    @Throws(AccountException::class)
    private fun loginAccount(context: Application, info: AccountInfo): Boolean {
        val history = AccountHistory.get(context)
        val params = LoginParamHelper.getLoginCommonParams()
        val accessKey = history.switchAccount(info, params)
        if (!TextUtils.isEmpty(accessKey)) {
            val account = BiliAccount.get(context)
            account.requestForAccountInfoByAccessKey(accessKey)
            AccountHelper.requestForAccountInfoByTvVip(account, accessKey)
            return true
        }
        return false
    }

    /**
     * Success needs a completed task whose result is true. A false or null result, or a fault,
     * shows a toast, opens login with source "5" and removes the bean from the list. The method
     * returns info only for a faulted task, so that the next step erases it from history. For
     * example, an empty access key gives false: the tile is removed, null is returned, and history
     * is kept. If the adapter is gone, nothing happens and null is returned.
     */
    private fun onSwitchResult(holder: AccountViewHolder, bean: AccountBean, info: AccountInfo, task: Task<Boolean>): AccountInfo? {
        val adapter = holder.adapterRef.get()
        if (adapter != null) {
            val context = holder.itemView.context
            // A faulted task has a null result, so the null check sends it to the failure branch.
            if (task.isCompleted && task.result != null && task.result) {
                adapter.markCurrentAccount(bean)
                AccountHelper.onLogin(context, true)
            } else {
                ToastHelper.showToastShort(FoundationAlias.getFapp(), R.string.account_invalid)
                if (context is Activity) {
                    LoginActivity.launch(context, 0, "5")
                }
                adapter.removeAccount(bean)
            }
            if (task.isFaulted) {
                return info
            }
        }
        return null
    }

    /**
     * Runs only when onSwitchResult returned an account. It deletes that account from history,
     * then tells the passport its token is invalid.
     */
    private fun clearInvalidAccount(context: Application, task: Task<AccountInfo?>) {
        val result = task.result
        if (result != null) {
            val history = AccountHistory.get(FoundationAlias.getFapp())
            history.deleteAccount(result, LoginParamHelper.getLoginCommonParams())
            BiliPassport.get(context).notifyTokenInvalid()
        }
    }

}
