package com.galrator.tv.yst.video.controller

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.core.GuideParamMapper
import app.core.PlayerLayouts
import app.core.VoiceReceiverManager
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.ui.BaseFragment
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.api.interactiondb.InteractionDolbyService
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.egLive.LiveRoomClientReceiver
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.safeToLong
import com.galrator.tv.yst.video.IVideoActivityParams
import com.galrator.tv.yst.video.controller.broadcast.YstMediaBroadcast
import com.galrator.tv.yst.video.error.PlayErrorHandler
import com.galrator.tv.yst.video.service.BottomFlyService
import com.galrator.tv.yst.video.service.BottomProgressService
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.service.TopPeopleSumService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import java.util.HashMap
import tv.danmaku.biliplayerv2.ControlContainerConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.render.IVideoRenderLayer
import tv.danmaku.biliplayerv2.utils.DpUtils
import tv.danmaku.videoplayer.core.api.log.PlayerLog

abstract class AbsNormalPlayer : IPlayerController, LiveRoomClientReceiver.IReceiver,
    YstMediaBroadcast.MediaActionListener, LogParamsViewModel.IRegionIdOwner {
    private var autoPlayEnabled = false
    private var errorHandler: PlayErrorHandler? = null
    private var fragment: Fragment? = null
    private var activity: FragmentActivity? = null
    private var dataSource: CommonPlayerDataSource? = null
    private var playerContainer: IPlayerContainer? = null
    private lateinit var mPlayerParams: PlayerParamsV2
    private var networkHelper: VoiceReceiverManager? = null
    private val controlContainerConfigs:
        HashMap<ControlContainerType, ControlContainerConfig> =
        HashMap()

    private val bottomProgressClient =
        PlayerServiceManager.Client<BottomProgressService>()
    private val previewPopClient = PlayerServiceManager.Client<PreviewPopService>()
    private val topPeopleSumClient = PlayerServiceManager.Client<TopPeopleSumService>()
    private val cacheServiceClient =
        PlayerServiceManager.Client<BottomFlyService>()
    private val decouplingClient =
        PlayerServiceManager.Client<DecouplingPlayerControl>()

    private var currentIndex = -1
    private val lazyInstance = lazy { LiveDanmakuPrefs }
    private var isPrepared = false

    private fun requestGuide(playbackSessionId: String?, code: Int?) {
        // A code of -11 sends no guide request at all. Any other code, including null, goes ahead.
        if (code == -11) {
            return
        }
        val hostActivity = getHostActivity()
        val playableParams =
            playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        // The request needs a host activity and TvPlayableParams as the current params. URL ads
        // never request a guide.
        if (hostActivity == null || playableParams == null || playableParams.isUrlAd()) {
            return
        }

        playableParams.let {
            val aid = it.avid
            val cid = it.cid
            val epId = it.epId
            // The order of checks decides the type. A class card type reports "pugv" even when the
            // params are also bangumi or live.
            val type =
                if (AutoPlayUtils.isClass(it.cardType)) {
                    "pugv"
                } else if (it.isBangumi() || it.isProjectionBangumi()) {
                    "pgc"
                } else if (it.isLive() || it.isProjectionLive()) {
                    "live"
                } else if (it.isProjectionPugv()) {
                    "pugv"
                } else {
                    "ugc"
                }
            val cardId = it.cardId
            val isProjection = if (it.isProjection()) 1 else 0
            val seasonId = it.seasonId?.safeToLong() ?: 0L
            val qn = playerContainer?.playerCoreService?.currentQuality ?: 0
            // Page code sent with the guide request, derived from the page the playback came from
            val fromPage =
                when (it.fromPage) {
                    // For example, a source page of 27 sends 7. Any unlisted value, including 11's
                    // neighbours, sends 2.
                    11 -> 1
                    27 -> 7
                    26 -> 8
                    31 -> 11
                    32 -> 12
                    else -> 2
                }

            val guideDataCallback =
                GuideDataCallback(playableParams, cardId, aid, cid, epId, this, code, playbackSessionId, fromPage)

            val qnExtras = playerContainer?.playerCoreService?.mediaResource?.qnExtras
            val qnStr =
                StringBuilder().also { sb ->
                    sb.append("[")
                    if (qnExtras != null) {
                        for (item in qnExtras) {
                            sb.append(item.toJsonObject().toString())
                            sb.append(",")
                        }
                    }
                    // Always drops the last character. With two extras this turns "[a,b," into
                    // "[a,b" before the closing bracket. With none it removes the opening bracket,
                    // which is harmless only because the clear below discards that result.
                    sb.deleteCharAt(sb.length - 1)
                    sb.append("]")
                    // With null or empty extras the request carries an empty string rather than
                    // "[]".
                    if (qnExtras == null || qnExtras.isEmpty()) {
                        sb.clear()
                    }
                }

            val currentParams: TvPlayableParams? =
                playerContainer?.videoPlayDirectorService?.let { director ->
                    if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                        PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                        throw IllegalArgumentException("current param is not Video.PlayableParams")
                    }
                    director.currentPlayableParamsV2 as? TvPlayableParams
                }

            val currentVideo = playerContainer?.videoPlayDirectorService?.currentVideo
            val autoPlayCard = currentVideo?.extra as? AutoPlayCard

            // Only serial cards report their card id here. Other cards, or no card, send an empty
            // string.
            val seasonIdByPlayListForTrack =
                if (AutoPlayUtils.isSerial(autoPlayCard?.cardType) && autoPlayCard != null) {
                    autoPlayCard.cardId.toString()
                } else {
                    ""
                }
            val progressKeyForTrack = autoPlayCard?.pgcExt?.resourceFrom ?: ""
            val preview = playerContainer?.playerCoreService?.mediaResource?.preview ?: 0
            val service = ServiceGenerator.createService(InteractionDolbyService::class.java)
            val accessKey = BiliAccount.get(getHostActivity()).accessKey
            val qnJson = qnStr.toString()
            val isPreview = if (currentParams?.isPreviewVideo() == true) 1 else 0
            val isEnd = if (currentParams?.isGlobalPreviewEnd() == true) 1 else 0
            val params = BLRouter.get(IVideoActivityParams::class.java)
            val fromOut = if (params?.fromOut == true) 1 else 0
            val linkId = it.internalLinkId2
            // A null code is sent as 0, both here and in disableEnd.
            val type2 = code ?: 0
            val guideParam = GuideParamMapper.map(playbackSessionId)
            val mid = AccountHistory.get(hostActivity).exitLoginAccount()
            val z = autoPlayCard?.isSmallWindow() ?: false
            val disableEnd = code ?: 0
            val isLivePreviewEnd = if (currentParams?.isLivePreviewEnd() == true) 1 else 0
            val upId = it.upId
            service.getGuide(
                aid, cid, epId, type, accessKey, isProjection, seasonId, qn, fromPage, "", qnJson,
                preview, isPreview, isEnd, seasonIdByPlayListForTrack, fromOut, linkId, type2, guideParam,
                progressKeyForTrack, mid, z, disableEnd, isLivePreviewEnd, upId ?: ""
            ).enqueue(guideDataCallback)
            // Reset after enqueueing, so only the first guide request after an external launch
            // reports fromOut as 1.
            BLRouter.get(IVideoActivityParams::class.java)?.fromOut = false
        }
    }

    private fun initPlayerConfig(
        activity: FragmentActivity,
        fragment: BaseFragment,
        playerParamsV2: PlayerParamsV2,
        isPrepared: Boolean,
        autoPlayEnabled: Boolean
    ) {
        this.activity = activity
        this.fragment = fragment
        this.autoPlayEnabled = autoPlayEnabled
        this.isPrepared = isPrepared
        this.mPlayerParams = playerParamsV2
        val playerDataSource = mPlayerParams.playerDataSource
        // Stays null when the data source is of another type, so callers must handle a missing
        // data source.
        this.dataSource = playerDataSource as? CommonPlayerDataSource

        mPlayerParams.config.setMLoadingDelayTime(800)
        mPlayerParams.config.setEnableResizeGesture(false)
        mPlayerParams.config.setUpdateVideoRenderViewPortEnable(true)

        // Top speed also blocks the external render choice below, so it must be known before the
        // layer is picked.
        mPlayerParams.config.setTopSpeed(TopSpeedHelper.isTopSpeed())

        // A render layer set by the caller is kept. Otherwise the priority is texture view, then
        // external render (never in top speed), then GL surface, then plain surface view.
        if (mPlayerParams.config.videoRenderLayerType == null) {
            mPlayerParams.config.setVideoRenderLayerType(
                if (BLConfigManager.getBoolean(
                        "enable_texture_view",
                        false
                    )
                ) {
                    IVideoRenderLayer.Type.TypeTextureView
                } else if (BLConfigManager.getBoolean(
                        "enable_external_render",
                        false
                    ) && !TopSpeedHelper.isTopSpeed()
                ) {
                    IVideoRenderLayer.Type.TypeSurfaceViewWithExternalRender
                } else if (TvUtils.enableGLSurface()) {
                    IVideoRenderLayer.Type.TypeGLSurfaceView
                } else {
                    IVideoRenderLayer.Type.TypeSurfaceView
                }
            )
        }
        mPlayerParams.playerLifecycleOwner = getLifecycleOwner()

        // Called once per key so that half screen and float screen hold separate config objects. A
        // change to one then never alters the other.
        fun createHalfScreenConfig() =
            ControlContainerConfig().apply {
                screenModeType = ScreenModeType.THUMB
                layoutRes = PlayerLayouts.bili_player_new_controller_half_screen
                setBottomSubtitleBlock(
                    DpUtils.dp2px(activity, 20f).toInt()
                )
            }
        controlContainerConfigs[ControlContainerType.HALF_SCREEN] = createHalfScreenConfig()
        controlContainerConfigs[ControlContainerType.FLOAT_SCREEN] = createHalfScreenConfig()
        controlContainerConfigs[ControlContainerType.LANDSCAPE_FULLSCREEN] =
            ControlContainerConfig().apply {
                screenModeType = ScreenModeType.LANDSCAPE_FULLSCREEN
                layoutRes =
                    if (isNotProjectionBusiness()) {
                        if (BiliConfig.isChildMode())
                            PlayerLayouts.bili_player_child_mode_controller_landscape_fullscreen
                        else if (mPlayerParams.config.isDecouplingPlayer) {
                            PlayerLayouts.bili_player_decoupling_landscape_fullscreen
                        } else {
                            PlayerLayouts.bili_player_unite_landscape_fullscreen
                        }
                    } else if (TvUtils.isProjectionNew()) {
                        PlayerLayouts.bili_player_projection_controller_landscape_fullscreen
                    } else {
                        PlayerLayouts.bili_player_new_controller_landscape_fullscreen
                    }
                // Fullscreen layouts reserve 60dp below subtitles, while the half screen and float
                // configs reserve 20dp.
                setBottomSubtitleBlock(
                    DpUtils.dp2px(activity, 60f).toInt()
                )
            }

        // URL ads share the landscape fullscreen mode but get their own layout. The projection and
        // child mode choices never apply to them.
        controlContainerConfigs[ControlContainerType.URL_AD_FULLSCREEN] =
            ControlContainerConfig().apply {
                screenModeType = ScreenModeType.LANDSCAPE_FULLSCREEN
                layoutRes = PlayerLayouts.video_url_ad_landscape_fullscreen
                setBottomSubtitleBlock(
                    DpUtils.dp2px(activity, 60f).toInt()
                )
            }
    }

    /**
     * True when the source matches any of these page or channel checks.
     */
    private fun isSpecialPlaySource(playSource: Int?) =
        PlaySource.isMainIndividuation(playSource) ||
            PlaySource.isVideoDetailPage(playSource) ||
            PlaySource.isRegionIndividuation(playSource) ||
            PlaySource.isPlaySourceTopic(playSource) ||
            PlaySource.isOGV(playSource) ||
            PlaySource.isSmartChannel(playSource) ||
            PlaySource.isFeedChannel(playSource)

    /**
     * True unless the business type is one of the seven projection types listed.
     */
    private fun isNotProjectionBusiness(): Boolean =
        !sequenceOf(
            BusinessType.TYPE_PROJECTION_UGC,
            BusinessType.TYPE_PROJECTION_PGC,
            BusinessType.TYPE_PROJECTION_PUGV,
            BusinessType.TYPE_PROJECTION_URL,
            BusinessType.TYPE_PROJECTION_LIST,
            BusinessType.TYPE_PROJECTION_LIVE,
            BusinessType.TYPE_PROJECTION_GOODS
        ).contains(getBusinessType())

    /**
     * Each service is updated only if its client is currently bound. An unbound one is skipped
     * without error.
     */
    private fun onLivePlayItem(liveRoom: String?, detail: NormalLiveDetail?) {
        topPeopleSumClient.service?.apply {
            updateLiveDetail(liveRoom, detail)
        }
        cacheServiceClient.service?.apply {
            updateLiveDetail(liveRoom, detail)
        }
    }
}
