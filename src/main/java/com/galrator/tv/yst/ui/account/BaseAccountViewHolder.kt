/*
 * Serves as a base RecyclerView view holder that keeps an optional weak reference to its
 * AccountChooseAdapter, so a holder can reach its adapter without keeping it alive.
 */
package com.galrator.tv.yst.ui.account

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

open class BaseAccountViewHolder(itemView: View,internal val adapterRef: WeakReference<AccountChooseAdapter>?):
    RecyclerView.ViewHolder(itemView) {

    fun getAdapterRef():WeakReference<AccountChooseAdapter>?{
        return adapterRef
    }
}
