/*
 * Shows a ticket-coupon tip over the player for OGV autoplay cards and opens a half-screen coupon
 * page when the tip is confirmed. bindPlayerContainer must run before createContentView, because
 * the up-event source is read from the player container, and both must run before onWidgetShow. On
 * show, the widget registers itself as a key listener, suppresses the panel and posts a setup
 * step. That step reads the current video's card, fills the tip text, reports exposure and wires
 * the confirm click. Guide visibility then follows player-in-top changes until the widget is
 * dismissed or released.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import app.core.ActivityUtils2
import app.core.AutoPlayCardHelper
import app.core.KeyEventService
import app.core.LayoutResourceIds
import app.core.PrioritizedKeyHandler
import app.core.StringResourceIds
import app.core.ViewResourceIds

import com.bilibili.base.BiliContext
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.media.resource.MediaResource
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.route.schemeUri

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class TicketTipWidget(context: Context) :
    AbsFunctionWidget(context), PrioritizedKeyHandler, PageListShowingListener {
    private var playerContainer: PlayerContainer? = null

    private var mediaResource: MediaResource? = null
    private var guideLayout: ConstraintLayout? = null
    private var previewPlayTipRight: TextView? = null
    private var previewPlayTipLeft: TextView? = null
    private var confirmView: ImageView? = null
    private var previewTipRoot: View? = null
    /**
     * Captured on each show; onKey only confirms while this is LANDSCAPE_FULLSCREEN.
     */
    private var controlContainerType: ControlContainerType? = null
    /**
     * Stored through toString(), so a missing page becomes the text "null", which never equals
     * "11" and gives null from toIntOrNull.
     */
    private var fromPageId: String? = null
    /**
     * Kept current by the LiveData observer set in bindPlayerContainer; sent as an empty string
     * when still null.
     */
    private var regionId: String? = null // 分区id
    /**
     * Observed from createContentView until onRelease; its isPlayerNotInTop decides whether the
     * guide may show.
     */
    private var upEvent: UpEvent? = null

    /**
     * In decoupled-player mode the guide stays hidden while the player is not on top; in every
     * other case it is made visible.
     */
    private fun showGuideIfAllowed() {
        val isDecouplingPlayer = playerContainer?.playerParams?.config?.isDecouplingPlayer ?: false
        if (isDecouplingPlayer && upEvent?.isPlayerNotInTop() == true) {
            return
        }
        guideLayout?.visibility = View.VISIBLE
    }

    /**
     * The guide is looked up again because onWidgetDismiss clears it. Setup is posted so it runs
     * after the root view has been laid out.
     */
    private fun initGuideLayout() {
        guideLayout = previewTipRoot?.findViewById(ViewResourceIds.new_guide)
        previewTipRoot?.post {
            setupCouponView()
        }
    }

    private fun setupCouponView() {
        val extra = playerContainer?.videoPlayDirectorService?.currentVideo?.extra ?: return
        if (extra is AutoPlayCard && AutoPlayUtils.isOGV(extra.cardType)) {
            val cidIndexedValue = AutoPlayCardHelper.findCid(playerContainer, extra)
            // When no cid matches, nothing is shown or reported and no click listener is set on
            // this pass.
            val cid = cidIndexedValue.first ?: return
            showGuideIfAllowed()
            // "1" only for page id "11", otherwise "2".
            val isMainRecommend = if (fromPageId.toString() == "11") "1" else "2" // 是否为首页推荐播放
            previewPlayTipRight?.text =
                cid.guideText
                    ?: BiliContext.application()?.getText(StringResourceIds.player_preview_play_tip_right_ticket)
            val playurlArgs = cid.playurlArgs
            // Shared by the exposure and click reports; null ids appear as the text "null".
            val map: Map<String, String> = mapOf(
                "avid" to cid.aid.toString(),
                "cid" to playurlArgs?.cid.toString(),
                "seasonid" to extra.cardId.toString(),
                "epid" to cid.videoId.toString(),
                "is_preview" to extra.isPreview.orEmpty(),
                "watch_right" to extra.watchRight.orEmpty(),
            )
            val params: TvPlayableParams? =
                playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
            // The checks run in order and the last match wins. For example, page "11" whose report
            // source is 10 ends as the detail spmid, not the recommend one.
            var fromSpmid = "others"
            if (fromPageId.toString() == "11") {
                fromSpmid = "ott-platform.ott-recommend.0.0"
            }
            if (PlaySource.getReportSource(fromPageId?.toIntOrNull()) == 10) {
                fromSpmid = "ott-platform.ott-detail.0.0"
            }
            if (PlaySource.getReportSource(fromPageId?.toIntOrNull()) == 8) { // 分区页
                fromSpmid = "ott-platform.ott-region.0.0"
            }
            // On confirm, routes with request code 1008, records the clicked episode index in the
            // player view model, then reports the click.
            confirmView?.setOnClickListener {
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/coupon_viewing_half_screen"))
                        .extras {
                            put("bundle_season_id", extra.cardId.toString())
                            put("bundle_avid", cid.aid.toString())
                            put("bundle_cid", cid.playurlArgs?.cid.toString())
                            put("bundle_epid", cid.videoId.toString())
                            put("is_main_recommend", isMainRecommend)
                            put("regionid", regionId.orEmpty())
                            put("from_spmid", fromSpmid)
                            put("second_deep_from_spmid", params?.fromSpmid.orEmpty())
                            put("spmid_from", "ott-platform.movie-coupon.0.other.click")
                            put("requestCode", "1008")
                        }.requestCode(1008).build(),
                    TvUtils.getWrapperActivity(mContext),
                )
                (mContext as? FragmentActivity)?.let {
                    PlayerViewModel.get(it).playerDataRepository.setClickEpIndex(cidIndexedValue.second)
                }
                NeuronReportHelper.reportClick("ott-platform.play-control.movie-coupon.0.click", map)
            }
            // Sent every time the posted setup finds a card, which means once per show.
            NeuronReportHelper.reportExposure("ott-platform.play-control.movie-coupon.0.show", map)
        }
    }

    /**
     * Enter and DPAD center are handled on both down and up. While the tip is visible in
     * fullscreen they are consumed, so the down event reaches no other handler, but only the up
     * event clicks. If the static hide flag is set, one such event is passed on and clears the
     * flag.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP || event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_DPAD_CENTER,
                -> {
                    BLog.e("hecp", "TicketTipWidget mPreviewTipRoot?.visibility=${previewTipRoot?.visibility},isEnterControlContainerHide=$isEnterControlContainerHide")
                    if (previewTipRoot?.visibility == View.VISIBLE && controlContainerType == ControlContainerType.LANDSCAPE_FULLSCREEN && !isEnterControlContainerHide) {
                        if (event.action == KeyEvent.ACTION_UP) confirmView?.performClick()
                        return true
                    }
                    isEnterControlContainerHide = false
                }
            }
        }
        BLog.e("hecp", "TicketTipWidget 0002")
        return false
    }

    /**
     * Binds the key service client that onWidgetShow and onWidgetDismiss use.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(
                KeyEventService::class.java,
            ),
            playerServiceClient,
        )
        mediaResource = playerContainer.playerCoreService?.mediaResource
        fromPageId = this.playerContainer?.videoPlayDirectorService?.let { service ->
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            (service.currentPlayableParamsV2 as? TvPlayableParams)?.fromPage
        }.toString()
        ActivityUtils2.findFragmentActivity(playerContainer.context)?.run {
            // Uses the activity as lifecycle owner, so updates stop when it is destroyed.
            LogParamsViewModel.get(this).getRegionId().observe(this) {
                regionId = it
            }
        }
    }

    override fun createContentView(context: Context): View {
        // Inflated without a parent; the player widget container attaches it.
        previewTipRoot = LayoutInflater.from(context).inflate(LayoutResourceIds.play_ticket_tip, null)
        guideLayout = previewTipRoot?.findViewById(ViewResourceIds.new_guide)
        previewPlayTipRight = previewTipRoot?.findViewById(ViewResourceIds.preview_play_tip_right)
        previewPlayTipLeft = previewTipRoot?.findViewById(ViewResourceIds.preview_play_tip_left)
        confirmView = previewTipRoot?.findViewById(ViewResourceIds.confirm_view)
        // Needs playerContainer from bindPlayerContainer; otherwise upEvent stays null and top
        // changes are never observed.
        upEvent = playerContainer?.videoPlayDirectorService?.let { service ->
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            (service.currentPlayableParamsV2 as? TvPlayableParams)?.extraInfoParam?.playerInTopListener
        }
        upEvent?.addObserver(this)
        return previewTipRoot!!
    }

    /**
     * The widget is persistent and dismissed on video change or completion, but kept across
     * screen-mode changes. Its show time is effectively unbounded.
     */
    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return FunctionWidgetConfig.Builder()
            .persistent(true)
            .dismissWhenVideoChange(true)
            .dismissWhenVideoCompleted(true)
            .dismissWhenScreenModeChange(false)
            .launchType(2)
            .setPriority(10)
            .setShowTimeLength(Long.MAX_VALUE - 1)
            .build()
    }

    /**
     * Undoes bindPlayerContainer and createContentView: unbinds the key service and stops
     * observing top changes.
     */
    override fun onRelease() {
        playerContainer?.let {
            it.playerServiceManager?.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    KeyEventService::class.java,
                ),
                playerServiceClient,
            )
        }
        upEvent?.removeObserver(this)
    }

    /**
     * Reverses onWidgetShow: re-enables the panel and stops key handling. It also drops the guide
     * reference, which initGuideLayout finds again on the next show.
     */
    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        playerServiceClient.service?.run {
            setPanelSuppressed(false)
            removeKeyListener(this@TicketTipWidget)
        }
        guideLayout?.visibility = View.GONE
        guideLayout = null
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        // Read before the key listener is added so onKey never sees a stale type from an earlier
        // show.
        controlContainerType = playerContainer?.controlContainerType
        playerServiceClient.service?.addKeyListener(this)
        initGuideLayout()
        playerServiceClient.service?.setPanelSuppressed(true)
        // Hides the guide at once when the player is not on top. The posted setup may later run
        // showGuideIfAllowed, which shows it again outside decoupled mode.
        upEvent?.takeIf { it.isPlayerNotInTop() }?.run { setGuideVisibility(View.GONE) }
    }

    override fun getTag(): String
        = "TicketTipWidget"

    /**
     * Its service is null until bindService connects it, so calls through it are skipped before
     * that.
     */
    private val playerServiceClient: PlayerServiceManager.Client<KeyEventService> =
        PlayerServiceManager.Client()

    /**
     * Unlike showGuideIfAllowed, this ignores the decoupling flag and shows the guide whenever the
     * player leaves the top.
     */
    override fun isInTopChange(isInTop: Boolean) {
        setGuideVisibility(if (isInTop) View.GONE else View.VISIBLE)
    }

    private fun setGuideVisibility(visibility: Int) {
        guideLayout?.visibility = visibility
    }

    companion object {
        /**
         * Shared by every instance and set from outside. It lets one Enter or center event pass
         * through onKey.
         */
        private var isEnterControlContainerHide: Boolean = false

        fun setEnterControlContainerHide(isHide: Boolean) {
            isEnterControlContainerHide = isHide
        }
    }
}
