/*
 * Connects the player to Chronos RPC calls. Queries are answered from the inherited position,
 * duration, state, screen mode and playerParams. Requests such as seekTo, setPlaySpeed,
 * onUpdatePlayerFullScreenState and packageRunningStateChanged become player actions or extra
 * events fed back through feedExtraEvent. onAttached subscribes the adapter to four player events,
 * which come back through onEvent. onUpdateCurrentWork routes away to a detail page for the
 * current avid, and the like, coin, follow, favourite and dislike handlers only pass the call to
 * the ChronosRpcHandler defaults.
 */
package tv.danmaku.biliplayer.features.chronos

import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import bl.BasicPlayerAdapter
import bl.ChronosRpcHandler
import bl.CodecConfigManager
import bl.PlayerController
import bl.ScreenMode
import com.alibaba.fastjson.JSON
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.c
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayer.basic.context.ParamsAccessor
import tv.danmaku.chronos.wrapper.rpc.local.model.CurrentWork
import tv.danmaku.chronos.wrapper.rpc.local.model.CurrentWorkInfo
import tv.danmaku.chronos.wrapper.rpc.local.model.RelationShipChain
import tv.danmaku.ijk.media.player.IMediaPlayer
import kotlin.math.abs

class ChronosAdapter(playerController: PlayerController) : BasicPlayerAdapter(playerController), CodecConfigManager.EventListener, ChronosRpcHandler {

    companion object {
        /**
         * Log tag shared by every BLog call in this class.
         */
        const val TAG = "ChronosAdapter"
    }

    /**
     * 播放器当前播放位置
     * @return 当前播放的进度
     */
    val currentProgress: Long
        get() {
            // Widens the inherited position to Long, the same type that seekTo accepts, so a value
            // read here can be passed straight back.
            return currentPosition.toLong()
        }

    /**
     * 查询关系链数据，当前不提供
     */
    fun getRelationshipChain(): RelationShipChain.Result? {
        // Always null, so RPC callers must treat the relationship chain as absent.
        return null
    }

    /**
     * 当前提供方的播放速度
     * @return 播放速度，不可播放状态下为 0
     */
    val playSpeed: Float
        get() {
            if (state != 0 && state != -1 && state != 5 && state != 4) {
                StringBuilder().append("getPlaySpeed1=")
                playerController.getSpeedController()
                throw NullPointerException()
            }
            // Only states 0, -1, 5 and 4 reach this line, and each of them reports a speed of 0.
            BLog.d(TAG, "getPlaySpeed=0")
            return 0F
        }

    /**
     * 当前 app 的全屏状态
     * @return true 表示当前为全屏播放，false 表示当前为非全屏播放
     */
    val playerFullScreenState: Boolean?
        get() {
            BLog.dfmt(TAG, "getPlayerFullScreenState %s", currentScreenMode)
            // Only VERTICAL_FULLSCREEN counts as full screen; every other mode, including a null
            // mode, gives false, so the nullable result is never null in practice.
            return currentScreenMode == ScreenMode.VERTICAL_FULLSCREEN
        }

    override fun onActivityStart() {
        super.onActivityStart()
        playerController.getPlayerDelegate()
        throw NullPointerException()
    }

    override fun onActivityStop() {
        super.onActivityStop()
        playerController.getPlayerDelegate()
        throw NullPointerException()
    }

    override fun onAttached() {
        super.onAttached()
        // onEvent handles exactly these four names, so a name added here needs a matching branch
        // there.
        registerEvent(
            this,
            "BasePlayerEventPlayingPageChanged",
            "BasePlayerEventOnVideoSeekComplete",
            "DemandPlayerEventSetPlaybackSpeedSucceed",
            "BasePlayerEventPlayPauseToggle"
        )
    }

    override fun onDisplayTargetSizeChanged(rect: Rect?) {
        super.onDisplayTargetSizeChanged(rect)
        playerController.getPlayerDelegate()
        throw NullPointerException()
    }

    override fun onEvent(event: String?, vararg args: Any?) {
        // The when has no else branch, so a null or unregistered event name is ignored.
        when (event) {
            "BasePlayerEventPlayingPageChanged" -> {
                playerParams?.avid.toString()
                playerParams?.cid.toString()
                playerController.getPlayerDelegate()
                throw NullPointerException()
            }

            "BasePlayerEventOnVideoSeekComplete", "DemandPlayerEventSetPlaybackSpeedSucceed", "BasePlayerEventPlayPauseToggle" -> {
                playerController.getPlayerDelegate()
                throw NullPointerException()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        playerController.getPlayerDelegate()
        throw NullPointerException()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // A key-up of KEYCODE_1 requests full screen through onUpdatePlayerFullScreenState(true)
        // before the delegate is looked up.
        if (keyCode == KeyEvent.KEYCODE_1) {
            onUpdatePlayerFullScreenState(true)
        }
        playerController.getPlayerDelegate()
        throw NullPointerException()
    }

    override fun onPlayerScreenModeChanged(oldScreenMode: ScreenMode?, newScreenState: ScreenMode?, type: Int) {
        super.onPlayerScreenModeChanged(oldScreenMode, newScreenState, type)
        BLog.dfmt(
            TAG,
            "onPlayerScreenModeChanged old=%s new=%s %d=type",
            oldScreenMode,
            newScreenState,
            type
        )
        playerController?.let {
            it.getPlayerDelegate()
            throw NullPointerException()
        }
    }

    override fun onPrepared(mp: IMediaPlayer?) {
        super.onPrepared(mp)
        playerParams?.videoViewParams?.resolveResourceParams?.mAvid
        playerParams?.videoViewParams?.resolveResourceParams?.mCid
        playerParams?.videoViewParams?.resolveResourceParams?.mSeasonId
        playerParams?.videoViewParams?.resolveResourceParams?.mEpisodeId
        playerController.getPlayerDelegate()
        throw NullPointerException()
    }

    /**
     * 当前正在播放的内容
     * @return 当前正在播放的内容
     */
    fun onRpcGetCurrentWork(): CurrentWork.Result? {
        // On a null value, Kotlin's toString gives the text "null", so both ids are always set
        // even when playerParams is null.
        return CurrentWork.Result().apply {
            setWork_id(playerParams?.avid.toString())
            setVideo_id(playerParams?.cid.toString())
        }
    }

    /**
     * 当前正在播放内容的详细信息
     * @return 播放内容信息，不可播放或没有分P信息时为 null
     */
    fun onRpcGetWorkInfo(): CurrentWorkInfo.Result? {
        // Info is built only outside states 0, -1 and 5, and only when allResolveParams exists; in
        // every other case the method falls through to return null.
        if (state != 0 && state != -1 && state != 5) {
            playerParams?.videoViewParams?.allResolveParams?.let {
                return CurrentWorkInfo.Result().apply {
                    setWork_id(playerParams?.avid.toString())
                    setWork_title(playerParams?.pageTitle)
                    // One slot per resolve param, filled in iteration order with each cid as text;
                    // for example, parts with cids 11, 12 and 13 give ["11", "12", "13"].
                    val videoList = Array(it.size) { "" }
                    var i = 0
                    for (videoResolveParams in it) {
                        videoList[i++] = videoResolveParams.mCid.toString()
                    }
                    // The ParamsAccessor defaults are 0L and "", so a missing author yields upper
                    // id "0" with an empty name and an empty avatar.
                    val authorMid =
                        ParamsAccessor.getInstance(playerParams).get("bundle_key_player_params_author_mid", 0L)
                    val authorName: String =
                        ParamsAccessor.getInstance(playerParams).get("bundle_key_player_params_author", "")
                    val authorAvatarUrl: String =
                        ParamsAccessor.getInstance(playerParams).get("bundle_key_author_avatar", "")
                    setVideo_list(videoList)
                    // The video id and title describe the currently resolved part, while
                    // video_list covers all parts.
                    setVideo_id(playerParams?.videoViewParams?.resolveResourceParams?.mCid.toString())
                    setVideo_title(playerParams?.videoViewParams?.resolveResourceParams?.mPageTitle.toString())
                    // The label makes duration resolve to the adapter's inherited value inside the
                    // apply block.
                    setDuration(this@ChronosAdapter.duration.toLong())
                    setUpper_id(arrayOf(authorMid.toString()))
                    setUpper_name(authorName)
                    setUpper_avatar(authorAvatarUrl)
                }
            }
        }
        return null
    }

    /**
     * 触发一键三联
     */
    override fun onTriggerTripleLike() {
        super<ChronosRpcHandler>.onTriggerTripleLike()
    }

    /**
     * 硬币状态
     */
    override fun onUpdateCoinState(openCoin: Boolean) {
        super<ChronosRpcHandler>.onUpdateCoinState(openCoin)
    }

    /**
     * 切换当前内容
     */
    override fun onUpdateCurrentWork(param: CurrentWork.Param): Boolean {
        // Routing happens only for params that are not bangumi, live2 or projection2; with null
        // params nothing happens. The method returns false in every case.
        playerParams?.let {
            if (!it.isBangumi && !it.isLive2 && !it.isProjection2) {
                // For avid 123 this map serialises to JSON holding from=in, resource=chronos and
                // ugc="123". That JSON is then joined directly with the fixed suffix in the "from"
                // argument.
                val map = mapOf(
                    "from" to "in",
                    "resource" to "chronos",
                    "ugc" to playerParams?.avid.toString()
                )
                val context = this@ChronosAdapter.activity
                // The avid is passed again as text under bundle_avid, and skip_home is set to
                // "false".
                val req = RouteRequest.a("yst://com.galrator.tv.yst/ugc/detail").x {
                    a("bundle_avid", playerParams?.avid.toString())
                    a("from", JSON.toJSONString(map) + "ott-platform.ott-detail.auto-play.all")
                    a("skip_home", "false")
                }
                c.y(req.v(), context)
            }
        }
        return false
    }

    /**
     * 踩状态
     */
    override fun onUpdateDislikeState(openDislike: Boolean) {
        super<ChronosRpcHandler>.onUpdateDislikeState(openDislike)
    }

    /**
     * 收藏状态
     */
    override fun onUpdateFavoState(openFavo: Boolean) {
        super<ChronosRpcHandler>.onUpdateFavoState(openFavo)
    }

    /**
     * 关注状态
     */
    override fun onUpdateFollowState(openFollow: Boolean) {
        super<ChronosRpcHandler>.onUpdateFollowState(openFollow)
    }

    /**
     * 点赞状态
     */
    override fun onUpdateLikeState(openLike: Boolean) {
        super<ChronosRpcHandler>.onUpdateLikeState(openLike)
    }

    /**
     * 切换全屏
     */
    fun onUpdatePlayerFullScreenState(newState: Boolean) {
        BLog.dfmt(TAG, "onUpdatePlayerFullScreenState fullScreen=%s", newState)
        // The screen mode is not changed here; the flag is only forwarded with code 10033, so the
        // effect depends on whatever handles that code.
        feedExtraEvent(10033, newState)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerController.getPlayerDelegate()
        throw NullPointerException()
    }

    // 通知运行状态变更
    fun packageRunningStateChanged(running: Boolean) {
        BLog.d(TAG, "packageRunningStateChanged running=$running")
        // Same pattern as the full-screen request, using code 10034 and the running flag.
        feedExtraEvent(10034, running)

    }

    /**
     * 跳转播放进度
     * @param progressMs 要跳转的播放进度
     */
    fun seekTo(progressMs: Long) {
        BLog.dfmt(TAG, "seekTo %s", progressMs)
        // toInt keeps the low 32 bits, so a progress above 2147483647 ms wraps around instead of
        // being clamped.
        seek(progressMs.toInt())
    }

    /**
     * 调整播放速度
     * @param speed 播放速度
     */
    fun setPlaySpeed(speed: Float) {
        BLog.dfmt(TAG, "setPlaySpeed speed=%s, state=%d", speed, state)
        // Requests that arrive in states 0, -1 or 5 are dropped without any effect beyond the log
        // line above.
        if (state != 0 && state != -1 && state != 5) {
            when {
                // A zero or negative speed is treated as a pause request and never becomes a
                // playback rate.
                speed <= 0F -> {
                    pause()
                }
                // Only a speed within 0.1 of normal passes this test, so in state 4 such a request
                // resumes playback; other speeds are applied below.
                abs(speed - 1F) < 0.1F && state == 4 -> {
                    resume()
                }
                else -> {
                    playerController.setPlaybackSpeed(speed)
                    throw NullPointerException()
                }
            }
        }
    }

    /**
     * 拦截按键事件，直接返回传入的结果
     * @return 中间件是否将事件完全消耗
     */
    override fun onInterceptKeyDown(keyCode: Int, event: KeyEvent?, behavior: Boolean): Boolean {
        return behavior
    }
}
