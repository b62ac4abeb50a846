/*
 * Binds setting option items in a list and marks the one that matches the stored preference as
 * selected. On each bind, the option's settingType picks which TvPreferenceHelper value to read.
 * The item is selected when the option's value string equals that number. The subclass's indicator
 * view is shown only when the item is selected, and selectedPositions maps each selected option to
 * its adapter position.
 */
package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.ui.main.children.data.DisplayItem
import com.galrator.tv.yst.ui.main.children.data.Setting
import com.galrator.tv.yst.widget.itembinder.AdapterListener

abstract class SettingOptionBinder<VH : RecyclerView.ViewHolder>(private val listener: AdapterListener) : ItemViewBinder<DisplayItem, VH>() {
    /**
     * Entries are added on select and removed on unselect during bind, so each option's entry
     * reflects its latest bind.
     */
    val selectedPositions: HashMap<Setting.SettingOption, Int> = HashMap<Setting.SettingOption, Int>()

    private fun updateSelection(settingOption: Setting.SettingOption?, holder: VH) {
        var selectedValue: Long? = null
        // An unknown or null settingType leaves selectedValue null, so the item is never selected.
        when (settingOption?.settingType) {
            "day_use_time" -> selectedValue = TvPreferenceHelper.getChildrenDayTime(holder.itemView
                .getContext())

            "once_use_time" -> selectedValue = TvPreferenceHelper.getChildrenOnceTime(holder.itemView
                .getContext())

            "question_level" -> {
                selectedValue = TvPreferenceHelper.getChildrenVerifyLevel(holder.itemView
                    .getContext())
                // A missing or -1 verify level is treated as 1, so the option whose value is "1"
                // shows as selected.
                if (selectedValue == null || selectedValue.toLong() == -1L) {
                    selectedValue = 1L
                }
            }
        }
        val selected = isSelectedValue(selectedValue, settingOption)
        holder.itemView.setSelected(selected)
        val indicatorView = findIndicatorView(holder)
        if (indicatorView != null) {
            indicatorView.visibility = if (holder.itemView.isSelected()) View.VISIBLE else View.GONE
        }
        if (settingOption == null) {
            return
        }
        if (holder.itemView.isSelected()) {
            selectedPositions.put(settingOption, holder.getBindingAdapterPosition())
        } else {
            selectedPositions.remove(settingOption)
        }
    }

    private fun isSelectedValue(value: Long?, settingOption: Setting.SettingOption?): Boolean {
        // The comparison is between strings: value 30 matches option value "30" but not "030".
        return value != null && settingOption != null && settingOption
            .value == value.toString()
    }

    /**
     * 获取标志控件
     */
    abstract fun findIndicatorView(holder: VH): View?

    override fun onBindViewHolder(holder: VH, item: DisplayItem) {
        updateSelection(item.itemData as? Setting.SettingOption, holder)
    }
}
