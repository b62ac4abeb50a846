/*
 * Base holder for membership rows: a focus-search holder with a bind hook taking the item and a
 * key set, doing nothing by default.
 */
package com.galrator.tv.yst.ui.main.membership.view.ui.holder

import android.view.View
import androidx.viewbinding.ViewBinding
import app.core.RecommendHolder
import com.vallevan.lib.key.focus.rv.FocusSearchViewHolder

open class BaseMembershipViewHolder<T : ViewBinding>(
    itemView: View,
    clazz: Class<T>? = null
) : FocusSearchViewHolder<T>(itemView, clazz) {

    open fun bind(item: RecommendHolder, keySet: Set<Any>) {
    }
}
