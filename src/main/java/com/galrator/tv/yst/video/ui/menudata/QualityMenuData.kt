/*
 * Builds the player's quality menu. It reads the current media resource's list of qualities and
 * turns each one into a QualityItem, with VIP or login badges and vision position bits. It also
 * listens to resolve, quality-change and render-start events so it can show toasts, dialogs and
 * widgets once a switch ends. QualityMenuData holds the shared state: parallel name and code
 * lists, the current index, the target quality and two widget tokens. Its nested QualityTabInfo
 * reads and writes that state when an item is clicked. A click passes a player-state check,
 * preview handling, VIP and login gates and an optional HDR description page before
 * PlayerQualityService's switchQualityOuter runs, and the listener then compares targetQuality
 * with the quality actually delivered.
 */
package com.galrator.tv.yst.video.ui.menudata

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.ActivityUtils2 as ActivityResolver
import app.core.ReportingMenuTab
import app.core.ClarityServiceType
import app.tv.ExposureReporter
import app.core.PlayerMenuPanel
import app.core.PlayControlReporter
import app.tv.QualityData
import app.tv.VideoStrings
import app.tv.ViewIdRes
import app.core.Vip4kWidget
import app.core.VideoToastHelper
import com.bilibili.api.BiliConfig
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.media.resource.QnExtra
import com.bilibili.lib.media.resource.VipVision
import com.galrator.tv.yst.account.support.ad.UpdatePlayerVisibilityEvent
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.api.bangumi.helper.UniformSeasonHelper
import com.galrator.tv.yst.api.pay.PayContent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.player.feature.report.PlayUrlReasonReport
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.quality.PlayerQualityService
import com.galrator.tv.yst.player.quality.getQualityByIndex
import com.galrator.tv.yst.player.quality.getTargetPlayIndexByQuality
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import androidx.fragment.app.FragmentActivity
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.clarity.ClarityHdrActivity
import com.galrator.tv.yst.support.VideoQualityStrategy
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.ui.menuadapter.QualityAdapter
import com.galrator.tv.yst.video.util.VipVisionDownloader
import com.galrator.tv.yst.widget.TvDialog
import com.vallevan.lib.util.ViewUtil
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.IRenderStartObserver
import tv.danmaku.biliplayerv2.service.IVideoResolveListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.resolve.AbsMediaResourceResolveTask
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Menu panel whose items are the playable qualities. loadItems must run before clicks are handled,
 * because it fills qualityNames, qualityCodes and currentIndex and registers qualityListener; the
 * listener then reacts to every later switch, including ones the tab starts.
 */
class QualityMenuData(
    id: Int,
    title: String,
    type: Int,
    mPlayerContainer: PlayerContainer
) : PlayerMenuPanel<QualityItem>(id, title, type, mPlayerContainer) {
    /**
     * Parallel to qualityCodes: entry i of each list describes the same quality, in the order
     * buildQualityData produced them.
     */
    private var qualityNames: List<String>? = null
    /**
     * Quality codes, where 0 is the auto entry; codes are read back by index, as in
     * qualityCodes[currentIndex] when the tab reports the previous quality.
     */
    private var qualityCodes: List<Int>? = null
    /**
     * Index of the playing quality as computed by buildQualityData; selection is reset to it after
     * a VIP dialog or toast, and on every loadItems.
     */
    private var currentIndex: Int = 0
    /**
     * Copied from the tab in onShow so the buy-VIP dialog's route can carry the same track id.
     */
    private var launchTrackId: String? = null

    /**
     * Replaced from the media resource's vipVision on every loadItems; null when the resource has
     * none.
     */
    var banner: VipVision.Banner? = null
        private set
    /**
     * Non-null only while a dialog built by showVipDialog is alive; every dismiss, cancel, back or
     * button path sets it back to null so a later call can build a new one.
     */
    private var vipDialog: TvDialog? = null

    /**
     * Set to true by the tab when a preview-backed switch starts.
     */
    var switchFlag: Boolean = false


    /**
     * 目标画质
     */
    var targetQuality = -1
        /**
         * -1 means no switch has been requested through this panel, and onQualityChanged ignores
         * events until then. Only setTargetQuality2 assigns it, which also copies it into
         * playableParams.
         */
        private set

    /**
     * Token of the full-size Vip4kWidget shown for a switch to quality 120. While set, it
     * suppresses the "switching" and "success" toasts, and render start hides the widget.
     */
    var widgetToken: FunctionWidgetToken? = null
    /**
     * Token of the vision buffering widget shown while a vision quality loads. refreshVisionState
     * clears it once VideoToastHelper reports the success toast shown.
     */
    var bufferToken: FunctionWidgetToken? = null
    /**
     * Resolved on first access and kept afterwards, so later changes to the director's current
     * params are not seen here; the cast throws if the params are not TvPlayableParams.
     */
    private val playableParams: TvPlayableParams by lazy {
        mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2 as TvPlayableParams
    }
    /**
     * One object serves as resolve listener, quality-change listener and render-start observer, so
     * registerListeners and the tab's onActivate can add and remove the same instance on the event
     * center.
     */
    private val qualityListener = object : IVideoResolveListener,
        IQualityChangedListener,
        IRenderStartObserver {
        // Binds PreviewPopService only long enough to hide its 4K widget and deactivate it, then
        // unbinds, so no binding outlives the call.
        private fun resetPlayerServices() {
            //重新展示预览
            val previewClient = PlayerServiceManager.Client<PreviewPopService>()
            mPlayerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    PreviewPopService::class.java
                ),
                previewClient
            )
            previewClient.service?.hideFourKWidget()
            previewClient.service?.setActive(false)
            mPlayerContainer.playerServiceManager.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    PreviewPopService::class.java
                ),
                previewClient
            )
        }

        // Type 2 with no 4K widget up shows a "switching" toast and refreshes the unite controls;
        // when the widget is up it already covers the switch visually.
        override fun onQualityChanging(quality: Int, type: Int) {
            if (type == 2) {
                if (widgetToken == null) {
                    TvToastHelper.showToastLong(mPlayerContainer?.context, "切换中")
                    notifyPlayerService()
                }
            }
        }

        // Passes the vision config, the quality now playing and targetQuality to VideoToastHelper;
        // only when it reports true is bufferToken dropped, otherwise the buffering widget is kept
        // for a later render start.
        private fun refreshVisionState() {
            val wildVision = mPlayerContainer.playerCoreService.mediaResource?.vipVision
            val currentQuality =
                mPlayerContainer.playerCoreService.mediaResource?.playIndex?.mQuality
            if (VideoToastHelper.showSwitchSuccessToast(
                    wildVision,
                    currentQuality,
                    targetQuality,
                    bufferToken,
                    mPlayerContainer.functionWidgetService
                )
            ) {
                bufferToken = null
            }
        }

        // 切换画质
        override fun onQualityChanged(realQuality: Int, isSuc: Boolean, type: Int) {
            BLog.i("switchQn", "targetChangeQuality:$targetQuality")
            // Quality events that happen before any menu pick are not ours to report.
            if (targetQuality == -1) {
                return
            }
            val mediaResource = mPlayerContainer?.playerCoreService?.mediaResource
            val targetIndex = mediaResource?.let { it.getTargetPlayIndexByQuality(realQuality) }
            val qualityName = targetIndex?.mDescription ?: ""
            val playerEventBus = mPlayerContainer.videoPlayDirectorService.playerEventBus
            // Tells the player which quality the user asked for, even when a different one was
            // delivered.
            playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_USER_DESIRE_QN, targetQuality)
            BLog.i(
                "switchQn",
                "onSwitchQuality(), target:$targetQuality, real:$realQuality, useAutoQn:${mediaResource?.isUseAutoQn}"
            )

            // Mismatch unless auto was requested and auto is in use. For example, target 0 and
            // real 64 with isUseAutoQn true counts as success; target 120 and real 80 takes this
            // branch.
            if (targetQuality != realQuality && (targetQuality != 0 || mediaResource?.isUseAutoQn != true)) {
                // When the media is projected, a mismatch leads to the VIP or login dialog instead
                // of a toast.
                if (playableParams.isProjection) {
                    showVipDialog(mPlayerContainer.context, null)
                } else if (type == 1 || type == 2) {
                    // 自动降级 / 手动降级
                    val toastMessage = when {
                        isLiveMenu() -> {
                            // Live menu: a degraded play index on a successful switch gets the
                            // "network busy, re-enter the room" text, and any other case names the
                            // quality reached.
                            val isTempNodeEmpty = mediaResource?.playIndex?.isDegraded == true
                            if (isTempNodeEmpty && isSuc) {
                                String.format("网络繁忙，可重进直播间看看～")
                            } else {
                                String.format("自动调整为%s", qualityName)
                            }
                        }
                        isSuc -> {
                            String.format("已自动降路至%s", qualityName)
                        }
                        else -> {
                            String.format("切换失败")
                        }
                    }
                    TvToastHelper.showToastLong(mPlayerContainer.context, toastMessage)
                    // Preview service reset comes before the vision refresh, so the 4K preview
                    // widget is gone before the buffering widget is handled.
                    resetPlayerServices()
                    refreshVisionState()
                }
            } else {
                // Without a matching play index, this returns before notifyPlayerService, so the
                // unite controls keep their old title.
                targetIndex ?: return
                // A visible 4K or vision widget replaces the plain success toast.
                if (widgetToken == null && bufferToken == null) {
                    TvToastHelper.showToastLong(mPlayerContainer?.context, "切换成功")
                }

                // Dolby interaction data can carry a per-quality message; a short toast shows it
                // only when qnMsg.show is true and the entry for the delivered quality has a
                // non-empty msg.
                val dolbyModel = (mPlayerContainer.context as? FragmentActivity)?.let { PlayerViewModel.get(it).interactionData }
                val qnMsg = dolbyModel?.qnMsg
                if (qnMsg?.show == true) {
                    val itemList = qnMsg.items
                    val qnItem = itemList?.firstOrNull { it.qn == realQuality }
                    if (qnItem != null && !qnItem.msg.isNullOrEmpty()) {
                        // tip 提示
                        TvToastHelper.showToastShort(FoundationAlias.getFapp(), qnItem.msg)
                    }
                }
            }

            // Both the mismatch and the match branch end here so the unite controls re-read the
            // quality title.
            notifyPlayerService()
        }

        override fun onResolveFailed(
            video: Video,
            playableParams: Video.PlayableParams,
            errorInfo: AbsMediaResourceResolveTask.ErrorInfo
        ) {
            super.onResolveFailed(video, playableParams, errorInfo)
            // Only error code -101010 opens the dialog; showVipDialog then uses
            // errorInfo.actionMsg to pick the case.
            if (errorInfo.errorCode == -101010) {
                showVipDialog(mPlayerContainer.context, errorInfo)
            }
        }

        override fun onResolveFailed(
            video: Video,
            playableParams: Video.PlayableParams,
            errorMsg: String
        ) {
            super.onResolveFailed(video, playableParams, errorMsg)
            notifyPlayerService()
        }

        override fun onVideoRenderStart(playCause: PlayCause) {
            super.onVideoRenderStart(playCause)
            // With a 4K widget up, render start hides it and turns the buffering view back on,
            // which was disabled when the widget was shown; otherwise a pending vision buffer
            // widget is re-checked.
            widgetToken?.let {
                mPlayerContainer.functionWidgetService.hideWidget(it, false)
                mPlayerContainer.playerCoreService.disableBufferingView(false)
            } ?: kotlin.run {
                if (bufferToken != null) {
                    refreshVisionState()
                }
            }
        }
    }

    /**
     * Linear scan returning the first extra whose qn matches; null entries are skipped, and a null
     * list or no match gives null.
     */
    private fun findQnExtra(qn: Int, qnExtras: ArrayList<QnExtra>?): QnExtra? {
        if (qnExtras != null) {
            for (qnExtra in qnExtras) {
                if (qnExtra != null) {
                    if (qnExtra.qn == qn) {
                        return qnExtra
                    }
                }
            }
        }
        return null
    }

    override fun createView(): PlayerMenuTab {
        return QualityTabInfo(this)
    }

    /**
     * Each listener is removed before it is added, so calling this on every loadItems does not
     * stack duplicate resolve or quality callbacks.
     */
    private fun registerListeners() {
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoResolveListener(qualityListener)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeQualityChangedListener(qualityListener)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoResolveListener(qualityListener)
        playerContainer?.playerCoreService?.addRenderStartObserver(qualityListener)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addQualityChangedListener(qualityListener)
    }

    /**
     * The unite controls read the quality title again.
     */
    private fun notifyPlayerService() {
        playerContainer.playerServiceManager.getService(DecouplingPlayerControl::class.java)?.updateUniteWidgets()
    }

    companion object QualityMenuHelper {
        /**
         * Returns null when there is no media resource, no VOD index, an empty VOD list or no play
         * index. For qualities [0, 80, 64] with 80 playing and auto not in use, it gives codes [0,
         * 80, 64] and currentIndex 1; with auto enabled and in use, currentIndex becomes 0.
         */
        fun buildQualityData(
            playerCore: IPlayerCoreService,
            playerContainer: PlayerContainer
        ): QualityData? {
            val mediaResource = playerCore.mediaResource ?: return null
            mediaResource.mVodIndex ?: return null
            val qualityNames = mutableListOf<String>()
            val qualityCodes = mutableListOf<Int>()
            val vodList = mediaResource.mVodIndex.mVodList
            val currentPlayIndex = mediaResource.playIndex
            var currentIndex = 0
            if (vodList.isNullOrEmpty() || currentPlayIndex == null) {
                return null
            }
            // HDR entries are dropped when the current params do not support HDR, and entries
            // without a description are dropped too, so the output lists can be shorter than
            // vodList.
            for (i in vodList.indices) {
                playerContainer.context as Activity
                // 设备不支持HDR时跳过HDR画质
                if (vodList[i].isHdr && !isHdrSupported(playerContainer)) {
                    continue
                }
                // currentIndex records i, the position in vodList, and is set before the
                // description check, so a matching entry with no description still sets it.
                if (currentPlayIndex.mQuality == vodList[i].mQuality) {
                    currentIndex = i
                }
                val vodDesc = vodList[i].mDescription ?: continue
                // Quality 0 is the auto entry; its label may name the quality auto actually chose,
                // and its code is stored as 0.
                if (vodList[i].mQuality == 0) {
                    val desc = getAutoQnDescription(
                        playerContainer,
                        vodDesc,
                        mediaResource.isEnableAutoQn && mediaResource.isUseAutoQn
                    )
                    qualityNames.add(desc)
                    qualityCodes.add(0)
                } else {
                    qualityNames.add(vodDesc)
                    qualityCodes.add(vodList[i].mQuality)
                }
            }
            // When auto is enabled, in use and the auto entry came out first, the auto entry is
            // the current one whatever quality is really playing.
            if (qualityCodes.size > 0 && mediaResource.isEnableAutoQn && mediaResource.isUseAutoQn
                && qualityCodes[0] == 0
            ) {
                currentIndex = 0
            }
            return QualityData(qualityNames, qualityCodes, currentIndex)
        }

        /**
         * Switches the playing video to quality qn as a pick in the panel does (PlayerQualityService's
         * switchQualityOuter with the quality's index); false when the current media has no such quality.
         */
        fun switchQuality(playerContainer: PlayerContainer, qn: Int): Boolean {
            val index = playerContainer.playerCoreService?.mediaResource?.takeIf { it.mVodIndex != null }?.getPlayIndexByQuality(qn) ?: -1
            if (index < 0) return false
            val client = PlayerServiceManager.Client<PlayerQualityService>()
            val descriptor = PlayerServiceManager.ServiceDescriptor.obtain(PlayerQualityService::class.java)
            playerContainer.playerServiceManager.bindService(descriptor, client)
            client.service?.switchQualityOuter(index, "")
            playerContainer.playerServiceManager.unbindService(descriptor, client)
            // True once an index is found, whether or not the bound client obtained a service.
            return true
        }

        /**
         * False when the container or its params are missing or the params are not
         * TvPlayableParams.
         */
        private fun isHdrSupported(playerContainer: PlayerContainer?): Boolean {
            val params =
                playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
            return params?.isSupportHdr ?: false
        }

        private fun getAutoQnDescription(
            playerContainer: PlayerContainer,
            defaultName: String,
            isAutoQn: Boolean
        ): String {
            // A remote flag that is explicitly false keeps the plain name; a missing value does
            // not block the auto label.
            val enableOpt = ConfigManager.ab().get("player.auto_qn_name_v2")
            if (!isAutoQn || enableOpt == false) {
                return defaultName
            }
            // The quality auto picked, or the current quality when that is 0.
            var qn = playerContainer.playerCoreService.getSelectedAutoQn()
            if (qn == 0) {
                qn = playerContainer.playerCoreService.getCurrentQuality()
            }
            BLog.i("QualityMenuData", "getAutoQnDescription, qn:$qn")
            var result: String
            // Known codes map to a resolution label, so 80, 112 and 116 all give "1080P" and both
            // 120 and 128 give "4K"; any unlisted code returns the plain name unchanged.
            result = when (qn) {
                16 -> "360P"
                32 -> "480P"
                64, 74 -> "720P"
                80, 112, 116 -> "1080P"
                120 -> "4K"
                125 -> "HDR 真彩"
                127 -> "8K"
                128 -> "4K"
                else -> {
                    return defaultName
                }
            }
            // For example, qn 64 yields "自动(720P)".
            result = "自动($result)"
            return result
        }
    }

    /**
     * When buildQualityData returns null the previous lists and index are kept, so the panel can
     * show stale entries rather than none.
     */
    private fun loadQualityData() {
        val currentQuality = QualityMenuData.buildQualityData(playerCoreService, playerContainer)
        if (currentQuality != null) {
            qualityNames = currentQuality.qualityList
            qualityCodes = currentQuality.qnList
            currentIndex = currentQuality.currentQuality
        }
    }

    /**
     * Picks a case from the resource's degradeType or, for a resolve failure, from
     * errorInfo.actionMsg; when neither matches, nothing is shown.
     */
    private fun showVipDialog(context: Context, errorInfo: AbsMediaResourceResolveTask.ErrorInfo?) {
        val mediaResource = playerContainer.playerCoreService.mediaResource
        val currentPlayableParams =
            playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as TvPlayableParams

        // 视界播放区
        if (mediaResource?.degradeType == 1 || errorInfo?.actionMsg == "1") {
            TvToastHelper.showToastShort(FoundationAlias.getFapp(), "请在手机上登录后投屏")
            selectedIndex = currentIndex
            position = currentIndex
            return
        }

        // VIP播放区
        if (mediaResource?.degradeType == 2 || errorInfo?.actionMsg == "2") {
            // Returns without a second dialog when one is already showing or projVipType is 3.
            if (vipDialog != null && vipDialog!!.isShowing || mediaResource?.projVipType == 3) {
                return
            }
            BLog.ifmt(
                "QualityMenuData",
                "vip dialog is null " + (vipDialog == null) + ", is showing: " + (vipDialog != null && vipDialog!!.isShowing) + "projVipType:" + mediaResource?.projVipType
            )

            val builder = TvDialog.Builder(context)
            builder.setType(1)
            // projVipType 2 gets a single-button reminder that only closes the dialog and resumes
            // playback; any other value gets the buy-VIP dialog with a confirm and a cancel
            // button.
            if (mediaResource?.projVipType == 2) {
                builder.setTitle(context.getString(VideoStrings.dialog_reminder))
                    .setMessage(context.getString(VideoStrings.dialog_buy_mobile_vip_quality))
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveButton(context.getString(VideoStrings.dialog_vip_one_button_confirm)) { dialog, _ ->
                        BLog.ifmt("QualityMenuData", "vip dialog negative button click")
                        vipDialog?.dismiss()
                        vipDialog = null
                        playerCoreService.resume()
                    }
            } else {
                builder.setTitle(context.getString(VideoStrings.open_vip))
                    .setMessage(context.getString(VideoStrings.dialog_buy_vip_quality))
                    .setPositiveButton(context.getString(VideoStrings.dialog_vip_confirm)) { dialog, _ ->
                        vipDialog?.dismiss()
                        vipDialog = null
                        BLog.ifmt("QualityMenuData", "vip dialog confirm click")
                        val activity = TvUtils.getWrapperActivity(context) ?: return@setPositiveButton
                        val routeBuilder = PlayRouteHelper.buildPlayRequest(
                            container = playerContainer,
                            internalTrackIdForRecommend = launchTrackId,
                            ottTrackIdCard = launchTrackId,
                            ottTrackIdCashier = null
                        )
                        // The route carries request code 9998 both as an extra and as the router
                        // request code.
                        routeBuilder.extras {
                            put("requestCode", "9998")
                        }.requestCode(9998)
                        BLRouter.routeTo(routeBuilder.build(), activity)
                    }
                    .setNegativeButton(context.getString(VideoStrings.dialog_vip_cancel)) { dialog, _ ->
                        BLog.ifmt("QualityMenuData", "vip dialog negative button click")
                        vipDialog?.dismiss()
                        vipDialog = null
                        playerCoreService.resume()
                    }
            }
            // Listeners are attached after create so any dismissal, not only the buttons, clears
            // vipDialog.
            vipDialog = builder.create()
            vipDialog?.setOnDismissListener { di -> onVipDialogDismiss(di) }
            vipDialog?.setOnCancelListener { di -> onVipDialogCancel(di) }
            // Back-up closes and resumes playback like cancel; back-down returns true, so the
            // key-down produces nothing of its own.
            vipDialog?.setBackListener(object : TvDialog.OnBackListener {
                override fun onBackUp(): Boolean {
                    vipDialog?.dismiss()
                    vipDialog = null
                    playerCoreService.resume()
                    BLog.ifmt("QualityMenuData", "vip dialog on back up")
                    return true
                }

                override fun onBackDown(): Boolean {
                    return true
                }
            })
            vipDialog?.show()
            BLog.ifmt("QualityMenuData", "vip dialog show")
            // Playback is paused while the dialog is up; every closing path except plain dismiss
            // or cancel resumes it.
            playerCoreService.pause()
            selectedIndex = currentIndex
            position = currentIndex
        }
    }

    private fun onVipDialogDismiss(di: DialogInterface?) {
        vipDialog = null
        BLog.ifmt("QualityMenuData", "vip dialog dismiss")
    }

    private fun onVipDialogCancel(di: DialogInterface?) {
        vipDialog = null
        BLog.ifmt("QualityMenuData", "vip dialog on cancel")
    }

    /**
     * Reads the lazily captured params, so it reflects the video current when playableParams was
     * first used.
     */
    private fun isLiveMenu(): Boolean = playableParams.isLive

    /**
     * Keeps the panel and the playable params in step, since other code reads targetQuality from
     * either.
     */
    fun setTargetQuality2(quality: Int) {
        targetQuality = quality
        playableParams.targetQuality = targetQuality
    }

    /**
     * Rebuilds the item list from the media resource on every call and resets selection, badge and
     * subtitle as a side effect; both onShow and onItemClick call it. The isSomes argument is not
     * read.
     */
    override fun loadItems(isSomes: Boolean): List<QualityItem>? {
        loadQualityData()
        val items = ArrayList<QualityItem>()
        // state == 1 为开启4K实验模式
        val enable4K = TvUtils.isSupport4K() || TvPreferenceHelper.getLab4KState(playerContainer.context) == 1
        val mediaResource = playerContainer?.playerCoreService?.mediaResource
        val qnExtras = mediaResource?.qnExtras
        val wildVision = mediaResource?.vipVision
        // Vision resources are requested on every load, even when the media has no vipVision.
        VipVisionDownloader.downloadVipVisionResources(
            wildVision?.qnList,
            wildVision?.bgSwitchMotion,
            wildVision?.bgSwitchMotionMd5
        )
        banner = wildVision?.banner
        // A missing watch-right type defaults to 1. VIP qualities lose their badge only when the
        // Dolby live data says paid and that type supports paying on TV.
        val payType = playableParams.epWatchRight ?: 1
        val paid = InteractionDolbyLiveData.getInstance()?.value?.paid ?: false
        val payOnTv = paid && UniformSeasonHelper.isSupportPayOnTv(payType)
        // With no names loaded, the menu is empty and no listeners are registered.
        val names = qualityNames ?: return emptyList()
        var wildVisionItem: QualityItem? = null

        for (i in names.indices) {
            val name = qualityNames!![i] ?: "unknow"
            val qn = qualityCodes!![i]
            // 不支持4K时不展示4K及以上的画质选项
            if (!enable4K &&
                (qn == 120 || qn == 128 || qn == 127 || qn == 125 || qn == 126)
            ) {
                continue
            }
            // Without an extra the quality is a plain item (type 0, no badge).
            val extra = findQnExtra(qn, qnExtras)
            val item = if (extra != null) {
                if (extra.needVip) {
                    // Already paid on TV: type 1 with no badge.
                    if (payOnTv) {
                        QualityItem(name, 1, qn)
                    } else {
                        val content = BadgeContent()
                        var icon: String? = extra.icon
                        val icon2 = extra.icon2
                        // 图标缺失时显示【会员】文案
                        if (TextUtils.isEmpty(icon) || TextUtils.isEmpty(icon2)) {
                            icon = "会员"
                        }
                        // An icon containing "http" is shown as an image, anything else as corner
                        // text.
                        if (icon!!.contains("http")) {
                            content.cornerImage = icon
                        } else {
                            content.cornerText = icon
                        }
                        if (icon2!!.contains("http")) {
                            content.cornerImageFocus = icon2
                        }
                        // VIP items carry badge status 3 and state 1 and use item type 2.
                        content.status = 3
                        content.isPreviewVideo = extra.isPreviewVideo
                        content.previewTime = extra.previewTime
                        val payContent = PayContent()
                        payContent.epWatchRight = 3
                        content.state = 1
                        QualityItem(
                            name,
                            2,
                            qn,
                            content
                        )
                    }
                } else if (extra.needLogin) {
                    val content = BadgeContent()
                    var icon: String? = extra.icon
                    // Login items fall back to "登录免费", use status 5 and state 2, and a text badge
                    // gets badgeType 1.
                    if (TextUtils.isEmpty(icon)) icon = "登录免费"
                    if (icon!!.contains("http")) {
                        content.cornerImage = icon
                        val icon2 = extra.icon2
                        if (icon2!!.contains("http")) content.cornerImageFocus = icon2
                    } else {
                        content.cornerText = icon
                        content.badgeType = 1
                    }
                    content.status = 5
                    content.state = 2
                    content.isPreviewVideo = extra.isPreviewVideo
                    content.previewTime = extra.previewTime
                    QualityItem(
                        name,
                        0,
                        qn,
                        content,
                        null
                    )
                } else {
                    val icon = extra.icon
                    val icon2 = extra.icon2
                    // Free qualities get a badge only when both icons are present and the first is
                    // a URL; otherwise the badge is null.
                    val content =
                        if (!TextUtils.isEmpty(icon) && icon!!.contains("http") && !TextUtils.isEmpty(
                                icon2
                            )
                        ) {
                            BadgeContent().also {
                                it.cornerImage = icon
                                it.cornerImageFocus = icon2
                                it.isPreviewVideo = extra.isPreviewVideo
                                it.previewTime = extra.previewTime
                            }
                        } else null
                    QualityItem(
                        name,
                        0,
                        qn,
                        content,
                        null
                    )
                }
            } else {
                QualityItem(
                    name,
                    0,
                    qn
                )
            }
            item.qnTips = extra?.qnTips
            // An item is flagged selected when vipVision lists its quality; that flag drives the
            // vision buffering widget on click and the wild-vision click report.
            val hasVision =
                wildVision?.qnList?.firstOrNull { it.qn == item.quality } != null
            item.selected = hasVision
            // 初始化清晰度视界配置
            if (item.selected) {
                // Vision items get bit 1 on the first, bit 2 on the others, and the last is fixed
                // after the loop. Three vision items end up as 1, 2 and 4, while a single one ends
                // up with bits 1 and 4.
                if (wildVisionItem == null) {
                    item.position = item.position or 1
                } else item.position = (
                    2 or item.position
                )
                wildVisionItem = item
            }
            extra?.suffix?.let {
                item.vipExtra = QualityItem.VipVisionExtra(it.split, it.icon)
            }
            items.add(item)
        }
        // Clears bit 2 and sets bit 4 on the last vision item; infix operators chain left to
        // right, so this is (position and not 2) or 4.
        wildVisionItem?.let {
            it.position = it.position and 2.inv() or 4
        }
        val qualityClient = PlayerServiceManager.Client<PlayerQualityService>()
        playerContainer?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                PlayerQualityService::class.java
            ), qualityClient
        )
        // Selection always returns to the playing quality's index after a reload.
        selectedIndex = currentIndex
        position = currentIndex

        // Re-adding happens here because the tab's onActivate removes the resolve and quality
        // listeners.
        registerListeners()
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                PlayerQualityService::class.java
            ), qualityClient
        )

        // Badge and subtitle shown on the tab come from the selected item when the index fits the
        // built list.
        if (selectedIndex >= 0 && selectedIndex < items.size) {
            items[selectedIndex].let {
                badgeContent = it.badge
                subtitle = it.itemText
            }
        }
        BLog.d("quality: -- list size:" + items.size)

        val currentPlayableParams =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

        // For fromPage 27, a positive stored minimum quality trims the list to qualities at or
        // above it.
        if (currentPlayableParams?.fromPage == 27) {
            //开启高清晰度对应城市
            var lowestPremium = TVSharedPreferenceHelper.getInstance()
                .optInteger("hq_region_qn_min", -1)
            // For example, minimum 80 with 64 playing lowers the threshold to 64, so the 64 and 80
            // items stay and the auto item (0) and anything below 64 go.
            if (lowestPremium > 0) {//有对应城市配置
                val hasSupportHighClarity =
                    qnExtras?.indices?.contains(currentIndex) == true
                val currentQn =
                    if (hasSupportHighClarity) items[currentIndex].quality ?: 0 else 0
                if (currentQn != 0 && lowestPremium > currentQn) lowestPremium = currentQn

                BLog.d("premium quality: -- currentQn:$currentQn,qn:$lowestPremium")
                //过滤列表
                val premiumItems = ArrayList<QualityItem>()
                for (item in items) {
                    // A null quality counts as 0 and is dropped by any positive threshold.
                    if ((item.quality ?: 0) >= lowestPremium) {//清晰度大于等于配置值才保留
                        premiumItems.add(item)
                    }
                }
                BLog.d("premium quality: -- list size:" + premiumItems.size)
                return premiumItems
            }
        }
        return items
    }

    /**
     * Tab view of the quality panel. It shares the panel's state, binds player services only for
     * the length of a call, and routes clicks to a preview, VIP, login, HDR or plain switch.
     */
    class QualityTabInfo constructor(menuData: QualityMenuData) :
        ReportingMenuTab<QualityMenuData>(menuData), LogParamsViewModel.IRegionIdOwner {
        private var qualityAdapter: QualityAdapter? = null

        private companion object {
            /** The HDR description page's request code, and the result its OK gives. */
            const val HDR_SWITCH = 9999
            const val CLARITY_SETHDR_OK = 1000
        }

        /**
         * Both fields are filled by LogParamsViewModel observers and passed into the VIP page
         * route.
         */
        override var regionId: String? = null
        override var launchTrackId: String? = null

        /**
         * 获取清晰度试看服务
         */
        private val mClarityServClient = PlayerServiceManager.Client<PreviewPopService>()
        /**
         * Used only inside switchQuality, which binds and unbinds it around switchQualityOuter.
         */
        private val mQualityServClient = PlayerServiceManager.Client<PlayerQualityService>()
        /**
         * The preview-service client is shared by onItemClicked and applyCoreQuality, so each bind
         * is released by an unbind before the method returns.
         */
        private fun bindCoreService() {
            menuData.playerContainer?.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PreviewPopService::class.java),
                mClarityServClient
            )
        }

        private fun unbindCoreService() {
            menuData.playerContainer?.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PreviewPopService::class.java),
                mClarityServClient
            )
        }

        /**
         * Order matters. Player state is checked first, then the preview or premium path may start
         * a preview switch and return. A VIP gate can open the VIP page, a login gate can start
         * login, and otherwise the quality switches directly, with HDR qualities first going
         * through the description page.
         */
        fun onItemClicked(
            view: View?,
            position: Int,
            item: QualityItem,
            menudata: QualityMenuData,
            has_copyright: String?
        ) {
            val context = view?.context!!
            // Rejects the click with a toast unless the player state is 3, 4 or 5.
            val checkPlayerState = checkPlayerStateForSwitch(context, menuData)
            if (!checkPlayerState) return

            val content = item.badge
            val isPreview = content?.isPreviewVideo == true

            // The preview service is bound here and released either before the preview path
            // returns or right after the preview checks.
            bindCoreService()

            // 是否从高清晰度页面进入
            val firstShowPremiumContent = run {
                val videoPlay = menuData.playerContainer?.videoPlayDirectorService
                if (videoPlay == null) false else {
                    // Throws IllegalArgumentException when TvPlayableParams' direct superclass is
                    // not Video.PlayableParams, before the current params are read.
                    val cl = TvPlayableParams::class.java.superclass
                    if (cl != Video.PlayableParams::class.java) {
                        PlayerLog.e(
                            "BiliPlayerV2",
                            "error playable params ,clazz:" + TvPlayableParams::class.java.toString()
                        )
                        throw IllegalArgumentException("current param is not Video.PlayableParams")
                    }
                    val params = videoPlay.currentPlayableParamsV2 as? TvPlayableParams

                    params?.fromPage == 27
                }
            }

            val isShowPreviewVideo = mClarityServClient.service?.isCountingOrShowing() == true
            // 判断当前是否显示试看提示
            if (isPreview && !isShowPreviewVideo || firstShowPremiumContent) {
                if (mClarityServClient.service?.isPreviewFinished() != true) {
                    if (mClarityServClient.service?.canStartSponsorPreview() == true) {
                        if (firstShowPremiumContent) {
                            mClarityServClient.service?.onHighClarityStartPop()
                        } else {
                            if (!isPreview) {
                                return
                            }
                            mClarityServClient.service?.forceStop()
                            mClarityServClient.service?.setActive(true)
                            mClarityServClient.service?.setTimeoutPending(true)
                        }
                        // 进行清晰度切换
                        switchQuality(position, menudata, true)
                        menuData.switchFlag = true
                        // 播放
                        resumeOrPause(true)
                        // prev is the code at the panel's currentIndex and curr the target just
                        // set, both passed on to the preview service.
                        val codes = menudata.qualityCodes
                        val prev = codes?.get(menudata.currentIndex)
                        val curr = menudata.targetQuality
                        val selectedAutoQn = menudata.playerContainer.playerCoreService.getCurrentQuality()

                        mClarityServClient.service?.setSelectedQn(curr)

                        // 试看服务未处理切换时隐藏菜单
                        if (mClarityServClient.service?.canSwitchQualitySmoothly(prev, curr) != true) {
                            dispatchMenuEvent()
                            menudata.playerContainer.controlContainerService.hide()
                        }
                        mClarityServClient.service?.setAfterFirstClick()
                        val savename = if (firstShowPremiumContent) {
                            ClarityServiceType.HighClarityService
                        } else {
                            ClarityServiceType.Unknown
                        }
                        // Premium entry is reported as HighClarityService and any other preview as
                        // Unknown, together with the target and the current quality.
                        mClarityServClient.service?.handleState(
                            savename,
                            curr,
                            selectedAutoQn,
                            null
                        )
                        BLog.i(
                            "ClarityAuditionService",
                            "try start audition, Manual, though by quality menu..."
                        )
                        unbindCoreService()
                        return
                    }
                }
            }

            unbindCoreService()

            // needLogin is only checked when needVip is false, and projection disables both gates.
            val needVip = (UniformSeasonHelper.isQualityVipToUserOnTv(content)
                    && playableParams?.isProjection != true)
            BLog.e("premium isNeedVio:false" + ",state:" + content?.state)
            val needLogin = (!needVip) && UniformSeasonHelper.isQualityLoginToUserOnTv(content)
                    && playableParams?.isProjection != true

            // 判断是否需要vip，手机投屏不弹vip弹框或跳转vip页面
            if (needVip) {
                // 需要Vip且当前不是Vip时跳转开通页
                if (!TvUtils.isTvVip() && !AccountHelper.isTvGuestVip()) {
                    // Non-VIP users pick the item and set the target without switching, then go to
                    // the VIP page; VIP users fall through to the normal switch.
                    val activity = TvUtils.getWrapperActivity(context) ?: return
                    switchQualityAndSelect(position)
                    openVipPage(
                        activity,
                        playableParams?.sectionId,
                        has_copyright
                    )
                    return
                }
            }
            // Login is required only for non-VIP users; a VIP user with a login-badged item takes
            // the normal switch path.
            if (needLogin && !TvUtils.isTvVip()) {
                if (isActivityAlive(view!!)) {
                    val activity = context as Activity
                    val ext = AccountHelper.buildLoginExtend(
                        "ott-player.ott-play.ott-player.0.click",
                        "80"
                    )
                    val playableParams = playableParams
                    playableParams?.seasonId?.let {
                        ext["sid"] = it
                    }
                    playableParams?.avid?.let {
                        if (it != 0L) ext["avid"] = it.toString()
                    }
                    playableParams?.epId?.let {
                        if (it != 0L) ext["epid"] = it.toString()
                    }
                    playableParams?.cid?.let {
                        if (it != 0L) ext["cid"] = it.toString()
                    }
                    playableParams?.fromPage?.let {
                        ext["fromPage"] = it.toString()
                    }
                    playableParams?.cover?.let {
                        ext["cover"] = it
                    }
                    // Registers for UpdatePlayerVisibilityEvent; updatePlayerVisibility
                    // unregisters on SHOW_PLAYER.
                    EventBusUtil.register(this)
                    AccountHelper.login(
                        activity,
                        100,
                        "5",
                        null,
                        ext
                    )
                    // Sets the target and hides the menu without calling switchQualityOuter, then
                    // resumes playback.
                    switchQualityByIndex(position)
                    resumeOrPause(true)
                } else {
                    // With no live activity, the item is switched directly instead of going
                    // through login.
                    switchQuality(position, menudata)
                }

                val codes = menudata.qualityCodes
                val prev = codes?.get(menudata.currentIndex)
                val curr = menudata.targetQuality
                val selectedAutoQn = menudata.playerContainer?.playerCoreService?.getSelectedAutoQn()

                BLog.d(
                    "switchQn",
                    "switch qn from $prev -> $curr, selectedAutoQn:$selectedAutoQn"
                )
                // Items whose text contains "HDR" are reported with the fixed label instead of the
                // prev and curr qualities.
                if (item.itemText.contains("HDR")) {
                    reportSerialMenuClick("2")
                    onNeuronClickReport("2", "HDR")
                    reportPlayClick("2")
                } else {
                    reportSerialMenuClick("2")
                    onNeuronClickReport("2", "", prev, curr, selectedAutoQn)
                    reportPlayClick("2")
                }
            } else {
                // HDR清晰度先跳转到说明页，说明页确定后再切换
                if (item.itemText.contains("HDR") && openHdrDescription(context, position, item, menudata)) {
                    return
                }
                // 切换画质
                val success = switchQuality(position, menudata)
                // 生成上报参数
                val codes = menudata.qualityCodes
                val prev = codes?.get(menudata.currentIndex)
                val curr = menudata.targetQuality
                // 停止试看
                applyCoreQuality(curr)
                val selectedAutoQn = menudata.playerContainer.playerCoreService.getSelectedAutoQn()
                val supportSwitchQualitySmoothly =
                    menudata.playerContainer.videoPlayDirectorService.supportSwitchQualitySmoothly(curr)
                // 播放视界视频，切换前显示buffering
                if (success && item.selected && !supportSwitchQualitySmoothly) {
                    // 展示buffering
                    val wildVision = menudata.playerContainer.playerCoreService.mediaResource?.vipVision
                    wildVision?.let {
                        menudata.bufferToken = VideoToastHelper.showVipQnWidget(
                            wildVision,
                            item.quality ?: 0,
                            menudata.playerContainer.functionWidgetService
                        )
                    }
                }
                // 超 4K 画质切换弹窗
                if (menudata.bufferToken == null) {
                    if (success && !needLogin && TvUtils.isTvVip()) {
                        // Only a switch to 120 from another quality (or from none), made by a TV
                        // VIP without the login gate and not switchable smoothly.
                        if (curr == 120 && (prev == null || prev != 120) && !supportSwitchQualitySmoothly) {
                            // 隐藏buffering
                            menudata.playerContainer.playerCoreService.disableBufferingView(true)
                            val params = IFunctionContainer.LayoutParams(
                                -1,
                                -1
                            )
                            params.setFunctionType(2)
                            // The widget is full-size (-1, -1), function type 2, and shown for
                            // 2000 ms; its token lets onVideoRenderStart hide it.
                            val config = FunctionWidgetConfig.Builder().setShowTimeLength(2000L)
                                .build()
                            menudata.widgetToken = menudata.playerContainer.functionWidgetService
                                .showWidget(
                                    Vip4kWidget::class.java,
                                    params,
                                    null,
                                    false,
                                    config
                                )
                        }
                    }
                }
                val cidParams = menudata.playableParams
                BLog.d(
                    "switchQn",
                    "cid：" + cidParams.cid + ",needVip:" + needVip + ",isTvVip:" + TvUtils.isTvVip() + ",isGuestVip:" + AccountHelper.isTvGuestVip() + ",needLogin:" + needLogin
                )
                BLog.d(
                    "switchQn",
                    "switch qn from $prev -> $curr, selectedAutoQn:$selectedAutoQn"
                )
                if (item.itemText.contains("HDR")) {
                    reportSerialMenuClick("2")
                    onNeuronClickReport("2", "HDR")
                    reportPlayClick("2")
                } else {
                    reportSerialMenuClick("2")
                    onNeuronClickReport("2", "", prev, curr, selectedAutoQn)
                    reportPlayClick("2")
                }

            }
        }

        private fun openVipPage(
            activity: Activity,
            sectionId: String?,
            hasSearchCopyright: String?
        ) {
            val mediaResource = menuData.playerContainer?.playerCoreService?.mediaResource
            // A telecom VIP toast is shown only when its text is not empty, the user is a telecom
            // VIP and a device-allow value exists.
            if (mediaResource?.telecomExt?.telecomVipQnToast?.isEmpty() != true) {
                if (mediaResource?.telecomExt?.telecomVip == true) {
                    if (mediaResource?.telecomExt?.telecomVipDeviceAllow != null) {
                        val toastStr = mediaResource?.telecomExt?.telecomVipQnToast
                        TvToastHelper.showToastShort(activity, toastStr ?: "")
                    }
                }
            }
            val routeBuilder =
                PlayRouteHelper.buildPlayRequest(
                    container = menuData.playerContainer,
                    regionId = regionId,
                    internalTrackIdForRecommend = launchTrackId,
                    ottTrackIdCard = launchTrackId,
                    ottTrackIdCashier = null
                ).extras { put("section_id", sectionId ?: "") }
            val roueteRequest = routeBuilder
                .extras {
                    put("requestCode", "1004")
                    put("selected_index", menuData.selectedIndex.toString())
                    put("from", "playep")
                    put("spmid_from", "ott-platform.play-control.definition.0.click")
                    put("bundle_search_has_copyright", hasSearchCopyright ?: "")
                }.requestCode(1004)
                .build()
            BLRouter.routeTo(roueteRequest, activity)
        }

        /**
         * Binds the preview service just for this call: hides the 4K widget, marks exit pending
         * and force-stops the preview with the given quality.
         */
        private fun applyCoreQuality(quality: Int) {
            bindCoreService()
            mClarityServClient.service?.hideFourKWidget()
            mClarityServClient.service?.setExitPending(true)
            mClarityServClient.service?.forceStop(true, quality)
            unbindCoreService()
        }

        /**
         * Opens the HDR description page (ClarityHdrActivity) for an HDR quality; its OK answers
         * CLARITY_SETHDR_OK, and only then the quality is switched. False without an activity.
         */
        private fun openHdrDescription(context: Context, position: Int, item: QualityItem, menudata: QualityMenuData): Boolean {
            // False when there is no wrapper activity or no event bus; the caller then switches
            // directly.
            val activity = TvUtils.getWrapperActivity(context) ?: return false
            val params = menudata.playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
            val videoId = (params?.avid ?: 0L).toString()
            val isPgc = params?.isBangumi() == true
            val bus = menudata.playerContainer.videoPlayDirectorService.playerEventBus ?: return false
            // Receives activity results through the player event bus.
            bus.register(object : PlayerEventReceiver {
                override fun onEvent(code: Int, vararg data: Any) {
                    // The first data value is compared with the request code and the second with
                    // the result code; results for other requests are ignored.
                    if (data.getOrNull(0) != HDR_SWITCH) {
                        return
                    }
                    // Unregisters on the first result for this request so the receiver fires at
                    // most once.
                    bus.unregister(this)
                    // Only the confirm result switches; a back or cancel result leaves the quality
                    // unchanged.
                    if (data.getOrNull(1) == CLARITY_SETHDR_OK && switchQuality(position, menudata)) {
                        applyCoreQuality(menudata.targetQuality)
                    }
                }
            }, BaseV2ExtraEvent.PLAYER_SERVICE_ACTIVITY_RESULT)
            // The menu is hidden before the page starts.
            dispatchMenuEvent()
            val intent = Intent(activity, ClarityHdrActivity::class.java)
                .putExtra("HDRwhich", (item.quality ?: 0).toString())
                .putExtra("PGC_ID", if (isPgc) videoId else "0")
                .putExtra("UGC_ID", if (isPgc) "0" else videoId)
            activity.startActivityForResult(intent, HDR_SWITCH)
            return true
        }

        /**
         * 隐藏菜单并设置目标画质
         *
         * @param index 画质队列序号
         */
        private fun switchQualityByIndex(index: Int) {
            // Sets the target without switching and without touching selectedIndex.
            dispatchMenuEvent()
            menuData.setTargetQuality2(getQualityByIndexSafe(index))
        }

        /**
         * 隐藏菜单、设置目标画质并记录选中序号
         *
         * @param index 画质队列序号
         */
        private fun switchQualityAndSelect(index: Int) {
            // Same as switchQualityByIndex but also records the picked index as selected.
            dispatchMenuEvent()
            menuData.setTargetQuality2(getQualityByIndexSafe(index))
            menuData.selectedIndex = index
        }

        /**
         * -1 when no media resource is loaded.
         */
        private fun getQualityByIndexSafe(index: Int): Int {
            val mediaResource = getPlayerContainer()?.playerCoreService?.mediaResource
            return if (mediaResource != null) mediaResource.getQualityByIndex(
                index
            ) else -1
        }

        /**
         * 页面是否仍可用
         */
        private fun isActivityAlive(view: View): Boolean {
            val context = view.context
            return context is Activity && !context.isFinishing && !context.isDestroyed
        }

        /**
         * States other than 3, 4 and 5 show the "switching too often" toast and block the click.
         */
        private fun checkPlayerStateForSwitch(context: Context, data: QualityMenuData): Boolean {
            val state = data.playerContainer.playerCoreService.getState()
            if (state != 3
                && state != 4
                && state != 5
            ) {
                val toastMsg = context.getString(VideoStrings.switch_quality_frequently)
                TvToastHelper.showToastShort(context, toastMsg)
                return false
            }
            return true
        }

        /**
         * Resume is unconditional; pause happens only in state 4.
         */
        private fun resumeOrPause(isResume: Boolean) {
            val player = menuData.playerContainer?.playerCoreService
            if (isResume) {
                player?.resume()
            } else {
                if (player != null) {
                    if (player.getState() == 4) {
                        player.pause()
                    }
                }
            }
        }

        /**
         * @return true 操作了切换画质
         */
        fun switchQuality(
            i: Int,
            menudata: QualityMenuData,
            noSwitch: Boolean = false
        ): Boolean {
            // Returns false without any change when the strategy takes over a non-projected
            // switch. Otherwise it records selection, position and target, optionally switches,
            // and reports the play-URL reason for the target.
            val dstQuality = getQualityByIndexSafe(i)
            val currentParams = menuData.playerContainer.videoPlayDirectorService.currentPlayableParamsV2
            // A non-null params that is not projected lets VideoQualityStrategy claim the switch
            // first.
            if (currentParams != null && !currentParams.isProjection
                && VideoQualityStrategy.handleSwitchQuality(menudata.isLiveMenu(), dstQuality)
            ) {
                return false
            }
            menuData.playerContainer?.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PlayerQualityService::class.java),
                mQualityServClient
            )
            menudata.selectedIndex = i
            menudata.position = i
            menudata.setTargetQuality2(dstQuality)
            // With noSwitch true, only the panel state and the report change.
            if (!noSwitch)
                mQualityServClient.service?.switchQualityOuter(i, "")
            menuData.playerContainer?.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PlayerQualityService::class.java),
                mQualityServClient
            )
            PlayUrlReasonReport.reportPlayUrlReason(menudata.playerContainer, playableParams, dstQuality)
            return true
        }

        /**
         * Reads the current track id before loading items so the exposure reports below carry it,
         * and observes later changes through a weak reference.
         */
        override fun onShow() {
            super.onShow()
            val activity = ActivityResolver.findFragmentActivity(menuData.playerContainer.context)
            if (activity != null) {
                launchTrackId = LogParamsViewModel.get(activity).launchTrackId.value
                LogParamsViewModel.get(activity).launchTrackId.observe(
                    activity,
                    LogParamsViewModel.TrackIdObserver(WeakReference(this))
                )
            }
            val items = menuData.loadItems(false)
            items?.apply {
                for (item in this) {
                    // Each VIP-badged quality the user cannot play raises one exposure report, so
                    // two such items give two reports.
                    val isNeedVip = (UniformSeasonHelper.isQualityVipToUserOnTv(item.badge)
                            && playableParams?.isProjection != true)
                    if (isNeedVip && !TvUtils.isTvVip() && !AccountHelper.isTvGuestVip()) {
                        val intrackId = launchTrackId ?: ""
                        ExposureReporter.reportShow(
                            "ott-platform.play-control.definition.0.show",
                            mutableMapOf("internal_track_id" to intrackId),
                            menuData.playerContainer
                        )
                    }
                }
            }
            // The list is rebuilt on every show, so badges follow the latest media resource and
            // VIP state.
            qualityAdapter?.items = items
            qualityAdapter?.notifyDataSetChanged()
            // The VIP dialog in the panel reads this id when it builds its route.
            menuData.launchTrackId = launchTrackId
        }

        override fun createAdapter(): RecyclerView.Adapter<*> {
            // Builds the adapter once and reuses it, so onShow updates the same instance.
            return qualityAdapter ?: QualityAdapter(menuData).also {
                qualityAdapter = it
            }
        }

        override fun getDefaultPosition(): Int {
            return if (menuData.position != -1) menuData.position else -1
        }

        override fun getItemDecoration(): RecyclerView.ItemDecoration {
            return object : RecyclerView.ItemDecoration() {}
        }

        override fun getTitle(): String {
            return menuData.title
        }

        override fun getBadge(): BadgeContent? {
            return menuData.badgeContent
        }

        override fun getSubtitle(): String? {
            return menuData.subtitle
        }

        override fun onItemClick(view: View, position: Int) {
            // Reloading items on a click also re-registers the listeners and resets selection
            // before the clicked index is used.
            val items = menuData.loadItems(false)
            if (items != null && position in items.indices) {
                val qualityItem = items[position]
                val has_copyright = view.getTag(ViewIdRes.video_search_has_copyright) as? String
                onItemClicked(view, position, qualityItem, menuData, has_copyright)
                // 点击上报
                val map = hashMapOf(
                    "position_type" to "1",
                    "definition_type" to position.toString(),
                    "definition_name" to qualityItem.itemText,
                    "is_wild_vision" to if (qualityItem.selected) "1" else "0"
                )

                PlayControlReporter.appendCommonParams(
                    map,
                    menuData.playerContainer,
                    true
                )

                val homeMode = BiliConfig.getHomeModeStorage()
                // Home mode 1 is reported as "default", 5 as "kid", and any other value as
                // "family".
                map["mode"] = when (homeMode) {
                    1 -> "default"
                    5 -> "kid"
                    else -> "family"
                }

                NeuronReportHelper.reportClick(
                    "ott-platform.play-control.definition.choose.click",
                    map
                )
            }
        }

        /**
         * Runs on the main thread; HIDE hides the current render layer and SHOW restores it and
         * ends the subscription started before login.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun updatePlayerVisibility(event: UpdatePlayerVisibilityEvent?) {
            if (event?.action == UpdatePlayerVisibilityEvent.HIDE_PLAYER) {
                menuData.playerContainer.renderContainerService.currentLayer?.view?.let { ViewUtil.letGone(it) }
            } else if (event?.action == UpdatePlayerVisibilityEvent.SHOW_PLAYER) {
                menuData.playerContainer.renderContainerService.currentLayer?.view?.let { ViewUtil.letVisible(it) }
                EventBusUtil.unregister(this)
            }
        }

        /**
         * Removes the panel's resolve and quality listeners; loadItems adds them back. The region
         * and track-id observers hold this tab only weakly.
         */
        override fun onActivate() {
            val videoPlayEventCenter =
                menuData.playerContainer.videoPlayDirectorService.videoPlayEventCenter
            videoPlayEventCenter.removeVideoResolveListener(menuData.qualityListener)
            videoPlayEventCenter.removeQualityChangedListener(menuData.qualityListener)

            val activity = ActivityResolver.findFragmentActivity(menuData.playerContainer.context)
            if (activity != null) {
                LogParamsViewModel.get(activity).getRegionId()
                    .observe(activity, LogParamsViewModel.RegionObserver(WeakReference(this)))
                LogParamsViewModel.get(activity).launchTrackId
                    .observe(activity, LogParamsViewModel.TrackIdObserver(WeakReference(this)))
            }
            super.onActivate()
        }
    }

}
