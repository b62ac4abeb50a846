/*
 * Shows a user-rights image over the player and reports its exposure. After bindPlayerContainer
 * stores the container and binds a KeyEventService client, each show loads the image from the
 * current video's AutoPlayCard, adds the widget as a key listener, registers a control-container
 * visibility observer and sends an exposure event. Dismissal removes only the key listener.
 * Release unregisters the observer and unbinds the key service.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.core.DimenRes6
import app.core.IdRes9
import app.core.KeyEventService
import app.core.LayoutRes10
import app.core.PrioritizedKeyHandler
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.media.resource.MediaResource
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.safeToLong
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * 播放器盖上权益icon
 */
class UserRightsWidget(context: Context) : AbsFunctionWidget(context), PrioritizedKeyHandler {
    private var playerContainer: PlayerContainer? = null
    private var mediaResource: MediaResource? = null
    private var contentView: View? = null
    private var userRightsImage: BiliImageView? = null
    /**
     * bindService in bindPlayerContainer fills this client. Until then its service is null, so the
     * add and remove key listener calls do nothing.
     */
    private val serviceClient = PlayerServiceManager.Client<KeyEventService>()

    /**
     * onRelease also reads this, so a widget released without ever being shown creates the
     * observer just to unregister it.
     */
    private val visibleObserver by lazy {
        UserRightsControlVisibleObserver(this)
    }

    fun peekPlayerContainer(): PlayerContainer? {
        return playerContainer
    }

    /**
     * Must run before the widget is shown, because image loading, observer registration and
     * reporting all read the stored container. mediaResource is captured once here and is not
     * refreshed later.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        mediaResource = playerContainer.playerCoreService.mediaResource
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient
        )
    }

    /**
     * Inflated with no parent. contentView and userRightsImage are kept so loadUserRightsImage can
     * check both before loading.
     */
    override fun createContentView(context: Context): View {
        contentView = LayoutInflater.from(context).inflate(LayoutRes10.video_layout_vip_rights, null)
        userRightsImage = contentView?.findViewById(IdRes9.bg_user_rights)
        return contentView!!
    }

    override fun onRelease() {
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(
            visibleObserver
        )
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                KeyEventService::class.java
            ), serviceClient
        )
    }

    /**
     * These three methods call PrioritizedKeyHandler's own implementations through explicit super
     * qualification, so priority and ordering come from that interface.
     */
    override fun isConsumed(): Boolean {
        return super<PrioritizedKeyHandler>.isConsumed()
    }

    override fun getPriority(): Int {
        return super<PrioritizedKeyHandler>.getPriority()
    }

    override fun compareTo(other: PrioritizedKeyHandler): Int {
        return super<PrioritizedKeyHandler>.compareTo(other)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {

            }
        } else if (event.action == KeyEvent.ACTION_UP) {
            when (keyCode) {

            }
        }
        return false
    }


    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // Pairs with addKeyListener in onWidgetShow. The visibility observer is removed only in
        // onRelease, not here.
        serviceClient.service?.removeKeyListener(this)
        BLog.i(getTag(), "has been dismissed")
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        BLog.i(getTag(), "is showing")
        loadUserRightsImage()
        serviceClient.service?.addKeyListener(this)
        registerVisibleObserver()
        reportExposure()
    }

    private fun registerVisibleObserver() {
        playerContainer?.controlContainerService?.registerControlContainerVisible(
            visibleObserver
        )
    }

    private fun loadUserRightsImage() {
        if (contentView != null && contentView!!.context != null && userRightsImage != null) {
            val currentVideo: Video? =
                playerContainer?.videoPlayDirectorService?.getCurrentVideo()
            val extra = currentVideo?.extra
            // The image loads only when the current video's extra is an AutoPlayCard; otherwise
            // the view is left untouched. picUrl may be null and is passed through. The height is
            // the px_100 dimension converted to pixels.
            if (extra is AutoPlayCard) {
                val card = extra
                userRightsImage!!.loadUrlWithHeight(
                    card.userRightsPop?.picUrl,
                    TvUtils.getDimensionPixelSize(DimenRes6.px_100)
                )
            }
        }
    }

    /**
     * Any Throwable here is swallowed, so a failed report never interrupts onWidgetShow.
     */
    private fun reportExposure() {
        try {
            val map = HashMap<String, String>()
            val dataSource = playerContainer?.videoPlayDirectorService?.playerDataSource
            var reportData:CommonData.ReportData? = null
            if (dataSource is CommonPlayerDataSource) {
                reportData = dataSource.reportData
            }
            var playParams = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
            var aid:Long? = null
            var cid:Long? = null
            var epId:Long? = null
            var seasonId:Long? = null
            if (playParams != null && playParams is TvPlayableParams) {
                aid = playParams.avid
                cid = playParams.cid
                epId = playParams.epId
                // A null seasonId stays null here.
                seasonId = playParams.seasonId?.let { it.safeToLong() }
            }
            val currentVideo: Video? =
                playerContainer?.videoPlayDirectorService?.getCurrentVideo()
            var ogvType:Int?=null
            val extra = currentVideo?.extra
            ogvType=(extra as? AutoPlayCard)?.userRightsPop?.type
            // spmid and from_spmid fall back to an empty string. Every other value is written with
            // toString(), so when the params are not TvPlayableParams, aid, cid, epid and
            // season_id are all sent as the text "null".
            map.put("spmid",reportData?.spmid ?: "")
            // Prefers the route helper's value, then the data source's fromSpmid. For example,
            // with no route value and fromSpmid "a.b", it sends "a.b".
            map.put("from_spmid", PlayRouteHelper.getReportFromSpmid() ?: reportData?.fromSpmid ?: "")
            map.put("type",ogvType.toString())
            map.put("epid",epId.toString())
            map.put("season_id",seasonId.toString())
            map.put("aid",aid.toString())
            map.put("cid",cid.toString())
            NeuronReportHelper.reportExposure(
                "ott-platform.fullscreen-play.pay-content-priority-status.0.show",
                map
            )
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Fixed tag used by the show and dismiss log lines.
     */
    override fun getTag(): String {
        return "UserRightsWidget"
    }
}
