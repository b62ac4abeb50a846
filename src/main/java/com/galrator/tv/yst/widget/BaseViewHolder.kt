/*
 * ViewHolder that creates a ViewBinding for its item view once, from the given class, through
 * bindView, and exposes it read-only as binding.
 */
package com.galrator.tv.yst.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.vallevan.lib.binding.bindView

open class BaseViewHolder<T : ViewBinding?>(itemView: View, clazz: Class<T>?) : RecyclerView.ViewHolder(itemView) {
    val binding: T?
        get() = _binding

    private val _binding: T?
    init {
        _binding = bindView(itemView, clazz as Class<T & Any>?)
    }
}
