/*
 * Builds the audio-filter sub menu of the player menu and a tab that applies the chosen filter.
 * loadItems works out a page name, fetches sub menu "49" from MenuV2Manager and marks the entry
 * for the stored audio filter mode as selected, with its name as the subtitle. The nested tab
 * binds five player services in onShow and releases them in unbindServices. A click sets the
 * filter mode on the player core, reports the choice with the current video's identifiers and
 * updates the shared menu data.
 */
package com.galrator.tv.yst.video.ui.menudata

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.MenuDataHelper
import app.core.PlayerMenuController
import app.core.PlayerMenuPanel
import app.core.ReportingMenuTab
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.player.utils.ConsumedObserver
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.service.BottomProgressService
import com.galrator.tv.yst.video.service.OgvContinuousPlayService
import com.galrator.tv.yst.video.service.RecOgvV2Service
import com.galrator.tv.yst.video.ui.menuadapter.MoreItemHolder
import com.galrator.tv.yst.video.ui.menuadapter.VolumeEQAdapter
import com.galrator.tv.yst.video.unite.MenuWidgetController
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.Client
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.ServiceDescriptor
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class VolueEQMenuData(
    position: Int,
    title: String,
    type: Int,
    mPlayerContainer: PlayerContainer
) : PlayerMenuPanel<SubMenu>(position, title, type, mPlayerContainer) {

    override fun loadItems(refresh: Boolean): List<SubMenu>? {
        val pageResolver = MenuDataHelper.Companion
        // Pages that MenuDataHelper supports use its page name; all other pages use the page key
        // from PlayerMenuController.
        val pageName = if (pageResolver.isPageSupported(playerContainer)) {
            pageResolver.getPageName(playerContainer)
        } else {
            PlayerMenuController.getPageKeyForMenu(playerContainer)
        }
        val menu = MenuV2Manager.getSubMenu(pageName, "49")
        // maps the stored audio filter mode to its entry in the sub menu
        val index = when (TvUtils.getAudioFilterMode(playerContainer.context)) {
            // Mode 0 selects entry 2 and mode 1 selects entry 1; any other mode selects entry 0.
            // This matches onVoiceSelected, where type "492" sets mode 2 and "491" sets mode 1.
            0 -> 2
            1 -> 1
            else -> 0
        }
        selectedIndex = index
        position = selectedIndex
        // A non-null menu must hold at least index + 1 entries for get to succeed; a null menu
        // leaves the subtitle null.
        subtitle = menu?.get(index)?.name
        return menu
    }

    override fun createView(): PlayerMenuTab {
        return VolueEQMenuHelper(this)
    }


    /**
     * Looked up on each access; the container's context must be a FragmentActivity or the cast
     * throws.
     */
    val playerViewModel: PlayerViewModel
        get() = PlayerViewModel.Companion.get(playerContainer.context as FragmentActivity)

    /**
     * The five Client fields hold the service bindings made in onShow and released in
     * unbindServices, so the two methods must stay paired service for service.
     */
    class VolueEQMenuHelper(menuData: VolueEQMenuData) :
        ReportingMenuTab<VolueEQMenuData>(menuData) {
        private var playerCoreClient = Client<BottomProgressService>()
        private val unitClient = Client<MenuWidgetController>()
        private val decouplingClient = Client<DecouplingPlayerControl>()
        private val videoServiceClient = Client<OgvContinuousPlayService>()
        private val mediaServiceClient = Client<RecOgvV2Service>()
        override fun createAdapter(): RecyclerView.Adapter<*> {
            return VolumeEQAdapter(menuData)
        }

        override fun getSelectionKey(): String? {
            return menuData.subtitle
        }

        override fun getTitle(): String {
            return menuData.title
        }


        override fun unbindServices() {
            super.unbindServices()
            menuData.playerViewModel.danmakuShown
                .removeObserver(danmakuShownObserver)
            menuData.playerContainer.getPlayerServiceManager().unbindService(
                ServiceDescriptor.Companion.obtain(
                    BottomProgressService::class.java
                ), playerCoreClient
            )
            menuData.playerContainer.getPlayerServiceManager().unbindService(
                ServiceDescriptor.Companion.obtain(
                    MenuWidgetController::class.java
                ), unitClient
            )
            getPlayerContainer().getPlayerServiceManager().unbindService(
                ServiceDescriptor.Companion.obtain(
                    DecouplingPlayerControl::class.java
                ), decouplingClient
            )
            getPlayerContainer()?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.Companion.obtain(
                    OgvContinuousPlayService::class.java
                ), videoServiceClient
            )
            getPlayerContainer()?.getPlayerServiceManager()?.unbindService(
                ServiceDescriptor.Companion.obtain(
                    RecOgvV2Service::class.java
                ), mediaServiceClient
            )
        }

        override fun onItemClick(itemView: View, position: Int) {
            // Needs loadItems to return a list that covers position, or the !! and get throw.
            // Reloading also resets the selection from the stored mode, and onVoiceSelected then
            // overwrites it with the clicked position.
            val item: SubMenu = menuData.loadItems()?.get(position)!!
            // Toggles the row's selected state before the filter is applied.
            itemView.setSelected(!itemView.isSelected())
            onVoiceSelected(itemView, position, item, menuData)
        }

        private val epTypeCode: String
            get() {
                // Maps epType 9 to "1", 1 to "2" and 7 to "3". Any other value, or missing params,
                // also gives "2".
                val epType = currentPlayableParams?.epType
                return if (epType != null && epType == 9) "1"
                     else if (epType != null && epType == 1) "2"
                     else if (epType != null && epType == 7) "3"
                    else "2"
            }

        private val currentVideo: Video?
            get() {
                return getPlayerContainer().getVideoPlayDirectorService().getCurrentVideo()
            }
        private val currentPlayableParams: TvPlayableParams?
            get() {
                // Throws IllegalArgumentException unless TvPlayableParams directly extends
                // Video.PlayableParams. The current params are then cast, which gives null when
                // they are of any other type.
                val videoPlayDirectorService = getPlayerContainer().getVideoPlayDirectorService()
                val clazz = TvPlayableParams::class.java
                if (clazz.getSuperclass() != Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + clazz.toString())
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                val playableParams = videoPlayDirectorService.getCurrentPlayableParamsV2()
                return playableParams as? TvPlayableParams
            }



        private val upMid: String
            get() {
                // Gives an empty string when the current video's extra is not an AutoPlayCard or
                // has no uploader mid.
                val autoPlayCard = currentVideo?.getExtra() as? AutoPlayCard
                val uploader = autoPlayCard?.uploader
                return uploader?.upMid?.toString() ?: ""
            }


        private fun reportVoiceChoice(newVoiceId: Int, newVoiceName: String, oldVoiceId: Int) {
            // Each video identifier becomes an empty string when the params are missing.
            // user_before_voice carries the mode that was active before the change.
            val params = mutableMapOf(
                "avid" to (currentPlayableParams?.getAvid()?.toString() ?: ""),
                "cid" to (currentPlayableParams?.getCid()?.toString() ?: ""),
                "seasonid" to (currentPlayableParams?.getSeasonId() ?: ""),
                "epid" to (currentPlayableParams?.getEpId()?.toString() ?: ""),
                "eptype" to this.epTypeCode,
                "up_mid" to this.upMid,
                "voice_id" to newVoiceId.toString(),
                "voice_name" to newVoiceName,
                "user_before_voice" to oldVoiceId.toString()
            )
            NeuronReportHelper.reportClick("ott-platform.play-control.set-voice.choose.click", params)
        }

        private val danmakuShownObserver: ConsumedObserver<Boolean> =
            ConsumedObserver<Boolean> { changed: Boolean? ->
                BLog.d(
                    "VolueEQMenuData",
                    "danmakuDataObserver/onChange " + changed
                )
                // index counts every item, not only "901" ones, so it stays equal to the adapter
                // position. Rows with no view holder at that position are skipped.
                var index = 0
                // loadItems also recomputes selectedIndex, position and subtitle from the stored
                // filter mode each time the observer fires.
                val items = menuData.loadItems(false)
                if (items != null) {
                    for (item in items) {
                        if ("901" == item.type) {
                            val holder = getRecyclerView()?.findViewHolderForAdapterPosition(index)
                            if (holder is MoreItemHolder) {
                                holder.bind(item, menuData, index)
                            } else if (holder is MoreItemHolder) {
                                holder.bind(item, menuData, index)
                            }
                        }
                        index++
                    }
                }
            }

        fun onVoiceSelected(
            view: View?,
            position: Int,
            item: SubMenu,
            menudata: VolueEQMenuData
        ) {
            // The item type picks the mode: "492" gives 2, "491" gives 1 and anything else gives
            // 0.
            val newVoiceId =
                if (item.type.equals("492")) 2 else if (item.type.equals("491")) 1 else 0
            // The old mode is read before the new one is set so the report can include both.
            val oldVoiceId = getPlayerContainer().getPlayerCoreService().getAudioFilterMode()
            getPlayerContainer().getPlayerCoreService().setAudioFilterMode(newVoiceId)
            this.reportSelection()
            this.reportVoiceChoice(newVoiceId, item.name, oldVoiceId)
            // Storing the clicked position and name makes the tab's selection and subtitle follow
            // the user's choice.
            menuData.selectedIndex = position
            menuData.position = position
            menuData.subtitle = item.name
        }

        override fun onShow() {
            super.onShow()
            // Binds, after the base onShow, the same five services that unbindServices releases,
            // each through its own Client.
            menuData.playerContainer.getPlayerServiceManager().bindService(
                ServiceDescriptor.Companion.obtain(
                    BottomProgressService::class.java
                ), playerCoreClient
            )
            menuData.playerContainer.getPlayerServiceManager().bindService(
                ServiceDescriptor.Companion.obtain(
                    MenuWidgetController::class.java
                ), unitClient
            )
            getPlayerContainer().getPlayerServiceManager().bindService(
                ServiceDescriptor.Companion.obtain(
                    DecouplingPlayerControl::class.java
                ), decouplingClient
            )
            getPlayerContainer()?.getPlayerServiceManager()?.bindService(
                ServiceDescriptor.Companion.obtain(
                    OgvContinuousPlayService::class.java
                ), videoServiceClient
            )
            getPlayerContainer()?.getPlayerServiceManager()?.bindService(
                ServiceDescriptor.Companion.obtain(
                    RecOgvV2Service::class.java
                ), mediaServiceClient
            )
        }
    }
}
