/*
 * Sends heartbeat reports while live content plays in the player. After onStart registers for
 * state changes, state 3 resets the heartbeat state and, for a live video, subscribes to progress
 * ticks. States 6 and 7 reset the state and unsubscribe. Each tick compares the current time with
 * the state's expireTime and, once that time is reached, builds a signed parameter map and posts
 * it asynchronously. The reply, or null on failure, goes back into the same lazily created state
 * object. bindPlayerContainer must run before onStart, because playerContainer is lateinit.
 */
package com.galrator.tv.yst.video.service

import app.core.CloudsLiveHeartbeatState
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.eg.NormalLiveDetail
import com.galrator.tv.yst.api.play.HeartbeatResp
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import java.util.LinkedHashMap
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver

class CloudsLiveHeartsService : IPlayerService, PlayerStateObserver, IProgressObserver {

    /**
     * Set by bindPlayerContainer; reading it earlier throws.
     */
    private lateinit var playerContainer: PlayerContainer
    /**
     * Resolved in onStart. While it is null, roomId is empty and isLiveVideo is false.
     */
    private var videosPlayDirector: IVideosPlayDirectorService? = null

    /**
     * Created on first use, then shared by the state callback, the progress callback and both
     * network callbacks.
     */
    private val stateLazy: Lazy<CloudsLiveHeartbeatState> = lazy { CloudsLiveHeartbeatState() }
    private val state get() = stateLazy.value

    /**
     * An AutoPlayCard with cardType 15 gives esportExt.roomId, and any other card gives cardId. A
     * NormalLiveDetail gives liveRoom. Anything else, or a null along the way, gives an empty
     * string.
     */
    private val roomId: String

        get() {
            var roomId = ""
            val currentVideo = videosPlayDirector?.currentVideo
            val extra = currentVideo?.extra
            if (extra is AutoPlayCard) {
                // The trailing elvis applies to the whole if-expression, so a missing esport room
                // id becomes empty.
                roomId = if (15 == extra.cardType) {
                    extra.esportExt?.roomId?.toString()
                } else {
                    extra.cardId.toString()
                } ?: ""
            } else {
                val extra1 = videosPlayDirector?.currentVideo?.extra
                if (extra1 is NormalLiveDetail) {
                    roomId = extra1.liveRoom?.toString() ?: ""
                }
            }
            return roomId
        }

    private fun reportHeartbeat() {
        val currentMediaResource: MediaResource? = playerContainer.playerCoreService.mediaResource
        // Empty when the media resource, play index or first segment is absent.
        val url: String = currentMediaResource?.playIndex?.firstSegment?.mUrl ?: ""

        // LinkedHashMap keeps insertion order, so generateSign receives the keys in the order
        // written here.
        val map: MutableMap<String, String> = LinkedHashMap()
        map["access_key"] = BiliAccount.get(playerContainer.context).accessKey ?: ""
        map["build"] = BiliConfig.getBiliVersionCode().toString()
        map["buvid"] = TvUtils.getBuvid()
        map["room_id"] = roomId
        map["play_url"] = url
        map["auty"] = "-2"
        map["udse"] = "1"
        map["tils"] = System.currentTimeMillis().toString()
        // Values carried in the shared state, with absent ones sent as empty strings.
        state.run {
            val require2: CloudsLiveHeartbeatState = this
            map["reye"] = require2.reye ?: ""
            map["urcs"] = require2.urcsString
            map["edno"] = require2.edno ?: ""
            map["daqs"] = require2.retryCount.toString()
        }
        map["p2p"] = "0"
        map["caton"] = ""
        // The sign covers only entries already in the map, so a new parameter must be added above
        // this line.
        map["nsti"] = state.generateSign(map)

        // Called before enqueueing, so the state changes before either callback can run.
        state.markRequestStarted()

        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        // Asynchronous: the method returns at once, and state is updated only in a callback.
        service.heartbeatReport(map).enqueue(object : Callback<GeneralResponse<HeartbeatResp?>?> {
            override fun onFailure(call: Call<GeneralResponse<HeartbeatResp?>?>, t: Throwable) {
                BLog.e(TAG, "onFailure() called with: call = $call, t = $t")
                // A failure passes null, the same as a reply with no data.
                state.updateFromHeartbeat(null)
            }

            override fun onResponse(
                call: Call<GeneralResponse<HeartbeatResp?>?>,
                response: Response<GeneralResponse<HeartbeatResp?>?>
            ) {
                BLog.e(TAG, "onResponse: " + response.body()?.data)
                state.updateFromHeartbeat(response.body()?.data)
            }
        })
    }

    /**
     * False when there is no director, current video or extra.
     */
    private val isLiveVideo : Boolean
        get(){
            val currentVideo = videosPlayDirector?.currentVideo
            val extra = currentVideo?.extra
            if (extra is AutoPlayCard) {
                return AutoPlayUtils.isLive(extra.cardType)
            } else {
                val o = videosPlayDirector?.currentVideo?.extra
                return o is NormalLiveDetail
            }
        }

    /**
     * onStart registers only states 3, 6 and 7, and other values match no branch.
     */
    override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
        when (state) {
            3 -> {
                // The reset runs for every video, but progress is observed only for live ones.
                this.state.reset()
                if (isLiveVideo) {
                    playerContainer.getPlayerCoreService().addProgressListener(this)
                }
            }

            6, 7 -> {
                // No heartbeat is sent again until state 3 subscribes once more.
                this.state.reset()
                playerContainer.getPlayerCoreService().removeProgressListener(this)
            }
        }
    }

    override fun onProgressChanged(previous: Int, current: Int, duration: Float) {
        val expireTime = state.expireTime
        // While expireTime is null, nothing is sent.
        if (expireTime != null) {
            // report once the next heartbeat is due
            if (System.currentTimeMillis() >= expireTime.toLong()) {
                // Liveness is checked again at send time. A video that is no longer live removes
                // the listener instead of reporting.
                if (isLiveVideo) {
                    reportHeartbeat()
                } else {
                    playerContainer.getPlayerCoreService().removeProgressListener(this)
                }
            }
        }
    }

    // <editor-fold> IPlayerService Implements
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        // Must come before onStart, which reads playerContainer.
        this.playerContainer = playerContainer
    }

    override fun onStart(businessBundle: PlayerSharingBundle?) {
        videosPlayDirector = playerContainer.getVideoPlayDirectorService()
        playerContainer.getPlayerCoreService().registerState(this, 6, 3, 7)
    }

    override fun onStop() {
        // Both observers are removed, but a request already enqueued can still finish and update
        // state.
        playerContainer.getPlayerCoreService().unregisterState(this)
        playerContainer.getPlayerCoreService().removeProgressListener(this)
    }

    companion object {
        private const val TAG: String = "CloudsLiveHeartsService"
    } //end #Companion

} //end #CloudsLiveHeartsService
