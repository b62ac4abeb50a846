/*
 * Watches for network-type changes during playback and, when the current item may no longer be
 * watched, stops playback and shows a dialog that offers a membership purchase or an exit.
 * bindPlayerContainer must run before onStart, since monitoring only starts once an activity has
 * been stored. The first reported switch stops the monitor. shouldShowNetworkAlert then decides,
 * from membership, the media resource flag, window mode and source page, whether to post
 * showNetworkSwitchAlert to the main thread. All dialog buttons and keys report clicks through one
 * shared parameter map, and dismissAlert either dispatches player events or finishes the activity.
 */
package com.galrator.tv.yst.video.service

import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import app.core.ActivityUtils2
import app.core.ColorRes
import app.core.DrawableRes
import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.base.PlayerEventConsumer
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.log.LogParamsViewModel.IRegionIdOwner
import com.galrator.tv.yst.player.utils.NetworkSwitchMonitor
import com.galrator.tv.yst.player.utils.NetworkType
import com.galrator.tv.yst.player.utils.NetworkTypeUtils
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.vallevan.lib.dialog.YstDialog
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.PlayerSharingType
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * 网络切换提示
 */
class NetworkSwitchAlertService : YstPlayerService, PlayerEventReceiver, IRegionIdOwner {
    /**
     * Declared by IRegionIdOwner and passed into the half-screen route request when the purchase
     * button is pressed.
     */
    override var regionId: String? = null
    /**
     * Passed twice into that route request, as two different arguments.
     */
    override var launchTrackId: String? = null
    /**
     * Log tag shared by every log line in this class.
     */
    private val tag = "onNetworkSwitched"

    /**
     * Set in bindPlayerContainer; while null, every player lookup below yields null and most steps
     * are skipped.
     */
    private var playerContainer: PlayerContainer? = null
    /**
     * Only set when the container's context is itself a FragmentActivity; it gates monitoring, the
     * dialog and dismissal.
     */
    private var activity: FragmentActivity? = null

    /**
     * Reads the bus afresh on each call, so it follows whatever director service the container
     * holds at that moment.
     */
    private fun getPlayerEventBus() = playerContainer?.videoPlayDirectorService?.playerEventBus
    /**
     * Created lazily on the first start and reused by later starts; onStop only stops it and never
     * clears it.
     */
    private var networkMonitor: NetworkSwitchMonitor? = null
    /**
     * Kept so that a dialog still added can be closed before a new one is built, and so that
     * dismissAlert can close it.
     */
    private var alertDialog: YstDialog? = null

    /**
     * 判断当前播放源是否为个性化、频道或专题类来源
     */
    private val isIndividuationSource: Boolean
        get() = PlaySource.isMainIndividuation((playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage)
                || PlaySource.isFeedIndividuation((playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage)
                || PlaySource.isSmartChannel((playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage)
                || PlaySource.isFeedChannel((playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage)
                || PlaySource.isPlaySourceTopic((playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage)

    /**
     * 检查是否需要显示网络切换提示弹窗
     */
    private fun shouldShowNetworkAlert(): Boolean {
        BLog.d(tag, "mVideoItemChangeListener")

        val mediaResource = playerContainer?.playerCoreService?.mediaResource
        val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra
        // Any other kind of extra, or no extra, is treated as no card.
        val autoPlayCard = if (extra is AutoPlayCard) extra else null
        val playableParams =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

        val isNotVip = !TvUtils.isTvVip() && !AccountHelper.isTvGuestVip()
        val watchNetworkChange = mediaResource?.telecomExt?.watchNetworkChange == true
        val isSmallWindow = autoPlayCard?.isSmallWindow == true
        val isNotPremiumTab = !PlaySource.isPremiumTab(playableParams?.fromPage)

        // All four must hold: neither TV VIP nor guest VIP, telecomExt.watchNetworkChange exactly
        // true, not a small-window card, and not the premium tab. A missing resource or telecomExt
        // gives false, so no alert; a missing card counts as not small window.
        return isNotVip && watchNetworkChange && !isSmallWindow && isNotPremiumTab
    }

    /**
     * 开始网络监听
     */
    private fun startNetworkMonitoring() {
        // 检查activity是否有效
        if (activity == null) {
            // Without an activity the monitor cannot be built, so a start before
            // bindPlayerContainer, or with a context that is not a FragmentActivity, does nothing.
            return
        }

        // 初始化网络监听器
        if (networkMonitor == null) {
            networkMonitor = NetworkSwitchMonitor(activity!!)
        }

        // Each call adds one more listener to the same monitor instance.
        networkMonitor?.let {
            // 设置网络切换监听器
            it.addListener(object : NetworkSwitchMonitor.NetworkSwitchListener {
                // Monitoring stops on the first switch whatever the outcome, so later switches are
                // not seen until monitoring starts again.
                override fun onNetworkSwitched(
                    fromNetwork: NetworkType,
                    toNetwork: NetworkType,
                    networkInfo: NetworkTypeUtils.NetworkInfo
                ) {
                    // 停止监听
                    networkMonitor?.stopMonitoring()

                    BLog.i(
                        tag,
                        "isNetWorkStatus:${shouldShowNetworkAlert()},networkInfo:$networkInfo"
                    )
                    // The check is evaluated again here, apart from the one in the log line. The
                    // dialog is then posted to the main thread, since the callback's thread is not
                    // assumed.
                    if (!shouldShowNetworkAlert()) {
                        return
                    }

                    MainThread.runOnMainThread { showNetworkSwitchAlert() }
                }
            })
        }

        BLog.d(tag, "startMonitoring --")
        networkMonitor?.startMonitoring()
    }

    /**
     * 显示网络切换提示弹窗
     */
    private fun showNetworkSwitchAlert() {
        BLog.i(tag, "showNetworkSwitchAlert --")
        // Returns before stopping playback when no activity is bound.
        val activity = this.activity ?: return

        // 停止播放
        playerContainer?.playerCoreService?.stop()

        // 获取当前播放参数
        var params: TvPlayableParams? = null
        val videoPlayDirectorService = playerContainer?.videoPlayDirectorService
        if (videoPlayDirectorService != null) {
            // Requires TvPlayableParams to extend Video.PlayableParams directly. This throw sits
            // before the try below, so it reaches the caller instead of being logged.
            val aClass: Class<*> = TvPlayableParams::class.java
            val superclass: Class<*>? = aClass.superclass
            if (superclass != Video.PlayableParams::class.java) {
                val log = "error playable params ,clazz:" + aClass.toString()
                PlayerLog.e("BiliPlayerV2", log)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            // Stays null when there is no director service or the params are of another type,
            // leaving season and episode empty in the report.
            params = videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams
        }

        // 获取上报数据
        val reportData =
            (playerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData

        // 上报网络切换弹窗展示事件
        val seasonId = params?.seasonId
        val epid = params?.epId
        // The route helper's spmid wins over the data source's, and an empty string is used when
        // both are null.
        val fromSpmid = PlayRouteHelper.getReportFromSpmid() ?: reportData?.fromSpmid ?: ""
        val spmid = reportData?.spmid ?: ""
        // Mutable because the button and key handlers write button_type into this same map before
        // each click report; the last value written stays in it.
        val reportParams: MutableMap<String, String> = mutableMapOf(
            "season_id" to (seasonId ?: ""),
            "epid" to (epid?.toString() ?: ""),
            "from_spmid" to fromSpmid,
            "spmid" to spmid
        )
        NeuronReportHelper.reportExposure(
            "ott-platform.fullscreen-play.homebroadband-switch.0.show",
            reportParams
        )

        // Any exception while closing, building or showing the dialog is only logged, and playback
        // stays stopped. The exit button shows the next-content label only for individuation
        // sources that are not both a small-window card and in child mode. For example, a
        // smart-channel source in child mode without a small window gets that label, while every
        // non-individuation source gets the return label.
        try {
            // 关闭已有的弹窗
            if (alertDialog?.isAdded == true) {
                alertDialog?.dismissAllowingStateLoss()
            }

            // 根据播放源设置不同的按钮文本
            val exitButtonText = if ((playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.isSmallWindow == true
                    && isIndividuationSource && BiliConfig.isChildMode()
            ) {
                "返回"
            } else if (isIndividuationSource) {
                "切换下一个内容"
            } else {
                "返回"
            }

            // 创建弹窗
            alertDialog = YstDialog.Builder()
                .setTitle("网络已变更，家庭宽带会员权益失效")
                .setMessage("抱歉，因网络变更，您的家庭宽带会员失效，请重新连接家庭WiFi或开通会员免费看本片～")
                .setPositiveButton("开通超级大会员", { _, _ ->// 跳转到开通大会员页面
                    val playableParams =
                        playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                    // Opens the purchase page with request code 1004 and extras from
                    // PlaySwitchExtrasBuilder; the dialog is not dismissed here.
                    BLRouter.routeTo(
                        PlayRouteHelper.buildHalfScreenRequest(
                            playerContainer,
                            regionId,
                            launchTrackId,
                            null,
                            playableParams?.sectionId,
                            "0",
                            launchTrackId,
                            null
                        )
                            .extras(PlaySwitchExtrasBuilder(playableParams))
                            .requestCode(1004)
                            .build(),
                        activity
                    )
                    // 上报"开通超级大会员"按钮点击事件
                    reportParams["button_type"] = "1"
                    // Button type 1 marks the purchase button.
                    NeuronReportHelper.reportClick(
                        "ott-platform.fullscreen-play.homebroadband-switch.0.click",
                        reportParams
                    )
                })
                .setNegativeButton(exitButtonText, { _, _ -> // 上报点击事件
                    reportParams["button_type"] = "2"

                    // Button type 2 marks the exit button, which dismisses without the resume
                    // event.
                    NeuronReportHelper.reportClick(
                        "ott-platform.fullscreen-play.homebroadband-switch.0.click",
                        reportParams
                    )
                    // 关闭弹窗，不恢复播放
                    dismissAlert(false)
                })
                .setPositiveButtonTextColor(ColorRes.white_text)
                .setNegativeButtonTextColor(ColorRes.focus_text_color_white_black)
                .setPositiveButtonDrawable(
                    TvUtils.getDrawable(DrawableRes.video_rectangle_106radius_gradient_black_grey15_selector)
                )
                .setNegativeButtonDrawable(
                    TvUtils.getDrawable(DrawableRes.video_rectangle_106radius_white_black_grey15_selector)
                )
                .setOnKeyListener { _, _, event ->
                    if ((event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_1) && event.action == KeyEvent.ACTION_UP) {
                        // Back or the 1 key, on release, report button type 3 and dismiss with
                        // needResume left true, so individuation sources also get the back-action
                        // event.
                        reportParams["button_type"] = "3"
                        NeuronReportHelper.reportClick(
                            "ott-platform.fullscreen-play.homebroadband-switch.0.click",
                            reportParams
                        )
                        dismissAlert()
                        return@setOnKeyListener true
                    }
                    // Other keys are left to the dialog's default handling.
                    false
                }
                .build()

            // 显示弹窗
            alertDialog?.show(activity.supportFragmentManager)
        } catch (e: Exception) {
            BLog.e(tag, "exception:$e")
        }
    }

    /**
     * 关闭提示弹窗
     */
    private fun dismissAlert(needResume: Boolean = true) {
        // The dialog is closed even when no activity is bound; nothing after this runs without an
        // activity.
        alertDialog?.dismiss()
        if (activity == null) return
        // 清除缓存
        IMediaCacheManager.Factory.INSTANCE.clear()
        // The media cache is cleared before either path. Individuation sources stay in the
        // activity and move on through player events, but only when the activity implements
        // PlayerEventConsumer. Any other source finishes the activity.
        if (isIndividuationSource) {
            if (activity is PlayerEventConsumer) {
                getPlayerEventBus()?.dispatchEvent(BaseV2ExtraEvent.EVENT_AUTH_FINISH_LAST_EP)
                // Sent only when needResume is true: from the key handler, but not from the exit
                // button.
                if (needResume) getPlayerEventBus()?.dispatchEvent(BaseV2ExtraEvent.EVENT_NETWORK_SWITCH_BACK_ACTION)
            }
        } else {
            activity!!.finish()
        }
    }

    /**
     * Both overloads only forward to the default implementation.
     */
    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)
    }

    override fun onCollectSharedParams(type: PlayerSharingType, bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(type, bundle)
    }

    /**
     * The field uses a plain cast of the context, while observer registration uses
     * ActivityUtils2.findFragmentActivity and runs only when that returns non-null.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        this.activity = playerContainer.context as? FragmentActivity

        val activity = ActivityUtils2.findFragmentActivity(this.playerContainer?.context)
        if (activity != null) {
            // Both observers receive this service only as a WeakReference and observe with the
            // activity as lifecycle owner.
            LogParamsViewModel.get(activity).getRegionId().observe(
                activity, LogParamsViewModel.RegionObserver(WeakReference<IRegionIdOwner>(this))
            )

            LogParamsViewModel.get(activity).launchTrackId.observe(
                activity,
                LogParamsViewModel.TrackIdObserver(WeakReference<IRegionIdOwner>(this))
            )
        }
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        // Registers for the open-VIP-cancel event only; onEvent then reacts to id 10063.
        playerContainer?.videoPlayDirectorService?.playerEventBus?.register(
            this, BaseV2ExtraEvent.EVENT_NETWORK_SWITCH_OPEN_VIP_CANCEL
        )

        BLog.d(tag, "startMonitoring onStart")
        // Monitoring begins here and relies on bindPlayerContainer having set activity.
        startNetworkMonitoring()
    }

    /**
     * Unregisters and stops the monitor, but leaves the monitor object and any shown dialog in
     * place.
     */
    override fun onStop() {
        playerContainer?.videoPlayDirectorService?.playerEventBus?.unregister(this)
        networkMonitor?.stopMonitoring()
        BLog.d(tag, "stopMonitoring")
    }

    override fun onEvent(eventId: Int, vararg args: Any) {
        // Any other event id is ignored, and args are never read.
        if (eventId == 10063) {
            showNetworkSwitchAlert()
        }
    }

    /**
     * Kept only as a pass-through to the default implementation.
     */
    override fun onPlayerReset() {
        super.onPlayerReset()
    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }
}
