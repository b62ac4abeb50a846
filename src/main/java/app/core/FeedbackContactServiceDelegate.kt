/*
 * Renders a contact-service entry in a multitype list and forwards its clicks and focus changes to
 * an optional listener. onCreateViewHolder inflates the layout into a BaseViewHolder tied to its
 * view-binding class. onBindViewHolder sets the margin and text and installs the listeners,
 * passing the holder along so the position is read only when an event fires.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiItemFeedbackContactServiceLayoutBinding
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setStartMargin

class FeedbackContactServiceDelegate(
    private val itemListener: ItemActionListener<ValueHolder4>?,
) :
    ItemViewDelegate<ContactServiceItemViewData, BaseViewHolder<*>>() {

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: ContactServiceItemViewData) {
        (holder.binding as? YstuiItemFeedbackContactServiceLayoutBinding)?.let { itemBinding ->
            itemBinding.root.setStartMargin(R.dimen.px_9.res2Dimension())
            // A null text shows as empty, replacing any text left from a recycled view.
            itemBinding.tvText.text = item.text ?: ""
            itemBinding.root.setOnClickListener {
                handleItemClick(item, holder, it)
            }
            itemBinding.root.setOnFocusChangeListener { v, hasFocus ->
                handleItemFocusChange(item, holder, v, hasFocus)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        val view =
            LayoutInflater.from(context)
                .inflate(R.layout.ystui_item_feedback_contact_service_layout, parent, false)
        return BaseViewHolder(
            view,
            YstuiItemFeedbackContactServiceLayoutBinding::class.java
        )
    }

    private fun handleItemClick(
        item: ContactServiceItemViewData,
        holder: BaseViewHolder<*>,
        view: View,
    ) {
        // The position is read at click time, so it reflects moves since binding; with no
        // listener, clicks are dropped.
        itemListener?.onItemClick(item, holder.bindingAdapterPosition)
    }

    private fun handleItemFocusChange(
        item: ContactServiceItemViewData,
        holder: BaseViewHolder<*>,
        view: View,
        hasFocus: Boolean,
    ) {
        itemListener?.onItemFocusChanged(item, holder.bindingAdapterPosition, hasFocus)
    }

}
