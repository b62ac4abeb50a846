/*
 * Builds and handles the player's "more" options panel. loadItems takes the sub-menu list of group
 * "9" for the current page, then removes entries the current interaction data or player
 * capabilities do not allow. MoreMenuItemHandler is the tab view for that data: onShow binds six
 * player-service clients and observes danmakuShown, and onDeactivate undoes both. On a click it
 * updates the row's selected state, runs the action chosen by the item's type string, and sends
 * click reports. Both the click handler and the danmaku observer call loadItems again and index
 * that fresh list by adapter position, so loadItems must return the rows in their displayed order.
 */
package com.galrator.tv.yst.video.ui.menudata

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.core.MenuDataHelper
import app.core.PlayControlReporter
import app.core.PlayerInfoController
import app.core.PlayerMenuController
import app.core.PlayerMenuPanel
import app.core.ReportingMenuTab
import app.core.ViewIds
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.player.utils.ConsumedObserver
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.service.BottomProgressService
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.PeopleSumService
import com.galrator.tv.yst.video.service.RecOgvV2Service
import com.galrator.tv.yst.video.ui.menu.v2.PlayerMenuSecondViewV2
import com.galrator.tv.yst.video.ui.menuadapter.MoreAdapter
import com.galrator.tv.yst.video.ui.menuadapter.MoreItemHolder
import com.galrator.tv.yst.video.unite.MenuWidgetController
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import app.core.Refreshable
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * 更多菜单
 */
class MoreMenuData(
    id: Int,
    title: String,
    position: Int,
    mPlayerContainer: PlayerContainer,
) : PlayerMenuPanel<SubMenu>(id, title, position, mPlayerContainer) {

    /**
     * Returns null when there is no current video or when its extra is not an AutoPlayCard.
     */
    private fun findAutoPlayCard(): AutoPlayCard? {
        return playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
    }

    /**
     * Filters run in a fixed order: external-resource filter, interaction flags for 901 and 902,
     * then per-type capability checks. A null list passes through every step unchanged, because
     * each filter uses a safe call.
     */
    override fun loadItems(isReload: Boolean): List<SubMenu>? {
        // Uses the helper's page name when the helper supports this container, and otherwise the
        // controller's page key. Either one selects the page whose group "9" sub-menus are loaded.
        val pageName = if (MenuDataHelper.isPageSupported(playerContainer)) {
            MenuDataHelper.getPageName(playerContainer)
        } else {
            PlayerMenuController.getPageKeyForMenu(playerContainer)
        }
        val autoPlayCard = findAutoPlayCard()
        // resourceFrom is null when there is no AutoPlayCard or no pgcExt. Its internal/external
        // result decides whether MenuV2Manager removes external-only entries.
        val resourceFrom = autoPlayCard?.pgcExt?.resourceFrom
        val isInternal = TvUtils.isInternalResource(resourceFrom)
        var subMenuList = MenuV2Manager.filterExternalResourcesForSubMenu(
            isInternal,
            MenuV2Manager.getSubMenu(pageName, "9")
        )

        // The context must be non-null and a FragmentActivity, or this line throws.
        val viewModel = PlayerViewModel.get(playerContainer.context!! as FragmentActivity)
        val interactionData = viewModel.interactionData
        // When interactionData is null, nothing is removed. Only a present object with
        // danmukuButton false hides the 901 row.
        if (interactionData != null && !interactionData.danmukuButton) {
            subMenuList = subMenuList?.filter { it.type != "901" }?.toMutableList()
        }

        BLog.ifmt(
            "MoreMenuData",
            "filter danmaku enable ff, interactionData.danmukuButton=%s",
            interactionData?.danmukuButton
        )

        // Same rule for 902: it is removed only when interactionData exists and mediaInfo is
        // false.
        if (interactionData != null && !interactionData.mediaInfo) {
            subMenuList = subMenuList?.filter { it.type != "902" }?.toMutableList()
        }

        // Each listed type is kept only when its check passes, and every other type is kept. For
        // 910, resourceFrom "bilibili", null or "" gives isExternal false. Any other value, such
        // as "abc", hides the row even when audio filtering is supported.
        subMenuList = subMenuList?.filter { subMenu ->
            when (subMenu.type) {
                "907" -> {
                    // 仅当 clip 开关打开时显示该项
                    val mediaResource = playerContainer.playerCoreService.mediaResource
                    val clip = mediaResource?.clip
                    clip?.isSwitchOn == true
                }
                "908" -> {
                    // 不支持水平翻转时过滤该项
                    playerContainer.renderContainerService.supportFlipVideo()
                }
                "910" -> {
                    // 仅当前播放媒体资源来自 bilibili（或来源为空）时显示开关效果音功能
                    val mediaResource = playerContainer.playerCoreService.mediaResource
                    val resourceFrom = mediaResource?.resourceFrom
                    // Worked values: "bilibili" gives false != ... so false; null makes
                    // isNullOrEmpty true and gives false; "abc" gives true && true, so true.
                    val isExternal = resourceFrom != "bilibili" && !resourceFrom.isNullOrEmpty()
                    playerContainer.playerCoreService.supportAudioFilter() && !isExternal
                }
                "911" -> {
                    TvUtils.isShowPeopleNumDisplaySwitch()
                }
                else -> true
            }
        }?.toMutableList()

        // Can be null when getSubMenu or the external filter yields null. Callers such as
        // onItemClick assume it is not.
        return subMenuList
    }

    /**
     * Each call builds a new handler bound to this menu data.
     */
    override fun createView(): PlayerMenuTab {
        return MoreMenuItemHandler(this)
    }

    /**
     * Re-evaluated on every access. It throws when the context is null or is not a LifecycleOwner.
     */
    val lifecycleOwner: LifecycleOwner get() = playerContainer.context!! as LifecycleOwner

    /**
     * Looked up from the activity on every access. It fails when the context is null or is not a
     * FragmentActivity.
     */
    val playerViewModel: PlayerViewModel get() = PlayerViewModel.get(playerContainer.context as FragmentActivity)

    @Suppress("DEPRECATION")
    class MoreMenuItemHandler(menuData: MoreMenuData) : ReportingMenuTab<MoreMenuData>(menuData) {
        // Clients are filled by bindService in onShow and released in onDeactivate. Outside that
        // window their service may be null, which is why every use goes through ?.service.
        private var peopleNumClient = PlayerServiceManager.Client<PeopleSumService>()
        private var danmakuClient = PlayerServiceManager.Client<BottomProgressService>()
        private val uniteControlClient = PlayerServiceManager.Client<MenuWidgetController>()
        private val uniteWidgetClient = PlayerServiceManager.Client<DecouplingPlayerControl>()
        private val feedbackClient = PlayerServiceManager.Client<OgvContinuousPlayService>()
        private val flagClient = PlayerServiceManager.Client<RecOgvV2Service>()
        // Computed once, when the handler is built, from MenuV2Manager.menuList. Later menu-list
        // changes do not update it.
        private var audioFilterSupported = isAudioFilterSupported()

        override fun getTitle(): String = menuData.title

        override fun createAdapter(): RecyclerView.Adapter<*> {
            return MoreAdapter(menuData)
        }

        // On each danmakuShown change it reloads the items and rebinds only 901 rows.
        // findViewHolderForAdapterPosition returns null for rows not currently laid out, so those
        // rows are skipped.
        private val danmakuObserver = ConsumedObserver<Boolean> { it ->
            BLog.d("MoreMenuData", "danmakuDataObserver/onChange $it")
            val items = menuData.loadItems(false)
            items?.forEachIndexed { index, item ->
                if (item.type == "901") {
                    val viewHolder = getRecyclerView()?.findViewHolderForAdapterPosition(index)
                    if (viewHolder is MoreItemHolder) {
                        viewHolder.bind(item, menuData, index)
                    }
                }
            }
        }

        // Mirrors onShow. It removes the same observer and unbinds each of the six clients bound
        // there, so the services do not stay bound after the tab closes.
        override fun onDeactivate() {
            super.onDeactivate()
            menuData.playerViewModel.danmakuShown.removeObserver(danmakuObserver)

            menuData.playerContainer.playerServiceManager.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(BottomProgressService::class.java),
                danmakuClient
            )
            menuData.playerContainer.playerServiceManager.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(MenuWidgetController::class.java),
                uniteControlClient
            )
            menuData.playerContainer.playerServiceManager.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PeopleSumService::class.java),
                peopleNumClient
            )
            getPlayerContainer().playerServiceManager.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
                uniteWidgetClient
            )
            getPlayerContainer()?.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(OgvContinuousPlayService::class.java),
                feedbackClient
            )
            getPlayerContainer()?.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(RecOgvV2Service::class.java),
                flagClient
            )
        }

        // Registers the danmaku observer against the activity's lifecycle and binds the six
        // clients. Click handlers that read client.service only find a service after this has run.
        override fun onShow() {
            super.onShow()
            menuData.playerViewModel.danmakuShown.observe(menuData.lifecycleOwner, danmakuObserver)
            menuData.playerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(BottomProgressService::class.java),
                danmakuClient
            )
            menuData.playerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PeopleSumService::class.java),
                peopleNumClient
            )
            menuData.playerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(MenuWidgetController::class.java),
                uniteControlClient
            )
            getPlayerContainer().playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java),
                uniteWidgetClient
            )
            getPlayerContainer()?.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(OgvContinuousPlayService::class.java),
                feedbackClient
            )
            getPlayerContainer()?.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(RecOgvV2Service::class.java),
                flagClient
            )
        }

        // Binds a short-lived client, calls refreshWidget if the service is available, then
        // unbinds right away, so nothing stays bound after the call.
        private fun callVoiceService(activity: Activity?) {
            val playInfoControllerClient = PlayerServiceManager.Client<PlayerInfoController>()
            val playInfoControllerServiceDescriptor =
                PlayerServiceManager.ServiceDescriptor.obtain(PlayerInfoController::class.java)

            menuData.playerContainer.playerServiceManager.bindService(
                playInfoControllerServiceDescriptor,
                playInfoControllerClient
            )
            val playerInfoController = playInfoControllerClient.service
            playerInfoController?.refreshWidget()
            menuData.playerContainer.playerServiceManager.unbindService(
                playInfoControllerServiceDescriptor,
                playInfoControllerClient
            )
        }

        // Missing playable params turn each id field into an empty string instead of skipping the
        // report.
        private fun reportFeedbackClick() {
            val params = tvPlayableParams
            val reportParams = mutableMapOf<String, String>(
                "avid" to (params?.avid?.toString() ?: ""),
                "cid" to (params?.cid?.toString() ?: ""),
                "seasonid" to (params?.seasonId ?: ""),
                "epid" to (params?.epId?.toString() ?: ""),
                "eptype" to epTypeCode,
                "up_mid" to upMid,
                "scene" to sceneCode
            )
            // Serial cards report is_serial_page "1" together with the card id as collection_id;
            // all other cards report "0" and no collection_id.
            if (AutoPlayUtils.isSerial(params?.cardType)) {
                reportParams["is_serial_page"] = "1"
                reportParams["collection_id"] = params?.cardId.toString()
            } else {
                reportParams["is_serial_page"] = "0"
            }
            // Home mode 1 maps to "default" and 5 to "kid"; every other value, such as 2, maps to
            // "family".
            val mode = BiliConfig.getHomeModeStorage()
            reportParams["mode"] = when (mode) {
                1 -> "default"
                5 -> "kid"
                else -> "family"
            }
            val currentVideo = currentVideo
            val autoPlayCard = (currentVideo?.extra as? AutoPlayCard)

            // The card may be null here; effect-ad params are appended from whatever card is
            // present.
            EffectAdReportHelper.appendEffectAdParams(reportParams, autoPlayCard, true)

            // Feedback clicks send this one report; handleFeedbackAction calls this after opening
            // the dialog.
            NeuronReportHelper.reportClick("ott-platform.play-control.feedback.0.click", reportParams)
        }

        // True only when the "no_detail_common_v159" page has a menu group that has a primary menu
        // of type "49" and more than two sub menus. For example, three sub menus give true and two
        // give false. A missing menu list or page gives false.
        private fun isAudioFilterSupported(): Boolean {
            val menuV2 = MenuV2Manager.menuList?.find { it.page == "no_detail_common_v159" }
            val menuList = menuV2?.menuList?.toList()
            return menuList?.any {
                it.subMenus.any { subMenu ->
                    it.primaryMenu.any { primaryMenu ->
                        if (primaryMenu.type == "49") {
                            it.subMenus.size > 2
                        } else false
                    }
                }

            } == true
        }

        // Reads the stored flip flag, defaulting to false, and asks the render service for the
        // opposite state.
        private fun toggleFlipVideo(playerContainer: PlayerContainer) {
            // 读取当前水平翻转状态，默认为 false（不翻转）
            val isFlipVideo = playerContainer.playerSettingService.getBoolean(
                "player_open_flip_video",
                false
            )
            // 切换水平翻转状态
            playerContainer.renderContainerService.flipVideo(!isFlipVideo)
        }

        // Empty string when there is no current video, no AutoPlayCard, no uploader or no upMid.
        private val upMid: String
            get() {
                val currentVideo = currentVideo
                val autoPlayCard = (currentVideo?.extra as? AutoPlayCard)
                return autoPlayCard?.uploader?.upMid?.toString() ?: ""
            }

        // The exact id is tested before the prefix. So "ott-platform.ott-recommend.0.0" gives "1",
        // another id starting with "ott-platform.ott-recommend" gives "2", and null or anything
        // else gives "3".
        private val sceneCode: String
            get() {
                val params = tvPlayableParams
                val spmId = params?.spmid
                return when {
                    spmId == "ott-platform.ott-recommend.0.0" -> "1"
                    spmId?.startsWith("ott-platform.ott-recommend") == true -> "2"
                    else -> "3"
                }
            }

        // Throws IllegalArgumentException when TvPlayableParams's direct superclass is not
        // Video.PlayableParams, so every report getter using it can throw. It returns null when
        // the current params are of another type.
        private val tvPlayableParams: TvPlayableParams?
            get() {
                val director = getPlayerContainer().videoPlayDirectorService
                if (TvPlayableParams::class.java.getSuperclass() != Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java.toString())
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                return director.currentPlayableParamsV2 as? TvPlayableParams
            }

        // The setting defaults to true when unset. The media cache is cleared after the flag
        // changes.
        private fun toggleSkipTitles() {
            val service = menuData.playerContainer.playerSettingService
            val isSkipTitlesAndEnd = service.getBoolean("SkipTitlesAndEndings", true)
            service.putBoolean("SkipTitlesAndEndings", !isSkipTitlesAndEnd)
            IMediaCacheManager.Factory.INSTANCE.clear()
        }

        // Flips the stored progress-display preference for this context; nothing else is notified
        // here.
        private fun toggleProgressDisplay(playerContainer: PlayerContainer) {
            val isProgressDisplay = TvPreferenceHelper.getProgressDisplay(playerContainer.context)
            TvPreferenceHelper.setProgressDisplay(playerContainer.context, !isProgressDisplay)
        }

        private fun switchAudioFilter(playerContainer: PlayerContainer, position: Int) {
            val isAf = audioFilterSupported
            val index =
                if (isAf) when (position) {
                    0 -> 2
                    2 -> 0
                    else -> 1
                } else if (playerContainer.playerCoreService.getAudioFilterMode() == 0) 1 else 0
            // Read before setAudioFilterMode so that user_before_voice reports the mode that was
            // active before the click.
            val before = playerContainer.playerCoreService.getAudioFilterMode().toString()
            // The mode index is derived from the clicked position. When audioFilterSupported is
            // true, position 0 maps to mode 2, position 2 maps to mode 0, and any other position
            // maps to mode 1. Otherwise the mode simply toggles: current mode 0 becomes 1, and any
            // other mode becomes 0. The reported voice name is the audio filter group's sub-menu
            // entry of that mode (as VolueEQMenuData orders it), or empty when it is missing.
            val item = MenuV2Manager.getSubMenu("no_detail_common_v159", "49")
                ?.getOrNull(when (index) { 0 -> 2; 1 -> 1; else -> 0 })
            // The mode is applied whatever isAf is; only the report below depends on it.
            playerContainer.playerCoreService.setAudioFilterMode(index)
            if (isAf) {
                val params = tvPlayableParams
                val reportParams = mutableMapOf<String, String>(
                    "avid" to (params?.avid?.toString() ?: ""),
                    "cid" to (params?.cid?.toString() ?: ""),
                    "seasonid" to (params?.seasonId ?: ""),
                    "epid" to (params?.epId?.toString() ?: ""),
                    "eptype" to epTypeCode,
                    "up_mid" to upMid,
                    "voice_id" to index.toString(),
                    "voice_name" to (item?.name ?: ""),
                    "user_before_voice" to before
                )
                // Reported only on the position-mapped path, with voice_id as the applied mode
                // index.
                NeuronReportHelper.reportClick("ott-platform.play-set.voice.choose.click", reportParams)
            }
        }

        // When playableParams is null it returns before any report. Bangumi routes by season id
        // and other non-live videos by avid; both pause playback first and use request code 9990.
        // Live content sends the two reports but does not navigate.
        private fun jumpToVideoPlay(activity: Activity?) {
            val param = playableParams ?: return

            onNeuronClickReport("19", "")
            reportPlayClick("18")

            val sId = param.seasonId
            val avId = param.avid

            if (param.isBangumi) {
                menuData.playerContainer?.playerCoreService?.pauseOnlyIJK()
                val request = RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras {
                        if (sId != null) {
                            // bundle_season_id is added only when the season id is known.
                            put("bundle_season_id", sId)
                        }
                        put("from", "ott-platform.ott-recommend.0.0")
                    }
                    .requestCode(9990)
                    .build()
                BLRouter.routeTo(request, activity)
            } else if (!param.isLive) {
                // 跳转前暂停当前播放
                menuData.playerContainer?.playerCoreService?.pauseOnlyIJK()
                val request = RouteRequest.Builder(schemeUri("/videoPlay"))
                    .extras {
                        put("bundle_avid", avId.toString())
                        put("from", "ott-platform.ott-recommend.0.0")
                        put("bundle_jump_video_id", "-1")
                        put("bundle_auto_play", "false")
                    }
                    .requestCode(9990)
                    .build()
                BLRouter.routeTo(request, activity)
            }
        }

        // The video the director is currently playing, or null.
        private val currentVideo: Video? get() = getPlayerContainer().videoPlayDirectorService.currentVideo

        // epType 9 gives "1" and 7 gives "3"; any other value, including null params, gives "2".
        private val epTypeCode: String
            get() {
                val params = tvPlayableParams
                val epType = params?.epType
                return when (epType) {
                    9 -> "1"
                    7 -> "3"
                    else -> "2"
                }
            }

        // Reports, routes to the FAQ page with request code 12352, then hides the unite control
        // widget if that service exists. getService does not bind, so a missing service simply
        // skips the hide.
        private fun openFaq(activity: Activity?) {
            reportPlayClick("6")

            val request = RouteRequest.Builder(schemeUri("/faq"))
                .requestCode(12352)
                .build()
            BLRouter.routeTo(request, activity)

            val service =
                getPlayerContainer().playerServiceManager.getService(
                    DecouplingPlayerControl::class.java
                )
            service?.hideUniteControlWidget(0L, 1)
        }

        // The preference is flipped first, and the people-count service is told the new value only
        // when its client is bound.
        private fun togglePeopleNum() {
            val peopleNumDisplay = TvPreferenceHelper.isPeopleNumDisplay(menuData.playerContainer.context)
            TvPreferenceHelper.setPeopleNumDisplay(menuData.playerContainer.context, !peopleNumDisplay)
            peopleNumClient.service?.updateFullScreenState(!peopleNumDisplay)
        }

        // Does nothing when there is no danmaku proxy. The switch report carries the new state,
        // and the neuron and play-click codes differ by direction: hiding sends 24/23, showing
        // sends 23/22.
        private fun toggleDanmaku(playerContainer: PlayerContainer) {
            playerContainer.danmakuProxyService?.let {
                val isDanmakuVisible = it.isDanmakuVisible()
                reportDanmakuSwitch(!isDanmakuVisible)
                if (isDanmakuVisible) {
                    it.hideDanmaku()
                    onNeuronClickReport("24", "")
                    reportPlayClick("23")
                } else {
                    it.showDanmaku()
                    onNeuronClickReport("23", "")
                    reportPlayClick("22")
                }
            }
        }

        /**
         * 反馈按钮单击
         */
        private fun handleFeedbackAction() {
            // The dialog is opened through the widget's negative-feedback client and given a weak
            // reference to the widget. Both lookups are skipped when the service or widget is
            // missing.
            uniteWidgetClient.service?.getUniteControlWidget()?.let { widget ->
                widget.mNegativeFeedbackClient?.service?.showDialog(WeakReference<Refreshable>(widget))
            }
            // The report is sent even when no dialog was shown. The two service flags after it are
            // each set only when their client is bound.
            reportFeedbackClick()
            feedbackClient.service?.isSuppressed = true
            flagClient.service?.pendingHide = true
        }

        override fun onItemClick(itemView: View, position: Int) {
            // Indexes a fresh loadItems() result by the clicked position. It throws when that list
            // is null or shorter than the displayed one.
            val item = menuData.loadItems()!![position]

            // 1. 标记选中状态：仅切换特定类型的 View
            if (item.type == "901") {
                // 901 rows flip their selected state and swap their label between two fixed texts;
                // the toggle types below only flip the selected state.
                if (itemView.isSelected) {
                    itemView.isSelected = false
                    itemView.findViewById<TextView>(ViewIds.text).text = "\u5f39\u5e55\u5df2\u5173"
                } else {
                    itemView.isSelected = true
                    itemView.findViewById<TextView>(ViewIds.text).text = "\u5f39\u5e55\u5df2\u5f00"
                }
            } else if (item.type == "906" ||
                item.type == "907" ||
                item.type == "908" ||
                item.type == "910" ||
                item.type == "911"
            ) {
                itemView.isSelected = !itemView.isSelected
            }

            // Clicking a second-level row hides its dot marker.
            if (itemView is PlayerMenuSecondViewV2) {
                itemView.setDotVisibility(false)
            }

            // 2. 执行功能分发
            dispatchMenuClick(itemView, position, item, menuData)

            // 3. 独立汇总上报与埋点
            val isOn = if (itemView.isSelected) 1 else 0
            // switch reads isSelected after dispatchMenuClick, so it reflects any selection change
            // made during dispatch.
            val reportParams = hashMapOf(
                "position_type" to "2", // 固定的 position_type 为 2
                "more_option_id" to position.toString(),
                "more_option_name" to (item.name ?: ""),
                "switch" to isOn.toString()
            )
            // Adds the shared playback report fields from the container before the click is sent.
            PlayControlReporter.fillPlayReportParams(reportParams, menuData.playerContainer)

            NeuronReportHelper.reportClick("ott-platform.play-control.more.choose.click", reportParams)
        }

        /**
         * 按钮点击功能分发
         */
        fun dispatchMenuClick(v: View?, position: Int, item: SubMenu, menudata: MoreMenuData) {
            // Activity-based actions cast the context directly and throw when it is null or not an
            // Activity. Unknown types do nothing here but still go through the selection reset and
            // the reports below.
            when (item.type) {
                "903" -> openFaq(menuData?.playerContainer?.context as Activity)
                "34", "909" -> handleFeedbackAction()
                "911" -> togglePeopleNum()
                "901" -> toggleDanmaku(menudata.playerContainer)
                "904" -> jumpToVideoPlay(menuData?.playerContainer?.context as Activity)
                "910" -> switchAudioFilter(menudata.playerContainer, position)
                "902" -> callVoiceService(menuData?.playerContainer?.context as Activity)
                "906" -> toggleProgressDisplay(menudata.playerContainer)
                "908" -> toggleFlipVideo(menudata.playerContainer)
                "907" -> toggleSkipTitles()
            }

            // 对于非即时反馈（如跳转、拉起等）直接重置选中态
            if (item.type !in listOf(
                    "901",
                    "906",
                    "907",
                    "908",
                    "910",
                    "911"
                )
            ) {
                resetSelection()
            }

            // Skip titles (907) reports serial code "5", every other type "4", and every click
            // also sends neuron code "12".
            reportSerialMenuClick(if (item.type == "907") "5" else "4")
            onNeuronClickReport("12", "")
        }
    }

    companion object {
    }
}
