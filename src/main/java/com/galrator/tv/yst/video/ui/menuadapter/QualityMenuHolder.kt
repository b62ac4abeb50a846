/*
 * Binds one quality option of a player's second-level menu to its row view. The row is marked
 * selected or not from the menu data's current quality index, and its badge is drawn in one of two
 * ways. create picks one of two layouts by the forRelease flag and inflates it. bind fills the
 * row, and onFocusChanged scales it as focus changes.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.core.DimenRes2
import app.core.IdRes4
import app.core.LayoutIds
import app.core.QualityMenuItem

import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent

import tv.danmaku.android.log.BLog

internal class QualityMenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
    BaseAdapter.FocusListener {

    fun bind(qItem: QualityMenuItem, menuData: QualityMenuData, position: Int) {
        // The cast assumes the layout's root is a PlayerMenuSecondViewV3; any other root throws
        // ClassCastException.
        val itemView = itemView as PlayerMenuSecondViewV3
        val title = itemView.findViewById<TextView>(IdRes4.text)
        val ivMarker = itemView.findViewById<SimpleDraweeView>(IdRes4.iv_marker)

        BLog.i("QualityMenuData", "item[${position}]:${qItem.getTitle()}")
        title.text = qItem.getTitle()
        itemView.setDotBg(false)
        itemView.tag = qItem

        // This is null if the container, its director service or its current params are missing;
        // only a true value takes the showBadge path below.
        val isPgc = menuData.getPlayerContainer()?.videoPlayDirectorService?.currentPlayableParamsV2?.isProjection
        val isProjectionNew = TvUtils.isProjectionNew()
        val selectedIndex = menuData.getCurrentQualityIndex()
        // a non-positive selected index means the first item counts as selected
        if (position != selectedIndex && (selectedIndex > 0 || position != 0)) {
            // Example: with selectedIndex 2, positions 0 and 1 arrive here; with selectedIndex 0
            // or -1, every position except 0 does.
            itemView.isSelected = false
            // Both branches draw the badge the same way, except for the selected flag given to
            // showBadge; the corner-image path ignores selection.
            if (isPgc == true && !isProjectionNew) {
                itemView.showBadge(qItem.getBadge(), false)
            } else {
                ivMarker.loadUrlWithWrapContent(
                    qItem.getBadge()?.cornerImage,
                    TvUtils.getDimensionPixelSize(DimenRes2.px_28)
                )
            }
        } else {
            itemView.isSelected = true
            if (isPgc == true && !isProjectionNew) {
                itemView.showBadge(qItem.getBadge(), true)
            } else {
                ivMarker.loadUrlWithWrapContent(
                    qItem.getBadge()?.cornerImage,
                    TvUtils.getDimensionPixelSize(DimenRes2.px_28)
                )
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup, forRelease: Boolean): QualityMenuHolder {
            val layout =
                if (forRelease) LayoutIds.player_text_menu_item_sencond_normal_v3_for_decoupling else LayoutIds.player_text_menu_item_sencond_normal_v3
            // With a null parent, the layout_* attributes on the layout's root are not turned into
            // layout params.
            val view = LayoutInflater.from(parent.context).inflate(layout, null)
            return QualityMenuHolder(view)
        }
    }

    override fun onFocusChanged(itemView: View?, position: Int, hasFocus: Boolean) {
        ScaleUtils.onScaleViewWithFocusInMenu(itemView, hasFocus)
    }
}
