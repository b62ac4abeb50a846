/*
 * Lists the player's screen-ratio choices from a string array and marks the one matching the
 * render service's current aspect ratio. The nested tab info handles clicks: it records the
 * position, maps the label back to an AspectRatio through parseRatio, stores the adjust-screen
 * choice in preferences and sets the ratio on the render service. Both sides share parseRatio, so
 * labels and ratios must agree for the mark to line up.
 */
package com.galrator.tv.yst.video.ui.menudata

import android.content.res.Resources
import android.support.v7.widget.RecyclerView
import android.view.View
import bl.BaseMenuTabInfo
import bl.ListFocusHelper
import tv.danmaku.biliplayerv2.PlayerContainer
import bl.PlayerPreferences
import bl.R
import com.galrator.tv.yst.player.facade.menu.MenuData
import com.galrator.tv.yst.player.facade.menu.MenuTabInfo
import com.galrator.tv.yst.video.ui.menuadapter.RatioAdapter
import tv.danmaku.videoplayer.core.videoview.AspectRatio

class RatioMenuData(id: Int, title: String, type: Int, mPlayerContainer: PlayerContainer) : MenuData<String>(id, title, type, mPlayerContainer) {

    /**
     * Captured at construction. A null context makes loadData return null.
     */
    private val resources = mPlayerContainer.getContext()?.resources

    override fun createTabInfo(): MenuTabInfo {
        return RatioMenuItem(this)
    }

    override fun loadData(refresh: Boolean): List<String>? {
        val arrays = resources?.getStringArray(R.array.player_screen_ratio)?.toList()
        val renderService = getPlayerContainer()?.getRenderService()
        var item = renderService?.aspectRatio
        if (arrays != null) {
            var index = -1
            // The labelled run lets the first match end the scan; with no match, index stays -1.
            run breaking@{
                arrays.forEachIndexed { position, s ->
                    if (parseRatio(s, resources) == item) {
                        index = position
                        return@breaking
                    }
                }
            }

            setScrollPosition(index)
            //选中将位置信息存储
            setSelectedPosition(getScrollPosition())
        }
        return arrays
    }

    class RatioMenuItem(menuData: RatioMenuData) : BaseMenuTabInfo<RatioMenuData>(menuData) {

        override fun getTitle(): String? {
            return getMenuData()?.getTitle()
        }

        override fun onItemClick(itemView: View, position: Int) {
            val data = getMenuData()
            // Reloading the list also resets the positions to the current ratio. selectRatio then
            // overwrites them with the clicked position, so this order matters.
            val menu = data.loadData(false)?.get(position)!!
            selectRatio(itemView, position, menu, getMenuData())

            val currentPos = getCheckedPosition()
            if (currentPos != -1) {
                ListFocusHelper.focusPosition(getRecyclerView(), currentPos)
            }
            finishSelection()
        }

        /**
         * Prefers the selected position, then a non-negative scroll position, else 0; e.g.
         * selected -1 and scroll 2 gives 2.
         */
        override fun getFocusPosition(): Int {
            return if (getMenuData().getSelectedPosition() != -1) {
                getMenuData().getSelectedPosition()
            } else
                if (getMenuData().getScrollPosition() >= 0) {
                    getMenuData().getScrollPosition()
                } else {
                    0
                }
        }

        override fun createAdapter(): RecyclerView.Adapter<*> {
            return RatioAdapter(getMenuData())
        }

        override fun getCheckedPosition(): Int {
            return if (getMenuData().getSelectedPosition() != -1) {
                getMenuData().getSelectedPosition()
            } else {
                -1
            }
        }

        /**
         * Stores the position before the render change so the tab reports it as checked. The
         * tracking calls use fixed codes.
         */
        fun selectRatio(view: View?, position: Int, item: String, menudata: RatioMenuData) {
            menudata.setSelectedPosition(position)
            menudata.setScrollPosition(position)
            val resource = menudata.getPlayerContainer()?.getContext()?.resources
            val aspectRatio = RatioMenuData.parseRatio(item, resource)
            applyAspectRatio(aspectRatio, menudata)
            trackEvent("11", "")
            trackAction("3")
        }

        private fun applyAspectRatio(ratio: AspectRatio?, data: RatioMenuData) {
            // Only adjust-screen is saved as 1; every other ratio saves 0.
            PlayerPreferences.saveRatioMode(getPlayerContainer()?.getContext(), if (ratio == AspectRatio.RATIO_ADJUST_SCREEN) {
                1
            } else {
                0
            })
            data.getPlayerContainer()?.getRenderService()?.aspectRatio = ratio ?: AspectRatio.RATIO_ADJUST_SCREEN
        }
    }

    companion object {
        /**
         * 解析比例到AspectRatio
         */
        fun parseRatio(text: String, resources: Resources?): AspectRatio {
            return when (text) {
                resources?.getString(R.string.ratio_16_9) -> AspectRatio.RATIO_16_9_INSIDE
                resources?.getString(R.string.ratio_4_3) -> AspectRatio.RATIO_4_3_INSIDE
                resources?.getString(R.string.adjust_screen) -> AspectRatio.RATIO_ADJUST_SCREEN
                resources?.getString(R.string.adjust_content) -> AspectRatio.RATIO_ADJUST_CONTENT
                else -> AspectRatio.RATIO_ADJUST_CONTENT
            }
        }
    }
}
