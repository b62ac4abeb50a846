/*
 * Shows one contact-service entry in the feedback list. It casts the item, writes its text into
 * the bound layout, sets the root's start margin from a dimension resource and forwards clicks to
 * the listener.
 */
package com.galrator.tv.yst.ui.setting.feedback.view.expandable

import android.view.View
import app.core.BaseViewHolder2
import app.core.ContactServiceItem
import app.core.ValueHolder
import com.galrator.tv.tribe.R
import com.galrator.tv.yst.databinding.YstuiItemFeedbackContactServiceLayoutBinding
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setStartMargin

class ContactServiceViewHolder(
    itemView: View,
    private val position: Int,
    private val listener: ItemActionListener<ValueHolder>?
) : BaseViewHolder2(itemView, position, listener) {

    private val binder =
        ViewBindingBinder(YstuiItemFeedbackContactServiceLayoutBinding::class.java) {
            itemView
        }
    val binding by binder

    override fun bind(item: ValueHolder) {
        // A safe cast, so an item of another type gives null and the text falls back to an empty
        // string instead of throwing.
        val contactItem = item as? ContactServiceItem
        binding?.let {
            val root = it.root
            setStartMargin(root, res2Dimension(R.dimen.px_9))
            val textView = it.tvText
            textView.text = contactItem?.text ?: ""
            // The click passes the uncast item and the position given to the constructor.
            it.root.setOnClickListener { view ->
                listener?.onItemClick(item, position)
            }
        }
    }
}
