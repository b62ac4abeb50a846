/*
 * Provides a menu panel with a single entry and a tab that shows no content of its own; the tab's
 * one active job is the feedback click. While the tab is active it holds a binding to
 * DecouplingPlayerControl through serviceClient2, bound in onActivate and released in
 * onDeactivate. checkFeedbackTrigger acts for only one page index. It opens the feedback view on
 * the unite control widget and sends a click report built from the current playable params, the
 * current video's AutoPlayCard, the home mode, and common and effect-ad fields.
 */
package com.galrator.tv.yst.video.ui.menudata

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.core.PlayControlReporter
import app.core.PlayerMenuPanel
import com.bilibili.api.BiliConfig
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import java.lang.ref.WeakReference
import app.core.Refreshable
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class NormalMenuData(pageIndex: Int, title: String, position: Int, mPlayerContainer: PlayerContainer) : PlayerMenuPanel<SubMenu>(pageIndex, title, position, mPlayerContainer) {

    /**
     * The single item reuses the panel title as its name and the page index as its type string;
     * forceLoad is ignored.
     */
    override fun loadItems(forceLoad: Boolean) = mutableListOf(SubMenu(title, pageIndex.toString()))

    override fun createView(): PlayerMenuTab {
        return NormalMenuItem(this)
    }

    class NormalMenuItem(private val menuData: NormalMenuData) : PlayerMenuTab(menuData.playerContainer) {

        /**
         * The client is bound only between onActivate and onDeactivate; the feedback path reads
         * its service through safe calls, so an unbound client skips the feedback view.
         */
        private val serviceClient2 = PlayerServiceManager.Client<DecouplingPlayerControl>()
        
        private fun getEpTypeCode(): String {
            val p = getPlayableParams()
            // Any other epType, including one from null params, gives an empty code.
            return when (p?.epType) {
                9 -> "1"
                1 -> "2"
                7 -> "3"
                else -> ""
            }
        }
        private fun buildReportParams(): HashMap<String, String> {
            val p = getPlayableParams()
            val params = hashMapOf(
                "avid" to (p?.avid?.toString() ?: ""),
                "cid" to (p?.cid?.toString() ?: ""),
                "seasonid" to (p?.seasonId ?: ""),
                "epid" to (p?.epId?.toString() ?: ""),
                "eptype" to getEpTypeCode(),
                "up_mid" to getUploaderMid(),
                "scene" to getSceneCode()
            )
            // is_serial_page is always set, to 1 or 0, while collection_id is added only for
            // serial cards.
            if (AutoPlayUtils.isSerial(getPlayableParams()?.cardType)) {
                params["is_serial_page"] = "1"
                params["collection_id"] = getPlayableParams()?.cardId.toString()
            }else{
                params["is_serial_page"] = "0"
            }
            // Home mode 1 reports as default and 5 as kid; every other stored value reports as
            // family.
            val mode = when (BiliConfig.getHomeModeStorage()) {
                1 -> "default"
                5 -> "kid"
                else -> "family"
            }
            params["mode"] = mode
            return params
        }
        
        private fun getSceneCode(): String {
            val p = getPlayableParams()
            // The exact spmid check must stay first, because that value also starts with the
            // prefix; swapping the branches would report it as 2. Null params or a null spmid fall
            // through to 3.
            return when {
                p?.spmid == "ott-platform.ott-recommend.0.0" -> "1"
                p?.spmid?.startsWith("ott-platform.ott-recommend") == true -> "2"
                else -> "3"
            }
        }
        
        private fun getPlayableParams(): TvPlayableParams? {
            val videoPlayDirectorService = getPlayerContainer().videoPlayDirectorService
            // The check is on the class hierarchy, not on the current value. If it fails, the
            // lambda logs and require throws IllegalArgumentException with the returned message.
            // Params of another type give null through the safe cast.
            require(TvPlayableParams::class.java.superclass == Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                "current param is not Video.PlayableParams"
            }
            return videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        }
        
        private fun getUploaderMid(): String {
            val currentVideo = getCurrentVideo()
            // Only an AutoPlayCard in the video's extra carries an uploader; in every other case
            // the mid is empty.
            val card = currentVideo?.extra as? AutoPlayCard
            val uploader = card?.uploader
            return uploader?.upMid?.toString() ?: ""
        }
        
        /**
         * Called from outside; returns without any report unless this tab's panel has page index
         * 47.
         */
        fun checkFeedbackTrigger() {
            if (menuData.pageIndex != 47) return
            reportFeedbackClick()
        }

        private fun getCurrentVideo(): Video? {
            return getPlayerContainer().videoPlayDirectorService.currentVideo
        }
        
        private fun reportFeedbackClick() {
            // If the service is not bound, session is null and the feedback view is skipped, but
            // the click report below is still sent.
            val session = serviceClient2.service?.getUniteControlWidget()
            session?.mLiveFeedbackClient?.service?.showFeedback(WeakReference<Refreshable>(session))
            val params = buildReportParams()
            // The base params are built first so the common and effect-ad helpers can add to the
            // same map before it is sent.
            params["position_type"] = "2"
            PlayControlReporter.appendCommonParams(params, getPlayerContainer())
            val card = getPlayerContainer().videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
            EffectAdReportHelper.appendEffectAdParams(params, card, true)
            NeuronReportHelper.reportClick("ott-platform.play-control.feedback.0.click", params)
        }

        override fun onDeactivate() {
            super.onDeactivate()
            // Unbinding with the same descriptor and client undoes the bind made in onActivate.
            getPlayerContainer().playerServiceManager.unbindService(
                    PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), serviceClient2
            )
        }

        override fun onActivate() {
            super.onActivate()
            getPlayerContainer().playerServiceManager.bindService(
                    PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), serviceClient2
            )
        }


        /**
         * Returns a plain empty View, since the tab has no visible content of its own.
         */
        override fun createView(container: ViewGroup): View {
            return View(container.context)
        }

        override fun refresh() {}

        /**
         * Returns false so every key event passes on to other handlers.
         */
        override fun onKeyEvent(event: KeyEvent): Boolean {
            return false
        }

        override fun release() {}

        override fun getTitle(): String =
            menuData.title
    }
}
