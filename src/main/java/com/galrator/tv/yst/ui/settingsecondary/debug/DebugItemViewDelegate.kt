/*
 * Binds each LayoutSpec row of the debug settings list: the title comes from the target's
 * subtitle, an optional description from its url, and a horizontal list of options from the
 * target's radio labels. Each row holder owns one DebugOptionAdapter, which is created on its
 * first bind and refilled on every later bind. Focus events from an option come back through
 * focusHandler, which stores the focused option index in the row's heightSpec and then forwards
 * the event to focusListener. Option clicks reach itemClickCallback with the row, its layout
 * position, the option and its index.
 */
package com.galrator.tv.yst.ui.settingsecondary.debug

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DebugOptionItem
import app.core.IdRes2
import app.core.LayoutRes2
import app.core.LayoutSpec
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.ui.settingsecondary.config.SettingsItemDecoration
import com.galrator.tv.yst.widget.TvRecyclerView

/**
 * 用于主设置列表的 LayoutSpec 条目视图委托。
 *
 * 行为：
 * - 将标题/描述绑定到提供的 LayoutSpec。
 * - 根据每个项目的单选标签构造选项列表。
 * - 选项获得焦点时记录父项的焦点选项索引；点击时发出一个回调，告知选择了父项的哪个选项。
 * - 选项的焦点事件转发给委托的焦点监听器。
 */
@SuppressLint("NotifyDataSetChanged")
class DebugItemViewDelegate(
    private var itemClickCallback: ((LayoutSpec, Int, DebugOptionItem?, Int) -> Unit)? = null,
    var focusListener: View.OnFocusChangeListener? = null
) : ItemViewBinder<LayoutSpec, DebugItemViewDelegate.ViewHolder>() {

    /**
     * Keeps at most one row marked as focused: the row at activeItemPosition gets
     * selectedOptionIndex in heightSpec, and every other LayoutSpec is reset to -1. For example,
     * focusing option 2 of row 1 sets row 1 to 2 and leaves rows 0 and 2 at -1.
     */
    private fun applySelection(activeItemPosition: Int, selectedOptionIndex: Int) {
        adapterItems.forEachIndexed { index, item ->
            if (index == activeItemPosition) {
                (item as? LayoutSpec)?.heightSpec = selectedOptionIndex
            } else {
                (item as? LayoutSpec)?.heightSpec = -1
            }
        }
    }

    private fun bindOptions(holder: ViewHolder?, item: LayoutSpec) {
        val optionsView = holder?.optionsView ?: return
        holder.boundItem = item
        // The adapter is set up only once per holder. The handlers below read holder.boundItem
        // when they run, so a recycled holder reports events for the item it was last bound to.
        if (optionsView.adapter == null) {
            // 使用水平列表显示选项。
            optionsView.layoutManager = LinearLayoutManager(holder.itemView.context, RecyclerView.HORIZONTAL, false)
            // 添加设置项分隔装饰。
            optionsView.addItemDecoration(SettingsItemDecoration())
            val focusHandler: (View?, Int, Boolean) -> Unit = { view, index, hasFocus ->
                if (hasFocus) {
                    applySelection(holder.layoutPosition, index)
                } else if (holder.boundItem?.heightSpec == index) {
                    holder.boundItem?.heightSpec = -1
                }
                focusListener?.onFocusChange(view, hasFocus)
            }

            optionsView.adapter = DebugOptionAdapter(focusHandler).apply {
                items = ArrayList()
                setOptionClickListener { _, index, option ->
                    holder.boundItem?.let { itemClickCallback?.invoke(it, holder.layoutPosition, option, index) }
                }
            }
        }

        val adapter = optionsView.adapter as? DebugOptionAdapter ?: return
        // If the adapter's list cannot be cast to a mutable list, the previous options are kept as
        // they are.
        val items = adapter.items as? MutableList<Any>
        if (items != null) {
            items.clear()
            val labels = item.target?.radio?.labels
            if (!labels.isNullOrEmpty()) {
                // Blank or null labels are dropped, but each option keeps its original label
                // index. So labels ["A", "", "C"] with widthSpec 2 give two options: A unselected
                // and C selected.
                items.addAll(item.target?.radio?.labels?.mapIndexedNotNull { index, label ->
                    label?.takeIf { it.isNotBlank() }?.let {
                        DebugOptionItem(it, it, item.widthSpec == index, item.heightSpec == index)
                    }
                } ?: emptyList())
            }
        }
        // The options list is hidden when no usable label remains.
        optionsView.isVisible = adapter.items.isNotEmpty()
        adapter.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, item: LayoutSpec) {
        holder.tvTitle?.text = item.target?.subtitle ?: ""
        // The description is hidden when the url is null or blank.
        if (item.target?.url.isNullOrBlank()) {
            holder.tvDesc?.isVisible = false
        } else {
            holder.tvDesc?.isVisible = true
            holder.tvDesc?.text = item.target?.url ?: ""
        }

        bindOptions(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(LayoutRes2.recycler_settings_privacy_item_layout, null, false)
        return ViewHolder(view)
    }

    /**
     * 承载每个设置行的标题、描述和选项列表的视图容器。
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView? = itemView.findViewById(IdRes2.tvTitle)
        val tvDesc: TextView? = itemView.findViewById(IdRes2.tvDesc)
        val optionsView: TvRecyclerView? = itemView.findViewById(IdRes2.rvOptions)
        var boundItem: LayoutSpec? = null
    }
}
