/*
 * Shows a continuous-play control card inside the player, with a cover, a title, a description and
 * up to two focusable buttons. Their content comes from ContinuousService. bindPlayerContainer
 * must run first, because createContentView reads the bound ContinuousService to pick which
 * ViewStub layout to inflate before binding views and filling text. While the widget is shown it
 * registers itself with KeyEventService and handles D-pad, back and confirm keys on key-up.
 * currentFocus and previousFocus are shared by the focus-move methods and updateButtons, which
 * swaps icons and text weight between the two buttons. Exposure and click events are reported with
 * player and scene parameters.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import app.R
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.main.IScmidGetter
import com.galrator.tv.yst.video.service.ContinuousService
import com.vallevan.lib.route.RouteHelper
import com.vallevan.lib.util.visible

import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.ServiceDescriptor
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Acts as a player function widget, as a key handler ranked by priority, and as a listener for
 * top-layer visibility changes from UpEvent.
 */
class ContinuousControlsWidget(context: Context) : AbsFunctionWidget(context),
    PrioritizedKeyHandler, PageListShowingListener {

    /**
     * Set in bindPlayerContainer; read later for the UpEvent lookup, for service unbinding and for
     * every report.
     */
    private var playerContainer: PlayerContainer? = null
    private var contentView: View? = null
    /**
     * Taken from the current playable params in createContentView and observed until onRelease.
     */
    private var upEvent: UpEvent? = null
    private var leftPhoto: BiliImageView? = null
    private var titleText: TextView? = null
    private var contentText: TextView? = null
    private var leftButtonIcon: BiliImageView? = null
    private var leftButtonText: TextView? = null
    private var rightButtonIcon: BiliImageView? = null
    private var rightButtonText: TextView? = null
    /**
     * The button that should be styled as focused; it starts as playNextButton once views are
     * bound.
     */
    private var currentFocus: View? = null
    /**
     * The button that held focus before the last move, so updateButtons can restore its unfocused
     * look; it stays null until the first left or right key.
     */
    private var previousFocus: View? = null

    /**
     * Its service is null until bindPlayerContainer binds it and again after onRelease, so every
     * access uses a safe call.
     */
    private val videoServiceClient = PlayerServiceManager.Client<ContinuousService>()
    private val widgetServiceClient = PlayerServiceManager.Client<KeyEventService>()

    /**
     * Binds both services here because createContentView and onWidgetShow read them, so the
     * framework must call this first.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        val manager = playerContainer.playerServiceManager
        manager.bindService(ServiceDescriptor.obtain(KeyEventService::class.java),
            widgetServiceClient)
        manager.bindService(ServiceDescriptor.obtain(ContinuousService::class.java),
            videoServiceClient)
    }


    override fun createContentView(context: Context): View {
        // A fresh root is inflated on each call, and its ViewStubs decide which button layout is
        // shown.
        contentView = View.inflate(context, R.layout.video_continuous_controls_widget_layout, null)


        //根据按钮样式选择要展开的布局
        val title = videoServiceClient.service?.buttonStyle
        // Both image-and-title styles share stub 3 and OnlyTwoButton uses stub 2; Unknown or an
        // unbound service inflates nothing, so the root shows no buttons and the later lookups
        // find nothing.
        val viewStub = when (title) {
            ContinuousService.ButtonStyle.SingleButtonWithImageAndTitleContent -> {
                contentView?.findViewById<ViewStub>(R.id.continuous_controls_view_stub_style_3)
            }

            ContinuousService.ButtonStyle.TwoButtonWithImageAndTitleContent -> {
                contentView?.findViewById<ViewStub>(R.id.continuous_controls_view_stub_style_3)
            }

            ContinuousService.ButtonStyle.OnlyTwoButton -> {
                contentView?.findViewById<ViewStub>(R.id.continuous_controls_view_stub_style_2)
            }

            ContinuousService.ButtonStyle.Unknown -> {
                null
            }

            null -> {
                null
            }
        }
        // If inflate throws for any Exception, the catch makes the stub visible instead, which
        // shows whatever it already holds.
        try {
            viewStub?.inflate()
        } catch (e: Exception) {
            // ViewStub已经被inflate过了，直接设置为可见
            viewStub?.visibility = View.VISIBLE
        }

        // 播放器顶层组件显示相关
        upEvent = playerContainer?.videoPlayDirectorService?.currentTvPlayableParams()?.extraInfoParam?.playerInTopListener
        upEvent?.addObserver(this)
        // Must come before bindContentInfo, which writes into the views that this call looks up.
        bindViews(contentView, title)

        // Receives the same style used to choose the stub, so the text and cover it fills match
        // the inflated layout.
        bindContentInfo(title)

        // With previousFocus still null, the first updateButtons loads both unfocused icons and
        // then gives the play-next button its focused icon and bold text.
        currentFocus = playNextButton
        return contentView as View
    }

    /**
     * Builds the config this widget hands to the player widget framework.
     */
    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return FunctionWidgetConfig.Builder()
            .launchType(1)
            .setPriority(2)
            .setChronosLevel(0)
            .build()
    }

    /**
     * Undoes what createContentView and bindPlayerContainer set up: it stops observing UpEvent and
     * unbinds both service clients.
     */
    override fun onRelease() {
        upEvent?.removeObserver(this)
        upEvent = null
        playerContainer?.playerServiceManager?.run {
            unbindService(ServiceDescriptor.obtain(KeyEventService::class.java),
                widgetServiceClient)
            unbindService(ServiceDescriptor.obtain(ContinuousService::class.java),
                videoServiceClient)
        }
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // Pairs with addKeyListener in onWidgetShow, so keys reach this widget only while it is
        // shown.
        widgetServiceClient.service?.removeKeyListener(this)

    }

    /**
     * Reports exposure, starts listening for keys, defers the focus request, then refreshes the
     * buttons. That refresh also stores the click URLs in the button tags that handleConfirmKey
     * reads.
     */
    override fun onWidgetShow() {
        super.onWidgetShow()
        reportCardExposure()
        widgetServiceClient.service?.addKeyListener(this)

        requestInitialFocus()
        updateButtons()
    }


    /**
     * Left button; it stays null when the inflated layout has no view with this id.
     */
    private var playNextButton: View? = null// 播放下一个按钮
    /**
     * Right button; bindViews hides it in the single-button style, which makes both focus moves
     * land on playNextButton.
     */
    private var moreCollectionButton: View? = null//更多合集

    // ==================== 辅助方法 ====================
    /**
     * 打开路由跳转链接。
     *
     * @param routeUrl 路由链接
     */
    private fun openRouteUrl(routeUrl: String?) {
        // A null URL is ignored, so confirming a button without a click URL still reports the
        // click but opens nothing.
        if (routeUrl == null) return
        // Assumes the widget context is an Activity; any other context makes this cast throw
        // ClassCastException.
        RouteHelper(mContext as Activity).handStrUrl(routeUrl)
    }

    /**
     * 根据配置绑定视图实例、设置初始样式与左侧圆角。
     *
     * @param view 根视图
     * @param titleStyle 按钮样式配置
     */
    private fun bindViews(view: View?, titleStyle: ContinuousService.ButtonStyle?) {
        // A null root leaves every view field null; all later uses tolerate that through safe
        // calls.
        if (view == null) {
            return
        }

        // Lookups run against the root after stub inflation, and any id missing from the chosen
        // layout yields null.
        leftPhoto = view.findViewById(R.id.biv_continuous_controls_left_photo)
        titleText = view.findViewById(R.id.tv_continuous_controls_title)
        contentText = view.findViewById(R.id.tv_continuous_controls_content)
        leftButtonIcon = view.findViewById(R.id.biv_continuous_controls_left_button_icon)
        rightButtonIcon = view.findViewById(R.id.biv_continuous_controls_right_button_icon)
        playNextButton = view.findViewById(R.id.play_next)
        moreCollectionButton = view.findViewById(R.id.more_collection)
        leftButtonText = view.findViewById(R.id.left_button_text)
        rightButtonText = view.findViewById(R.id.right_button_text)
        // Only the right button's visibility depends on the style; Unknown or null leaves the
        // layout's own setting.
        when (titleStyle) {
            ContinuousService.ButtonStyle.SingleButtonWithImageAndTitleContent -> {
                moreCollectionButton?.visibility = View.GONE
            }

            ContinuousService.ButtonStyle.TwoButtonWithImageAndTitleContent -> {
                moreCollectionButton?.visibility = View.VISIBLE
            }

            ContinuousService.ButtonStyle.OnlyTwoButton -> {
                moreCollectionButton?.visibility = View.VISIBLE
            }
            else -> {

            }
        }

        // 对图片的左上和左下进行圆角处理
        val cornerRadius = TvUtils.getDimensionPixelSize(R.dimen.px_20).toFloat()
        // The px_20 dimension is converted to pixels and used as the radius for two corners; the
        // other two are 0.
        leftPhoto?.genericProperties?.roundingParams =
            RoundingParams.fromCornersRadii(cornerRadius, 0f, 0f, cornerRadius)
    }
// ==================== 内容填充 ====================

    /**
     * 从服务层读取按钮信息并更新按钮外观。
     * - 为两侧按钮设置跳转链接
     * - 刷新两侧按钮的焦点状态样式与图标
     */
    private fun updateButtons() {
        // Takes buttons 0 and 1 from the service. For example, with a one-item list the right
        // button gets a null tag and, in the null-focus branch, a hidden icon.
        val continuousInfo = videoServiceClient.service?.continuousInfo
        val buttons = continuousInfo?.buttons
        val leftButtonInfo = if ((buttons?.size ?: 0) >= 1) buttons!![0] else null
        val rightButtonInfo = if ((buttons?.size ?: 0) >= 2) buttons!![1] else null
        // The tags carry the click URLs to handleConfirmKey, which casts them back to String.
        playNextButton?.tag = leftButtonInfo?.buttonClickUrl
        moreCollectionButton?.tag = rightButtonInfo?.buttonClickUrl

        // Restores the unfocused icon and normal text on the button that just lost focus. When
        // previousFocus is null, as on the first show, both buttons get their unfocused icons.
        // Branches compare ids by value, so if playNextButton is null its null id matches a null
        // previousFocus before the null branch does.
        when (previousFocus?.id) {
            playNextButton?.id -> {
                // An icon is shown only when its unfocused URL is non-empty; otherwise it is
                // hidden.
                if (leftButtonInfo != null && !leftButtonInfo.buttonIconUnFocus.isNullOrEmpty()) {
                    leftButtonIcon?.visibility = View.VISIBLE
                    leftButtonIcon?.let {
                        BiliImageLoader.with(mContext).url(leftButtonInfo.buttonIconUnFocus).into(it)
                    }
                } else {
                    leftButtonIcon?.visibility = View.GONE
                }

                leftButtonText?.normalStyle()
            }

            moreCollectionButton?.id -> {
                if (rightButtonInfo != null && !rightButtonInfo.buttonIconUnFocus.isNullOrEmpty()) {
                    rightButtonIcon?.visibility = View.VISIBLE
                    rightButtonIcon?.let {
                        BiliImageLoader.with(mContext).url(rightButtonInfo.buttonIconUnFocus)
                            .into(it)
                    }
                } else {
                    rightButtonIcon?.visibility = View.GONE
                }
                rightButtonText?.normalStyle()
            }

            null -> {
                if (leftButtonInfo != null && !leftButtonInfo.buttonIconUnFocus.isNullOrEmpty()) {
                    leftButtonIcon?.visibility = View.VISIBLE
                    leftButtonIcon?.let {
                        BiliImageLoader.with(mContext).url(leftButtonInfo.buttonIconUnFocus).into(it)
                    }
                } else {
                    leftButtonIcon?.visibility = View.GONE
                }
                if (rightButtonInfo != null && !rightButtonInfo.buttonIconUnFocus.isNullOrEmpty()) {
                    rightButtonIcon?.visibility = View.VISIBLE
                    rightButtonIcon?.let {
                        BiliImageLoader.with(mContext).url(rightButtonInfo.buttonIconUnFocus)
                            .into(it)
                    }
                } else {
                    rightButtonIcon?.visibility = View.GONE
                }
            }
        }
        // Runs after the restore above, so when previousFocus and currentFocus are the same button
        // (left pressed twice, say) the button ends bold with the focused icon.
        when (currentFocus?.id) {
            playNextButton?.id -> {

                // Visibility is gated on the unfocused URL being non-empty, and in that case the
                // focused URL is the one loaded.
                if (leftButtonInfo != null && !leftButtonInfo.buttonIconUnFocus.isNullOrEmpty()) {
                    leftButtonIcon?.visibility = View.VISIBLE
                    leftButtonIcon?.let {
                        BiliImageLoader.with(mContext).url(leftButtonInfo.buttonIconFocus).into(it)
                    }
                } else {
                    leftButtonIcon?.visibility = View.GONE
                }

                leftButtonText?.boldStyle()
            }

            moreCollectionButton?.id -> {
                if (rightButtonInfo != null && !rightButtonInfo.buttonIconUnFocus.isNullOrEmpty()) {
                    rightButtonIcon?.visibility = View.VISIBLE
                    rightButtonIcon?.let {
                        BiliImageLoader.with(mContext).url(rightButtonInfo.buttonIconFocus)
                            .into(it)
                    }
                } else {
                    rightButtonIcon?.visibility = View.GONE
                }
                rightButtonText?.boldStyle()
            }
        }

    }

    /**
     * 依据按钮样式配置填充封面、标题、描述与按钮文案。
     *
     * @param buttonStyle 按钮样式类型
     */
    private fun bindContentInfo(buttonStyle: ContinuousService.ButtonStyle?) {
        // Does nothing while the service or its continuousInfo is null, so the layout keeps its
        // default texts.
        videoServiceClient.service?.let {
            it.continuousInfo?.let { info ->
                when (buttonStyle) {
                    // The single-button style fills cover, title, description and only the left
                    // button text, from the first list item.
                    ContinuousService.ButtonStyle.SingleButtonWithImageAndTitleContent -> {
                        leftPhoto?.let {
                            // An empty or null cover hides the image instead of loading it.
                            if (info.cover.isNullOrEmpty()) {
                                it.visibility = View.GONE
                            } else {
                                it.visibility = View.VISIBLE
                                BiliImageLoader.with(mContext).url(info.cover).into(it)
                            }
                        }

                        titleText?.text = info.title
                        contentText?.text = info.desc
                        val buttons = info.buttons

                        if (!buttons.isNullOrEmpty()) {
                            buttons[0]?.let {
                                leftButtonText?.text = it.buttonText
                            }
                        }


                    }

                    // Both button texts are set only when at least two buttons exist. A one-item
                    // list leaves both texts at their layout defaults.
                    ContinuousService.ButtonStyle.TwoButtonWithImageAndTitleContent -> {
                        leftPhoto?.let {
                            if (info.cover.isNullOrEmpty()) {
                                it.visibility = View.GONE
                            } else {
                                it.visibility = View.VISIBLE
                                BiliImageLoader.with(mContext).url(info.cover).into(it)
                            }
                        }
                        titleText?.text = info.title
                        contentText?.text = info.desc
                        val buttons = info.buttons

                        if (!buttons.isNullOrEmpty()) {
                            if (buttons.size >= 2) {
                                buttons[0]?.let {
                                    leftButtonText?.text = it.buttonText
                                }
                                buttons[1]?.let {
                                    rightButtonText?.text = it.buttonText
                                }
                            }

                        }
                    }

                    // Same two-button rule as above, but there is no cover, title or description
                    // to fill.
                    ContinuousService.ButtonStyle.OnlyTwoButton -> {
                        val buttons = info.buttons

                        if (!buttons.isNullOrEmpty()) {
                            if (buttons.size >= 2) {
                                buttons[0]?.let {
                                    leftButtonText?.text = it.buttonText
                                }
                                buttons[1]?.let {
                                    rightButtonText?.text = it.buttonText
                                }
                            }

                        }

                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Only key-up is handled. Key-down returns false, so it is not consumed here.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_UP) return false

        return when (keyCode) {
            // Left and right return whether the focus request succeeded, which decides whether the
            // key is consumed.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                moveFocusLeft()
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                moveFocusRight()
            }

            // Backslash and escape behave like back: an optional toast, then the widget is
            // suppressed, hidden and playback flag cleared, and the key is consumed.
            KeyEvent.KEYCODE_BACKSLASH,

            KeyEvent.KEYCODE_ESCAPE -> {
                val text = videoServiceClient.service?.continuousInfo?.backToast
                // The toast appears only when backToast is non-empty.
                if (!text.isNullOrEmpty()) {
                    TvToastHelper.showToastShort(mContext, text)
                }
                videoServiceClient.service?.setSuppressed(true)
                videoServiceClient.service?.hideWidget(true)
                videoServiceClient.service?.setPlaying(false)
                return true
            }

            KeyEvent.KEYCODE_BACK -> {
                val text = videoServiceClient.service?.continuousInfo?.backToast
                if (!text.isNullOrEmpty()) {
                    TvToastHelper.showToastShort(mContext, text)
                }
                videoServiceClient.service?.setSuppressed(true)
                videoServiceClient.service?.hideWidget(true)
                videoServiceClient.service?.setPlaying(false)
                return true
            }

            // The suppress, hide and stop calls run before the confirm action. If no button holds
            // focus, handleConfirmKey returns false but those calls have already happened.
            KeyEvent.KEYCODE_DPAD_CENTER,

            KeyEvent.KEYCODE_ENTER -> {
                videoServiceClient.service?.setSuppressed(true)
                videoServiceClient.service?.hideWidget(true)
                videoServiceClient.service?.setPlaying(false)
                return handleConfirmKey()
            }

            else -> false
        }
    }

    /**
     * 将焦点左移到可用按钮。
     *
     * @return true 表示焦点已移动；false 表示焦点请求失败
     */
    private fun moveFocusLeft(): Boolean {
        // Prefers the left button when it reports visible and otherwise falls back to the right
        // button. Focus fields are updated and restyled before requestFocus, so styling changes
        // even if the request fails.
        if (playNextButton?.visible == true) {
            previousFocus = currentFocus
            currentFocus = playNextButton
            updateButtons()
            // Returns false when the button is null or refuses focus.
            val success = playNextButton?.requestFocus() ?: false
            if (success) return true
        } else {
            previousFocus = currentFocus
            currentFocus = moreCollectionButton
            updateButtons()
            val success = moreCollectionButton?.requestFocus() ?: false
            if (success) return true
        }
        return false
    }

    /**
     * 将焦点右移到可用按钮。
     *
     * @return true 表示焦点已移动；false 表示焦点请求失败
     */
    private fun moveFocusRight(): Boolean {
        // Mirror of moveFocusLeft. In the single-button style the right button is GONE, so
        // pressing right keeps focus on playNextButton.
        if (moreCollectionButton?.visible == true) {
            previousFocus = currentFocus
            currentFocus = moreCollectionButton
            updateButtons()
            val success = moreCollectionButton?.requestFocus() ?: false
            if (success) return true
        } else {
            previousFocus = currentFocus
            currentFocus = playNextButton
            updateButtons()
            val success = playNextButton?.requestFocus() ?: false
            if (success) return true
        }
        return false
    }

    /**
     * 处理确认按键（打开当前焦点按钮的链接并上报点击）。
     */
    private fun handleConfirmKey(): Boolean {
        // Chooses by currentFocus rather than the view's real focus, so it acts on whichever
        // button updateButtons last styled as focused.
        return when (currentFocus?.id) {
            playNextButton?.id -> {
                // The tag was set by updateButtons in onWidgetShow or during a focus move.
                openRouteUrl(playNextButton?.tag as String?)
                reportBannerClick()
                true
            }

            moreCollectionButton?.id -> {
                openRouteUrl(moreCollectionButton?.tag as String?)
                // The right button reports with card_inside_module 4, while the left button's
                // report uses 5.
                reportCardClick()
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * 读取当前播放参数，要求 TvPlayableParams 直接继承 Video.PlayableParams。
     */
    private fun IVideosPlayDirectorService.currentTvPlayableParams(): TvPlayableParams? {
        // Checks the class hierarchy at run time and throws if TvPlayableParams is not a direct
        // subclass. A current param of any other type gives null through the safe cast.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        return getCurrentPlayableParamsV2() as? TvPlayableParams
    }

    // 上报“播放下一个”按钮点击
    private fun reportBannerClick() {
        // Prefers the scmid from the main activity through the router, calling the getter twice.
        // Otherwise it asks the player context; if that context is not an IScmidProvider, toString
        // turns the null result into the text "null".
        var scmid = if (!BLRouter.get(IScmidGetter::class.java)?.getScmidFromMainActivity(mContext)
                .isNullOrEmpty()
        ) {
            BLRouter.get(IScmidGetter::class.java)?.getScmidFromMainActivity(mContext) ?: ""
        } else {
            (playerContainer?.context as? IScmidProvider)?.getScmid().toString()
        }

        val videoService = playerContainer?.videoPlayDirectorService
        val params = videoService?.currentTvPlayableParams()
        // Storage value 1 maps to default and 5 to kid; every other value, including unset ones,
        // reports family.
        val mode = when (BiliConfig.getHomeModeStorage()) {
            1 -> "default"
            5 -> "kid"
            else -> "family"
        }
        val map = mutableMapOf<String, String>()
        // toString on a null chain writes the text "null" rather than skipping the key; the same
        // holds for the other scene and spmid fields.
        map["play_scene_page"] =
            videoServiceClient.service?.continuousInfo?.log?.playScenePage.toString()
        map["play_scene_module"] =
            videoServiceClient.service?.continuousInfo?.log?.playSceneModule.toString()
        map["play_scene_card"] =
            videoServiceClient.service?.continuousInfo?.log?.playSceneCard.toString()
        map["scmid"] = scmid.toString()
        map["from_spmid"] = params?.fromSpmid.toString()
        map["spmid"] = params?.spmid.toString()
        map["card_inside_module"] = "5"
        map["mode"] = mode
        // Shared play-control parameters and ad parameters from the current video's AutoPlayCard
        // are merged into the same map before sending.
        PlayControlReporter.appendPlayControlParams(map, playerContainer)
        EffectAdReportHelper.appendEffectAdParams(
            map,
            playerContainer?.videoPlayDirectorService?.getCurrentVideo()?.extra as? AutoPlayCard,
            true,
            true,
        )
        // Both button clicks share this event id and are told apart only by card_inside_module.
        NeuronReportHelper.reportClick("ott-platform.play-control.card.all.click", map)
    }

    // 上报“更多合集”按钮点击
    private fun reportCardClick() {
        // Builds the same map as reportBannerClick except for card_inside_module, so keep the two
        // in step when adding fields.
        val videoService = playerContainer?.videoPlayDirectorService
        val params = videoService?.currentTvPlayableParams()
        val scmid = if (!BLRouter.get(IScmidGetter::class.java)?.getScmidFromMainActivity(mContext)
                .isNullOrEmpty()
        ) {
            BLRouter.get(IScmidGetter::class.java)?.getScmidFromMainActivity(mContext) ?: ""
        } else {
            (playerContainer?.context as? IScmidProvider)?.getScmid().toString()
        }

        val mode = when (BiliConfig.getHomeModeStorage()) {
            1 -> "default"
            5 -> "kid"
            else -> "family"
        }
        val map = mutableMapOf<String, String>()
        map["play_scene_page"] =
            videoServiceClient.service?.continuousInfo?.log?.playScenePage.toString()
        map["play_scene_module"] =
            videoServiceClient.service?.continuousInfo?.log?.playSceneModule.toString()
        map["play_scene_card"] =
            videoServiceClient.service?.continuousInfo?.log?.playSceneCard.toString()
        map["scmid"] = scmid.toString()
        map["from_spmid"] = params?.fromSpmid.toString()
        map["spmid"] = params?.spmid.toString()
        map["card_inside_module"] = "4"
        map["mode"] = mode
        PlayControlReporter.appendPlayControlParams(map, playerContainer)
        EffectAdReportHelper.appendEffectAdParams(
            map,
            playerContainer?.videoPlayDirectorService?.getCurrentVideo()?.extra as? AutoPlayCard,
            true,
            true,
        )
        NeuronReportHelper.reportClick("ott-platform.play-control.card.all.click", map)
    }

    // 上报浮窗曝光
    private fun reportCardExposure() {
        // Uses the same scmid fallback as the click reports: the router value if non-empty, else
        // the player context's provider.
        val scmid = if (!BLRouter.get(IScmidGetter::class.java)?.getScmidFromMainActivity(mContext)
                .isNullOrEmpty()
        ) {
            BLRouter.get(IScmidGetter::class.java)?.getScmidFromMainActivity(mContext) ?: ""
        } else {
            (playerContainer?.context as? IScmidProvider)?.getScmid().toString()
        }
        val videoService = playerContainer?.videoPlayDirectorService
        val params = videoService?.currentTvPlayableParams()
        val mode = when (BiliConfig.getHomeModeStorage()) {
            1 -> "default"
            5 -> "kid"
            else -> "family"
        }
        // Exposure carries no card_inside_module, because it describes the whole card rather than
        // one button.
        val map = mutableMapOf<String, String>()
        map["play_scene_page"] =
            videoServiceClient.service?.continuousInfo?.log?.playScenePage.toString()
        map["play_scene_module"] =
            videoServiceClient.service?.continuousInfo?.log?.playSceneModule.toString()
        map["play_scene_card"] =
            videoServiceClient.service?.continuousInfo?.log?.playSceneCard.toString()
        map["scmid"] = scmid.toString()
        map["from_spmid"] = params?.fromSpmid.toString()
        map["spmid"] = params?.spmid.toString()
        map["mode"] = mode
        PlayControlReporter.appendPlayControlParams(map, playerContainer)
        EffectAdReportHelper.appendEffectAdParams(
            map,
            playerContainer?.videoPlayDirectorService?.getCurrentVideo()?.extra as? AutoPlayCard,
            true,
            true,
        )
        // Sent once per onWidgetShow, before key handling starts.
        NeuronReportHelper.reportExposure("ott-platform.play-control.card.all.show", map)
    }

    /**
     * 申请初始焦点。
     */
    private fun requestInitialFocus() {
        // Posting defers the request to the view's message queue, and currentFocus is read when
        // the task runs rather than when it is posted.
        currentFocus?.post { currentFocus?.requestFocus() }
    }


    override fun isInTopChange(inTop: Boolean) {
        // Delegates to the interface default and adds no behaviour of its own.
        super<PageListShowingListener>.isInTopChange(inTop)
    }

    /**
     * Fixed name for this widget as a key handler.
     */
    override fun getTag(): String {
        return "ContinuousControlsWidget"
    }

    override fun compareTo(other: PrioritizedKeyHandler): Int {
        // Delegates to FunctionWidget's implementation; Kotlin requires choosing it explicitly
        // because more than one supertype provides this member.
        return super<FunctionWidget>.compareTo(other)
    }

    override fun isConsumed(): Boolean {
        // Same explicit delegation to FunctionWidget as compareTo.
        return super<FunctionWidget>.isConsumed()
    }

    override fun getPriority(): Int {
        // The value comes from FunctionWidget through the same explicit delegation.
        return super<FunctionWidget>.getPriority()
    }
}
