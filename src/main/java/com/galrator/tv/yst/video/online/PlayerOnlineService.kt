/*
 * Joins and leaves a room through BbcLiveClient for the current video, using a URI built from the
 * resolved playable params. roomId holds the URI that was entered; a non-null value means the
 * service is in a room. A join happens only when the player has reported a state change and the
 * activity is not paused, and a danmaku-button update can also trigger one. Pausing, moving to an
 * item with a different URI, and stopping all lead to leaveRoom. A type 2 broadcast re-enters the
 * pending room once. bindPlayerContainer must be called before onStart, and
 * setPlayableParamsResolver must be called before any URI can be built.
 */
package com.galrator.tv.yst.video.online

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import app.core.ContentType2
import app.core.PlayerParamsResolver

import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.support.BbcLiveClient

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.service.Video

class PlayerOnlineService : PlayerOnlineApi {

    /**
     * Weak, so this service does not keep the container alive; it stays null until
     * bindPlayerContainer is called.
     */
    private var playerContainerRef: WeakReference<PlayerContainer>? = null
    /**
     * Set in onStart; buildRoomUri reads the current params through it.
     */
    private var directorRef: WeakReference<IVideosPlayDirectorService>? = null
    /**
     * While this is null, buildRoomUri returns null, so a join without an explicit URI does
     * nothing.
     */
    private var playableParamsResolver: PlayerParamsResolver? = null

    /**
     * Holds the entered room URI itself, so it can be compared with a freshly built one to detect
     * a content change.
     */
    private var roomId: String? = null
    /**
     * Set by the first player state callback, and cleared on a new item and in leaveRoom, so each
     * join waits for a fresh callback.
     */
    private var playerStarted: Boolean = false
    private var activityPaused = false
    /**
     * True from entering a room until the single retry or a leave.
     */
    private var pendingJoinRoom = false
    private var projectionReceiver: BroadcastReceiver? = null

    private fun buildRoomUri(): String? {
        val resolver = playableParamsResolver ?: return null
        val currentPlayableParams = directorRef?.get()?.currentPlayableParams ?: return null
        val fk = resolver.resolve(currentPlayableParams) ?: return null
        return when (fk.scheme) {
            ContentType2.UGC -> "ugc://${fk.positionMs}/${fk.durationMs}?spmid=${currentPlayableParams.spmid}"
            ContentType2.OGV -> "ogv://${fk.positionMs}/${fk.durationMs}?sid=${fk.bufferedMs}&epid=${fk.stallMs}&spmid=${currentPlayableParams.spmid}"
            ContentType2.LIVE -> {
                if (currentPlayableParams.isProjection) {
                    "livedm://${fk.durationMs}"
                } else {
                    "livedmdelay://${fk.durationMs}"
                }
            }
            else -> null
        }
    }

    /**
     * Does nothing if a room is already held, the activity is paused or the player has not
     * started. Because of the first guard, a roomId argument is always null once the guards pass,
     * so the URI is rebuilt.
     */
    private fun joinRoom(roomUri: String? = null) {
        BLog.d("PlayerOnlineService", "----- joinRoom $activityPaused $playerStarted")
        if (roomId != null) {
            return
        } else if (activityPaused) {
            return
        } else if (!playerStarted) {
            return
        }
        var joinRoomUri = roomUri
        if (joinRoomUri == null) {
            joinRoomUri = buildRoomUri()
        }
        // Reads currentPlayableParamsV2 from the container rather than from directorRef, and stops
        // unless the params are TvPlayableParams.
        val playableParams = playerContainerRef?.get()?.videoPlayDirectorService?.currentPlayableParamsV2
            ?: return
        val currentVideoParams = playableParams as? TvPlayableParams ?: return

        BLog.d("PlayerOnlineService", "----- joinRoom second $joinRoomUri ${currentVideoParams.isLive}  ${currentVideoParams.isLiveDMOn()}")
        // Live items are entered only while live danmaku is on; other items are always entered.
        // roomId is set before the enter call.
        joinRoomUri?.run {
            if (currentVideoParams.isLive) {
                if (currentVideoParams.isLiveDMOn()) {
                    roomId = this
                    pendingJoinRoom = true
                    BbcLiveClient.enterLiveRoom(this)
                }
            } else {
                roomId = this
                pendingJoinRoom = true
                BbcLiveClient.enterLiveRoom(this)
            }
        }
    }

    /**
     * With fromService true, as from onStop, the room is left without reading params. Otherwise it
     * is left for items that are neither live nor projection live, or when live danmaku is on.
     * Missing params return early and leave all state untouched.
     */
    private fun leaveRoom(fromService: Boolean = false) {
        BLog.d("PlayerOnlineService", "----- leaveRoom")
        if (roomId != null) {
            if (fromService) {
                BbcLiveClient.leaveLiveRoom(roomId!!)
            } else {
                val currentVideoParams = playerContainerRef?.get()?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams ?: return
                if (!currentVideoParams.isLive && !currentVideoParams.isProjectionLive()) {
                    BbcLiveClient.leaveLiveRoom(roomId!!)
                } else if (currentVideoParams.isLiveDMOn()) {
                    BbcLiveClient.leaveLiveRoom(roomId!!)
                }
            }
            // Clearing playerStarted means a rejoin after a leave waits for the next player state
            // callback.
            roomId = null
            playerStarted = false
            pendingJoinRoom = false
        }
    }

    /**
     * 投屏服务启动后，若待加入的直播间与当前播放内容一致，则重新进入该直播间
     */
    private fun retryEnterLiveRoom() {
        BLog.d("PlayerOnlineService", "onProjectionServiceStarted, mRoomId=$roomId, mPendingJoinRoom=$pendingJoinRoom")
        // pendingJoinRoom is cleared after one attempt, whether or not the URI matched and even if
        // an exception was thrown.
        if (pendingJoinRoom && roomId != null) {
            try {
                // Remote config switch; it defaults to enabled when unset.
                if (BLConfigManager.getBoolean("enable_dm_delay_retry", true)) {
                    // Re-enters only if the content still builds the same URI that was entered.
                    if (roomId == buildRoomUri()) {
                        BLog.i("PlayerOnlineService", "Retry enterLiveRoom after projection service started, room=$roomId")
                        roomId?.let { BbcLiveClient.enterLiveRoom(it) }
                    }
                }
            } catch (e: Exception) {
                BLog.e("PlayerOnlineService", "onProjectionServiceStarted", e)
            }
            pendingJoinRoom = false
        }
    }

    /**
     * 注册直播间客户端广播，收到 type 为 2 的广播时重试进入直播间
     */
    private fun registerProjectionReceiver() {
        // Repeated calls keep the first receiver.
        if (projectionReceiver != null) {
            return
        }
        projectionReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent?.action == "action_live_room_client_broadcast") {
                    val type = intent.getIntExtra("type", 0)
                    if (type == 2) {
                        retryEnterLiveRoom()
                    }
                }
            }
        }
        // This PlayerContainer is named context; its own context property supplies the Android
        // context used for registration.
        val context = playerContainerRef?.get() ?: return
        try {
            val filter = IntentFilter("action_live_room_client_broadcast")
            // From Android 13, runtime receivers need an export flag; RECEIVER_EXPORTED lets
            // broadcasts from other apps reach this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.context.registerReceiver(projectionReceiver, filter, Context.RECEIVER_EXPORTED)
            } else {
                context.context.registerReceiver(projectionReceiver, filter)
            }
        } catch (e: Exception) {
            BLog.e("PlayerOnlineService", "registerProjectionServiceReceiver error", e)
        }
    }

    /**
     * 注销直播间客户端广播
     */
    private fun unregisterProjectionReceiver() {
        // Nothing to do if no receiver was created.
        val r = projectionReceiver ?: return
        try {
            val context = playerContainerRef?.get()
            if (context != null) {
                context.context?.unregisterReceiver(r)
            }
            // Cleared even when the container is gone, but kept if unregistering throws.
            projectionReceiver = null
        } catch (e: Exception) {
            BLog.e("PlayerOnlineService", "unregisterProjectionServiceReceiver error", e)
        }
    }

    /**
     * onStart registers this observer only for resume and pause.
     */
    private val lifecycleHandler = object : LifecycleObserver {

        override fun onLifecycleChanged(lifecycleState: LifecycleState) {
            when (lifecycleState) {
                LifecycleState.ACTIVITY_RESUME -> {
                    activityPaused = false
                    // After a pause that left a room, playerStarted is false, so this call returns
                    // early and the rejoin comes from the next player state callback.
                    joinRoom()
                }
                LifecycleState.ACTIVITY_PAUSE -> {
                    activityPaused = true
                    if (roomId != null) {
                        leaveRoom()
                    }
                }
                else -> {}
            }
        }

    }

    /**
     * When an item starts, a join must wait for a new state callback. The room is kept only if the
     * new item builds the same URI. A null URI against a held room counts as different and leads
     * to a leave.
     */
    private val videoItemStartHandler = object : IVideoItemStartListener {
        override fun onVideoItemStart(pointer: CurrentVideoPointer, video: Video) {
            playerStarted = false
            if (roomId == null) {
                return
            }
            val roomUri = buildRoomUri()
            if (TextUtils.equals(roomId, roomUri)) {
                return
            }
            leaveRoom()
        }
    }

    /**
     * The state value is ignored; only the first callback after playerStarted is cleared triggers
     * a join.
     */
    private val playerStateHandler = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            if (!playerStarted) {
                playerStarted = true
                joinRoom()
            }
        }
    }

    private val interactiveObserver = Observer<InteractionDolby> {
        onInteractionDataChanged(it)
    }

    /**
     * Null data, or data with danmukuButton false, is ignored.
     */
    private fun onInteractionDataChanged(dolby: InteractionDolby?) {
        BLog.d("PlayerOnlineService", "danmakuDataObserver/InteractionDolby $dolby  ${dolby?.danmukuButton}")
        if (dolby != null) {
            if (dolby.danmukuButton) {
                joinRoom(roomId)
            }
        }
    }


    /**
     * Returns without registering anything if bindPlayerContainer has not been called. The
     * LiveData observer uses the activity as its lifecycle owner.
     */
    override fun onStart(params: PlayerSharingBundle?) {
        val playerContainer = playerContainerRef?.get() ?: return
        directorRef = WeakReference(playerContainer.videoPlayDirectorService)
        playerContainer.videoPlayDirectorService.apply {
            videoPlayEventCenter.addVideoItemStartListener(videoItemStartHandler)
        }
        playerContainer.playerCoreService.apply {
            registerState(playerStateHandler, 4)
        }
        playerContainer.activityStateService.apply {
            registerLifecycle(lifecycleHandler, LifecycleState.ACTIVITY_RESUME, LifecycleState.ACTIVITY_PAUSE)
        }
        val activity = playerContainer.context
        if (activity is FragmentActivity) {
            PlayerViewModel.get(activity).interactiveLiveData.observe(activity, interactiveObserver)
        }
        registerProjectionReceiver()
    }

    /**
     * The receiver is unregistered and the room is left before the container is read, so leaving
     * still happens if the container has already been collected.
     */
    override fun onStop() {
        unregisterProjectionReceiver()
        leaveRoom(true)
        val playerContainer = playerContainerRef?.get() ?: return
        playerContainer.videoPlayDirectorService.apply {
            videoPlayEventCenter.removeVideoItemStartListener(videoItemStartHandler)
        }
        val activity = playerContainer.context
        if (activity is FragmentActivity) {
            PlayerViewModel.get(activity).interactiveLiveData.removeObserver(interactiveObserver)
        }
        playerContainer.activityStateService.apply {
            unregisterLifecycle(lifecycleHandler)
        }
        playerContainer.playerCoreService.apply {
            unregisterState(playerStateHandler)
        }
    }

    /**
     * The resolver is read only when a URI is built, so it may be set before or after onStart.
     */
    fun setPlayableParamsResolver(resolver: PlayerParamsResolver?) {
        this.playableParamsResolver = resolver
    }

    /**
     * Only stores the reference; registration happens in onStart.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainerRef = WeakReference(playerContainer)
    }

    companion object

}
