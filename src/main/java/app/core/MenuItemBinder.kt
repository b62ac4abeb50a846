/*
 * Binds a player menu tab to a recycled row. It stores the tab and its position as view tags,
 * shows a title, loads an optional corner badge and sets a subtitle. Rows are inflated from one
 * layout, and every holder gets the same click listener that was passed to the binder.
 */
package app.core

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.menu.v3.MenuItemViewHolder
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import android.text.TextUtils

public class MenuItemBinder(private val onClickListener: View.OnClickListener) :
    ItemViewBinder<PlayerMenuTab, MenuItemViewHolder>() {
    override fun onBindViewHolder(holder: MenuItemViewHolder, item: PlayerMenuTab) {
        holder.itemView.setTag(IdRes9.item_data, item)
        // The position is captured at bind time, so a listener reading this tag gets the value
        // from the row's most recent bind.
        holder.itemView.setTag(IdRes9.position, holder.layoutPosition)
        if (item is ExtraMenuData) {
            holder.titleView.setText(item.displayTitle)
        } else {
            holder.titleView.setText(item.getTitle())
        }
        val cornerImage: String? = item.getBadge()?.cornerImage
        // A null or empty badge URL hides the badge view entirely, so the row does not reserve
        // space for it.
        if (cornerImage.isNullOrEmpty()) {
            holder.badgeView.setVisibility(View.GONE)
        } else {
            holder.badgeView.setVisibility(View.VISIBLE)
            loadUrlWithWrapContent(
                holder.badgeView, cornerImage,
                TvUtils.getDimensionPixelSize(DimenRes6.px_28)
            )
        }
        if (!TextUtils.isEmpty(item.getSubtitle())) {
            holder.selectedModeView.setText(item.getSubtitle())
        } else {
            // The subtitle is cleared rather than left alone, so a reused row does not keep the
            // previous tab's subtitle.
            holder.selectedModeView.setText("")
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MenuItemViewHolder {
        val view: View =
            LayoutInflater.from(parent.getContext()).inflate(LayoutRes10.item_menu_for_decoupling, parent, false)
        return MenuItemViewHolder(view, onClickListener)
    }
}
