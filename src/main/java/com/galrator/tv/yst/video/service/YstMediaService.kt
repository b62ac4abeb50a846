/*
 * Bridges a media session, and the media-browser binding built on it, to an in-process video
 * player so voice and remote transport commands can drive playback. Clients in the same process
 * bind through the local binder and hand over the player container and controller, which are held
 * weakly. The session callback reads them on every command and returns early when one is gone or a
 * gate fails. Most commands pass the same gates: full-screen mode, the voice manager's full-screen
 * flag, a showing widget or voice block, live content and projection. Player state and speed
 * observers push each change back into the session's playback state.
 */
package com.galrator.tv.yst.video.service

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media.MediaBrowserServiceCompat
import app.core.AutoPlayCardHelper
import com.bilibili.api.BiliConfig
import com.bilibili.base.MainThread
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.galrator.tv.yst.account.support.ad.UpdatePlayerVisibilityEvent
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.FullScreenChangedListener
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.EventBusUtil
import com.galrator.tv.yst.video.ui.menudata.QualityItem
import com.vallevan.lib.util.ViewUtil
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.cache.IMediaCacheManager
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.service.FragmentType
import tv.danmaku.biliplayerv2.service.IPlayerSpeedChangedObserver
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

class YstMediaService : MediaBrowserServiceCompat() {

    /**
     * Created on the first plain bind and reused afterwards, so every in-process client gets the
     * same binder instance.
     */
    private var binder: LocalBinder? = null
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Weak so a bound service does not keep a closed player alive; every read goes through the
     * playerContainer getter, which yields null once the player is collected or after onUnbind
     * clears the reference.
     */
    private var playerContainerRef: WeakReference<IPlayerContainer>? = null
    private var playerControllerRef: WeakReference<IPlayerController>? = null
    /**
     * Only the initial STATE_NONE value is kept here; later states are built fresh in
     * updatePlaybackState and are not stored back into this field.
     */
    private var playbackState: PlaybackStateCompat? = null
    private val tag = "YstMediaService"

    /**
     * Usable only in-process: the caller casts the IBinder back, gets the service instance, and
     * then calls setPlayerContainer and setPlayerController on it.
     */
    inner class LocalBinder : Binder() {
        fun getService(): YstMediaService = this@YstMediaService
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Media-browser clients bind with SERVICE_INTERFACE and must get the framework binder; any
        // other intent, including a null one, gets the local binder.
        if (MediaBrowserServiceCompat.SERVICE_INTERFACE == intent?.action) {
            return super.onBind(intent)
        }
        binder = binder ?: LocalBinder()
        return binder as IBinder
    }

    override fun onCreate() {
        super.onCreate()
        // The session must exist and carry its callback before its token is published below, so
        // commands from connecting clients always reach the callback.
        mediaSession = MediaSessionCompat(this, tag)
        mediaSession?.setCallback(callback)
        mediaSession?.setFlags(1206)
        // Starts in STATE_NONE at position 0 and normal speed until the first player state change
        // arrives through stateObserver.
        playbackState = PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_NONE, 0, 1.0f)
            .build()
        mediaSession?.setPlaybackState(playbackState)

        // Setting sessionToken publishes this session to clients that connect through the media
        // browser.
        sessionToken = mediaSession?.sessionToken

        mediaSession?.isActive = true

        // The listener is global, replaced on every onCreate and cleared in onDestroy. Each change
        // is published as session metadata whose display description is "fullScreen" or
        // "smallScreen", and is also copied into the companion flag.
        SelsarixVoiceControlManager.fullScreenChangedListener = object : FullScreenChangedListener {
            override fun onFullScreenModeChanged(fullScreenMode: Boolean) {
                val mediaMetadataCompat = MediaMetadataCompat.Builder()
                    .putString(
                        MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION,
                        if (fullScreenMode) "fullScreen" else "smallScreen"
                    )
                    .build()
                mediaSession?.setMetadata(mediaMetadataCompat)
                isFullScreen = fullScreenMode
                Log.d(tag, "is fullscreen: $isFullScreen")

            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Ends any event bus registration made by sendOpenLoginBroadcast before the session is
        // detached, deactivated and released.
        EventBusUtil.unregister(this)
        mediaSession?.setCallback(null)
        mediaSession?.isActive = false
        mediaSession?.release()
        SelsarixVoiceControlManager.fullScreenChangedListener = null
    }

    /**
     * Detaches both observers while the weak references can still resolve, then drops them, so
     * later commands find no player and return. Returning false means onRebind is not called on a
     * later bind.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        playerController?.removePlayerStateObserver(stateObserver)
        playerContainer?.playerCoreService?.removePlayerSpeedChangedObserver(speedObserver)
        playerContainerRef = null
        playerControllerRef = null
        return false
    }

    /**
     * Must be called after binding for any command to act; a null container still stores a
     * reference that reads as null, and registers no speed observer.
     */
    fun setPlayerContainer(playerContainer: IPlayerContainer?) {
        playerContainerRef = WeakReference(playerContainer)
        playerContainer?.playerCoreService?.addPlayerSpeedChangedObserver(speedObserver)
    }

    /**
     * The state observer registered here is what keeps the session's playback state in step with
     * the player.
     */
    fun setPlayerController(playerController: IPlayerController?) {
        playerControllerRef = WeakReference(playerController)
        playerController?.observePlayerState(stateObserver)
    }

    /**
     * Every branch reads the player through the weak getters at call time, so a command sent
     * before the setters run, or after onUnbind, does nothing or stops at the first null.
     */
    private val callback = object : MediaSessionCompat.Callback() {

        override fun onCommand(command: String?, extras: Bundle?, cb: ResultReceiver?) {
            if (null == command) {
                return
            }
            // Unknown command strings match no branch and are ignored; the result receiver is
            // never used by any branch.
            when (command) {
                "fullScreen" -> {
                    //全屏切换播放控制
                    var isFullScreen = false
                    // A missing extras bundle leaves the request as leaving full screen, and a
                    // bundle without the key also reads false.
                    extras?.run {
                        isFullScreen = getBoolean("fullScreen")
                    }
                    //播放功能被屏蔽时，响应控制
                    if (isOverlayBlocked) {
                        return
                    } else if (isProjection && isFullScreen) {
                        return
                    }
                    // Entering full screen is refused for live content only when the player
                    // already reports full-screen mode; projection refuses entering but still
                    // allows leaving, and only the overlay block refuses leaving.
                    if (isFullScreen && isFullScreenMode) {
                        if (isLive) {
                            return
                        }
                    }
                    // The request is handed to whichever full-screen listener is registered; with
                    // none, the command is dropped silently.
                    SelsarixVoiceControlManager.fullScreenListener?.onFullScreen(isFullScreen)
                    return
                }

                "replay" -> {
                    //重播
                    if (!isFullScreenMode) {
                        return
                    }
                    if (!SelsarixVoiceControlManager.isFullScreen) {
                        return
                    }
                    //播放功能被屏蔽时，响应控制
                    if (isOverlayBlocked) {
                        return
                    }
                    if (isFullScreenMode && isLive) {
                        return
                    }
                    if (isProjection) {
                        return
                    }
                    // Restarts the current item through the core service with argument 0 once all
                    // gates pass.
                    playerContainer?.playerCoreService?.play(0)
                }

                "rewind" -> {
                    //快退(扩展字段)
                    val seconds = extras?.run { getInt("offset") } ?: 0
                    // The offset is read before the gates; a missing bundle or key gives 0, which
                    // seeks to the current position.
                    if (!isFullScreenMode) {
                        return
                    }
                    if (!SelsarixVoiceControlManager.isFullScreen) {
                        return
                    }
                    //播放功能被屏蔽时，响应控制
                    if (isOverlayBlocked) {
                        return
                    }
                    if (isFullScreenMode && isLive) {
                        return
                    }
                    if (isProjection) {
                        return
                    }
                    val currentPosition =
                        playerContainer?.playerCoreService?.getCurrentPosition(FragmentType.TYPE_ALL)
                            ?: 0
                    // Offset is in seconds, positions in milliseconds. Example: at 10000 with
                    // offset 15 the target is -5000, outside 0..duration, so no seek happens; the
                    // target is not clamped to the start.
                    var targetPosition = currentPosition - seconds * 1000
                    var duration =
                        playerContainer?.playerCoreService?.getDuration(FragmentType.TYPE_ALL)
                            ?: 0
                    if (targetPosition in 0..duration) {
                        playerContainer?.playerCoreService?.seekTo(
                            targetPosition,
                            FragmentType.TYPE_ALL
                        )
                    }
                }

                "fastForward" -> {
                    //快进(扩展字段)
                    val seconds = extras?.run { getInt("offset") } ?: 0
                    if (!isFullScreenMode) {
                        return
                    }
                    if (!SelsarixVoiceControlManager.isFullScreen) {
                        return
                    }
                    //播放功能被屏蔽时，响应控制
                    if (isOverlayBlocked) {
                        return
                    }
                    if (isFullScreenMode && isLive) {
                        return
                    }
                    if (isProjection) {
                        return
                    }
                    val currentPosition =
                        playerContainer?.playerCoreService?.getCurrentPosition(FragmentType.TYPE_ALL)
                            ?: 0
                    // Example: at 50000 with offset 30 and duration 60000 the target 80000 lies
                    // past the end, so nothing happens instead of seeking to the end. A zero
                    // duration from a missing player allows only a target of 0.
                    var targetPosition = currentPosition + seconds * 1000
                    var duration =
                        playerContainer?.playerCoreService?.getDuration(FragmentType.TYPE_ALL)
                            ?: 0
                    if (targetPosition in 0..duration) {
                        playerContainer?.playerCoreService?.seekTo(
                            targetPosition,
                            FragmentType.TYPE_ALL
                        )
                    }
                }

                "favorite" -> {
                    //收藏，取消收藏
                    var isFavorite: Boolean? = null
                    // isFavorite stays null only when extras is null, and then no listener is
                    // called; a bundle without the key reads false, so false is passed on.
                    extras?.run { isFavorite = getBoolean("favorite") }
                    if (!isFullScreenMode) {
                        return
                    }
                    if (!SelsarixVoiceControlManager.isFullScreen) {
                        return
                    }
                    //播放功能被屏蔽时，响应控制
                    if (isOverlayBlocked) {
                        return
                    }
                    if (isFullScreenMode && isLive) {
                        return
                    }
                    if (isProjection) {
                        return
                    }
                    isFavorite?.let {
                        SelsarixVoiceControlManager.collectListener?.collectVideo(it)
                    }
                    return
                }

                "resolution" -> {
                    //切换清晰度
                    val resolution = extras?.getString("resolution") ?: ""
                    // An absent resolution becomes an empty description that is still passed to
                    // getQnForDesc. Unlike most branches, live content is not gated here.
                    if (!isFullScreenMode) {
                        return
                    }
                    if (!SelsarixVoiceControlManager.isFullScreen) {
                        return
                    }
                    //播放功能被屏蔽时，响应控制
                    if (isOverlayBlocked) {
                        return
                    }
                    if (isProjection) {
                        return
                    }
                    val playerController = playerController ?: return
                    // Both the controller and its container's media resource must be present; the
                    // qn lookup uses that resource's own quality list.
                    val media = playerController.getPlayerContainer()?.playerCoreService?.mediaResource ?: return
                    var qn = QualityItem.getQnForDesc(resolution, media)
                    // Check if needs VIP or payload
                    if (checkQualityAllowed(qn)) {
                        // Switches only when the check passes; on refusal the check has already
                        // broadcast a request to open the VIP or login page.
                        playerController.switchRealQualityByUser(qn)
                    }
                    return
                }

                "playbackSpeed" -> {
                    //切换倍速
                    val speed = extras?.getFloat("playbackSpeed", 1.0f) ?: 1.0f
                    if (!isFullScreenMode) {
                        return
                    }
                    if (!SelsarixVoiceControlManager.isFullScreen) {
                        return
                    }
                    //播放功能被屏蔽时，响应控制
                    if (isOverlayBlocked) {
                        return
                    }
                    if (isFullScreenMode && isLive) {
                        return
                    }
                    if (isProjection) {
                        return
                    }
                    // Only these six exact values pass, so 3.0 or 1.1 is dropped. A missing bundle
                    // or key yields 1.0, which passes and resets to normal speed.
                    if (speed != 0.5f && speed != 0.75f && speed != 1.0f && speed != 1.25f && speed != 1.5f && speed != 2.0f) {
                        return
                    }
                    // The speed is applied, saved as the preferred target, announced on the player
                    // event bus when the container is a concrete PlayerContainer, and the top menu
                    // is refreshed to show it.
                    playerController?.setSpeed(speed, true)
                    TvPreferenceHelper.setTargetSpeed(speed)
                    (playerContainerRef?.get() as? PlayerContainer)?.videoPlayDirectorService
                        ?.playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_SPEED_UPDATE, speed)
                    playerController?.refreshTopMenu()
                    return
                }

                "skipBeginingEnding" -> {
                    //跳过片头片尾
                    val skip = extras?.getString("skipBeginingEnding")
                    // This branch skips both full-screen gates and checks only the overlay block,
                    // live content and projection, so it also acts outside full screen.
                    if (isOverlayBlocked) {//播放功能被屏蔽时，响应控制
                        return
                    } else if (isLive) {
                        return
                    } else if (isProjection) {
                        return
                    }
                    // All three values turn on the same single setting and none turns it off; any
                    // other or missing value does nothing. The media cache is cleared only after
                    // the setting changes.
                    if (skip == "skipBegining" || skip == "skipEnding" || skip == "skipBeginingEnding") {
                        playerContainer?.playerSettingService?.putBoolean(
                            "SkipTitlesAndEndings",
                            true
                        )
                        IMediaCacheManager.Factory.INSTANCE.clear()
                    }
                }

                "episode" -> {
                    //集数选择
                    var episode = extras?.getInt("episode") ?: 1
                    // A missing bundle defaults to episode 1, while a bundle without the key reads
                    // 0, which maps to index -1.
                    if (!isFullScreenMode) {
                        return
                    }
                    if (!SelsarixVoiceControlManager.isFullScreen) {
                        return
                    }
                    //播放功能被屏蔽时，响应控制
                    if (isOverlayBlocked) {
                        return
                    }
                    if (isFullScreenMode && isLive) {
                        return
                    } else if (isProjection) {
                        return
                    }

                    var currentVideo =
                        playerContainer?.videoPlayDirectorService?.currentVideo
                    // Stays 0 when there is no current video, so the fallback range check below
                    // rejects every episode.
                    var videoItemCount = 0

                    currentVideo?.let {
                        videoItemCount =
                            playerContainer?.videoPlayDirectorService?.playerDataSource?.getVideoItemCount(
                                it
                            ) ?: 0
                    }

                    // A negative episode counts back from the end. With 12 items, -1 becomes 12,
                    // which plays index 11, the last one. Positive values are 1-based.
                    if (episode < 0) {
                        episode += videoItemCount + 1
                    }

                    // A registered voice media control listener receives the zero-based index
                    // directly and the range check below is not applied; only without one does the
                    // director play the item itself.
                    val voiceMediaControlListener = SelsarixVoiceControlManager.voiceMediaControlListener
                    if (voiceMediaControlListener != null) {
                        voiceMediaControlListener.mediaGoToEpisode((episode - 1).toLong())
                    } else {
                        // Example: with 12 items, episode 12 plays index 11, while episode 13 or 0
                        // gives an index outside 0 until 12 and nothing plays.
                        if (episode - 1 in 0 until videoItemCount) {
                            playerContainer?.videoPlayDirectorService?.play(0, episode - 1)

                        }
                    }
                }
            }
        }

        // The gate sequence shared by the transport callbacks: full-screen mode, which reads true
        // when no full-screen listener is set; the voice manager's own full-screen flag; a showing
        // widget or voice block; live content; projection. Any failure drops the request without
        // telling the caller.
        override fun onPlay() {
            if (!isFullScreenMode) {
                return
            }
            if (!SelsarixVoiceControlManager.isFullScreen) {
                return
            }
            //播放功能被屏蔽时，响应控制
            if (isOverlayBlocked) {
                return
            }
            if (isFullScreenMode && isLive) {
                return
            }
            if (isProjection) {
                return
            }
            // The base callback runs only after every gate has passed, then the core service
            // resumes playback.
            super.onPlay()
            playerContainer?.playerCoreService?.resume()
        }

        override fun onPause() {
            if (!isFullScreenMode) {
                return
            }
            if (!SelsarixVoiceControlManager.isFullScreen) {
                return
            }
            //播放功能被屏蔽时，响应控制
            if (isOverlayBlocked) {
                return
            }
            if (isFullScreenMode && isLive) {
                return
            }
            if (isProjection) {
                return
            }
            super.onPause()
            playerContainer?.playerCoreService?.pause()
            // Pausing also asks the controller to show its pause widget.
            playerController?.showPauseWidget()
        }

        override fun onSkipToNext() {
            if (!isFullScreenMode) {
                return
            }
            if (!SelsarixVoiceControlManager.isFullScreen) {
                return
            }
            //播放功能被屏蔽时，响应控制
            if (isOverlayBlocked) {
                return
            }
            if (isFullScreenMode && isLive) {
                return
            }
            if (isProjection) {
                return
            }
            // A registered switch listener takes over next-item handling and runs on the main
            // thread; the director is then not consulted.
            if (null != SelsarixVoiceControlManager.switchListener) {
                MainThread.runOnMainThread {
                    SelsarixVoiceControlManager.switchListener?.playNext()
                }
                return
            }
            super.onSkipToNext()

            // Without a switch listener the director advances only when it reports a next item, so
            // at the last item nothing happens.
            if (playerContainer?.videoPlayDirectorService?.hasNext() == true) {
                playerContainer?.videoPlayDirectorService?.playNext(false)
            }
        }

        override fun onSkipToPrevious() {
            if (!isFullScreenMode) {
                return
            }
            if (!SelsarixVoiceControlManager.isFullScreen) {
                return
            }
            //播放功能被屏蔽时，响应控制
            if (isOverlayBlocked) {
                return
            }
            if (isFullScreenMode && isLive) {
                return
            }
            if (isProjection) {
                return
            }
            if (null != SelsarixVoiceControlManager.switchListener) {
                MainThread.runOnMainThread {
                    SelsarixVoiceControlManager.switchListener?.playPrev()
                }
                return
            }
            super.onSkipToPrevious()

            // Mirrors skip-to-next: a switch listener goes first on the main thread, otherwise the
            // director steps back only when hasPrevious reports true.
            if (playerContainer?.videoPlayDirectorService?.hasPrevious() == true) {
                playerContainer?.videoPlayDirectorService?.playPrevious(false)
            }
        }

        override fun onStop() {
            if (!isFullScreenMode) {
                return
            }
            if (!SelsarixVoiceControlManager.isFullScreen) {
                return
            }
            //播放功能被屏蔽时，响应控制
            if (isOverlayBlocked) {
                return
            }
            if (isFullScreenMode && isLive) {
                return
            }
            if (isProjection) {
                return
            }
            super.onStop()
            playerContainer?.playerCoreService?.stop()
        }

        override fun onSeekTo(pos: Long) {
            if (!isFullScreenMode) {
                return
            }
            if (!SelsarixVoiceControlManager.isFullScreen) {
                return
            }
            //播放功能被屏蔽时，响应控制
            if (isOverlayBlocked) {
                return
            }
            if (isFullScreenMode && isLive) {
                return
            }
            if (isProjection) {
                return
            }
            super.onSeekTo(pos)
            val duration = playerContainer?.playerCoreService?.getDuration(FragmentType.TYPE_ALL)
                ?: 0
            // The session position is multiplied by 1000 before it is compared with the core
            // duration, so pos 30 targets 30000. A target past the duration is dropped, not
            // clamped.
            val targetPosition = pos * 1000
            if (targetPosition in 0..duration) {
                playerContainer?.playerCoreService?.seekTo(
                    targetPosition.toInt(),
                    FragmentType.TYPE_ALL
                )
            }
        }
    }

    /**
     * Returns whether the user may switch to qn, checking VIP first and login second; each refusal
     * also broadcasts a request to open the matching page. A null qn or -1 is refused without any
     * broadcast.
     */
    private fun checkQualityAllowed(qn: Int?): Boolean {
        if (qn == null || qn == -1) return false

        // Needs VIP
        val (needsVip, index) = resolveVipQn(qn)
        // Example: qn found at index 2 with needVip and no VIP access sends open_vip_page with
        // targetQn and targetQnIndex 2, then returns false.
        if (needsVip && !hasVipAccess()) {
            sendOpenVipBroadcast(qn, index)
            return false
        }

        // Needs Login
        if (isLoginRequired(qn)) {
             val account = BiliAccount.get(FoundationAlias.getFapp())
             // VIP access also satisfies a login requirement, so a logged-out user with home-mode
             // TV VIP or guest VIP is let through.
             if (!account.isLogin && !hasVipAccess()) {
                 sendOpenLoginBroadcast(qn)
                 return false
             }
        }
        return true
    }

    /**
     * Logged-out users count as TV VIP only when homeModeSwitch is on; logged-in users count by
     * the TV VIP flag alone. Guest VIP grants access in either case.
     */
    private fun hasVipAccess(): Boolean {
         val loginState = BiliAccount.get(FoundationAlias.getFapp()).isLogin
         var hasVip = if (!loginState) BiliConfig.homeModeSwitch && AccountHelper.isTvVip() else AccountHelper.isTvVip()
         return hasVip || AccountHelper.isTvGuestVip()
    }

    /**
     * Finds the first entry of the current media's qnExtras with this qn and returns its needVip
     * flag with its index in that list. Projection playback never needs VIP. No media, no list or
     * no match gives (false, -1).
     */
    private fun resolveVipQn(qn: Int): Pair<Boolean, Int> {
        val pc = playerContainer
        val playable = pc?.videoPlayDirectorService?.currentPlayableParamsV2
        // Projection is read from the playable params here, not through AutoPlayCardHelper as the
        // isProjection property does.
        val isProjection = (playable as? TvPlayableParams)?.isProjection ?: false

        val coreService = pc?.playerCoreService
        val media = coreService?.mediaResource

        // Media Resource -> qnExtras -> list of QnExtra
        val qnExtras = media?.qnExtras
        qnExtras?.forEachIndexed { index, qnExtra ->
             if (qn == qnExtra.qn) {
                 val needsVip = if (isProjection) false else qnExtra.needVip
                 return Pair(needsVip, index)
             }
        }
        return Pair(false, -1)
    }

    /**
     * True when any qnExtras entry with this qn requires login; false without media, without a
     * list or without a match.
     */
    private fun isLoginRequired(qn: Int): Boolean {
        val pc = playerContainer
        val coreService = pc?.playerCoreService
        val media = coreService?.mediaResource
        val qnExtras = media?.qnExtras
        qnExtras?.forEach { qnExtra ->
             if (qn == qnExtra.qn && qnExtra.needLogin) {
                 return true
             }
        }
        return false
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers in this process registered for this
     * action see it; the index tells the receiver which quality entry was requested.
     */
    private fun sendOpenVipBroadcast(qn: Int, index: Int) {
        val intent = Intent("com.galrator.tv.yst.video.controller.broadcast.SEND_YST_MEDIA_ACTION")
        intent.putExtra("action", "open_vip_page")
        intent.putExtra("targetQn", qn)
        intent.putExtra("targetQnIndex", index)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private fun sendOpenLoginBroadcast(qn: Int) {
        // Registers on the event bus before asking for the login page, so updatePlayerVisibility
        // receives visibility events; the registration ends on action 2 or in onDestroy.
        EventBusUtil.register(this)
        val intent = Intent("com.galrator.tv.yst.video.controller.broadcast.SEND_YST_MEDIA_ACTION")
        intent.putExtra("action", "open_login_page")
        intent.putExtra("targetQn", qn)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    private val playerContainer: IPlayerContainer?
        get() = playerContainerRef?.get()

    private val playerController: IPlayerController?
        get() = playerControllerRef?.get()

    /**
     * Defaults to true when no full-screen listener is registered, so this gate passes when nobody
     * reports the mode.
     */
    private val isFullScreenMode: Boolean
        get() = SelsarixVoiceControlManager.fullScreenListener?.isFullScreenMode() ?: true

    /**
     * Read from the director's current playable params on each access; false when any link in the
     * chain is missing.
     */
    private val isLive: Boolean
        get() = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2?.isLive ?: false

    private val isProjection: Boolean
        get() = playerContainer?.let { AutoPlayCardHelper.isProjection(it) } ?: false

    /**
     * True when any controller widget is showing or voice commands are blocked; with no controller
     * only the voice block counts.
     */
    private val isOverlayBlocked: Boolean
        get() {
            val widgetShowing = playerController?.isAnyWidgetShowing() == true
            return widgetShowing || SelsarixVoiceControlManager.isVoiceCommandBlocked()
        }

    /**
     * Called from both observers with the player's current state, so a speed change republishes
     * the same state carrying the new speed.
     */
    private fun updatePlaybackState(state: Int) {
        // Map the player core state to a media session state; other states are ignored
        val mappedState = when(state) {
            4 -> PlaybackStateCompat.STATE_PLAYING
            5 -> PlaybackStateCompat.STATE_PAUSED
            7 -> PlaybackStateCompat.STATE_STOPPED
            else -> -1
        }
        if (mappedState != -1) {
            try {
                // Speed and position come from the controller at call time; without one the state
                // is published at position 0 and speed 1.0. Any exception is logged and the
                // previous state stays in the session.
                val speed = playerController?.getSpeed() ?: 1.0f
                val position = playerController?.getCurrentPosition() ?: 0
                mediaSession?.setPlaybackState(PlaybackStateCompat.Builder()
                    .setState(mappedState, position.toLong(), speed)
                    .build()
                )
            } catch (e: Exception) {
                BLog.e(tag, "setPlaybackState exception: ${e.message}")
            }
        }
    }

    private val stateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            updatePlaybackState(state)
        }
    }

    /**
     * Speed changes do not alter the player state, so the current state is re-read and
     * republished; without a controller nothing is sent.
     */
    private val speedObserver = object : IPlayerSpeedChangedObserver {
        override fun onChanged(speed: Float) {
            playerController?.getPlayerState()?.let {
                updatePlaybackState(it)
            }
        }
    }

    /**
     * Passes the base context through the tribe hooks before attaching it.
     */
    override fun attachBaseContext(base: Context?) {
        attachBaseContextSuper(Hooks.hookAttachContext(this, base))
    }

    private fun attachBaseContextSuper(context: Context?) {
        super.attachBaseContext(context)
    }

    override fun onGetRoot(
        clientPackageName: String,
        clientUid: Int,
        rootHints: Bundle?
    ): BrowserRoot? {
        // Every client gets the same fixed root without any check of its package or uid.
        return BrowserRoot("media_root_id", null)
    }

    override fun onLoadChildren(
        parentId: String,
        result: Result<MutableList<MediaBrowserCompat.MediaItem>>
    ) {
        // The tree is always empty; the service exposes its session, not browsable items.
        result.sendResult(mutableListOf())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updatePlayerVisibility(event: UpdatePlayerVisibilityEvent?) {
        // Actions other than 1 and 2, and a null event, are ignored.
        when(event?.action) {
            1 -> {
                // Hides the view of the render container's current layer; nothing happens if any
                // link in the chain is null.
                playerContainer?.renderContainerService?.currentLayer?.view?.let {
                    ViewUtil.letGone(it)

                }
            }
            2 -> {
                playerContainer?.renderContainerService?.currentLayer?.view?.let {
                    ViewUtil.letVisible(it)
                }
                // Only showing the view ends the registration; hiding keeps it, so the later show
                // event still arrives.
                EventBusUtil.unregister(this)
            }
        }
    }

    companion object {
        /**
         * Shared by all instances in the process, written by the full-screen listener set in
         * onCreate, and false until the first change.
         */
        private var fullScreen = false

        var isFullScreen: Boolean
            get() = Companion.fullScreen
            set(value) {
                Companion.fullScreen = value
            }
    }
}
