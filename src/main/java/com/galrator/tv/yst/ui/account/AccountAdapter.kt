/*
 * Backs the account row with one list in which the real accounts sit between an add item at the
 * head and a delete item at the tail, and binds each entry by its type. setAccounts builds that
 * list and asks the switch listener to focus the current account. hideAddDelete and showAddDelete
 * drop and restore the two special items for delete mode, tracked in a flag that the activity
 * reads on back. removeAccount deletes entries in place. setAccounts keeps and mutates the list it
 * is given instead of copying it.
 */
package com.galrator.tv.yst.ui.account

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bilibili.lib.account.model.AccountBean
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.R

import java.lang.ref.WeakReference

class AccountAdapter(val switchListener: AccountSwitchListener2) :
        RecyclerView.Adapter<AccountViewHolder>() {
    /**
     * Null until setAccounts runs; once set, it also holds whichever special items are currently
     * shown.
     */
    private var accounts: ArrayList<AccountBean>? = null
    // type 1: "add account" item, type 2: "delete account" item
    private val addAccountItem: AccountBean = AccountBean(1)
    private val deleteAccountItem: AccountBean = AccountBean(2)
    var listener: AccountChangeCallback? = null

    private var addDeleteHidden = false

    /**
     * Every entry, special items included, is compared by AccountBean equality, so passing a bean
     * that matches nothing clears every mark. The refreshed range skips the head and tail: with
     * add, three accounts and delete (size 5), positions 1 to 3 are redrawn.
     */
    fun markCurrentAccount(accountInfo: AccountBean) {
        val data = accounts
        if (data == null) {
            return
        }
        for (bean in data) {
            bean.isCurrentAccount = bean == accountInfo
        }
        notifyItemRangeChanged(1, data.size - 2)
    }

    /**
     * Example: [A, B(current), C] gives position 2, and the list becomes [add, A, B, C, delete],
     * so B is focused. With no current account, focus goes to 0, the add item. Null or empty input
     * yields just [add], with no delete item.
     */
    fun setAccounts(accounts: ArrayList<AccountBean>?) {
        var position = 0
        if (accounts.isNullOrEmpty()) {
            this.accounts = arrayListOf(addAccountItem)
        } else {
            for ((index, item) in accounts.withIndex()) {
                if (item.isCurrentAccount) {
                    // shifted by one for the "add account" item inserted at the head
                    position = index + 1
                    break
                }
            }
            // The scan runs before these inserts, which is why the found index needs the +1 shift.
            accounts.add(0, addAccountItem)
            accounts.add(deleteAccountItem)
            this.accounts = accounts
        }
        notifyDataSetChanged()
        addDeleteHidden = false
        switchListener.requestFocusAt(position)
    }

    /**
     * Removal goes by equality with the two held instances. Position 0 is then the first real
     * account. If no list has been set, nothing changes, including the flag.
     */
    fun hideAddDelete() {
        accounts?.run {
            remove(addAccountItem)
            remove(deleteAccountItem)
            notifyDataSetChanged()
            addDeleteHidden = true
            switchListener.requestFocusAt(0)
        }
    }

    /**
     * Focus is not moved here; the items go back to the head and tail of whatever list remains.
     */
    fun showAddDelete() {
        accounts?.run {
            add(0, addAccountItem)
            add(deleteAccountItem)
            notifyDataSetChanged()
            addDeleteHidden = false
        }
    }

    /**
     * The index is read before removal so that notifyItemRemoved reports the old position. In
     * delete mode, removing the last account empties the list, and setAccounts(null) resets it to
     * just the add item with the flag cleared.
     */
    fun removeAccount(bean: AccountBean) {
        val data = accounts
        if (data == null) {
            return
        }
        val i = data.indexOf(bean)
        data.remove(bean)
        notifyItemRemoved(i)
        switchListener.requestFocusAt(0) // Ensure focus after delete account
        if (data.isEmpty()) {
            setAccounts(null)
        }
    }

    /**
     * Every type inflates the same layout. The holder receives only a weak reference to this
     * adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_account, parent, false)
        return AccountViewHolder(view, WeakReference(this))
    }

    /**
     * Type 1 draws the add entry and type 2 the delete entry; any other type is an account. An
     * account whose avatar is empty falls back to the default picture.
     */
    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val bean = accounts?.get(position)
        bean ?: return
        val portraitView = holder.portraitView
        val type = bean.type
        if (1 == type) {
            TvImageLoader.get().displayImage(R.drawable.ic_add_account, portraitView)
            holder.nameView.text = FoundationAlias.getFapp().resources.getString(R.string.add_new_account)
        } else if (2 == type) {
            holder.nameView.text = FoundationAlias.getFapp().resources.getString(R.string.delete_account)
            TvImageLoader.get().displayImage(R.drawable.ic_delete_account, portraitView)
        } else {
            val accountInfo = bean.accountInfo
            if (accountInfo != null) {
                holder.nameView.text = accountInfo.userName
                val url = accountInfo.avatar
                if (TextUtils.isEmpty(url)) {
                    TvImageLoader.get().displayImage(R.drawable.default_avater_my, portraitView)
                } else {
                    TvImageLoader.get().displayImage(url, portraitView)
                }
            }
        }

        // INVISIBLE rather than GONE keeps the mark's space, so the row layout does not shift
        // between selected and unselected items.
        if (bean.isCurrentAccount) {
            TvImageLoader.get().displayImage(R.drawable.ic_account_selected, holder.selectedView)
            holder.selectedView.visibility = View.VISIBLE
        } else {
            holder.selectedView.visibility = View.INVISIBLE
        }
        // The bound bean rides on the item view as its tag.
        holder.itemView.tag = bean
    }

    override fun getItemCount(): Int {
        return (accounts?.size ?: 0)
    }

    fun isAddDeleteHidden(): Boolean {
        return addDeleteHidden
    }
}
