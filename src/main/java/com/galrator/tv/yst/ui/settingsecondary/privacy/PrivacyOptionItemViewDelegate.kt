/*
 * Binds a single privacy option. It shows the option's title and selected state and tags the view
 * with its layout position, which the focus listener reports. Clicks are forwarded to
 * clickListener, and focus moves to an option whose focused flag is set.
 */
package com.galrator.tv.yst.ui.settingsecondary.privacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.LayoutIds
import app.core.PrivacyOptionViewData
import app.core.ViewIds
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.ui.settingsecondary.SettingItem

class PrivacyOptionItemViewDelegate(
    private val focusChangeListener: ((View?, Int, Boolean) -> Unit)?
) :
    ItemViewBinder<PrivacyOptionViewData, PrivacyOptionItemViewDelegate.ViewHolder>() {

    private var clickListener: ((View?, Int, PrivacyOptionViewData?) -> Unit)? = null

    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)

    override fun onBindViewHolder(holder: ViewHolder, item: PrivacyOptionViewData) {
        holder.itemView.onFocusChangeListener = createFocusChangeListener()
        /**
         * The focus listener reads this tag as the position and reports -1 if it is missing or not
         * an Int.
         */
        holder.itemView.tag = holder.layoutPosition
        val optionView = holder.itemView.findViewById<SettingItem>(ViewIds.player_menu_second)
        optionView?.findViewById<TextView>(ViewIds.setting_item_text)?.text = item.title ?: ""
        optionView.setSelected(item.selected)
        holder.itemView.setOnClickListener { view ->
            view?.requestFocus()
            clickListener?.invoke(view, holder.layoutPosition, item)
        }
        /**
         * This restores focus after the parent refills the list, using the focused flag computed
         * from the entry's childIndex.
         */
        if (item.focused) {
            holder.itemView.requestFocus()
        }
    }

    private fun createFocusChangeListener(): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { v, hasFocus ->
            focusChangeListener?.invoke(v, v?.tag as? Int ?: -1, hasFocus)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(LayoutIds.item_setting_normal, null, false)
        return ViewHolder(view)
    }

    fun setClickListener(listener: ((View?, Int, PrivacyOptionViewData?) -> Unit)?) {
        clickListener = listener
    }
}
