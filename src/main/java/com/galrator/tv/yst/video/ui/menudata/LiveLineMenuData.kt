/*
 * Builds the player's live-line menu. It reads the live line list from the current media resource,
 * names the first entry as the main line and the rest as numbered backups, and keeps the chosen
 * index in the shared player data repository, which is reached through a FragmentActivity context.
 * The presenter hands these items to LiveLineAdapter. Tapping an item dispatches a switch event,
 * starts the line switch on a background thread, hides the menu and stores the new index. The
 * background switch rewrites the stream URLs and restarts playback, and its outcome is logged back
 * on the UI thread.
 */
package com.galrator.tv.yst.video.ui.menudata

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import bl.MenuItem
import bl.MenuItemInfo
import bl.MenuItemPresenter

import bolts.Task

import com.galrator.tv.yst.player.event.PlayerV2EventManager
import com.galrator.tv.yst.player.facade.menu.MenuPresenter
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.video.ui.menuadapter.LiveLineAdapter

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayCause

class LiveLineMenuData(
    id: Int,
    title: String,
    index: Int,
    mPlayerContainer: PlayerContainer
) : MenuItemInfo<MenuItem>(id, title, index, mPlayerContainer) {
    companion object {
        /**
         * Returns the name of the line at the repository's liveLine, or the fixed fallback label
         * when that index lies outside the collected list. For example, a liveLine of 2 with two
         * lines gives the label. collectLines runs first, so a liveLine of -1 may already have
         * been reset to 0 before the range check.
         */
        fun getCurrentLineName(container: PlayerContainer?): String {
            val collectLines = collectLines(container)
            val playerDataRepository = PlayerViewModel.get(container!!.context as FragmentActivity).playerDataRepository
            return if (collectLines == null
                || collectLines.size < 0
                || collectLines.size <= playerDataRepository.liveLine
                || playerDataRepository.liveLine < 0
            ) {
                "线路"
            } else {
                collectLines[playerDataRepository.liveLine].name
            }
        }

        /**
         * Returns an empty list when there is no core service, no media resource, no mVodIndex, or
         * an empty line list. Otherwise it makes one item per line in list order. Three lines give
         * the main line, then backup 1 and backup 2, and each item carries its raw line object.
         */
        private fun collectLines(
            playerContainer: PlayerContainer?
        ): List<MenuItem> {
            val playerCoreService =
                if (playerContainer != null) playerContainer.playerCoreService else null
            val playerDataRepository =
                PlayerViewModel.get(playerContainer!!.context as FragmentActivity)
                    .playerDataRepository
            val lineMenus: MutableList<MenuItem> = ArrayList()
            val mediaResource =
                if (playerCoreService != null) playerCoreService.getMediaResource() else null
            if (mediaResource == null || mediaResource.mVodIndex == null) {
                return lineMenus
            }
            val lineItems = ArrayList<MenuItem>()
            val mLiveLineList = mediaResource.playIndex!!.mLiveLineList
            // This reset to 0 happens before the empty-list check. Any resource with a vod index
            // therefore turns a stored -1 into 0, even if it has no lines.
            if (playerDataRepository.liveLine == -1) {
                playerDataRepository.liveLine = 0
            }
            if (mLiveLineList == null || mLiveLineList.size == 0) {
                return lineMenus
            }
            for (i in mLiveLineList.indices) {
                if (i == 0) {
                    lineItems.add(MenuItem("主线路", -1, mLiveLineList[i]))
                } else {
                    lineItems.add(
                        MenuItem("备用线路$i", -1, mLiveLineList[i])
                    )
                }
            }
            return lineItems
        }
    }

    /**
     * Rebuilds the cached menuItems and moves both the display index and the selected index to the
     * stored liveLine. The refresh flag is not read.
     */
    override fun resolveMenuItems(refresh: Boolean): List<MenuItem>? {
        val pc = playerContainer
        val menus = collectLines(pc)
        val playerDataRepository = PlayerViewModel.get(pc!!.context as FragmentActivity).playerDataRepository
        setDisplayIndex(playerDataRepository.liveLine)
        setSelectedIndex(playerDataRepository.liveLine)
        if (menus != null) {
            menuItems = ArrayList(menus)
        }
        return menus
    }

    override fun createPresenter(): MenuPresenter {
        return LiveLineMenuPresenter(this)
    }

    class LiveLineMenuPresenter(menuData: LiveLineMenuData) :
        MenuItemPresenter<LiveLineMenuData>(menuData) {

        public override fun getTitle(): String {
            return menuData.title
        }

        /**
         * Re-resolving the items here also resets the display and selected indices. A currentIndex
         * of -1, or one at or past the item count, maps to 0.
         */
        override fun getSelectedPosition(): Int {
            val currentIndex = menuData.currentIndex
            return if (currentIndex == -1 || currentIndex >= (menuData.resolveMenuItems(true)?.size ?: 0)) {
                0
            } else {
                menuData.currentIndex
            }
        }

        /**
         * Checks against the cached menuItems without re-resolving. An out-of-range currentIndex
         * falls back to fallbackPosition, and to 0 when that is also out of range.
         */
        override fun getDefaultPosition(): Int {
            val currentIndex = menuData.currentIndex
            return if (currentIndex < 0 || currentIndex >= (menuData.menuItems?.size ?: 0)) {
                if (menuData.fallbackPosition < 0 || menuData.fallbackPosition >= (menuData.menuItems?.size ?: 0))
                    0
                else
                    menuData.fallbackPosition
            } else {
                menuData.currentIndex
            }
        }

        override fun createAdapter(): RecyclerView.Adapter<*> {
            return LiveLineAdapter(menuData)
        }

        /**
         * Looks up the item at this position in a freshly resolved list and runs the full click
         * handling for it.
         */
        override fun bindItemView(itemView: View, position: Int) {
            val menuItems = menuData.resolveMenuItems()
            onItemClick(itemView, position, menuItems!![position], menuData)
        }

        /**
         * The switch is only queued here and runs asynchronously. The menu is hidden and the
         * indices and the repository's liveLine are updated before playback has actually moved to
         * the new line.
         */
        fun onItemClick(
            itemView: View?,
            position: Int,
            item: MenuItem,
            menudata: LiveLineMenuData
        ) {
            PlayerV2EventManager.dispatchEventV2(
                "BasePlayerEventSwitchLiveLine",
                position
            )

            switchLineInBackground(position, menudata)

            // 切换后隐藏菜单
            hideMenu()
            menudata.setSelectedIndex(position)
            menudata.setDisplayIndex(position)
            menudata.playerDataRepository.liveLine = position
            reportAction("10", "")
            reportEvent("10")
        }

        private fun switchLineInBackground(position: Int, data: LiveLineMenuData) {
            Task.callInBackground { switchLiveLine(data, position) }.continueWith({ task -> onSwitchFinished(data, task) }, Task.UI_THREAD_EXECUTOR)
        }

        /**
         * Runs off the UI thread. Each IllegalStateException thrown here marks the task as
         * faulted, which onSwitchFinished then logs.
         */
        private fun switchLiveLine(menudata: LiveLineMenuData, position: Int) {
            val playerCoreService = menudata.playerContainer!!.playerCoreService
            val mediaResource =
                if (playerCoreService != null) playerCoreService.getMediaResource() else null
            if (playerCoreService == null || mediaResource == null) {
                throw IllegalStateException("Lack of media resources")
            }
            // Negative positions clamp to 0, and positions past the end wrap around. With 3 lines,
            // position 4 becomes 1.
            var cyclePosition = 0.coerceAtLeast(position)
            val playIndex = mediaResource.playIndex
            // wrap around when the index exceeds the available lines
            if (cyclePosition >= playIndex.mLiveLineList.size) {
                cyclePosition %= playIndex.mLiveLineList.size
            }
            // Records the chosen index on the current playable params' resolver, when one is
            // available.
            val mediaResourceParamsResolver = menudata.playerContainer?.videoPlayDirectorService
                ?.currentPlayableParamsV2?.getResolveMediaResourceParams(playCause = PlayCause.NORMAL)
            mediaResourceParamsResolver?.setLineIndex(cyclePosition)
            val segment = playIndex.firstSegment
            val line = playIndex.mLiveLineList[cyclePosition]
            if (line == null) {
                throw IllegalStateException("No suitable live line")
            }
            // The first segment's URL and the play index's normal URL both take the new line's URL
            // before play is called.
            segment.mUrl = line.mUrl
            playIndex.mNormalMrl = segment.mUrl
            playerCoreService.play()
            return
        }

        /**
         * Runs on the UI thread. It shows the buffering view whatever the outcome, then logs an
         * error if the task faulted, or success if it completed without being cancelled.
         */
        private fun onSwitchFinished(menudata: LiveLineMenuData, task: Task<Unit>) {
            menudata.playerContainer!!.playerCoreService.showBufferingView()
            if (task.isFaulted) {
                BLog.e(
                    "PlayerMenuService simpleName",
                    "switchLiveLine failed! " + task.error
                )
            } else if (task.isCompleted && !task.isCancelled) {
                BLog.i("PlayerMenuService simpleName", "switchLiveLine success!")
            }
        }
    }
}
