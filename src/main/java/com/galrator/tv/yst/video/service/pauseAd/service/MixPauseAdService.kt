/*
 * Player service that runs pause ads: onPlayStart records the pause on the current video's
 * PauseAdRecord and asks MixPauseAdFetcher for an ad. Fetcher events return through
 * loopObserverFactory, which picks a handler, hides danmaku when showing, and forwards the entity.
 * Key events, blocking checks and the loop and play-next blocks are delegated to whichever handler
 * is current. releaseAd, run on play end or on player states 7 and 8, restores danmaku after a
 * second, cancels the request and drops the handler. bindPlayerContainer must come before onStart,
 * which binds the fetcher, and onStop undoes that binding.
 */
package com.galrator.tv.yst.video.service.pauseAd.service

import android.view.KeyEvent
import androidx.lifecycle.Observer
import app.core.CardService
import app.core.PauseAdController
import app.core.PauseAdReporter
import app.core.PlayControlReporter
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.entity.PauseAdEntity
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.video.service.pauseAd.fetcher.MixPauseAdFetcher
import com.galrator.tv.yst.video.service.pauseAd.fetcher.PauseAdRecord
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.AdType
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video

class MixPauseAdService : IPlayerService, MixPauseAdFetcher.PauseAdCallback {

    var playerContainer: PlayerContainer? = null
        private set
    
    private var coreService: IPlayerCoreService? = null
    private var pauseAdHandle: AbsPauseAdHandle? = null
    private var fetcher: MixPauseAdFetcher? = null
    private var hasDanmakuHidden = false
    private var fetcherBound = false
    private var adPlaying = false
    /**
     * Set at construction and reset on each onPlayStart, then sent with the play-end click report.
     */
    private var lastRequestTime: Long = ServerClock.now()
    
    private val videoPlayerClient by lazy { PlayerServiceManager.Client<VideoPlayerService>() }
    private val cardServiceClient by lazy { PlayerServiceManager.Client<CardService>() }

    /**
     * Read fresh on every access from the current video, so it is null when there is no container,
     * no current video, or a record of another type.
     */
    private val currentRecord: PauseAdRecord?
        get() = playerContainer?.videoPlayDirectorService?.currentVideo?.pauseAdRecord as? PauseAdRecord

    val pauseAdRecord: PauseAdRecord?
        get() = currentRecord

    override fun getDisplayText(): String? = videoPlayerClient.service?.getDisplayText()

    val playableParams: Video.PlayableParams?
        get() = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2

    private fun fetchPauseAd() {
        val record = currentRecord

        // Even when no request is made, a not-shown report is sent, with a pause count of 0 if
        // there is no record.
        if (record == null || !record.canRequest()) {
            PauseAdReporter.reportPauseAdShow(false, playableParams, getDisplayText(), record?.pauseCount ?: 0)
            BLog.w("MixPauseAdService", "fetchPauseAd hasRequestTimeByDay false")
            return
        }

        val level = playableParams
        val cardEntity = playerContainer?.videoPlayDirectorService?.currentVideo?.getExtra() as? AutoPlayCard
        // This is true when the playable params say it is an ad. Otherwise it is true whenever the
        // current fragment's adType is not AD_NONE, including when coreService or the fragment is
        // null, because null differs from AD_NONE.
        val isAd = if (level?.isAd() == true) true else coreService?.currentFragment?.adType != AdType.AD_NONE

        // Position and duration are turned from milliseconds into whole seconds, so 65400 becomes
        // 65, and a missing core service sends 0.
        fetcher?.requestAd(
            record, level, cardEntity, isAd, 0L,
            (coreService?.getCurrentPosition() ?: 0) / 1000, (coreService?.getDuration() ?: 0) / 1000, true
        )

        PauseAdReporter.reportPauseAdShow(true, level, getDisplayText(), record.pauseCount)
    }

    private fun emptyAd(entity: PauseAdEntity?, polling: Boolean) {
        if (entity == null) {
            BLog.e("MixPauseAdService", "emptyAd: entity is null")
            return
        }
    
        // Handlers are created only when none is current. The lazy factory returns the same
        // PauseAdController instance every time.
        if (pauseAdHandle == null) {
            pauseAdHandle = pauseAdHandleFactory
        }
        pauseAdHandle?.refreshAd(entity, polling)
    }

    private fun preloadPauseAd(entity: PauseAdEntity?) {
        if (entity == null) {
            BLog.e("MixPauseAdService", "preloadPauseAd: entity is null")
            return
        }
        pauseAdHandle?.preloadAd(entity)
    }

    private fun showPauseAd(entity: PauseAdEntity?, polling: Boolean) {
        if (entity == null) {
            BLog.e("MixPauseAdService", "showPauseAd: entity is null")
            return
        }

        val danmakuProxyService = playerContainer?.danmakuProxyService
        if (danmakuProxyService != null && danmakuProxyService.isDanmakuVisible()) {
            hasDanmakuHidden = true
            danmakuProxyService.hideDanmaku(false)
        }

        // Only this creative switches to the PauseAdHandle instance. Otherwise the current handler
        // is kept, and when it is null nothing is shown and the record is not marked shown, though
        // adPlaying is still set.
        if (entity.isBiAd() && entity.mCreativeType == 1L) {
            pauseAdHandle = autoPlayHandleFactory
        }

        // Read by the play-end report, and cleared by onPlayStart right after it starts a fetch.
        adPlaying = true
        pauseAdHandle?.showAd(entity, polling)

        if (pauseAdHandle != null) {
            currentRecord?.recordAdShown()
        }
    }
    
    private fun bindFetcher() {
        val record = currentRecord

        if (record == null || !record.canRequest()) {
            BLog.w("MixPauseAdService", "hasRequestTimeByDay false")
            return
        }
    
        // The flag keeps repeated onStart calls from creating a second fetcher and observer. The
        // !! throws if the container, its params or the lifecycle owner is missing.
        if (!fetcherBound) {
            val fetcherObj = MixPauseAdFetcher(this)
            fetcher = fetcherObj
            fetcherObj.observeAd(
                playerContainer?.getPlayerParams()?.getPlayerLifecycleOwner()!!,
                loopObserverFactory
            )
            fetcherBound = true
        }
    }

    private val autoPlayHandleFactory by lazy {
        PauseAdHandle(this)
    }

    fun isAdBlocking(): Boolean {
        return pauseAdHandle?.isKeyBlocking() ?: false
    }

    private val pauseAdHandleFactory by lazy {
        PauseAdController(this)
    }


    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        BLog.d("MixPauseAdService", "bindPlayerContainer: ")
        this.playerContainer = playerContainer
    }

    /**
     * The pause is recorded before fetchPauseAd reads the record for its check and its report.
     */
    fun onPlayStart() {
        currentRecord?.recordPause()
        fetchPauseAd()
        adPlaying = false
        lastRequestTime = ServerClock.now()
    }

    fun onPlayEnd() {
        PlayControlReporter.reportPlayControlClick(
            "20",
            playerContainer, adPlaying, lastRequestTime
        )
        PlayControlReporter.reportPlayControlExposure(
            "10",
            playerContainer
        )
        // Unlike the state-observer path, this passes true as reset's force flag.
        releaseAd(true)
    }

    override fun onStart(playerSharingBundle: PlayerSharingBundle?) {
        BLog.d("MixPauseAdService", "onStart: ")

        playerContainer?.getPlayerServiceManager()?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                VideoPlayerService::class.java
            ), videoPlayerClient
        )

        coreService = playerContainer?.playerCoreService
        // Only states 8 and 7 are delivered to stateObserver.
        coreService?.registerState(stateObserver, 8, 7)
        bindFetcher()
    }

    override fun onStop() {
        BLog.d("MixPauseAdService", "onStop: ")
        coreService?.unregisterState(stateObserver)
        unbindFetcher()
    }

    private val stateObserver by lazy {
        object : PlayerStateObserver {
            override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
                if (state == 7 || state == 8) {
                    releaseAd(false)
                }
            }
        }
    }
    
    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return pauseAdHandle?.onKeyEvent(event) ?: false
    }
    
    /**
     * Both callbacks are dropped when no handler is current.
     */
    override fun loopAd(block: (() -> Boolean)?) {
        pauseAdHandle?.updateLoopRequestBlock(block)
    }
    
    override fun displayAd(block: (() -> Boolean)?) {
        pauseAdHandle?.updatePlayNextBlock(block)
    }
    
    private fun releaseAd(isReset: Boolean) {
        val container = playerContainer
        val danmakuService = container?.danmakuProxyService
        // Danmaku is shown again only if showPauseAd hid it, after a 1000 ms delay on handler
        // thread 0.
        if (danmakuService != null && hasDanmakuHidden) {
            hasDanmakuHidden = false
            HandlerThreads.postDelayed(
                0,
                { danmakuService.showDanmaku(false) },
                1000L
            )
        }
        fetcher?.cancelRequest()
        pauseAdHandle?.reset(isReset)
        // Dropping the handler makes the next fetcher event choose or create one again, while both
        // lazy handler instances live on.
        pauseAdHandle = null
    }

    private fun unbindFetcher() {
        // This does nothing unless bindFetcher succeeded. It removes the observer and unbinds both
        // service clients but keeps the fetcher object.
        if (fetcherBound) {
            fetcher?.removeAdObserver(loopObserverFactory)
            playerContainer?.getPlayerServiceManager()?.let { manager ->
                manager.unbindService(
                    PlayerServiceManager.ServiceDescriptor.obtain(
                        VideoPlayerService::class.java
                    ), videoPlayerClient
                )
                manager.unbindService(
                    PlayerServiceManager.ServiceDescriptor.obtain(
                        CardService::class.java
                    ), cardServiceClient
                )
            }
            fetcherBound = false
        }
    }

    private val loopObserverFactory by lazy {
        Observer<MixPauseAdFetcher.AdEvent> { event ->
            when (event.opType) {
                1 -> showPauseAd(event.entity, event.isFirst)
                3 -> emptyAd(event.entity, event.isFirst)
                4 -> preloadPauseAd(event.entity)
            }
        }
    }
    
    fun requestAutoPlay() {
        // CardService is bound only on first use and is unbound in unbindFetcher.
        if (cardServiceClient.service == null) {
            playerContainer?.getPlayerServiceManager()?.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    CardService::class.java
                ), cardServiceClient
            )
        }
        cardServiceClient.service?.hidePlayerControl()
    }
    
    companion object
}
