/*
 * Holds the views of the login card, looked up once per inflated view. Any click on the whole card
 * goes to the weakly held listener with the card's binding adapter position.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes6
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import java.lang.ref.WeakReference

class SchemeCardItemHolderForLogin(itemView: View,
                                   listenerRef: WeakReference<AdapterListener>?) : RecyclerView.ViewHolder(itemView) {

    val bvIcon: BiliImageView = itemView.findViewById(IdRes6.my_login_icon)
    val tvSubTitle: TextView = itemView.findViewById(IdRes6.tv_subtitle)
    val tvLoginTextView: TextView = itemView.findViewById(IdRes6.btv_login_text)
    /**
     * Nullable because findViewById returns null when the inflated layout has no view with this
     * id.
     */
    val llLogin: View? = itemView.findViewById(IdRes6.my_login_button)
    init {
        itemView.setOnClickListener {
            // Nothing happens if no listener was given or it has already been garbage-collected.
            listenerRef?.get()?.onItemClick(bindingAdapterPosition, itemView)
        }
    }
}
