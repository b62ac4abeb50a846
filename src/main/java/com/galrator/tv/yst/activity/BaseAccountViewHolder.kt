package com.galrator.tv.yst.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

/**
 * Holds the adapter weakly, so the reference may be null or already cleared.
 */
open class BaseAccountViewHolder(itemView: View, accountChooser: WeakReference<AccountChooseAdapter>?) : RecyclerView.ViewHolder(itemView) {
    val accountChooser: WeakReference<AccountChooseAdapter>?

    init {
        this.accountChooser = accountChooser
    }

    @JvmName("accountChooserOf") // the property of the same name already takes getAccountChooser on the JVM
    fun getAccountChooser(): WeakReference<AccountChooseAdapter>? {
        return accountChooser
    }
}
