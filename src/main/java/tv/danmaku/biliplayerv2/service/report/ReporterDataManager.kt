/*
 * Gathers player state for reporting. It subscribes listener objects to the player's services,
 * caches the latest values they push, and exposes those values through getters alongside values
 * read live from the services on each access. init() must run before the cached fields change from
 * their defaults (false, 0, null), and release() detaches the same listener instances. On each
 * video item start it reloads the playable params from the data source, which drives the report
 * ids and the vertical flag. Inline and mini-window state are pushed in from outside through the
 * IReporterDataObserver methods.
 */
package tv.danmaku.biliplayerv2.service.report

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.bilibili.base.BiliContext
import com.bilibili.lib.media.resource.MediaResource
import com.bilibili.lib.media.resource.PlayerCodecConfig
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.DisplayOrientation
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.BufferingObserver
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.IMediaResourceUpdateObserver
import tv.danmaku.biliplayerv2.service.IPlayerSpeedChangedObserver
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.Video

/**
 * Reads every service through the given container, so the container's services must exist before
 * init() is called.
 */
class ReporterDataManager(private val mPlayerContainer: PlayerContainer) :
        IReporterDataObserver {


    //play info
    private var playableParams: Video.PlayableParams? = null

    //quality
    private var mediaResource: MediaResource? = null

    /**
     * Set true by onBufferingStart and false by onBufferingEnd, so it reflects only the last
     * buffering callback since init().
     */
    private var buffering: Boolean = false

    /**
     * Readable from outside but written only by the item-start listener; it stays null until an
     * item starts or when the data source returns no item.
     */
    var reportCommonParams: Video.ReportCommonParams? = null
        private set

    /**
     * Zero means no speed change has been observed yet; playerSpeed treats it as a signal to ask
     * the core service instead.
     */
    private var speed = 0f

    /**
     * Recomputed on every item start; false whenever the playable params or their display params
     * are missing.
     */
    private var vertical = false

    //小窗
    private var miniWindow = false
    //局部小窗
    private var inline = false

    //danmaku
    private var danmakuVisible = false

    private val videoItemStartListener = object : IVideoItemStartListener {
        // Ignores both callback arguments and reads the current video from the director service;
        // if there is none it returns before touching any state, so the previous item's params
        // remain in place.
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            val dataSource = mPlayerContainer.videoPlayDirectorService.playerDataSource
            val currentVideo = mPlayerContainer.videoPlayDirectorService.currentVideo ?: return
            // A missing data source yields null here, which clears reportCommonParams and sets
            // vertical to false.
            val playableParams = dataSource?.getVideoItem(currentVideo, currentVideo.currentIndex)
            this@ReporterDataManager.playableParams = playableParams
            this@ReporterDataManager.reportCommonParams = playableParams?.reportCommonParams
            vertical = playableParams?.displayParams?.displayOrientation == DisplayOrientation.VERTICAL
        }
    }

    private val mediaResourceListener = object : IMediaResourceUpdateObserver {

        override fun onUpdated(resource: MediaResource?) {
            // A null resource is stored as is, so quality becomes null and videoFormat becomes 0.
            mediaResource = resource
        }
    }

    private val bufferingListener = object : BufferingObserver {
        override fun onBufferingEnd() {
            buffering = false
        }

        override fun onBufferingStart(reason: Int) {
            // The reason code is not kept; only the on/off state matters here.
            buffering = true
        }
    }

    private val controlContainerListener = object : ControlContainerObserver {
        // Only the screen type is kept; this is also the one place besides the screenModeType
        // getter that initializes the lateinit field.
        override fun onControlContainerChanged(state: ControlContainerType, screenType: ScreenModeType) {
            mScreenModeType = screenType
        }
    }

    private val speedListener = object : IPlayerSpeedChangedObserver {
        override fun onChanged(speed: Float) {
            this@ReporterDataManager.speed = speed
        }
    }

    /**
     * The same instance is registered with both danmaku services, so the most recent callback from
     * either one wins.
     */
    private val danmakuVisibleListener = object : DanmakuVisibleObserver {
        override fun onDanmakuVisibleChanged(visible: Boolean) {
            danmakuVisible = visible
        }
    }

    //主屏小屏
    private lateinit var mScreenModeType: ScreenModeType

    /**
     * Danmaku services are nullable and are skipped when absent. The cached values stay at their
     * defaults until the matching events arrive after this call.
     */
    fun init() {
        mPlayerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemStartListener(videoItemStartListener)
        mPlayerContainer.playerCoreService.addMediaResourceUpdateObserver(mediaResourceListener)
        mPlayerContainer.playerCoreService.registerBufferingState(bufferingListener)
        mPlayerContainer.playerCoreService.addPlayerSpeedChangedObserver(speedListener)
        mPlayerContainer.controlContainerService.registerState(controlContainerListener)
        mPlayerContainer.danmakuService?.registerDanmakuVisibleObserver(danmakuVisibleListener)
        mPlayerContainer.liteDanmakuService?.registerDanmakuVisibleObserver(danmakuVisibleListener)
    }

    /**
     * Must receive the same listener instances that init() added; cached values are not reset, so
     * getters keep returning the last observed state.
     */
    fun release() {
        mPlayerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemStartListener(videoItemStartListener)
        mPlayerContainer.playerCoreService.removeMediaResourceUpdateObserver(mediaResourceListener)
        mPlayerContainer.playerCoreService.unregisterBufferingState(bufferingListener)
        mPlayerContainer.playerCoreService.removePlayerSpeedChangedObserver(speedListener)
        mPlayerContainer.controlContainerService.unregisterState(controlContainerListener)
        mPlayerContainer.danmakuService?.unregisterDanmakuVisibleObserver(danmakuVisibleListener)
        mPlayerContainer.liteDanmakuService?.unregisterDanmakuVisibleObserver(danmakuVisibleListener)
    }


    val isAutoPlay: Boolean
        get() = mPlayerContainer.playerSettingService.getBoolean("Auto_play", true)

    val avid: Long?
        get() = reportCommonParams?.avid

    val seasonId: Long?
        get() = reportCommonParams?.seasonId

    val cid: Long?
        get() = reportCommonParams?.cid

    val type: Int?
        get() = reportCommonParams?.type

    // Lazily falls back to the control container's current mode until a change is observed
    val screenModeType: ScreenModeType
        get() {
            // Guards against reading an uninitialized lateinit. After the first read, the value is
            // cached and changes only through controlContainerListener.
            if (!this::mScreenModeType.isInitialized) {
                mScreenModeType = mPlayerContainer.controlContainerService.screenModeType
            }
            return mScreenModeType
        }

    val quality: Int?
        get() = mediaResource?.playIndex?.mQuality

    val isBuffering: Boolean
        get() = buffering

    val videoFormat: Int
        get() = if (mediaResource == null) 0 else if (mediaResource?.dashResource == null) 2 else 1

    val spmid: String?
        get() = reportCommonParams?.spmid

    val fromSpmid: String?
        get() = reportCommonParams?.fromSpmid

    val playerSpeed: Float
        get() = if (speed == 0F) mPlayerContainer.playerCoreService.getPlaySpeed() else speed

    val playerCompleteAction: Int
        get() = mPlayerContainer.playerSettingService.getInt("pref_player_completion_action_key3", 0)

    val playerCodecConfig: PlayerCodecConfig?
        get() = mPlayerContainer.playerCoreService.getPlayerCodecConfig()

    val isPlayerActive: Boolean
        get() = inline || miniWindow || BiliContext.topActivitiy() == findActivity(mPlayerContainer.context)
    val isAppForeground: Boolean
        get() = BiliContext.isVisible()
    val isInline: Boolean
        get() = inline
    val isMiniWindow: Boolean
        get() = miniWindow

    val isVertical: Boolean
        get() = vertical

    val progress: Int
        get() = mPlayerContainer.playerCoreService.getCurrentPosition()

    val playerState: Int
        get() = mPlayerContainer.playerCoreService.getState()

    val epId: String?
        get() = reportCommonParams?.epId

    val subType: Int?
        get() = reportCommonParams?.subType

    val networkState: Int
        get() = mPlayerContainer.playerNetworkMonitor.network

    val danmakuShown: Boolean
        get() = danmakuVisible

    /**
     * Called by code outside the player container, since inline state is not observable from
     * inside it.
     */
    override fun notifyInlineState(inline: Boolean) {
        this@ReporterDataManager.inline = inline
    }

    override fun notifyMiniWindowState(miniWindow: Boolean) {
        this@ReporterDataManager.miniWindow = miniWindow
    }

    /**
     * Walks baseContext links recursively until an Activity is found; returns null for a null
     * context or for a chain that ends in a non-wrapper context.
     */
    private fun findActivity(context: Context?): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> null
        }
    }


}
