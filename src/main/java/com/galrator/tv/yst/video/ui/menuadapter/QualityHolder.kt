/*
 * Renders a QualityItem as a selectable second-level menu row with a badge. The bind method sets
 * the title and the tag, then chooses how to show the badge. In the old projection mode it uses
 * the row's own badge, updated with the selected flag. Otherwise it loads the badge's corner image
 * into the marker view. Subclasses can override bind and getItemView to supply another row view.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.support.ScaleUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV3
import com.galrator.tv.yst.video.ui.menudata.QualityItem
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithWrapContent
import tv.danmaku.android.log.BLog

open class QualityHolder(itemView: View) : RecyclerView.ViewHolder(itemView), BaseAdapter.FocusChangeListener {

    open fun bind(qItem: QualityItem, menuData: QualityMenuData, position: Int) {
        val v = getItemView()
        val tvTitle = v.findViewById<TextView>(IdRes.text)
        val ivMarker = v.findViewById<SimpleDraweeView>(IdRes.iv_marker)
        BLog.i("QualityMenuData", "item[$position]:" + qItem.itemText)
        tvTitle.text = qItem.itemText
        v.setDotBg(false)

        // The QualityItem goes into the view tag so code that holds only the view can recover it.
        itemView.tag = qItem

        // Every link is a safe call, so a missing container, service or params yields null. Null
        // is handled like false in the checks below.
        val isProjection =
            menuData.playerContainer?.getVideoPlayDirectorService()?.getCurrentPlayableParamsV2()?.isProjection
        val isProjectionNew = TvUtils.isProjectionNew()

        // The two branches differ only in the selected flag passed to setSelected and updateBadge.
        // The marker image loads the same way in both.
        if (position == menuData.position) {
            v.setSelected(true)
            // Comparing with true is needed because isProjection is a nullable Boolean. The badge
            // path is used only when projection is on and the new projection mode is off.
            if (isProjection == true && !isProjectionNew) {
                v.updateBadge(qItem.badge, true)
            } else {
                // A null badge or corner image is passed straight through to
                // loadUrlWithWrapContent, sized with the px_28 dimension.
                ivMarker.loadUrlWithWrapContent(
                    qItem.badge?.cornerImage,
                    TvUtils.getDimensionPixelSize(DimenRes.px_28)
                )
            }
        } else {
            v.setSelected(false)
            if (isProjection == true && !isProjectionNew) {
                v.updateBadge(qItem.badge, false)
            } else {
                ivMarker.loadUrlWithWrapContent(
                    qItem.badge?.cornerImage,
                    TvUtils.getDimensionPixelSize(DimenRes.px_28)
                )
            }
        }
    }

    override fun onFocusChanged(view: View?, position: Int, hasFocus: Boolean) {
        ScaleUtils.onScaleViewWithFocusInMenu(view, hasFocus)
    }

    /**
     * bind reaches the row only through this method, so an override changes which view gets the
     * text, the marker and the selection.
     */
    open fun getItemView(): PlayerMenuSecondViewV3 {
        return itemView as PlayerMenuSecondViewV3
    }

    companion object {
        fun create(parent: ViewGroup, isDecouplingPlayer: Boolean): QualityHolder {
            val layout = if (isDecouplingPlayer) {
                LayoutRes.player_text_menu_item_sencond_normal_v3_for_decoupling
            } else {
                LayoutRes.player_text_menu_item_sencond_normal_v3
            }
            val itemView = LayoutInflater.from(parent.context).inflate(layout, null)
            return QualityHolder(itemView)
        }
    }
}
