package com.galrator.tv.yst.video.mask

import app.core.PlaybackCallback
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.video.service.MultiDeviceToastService
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.service.RecOgvV2Service
import com.galrator.tv.yst.video.service.VideoHighlightsSliceService
import com.galrator.tv.yst.video.service.vip.VipLiveTryAndSeeService
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver

class CoverMaskController :
    RenderContainerMatrixChangedObserver(),
    VideoMaskService,
    LogParamsViewModel.IRegionIdOwner,
    IProgressObserver,
    PageListShowingListener,
    PlaybackCallback,
    PassportObserver {
    private var guideWidget: PlayEndMaskHelper? = null

    private val vipClient = PlayerServiceManager.Client<VipLiveTryAndSeeService>()
    private val autoPlayClient = PlayerServiceManager.Client<MultiDeviceToastService>()
    private val danmakuClient = PlayerServiceManager.Client<RecOgvV2Service>()
    private val cashierClient = PlayerServiceManager.Client<VideoHighlightsSliceService>()
    private val commandClient = PlayerServiceManager.Client<PreviewPopService>()

    private var attached = false
    private var enabled = true
    private var launchTrackId2: String? = null
    private var regionId: String? = null
    private var guideCall: BiliCall<GeneralResponse<GuideData>>? = null
    private lateinit var playerContainer: PlayerContainer
    private var guideEnabled = false
    private var isFullscreenShown = false
    private var mediaResource: MediaResource? = null
    private var upEvent: UpEvent? = null
    private var dismissed = false
    private var guideShown = false
    private var guideChecked = false

    /**
     * 对外暴露的数据区域 ID。
     */
    override fun getRegionId(): String? = regionId

    /**
     * 交由 VideoMaskService 的默认实现处理。
     */
    override fun onPlayerReset() {
        // The qualified super picks the VideoMaskService default among the several supertypes.
        super<VideoMaskService>.onPlayerReset()
    }

    /**
     * 绑定播放器容器。
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /**
     * The title mirrors the launch track id, so it stays null until setLaunchTrackId is called.
     */
    override fun getTitle(): String? = getLaunchTrackId()

    /**
     * The subtitle mirrors the region id and stays null until setRegionId is called.
     */
    override fun getSubtitle(): String? = getRegionId()

    /**
     * 标记当前遮罩已完成消失动作。
     */
    fun performDismiss() {
        dismissed = true
    }

    /**
     * Reports true only after performDismiss has run; nothing in this class sets dismissed back to
     * false.
     */
    override fun resolveActivation(): Boolean = dismissed

    /**
     * Only ever sets attached to true; this class has no path that clears it.
     */
    fun markAttached() {
        attached = true
    }

    /**
     * 解绑播放进度监听。
     */
    private fun removeProgressListener() {
        // Needs bindPlayerContainer first, because reading the lateinit playerContainer before
        // that throws UninitializedPropertyAccessException.
        playerContainer.playerCoreService.removeProgressListener(this)
    }

    override fun setRegionId(id: String?) {
        regionId = id
    }

    override fun getLaunchTrackId(): String? = launchTrackId2

    override fun setLaunchTrackId(trackId: String?) {
        launchTrackId2 = trackId
    }

    /**
     * Always true here, since isGuideDisabled returns a constant false.
     */
    private fun canCustom(): Boolean = isGuideDisabled().not()

    private fun isGuideDisabled(): Boolean = false

    /**
     * 判断当前用户是否为 TV 大会员（含访客会员）。
     */
    private fun isTvVipUser(): Boolean = AccountHelper.isTvVip() || AccountHelper.isTvGuestVip()

    /**
     * Uses the VideoMaskService default config unchanged.
     */
    override fun serviceConfig(): PlayerServiceManager.ServiceConfig = super<VideoMaskService>.serviceConfig()

    companion object
}
