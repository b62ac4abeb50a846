package com.galrator.tv.yst.video.controller

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.core.BangumiService
import app.core.ExtraPlayerService
import app.core.LiveExtService
import app.core.ShopService
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.base.ItemWillChangeListener
import com.galrator.tv.yst.player.base.VideoPrepareListener
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.feature.report.broadcasts.LauncherManager
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.player.quality.PlayerQualityService
import com.galrator.tv.yst.player.service.LivePlayerService
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.datasource.AutoPlayerDataSource
import com.galrator.tv.yst.video.service.BusinessService
import com.galrator.tv.yst.video.service.CacheService
import com.galrator.tv.yst.video.service.CommonPlayerService
import com.galrator.tv.yst.video.service.DanmakuService
import com.galrator.tv.yst.video.service.LiveInfoService
import com.galrator.tv.yst.video.service.LiveRoomService
import com.galrator.tv.yst.video.service.LiveStateService
import com.galrator.tv.yst.video.service.NetworkChangeService
import com.galrator.tv.yst.video.service.RecOgvService
import com.galrator.tv.yst.video.service.YstMediaService
import com.galrator.tv.yst.video.service.vip.VipService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingService
import com.galrator.tv.yst.video.unite.live.LiveDecorationService
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.Client
import tv.danmaku.videoplayer.core.api.log.PlayerLog

abstract class AbsNormalPlayer : IPlayerController, LiveRoomClientReceiver.IReceiver,
    YstMediaBroadcast.MediaActionListener, LogParamsViewModel.IRegionIdOwner {

    companion object {

        private const val TAG = "AbsNormalPlayer"
    }

    private var dataSource: CommonPlayerDataSource? = null
    private var playerContainer: IPlayerContainer? = null
    private var eventBus: PlayerEventBus? = null

    private var prepareListener: VideoPrepareListener? = null
    private var itemWillChangeListener: ItemWillChangeListener? = null
    private var mediaServiceBound = false

    private val controlContainerConfigs: HashMap<ControlContainerType, ControlContainerConfig> =
        HashMap()

    private val qualityClient = Client<PlayerQualityService>()
    private val recOgvClient = Client<RecOgvService>()

    private val businessServiceClient = Client<BusinessService>()
    private val extraServiceClient = Client<ExtraPlayerService>()
    private val liveRoomClient = Client<LiveRoomService>()
    private val cacheServiceClient = Client<CacheService>()
    private val livePlayerClient = Client<LivePlayerService>()
    private val liveStateClient = Client<LiveStateService>()
    private val liveExtClient = Client<LiveExtService>()

    private val bangumiServiceClient = Client<BangumiService>()
    private val commonServiceClient = Client<CommonPlayerService>()
    private val liveInfoClient = Client<LiveInfoService>()
    private val vipClient = Client<VipService>()
    private val networkChangeClient = Client<NetworkChangeService>()

    /**
     * These clients are created on first access, so players that never bind them do not allocate
     * them.
     */
    private val liveDecorationClient by lazy { Client<LiveDecorationService>() }
    private val danmakuClient by lazy { Client<DanmakuService>() }
    private var ystMediaBroadcast = YstMediaBroadcast(this)
    private val decouplingClient = Client<DecouplingService>()
    private var isPrepared = false
    private var cachedIndex: Int = -1

    private fun bindBusinessServices(autoPlayCard: AutoPlayCard?, params: TvPlayableParams?) {
        if (autoPlayCard?.adExt?.shop == true) {
            bindServiceIfNeeded(cardServiceClient, ShopService::class.java)
        }
        // 直播业务
        if (params?.isLive() == true) {
            bindServiceIfNeeded(liveRoomClient, LiveRoomService::class.java)
            bindServiceIfNeeded(cacheServiceClient, CacheService::class.java)
            bindServiceIfNeeded(livePlayerClient, LivePlayerService::class.java)
            bindServiceIfNeeded(liveInfoClient, LiveInfoService::class.java)
            bindServiceIfNeeded(vipClient, VipService::class.java)
            bindServiceIfNeeded(liveStateClient, LiveStateService::class.java)
            if (TvUtils.is158LiveStyle()) {
                bindServiceIfNeeded(liveDecorationClient, LiveDecorationService::class.java)
            }
            bindServiceIfNeeded(liveExtClient, LiveExtService::class.java)
        }
        // 番剧业务
        if (params?.isBangumi() == true) {
            bindServiceIfNeeded(bangumiServiceClient, BangumiService::class.java)
        }
        val isDanmakuVisible = TvUtils.getOttPuOnline173() != 0
        val currentCard =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        // A half-screen card counts as a small window here, even when isSmallWindow() is false.
        val isSmallWindow = currentCard?.isSmallWindow() == true || currentCard?.isHalfScreen == true
        BLog.i(
            TAG,
            "bindBusinessServiceIfNeed: ottPuOnline173 = ${TvUtils.getOttPuOnline173()}, " +
                "isSmallWindow = $isSmallWindow, isHalfScreen = ${currentCard?.isHalfScreen}"
        )
        // Danmaku is bound only in full-size playback of non-live content with the flag on. It is
        // bound lazily, so it never delays the live and bangumi binds above.
        if (!isSmallWindow && params?.isLive() != true && isDanmakuVisible) {
            bindServiceIfNeeded(danmakuClient, DanmakuService::class.java, true)
        }
    }

    // Binds the service unless already bound; with lazyLoad the bind waits until the main looper is idle.
    private fun <T : IPlayerService> bindServiceIfNeeded(
        client: Client<T>,
        c: Class<out T>,
        lazyLoad: Boolean = false,
    ) {
        // Services already bound for an earlier item are kept rather than rebound.
        if (client.service != null) {
            return
        }
        // Without a container or service manager nothing is bound and no error is raised.
        val serviceManager = playerContainer?.playerServiceManager ?: return
        val bindBlock: () -> Unit = {
            serviceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(c), client)
        }
        if (lazyLoad) {
            // The handler sits on the calling thread's queue, so the bind runs only after pending
            // messages drain. A second lazy call before then also queues, because client.service
            // is still null.
            Looper.myQueue().addIdleHandler {
                runBindBlock(bindBlock)
            }
        } else {
            bindBlock.invoke()
        }
    }

    private fun bindMediaService() {
        // The media service is bound only on TCL launchers, and only once per player because of
        // the flag.
        if (!LauncherManager.isTcl() || mediaServiceBound) {
            return
        }
        val ctx = getHostActivity()
        if (ctx != null) {
            val intent = Intent(ctx, YstMediaService::class.java)
            ctx.bindService(intent, mediaServiceConnection, Context.BIND_AUTO_CREATE or Context.BIND_IMPORTANT)
            // The flag is set as soon as bindService is called, whatever it returns. A failed
            // receiver registration below is only logged and does not clear it.
            mediaServiceBound = true
            try {
                LocalBroadcastManager.getInstance(ctx)
                    .registerReceiver(
                        ystMediaBroadcast,
                        IntentFilter("com.galrator.tv.yst.video.controller.broadcast.SEND_YST_MEDIA_ACTION")
                    )
            } catch (e: Exception) {
                PlayerLog.w(TAG, "bindMediaService requireContext error, message: ${e.message}")
            }
        }
    }

    private fun bindNetworkChangeService() {
        unbindPlayerService()
        val mediaResource = playerContainer?.playerCoreService?.mediaResource
        val autoPlayCard =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val params =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val telecomExt = mediaResource?.telecomExt
        val vip = TvUtils.isTvVip() || AccountHelper.isTvGuestVip()
        // The network-change service is bound only for non-VIP users when the media resource asks
        // for it, outside small windows and not from the premium tab.
        if (!vip &&
            telecomExt?.watchNetworkChange == true &&
            autoPlayCard?.isSmallWindow() != true &&
            !PlaySource.isPremiumTab(params?.getFromPage())
        ) {
            playerContainer?.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(NetworkChangeService::class.java),
                networkChangeClient
            )
        }
    }

    private fun bindRecOgvService() {
        val autoPlayCard =
            playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val pgcExt = autoPlayCard?.pgcExt
        // The recommendation service is bound only when the card carries an entranceV2 entry.
        if (pgcExt?.entranceV2 != null) {
            playerContainer?.playerServiceManager?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(RecOgvService::class.java),
                recOgvClient
            )
        }
    }

    private fun getAutoQnOffset(index: Int?): Int {
        val mediaResource = playerContainer?.playerCoreService?.mediaResource
        // With auto quality enabled the index shifts up by one, so index 2 gives 3 and a null
        // index gives 1. Without it the index is returned unchanged, and null gives 0.
        return (if (mediaResource?.isEnableAutoQn == true) (index ?: 0) + 1 else index) ?: 0
    }

    private fun getBusinessType(): BusinessType? {
        var biz = dataSource?.type
        // Autoplay sources get a finer type derived from their card. Other sources return their
        // own type, and a missing data source gives null.
        if (biz == BusinessType.TYPE_AUTOPLAY && dataSource is AutoPlayerDataSource) {
            biz = AutoPlayUtils.transferBussinessType((dataSource as AutoPlayerDataSource).autoPlayCard)
        }
        return biz
    }

    private fun getFromPage(): Int? {
        // The from-page comes from the first item of the first video. It is null when there is no
        // data source, video or item.
        return dataSource?.let { dataSource?.getVideo(0) }
            ?.let { dataSource?.getVideoItem(it, 0)?.fromPage }
    }

}
