/*
 * Binds one option view: it sets the option's text and selected state, a focus listener that
 * reports the option's position, and a click handler. The position is stored in the view tag at
 * bind time and read back on each focus change, falling back to -1 when the tag is not an Int. An
 * option marked focused requests focus as soon as it is bound. A click moves focus to the view and
 * then calls the click callback with the holder's current layout position.
 */
package com.galrator.tv.yst.ui.settingsecondary.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DebugOptionItem
import app.core.IdRes2
import app.core.LayoutRes2
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.ui.settingsecondary.SettingItem

/**
 * 用于单个选项项的绑定者：设置选项文本和选中状态，转发焦点变化，
 * 并在点击时通知回调。
 */
class DebugOptionItemViewDelegate(
        private val focusCallback: ((View?, Int, Boolean) -> Unit)?
        ) : ItemViewBinder<DebugOptionItem, DebugOptionItemViewDelegate.ViewHolder>() {

    private var itemClickCallback: ((View?, Int, DebugOptionItem?) -> Unit)? = null

    private fun onFocusChanged(view: View?, hasFocus: Boolean) {
        focusCallback?.invoke(view, view?.tag as? Int ?: -1, hasFocus)
    }

    private fun createFocusListener(): View.OnFocusChangeListener {
        return View.OnFocusChangeListener { view, hasFocus ->
            onFocusChanged(view, hasFocus)
        }
    }

    fun setItemClickListener(listener: ((View?, Int, DebugOptionItem?) -> Unit)?) {
        itemClickCallback = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DebugOptionItem) {
        holder.itemView.onFocusChangeListener = createFocusListener()
        // The focus listener reads this value, which holds the position at bind time and is not
        // refreshed until the next bind.
        holder.itemView.tag = holder.layoutPosition
        val settingItem = holder.itemView.findViewById<SettingItem>(IdRes2.player_menu_second)
        settingItem?.findViewById<TextView>(IdRes2.setting_item_text)?.text = item.title ?: ""
        settingItem.isSelected = item.selected
        holder.itemView.setOnClickListener { view ->
            onItemClicked(holder, item, view)
        }
        if (item.focused) {
            holder.itemView.requestFocus()
        }
    }

    private fun onItemClicked(holder: ViewHolder, item: DebugOptionItem, view: View?) {
        view?.requestFocus()
        itemClickCallback?.invoke(view, holder.layoutPosition, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(LayoutRes2.item_setting_normal, null, false)
        return ViewHolder(view)
    }

    /**
     * 持有单个选项的视图。
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
