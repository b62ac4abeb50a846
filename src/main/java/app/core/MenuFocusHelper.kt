/*
 * Moves focus inside a menu RecyclerView. requestMenuFocus chooses the first item to focus among
 * the laid-out children. focusCoinView scans for the item whose type is 27 and focuses it,
 * returning whether one was found.
 */
package app.core

import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import tv.danmaku.android.log.BLog

object MenuFocusHelper {
    /**
     *  设置默认焦点
     *  默认焦点设置，判断逻辑如下：
     *  1. 看firstView是否是更新提醒的菜单，且是选中态，且菜单多于一个，设置默认焦点在第二个button上
     *  2. 否则，设置默认焦点在第一个button上
     *
     * */
    fun requestMenuFocus(menuRv: RecyclerView?) {
        menuRv ?: return
        // getChildAt on the layout manager returns the first attached child, not necessarily
        // adapter position 0.
        val firstView = menuRv.layoutManager?.getChildAt(0)
        var firstUpdateNotifySelected = false
        val meunItem = firstView?.tag as? MenuItem
        if (meunItem != null && MenuV2Manager.isUpdateNotifyMenu(meunItem.type)) {
            firstUpdateNotifySelected = meunItem.isSelected()
        }
        // childCount counts only attached children, so a menu with many items but one visible
        // counts as single.
        val isMutiMenu = (menuRv.layoutManager?.childCount ?: 0) > 1
        BLog.d("MenuFocusHelper", "requestMenuFocus() called with: firstUpdateNotifySelected = $firstUpdateNotifySelected, isMutiMenu = $isMutiMenu, firstView = $firstView")
        if (firstUpdateNotifySelected && isMutiMenu) {
            val view = menuRv.layoutManager?.getChildAt(1)
            view?.requestFocus()
        } else {
            firstView?.requestFocus()
        }
    }


    var isCoinFocused = false

    fun focusCoinView(menuRv: RecyclerView?): Boolean {
        menuRv ?: return false
        // The loop is bounded by the adapter item count, but getChildAt only covers attached
        // children; indices past them yield null and are skipped.
        val menuLayout = menuRv.adapter?.itemCount ?: 0
        for (index in 0 until menuLayout) {
            val view = menuRv.getChildAt(index)
            val menuItem = view?.tag as? MenuItem
            if (menuItem != null) {
                BLog.d("MenuFocusHelper", "menuSize = $menuLayout view index = $index" + "currentView_type = ${menuItem.type?.toInt()}")
                // A null type gives null from the safe call and never matches.
                if (menuItem.type?.toInt() == 27) {
                    view.requestFocus()
                    BLog.d("MenuFocusHelper", "default focus in coin, ")
                    return true
                }
            }
        }
        BLog.d("MenuFocusHelper", "Coin View Not Found")
        return false
    }
}
