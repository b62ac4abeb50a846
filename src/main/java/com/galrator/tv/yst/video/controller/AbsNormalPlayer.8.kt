package com.galrator.tv.yst.video.controller

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import app.core.ShareService
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.live.LiveDecorationService
import com.galrator.tv.yst.video.widget.longtimeplay.LongTimeService
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.BusinessServiceLauncher
import tv.danmaku.biliplayerv2.ControlContainerConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.service.IVideoPlayEventCenter
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.videoplayer.core.api.log.PlayerLog

abstract class AbsNormalPlayer :
    IPlayerController,
    LiveRoomClientReceiver.IReceiver,
    YstMediaBroadcast.MediaActionListener,
    LogParamsViewModel.IRegionIdOwner {

    private var activity: FragmentActivity? = null
    private var playerParams: PlayerParamsV2? = null
    private var playerContainer: IPlayerContainer? = null
    private var prepareListener: VideoPrepareListener? = null

    private var businessServiceLauncher: BusinessServiceLauncher? = null

    private val controlContainerConfigs = HashMap<ControlContainerType, ControlContainerConfig>()

    /**
     * The receiver holds this player weakly, so it does not keep the player alive.
     */
    private var liveRoomReceiver =
        LiveRoomClientReceiver(WeakReference<LiveRoomClientReceiver.IReceiver?>(this))

    // 长时间未操作UI显示与关闭
    private val longTimePlayClient: PlayerServiceManager.Client<LongTimeService> = PlayerServiceManager.Client()

    // 播完后出结束页
    private val shareServiceClient: PlayerServiceManager.Client<ShareService> = PlayerServiceManager.Client()

    // 预览区流程
    private val previewPopClient: PlayerServiceManager.Client<PreviewPopService> = PlayerServiceManager.Client()

    // 视频演进播放器控制服务
    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()

    /**
     * Returns silently if activity or playerParams is unset. The container is built only once and
     * reused on later calls, but onCreate runs and the launcher is rebuilt on every call.
     */
    protected fun handlePlayerCreate2(savedInstanceState: Bundle?) {
        val activity = activity ?: return
        val start = System.currentTimeMillis()

        val playerParams = playerParams ?: return
        // Configs and params are read only at build time, so changes made after the first build
        // never reach the existing container.
        if (playerContainer == null) {
            playerContainer = IPlayerContainer.Builder().setContext(activity)
                .setPlayerParams(playerParams)
                .setControlContainerConfig(controlContainerConfigs)
                .build()
        }

        playerContainer?.onCreate(savedInstanceState)

        // Without a service manager the previous launcher, possibly null, is kept.
        playerContainer?.playerServiceManager?.let {
            businessServiceLauncher = BusinessServiceLauncher(it)
        }
        // Elapsed milliseconds, logged only when both activity and params were present.
        PlayerLog.i("AbsNormalPlayer", "handlePlayerCreate(), cost p1:" + (System.currentTimeMillis() - start))
    }


    override fun getVideoPlayEventCenter(): IVideoPlayEventCenter? {
        // Callers get null until the player is ready, even if the container exists.
        return if (isReady()) {
            return playerContainer?.videoPlayDirectorService?.videoPlayEventCenter
        } else null
    }

    override fun handleLiveEndPage(show: Boolean, card: AutoPlayCard?) {
        shareServiceClient.service?.showOrHideEndPage(show, card)
        // Decoration widgets are hidden only when the end page shows; hiding the page does not
        // bring them back.
        if (show) {
            getLiveDecorationClient().service?.hideAllWidgets() // 直播结束页出现，关闭直播装饰的控制栏
        }
    }

    override fun hideAndCancelAuditionWidget() {
        // 隐藏试看控件
        previewPopClient.service?.hideAuditionWidget(true)
        // 清除倒计时，隐藏试看
        previewPopClient.service?.reset()
    }

    override fun hideDanmaku() {
        PlayerLog.i("AbsNormalPlayer", "hideDanmaku=${isReady()}")
        // Logged before the check so calls made too early still leave a trace.
        if (!isReady()) return
        playerContainer?.danmakuProxyService?.hideDanmaku()
    }

    override fun hideLongTimePlayWidget(event: KeyEvent?) {
        // A null event always dismisses the prompt, with no key filtering.
        if (event == null) {
            longTimePlayClient.service?.dismissWidget(true)
            return
        }
        // 遥控器操作隐藏长时间无操作提示，电源键和音量键除外
        when (event.keyCode) {
            KeyEvent.KEYCODE_POWER,
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_MUTE,
            KeyEvent.KEYCODE_VOLUME_UP -> {
            }
            else -> longTimePlayClient.service?.dismissWidget(true)
        }
    }


    /**
     * 隐藏进度条
     */
    override fun hideProgressBar() {
        if (!isReady()) {
            PlayerLog.e("AbsNormalPlayer", "hideProgressBar(), player is not ready")
            return
        }

        decouplingClient.service?.getUniteControlWidget()?.hideProgressBar()
    }
}
