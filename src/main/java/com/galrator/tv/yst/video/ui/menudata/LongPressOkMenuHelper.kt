/*
 * A menu tab for the long-press-OK setting. A click turns the chosen item's type into an action
 * code and saves that code in preferences only when it differs from the saved one. The selected
 * index in the shared menu data sets both the menu type and the default position, and the subtitle
 * serves as the selection key.
 */
package com.galrator.tv.yst.video.ui.menudata

import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.core.ReportingMenuTab
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.video.ui.menuadapter.LongPressOkAdapter

class LongPressOkMenuHelper(menuData: LongPressOkMenuData) :
    ReportingMenuTab<LongPressOkMenuData>(menuData) {
    override fun getMenuType(): Int {
        // Uses selectedIndex first, then position when it is not negative, and otherwise 0.
        return if (menuData.selectedIndex != -1) menuData.selectedIndex else if (menuData.position >= 0) menuData.position else 0
    }

    override fun createAdapter(): RecyclerView.Adapter<*> {
        return LongPressOkAdapter(menuData)
    }

    override fun onItemClick(itemView: View, position: Int) {
        val subMenus = menuData.loadItems()
        val item = if (subMenus != null) subMenus.getOrNull(position) else null
        if (item != null) {
            val actionType: Int = LongPressOkMenuData.Companion.toActionCode(item.type)
            // An action code of 0 is treated as no action, so the click does nothing and nothing
            // is reported.
            if (actionType != 0) {
                val context = itemView.context
                val currentAction: Int =
                    TvPreferenceHelper.Companion.getLongPressOkAction(context)
                // The report is sent before the comparison, so choosing the current action again
                // is still reported but changes neither the menu data nor the preference.
                this.reportSelection()
                if (actionType != currentAction) {
                    menuData.selectedIndex = position
                    menuData.position = position
                    menuData.subtitle = item.name
                    TvPreferenceHelper.Companion.setLongPressOkAction(context, actionType)
                }
            }
        }
    }

    override fun getDefaultPosition(): Int {
        // Gives -1 when nothing is selected, unlike getMenuType, which falls back to position.
        return if (menuData.selectedIndex != -1) menuData.selectedIndex else -1
    }

    override fun getSelectionKey(): String? {
        return menuData.subtitle
    }
}
