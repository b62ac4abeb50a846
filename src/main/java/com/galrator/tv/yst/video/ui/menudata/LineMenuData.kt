/*
 * Builds the list of playback lines for a player menu and switches playback between them. Live
 * lines come from the live line list of the media resource; VoD lines are the main URL plus the
 * backup URLs of the current quality. The line index kept in the player data repository is the
 * shared state. loadItems syncs the menu selection with it, a click in LineMenuPresenter writes it
 * back, and the companion helpers read it for labels. switchLine registers a one-shot
 * LineSwitchObserver before changing the URL, so the success toast can follow the reload.
 */
package com.galrator.tv.yst.video.ui.menudata

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.LineMenuItem
import app.core.PlayerMenuPanel
import app.core.ReportingMenuTab
import app.core.StringResourceIds
import bolts.Task
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.media.resource.DashMediaIndex
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.event.PlayerV2EventManager
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.ui.menuadapter.LineAdapter
import com.vallevan.lib.util.traceReport
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class LineMenuData(
    id: Int,
    title: String,
    position: Int,
    mPlayerContainer: PlayerContainer
) : PlayerMenuPanel<LineMenuItem>(id, title, position, mPlayerContainer) {

    /**
     * Rebuilds the lines from the live player state on every call. A stored line of -1 is first
     * written back as 0, so position and selectedIndex are never -1 after this runs. items is
     * replaced only when lines were found, so a null result leaves any earlier list in place. The
     * subtitle falls back to an empty string when the selected index is outside that list.
     */
    override fun loadItems(refresh: Boolean): List<LineMenuItem>? {
        val lines = buildLines(playerContainer)

        val repo = PlayerViewModel.get((playerContainer?.context as FragmentActivity))
                .playerDataRepository
        if (repo.getLine() == -1) {
            repo.setLine(0)
        }
        position = repo.getLine()
        selectedIndex = repo.getLine()

        // Copied into a new ArrayList, so later changes to the menu's list do not touch the list
        // that is returned.
        lines?.let { items = ArrayList<LineMenuItem>(it) }
        subtitle = items?.getOrNull(selectedIndex)?.getTitle() ?: ""
        return lines
    }

    override fun createView(): PlayerMenuTab {
        return LineMenuPresenter(this)
    }

    class LineMenuPresenter(menuData: LineMenuData) : ReportingMenuTab<LineMenuData>(menuData) {

        override fun createAdapter(): RecyclerView.Adapter<*> {
            // Runs each time an adapter is made, so an exposure is reported every time the panel
            // builds its list, with option_cnt taken from the items loaded at that moment.
            reportLineExposure(menuData)
            return LineAdapter(menuData)
        }

        override fun onItemClick(itemView: View, position: Int) {
            menuData.loadItems()?.get(position)!!
            onLineSelected(position, menuData)
        }

        override fun onItemFocus(itemView: View, position: Int) {
            // Focus only reports the option with switch set to 0; it does not change the line.
            reportLineOption(false, position, menuData.items?.getOrNull(position)?.getTitle() ?: "")
        }

        override fun getDefaultPosition(): Int {
            // loadItems(true) also resets selectedIndex from the stored line. The value returned
            // is read after that call, so it reflects the repository rather than the earlier
            // in-memory index. Anything out of range falls back to the first line.
            return if (menuData.selectedIndex != -1 && menuData.selectedIndex < (menuData.loadItems(true)?.size ?: 0)) {
                menuData.selectedIndex
            } else 0
        }

        override fun getTitle(): String {
            return menuData.title
        }

        override fun getSubtitle(): String? {
            return menuData.subtitle
        }

        /**
         * The order matters: the player is switched and the menu event sent before the selection
         * is stored. The repository value is what the next loadItems and labelFor read back.
         * Reports run last, so they carry the new index and its title.
         */
        fun onLineSelected(index: Int, menuData: LineMenuData) {
            switchLine(index, getPlayerContainer())
            dispatchMenuEvent()

            menuData.selectedIndex = index
            menuData.position = index
            menuData.dataRepository.setLine(index)

            //上报
            onNeuronClickReport("10", "")
            reportPlayClick("10")
            reportLineOption(true, index, menuData.items?.getOrNull(index)?.getTitle() ?: "")
        }

        /**
         * The reported position is 1-based, so menu index 0 is sent as "1". switch is "1" for a
         * click and "0" for a focus. Nothing is reported unless the current params are
         * TvPlayableParams.
         */
        private fun reportLineOption(switch: Boolean, position: Int, option: String) {
            val service = getPlayerContainer().videoPlayDirectorService
            var playParams = service.currentPlayableParamsV2
            // Checks the class hierarchy, not the current value: this throws whenever the direct
            // superclass of TvPlayableParams is not Video.PlayableParams, whatever is playing.
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java.toString())
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            if (playParams is TvPlayableParams) {
                val map: MutableMap<String, String> = LinkedHashMap()
                //是否切换 0,1
                map["switch"] = if (switch) "1" else "0"
                //排位位置
                map["position"] = (position + 1).toString()
                //选项内容
                map["option"] = option
                map["avid"] = playParams.avid.toString()
                map["content_type"] = getContentType()
                NeuronReportHelper.reportClick("ott-platform.line-setting-half-screen.page.0.click", map)
            }
        }

        /**
         * Sends option_cnt as the number of items, which is 0 when the menu has no list yet,
         * together with the avid and the content type.
         */
        private fun reportLineExposure(menu: LineMenuData) {
            val service = getPlayerContainer().videoPlayDirectorService
            var playParams = service.currentPlayableParamsV2
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java.toString())
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            if (playParams is TvPlayableParams) {
                val map: MutableMap<String, String> = LinkedHashMap()
                val items = menu.items
                map["option_cnt"] = (items?.size ?: 0).toString()
                map["avid"] = playParams.avid.toString()
                map["content_type"] = getContentType()
                NeuronReportHelper.reportExposure("ott-platform.line-setting-half-screen.page.0.show", map)
            }
        }

        // 获取内容类型(标准化后的)
        private fun getContentType(): String {
            // The checks run in order and the first match wins, so a card type matching more than
            // one test gets the earliest label. A card matching none is reported as series, and
            // anything that is not an AutoPlayCard gives an empty string.
            val autoPlayCard = getPlayerContainer().videoPlayDirectorService.currentVideo?.extra
            return if (autoPlayCard is AutoPlayCard) {
                when {
                    AutoPlayUtils.isUGC(autoPlayCard.cardType) -> "ugc"
                    AutoPlayUtils.isOGV(autoPlayCard.cardType) -> "ogv"
                    AutoPlayUtils.isLive(autoPlayCard.cardType) -> "live"
                    AutoPlayUtils.isClass(autoPlayCard.cardType) -> "pugv"
                    else -> "series"
                }
            } else {
                ""
            }
        }

        override fun getMenuType(): Int {
            // Prefers selectedIndex when it is within items. Otherwise it uses position, and
            // otherwise 0. With no items, the -1 fallback makes the second test fail, so the
            // result is 0.
            val position = if (menuData.selectedIndex != -1 && menuData.selectedIndex >= 0 && menuData.selectedIndex < (menuData.items?.size ?: 0)) {
                menuData.selectedIndex
            } else if (menuData.position >= 0 && menuData.position < (menuData.items?.size ?: -1)) {
                menuData.position
            } else 0
            return position
        }

    }

    companion object {

        /** The title of the line now playing, for the menu entry. A stored -1 counts as the main line. */
        fun labelFor(container: PlayerContainer?): String {
            val activity = container?.context as? FragmentActivity ?: return ""
            // coerceAtLeast(0) maps the unset value -1 to the main line, the same as loadItems. If
            // the context is not a FragmentActivity, the label is empty.
            val line = PlayerViewModel.get(activity).playerDataRepository.getLine().coerceAtLeast(0)
            return buildLines(container)?.getOrNull(line)?.getTitle() ?: ""
        }

        /**
         * Returns null when there is no container, and also for VoD without backups. For live
         * playback with no lines it returns an empty list instead.
         */
        private fun buildLines(container: PlayerContainer?): List<LineMenuItem>? {
            container ?: return null
            return if (isLivePlayback(container)) buildLiveLines(container) else buildVodLines(
                container
            )
        }

        private fun isLivePlayback(container: PlayerContainer?): Boolean {
            val params = container?.videoPlayDirectorService?.currentPlayableParamsV2
            return params != null && params.isLive()
        }

        private fun buildLiveLines(container: PlayerContainer?): List<LineMenuItem> {
            val mediaResource = container?.playerCoreService?.mediaResource
            val items = ArrayList<LineMenuItem>()
            // Live lines are listed only when the resource has no VoD index. A missing or empty
            // live line list gives an empty result.
            if (mediaResource != null && mediaResource.mVodIndex == null) {
                val lines = ArrayList<LineMenuItem>()
                val liveIndices = mediaResource.playIndex!!.liveLineList
                if (liveIndices != null && liveIndices.size != 0) {
                    for (i in liveIndices.indices) {
                        val mName = liveIndices[i].mName
                        // Unnamed lines get generated labels: index 0 is the main line, and index
                        // i becomes backup line i. This matches the VoD numbering, where menu
                        // index i is backup i.
                        if (mName != null && !mName.isEmpty()) {
                            lines.add(LineMenuItem(mName))
                        } else if (i == 0) {
                            lines.add(LineMenuItem("主线路"))
                        } else {
                            lines.add(LineMenuItem("备用线路$i"))
                        }
                    }
                    return lines
                }
            }
            return items
        }

        /**
         * For DASH, counts the backup URLs of the first video entry whose id equals the current
         * quality, or 0 when none matches. Otherwise it counts the backup URLs of the first
         * segment when a normal MRL is set. Any exception is traced and counted as 0.
         */
        private fun getVodBackupLineSize(container: PlayerContainer?): Int {
            try {
                val mediaResource = container?.playerCoreService?.mediaResource
                val dashResource = mediaResource?.dashResource
                if (dashResource != null) {
                    val videoList = dashResource.videoList
                    if (videoList != null) {
                        var selectIndex: DashMediaIndex? = null
                        for (index in videoList) {
                            if (index.id == mediaResource?.playIndex?.mQuality) {
                                selectIndex = index
                                break
                            }
                        }
                        selectIndex ?: return 0
                        return selectIndex.backupUrl?.size ?: 0
                    }
                } else {
                    val mMrl = mediaResource?.playIndex?.mNormalMrl
                    if (mMrl != null) {
                        return mediaResource!!.playIndex.firstSegment.mBackupUrls?.size ?: 0
                    }
                }
            } catch (e: Exception) {
                traceReport("getVodBackupLineSize fail: ${e.message}")
            }
            return 0
        }

        /**
         * Menu index 0 is always the main line and index i is backup i-1 in resolveBackupUrl. For
         * example, 2 backups give three entries: main, backup 1, backup 2. No backups gives null,
         * so the menu has no VoD lines.
         */
        private fun buildVodLines(container: PlayerContainer?): List<LineMenuItem>? {
            val backupSize = getVodBackupLineSize(container)
            if (backupSize <= 0) {
                return null
            }

            val items = ArrayList<LineMenuItem>()
            items.add(LineMenuItem("主线路"))
            for (i in 0 until backupSize) {
                items.add(LineMenuItem("备用线路${i + 1}"))
            }
            return items
        }

        fun getCurrentLineName(container: PlayerContainer?): String {
            val lines = buildLines(container)
            val repo = PlayerViewModel.get((container?.context as FragmentActivity)).playerDataRepository
            if (lines != null) {
                // An unset stored line reads as the main line. The generic label is returned when
                // there are no lines or the index is past the end.
                val lineIndex = repo.getLine().coerceAtLeast(0)
                return lines.getOrNull(
                    lineIndex
                )?.getTitle() ?: "线路"
            }
            return "线路"
        }

        fun hasMultipleLines(container: PlayerContainer?): Boolean {
            container ?: return false
            return if (isLivePlayback(container)) {
                val mediaResource = container.playerCoreService.mediaResource
                // Live playback counts as multi-line as soon as one live line exists and there is
                // no VoD index. VoD needs at least one backup URL, which mirrors the rules in
                // buildLiveLines and buildVodLines.
                mediaResource?.mVodIndex == null && (mediaResource?.playIndex?.liveLineList?.size ?: 0) > 0
            } else {
                getVodBackupLineSize(container) > 0
            }
        }

        /**
         * The toast and the observer come before the switch so that the state change caused by the
         * switch reaches the observer. Live switching is also announced as an event and runs in
         * the background; VoD switching runs on the calling thread.
         */
        fun switchLine(index: Int, playerContainer: PlayerContainer) {
            ToastHelper.showToastShort(fapp, StringResourceIds.switch_ing)
            playerContainer.playerCoreService.registerState(
                LineSwitchObserver(playerContainer),
                3
            )
            if (isLivePlayback(playerContainer)) {
                PlayerV2EventManager.dispatchEventV2("BasePlayerEventSwitchLiveLine", index)
                switchLiveLine(
                    index,
                    playerContainer
                )
            } else {
                switchVodLine(
                    index,
                    playerContainer
                )
            }
        }

        private fun switchLiveLine(index: Int, playerContainer: PlayerContainer) {
            // Exceptions from doSwitchLiveLine become a faulted task instead of escaping. The
            // continuation runs on the UI thread, where the buffering view can be shown.
            Task.callInBackground<Unit?> {
                doSwitchLiveLine(playerContainer, index)
            }.continueWith({ task: Task<Unit?> ->
                onLiveLineSwitched(
                    playerContainer,
                    task
                )
            }, Task.UI_THREAD_EXECUTOR)
        }

        @Throws(IllegalStateException::class)
        private fun doSwitchLiveLine(playerContainer: PlayerContainer, index: Int) {
            val playerCoreService = playerContainer.playerCoreService
            val mediaResource = playerCoreService.mediaResource
                    ?: throw IllegalStateException("Lack of media resources")
            var line = if (index < 0) 0 else index
            val normalIndex = mediaResource.playIndex
            val liveIndices = normalIndex.liveLineList
            if (line >= liveIndices.size) {
                line %= liveIndices.size
            }
            val params = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
            if (params != null) {
                val playableParams = params.getResolveMediaResourceParams(
                    null, PlayCause.NORMAL
                )

                if (playableParams != null) {
                    playableParams.setLineIndex(line)
                }
            }
            val firstSegment = normalIndex.firstSegment
            val statIndex = liveIndices[line]
                    ?: throw IllegalStateException("No suitable live line")
            // Both the first segment URL and the normal MRL take the chosen line URL before play()
            // restarts the stream.
            firstSegment.mUrl = statIndex.mUrl
            normalIndex.mNormalMrl = statIndex.mUrl
            playerCoreService.play()
        }

        private fun onLiveLineSwitched(playerContainer: PlayerContainer, task: Task<*>) {
            playerContainer.playerCoreService.showBufferingView()
            if (task.isFaulted) {
                BLog.e("PlayerMenuService simpleName", "switchLiveLine failed! " + task.error)
            } else if (task.isCompleted && !task.isCancelled) {
                BLog.i("PlayerMenuService simpleName", "switchLiveLine success!")
            }
        }

        /**
         * With DASH, every video entry with the current quality id gets its base URL replaced.
         * Without DASH, the normal MRL is replaced using the first segment backups. Playback
         * restarts at the current position only when a URL was resolved, so a missing backup
         * leaves playback untouched.
         */
        private fun switchVodLine(index: Int, playerContainer: PlayerContainer) {
            val mediaResource = playerContainer.playerCoreService.mediaResource
            var result = false
            val dashResource = mediaResource?.dashResource
            if (dashResource != null) {
                val videoList = dashResource.videoList
                if (videoList != null) {
                    val selectIndices = ArrayList<DashMediaIndex>()
                    for (mediaIndex in videoList) {
                        if (mediaIndex.id == mediaResource?.playIndex?.mQuality) {
                            selectIndices.add(mediaIndex)
                        }
                    }
                    for (mediaIndex in selectIndices) {
                        val backupUrl = mediaIndex.backupUrl
                        val resetUrl = mediaIndex.resetBaseUrl
                        val clearUrl: String? = resolveBackupUrl(index, backupUrl, resetUrl)
                        if (clearUrl != null) {
                            mediaIndex.baseUrl = clearUrl
                            result = true
                        }
                    }
                }
            } else {
                val backupUrls = mediaResource?.playIndex?.mNormalMrl
                if (backupUrls != null) {
                    val mediaUrl = mediaResource!!.playIndex.firstSegment.mBackupUrls
                    val normalMrl = mediaResource.playIndex?.mResetNormalMrl ?: ""
                    val clearUrl = resolveBackupUrl(index, mediaUrl, normalMrl)
                    if (clearUrl != null && mediaResource.playIndex != null) {
                        mediaResource.playIndex.mNormalMrl = clearUrl
                        result = true
                    }
                }
            }
            if (result) {
                val playerCoreService = playerContainer.playerCoreService
                playerCoreService.play(playerCoreService.getCurrentPosition().toLong())
            }
        }

        private fun resolveBackupUrl(
            index: Int,
            backup: List<String>?,
            resetBaseUrl: String
        ): String? {
            // Index 0 always returns the reset base URL, which is used as the main line even when
            // the backup list is empty.
            if (index == 0) {
                BLog.i(
                    "LineMenuData",
                    "switchVodLine getBaseUrl switch main line: $resetBaseUrl"
                )
                return resetBaseUrl
            }

            // Backup lines start at menu index 1
            val backupIndex = (index - 1).coerceAtLeast(0)
            // A missing or empty entry gives null, which the callers treat as nothing to switch.
            // For example, index 2 selects backup[1].
            val selected = backup?.getOrNull(backupIndex)?.takeIf { it.isNotEmpty() }
            if (selected != null) {
                BLog.i(
                    "LineMenuData",
                    "switchVodLine getBaseUrl switch backup line: $selected"
                )
                return selected
            }
            return null
        }
    }

    /**
     * A one-shot observer that unregisters on the first state callback whatever the state. The
     * success toast appears only when that callback's cause is RELOAD, so a first callback with
     * any other cause shows no toast.
     */
    private class LineSwitchObserver(private val container: PlayerContainer) :
        PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            container.playerCoreService.unregisterState(
                this
            )
            if (playCause == PlayCause.RELOAD) {
                ToastHelper.showToastShort(fapp, StringResourceIds.switch_success)
            }
        }
    }

}
