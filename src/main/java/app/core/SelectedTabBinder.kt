package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.player.menu.menutabinfo.SelectedTabInfo
import com.galrator.tv.yst.player.menu.v3.MenuItemViewHolder

/**
 * A check-style row of the settings menu: the title of the tab, selected while the tab counts as
 * checked. Clicks go to [onClickListener], which reads the tab and its position from the tags.
 */
class SelectedTabBinder(private val onClickListener: View.OnClickListener) :
    ItemViewBinder<SelectedTabInfo, MenuItemViewHolder>() {

    override fun onBindViewHolder(holder: MenuItemViewHolder, item: SelectedTabInfo) {
        holder.itemView.setTag(IdRes9.item_data, item)
        holder.itemView.setTag(IdRes9.position, holder.layoutPosition)
        holder.titleView.text = item.getTitle()
        holder.itemView.isSelected = item.isSelected()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MenuItemViewHolder {
        val view = inflater.inflate(LayoutRes10.item_menu_for_decoupling, parent, false)
        return MenuItemViewHolder(view, onClickListener)
    }
}
