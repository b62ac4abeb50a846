/*
 * Shows saved accounts as a RecyclerView list that always ends in a shared add/delete row of view
 * type 3 while that row is present. setData appends the row, stores the list and reports the
 * starting index to the listener. removeAddDeleteItem and addAddDeleteItem take the row out and
 * put it back, and isHide records which happened. Account rows show a name, an avatar and a
 * "current" or "last login" label. Parameters stored by setAccountParams and setData are only
 * exposed through getters, and each view holder gets a WeakReference to this adapter.
 */
package com.galrator.tv.yst.activity

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes
import app.core.DrawableIds
import app.core.LayoutResources
import app.core.OnItemClickListener
import app.core.PlaybackCallback2
import app.core.RedDotHolder
import app.core.StateListener
import app.core.StringResources

import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountBean
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.widget.CircleImageView

import java.lang.ref.WeakReference

/**
 * The listener receives start positions through onProgress, errors through onError and close
 * requests through dismiss; isSupport is only returned by isSupport().
 */
class AccountChooseAdapter(
    private val context: Context,
    var listener: PlaybackCallback2,
    private val isSupport: Boolean
) : RecyclerView.Adapter<BaseAccountViewHolder>() {
    companion object

    /**
     * Stays null until setData gets a non-empty list; it is the caller's own list, changed in
     * place by appending beanDelete.
     */
    private var accountBeans: ArrayList<AccountBean>? = null
    /**
     * True only after removeAddDeleteItem; addAddDeleteItem and a successful setData set it back
     * to false.
     */
    private var isHide = false
    var itemClickListener: RedDotHolder? = null
    private var onItemClickListener: OnItemClickListener? = null
    private var reporter: StateListener? = null

    private var selectMids: ArrayList<String>? = null

    private var excludedMids: ArrayList<String>? = null

    /**
     * Stored by setData even when the data is rejected as empty, and only read back through
     * getEmptyCallback.
     */
    private var emptyCallback: Function0<Unit>? = null

    private var channelId: String? = null
    private var showAddButton: Boolean = true

    // Trailing item of view type 3 that holds the add/delete buttons
    private val beanDelete = AccountBean(3)

    /**
     * Takes the first entry of the saved account history, or null when the history is empty; it is
     * run for every bind of a non-current row.
     */
    private fun getLastAccount(context: Context): AccountBean? {
        val list = AccountHistory.get(context).getAccountHistory(context)
        if (list.isEmpty()) {
            return null
        }
        return list[0]
    }

    private fun onBindViewHolderAccount(holder: AccountChooseViewHolder, position: Int) {
        val bean = accountBeans?.get(position)
        if (bean != null) {
            val avatarView: CircleImageView = holder.avatar
            val accountInfo = bean.accountInfo
            if (accountInfo != null) {
                holder.tvName.text = accountInfo.userName
                val avatarUrl = accountInfo.avatar
                // A null or empty avatar URL falls back to the default drawable; otherwise the URL
                // is resized to px_100 by px_100 before loading.
                if (TextUtils.isEmpty(avatarUrl)) {
                    TvImageLoader.get().displayImage(DrawableIds.default_avater_my, avatarView)
                } else {
                    val url = ImageUrlHelper.forCustomDimen(avatarUrl, DimenRes.px_100, DimenRes.px_100)
                    TvImageLoader.get().displayImage(url, avatarView)
                }
            }
            if (bean.isCurrentAccount) {
                holder.loginIconTextLayout.visibleOrGone(true)
                holder.loginIcon.visibleOrGone(true)
                holder.loginText.text = context.getString(StringResources.current_login_text)
            } else {
                // The "last login" label needs two things: the row matches the newest history
                // entry and no account is logged in right now. In that case the layout is shown
                // without the login icon.
                val lastLoginBean = getLastAccount(context)
                val accountInfo1 = lastLoginBean?.accountInfo
                val isLastLoginAccount =
                    accountInfo1 != null && accountInfo1.mid == accountInfo?.mid
                if (isLastLoginAccount && !BiliAccount.get(context).isLogin()) {
                    holder.loginIconTextLayout.visibleOrGone(true)
                    holder.loginIcon.visibleOrGone(false)
                    holder.loginText.text = context.getString(StringResources.last_login_text)
                } else {
                    holder.loginIconTextLayout.visibleOrGone(false)
                }
            }
            val itemView: View = holder.itemView
            // The item view's tag holds the bound bean, so code that reads the tag can get the
            // account for this row.
            itemView.setTag(bean)
        }
    }

    private var accountSource: String? = null
    private var accountScene: String? = null
    var fromSpmid: String? = null

    fun setAccountParams(
        accountSource: String?,
        accountScene: String?,
        selectMids: ArrayList<String>?,
        excludedMids: ArrayList<String>?,
        channelId: String?,
        showAddButton: Boolean
    ) {
        this.accountSource = accountSource
        this.accountScene = accountScene
        this.selectMids = selectMids
        this.excludedMids = excludedMids
        this.channelId = channelId
        this.showAddButton = showAddButton
    }

    /**
     * Assumes the add/delete row is last. With 3 accounts plus the row, size is 4, so position 3
     * is removed and 3 rows from position 0 are rebound. The listener is then told to go back to
     * position 0.
     */
    fun removeAddDeleteItem() {
        val data = accountBeans
        if (data == null) return
        val size = data.size
        data.remove(beanDelete)
        notifyItemRemoved(size - 1)
        notifyItemRangeChanged(0, size - 1)
        isHide = true
        listener.onProgress(0)
    }

    /**
     * Appends the shared row at the old size. With 3 accounts it is inserted at position 3, and
     * positions 0 to 2 are rebound.
     */
    fun addAddDeleteItem() {
        val data = accountBeans
        if (data == null) return
        val size = data.size
        val addAccount = beanDelete
        data.add(addAccount)
        notifyItemRangeChanged(0, size)
        notifyItemInserted(size)
        isHide = false
    }

    /**
     * Only account rows are bound here; the add/delete holder gets no per-position data.
     */
    override fun onBindViewHolder(holder: BaseAccountViewHolder, position: Int) {
        when (holder) {
            is AccountChooseViewHolder -> onBindViewHolderAccount(holder, position)
            else -> return
        }
    }

    /**
     * View type 3 inflates the add/delete layout; any other type, including -1, inflates an
     * account row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAccountViewHolder {
        return when (viewType) {
            3 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutResources.ui_account_add_and_delete_holder_layout, parent, false)
                AccountAddDeleteViewHolder(view, WeakReference(this))
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(LayoutResources.recycler_view_item_account_choose, parent, false)
                AccountChooseViewHolder(view, WeakReference(this))
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseAccountViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (onItemClickListener != null) {
            onItemClickListener!!.onItemClick(holder.itemView, holder.bindingAdapterPosition)
        }
    }

    /**
     * Matches with ==, so only the bean equal to the argument is flagged as current. The count
     * size - 1 leaves out the last item: with 4 entries, positions 0 to 2 are rebound.
     */
    fun markCurrentAccount(accountBean: AccountBean) {
        val data = accountBeans
        if (data == null) return
        for (bean in data) {
            bean.isCurrentAccount = bean == accountBean
        }
        notifyItemRangeChanged(0, data.size - 1)
    }

    /**
     * The index is found before the bean is removed, so the removal notice points at the old
     * position. Because the add/delete row is in the list, it only becomes empty and dismisses if
     * that row was removed first.
     */
    fun removeAccount(accountBean: AccountBean) {
        val data = accountBeans
        if (data == null) return
        val index = data.indexOf(accountBean)
        data.remove(accountBean)
        notifyItemRemoved(index)
        listener.onProgress(0)
        if (data.isEmpty()) {
            dismissDialog()
        }
    }

    /**
     * Null or empty data closes the dialog and reports an error, and the previous list stays.
     * Otherwise, for [A, B(current)], currentIndex is 1 and the stored list becomes [A, B,
     * beanDelete].
     */
    fun setData(data: ArrayList<AccountBean>?, callback: (() -> Unit)?) {
        this.emptyCallback = callback
        if (data == null || data.isEmpty()) {
            dismissDialog()
            onError(Throwable("error, AccountChooseAdapter setData is null or empty"))
            return
        }
        var currentIndex = data.indexOfFirst { it.isCurrentAccount }
        if (currentIndex < 0) {
            currentIndex = 0
        }
        val addDeleteItem = beanDelete
        data.add(addDeleteItem)
        this.accountBeans = data
        notifyDataSetChanged()
        isHide = false
        listener.onProgress(currentIndex)
    }

    private fun onError(throwable: Throwable) {
        listener.onError(throwable)
    }

    fun setReporter(reporter: StateListener?) {
        this.reporter = reporter
    }

    @JvmName("assignItemClickListener") // the property of the same name already takes setItemClickListener on the JVM
    fun setItemClickListener(listener: RedDotHolder?) {
        this.itemClickListener = listener
    }

    fun dismissDialog() {
        listener.dismiss()
    }

    fun getEmptyCallback(): Function0<Unit>? = emptyCallback

    fun getReporter(): StateListener? = reporter

    fun getSelectMids(): ArrayList<String>? = selectMids

    fun getExcludedMids(): ArrayList<String>? = excludedMids

    override fun getItemCount(): Int {
        val data = accountBeans
        return if (data != null) data.size else 0
    }

    /**
     * Each bean's own type decides the holder kind; -1 is returned only when no list has been set.
     */
    override fun getItemViewType(position: Int): Int {
        val data = accountBeans
        if (data != null) {
            val bean = data[position]
            if (bean != null) {
                return bean.type
            }
        }
        return -1
    }

    /**
     * The JVM name keeps this from clashing with the getter the public listener property already
     * generates.
     */
    @JvmName("listenerOf")
    fun getListener(): PlaybackCallback2 = listener

    /**
     * The JVM name is renamed for the same reason as listenerOf, since the itemClickListener
     * property already produces this getter.
     */
    @JvmName("itemClickListenerOf")
    fun getItemClickListener(): RedDotHolder? = itemClickListener

    fun isSupport(): Boolean = isSupport

    fun getChannelId(): String? = channelId

    fun getAccountScene(): String? = accountScene

    fun getAccountSource(): String? = accountSource

    /**
     * Asks the account service each time it is called, so the result follows logins made after
     * binding.
     */
    fun isLogin(): Boolean = BiliAccount.get(context).isLogin()

    fun isHide(): Boolean = isHide

    fun getShowAddButton(): Boolean = showAddButton
}
