/*
 * Drives the account row from one mutable list. Real accounts sit between two marker beans: the
 * add item (type 1) at the start and the delete item (type 2) at the end. Editing mode removes
 * both markers, and addActionItems puts them back. setData, removeAccount and removeActionItems
 * each end by telling the IndexListener which position should take focus. Binding picks a row's
 * content from the bean type and shows the selected icon on the current account.
 */
package com.galrator.tv.yst.activity

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.DrawableIds6
import app.core.IndexListener
import app.core.LayoutResources
import app.core.Releasable
import app.core.StringResources
import com.bilibili.lib.account.model.AccountBean
import com.bilibili.lib.foundation.FoundationAlias.getFapp
import com.bilibili.lib.image.TvImageLoader
import java.lang.ref.WeakReference

class AccountAdapter(private var listener: IndexListener) :
    RecyclerView.Adapter<AccountViewHolder>() {

    /**
     * Holds the very list given to setData, so inserting the markers also changes the caller's
     * list.
     */
    private var accounts: ArrayList<AccountBean>? = null

    fun removeAccount(accountBean: AccountBean) {
        accounts?.let {
            val index = it.indexOf(accountBean)
            it.remove(accountBean)
            notifyItemRemoved(index)

            // Focus returns to position 0 after each removal; while editing, that is the first
            // remaining account.
            listener.onIndexChanged(0)

            // Once nothing is left, for example after deleting the only account in editing mode,
            // setData(null) restores a lone add item.
            if (it.isEmpty()) {
                setData(null)
            }
        }
    }

    var actionListener: Releasable? = null
        set(value) {
            field = value
        }

    var isEditing: Boolean = false
        private set

    /**
     * These marker beans are reused for every list; onBindViewHolder tells them apart by type 1
     * and 2.
     */
    private val addItem = AccountBean(1)
    private val deleteItem = AccountBean(2)

    fun removeActionItems() {
        accounts?.let {
            it.remove(addItem)
            it.remove(deleteItem)
            notifyDataSetChanged()
            isEditing = true

            // With the add item gone, position 0 is the first real account.
            listener.onIndexChanged(0)
        }
    }

    fun addActionItems() {
        accounts?.let {
            it.add(0, addItem)
            it.add(deleteItem)
            notifyDataSetChanged()
            isEditing = false
        }
    }

    fun setData(accountBeans: ArrayList<AccountBean>?) {
        var index = 0

        when (accountBeans.isNullOrEmpty()) {
            true -> {
                // With no history there is no delete item, only add, and the focus index stays 0.
                accounts = arrayListOf(addItem)
            }

            else -> {
                accounts = accountBeans
                // shifted by one for the add item inserted at position 0; 0 when none is current
                index = accounts!!.indexOfFirst { it.isCurrentAccount } + 1
                // The index is taken before insertion: for [A, B*, C] it is 1 + 1 = 2, and after
                // insertion B* sits at 2 in [add, A, B*, C, delete].
                accounts?.add(0, addItem)
                accounts?.add(deleteItem)
            }
        }

        notifyDataSetChanged()
        isEditing = false
        listener.onIndexChanged(index)
    }

    override fun onBindViewHolder(holder: AccountViewHolder, position: Int) {
        val accountBean = accounts?.get(position)
        accountBean?.let {
            val avatarView = holder.portrait
            when (it.type) {
                1 -> {
                    TvImageLoader.get().displayImage(DrawableIds6.ic_add_account, avatarView)
                    holder.tvName.text =
                        getFapp().resources.getString(StringResources.add_new_account)
                }

                2 -> {
                    holder.tvName.text = getFapp().resources.getString(
                        StringResources.delete_account
                    )
                    TvImageLoader.get().displayImage(DrawableIds6.ic_delete_account, avatarView)
                }

                else -> {
                    accountBean.accountInfo?.let { info ->
                        holder.tvName.text = info.userName
                        // An empty avatar URL falls back to the default avatar drawable.
                        info.getAvatar().let { url ->
                            when (TextUtils.isEmpty(url)) {
                                true -> {
                                    TvImageLoader.get()
                                        .displayImage(DrawableIds6.default_avater_my, avatarView)
                                }

                                else -> {
                                    TvImageLoader.get().displayImage(url, avatarView)
                                }
                            }
                        }
                    }
                }
            }

            // Any bean, markers included, shows the selected icon only when its isCurrentAccount
            // is set.
            when (it.isCurrentAccount) {
                true -> {
                    TvImageLoader.get()
                        .displayImage(DrawableIds6.ic_account_selected, holder.selectedIcon)
                    holder.selectedIcon.visibility = View.VISIBLE
                }

                else -> {
                    holder.selectedIcon.visibility = View.INVISIBLE
                }
            }

            // Stores the bound bean on the row view so it can be read back from the view later.
            holder.itemView.tag = accountBean
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AccountViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(LayoutResources.recycler_view_item_account, parent, false)
        // There is only one view type; the holder reaches the adapter through a WeakReference,
        // which does not keep the adapter reachable.
        return AccountViewHolder(itemView, WeakReference(this@AccountAdapter))
    }

    fun setCurrentAccount(currentAccount: AccountBean) {
        accounts?.forEach {
            it.isCurrentAccount = (it == currentAccount)
        }
        // Rebinds positions 1 to size-2, skipping the markers: with 3 accounts the list has 5
        // entries, so 3 rows starting at position 1 are rebound.
        accounts?.let { notifyItemRangeChanged(1, it.size - 2) }
    }

    override fun getItemCount(): Int {
        return accounts?.size ?: 0
    }
}
