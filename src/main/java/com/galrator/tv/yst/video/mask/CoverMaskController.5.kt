package com.galrator.tv.yst.video.mask

import app.core.PlaybackCallback
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.video.jump.CashierRouter
import com.galrator.tv.yst.video.service.blockguide.BlockGuideLoginService
import com.galrator.tv.yst.video.service.blockguide.BlockGuideService
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.RenderContainerMatrixChangedObserver
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class CoverMaskController : RenderContainerMatrixChangedObserver(), IVideoMask,
    LogParamsViewModel.IRegionIdOwner,
    IProgressObserver, PageListShowingListener,
    PlaybackCallback, PassportObserver {

    /**
     * This flag is passed to the login popup when it is shown.
     */
    private var completionHandled = false
    private lateinit var mPlayerContainer: PlayerContainer
    private var coverWidget: CoverWidget? = null

    /**
     * This returns null when the current params are absent or are not TvPlayableParams.
     */
    private fun currentExtraInfoParam(): PlayerExtraInfoParam? {
        val directorService = mPlayerContainer.videoPlayDirectorService
        // This compares the class hierarchy, not the current params. It throws whenever
        // TvPlayableParams does not directly extend Video.PlayableParams, whatever is playing.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playableParams = directorService.currentPlayableParamsV2 as? TvPlayableParams
        return playableParams?.extraInfoParam
    }

    private fun showCashierDesk(
        showLeftGuide: Boolean,
        requestCode: Int,
        spmidFrom: String?,
        isDetail: Boolean
    ) {
        val card =
            (mPlayerContainer.videoPlayDirectorService?.currentVideo)?.extra as? AutoPlayCard
        // A missing card or catalog falls back to catalog id 0.
        val catalogId = card?.catalog?.catalogId ?: 0
        val tvPlayableParams =
            mPlayerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

        val account = BiliAccount.get(mPlayerContainer.context)

        // A missing TvPlayableParams sends an empty string for internalLinkId2. The card id is
        // null when there is no AutoPlayCard.
        CashierRouter.requestCashierDesk(
            mPlayerContainer,
            2,
            account.accessKey,
            card?.cardId?.toString(),
            catalogId,
            tvPlayableParams?.internalLinkId2 ?: ""
        ) {
            // The callback result is forwarded together with the caller's guide, request code,
            // spmid and detail flags.
            forwardW1(this, it, showLeftGuide, requestCode, spmidFrom, isDetail)
        }
    }

    private val blockGuideClient = PlayerServiceManager.Client<BlockGuideService>()
    private val blockGuideAuxClient = PlayerServiceManager.Client<BlockGuideLoginService>()
    private fun handleBlockGuide(data: GuideData?) {
        val lagPop = data?.lagPop
        val card =
            (mPlayerContainer.videoPlayDirectorService.currentVideo)?.extra as? AutoPlayCard
        val isSmallWindow = card?.isSmallWindow() == true || card?.isHalfScreen == true
        val directorService = mPlayerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playableParam =
            directorService.currentPlayableParamsV2 as? TvPlayableParams
        val isAd = playableParam?.isAd == true
        val isLive = playableParam?.isLive == true
        // Small or half-screen windows, ads, live streams and a missing lagPop all tear the guide
        // down. It is unbound only if it is currently bound.
        if (isSmallWindow || isAd || lagPop == null || isLive) {
            if (blockGuideClient.getService() != null) {
                val provider =
                    PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideService::class.java)
                mPlayerContainer.playerServiceManager.unbindService(provider, blockGuideClient)
            }
        } else {
            val provider = PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideService::class.java)
            // Binding must happen before getService(). The safe call still skips setLagPop if no
            // service comes back.
            mPlayerContainer.playerServiceManager.bindService(provider, blockGuideClient);
            blockGuideClient.getService()?.setLagPop(lagPop)
        }
    }

    private fun handleBlockGuideLogin2(data: GuideData?) {
        BLog.i("MaskService", "handleBlockGuideLogin() called with: data = ${data?.bufferLoginPop}");
        val bufferLoginPop = data?.bufferLoginPop
        val card =
            (mPlayerContainer.videoPlayDirectorService.currentVideo)?.extra as? AutoPlayCard
        val isSmallWindow = card?.isSmallWindow() == true || card?.isHalfScreen == true
        val directorService = mPlayerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playableParam =
            directorService.currentPlayableParamsV2 as? TvPlayableParams
        val isAd = playableParam?.isAd == true
        val isLive = playableParam?.isLive == true
        // These are the same skip rules as the lag guide, but keyed on bufferLoginPop instead of
        // lagPop.
        if (isSmallWindow || isAd || bufferLoginPop == null || isLive) {
            BLog.i(
                "MaskService",
                "handleBlockGuideLogin() need not bind, isSmallWindow = $isSmallWindow, isAd = $isAd, lagPop = $bufferLoginPop, isLive = $isLive"
            );
            if (blockGuideAuxClient.getService() != null) {
                val provider =
                    PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideLoginService::class.java)
                mPlayerContainer.playerServiceManager.unbindService(provider, blockGuideAuxClient)
            }
        } else {
            val provider = PlayerServiceManager.ServiceDescriptor.obtain(BlockGuideLoginService::class.java)
            mPlayerContainer.playerServiceManager.bindService(provider, blockGuideAuxClient);
            // The popup receives the completionHandled flag alongside its data.
            blockGuideAuxClient.getService()?.showLoginPop(
                bufferLoginPop,
                completionHandled
            )
        }
    }

    private fun scheduleCopyRightCheck() {
        val directorService = mPlayerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playableParams = directorService.currentPlayableParamsV2 as? TvPlayableParams
        val copyRight = playableParams?.copyRight
        if (!copyRight.isNullOrEmpty()) {
            val vd = mPlayerContainer.videoPlayDirectorService.currentVideo
            val progress = vd?.progress ?: 0
            // The delay is 1000 only when progress exceeds 3000, so a progress of 5000 waits 1000
            // and a progress of 3000 or below posts with no delay.
            val checkDelay = (if (progress > 3000) 1000 else 0).toLong()
            HandlerThreads.postDelayed(0, {
                val currentDirectorService = mPlayerContainer.videoPlayDirectorService
                if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                val currentParams = currentDirectorService.currentPlayableParamsV2 as? TvPlayableParams
                // only listen if the current params still carry the same copyright after the delay
                if (currentParams?.copyRight == copyRight) {
                    mPlayerContainer.playerCoreService.addProgressListener(this)
                }
            }, checkDelay)
        } else {
            unregisterProgressListener()
        }
    }

    companion object
}
