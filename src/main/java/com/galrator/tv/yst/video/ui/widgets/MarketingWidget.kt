/*
 * Shows a marketing tip for the current auto-play card as a player function widget, with an image
 * and a back-to-close hint, and handles its remote keys, click routing and event reporting.
 * bindPlayerContainer binds the TipService and DecouplingPlayerControl clients, copies report
 * fields from the current TvPlayableParams and observes region id and track id. onWidgetShow
 * registers the key listener and posts showMarketingTip, which loads the image, installs the click
 * handler and reports exposure. onKey reacts to back and confirm keys while the tip is visible in
 * landscape fullscreen. onWidgetDismiss undoes the listener and hides the views, and onRelease
 * unbinds both clients.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.net.Uri
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import app.core.ActivityUtils2
import app.core.FunctionWidget
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.TipService
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image.TvImageLoader
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.base.PlayerParamsHelper
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.service.VideoPlayerService
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class MarketingWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget, LogParamsViewModel.IRegionIdOwner {

    /**
     * Snapshot of the container type taken in onWidgetShow; onKey compares against this copy, so a
     * container change while the tip is shown is not seen by key handling.
     */
    private var controlContainerType: tv.danmaku.biliplayerv2.ControlContainerType? = null
    /**
     * Its service stays null until bound in bindPlayerContainer, which is why every use goes
     * through a safe call.
     */
    private val playerClient = PlayerServiceManager.Client<TipService>()

    private var previewTipRoot: View? = null
    private var bgGuideView: SimpleDraweeView? = null
    private var backCloseTip: View? = null
    /**
     * Stays null until bindPlayerContainer, so lookups made earlier, and onRelease, do nothing.
     */
    private var playerContainer: PlayerContainer? = null

    // 上报参数
    private var fromSpmid: String? = null
    private var spmid: String? = null
    private var fromPage: String? = null
    private var avid: String? = null
    private var seasonId: String? = null
    private var cid: String? = null
    private var epId: String? = null
    private var ugc: Boolean = false
    private var serialPage: String? = null
    private var cardId: String? = null
    private var enterType: String? = null
    /**
     * Filled by the TrackIdObserver registered in bindPlayerContainer; read when report params and
     * route extras are built.
     */
    override var launchTrackId: String? = null
    /**
     * Filled by the RegionObserver registered in bindPlayerContainer; a null value becomes "null"
     * in report params but "" in route extras.
     */
    override var regionId: String? = null
    /**
     * Used only by the back-key path to ask the player control to hide this widget.
     */
    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()

    override fun getTag(): String
        = "MarketingWidget"

    override fun createContentView(context: Context): View {
        // Inflated with no parent; the widget framework receives it as the content view.
        previewTipRoot = LayoutInflater.from(context).inflate(
            LayoutRes3.play_marketing_tip,
            null
        )
        bgGuideView = previewTipRoot?.findViewById(IdRes3.bg_guide)
        backCloseTip = previewTipRoot?.findViewById(IdRes3.back_close_tip)
        return previewTipRoot!!
    }

    /**
     * Mirrors the two bindService calls in bindPlayerContainer so neither client outlives the
     * widget.
     */
    override fun onRelease() {
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                TipService::class.java
            ), playerClient
        )
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                DecouplingPlayerControl::class.java
            ), decouplingClient
        )
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                TipService::class.java
            ), playerClient
        )
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                DecouplingPlayerControl::class.java
            ), decouplingClient
        )
        // Yields null when there is no director service or the current params are another type;
        // the superclass check throws IllegalArgumentException if TvPlayableParams does not
        // directly extend Video.PlayableParams.
        val videoItem: TvPlayableParams? = this.playerContainer?.videoPlayDirectorService?.let { service ->
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            val video = service.currentPlayableParamsV2
            if (video is TvPlayableParams) {
                video
            } else {
                null
            }
        }
        // When no TvPlayableParams is found, the report fields keep their previous values, which
        // are null on a first bind.
        if (videoItem != null) {
            fromSpmid = videoItem.fromSpmid.toString()
            spmid = videoItem.spmid.toString()
            fromPage = videoItem.fromPage.toString()
            avid = videoItem.avid.toString()
            seasonId = videoItem.seasonId.toString()
            cid = videoItem.cid.toString()
            epId = videoItem.epId.toString()
            ugc = videoItem.isUgc
            enterType = videoItem.enterType.toString()
            // Serial card types give serialPage "1" and set cardId; other types give "0" and leave
            // cardId unchanged. Both go out as is_serial_page and collection_id.
            if (AutoPlayUtils.isSerial(videoItem.cardType)) {
                serialPage = "1"
                cardId = videoItem.cardId.toString()
            } else {
                serialPage = "0"
            }
        }
        // Only done when the context resolves to a FragmentActivity; the observers receive the
        // widget inside a WeakReference and are scoped to the activity.
        ActivityUtils2.getFragmentActivity(playerContainer.context)?.let { activity ->
            LogParamsViewModel.get(activity).getRegionId().observe(activity, LogParamsViewModel.RegionObserver(WeakReference(this)))
            LogParamsViewModel.get(activity).launchTrackId.observe(activity, LogParamsViewModel.TrackIdObserver(WeakReference(this)))
        }
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        controlContainerType = playerContainer?.controlContainerType
        // Paired with removeKeyListener in onWidgetDismiss.
        playerClient.service?.addKeyListener(this)
        // Posting defers the tip until the root view's queue runs rather than doing the work
        // inside the show callback.
        postShowTip()
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        playerClient.service?.removeKeyListener(this)
        // Both views are reset to GONE so the next show starts hidden; showMarketingTip turns the
        // image back on only when a picture URL exists.
        bgGuideView?.visibility = View.GONE
        backCloseTip?.visibility = View.GONE
    }

    /**
     * 全屏下：返回键关闭营销提示，确认键触发点击
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only ACTION_DOWN and ACTION_UP are considered. Back is consumed only on UP, and only
        // when the card allows self close, the root is visible and the snapshot is landscape
        // fullscreen; it then reports a back click and hides the widget. Confirm or Enter is
        // consumed on both DOWN and UP under the visibility, fullscreen and flag checks, but
        // clicks only on UP, so one press gives one click.
        if (event.action == KeyEvent.ACTION_UP || event.action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (event.action != KeyEvent.ACTION_UP) {
                    return false
                }
                // The card is read afresh on every key event, so it follows the currently playing
                // video.
                val currentVideoItem = playerContainer
                    ?.videoPlayDirectorService
                    ?.currentVideo
                    ?.extra as? AutoPlayCard
                if (currentVideoItem?.pop?.isIfAllowSelfClose != true) {
                    return false
                }
                if (previewTipRoot?.visibility != View.VISIBLE) {
                    return false
                }
                if (controlContainerType != ControlContainerType.LANDSCAPE_FULLSCREEN) {
                    return false
                }
                reportBackClick()
                decouplingClient.service?.hideMarketingWidget(0)
                return true
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                BLog.e(
                    "tvdebug",
                    "MarketingWidget mPreviewTipRoot?.visibility=${previewTipRoot?.visibility},isEnterControlContainerHide=$isEnterControlContainerHide"
                )
                if (previewTipRoot?.visibility == View.VISIBLE &&
                    controlContainerType == ControlContainerType.LANDSCAPE_FULLSCREEN && !isEnterControlContainerHide
                ) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        bgGuideView?.performClick()
                    }
                    return true
                }
                // Reached only when confirm was not consumed; the flag lives in the companion and
                // is shared by every instance.
                isEnterControlContainerHide = false
            }
        }
        BLog.e("tvdebug", "MarketingWidget 0002")
        return false
    }

    /**
     * Returns View.post's result, or null when the content view was never created.
     */
    private fun postShowTip(): Boolean? {
        return previewTipRoot?.post {
            showMarketingTip()
        }
    }

    private fun showMarketingTip() {
        val extra = playerContainer
            ?.videoPlayDirectorService
            ?.currentVideo
            ?.extra
        // Nothing is shown, wired or reported unless the current video's extra is an AutoPlayCard.
        if (extra !is AutoPlayCard) {
            return
        }
        val currentVideoItem: AutoPlayCard = extra
        PlayerParamsHelper.markMarketingShow(false)

        // 营销提示
        currentVideoItem.pop?.picUrl?.takeIf { it.isNotEmpty() }?.apply {
            // The image is made visible only when the pop has a non-empty picture URL; otherwise
            // it stays GONE from the last dismiss.
            bgGuideView?.visibility = View.VISIBLE
            val hierarchy: GenericDraweeHierarchy? = bgGuideView?.hierarchy
            // The scale type is changed on the hierarchy and set back on the view before the image
            // loads.
            hierarchy?.actualImageScaleType = ScalingUtils.ScaleType.FIT_START
            bgGuideView?.hierarchy = hierarchy
            val originUrl = currentVideoItem.pop?.let { ImageUrlHelper.forOriginal(it.picUrl) }
            TvImageLoader.get().displayImage(originUrl, bgGuideView)
        }

        // Unlike onKey, this reads the live container type, so the hint can show only in landscape
        // fullscreen and only when self close is allowed.
        backCloseTip?.visibility = when {
            currentVideoItem.pop?.isIfAllowSelfClose == true -> {
                if (playerContainer?.controlContainerType == tv.danmaku.biliplayerv2.ControlContainerType.LANDSCAPE_FULLSCREEN) View.VISIBLE else View.GONE
            }
            else -> View.GONE
        }

        // A fromPage of exactly "11" gives "1"; any other value, null included, gives "2".
        val isMainRecommend = if (fromPage == "11") "1" else "2"
        // Built once per show, so the click report sends the region and track ids captured here
        // even if the observers update them later.
        val reportParams = buildReportParams(currentVideoItem, isMainRecommend)
        // The listener is replaced on each show; the click report below runs even when no activity
        // is found or the jump URL is empty.
        bgGuideView?.setOnClickListener {
            // 打开指定页面
            ActivityUtils2.getFragmentActivity(mContext)?.apply {
                val jumpUrl = currentVideoItem.pop?.jumpUrl
                // No routing happens for a null or empty jump URL.
                if (!jumpUrl.isNullOrEmpty()) {
                    val url = Uri.parse(jumpUrl)
                    // A missing type becomes "", which falls to the generic branch. For example
                    // "...?type=19&isHalf=1" goes to routeToJumpPage, "...?type=19" goes to
                    // routeToVip, and any other type goes through RouteHelper.
                    val type = url.getQueryParameter("type") ?: ""
                    val isHalf = url.getQueryParameter("isHalf") == "1"
                    if (type == "19") { //VIP
                        if (isHalf) {
                            routeToJumpPage(currentVideoItem)
                        } else {
                            routeToVip(isMainRecommend,currentVideoItem)
                        }

                    } else {
                        // 携带feedSession
                        val autoPlaySessionId = playerContainer?.playerServiceManager?.getService(
                            VideoPlayerService::class.java
                        )?.getMainImpl()?.autoPlaySessionId

                        // The session id is appended with "&", or with "?" when the URL has no
                        // query. For example "x?a=1" with session "s" becomes
                        // "x?a=1&feed_session=s". Nothing is appended when the URL already
                        // contains "feed_session" or the id is null or empty.
                        val routeUrl =
                            if (autoPlaySessionId != null && autoPlaySessionId.isNotEmpty() && !jumpUrl.contains("feed_session")) jumpUrl + (if (url.query == null) "?" else "&") + "feed_session=" + autoPlaySessionId else jumpUrl
                        // The possibly extended URL is handed to RouteHelper together with the
                        // same spmid the click report uses.
                        RouteHelper(this, "ott-platform.play-control.marketing-bubble.0.click").apply {
                            handStrUrl(routeUrl)
                        }
                    }
                }
            }
            // 上报点击
            NeuronReportHelper.reportClick(
                "ott-platform.play-control.marketing-bubble.0.click",
                reportParams as Map<String, String>
            )
        }
        // 上报曝光
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.marketing-bubble.0.show",
            reportParams as Map<String, String>
        )
    }

    /**
     * 构建上报参数（曝光、点击、返回点击共用）
     */
    private fun buildReportParams(
        currentVideoItem: AutoPlayCard,
        isMainRecommend: String
    ): Map<String, String?> {
        // content_id uses seasonId for OGV cards and avid otherwise. video_type takes the first
        // matching check in order OGV, UGC, class, collection, and is "" when none match. source
        // depends on the ugc flag from the playable params, not on the card type, so it can take a
        // different branch than content_id; for example ugc true, avid "12", cid "34" gives
        // "7_12_34".
        val contentId = if (AutoPlayUtils.isOGV(currentVideoItem.cardType)) {
            seasonId.toString()
        } else {
            avid.toString()
        }
        val videoType = when {
            AutoPlayUtils.isOGV(currentVideoItem.cardType) -> 1
            AutoPlayUtils.isUGC(currentVideoItem.cardType) -> 2
            AutoPlayUtils.isClass(currentVideoItem.cardType) -> 3
            AutoPlayUtils.isCollection(currentVideoItem.cardType) -> 18
            else -> null
        }
        val source = if (ugc) {
            "7_${avid ?: ""}_${cid ?: ""}"
        } else {
            "2_${currentVideoItem.cardId}_${epId ?: ""}"
        }
        return mapOf(
            "video_type" to (videoType?.toString() ?: ""),
            "spmid" to spmid.toString(),
            "from_spmid" to fromSpmid.toString(),
            "enter_type" to enterType.toString(),
            "internal_link_id" to currentVideoItem.pop?.internalLinkId,
            "is_main_recommend" to isMainRecommend,
            "regionid" to regionId.toString(),
            "internal_track_id" to (launchTrackId ?: ""),
            "content_id" to contentId,
            "is_serial_page" to serialPage.toString(),
            "collection_id" to cardId.toString(),
            "source" to source
        )
    }

    /**
     * 路由到VIP页（type=19 且 isHalf!=1 时使用）
     */
    private fun routeToVip(
        isMainRecommend: String, currentVideoItem: AutoPlayCard?
    ) {
        // vip_spmid and vip_from_spmid are added only when non-null. ott_track_id_card repeats the
        // launch track id and ott_track_id_cashier repeats the internal link id, each defaulting
        // to "".
        val request = RouteRequest.Builder(schemeUri("/vip")).extras {
            put("spmid_from", "ott-platform.play-control.marketing-bubble.0.click")
            spmid?.let { put("vip_spmid", it) }
            fromSpmid?.let { put("vip_from_spmid", it) }
            put("enter_type", enterType.toString())
            put("regionid", regionId ?: "")
            put("internal_track_id", launchTrackId ?: "")
            currentVideoItem?.pop?.internalLinkId?.let { internalLinkId ->
                put("internal_link_id", internalLinkId)
            }
            put("is_main_recommend", isMainRecommend)
            put("ott_track_id_card", launchTrackId ?: "")
            put("ott_track_id_cashier", currentVideoItem?.pop?.internalLinkId ?: "")
        }.build()
        BLRouter.routeTo(request, playerContainer?.context)
    }
    /**
     * 路由到半屏（统一构建 PlayRouteHelper 并附带 VIP extras）
     */
    private fun routeToJumpPage(currentVideoItem: AutoPlayCard?) {
        // Track and cashier ids go through buildHalfScreenRequest with situation "5"; the extras
        // then add the same spmid, enter type, region, track and link values that routeToVip
        // sends, without is_main_recommend.
        val request = PlayRouteHelper.buildHalfScreenRequest(playerContainer,regionId,launchTrackId,situation = "5",ottTrackIdCard = launchTrackId,ottTrackIdCashier = currentVideoItem?.pop?.internalLinkId).extras {
            // 补充VIP参数
            put("spmid_from", "ott-platform.play-control.marketing-bubble.0.click")
            spmid?.let { put("vip_spmid", it) }
            fromSpmid?.let { put("vip_from_spmid", it) }
            put("enter_type", enterType.toString())
            put("regionid", regionId ?: "")
            put("internal_track_id", launchTrackId ?: "")
            currentVideoItem?.pop?.internalLinkId?.let { internalLinkId ->
                put("internal_link_id", internalLinkId)
            }
        }.build()
        BLRouter.routeTo(request, playerContainer?.context)
    }

    /**
     * Skips reporting when the current extra is not an AutoPlayCard; the params are rebuilt here,
     * so they carry the region and track ids current at back-press time.
     */
    private fun reportBackClick() {
        val currentVideoItem = playerContainer
            ?.videoPlayDirectorService
            ?.currentVideo
            ?.extra as? AutoPlayCard ?: return
        val isMainRecommend = if (fromPage == "11") "1" else "2"
        val reportParams = buildReportParams(currentVideoItem, isMainRecommend)
        NeuronReportHelper.reportClick(
            "ott-platform.play-control.marketing-bubble.back.click",
            reportParams as Map<String, String>
        )
    }

    companion object {
        /**
         * Companion state, so one value is shared by all MarketingWidget instances.
         */
        private var isEnterControlContainerHide = false

        /**
         * The caller supplies the show duration; the widget is persistent and is configured to be
         * dismissed when the video changes or completes.
         */
        fun createConfig(showTime: Long): FunctionWidgetConfig {
            val builder = FunctionWidgetConfig.Builder()
            builder.persistent(true)
            builder.launchType(2)
            builder.setPriority(15)
            builder.setShowTimeLength(showTime)
            builder.setChronosLevel(0)
            builder.dismissWhenVideoChange(true)
            builder.dismissWhenVideoCompleted(true)
            return builder.build()
        }
    }
}
