/*
 * Backs a RecyclerView that lists account beans followed by one shared add/delete entry, and picks
 * a holder layout from each bean's type field. setAccountList installs the caller's list, appends
 * that entry and asks the AccountListener to focus the current account; a null or empty list
 * dismisses through the listener instead. Holders get a WeakReference to the adapter and read its
 * title, hints, footer, flags and listeners through the getters. Later edits (hiding or restoring
 * the entry, removing an account, marking the current one) change the same list in place with
 * fine-grained notifications, so they return early until setAccountList has stored a list.
 */
package com.galrator.tv.yst.ui.account

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.model.AccountBean
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.util.visibleOrGone
import java.lang.ref.WeakReference

class AccountChooseAdapter(
    private val context: Context,
    private var accountListener: AccountListener,
    private val allowAdd: Boolean
) : RecyclerView.Adapter<BaseAccountViewHolder>() {

    /**
     * Null until setAccountList gets a non-empty list; the caller's list object itself is stored
     * and mutated, not copied.
     */
    private var dataList: ArrayList<AccountBean>? = null
    private var addDeleteHidden = false
    internal var itemClickListener: ItemClickListener? = null
    private var attachedListener: AttachedListener? = null
    internal var deleteListener: DeleteListener? = null
    internal var title: String? = null
    internal var subtitle: String? = null
    internal var tagList: ArrayList<String>? = null
    internal var hintList: ArrayList<String>? = null
    internal var footer: String? = null
    internal var onDismiss: (() -> Unit)? = null
    /**
     * One instance is appended and removed by the list methods, and its type makes getItemViewType
     * route its position to the add/delete holder.
     */
    private val addDeleteBean = AccountBean(VIEW_TYPE_ADD_DELETE)
    /**
     * Stays true unless setDisplayConfig passes false; holders read it through shouldRefresh.
     */
    private var needsRefresh: Boolean = true

    override fun getItemCount(): Int = dataList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseAccountViewHolder {
        return if (viewType == VIEW_TYPE_ADD_DELETE) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.ui_account_add_and_delete_holder_layout, parent, false)
            AccountAddDeleteViewHolder(view, WeakReference(this))
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.recycler_view_item_account_choose, parent, false)
            AccountChooseViewHolder(view, WeakReference(this))
        }
    }

    override fun onViewAttachedToWindow(holder: BaseAccountViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The position is read at attach time, so it can be RecyclerView.NO_POSITION if the holder
        // is no longer bound.
        attachedListener?.onViewAttached(holder.itemView, holder.getBindingAdapterPosition())
    }

    /**
     * Only account rows get per-position data; the add/delete holder is left as created.
     */
    override fun onBindViewHolder(holder: BaseAccountViewHolder, position: Int) {
        when (holder) {
            is AccountChooseViewHolder -> {
                bindAccountItem(holder, position)
            }
            else -> {
            }
        }
    }

    /**
     * The add/delete sentinel yields 3, while account beans yield whatever type they carry.
     */
    override fun getItemViewType(position: Int): Int = dataList?.get(position)?.type ?: -1

    private fun bindAccountItem(holder: AccountChooseViewHolder, position: Int) {
        val bean = dataList?.get(position)
        if (bean != null) {
            val view = holder.portrait
            val info = bean.accountInfo
            if (info != null) {
                holder.nameView.text = info.userName
                val avatarURL = info.avatar
                // A null or empty avatar URL shows the default drawable; otherwise the URL is
                // resized to the px_100 square dimension.
                if (TextUtils.isEmpty(avatarURL)) {
                    TvImageLoader.get().displayImage(R.drawable.default_avater_my, view)
                } else {
                    TvImageLoader.get().displayImage(
                        ImageUrlHelper.forCustomDimen(avatarURL, R.dimen.px_100, R.dimen.px_100), view
                    )
                }
            }

            // Exactly one label state is chosen per row: current account shows icon and text, the
            // last-login case shows text only, and every other row hides the label layout.
            if (bean.isCurrentAccount) {
                visibleOrGone(holder.loginIconTextLayout, true)
                visibleOrGone(holder.loginIcon, true)
                holder.loginText.text = getContext().getString(R.string.current_login_text)
            } else {
                // The most recent history entry is marked as the last login while logged out
                val firstAccount = getFirstHistoryAccount(getContext())
                val firstInfo = firstAccount?.accountInfo
                val lastLoginAccount = firstAccount != null && firstInfo != null
                    && firstInfo.mid == info?.mid
                // Example: history [A, B] while logged out gives A "last login" and B no label;
                // once logged in, no row gets this label.
                if (lastLoginAccount && !BiliAccount.get(getContext()).isLogin) {
                    visibleOrGone(holder.loginIconTextLayout, true)
                    visibleOrGone(holder.loginIcon, false)
                    holder.loginText.text = getContext().getString(R.string.last_login_text)
                } else {
                    visibleOrGone(holder.loginIconTextLayout, false)
                }
            }

            // Set on every bind with a bean, so a recycled row view carries the bean it now shows.
            holder.itemView.tag = bean
        }
    }

    /**
     * Reads the full history on each call and returns its head, or null when the history is empty.
     */
    private fun getFirstHistoryAccount(context: Context): AccountBean? {
        val historyList = AccountHistory.get(context).getAccountHistory(context)
        return if (historyList.isEmpty()) null else historyList[0]
    }

    fun isUserLoggedIn(): Boolean = BiliAccount.get(context).isLogin

    fun isAllowAdd(): Boolean = allowAdd

    fun getContext(): Context = context

    fun getAccountListener(): AccountListener = accountListener

    fun getOnDismiss(): (() -> Unit)? = onDismiss

    fun getItemClickListener(): ItemClickListener? = itemClickListener

    fun setItemClickListener(listener: ItemClickListener?) {
        this.itemClickListener = listener
    }

    fun getDeleteListener(): DeleteListener? = deleteListener

    fun getTitle(): String? = title

    fun getSubtitle(): String? = subtitle

    fun getTagList(): ArrayList<String>? = tagList

    fun getHintList(): ArrayList<String>? = hintList

    fun getFooter(): String? = footer

    fun isAddDeleteHidden(): Boolean = addDeleteHidden

    fun shouldRefresh(): Boolean = needsRefresh

    /**
     * Example: with 2 accounts, rows 0..1 are refreshed and the sentinel is announced as inserted
     * at position 2.
     */
    fun addAddDeleteItem() {
        val currentData = dataList ?: return
        val size = currentData.size
        currentData.add(addDeleteBean)
        notifyItemRangeChanged(0, size)
        notifyItemInserted(size)
        addDeleteHidden = false
    }

    /**
     * onDismiss is stored before the empty check, so a later dismissal path still has the latest
     * callback.
     */
    fun setAccountList(list: ArrayList<AccountBean>?, onDismiss: (() -> Unit)?) {
        this.onDismiss = onDismiss
        if (list == null || list.isEmpty()) {
            dismissDialog()
            return
        }

        // Falls back to the first position when no account is marked as current
        val currentIndex = list.indexOfFirst { it.isCurrentAccount }.coerceAtLeast(0)
        // The sentinel goes onto the caller's own list, after the current index was found, so that
        // index stays valid.
        list.add(addDeleteBean)
        this.dataList = list
        notifyDataSetChanged()
        addDeleteHidden = false
        accountListener.focusPosition(currentIndex)
    }

    /**
     * Treats the sentinel as the last row: with 2 accounts plus sentinel (size 3), position 2 is
     * removed and rows 0..1 refreshed, then focus moves to row 0.
     */
    fun removeAddDeleteItem() {
        val currentData = dataList ?: return
        val size = currentData.size
        currentData.remove(addDeleteBean)
        notifyItemRemoved(size - 1)
        notifyItemRangeChanged(0, size - 1)
        addDeleteHidden = true
        getAccountListener().focusPosition(0)
    }

    fun removeAccount(bean: AccountBean) {
        val currentData = dataList ?: return
        // The index is taken before removal so the notification names the row the bean occupied.
        val index = currentData.indexOf(bean)
        currentData.remove(bean)
        notifyItemRemoved(index)
        getAccountListener().focusPosition(0)
        if (currentData.isEmpty()) {
            // Emptying the list routes through setAccountList, which dismisses while keeping the
            // current onDismiss.
            setAccountList(null, getOnDismiss())
        }
    }

    fun dismissDialog() {
        accountListener.dismiss()
    }

    /**
     * Only stores the values; nothing is re-bound here, so holders see them on their next read.
     */
    fun setDisplayConfig(title: String?, subtitle: String?, tags: ArrayList<String>?,
                         hints: ArrayList<String>?, footer: String?, needsRefresh: Boolean) {
        this.title = title
        this.subtitle = subtitle
        this.tagList = tags
        this.hintList = hints
        this.footer = footer
        this.needsRefresh = needsRefresh
    }

    fun markCurrentAccount(accountBean: AccountBean) {
        dataList?.let { list ->
            for (item in list) {
                // Uses equality, so every bean equal to the argument becomes current and all
                // others are cleared.
                item.isCurrentAccount = (item == accountBean)
            }
            val size = list.size - 1
            // Count is size - 1, skipping the final row: with 3 items only rows 0 and 1 are
            // refreshed.
            notifyItemRangeChanged(0, size)
        }
    }

    fun setDeleteListener(listener: DeleteListener?) {
        this.deleteListener = listener
    }

    companion object {
        /**
         * Compared against bean types in onCreateViewHolder to choose the add/delete layout.
         */
        private const val VIEW_TYPE_ADD_DELETE = 3
    }
}
