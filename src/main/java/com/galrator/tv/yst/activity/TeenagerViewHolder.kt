/*
 * Binds one mode row of a RecyclerView. It holds the row's icon, title and subtitle views and
 * turns clicks into calls on the adapter's listener, which it reaches through a weak reference.
 * The mode and login flag come from the row's tag.
 */
package com.galrator.tv.yst.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.personal.PersonalCenterMode
import com.galrator.tv.yst.widget.BoldTextView
import java.lang.ref.WeakReference

class TeenagerViewHolder(itemView: View, wrf: WeakReference<TeenagerHalfScreenAdapter>) : RecyclerView.ViewHolder(itemView) {

    private val adapterRef = wrf
    private val modeIcon: BiliImageView = itemView.findViewById(ViewIds.iv_mode_icon)
    private val modeTitle: BoldTextView = itemView.findViewById(ViewIds.tv_mode_title)
    val subTitle: TextView = itemView.findViewById(ViewIds.tv_mode_subtitle)

    init {
        itemView.setOnClickListener {
            // Clicks on a row whose tag is missing or is not a Button are ignored.
            val button = it.tag as? PersonalCenterMode.Button ?: return@setOnClickListener
            val teenagerMode = button.teenagerMode
            // A null mode becomes 0 and a null mustLogin becomes false; the click is dropped if
            // the adapter was collected or has no listener.
            adapterRef.get()?.listener?.onStateChanged(teenagerMode ?: 0, button.mustLogin ?: false)
        }
    }

    fun getModeIcon(): BiliImageView {
        return modeIcon
    }

    fun getModeTitle(): BoldTextView {
        return modeTitle
    }


    @JvmName("subTitleOf") // the property of the same name already takes getSubTitle on the JVM
    fun getSubTitle(): TextView {
        return subTitle
    }
}
