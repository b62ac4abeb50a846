/*
 * Shows a full-screen panel over the player that fills itself from the current video's
 * AutoPlayCard multi-device data: a cover image, a prompt and one or two buttons that the remote's
 * D-pad moves between and Enter activates. The player container must be bound first, because
 * content creation and every later step read it. onWidgetShow then reads the card, lays out the
 * buttons and registers for key events, and onWidgetDismiss removes the key listener. Left and
 * right keys change only the tracked button and its colours, while Enter routes by that button's
 * schema, and each route reports a click with its own button type.
 */
package com.galrator.tv.yst.video.widget.function

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import app.core.ActivityUtils2
import app.core.AutoPlayCardHelper
import app.core.ColorRes3
import app.core.DrawableIds5
import app.core.IdRes9
import app.core.KeyEventService
import app.core.LayoutRes10
import app.core.PrioritizedKeyHandler
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.widget.BoldTextView
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ViewUtil
import java.lang.ref.WeakReference
import java.util.HashMap
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * The widget is also the key handler, in-top listener and region/track-id owner, so one instance
 * receives key events, bottom-bar visibility changes and logging ids.
 */
class MultiDeviceErrorWidget(private val context: Context) : AbsFunctionWidget(context), ControlContainerObserver, PrioritizedKeyHandler, PageListShowingListener, LogParamsViewModel.IRegionIdOwner {
    override fun getTag(): String = "PayerMultiDevicesErrorWidget"
    /**
     * All lateinit views are assigned in createContentView, so no method that touches them may run
     * before it.
     */
    private lateinit var fullCoverView: BiliImageView
    private lateinit var btnLeft: BoldTextView
    private lateinit var btnRight: BoldTextView
    private lateinit var tvPrompt: BoldTextView
    private lateinit var llBottom: LinearLayout
    /**
     * regionId and launchTrackId are filled from the activity's LogParamsViewModel observers set
     * up in bindPlayerContainer, and the half cashier route reads them.
     */
    override var regionId: String? = null
    override var launchTrackId: String? = null
    /**
     * Holds the logical selection: btnLeft, btnRight or null. The buttons' look comes only from
     * the focus styling methods, not from Android view focus, and onKey uses this field to pick
     * which schema Enter opens.
     */
    private var focusedView: View? = null
    /**
     * Set in onWidgetShow from the current AutoPlayCard. The focus styling, onKey, routeToSchema
     * and the report params all read it, so it stays null until a card with multi-device data is
     * shown.
     */
    private var multiDevice: GuideData.MultiDevice? = null
    /**
     * Bound in bindPlayerContainer and unbound in onRelease; its service may be null, so callers
     * use safe calls.
     */
    private val serviceClient = PlayerServiceManager.Client<KeyEventService>()
    private lateinit var mRootView: View
    private lateinit var mPlayerContainer: PlayerContainer
    private var upEvent: UpEvent? = null

    /**
     * Registered for both resume and pause, but it acts only on resume: the bottom bar is shown
     * again and the styling is re-applied. With no selection or btnLeft selected the left style is
     * used, otherwise the right one; focusedView itself is not changed.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            if (state == LifecycleState.ACTIVITY_RESUME) {
                ViewUtil.letVisible(llBottom)
                if (getFocusedView() != null && getFocusedView() != btnLeft) {
                    focusRightButton()
                } else {
                    focusLeftButton()
                }
            }
        }
    }

    fun getFocusedView(): View? = focusedView

    /**
     * The left button gets the gradient style only when the first button's schema is
     * "/half_cashier", otherwise the plain focused style; the right button is always set to the
     * unfocused style.
     */
    private fun focusLeftButton() {
        val buttons = multiDevice?.toast?.buttons
        if(!buttons.isNullOrEmpty() && buttons[0].schema == "/half_cashier") {
            btnLeft.setBackgroundDrawable(TvUtils.getDrawable(DrawableIds5.video_rectangle_100radius_gradient))
            btnLeft.setTextColor(TvUtils.getColor(ColorRes3.white_text))
        } else {
            btnLeft.setBackgroundDrawable(TvUtils.getDrawable(DrawableIds5.shape_focused_with_100corner_bg))
            btnLeft.setTextColor(TvUtils.getColor(ColorRes3.black_grey_100))
        }
        btnRight.setBackgroundDrawable(TvUtils.getDrawable(DrawableIds5.shape_unfocused_with_100corner_bg))
        btnRight.setTextColor(TvUtils.getColor(ColorRes3.white_text))
    }

    /**
     * Unlike the left case, the gradient applies only when there are exactly two buttons and the
     * second one's schema is "/half_cashier". For example, a single-button list always gets the
     * plain focused style here.
     */
    private fun focusRightButton() {
        val buttons = multiDevice?.toast?.buttons
        if(buttons != null && buttons.size == 2 && buttons[1].schema == "/half_cashier") {
            btnRight.setBackgroundDrawable(TvUtils.getDrawable(DrawableIds5.video_rectangle_100radius_gradient))
            btnRight.setTextColor(TvUtils.getColor(ColorRes3.white_text))
        } else {
            btnRight.setBackgroundDrawable(TvUtils.getDrawable(DrawableIds5.shape_focused_with_100corner_bg))
            btnRight.setTextColor(TvUtils.getColor(ColorRes3.black_grey_100))
        }
        btnLeft.setBackgroundDrawable(TvUtils.getDrawable(DrawableIds5.shape_unfocused_with_100corner_bg))
        btnLeft.setTextColor(TvUtils.getColor(ColorRes3.white_text))
    }

    /**
     * Acts only on ACTION_UP, so key-down events return false and go on to other handlers.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    focusLeftButton()
                    focusedView = btnLeft
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    focusRightButton()
                    focusedView = btnRight
                    return true
                }
                // Enter routes only when the selection matches an existing button. btnLeft needs
                // at least one button and btnRight needs at least two; any other case, or a null
                // button list, falls through to false.
                KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                    val toast = multiDevice?.toast?.buttons ?: return false
                    if (toast.isNotEmpty() && focusedView == btnLeft) {
                        routeToSchema(toast[0].schema)
                        return true
                    }
                    if (toast.size > 1 && focusedView == btnRight) {
                        routeToSchema(toast[1].schema)
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Must run before createContentView, which reads mPlayerContainer. onRelease undoes the
     * service binding and the lifecycle registration made here.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        mPlayerContainer = playerContainer
        playerContainer.playerServiceManager
            .bindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), serviceClient)
        mPlayerContainer.activityStateService
            .registerLifecycle(lifecycleObserver, LifecycleState.ACTIVITY_RESUME, LifecycleState.ACTIVITY_PAUSE)
        val activity = ActivityUtils2.findFragmentActivity(mPlayerContainer.context)
        // Without a FragmentActivity no observers are set, so regionId and launchTrackId stay
        // null.
        activity?.let {
            LogParamsViewModel.get(activity)
                .getRegionId()
                .observe(activity, LogParamsViewModel.RegionObserver(WeakReference(this)))
            LogParamsViewModel.get(activity)
                .launchTrackId
                .observe(activity, LogParamsViewModel.TrackIdObserver(WeakReference(this)))
        }
    }

    override fun createContentView(context: Context): View {
        val inflater = LayoutInflater.from(context)
        // Inflated with a null parent, so the container the widget framework places it in supplies
        // the layout parameters.
        mRootView = inflater.inflate(LayoutRes10.video_multi_devices_strong, null)

        fullCoverView = mRootView.findViewById(IdRes9.iv_cover)
        btnLeft = mRootView.findViewById(IdRes9.tv_left_button)
        btnRight = mRootView.findViewById(IdRes9.tv_right_button)
        tvPrompt = mRootView.findViewById(IdRes9.tv_prompt)
        llBottom = mRootView.findViewById(IdRes9.ll_bottom)

        // upEvent is null when there is no director service or the current params are not
        // TvPlayableParams; in that case this widget is not added as an observer.
        upEvent = mPlayerContainer.videoPlayDirectorService?.let { service ->
            // TvPlayableParams must be a direct Video.PlayableParams subclass before it is read as one
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            (service.currentPlayableParamsV2 as? TvPlayableParams)?.extraInfoParam?.playerInTopListener
        }
        upEvent?.addObserver(this)
        return mRootView
    }

    /**
     * The widget framework reads this configuration when it shows the widget; the values are fixed
     * constants.
     */
    override fun getFunctionWidgetConfig(): FunctionWidgetConfig = FunctionWidgetConfig.Builder().apply {
        launchType(1)
        setPriority(8)
        setShowTimeLength(9223372036854775806L)
        setChronosLevel(0)
    }.build()

    /**
     * Hides the bottom bar while inTop is true and shows it otherwise.
     */
    override fun isInTopChange(inTop: Boolean) {
        super<PageListShowingListener>.isInTopChange(inTop)

        if (inTop) {
            ViewUtil.letGone(llBottom)
        } else {
            ViewUtil.letVisible(llBottom)
        }
    }

    /**
     * Releases the lifecycle registration and the KeyEventService binding made in
     * bindPlayerContainer.
     */
    override fun onRelease() {
        mPlayerContainer.activityStateService.unregisterLifecycle(lifecycleObserver)
        mPlayerContainer.playerServiceManager.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), serviceClient)
    }

    override fun onControlContainerChanged(state: ControlContainerType, screenType: ScreenModeType) {}

    /**
     * Removing the key listener stops D-pad events from reaching onKey once the panel is hidden.
     */
    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        upEvent?.removeObserver(this)
        serviceClient.service?.removeKeyListener(this)
    }

    /**
     * Key handling starts here, and the bottom bar follows the current in-top state before the
     * card is read.
     */
    override fun onWidgetShow() {
        super.onWidgetShow()
        serviceClient.service?.addKeyListener(this)
        if (upEvent?.isPlayerNotInTop() == true) {
            ViewUtil.letGone(llBottom)
        } else {
            ViewUtil.letVisible(llBottom)
        }
        (mPlayerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard)?.let {
            // The second value of the found pair is used as an Int id when the cover is loaded.
            val pair = AutoPlayCardHelper.findCid(mPlayerContainer, it)
            multiDevice = it.multiDevice
            it.multiDevice?.let { device ->
                AutoPlayUtils.dealVideoCover(fullCoverView, it, pair.second.toInt())
                tvPrompt.text = device.toast.prefixText
                // One button shows only the left one and selects it. Two buttons show both and
                // select the left one when focusButton is 1, otherwise the right one. Any other
                // count hides both and leaves focusedView as it was.
                when (device.toast.buttons.size) {
                    1 -> {
                        btnLeft.text = device.toast.buttons[0].text
                        focusLeftButton()
                        focusedView = btnLeft
                        ViewUtil.letGone(btnRight)
                        ViewUtil.letVisible(btnLeft)
                    }
                    2 -> {
                        ViewUtil.letVisible(btnLeft)
                        ViewUtil.letVisible(btnRight)
                        if (device.toast.focusButton == 1) {
                            focusedView = btnLeft
                            focusLeftButton()
                        } else {
                            focusedView = btnRight
                            focusRightButton()
                        }
                        btnLeft.text = device.toast.buttons[0].text
                        btnRight.text = device.toast.buttons[1].text
                    }
                    else -> {
                        ViewUtil.letGone(btnLeft)
                        ViewUtil.letGone(btnRight)
                    }
                }
            }
        }
        // The exposure is reported on every show, with an empty button_type, whether or not a card
        // was found.
        NeuronReportHelper.reportExposure(
            "ott-platform.fullscreen-play.intercept.0.show",
            buildReportParams()
        )
    }

    /**
     * The bottom bar is hidden before routing for every schema. Each branch reports a click with
     * its own button_type: "3" for the half cashier, "2" for the account dialog, "1" for device
     * management and "0" for any other schema.
     */
    private fun routeToSchema(schema: String) {
        ViewUtil.letGone(llBottom)
        when (schema) {
            "/half_cashier" -> {
                val params = mPlayerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                val linkId = params?.internalLinkId
                // launchTrackId is passed in two argument positions; regionId and the link id may
                // be null.
                val builder = PlayRouteHelper.buildHalfScreenRequest(mPlayerContainer, regionId, launchTrackId, null, null, "1", launchTrackId, linkId)
                val videoExtra = mPlayerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
                builder.extras {
                    put("from", "detail")
                    put("requestCode", "1004")
                    // Falls back from the card's internal track id to launchTrackId and then to an
                    // empty string.
                    put("internal_track_id", videoExtra?.internalTrackId ?: launchTrackId ?: "")
                    put("watch_right", videoExtra?.watchRight ?: "")
                    put("is_preview", videoExtra?.isPreview ?: "")
                    put("spmid_from", "ott-platform.fullscreen-play.intercept.0.click")
                    put("bundle_search_has_copyright", getReportData()?.hasSearchCopyright ?: "")
                }
                // 1004 is set both as a string extra and as the route's request code.
                builder.requestCode(1004)
                BLRouter.routeTo(builder.build(), TvUtils.getWrapperActivity(mContext))
                NeuronReportHelper.reportClick(
                    "ott-platform.fullscreen-play.intercept.0.click",
                    buildReportParams("3")
                )
            }
            "/account_dialog" -> {
                // Report 上报
                val extra = HashMap<String, String>().apply {
                    put("from", "in")
                    put("resource", "play")
                }
                val handleArgs3 = InfoEyesReportHelper.handleArgs3(extra)
                (mContext as? FragmentActivity)?.let {
                    AccountHelper.login(
                        it,
                        1033,
                        "ott-player.ott-play.0.0",
                        handleArgs3,
                        fromSpmid = getReportData()?.fromSpmid ?: "",
                    )
                }
                NeuronReportHelper.reportClick(
                    "ott-platform.fullscreen-play.intercept.0.click",
                    buildReportParams("2")
                )
            }
            "/manage_device" -> {
                // Extras are added only when the device data has halfScreen content; otherwise the
                // device management page is opened with no extras.
                val device = multiDevice
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri("/manage_device"))
                        .extras {
                            device?.halfScreen?.let { halfScreen ->
                                val params = mPlayerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                                val seasonId = params?.seasonId
                                val epId = params?.epId?.toString()
                                put("title", halfScreen.title)
                                put("desc", halfScreen.desc)
                                put("qrcode", halfScreen.qrcode)
                                put("subtitle", halfScreen.subtitle)
                                // A missing season or episode id is sent as an empty string.
                                put("season_id", seasonId.orEmpty())
                                put("ep_id", epId.orEmpty())
                                put("spmid", getReportData()?.spmid ?: "")
                                put("from_spmid", getReportData()?.fromSpmid ?: "")
                            }
                        }.build(),
                    TvUtils.getWrapperActivity(mContext)
                )
                NeuronReportHelper.reportClick(
                    "ott-platform.fullscreen-play.intercept.0.click",
                    buildReportParams("1")
                )
            }
            else -> {
                // Any other schema is opened as a plain scheme route with no extras.
                BLRouter.routeTo(
                    RouteRequest.Builder(schemeUri(schema)).build() ,
                    TvUtils.getWrapperActivity(mContext)
                )
                NeuronReportHelper.reportClick(
                    "ott-platform.fullscreen-play.intercept.0.click",
                    buildReportParams("0")
                )
            }
        }
    }

    /**
     * Returns null when the player data source is not a CommonPlayerDataSource; callers then send
     * empty strings.
     */
    private fun getReportData(): CommonData.ReportData? {
        return (mPlayerContainer.videoPlayDirectorService.playerDataSource as? CommonPlayerDataSource)?.reportData
    }

    /**
     * Params to params map for report
     *
     * @return map of params
     */
    private fun buildReportParams(buttonType: String = ""): Map<String, String> {
        // As in createContentView, this throws when TvPlayableParams does not extend
        // Video.PlayableParams directly, so building report params can fail with an exception.
        val service = mPlayerContainer.videoPlayDirectorService
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val params = service.currentPlayableParamsV2 as? TvPlayableParams
        val seasonId = params?.seasonId
        val epId: String = params?.epId?.toString() ?: ""
        // Each missing value becomes an empty string, so the map always has the same seven keys.
        // For example, a device management click gives button_type "1", and the exposure call
        // gives an empty one.
        return mapOf(
            Pair("season_id", seasonId.orEmpty()),
            Pair("epid", epId),
            Pair("spmid", getReportData()?.spmid ?: ""),
            Pair("from_spmid", getReportData()?.fromSpmid ?: ""),
            Pair("button_type", buttonType),
            Pair("message", multiDevice?.toast?.prefixText ?: ""),
            Pair("reason", multiDevice?.reason ?: "")
        )
    }
}
