/*
 * Shows the popular series as a row of focusable items and keeps one of them marked as selected by
 * its series number. updateSeries either replaces the whole list or, when the list is unchanged,
 * refreshes only the rows touched by a selection change, using a "selection" payload. Each
 * ViewHolder restyles itself on focus changes and on that payload, and it reports focus and clicks
 * through onFocused and onSelected with the item's number.
 */
package com.galrator.tv.yst.ui.popular

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.ColorIds
import app.core.ColorRes2
import app.core.StringResources3
import app.core.DimenIds
import app.core.StringIds
import app.core.findSeriesIndexes

import com.galrator.tv.yst.api.popular.PopularLandingSeries
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.res2Dimension
import com.vallevan.tab.databinding.TabPopularSeriesItemBinding

class PopularSeriesAdapter(
    private val onFocused: (Long) -> Unit,
    private val onSelected: (Long) -> Unit,
) : RecyclerView.Adapter<PopularSeriesAdapter.ViewHolder>() {
    /**
     * The adapter keeps its own copy of the items; updateSeries clears and refills it rather than
     * holding the caller's list.
     */
    private val series = mutableListOf<PopularLandingSeries>()
    /**
     * This starts at 0, so no row is selected before the first update unless a series is numbered
     * 0.
     */
    private var selectedNumber: Long = 0L

    init {
        // getItemId returns the series number, so each number should appear only once in the list.
        setHasStableIds(true)
    }

    fun indexOfNumber(number: Long): Int {
        // Returns -1 when no series has that number.
        return series.indexOfFirst { it.number == number }
    }

    fun updateSeries(items: List<PopularLandingSeries>, selected: Long): Boolean {
        // List equality compares the elements pairwise, so equal items in the same order count as
        // unchanged. The selection is stored before notifyDataSetChanged so that the full rebind
        // styles rows against it.
        if (series != items) {
            series.clear()
            series.addAll(items)
            selectedNumber = selected
            notifyDataSetChanged()
            return true
        }
        val previous = selectedNumber
        if (previous == selected) {
            return false
        }
        // For example, moving the selection from 3 to 5 refreshes the indexes that
        // findSeriesIndexes gives for the old and new numbers. Each refresh carries the selection
        // payload, so only the style is redone.
        val changedIndexes = findSeriesIndexes(series, previous, selected)
        selectedNumber = selected
        changedIndexes.forEach { index -> notifyItemChanged(index.toInt(), "selection") }
        return false
    }

    fun getNumberAt(position: Int): Long? {
        return series.getOrNull(position)?.number
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TabPopularSeriesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(series[position])
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // A payload batch holding "selection" only restyles the row. Everything else, including an
        // empty payload list, goes through super, which calls the full bind.
        if (payloads.contains("selection")) {
            holder.rebindSelection(series[position])
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int = series.size

    override fun getItemId(position: Int): Long = series[position].number

    /**
     * A selection that is missing from the list and an empty list both give 0, never -1.
     */
    fun getSelectedPosition(): Int = indexOfNumber(selectedNumber).coerceAtLeast(0)

    inner class ViewHolder(
        private val binding: TabPopularSeriesItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PopularLandingSeries) {
            binding.tvPopularSeries.text = item.label
                ?.takeIf { it.isNotBlank() }
                ?: binding.root.context.getString(StringResources3.tab_popular_week_number, item.number)
            updateStyle(item, binding.root.isFocused)
            binding.root.contentDescription = listOfNotNull(
                binding.tvPopularSeries.text,
                item.subject?.takeIf { it.isNotBlank() },
                item.hint?.takeIf { it.isNotBlank() },
            ).joinToString(" ")
            // The listener is replaced on every full bind so that it captures the current item;
            // rebindSelection leaves it in place.
            binding.root.setOnFocusChangeListener { _, hasFocus ->
                updateStyle(item, hasFocus)
                if (hasFocus) {
                    this@PopularSeriesAdapter.onFocused(item.number)
                }
            }
            binding.root.setOnClickListener { this@PopularSeriesAdapter.onSelected(item.number) }
        }

        fun rebindSelection(item: PopularLandingSeries) {
            updateStyle(item, binding.root.isFocused)
        }

        private fun updateStyle(item: PopularLandingSeries, focused: Boolean) {
            val selected = item.number == selectedNumber
            binding.root.isSelected = selected
            binding.root.minimumWidth = if (selected) {
                res2Dimension(DimenIds.px_167)
            } else {
                res2Dimension(DimenIds.px_172)
            }
            binding.viewPopularSeriesIndicator.visibility = if (selected && !focused) View.VISIBLE else View.GONE
            // Focus takes priority over selection, and the indicator shows only on a selected row
            // that does not have focus.
            when {
                focused -> {
                    binding.tvPopularSeries.setTextColor(res2Color(ColorRes2.black_grey_100))
                    binding.tvPopularSeries.boldStyle()
                }

                selected -> {
                    binding.tvPopularSeries.setTextColor(res2Color(ColorRes2.grey_white))
                    binding.tvPopularSeries.boldStyle()
                }

                else -> {
                    binding.tvPopularSeries.setTextColor(res2Color(ColorRes2.grey_70))
                    binding.tvPopularSeries.normalStyle()
                }
            }
        }
    }

    private companion object
}
