/*
 * Binds ExpandableItem entries to a one-text row layout and forwards click and focus events to the
 * action listener of the enclosing adapter, but only when that adapter is a HotWordsAdapter.
 * onCreateViewHolder inflates the layout into a binding-backed holder, and onBindViewHolder sets
 * the item's message and installs listeners that capture the current item and holder. Every click
 * also sends a report event built from the owning fragment's extras.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.search.SearchDefaultFragment
import com.galrator.tv.yst.ui.search.defaults.HotWordsAdapter
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.secondary.databinding.SecondatySearchTabMoreLayoutBinding

class SearchTabMoreAdapter(private val fragment: SearchDefaultFragment) :
    ItemBinderAdapter<ExpandableItem, BaseViewHolder<SecondatySearchTabMoreLayoutBinding>>() {

    /**
     * The position is read from bindingAdapterPosition when the click happens, not when the row
     * was bound. The report is sent even when no HotWordsAdapter listener is reachable.
     */
    private fun onItemClick(
        expandableItem: ExpandableItem,
        baseViewHolder: BaseViewHolder<SecondatySearchTabMoreLayoutBinding>,
        view: View
    ) {
        (adapter as? HotWordsAdapter)?.actionListener?.onItemClick(expandableItem, baseViewHolder.bindingAdapterPosition)
        NeuronReportHelper.reportClick(
            "ott-platform.ott-search.searchsug.all-button.click",
            fragment.buildReportExtras()
        )

    }

    /**
     * Passes the focus flag `b` through unchanged, with the holder's position at the moment focus
     * changes.
     */
    private fun onItemFocusChange(
        expandableItem: ExpandableItem,
        baseViewHolder: BaseViewHolder<SecondatySearchTabMoreLayoutBinding>,
        view: View,
        b: Boolean
    ) {
        (adapter as? HotWordsAdapter)?.actionListener?.onItemFocusChanged(
            expandableItem, baseViewHolder.bindingAdapterPosition, b
        )
    }

    override fun onBindViewHolder(
        baseViewHolder: BaseViewHolder<SecondatySearchTabMoreLayoutBinding>,
        expandableItem: ExpandableItem
    ) {
        // If the holder has no binding, the row is left without text or listeners.
        baseViewHolder.binding?.run {
            this.tvText.text = expandableItem.message
            // Listeners are reassigned on every bind, so a recycled row always reports the item it
            // currently shows.
            this.root.setOnClickListener { onItemClick(expandableItem, baseViewHolder, it) }
            this.root.setOnFocusChangeListener { view, b ->
                onItemFocusChange(
                    expandableItem,
                    baseViewHolder,
                    view,
                    b
                )
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        viewGroup: ViewGroup
    ): BaseViewHolder<SecondatySearchTabMoreLayoutBinding> {
        // attachToRoot is false because the list attaches the row itself.
        val view = LayoutInflater.from(context)
            .inflate(LayoutRes2.secondaty_search_tab_more_layout, viewGroup, false)
        return BaseViewHolder<SecondatySearchTabMoreLayoutBinding>(
            view,
            SecondatySearchTabMoreLayoutBinding::class.java
        )
    }
}
