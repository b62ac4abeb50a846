/*
 * Shows a quality-audition bubble over the TV player, with a main text, an optional countdown, an
 * icon and up to two buttons. It turns remote-control key presses into audition starts, purchase
 * or detail pages, login, menus or routed URLs. bindPlayerContainer binds the key-event,
 * PreviewPopService and menu-controller services. onWidgetShow registers this widget as a key
 * listener and state listener and fills the views from the service's AuditionAppearanceBean.
 * onWidgetDismiss removes those registrations and onRelease unbinds the services. What the enter
 * key does depends on the service's click phase, its countdown stage and whether it reports
 * sponsor info.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.content.Context
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import app.core.AuditionAppearanceBean
import app.core.ClickPhase
import app.core.ClarityServiceType
import app.core.CountdownStage
import app.core.DimenRes6
import app.core.FunctionWidgetConfig2
import app.core.IdRes9
import app.core.KeyEventService
import app.core.LayoutRes10
import app.core.PopTiming
import app.core.PrioritizedKeyHandler
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.util.Objects
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.log.LogParamsViewModel
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.service.PreviewPopService
import com.galrator.tv.yst.video.unite.MenuWidgetController
import com.galrator.tv.yst.video.util.PhotoNinePatchHelper
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.ViewUtil
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class ClarityAuditionWidget(context: Context) : AbsFunctionWidget(context), PrioritizedKeyHandler, PageListShowingListener, PreviewPopService.StateCallback {
    /**
     * View references stay null until createContentView inflates the layout and bindViews looks
     * them up, so every access goes through a safe call.
     */
    private var dividerLeftText: TextView? = null
    private var countdownText: TextView? = null
    private var rightButton: TextView? = null
    private var leftButton: TextView? = null
    private var rootView: View? = null
    private var backgroundView: View? = null
    private var dividerView: View? = null
    private var bubbleIcon: BiliImageView? = null
    private var playerContainer: PlayerContainer? = null
    /**
     * The latest appearance data passed to updateBubble; onKey reads its button schemas and
     * popType, so it must be current before a key arrives.
     */
    private var bubbleInfo: AuditionAppearanceBean? = null

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig =
        FunctionWidgetConfig.Builder().persistent(true).launchType(1).setPriority(1).setChronosLevel(0).build()
    /**
     * Each client's service is null until bindPlayerContainer binds it, and again after onRelease,
     * so every use is a safe call.
     */
    private val widgetServiceClient = PlayerServiceManager.Client<KeyEventService>()
    private val videoServiceClient = PlayerServiceManager.Client<PreviewPopService>()
    private val uniteServiceClient = PlayerServiceManager.Client<MenuWidgetController>()

    override fun getTag(): String
        = "ClarityAuditionWidget"

    /**
     * 解析 schema 类型：
     * 1 -> 打开清晰度详情页（点击行为）
     * 2 -> 播放体验（点击行为）
     * 3 -> 跳转登录（点击行为）
     * 4 -> 常规 schema（路由）
     * 5 -> 登录后播放体验
     * -1 -> 未知
     */
    private fun parseSchemaType(schema: String): Int
    {
        // Blank input maps to -1. The exact "bubble_start_preview_after_login" check must come
        // before the "bubble_start_preview" prefix check, or that schema would return 2 instead of
        // 5.
        if (schema.isBlank()) return -1
        if ("bubble_start_preview_after_login".equals(schema, ignoreCase = true)) return 5
        if (schema.startsWith("bubble_start_preview", ignoreCase = true)) return 2
        // 清晰度详情页：支持 bubble_half_vip_screen* 与 bubble_go_to_vip
        if (schema.startsWith("bubble_half_vip_screen", true) ||
            "bubble_go_to_vip".equals(schema, ignoreCase = true)) {
            return 1
        }
        // Prefix checks ignore case, so "BUBBLE_GO_TO_LOGIN_x" still returns 3.
        if (schema.startsWith("bubble_go_to_login", ignoreCase = true)) return 3
        // Only URLs with this scheme and host count as plain routes; any other string falls
        // through to -1.
        if (schema.startsWith("yst://com.galrator.tv.yst?", ignoreCase = true)) return 4
        return -1
    }

    private fun reportClickEvent(event: String, clickType: String?)
    {
        // Starts from a mutable copy of the service's track params, or an empty map when the
        // service is unbound or returns null.
        val trackParams = videoServiceClient.service?.buildTrackParams()?.toMutableMap() ?: mutableMapOf()
        // A null click type is reported as an empty button_name, as the try-video clicks do.
        trackParams["button_name"] = clickType ?: ""
        // The qn field is filled from the service's page id string, or empty when the service is
        // missing.
        trackParams["qn"] = videoServiceClient.service?.getPageIdString() ?: ""
        NeuronReportHelper.reportClick(event, trackParams)
    }

    override fun isInTopChange(inTop: Boolean) {
        super.isInTopChange(inTop)
    }

    /**
     * Picks the spmid_from value for the detail page. Outside the ShowingCountingEndBeforeExit
     * stage it returns the probation key. In that stage it returns the brand key when sponsor info
     * exists, otherwise the end-probation key.
     */
    private fun getPurchaseGuideKey(): String
    {
        var key = "ott-platform.play-control.probation-pruchase-guide.all.click"
        if (videoServiceClient.service?.getSwitchReason() == CountdownStage.ShowingCountingEndBeforeExit) {
            key = if (videoServiceClient.service?.hasSponsorInfo() == true) {
                "ott-platform.play-control.brand-definition-purchase-guide.0.click"
            } else {
                "ott-platform.play-control.end-probation-pruchase-guide.all.click"
            }
        }
        return key
    }

    private fun showClarityMenu()
    {
        // The premium-interaction flag is raised only when the player context is an
        // AppCompatActivity; the menu is shown either way.
        val activity: AppCompatActivity? = playerContainer?.context as? AppCompatActivity
        if (activity != null) {
            PlayerViewModel.get(activity).premiumInteractionData.value = true
            BLog.e("clarity " + "showSettingMenu")
        }
        // The menu controller is marked suppressed before the menu opens; onKey's BACK handling
        // only hides the menu while this flag is set.
        uniteServiceClient.service?.setSuppressed(true)
        uniteServiceClient.service?.showMenu(
            FunctionWidgetConfig2(8, "清晰度")
        )
    }

    /**
     * Returns false and does nothing when mContext is not a FragmentActivity. Otherwise it gathers
     * the region and launch track ids, defaulting to empty, and the current card. It then pauses
     * playback, removes the 4K widget and routes to the half-screen detail page, returning true.
     */
    private fun openClarityDetail(): Boolean
    {
        if (mContext is FragmentActivity)
        {
            val logParams = LogParamsViewModel.get(mContext as FragmentActivity)
            val regionId: String = logParams.getRegionId().value ?: ""
            val trackId: String = logParams.launchTrackId.value ?: ""
            val currentVideo: Video? = playerContainer?.videoPlayDirectorService?.currentVideo
            val cardData = currentVideo?.extra as? AutoPlayCard
            playerContainer?.playerCoreService?.pause()
            videoServiceClient.service?.removeFourKWidget(false)
            // Passes the getPurchaseGuideKey result as spmid_from, and the service's counting
            // state as is_previewing.
            val spm = getPurchaseGuideKey()
            routeToClarityPage(cardData, regionId, trackId, spm, videoServiceClient.service?.isInCountingStage() == true)
            return true
        }
        return false
    }

    private fun startAudition()
    {
        // The quality is null when no core service is present, and it is passed on as null.
        val currentQuality: Int? = playerContainer?.playerCoreService?.getCurrentQuality()
        videoServiceClient.service?.canSwitchCurrentQn()
        // Mirrors the BeforeFirstClick branch of onKey but without setAfterFirstClick, so the
        // click phase is left as it is.
        videoServiceClient.service?.handleState(ClarityServiceType.Unknown, -1, currentQuality, null)
        BLog.i("ClarityAuditionService", "try start audition, Manual, START_AUDITION_SERVICE")
    }

    private fun checkLoginAndStartAudition()
    {
        // Returns silently when no player container is bound.
        val ctx = playerContainer?.context ?: return
        // Logged-in users and TV guest VIPs start the audition at once. Others go to login with
        // request code 101, where a plain login schema uses 100.
        if (BiliAccount.get(ctx).isLogin || AccountHelper.isTvGuestVip()) {
            startAudition()
        } else {
            goLogin(101)
        }
    }

    private fun goLogin(requestCode: Int)
    {
        try
        {
            val extra = AccountHelper.buildLoginExtend(
                "ott-player.ott-play.ott-player.0.click", "80")
            // Playback is resumed right after the login request is issued.
            AccountHelper.login(mContext, requestCode, "5", null, extra)
            playerContainer?.playerCoreService?.resume()
        } catch (e: Exception)
        {
            BLog.d(tag, "widget go login error, message: " + e.message)
        }
    }

    private fun routeToClarityPage(
        videoExtra: AutoPlayCard?,
        regionId: String,
        launchTrackId: String,
        spm_id: String,
        isPreviewing: Boolean
    ) {
        val requestBuilder: RouteRequest.Builder = PlayRouteHelper.buildHalfScreenRequest(
            playerContainer,
            regionId,
            launchTrackId,
            null,
            null,
            "6",
            launchTrackId,
            null
        )
        val trackParams = videoServiceClient.service?.buildTrackParams()
        val mapToJsonString: String? = trackParams?.let { Objects.toJsonString(it) }
        // The request code 1004 is set both as a string extra and on the builder.
        requestBuilder.extras {
            put("from", "detail")
            put("requestCode", "1004")
            // The card's internal track id is used when present; otherwise the launch track id is
            // used.
            put("internal_track_id", videoExtra?.internalTrackId ?: launchTrackId)
            put("spmid_from", spm_id)
            // Defaults to index 0 when the service is unbound.
            put("preview_video_index", (videoServiceClient.service?.getIndex() ?: 0).toString())
            put("is_previewing", isPreviewing.toString())
            // map_to_json is added only when the service returned track params.
            if (mapToJsonString != null) {
                put("map_to_json", mapToJsonString)
            }
        }
        requestBuilder.requestCode(1004)
        // Routing starts from the activity that TvUtils unwraps from mContext.
        BLRouter.routeTo(requestBuilder.build(), TvUtils.getWrapperActivity(mContext))
    }

    private fun handleSchema(schema: String)
    {
        // Dispatches on the parseSchemaType code. For example, "bubble_go_to_vip" gives 1 and
        // opens the detail page, whose Boolean result is ignored here. Blank or unrecognised
        // schemas give -1 and are only logged.
        when (parseSchemaType(schema))
        {
            1 -> openClarityDetail()
            2 -> startAudition()
            3 -> goLogin(100)
            5 -> checkLoginAndStartAudition()
            4 -> RouteHelper(mContext).handStrUrl(schema)
            else -> BLog.e(tag, "unknown schema.... schema: $schema")
        }
    }

    /**
     * A missing button counts as not focused, because null never equals View.VISIBLE.
     */
    private val isLeftButtonFocused: Boolean
        get()
        {
            return leftButton?.visibility == View.VISIBLE && leftButton?.hasFocus() == true
        }

    private val isRightButtonFocused: Boolean
        get()
        {
            return rightButton?.visibility == View.VISIBLE && rightButton?.hasFocus() == true
        }

    override fun isConsumed(): Boolean
    {
        // Uses the PrioritizedKeyHandler default implementation directly.
        return super<PrioritizedKeyHandler>.isConsumed()
    }

    override fun compareTo(other: PrioritizedKeyHandler): Int
    {
        return super<PrioritizedKeyHandler>.compareTo(other)
    }

    override fun getPriority(): Int
    {
        return super<PrioritizedKeyHandler>.getPriority()
    }

    /**
     * Only ACTION_DOWN and ACTION_UP are handled; true consumes the event. While the service
     * reports sponsor info, every down event passes through, so sponsor bubbles react only on key
     * up.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean
    {
        if (event.action == KeyEvent.ACTION_DOWN)
        {
            if (videoServiceClient.service?.hasSponsorInfo() == true)
            {
                return false
            }
            when (keyCode)
            {
                // BACK and ESCAPE on key down close a suppressed menu but still reach the final
                // return false, so the press is never consumed here.
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE ->
                {
                    val uniteService: MenuWidgetController? = uniteServiceClient.service
                    if (uniteService != null && uniteService.isSuppressed())
                    {
                        uniteServiceClient.service?.hideMenu()
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT ->
                {
                    // The first left press only moves focus onto a visible, unfocused left button
                    // and consumes the key.
                    if (leftButton?.visibility == View.VISIBLE && leftButton?.hasFocus() == false)
                    {
                        leftButton?.requestFocus()
                        return true
                    }
                    // Passes the key on when the left button is missing, invisible, or visible
                    // without focus. Past this check the left button is either GONE or already
                    // focused.
                    if (leftButton?.visibility != View.GONE && leftButton?.hasFocus() != true)
                    {
                        return false
                    }
                    // Pressing left again from a focused (or gone) left button clears the
                    // premium-interaction flag and consumes the key, if the context is an
                    // AppCompatActivity.
                    val activity: AppCompatActivity? = playerContainer?.context as? AppCompatActivity
                    if (activity != null) {
                        PlayerViewModel.get(activity).premiumInteractionData.value = false
                        BLog.e("clarity " + "left")
                        return true
                    }
                    return false
                }

                KeyEvent.KEYCODE_DPAD_RIGHT ->
                {
                    // From a focused left button, right moves focus to a visible right button. If
                    // the right button is not visible, the key passes on.
                    if (leftButton?.visibility == View.VISIBLE && leftButton?.hasFocus() == true)
                    {
                        if (rightButton?.visibility == View.VISIBLE)
                        {
                            rightButton?.requestFocus()
                            return true
                        }
                        return false
                    }
                    // Same gate as for left: the flow continues only when the right button is GONE
                    // or already focused.
                    if (rightButton?.visibility != View.GONE && rightButton?.hasFocus() != true)
                    {
                        return false
                    }
                    val activity: AppCompatActivity? = playerContainer?.context as? AppCompatActivity
                    if (activity != null) {
                        PlayerViewModel.get(activity).premiumInteractionData.value = false
                        BLog.e("clarity " + "right")
                        return true
                    }
                    return false
                }

                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_NUMPAD_ENTER ->
                {
                    // The action depends on the service's click phase; an unbound service or an
                    // unknown phase returns false.
                    when (videoServiceClient.service?.getShowState())
                    {
                        ClickPhase.BeforeFirstClick ->
                        {
                            // The first click counts only when one of the buttons holds focus.
                            if (!isRightButtonFocused && !isLeftButtonFocused)
                            {
                                return false
                            }
                            val currentQuality: Int? =
                                playerContainer?.playerCoreService?.getCurrentQuality()
                            // The phase is advanced before the audition starts, so the next enter
                            // press goes through the AfterFirstClick branch.
                            videoServiceClient.service?.setAfterFirstClick()
                            videoServiceClient.service?.canSwitchCurrentQn()
                            videoServiceClient.service?.handleState(
                                ClarityServiceType.Unknown,
                                -1,
                                currentQuality,
                                null
                            )
                            BLog.i(
                                "ClarityAuditionService",
                                "try start audition, Manual， Before First Click"
                            )
                            reportClickEvent("ott-platform.play-control.try-video.all.click", null)
                            return true
                        }
                        ClickPhase.AfterFirstClick ->
                        {
                            if (isLeftButtonFocused)
                            {
                                reportClickEvent(
                                    "ott-platform.play-control.probation-pruchase-guide.all.click",
                                    leftButton?.text.toString()
                                )
                                // A left schema starting with "4k" opens the quality menu. Any
                                // other value, or an empty string when no bubble is stored, is
                                // handed to RouteHelper as a URL.
                                val is4k = bubbleInfo?.buttonLeftSchema?.startsWith("4k") ?: false
                                if (is4k)
                                {
                                    showClarityMenu()
                                } else
                                {
                                    RouteHelper(playerContainer?.context)
                                        .handStrUrl(bubbleInfo?.buttonLeftSchema ?: "")
                                }
                                return true
                            } else if (isRightButtonFocused) {
                                // canPlay becomes true only for projection playback, that is, when
                                // the current params are TvPlayableParams with isProjection set.
                                var canPlay = false
                                val directorService = playerContainer?.videoPlayDirectorService
                                if (directorService != null) {
                                    // A runtime check that TvPlayableParams directly extends
                                    // Video.PlayableParams. If it does not, the error is logged
                                    // and the IllegalArgumentException leaves onKey.
                                    if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                                        PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                                        throw IllegalArgumentException("current param is not Video.PlayableParams")
                                    }
                                    val playerParams: Video.PlayableParams? = directorService.currentPlayableParamsV2
                                    if (playerParams is TvPlayableParams) {
                                        canPlay = playerParams.isProjection
                                    }
                                }

                                // Only non-VIP, non-guest-VIP users outside projection get the
                                // detail page. In every other case the right click falls through
                                // to return false.
                                if (!canPlay && !TvUtils.isTvVip() && !AccountHelper.isTvGuestVip()) {
                                    val clickText = rightButton?.text.toString()
                                    reportClickEvent(
                                        "ott-platform.play-control.probation-pruchase-guide.all.click", clickText
                                    )
                                    openClarityDetail()
                                    return true
                                }
                            }
                            return false
                        }
                        // Reports an event first, picked by countdown stage, then runs the focused
                        // button's schema. This branch always consumes the key, even when no
                        // button is focused.
                        ClickPhase.SchemaClick ->
                        {
                            val reason = videoServiceClient.service?.getSwitchReason()
                            when (reason)
                            {
                                // Before counting, the try-video click is reported whichever
                                // button has focus, with no button name.
                                CountdownStage.ShowingBeforeCounting -> reportClickEvent("ott-platform.play-control.try-video.all.click", null)
                                CountdownStage.ShowingAndCounting, CountdownStage.ShowingRemainderCounting ->
                                {
                                    if (isLeftButtonFocused) reportClickEvent("ott-platform.play-control.probation-pruchase-guide.all.click", leftButton?.text.toString())
                                    else if (isRightButtonFocused) reportClickEvent("ott-platform.play-control.probation-pruchase-guide.all.click", rightButton?.text.toString())
                                }
                                // For example, in this stage with the left button focused, the
                                // end-probation event carries the left text, and then the left
                                // schema is dispatched.
                                CountdownStage.ShowingCountingEndBeforeExit ->
                                {
                                    if (isLeftButtonFocused) reportClickEvent("ott-platform.play-control.end-probation-pruchase-guide.all.click", leftButton?.text.toString())
                                    else if (isRightButtonFocused) reportClickEvent("ott-platform.play-control.end-probation-pruchase-guide.all.click", rightButton?.text.toString())
                                }
                                else ->
                                {}
                            }
                            if (isLeftButtonFocused)
                            {
                                handleSchema(bubbleInfo?.buttonLeftSchema ?: "")
                            } else if (isRightButtonFocused)
                            {
                                handleSchema(bubbleInfo?.buttonRightSchema ?: "")
                            }
                            return true
                        }
                        else ->
                        {
                            return false
                        }
                    }
                }

                else ->
                {
                    return false
                }
            }
        } else if (event.action == KeyEvent.ACTION_UP) {
            // Key-up handling applies only to bubbles with sponsor info.
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE ->
                {
                    // With sponsor info, BACK removes the 4K widget (passing true as the second
                    // flag) and reports a popType-specific event with code 2. Without sponsor info
                    // it reaches the final return false.
                    if (videoServiceClient.service?.hasSponsorInfo() == true) {
                        videoServiceClient.service?.removeFourKWidget(false, true)
                        when (bubbleInfo?.popType) {
                            PopTiming.PRE_POP -> videoServiceClient.service?.reportEvent("ott-platform.play-control.brand-definition-guide.all.click", 2)
                            PopTiming.POST_POP -> videoServiceClient.service?.reportEvent("ott-platform.play-control.brand-definition-purchase-guide.0.click", 2)
                            else -> {}
                        }
                        return true
                    }
                }
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_NUMPAD_ENTER ->
                {
                    // The sponsor enter action happens on key up and only for the left button. It
                    // reports code 1 with a stage-dependent event and then dispatches the left
                    // schema.
                    if (videoServiceClient.service?.hasSponsorInfo() == true && isLeftButtonFocused) {
                        when (videoServiceClient.service?.getSwitchReason()) {
                            CountdownStage.ShowingBeforeCounting, CountdownStage.ShowingAndCounting, CountdownStage.ShowingRemainderCounting ->
                                videoServiceClient.service?.reportEvent("ott-platform.play-control.brand-definition-guide.all.click", 1)
                            CountdownStage.ShowingCountingEndBeforeExit ->
                                videoServiceClient.service?.reportEvent("ott-platform.play-control.brand-definition-purchase-guide.0.click", 1)
                            else -> {}
                        }
                        handleSchema(bubbleInfo?.buttonLeftSchema ?: "")
                        return true
                    }
                    return false
                }
            }
        }
        return false
    }

    /**
     * Stores the container and binds the three service clients. createContentView reads
     * PreviewPopService, so if it runs before binding, the service is null and the non-sponsor
     * layout is used.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer)
    {
        this.playerContainer = playerContainer
        playerContainer.playerServiceManager
            .bindService(PlayerServiceManager.ServiceDescriptor.obtain(
                KeyEventService::class.java), widgetServiceClient)
        playerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    PreviewPopService::class.java), videoServiceClient)
        playerContainer.playerServiceManager.bindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    MenuWidgetController::class.java), uniteServiceClient)
    }

    override fun createContentView(context: Context): View
    {
        // The layout is chosen once, at inflation. A later change in sponsor info does not swap
        // it.
        val view: View = View.inflate(context,
            if (videoServiceClient.service?.hasSponsorInfo() == true) LayoutRes10.video_sponsor_bubble_widget_layout else LayoutRes10.video_clarity_look_widget_layout, null)
        this.rootView = view
        // bindViews replaces rootView with the inner root_view child, so that inner view, not the
        // inflated top view, is returned and later shown or hidden.
        bindViews(view)
        return rootView!!
    }

    private fun bindViews(root: View?)
    {
        rootView = root?.findViewById(IdRes9.root_view)
        backgroundView = root?.findViewById(IdRes9.view_bg)
        dividerLeftText = root?.findViewById(IdRes9.divider_left_text)
        countdownText = root?.findViewById(IdRes9.divider_right_time_countdown)
        rightButton = root?.findViewById(IdRes9.tv_right_button)
        leftButton = root?.findViewById(IdRes9.tv_left_button)
        dividerView = root?.findViewById(IdRes9.divider)
        bubbleIcon = root?.findViewById(IdRes9.iv_bubble_icon)
        rightButton?.boldStyle()
    }

    override fun onStateChanged(state: Boolean, shownFromEditMode: Boolean)
    {
        // Hiding only sets the root view to GONE; the function widget service is also asked to
        // hide this widget when a token exists.
        rootView?.visibility = if (state) View.VISIBLE else View.GONE
        if (!state)
        {
            token?.let { playerContainer?.functionWidgetService
                ?.hideWidget(it, shownFromEditMode) }
        }
    }

    override fun onConfigurationChanged(newConfig: AbsFunctionWidget.Configuration)
    {
        super.onConfigurationChanged(newConfig)
        // Configurations of any other type, or with no bubble data, leave the bubble unchanged.
        val widgetConfig = newConfig as? ClarityConfiguration ?: return
        widgetConfig.bubbleInfo?.let { updateBubble(it) }
    }

    override fun onRelease()
    {
        playerContainer?.playerServiceManager?.let {
            it.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
                widgetServiceClient)
            it.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(PreviewPopService::class.java),
                videoServiceClient)
            it.unbindService(
                PlayerServiceManager.ServiceDescriptor.obtain(
                    MenuWidgetController::class.java), uniteServiceClient)
        }
    }

    override fun onWidgetShow(configuration: AbsFunctionWidget.Configuration?)
    {
        super.onWidgetShow(configuration)
        // Other configuration types return before any listener is registered, so keys and state
        // callbacks are not received for them.
        if (configuration !is ClarityConfiguration) return
        val fa: FragmentActivity? = (playerContainer?.context as? FragmentActivity)
        if (fa != null) {
            // The premium-interaction flag is raised here for any FragmentActivity, while dismiss
            // clears it only for an AppCompatActivity.
            PlayerViewModel.get(fa).premiumInteractionData.value = true
        }
        videoServiceClient.service?.addListener(this)
        widgetServiceClient.service?.addKeyListener(this)
        val callback: AuditionAppearanceBean? = videoServiceClient.service?.getStateCallback()

        // Both this runnable and the one in updateBubble are posted to the same view queue.
        // applyBubbleData therefore runs after updateButtonState and can change the button
        // visibility it set.
        rootView?.post(Runnable { updateButtonState(callback) })
        updateBubble(callback)
    }

    override fun onWidgetDismiss()
    {
        // Undoes onWidgetShow's registrations with the key service and the preview service.
        super.onWidgetDismiss()
        videoServiceClient.service?.removeSwitchListener(this)
        widgetServiceClient.service?.removeKeyListener(this)
        val fa: AppCompatActivity? = (playerContainer?.context as? AppCompatActivity)
        if (fa != null) {
            PlayerViewModel.get(fa).premiumInteractionData.value = false
        }
    }

    private fun updateBubble(info: AuditionAppearanceBean?)
    {
        // Stored at once, so key handling uses the new schemas even before the posted view update
        // runs.
        bubbleInfo = info
        rootView?.post(Runnable { applyBubbleData(info) })
    }

    private fun applyBubbleData(info: AuditionAppearanceBean?)
    {
        // The divider and countdown are shown or hidden together; null info hides both.
        if (info?.isShowDivider == true) {
            dividerView?.visibility = View.VISIBLE
            countdownText?.visibility = View.VISIBLE
        } else {
            dividerView?.visibility = View.GONE
            countdownText?.visibility = View.GONE
        }
        // Texts are assigned only when they differ from what is shown; a null value clears the
        // text.
        if (info?.buttonRightText != rightButton?.text) {
            rightButton?.text = info?.buttonRightText
        }
        if (info?.buttonLeft != leftButton?.text) {
            leftButton?.text = info?.buttonLeft
        }
        // The right padding of px_18 applies only when there is no divider and both buttons are
        // GONE; every other case, including null info, resets it to zero.
        if (info != null && !info.isShowDivider && leftButton?.visibility == View.GONE && rightButton?.visibility == View.GONE) {
            dividerLeftText?.setPadding(0, 0, TvUtils.getDimensionPixelSize(DimenRes6.px_18), 0)
        } else {
            dividerLeftText?.setPadding(0, 0, 0, 0)
        }
        dividerLeftText?.text = info?.mainText
        // The countdown width is the measured text width plus px_10. An empty or missing count
        // text measures 0, so the width falls back to px_200. The same happens when there is no
        // countdown view.
        val desiredWidth = countdownText?.paint?.measureText(info?.countText ?: "")?.toInt() ?: 0
        countdownText?.setWidth(if (desiredWidth == 0)
            (TvUtils.getDimensionPixelSize(DimenRes6.px_200))
        else (desiredWidth + TvUtils.getDimensionPixelSize(
            DimenRes6.px_10)))
        countdownText?.text = info?.countText

        // 文案和 schema 都有时显示按钮；否则在有弹出类型时隐藏
        if (!info?.buttonRightText.isNullOrBlank() && !info?.buttonRightSchema.isNullOrBlank()) {
            rightButton?.visibility = View.VISIBLE
        } else if (info?.popType != null) {
            rightButton?.let { ViewUtil.letGone(it) }
        }

        if (!info?.buttonLeft.isNullOrBlank() && !info?.buttonLeftSchema.isNullOrBlank()) {
            leftButton?.visibility = View.VISIBLE
        } else if (info?.popType != null) {
            leftButton?.let { ViewUtil.letGone(it) }
        }
        PhotoNinePatchHelper.setNinePatchBackground(mContext, info?.backgroundUrl, backgroundView)
        // The background is made INVISIBLE rather than GONE when there is no URL, so it keeps its
        // layout space.
        backgroundView?.visibility = if (info?.backgroundUrl.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE

        info?.mainTextSize?.let {
            dividerLeftText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat())
        }

        info?.iconSize?.let { size ->
            bubbleIcon?.let {
                // Assumes the icon's parent is a LinearLayout; the size is applied as the icon's
                // height.
                val layoutParams = it.layoutParams as LinearLayout.LayoutParams
                layoutParams.height = size.toInt()
                it.layoutParams = layoutParams
            }
        }
        val iconUrl = info?.iconUrl
        // The icon is shown whenever a URL exists, but the image is loaded only when a size is
        // also given.
        if (!iconUrl.isNullOrEmpty()) {
            bubbleIcon?.visibility = View.VISIBLE
            val iconSize = info?.iconSize
            if (iconSize != null) { bubbleIcon?.loadUrlWithHeight(iconUrl, iconSize.toInt()) }
        } else {
            bubbleIcon?.visibility = View.GONE
        }
    }

    /**
     * Runs once per show, before applyBubbleData. The right button needs only text, while the left
     * button needs both text and schema. A visible left button takes focus if the right one is not
     * visible.
     */
    private fun updateButtonState(info: AuditionAppearanceBean?)
    {
        if (info?.buttonRightText.isNullOrBlank()) {
            rightButton?.let { ViewUtil.letGone(it) }
        } else {
            rightButton?.let { ViewUtil.letVisible(it) }
        }
        if (info?.buttonLeft.isNullOrBlank() || info?.buttonLeftSchema.isNullOrBlank()) {
            leftButton?.let { ViewUtil.letGone(it) }
        } else {
            leftButton?.let { ViewUtil.letVisible(it) }
            leftButton?.text = info?.buttonLeft
            if (rightButton?.visibility != View.VISIBLE) {
                leftButton?.requestFocus()
            }
        }
        // TV VIPs and guest VIPs never see the right button and get focus on the left one. For
        // other users a right button with text takes focus last. For example, with both buttons
        // filled in, a non-VIP ends with focus on the right button.
        if (TvUtils.isTvVip() || AccountHelper.isTvGuestVip()) {
            rightButton?.let { ViewUtil.letGone(it) }
            if (leftButton?.visibility == View.VISIBLE) {
                leftButton?.requestFocus()
            }
        } else {
            if (!info?.buttonRightText.isNullOrBlank()) {
                rightButton?.let { ViewUtil.letVisible(it) }
                rightButton?.text = info?.buttonRightText
                rightButton?.requestFocus()
            }
        }
    }


    class ClarityConfiguration(val bubbleInfo: AuditionAppearanceBean?) : AbsFunctionWidget.Configuration()
    {
        /**
         * Reports every configuration as different from this one.
         */
        override fun different(other: AbsFunctionWidget.Configuration): Boolean
        {
            return true
        }
    }
}
