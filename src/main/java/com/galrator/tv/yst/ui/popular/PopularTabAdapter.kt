/*
 * Shows the popular page's tab row from a list of PopularType values and tracks which tab is
 * selected. updateTabs replaces the list with a full refresh when it differs; otherwise it defers
 * to selectTab, which refreshes only the old and new selected rows. Each ViewHolder restyles
 * itself when its focus changes and passes a newly focused tab to onFocused. The adapter sets no
 * click listener.
 */
package com.galrator.tv.yst.ui.popular

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.ColorIds
import app.core.ColorRes2
import app.core.StringResources3
import app.core.StringIds
import app.core.defaultTabs

import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.vallevan.lib.util.res2Color
import com.vallevan.tab.databinding.TabPopularTabItemBinding

class PopularTabAdapter(
    private val onFocused: (PopularType) -> Unit,
) : RecyclerView.Adapter<PopularTabAdapter.ViewHolder>() {
    /**
     * The row starts from defaultTabs with HOT selected until updateTabs is called.
     */
    private var tabs: List<PopularType> = defaultTabs()
    private var selectedTab = PopularType.HOT

    init {
        // getItemId uses the enum ordinal, so each tab keeps a fixed id, but a list holding the
        // same tab twice would give both rows one id.
        setHasStableIds(true)
    }

    fun indexOfTab(tab: PopularType) = tabs.indexOf(tab)

    fun getTabAt(position: Int): PopularType? = tabs.getOrNull(position)

    fun updateTabs(
        visibleTabs: List<PopularType>,
        selected: PopularType,
    ): Boolean {
        // Returns whether the list was replaced; an unchanged list with a new selection returns
        // false.
        val changed = tabs != visibleTabs
        if (changed) {
            tabs = visibleTabs
            selectedTab = selected
            notifyDataSetChanged()
        } else {
            selectTab(selected)
        }
        return changed
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            TabPopularTabItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(tabs[position])
    }

    override fun getItemCount(): Int = tabs.size

    override fun getItemId(position: Int): Long = tabs[position].ordinal.toLong()

    fun selectTab(tab: PopularType) {
        if (selectedTab == tab) {
            return
        }
        // The old index must be read before selectedTab changes; otherwise the previously selected
        // row would keep its selected style.
        val oldIndex = indexOfTab(selectedTab)
        selectedTab = tab
        // A tab that is not in the list has index -1 and is skipped.
        if (oldIndex >= 0) {
            notifyItemChanged(oldIndex)
        }
        val newIndex = indexOfTab(tab)
        if (newIndex >= 0) {
            notifyItemChanged(newIndex)
        }
    }

    inner class ViewHolder(
        private val binding: TabPopularTabItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(tab: PopularType) {
            // WEEKLY gets its own title, and every other type uses the hot title.
            val titleRes = if (tab == PopularType.WEEKLY) {
                StringResources3.tab_popular_weekly
            } else {
                StringResources3.tab_popular_hot
            }
            binding.tvPopularTab.text = binding.root.context.getString(titleRes)
            updateTabStyle(tab, binding.root.isFocused)

            // This is set on each bind and replaces the previous listener, so it captures the tab
            // now shown in this row.
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                updateTabStyle(tab, hasFocus)
                if (hasFocus) {
                    onFocused(tab)
                }
            }
        }

        private fun updateTabStyle(tab: PopularType, focused: Boolean) {
            val selected = tab == selectedTab
            binding.root.isSelected = selected
            binding.viewPopularTabIndicator.visibility =
                if (selected && !focused) View.VISIBLE else View.GONE

            // Focus wins over selection, so a focused selected tab is drawn as focused and hides
            // its indicator.
            when {
                focused -> {
                    binding.tvPopularTab.setTextColor(res2Color(ColorRes2.black_grey_100))
                    binding.tvPopularTab.boldStyle()
                }

                selected -> {
                    binding.tvPopularTab.setTextColor(res2Color(ColorRes2.grey_white))
                    binding.tvPopularTab.boldStyle()
                }

                else -> {
                    binding.tvPopularTab.setTextColor(res2Color(ColorRes2.grey_70))
                    binding.tvPopularTab.normalStyle()
                }
            }
        }
    }
}
