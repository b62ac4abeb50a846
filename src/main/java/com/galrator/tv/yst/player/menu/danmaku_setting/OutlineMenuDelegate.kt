/*
 * Renders one danmaku setting section in a multi-type list: its title, an optional description and
 * a nested three-column grid of its inline items. Every bind builds a fresh layout manager and
 * adapter for the grid and resets its spacing decorations, so a recycled holder shows only the
 * current section. Clicking an inline item passes that item and its section to the constructor's
 * callback.
 */
package com.galrator.tv.yst.player.menu.danmaku_setting

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.core.DanmakuSettingItemDelegate
import app.core.DimenRes2
import app.core.LayoutRes10
import app.core.MenuInlineItem
import app.core.MenuOutlineItem
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.util.setVisible
import tv.danmaku.android.log.BLog

class OutlineMenuDelegate(private val clickCallback: (MenuInlineItem, MenuOutlineItem) -> Unit) :
        ItemViewDelegate<MenuOutlineItem, MenuOutlineViewHolder>() {

    override fun onBindViewHolder(holder: MenuOutlineViewHolder, item: MenuOutlineItem) {
        holder.binding?.let {
            it.tvOutlineMenuName.text = item.title
            it.rvOutlineChild.apply {
                // The column count 3 must match the one passed to GridColumnSpacingDecoration in
                // resetDecorations.
                layoutManager = GridLayoutManager(holder.itemView.context, 3)
                val adapter = MultiTypeAdapter().apply {
                    items = ArrayList()
                    // The inner delegate's second argument is ignored, and the enclosing item is
                    // captured so the callback also receives the section.
                    register(MenuInlineItem::class.java, DanmakuSettingItemDelegate {
                        data, _ ->
                        clickCallback.invoke(data, item)
                    })
                    set(item.list)
                }
                setAdapter(adapter)
            }

            resetDecorations(holder)

            //描述问题
            if (item.desc.isNotEmpty()) {
                // Both branches set visibility, so a recycled holder does not keep an earlier
                // section's description.
                it.tvOutlineMenuDesc.setVisible(true)
                it.tvOutlineMenuDesc.text = item.desc
            } else {
                it.tvOutlineMenuDesc.setVisible(false)
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): MenuOutlineViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(LayoutRes10.player_danmaku_setting_outline, parent, false)
        return MenuOutlineViewHolder(view)
    }

    // 重置间距配置
    private fun resetDecorations(holder: MenuOutlineViewHolder) {
        runCatching {
            holder.binding?.rvOutlineChild?.let {
                // Removes from the last index downward so the remaining indices stay valid.
                // Without this clearing, each rebind would stack another pair of decorations.
                for (i in it.itemDecorationCount - 1 downTo 0) {
                    it.removeItemDecorationAt(i)
                }
                val padding = TvUtils.getDimensionPixelSize(DimenRes2.px_12)
                it.addItemDecoration(GridRowSpacingDecoration(padding))
                it.addItemDecoration(GridColumnSpacingDecoration(3, padding))
            }
        }.onFailure {
            BLog.e("MenuOutlineDelegate", "resetDecorations fail，$it")
        }
    }
}
