/*
 * Binds one privacy setting row: a title, a description that is hidden when blank, and a
 * horizontal row of option items built from the entry's radio labels. Each holder creates its
 * inner PrivacyOptionAdapter once, on first bind, and reuses it; later binds only refill its list.
 * When an option gains focus, updateSelection records that option's position as childIndex on this
 * row's entry and resets it to -1 on every other entry in the outer list. Clicking an option
 * passes the entry, the row's layout position, the option data and the option position to
 * optionSelectListener.
 */
package com.galrator.tv.yst.ui.settingsecondary.privacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.LayoutIds
import app.core.PrivacyOptionViewData
import app.core.PrivacySettingEntry
import app.core.ViewIds
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.ui.settingsecondary.config.SettingsItemDecoration
import com.galrator.tv.yst.widget.TvRecyclerView

/**
 * 绑定一级的 UI
 */
class PrivacyItemViewDelegate(
    // 选择的一级 index、二级 index
    private var optionSelectListener: ((every: PrivacySettingEntry, groupIndex: Int, item: PrivacyOptionViewData?, childIndex: Int) -> Unit)? = null,
    // 子 Item 的接口焦点监听
    var focusListener: View.OnFocusChangeListener? = null
) : ItemViewBinder<PrivacySettingEntry, PrivacyItemViewDelegate.ViewHolder>() {

    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {

        val tvTitle = itemView.findViewById<TextView>(ViewIds.tvTitle)
        val tvDesc = itemView.findViewById<TextView>(ViewIds.tvDesc)
        val optionsView = itemView.findViewById<TvRecyclerView>(ViewIds.rvOptions)

        // The entry most recently bound to this holder.
        var entry: PrivacySettingEntry? = null
    }

    /**
     * Sets the title and description from item.item, then rebuilds the option row.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: PrivacySettingEntry) {
        holder.tvTitle?.text = item.item?.label ?: ""
        if (item.item?.desc.isNullOrBlank()) {
            holder.tvDesc?.visibility = View.GONE
        } else {
            holder.tvDesc?.visibility = View.VISIBLE
            holder.tvDesc?.text = item.item?.desc ?: ""
        }
        bindOptions(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(LayoutIds.recycler_settings_privacy_item_layout, null, false)
        return ViewHolder(view)
    }

    /**
     * Only the entry at groupIndex keeps childIndex; every other entry gets -1, so at most one
     * entry marks a focused option. For example, groupIndex 2 and childIndex 1 set
     * items[2].childIndex to 1 and all other entries to -1. Items that are not PrivacySettingEntry
     * are skipped by the safe cast.
     */
    private fun updateSelection(groupIndex: Int, childIndex: Int) {
        adapterItems.forEachIndexed { index, any ->
            if (index == groupIndex) {
                (any as? PrivacySettingEntry)?.childIndex = childIndex
            } else {
                (any as? PrivacySettingEntry)?.childIndex = -1
            }
        }
    }

    private fun bindOptions(holder: ViewHolder?, item: PrivacySettingEntry) {
        val rvOptions = holder?.optionsView ?: return
        // The closures below are created only once per holder and read holder.entry, so it must be
        // updated on every bind before anything else runs; otherwise a recycled holder would
        // report the entry it showed earlier.
        holder.entry = item
        // The adapter is null only on the holder's first bind. Setting up here once keeps rebinds
        // from adding the decoration or the listeners a second time.
        if (rvOptions.adapter == null) {
            rvOptions.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            rvOptions.addItemDecoration(SettingsItemDecoration())
            rvOptions.adapter = PrivacyOptionAdapter { v, position, hasFocus ->
                if (hasFocus) {
                    // The layout position serves as the group index because it matches the entry's
                    // index in adapterItems.
                    updateSelection(holder.layoutPosition, position)
                } else if (holder.entry?.childIndex == position) {
                    holder.entry?.childIndex = -1
                }
                focusListener?.onFocusChange(v, hasFocus)
            }.apply {
                items = mutableListOf()
                setOptionClickListener { _, position, viewItem ->
                    holder.entry?.let { optionSelectListener?.invoke(it, holder.layoutPosition, viewItem, position) }
                }
            }
        }
        (rvOptions.adapter as? PrivacyOptionAdapter)?.apply {
            (items as? MutableList<Any>).also {
                it?.clear()
                // Null or empty labels give no options. Blank labels are dropped after the flags
                // are computed, so the flags compare the entry's groupIndex and childIndex with
                // the label's original index. For example, labels ["a", "", "b"] give two options,
                // and "b" sits at position 1 but is matched against index 2.
                val options = item.item?.radio?.labels?.takeIf { labels -> labels.isNotEmpty() }?.mapIndexed { index, s ->
                    if (s.isNullOrBlank()) {
                        return@mapIndexed null
                    } else {
                        return@mapIndexed PrivacyOptionViewData(
                            s,
                            s,
                            item.groupIndex == index,
                            item.childIndex == index
                        )
                    }
                }?.filterNotNull()
                it?.addAll(options ?: listOf())
            }
            // An entry with no usable labels hides its option row completely.
            if (items.isEmpty()) {
                rvOptions.visibility = View.GONE
            } else {
                rvOptions.visibility = View.VISIBLE
            }
            // The whole list is replaced, so the adapter refreshes every item.
            notifyDataSetChanged()
        }
    }
}
