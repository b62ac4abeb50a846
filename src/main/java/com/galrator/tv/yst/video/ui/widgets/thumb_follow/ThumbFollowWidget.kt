/*
 * Shows a remote-controlled card over the player that lets the viewer like the video, follow the
 * uploader, or both, and sends each choice to the server through componentAction.
 * createContentView picks a layout by component type, reads the done state from the player and
 * applies server-sent texts and colors; onWidgetShow resets per-show flags, hooks keys and
 * activity resume, and starts a one-second countdown. A logged-out click first shows a login
 * dialog while the card is hidden and playback paused; choosing login stores pendingAction, which
 * the resume observer replays on return. A success marks its button done and closes the widget
 * once every required button is done, and cleanup undoes listeners, timers, the dialog and any
 * pause this widget caused.
 */
package com.galrator.tv.yst.video.ui.widgets.thumb_follow

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.FragmentActivity

import app.core.FunctionWidget
import app.core.IdRes3
import app.core.LayoutRes3
import app.core.ThumbFollowDialogHelper
import app.core.ThumbFollowReporter
import app.core.TipService

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.foundation.fapp
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.interactiondb.ComponentActionResult
import com.galrator.tv.yst.api.interactiondb.GuideData.InteractionComponent
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.dialog.YstDialog

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * 互动组件（type=1:仅点赞 / 2:仅追更 / 3:点赞+追更）。
 *
 * 展示下发的文案与颜色，遥控器软控制焦点；按钮状态独立记账，type=3 双按钮都做完才关组件。
 */
class ThumbFollowWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget {

    /**
     * Set in bindPlayerContainer; almost every player call goes through it with ?., so before
     * binding those calls do nothing.
     */
    private var playerContainer: PlayerContainer? = null
    /**
     * Filled from ThumbFollowManager.getCurrentComponent in createContentView; its type picks both
     * the layout and the rule for when the widget counts as done.
     */
    private var interactionComponent: InteractionComponent? = null
    private var autoPlayCard: AutoPlayCard? = null
    /**
     * Null when the playable params are not TvPlayableParams or carry avid 0; it is sent only with
     * like actions.
     */
    private var avid: Long? = null

    /**
     * Seeded by syncStateFromPlayer and set to true by applyActionResult; resetForShow leaves both
     * as they are.
     */
    private var liked = false
    private var followed = false

    /**
     * Inflated root; onKey searches focus inside it and hideContentView toggles its visibility.
     */
    private var contentView: View? = null
    private var likeButton: View? = null
    private var followButton: View? = null

    /** 贴片已隐藏（弹窗/登录期间） */
    private var hidden = false
    /** 组件已关闭（cleanup 后为 true） */
    private var dismissed = false
    /** componentAction 请求进行中，防重复点击 */
    private var requesting = false
    /**
     * true means like, false means follow, null means nothing to replay; set by startLogin and
     * read-and-cleared by the resume observer.
     */
    private var pendingAction: Boolean? = null
    /**
     * True from pausePlayer until resumePlayback or cleanup, even if the player was not playing;
     * it blocks a second pause and freezes the countdown.
     */
    private var actionPaused = false
    /**
     * True only when pausePlayer actually paused a playing player, so resuming never starts
     * playback the viewer had stopped.
     */
    private var playbackPausedByUs = false
    private var lifecycleRegistered = false
    /**
     * Non-null while the login dialog is open; the resume observer does nothing further until its
     * callbacks clear it.
     */
    private var dialog: YstDialog? = null
    /**
     * Together with signInCompleted this says a SIGN_IN event arrived while this widget was
     * waiting for a login it started.
     */
    @Volatile private var waitingForLogin = false
    private var signInSubscribed = false
    @Volatile private var signInCompleted = false
    /**
     * Gives access to TipService, which is used to add and remove this widget as a key listener.
     */
    private val serviceClient = PlayerServiceManager.Client<TipService>()

    /**
     * Countdown tick period in milliseconds; each tick removes at most one second.
     */
    private val delayMillis: Long = 1000
    /** 剩余展示秒数：<=0 表示不倒计时 */
    private var countdownRemain: Int = -1

    /**
     * Only records the event; the success report waits for onLoginCheck on the next resume, after
     * the login state is checked again.
     */
    private val passportObserver = PassportObserver { topic ->
        if (topic == Topic.SIGN_IN && waitingForLogin) {
            signInCompleted = true
        }
    }

    /**
     * Runs on each activity resume: it first settles a finished login, then returns while the
     * dialog is still open or nothing is paused.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            if (state != LifecycleState.ACTIVITY_RESUME) {
                return
            }
            onLoginCheck()
            if (dialog != null) {
                return
            }
            if (!actionPaused) {
                return
            }
            // Read and cleared before acting, so a later resume cannot replay the same action.
            val action = pendingAction
            pendingAction = null
            ThumbFollowReporter.clearLoginPageParams()
            resumePlayback()
            // Without a stored action only playback is restored; with one, performAction runs even
            // if the viewer is still logged out, in which case no access key is sent.
            action ?: return
            BLog.i(getTag(), "登录页返回,执行动作: isLike=$action, isLogin=${BiliAccount.get(fapp).isLogin}")
            performAction(action)
        }
    }

    /** 按下发的颜色调整卡片背景、标题、副标题与按钮样式；type=3 不做调整 */
    private fun applyComponentColors(view: View, component: InteractionComponent) {
        if (component.type == 3) return

        component.backgroundColor.parseArgbOrNull()?.let { bg ->
            val container = view.findViewById<View>(IdRes3.card_container)
            // mutate() lets the recolor change this view's background only instead of a drawable
            // state shared with other views; a background that is not a GradientDrawable keeps its
            // look.
            val bgDrawable = container
                ?.background
                ?.mutate() as? GradientDrawable
            bgDrawable?.setColor(bg)
            bgDrawable?.let { container?.background = it }
        }
        component.titleColor.parseArgbOrNull()?.let { color ->
            view.findViewById<TextView>(IdRes3.tv_title)?.setTextColor(color)
        }
        component.subtitleColor.parseArgbOrNull()?.let { color ->
            view.findViewById<TextView>(IdRes3.tv_subtitle)?.apply {
                // Alpha is forced to 1 so the server color shows as given, whatever alpha the
                // layout set.
                alpha = 1f
                setTextColor(color)
            }
        }
        applyButtonFocusStyle(view, IdRes3.btn_like, IdRes3.tv_btn_like_text, IdRes3.iv_btn_like_icon, component)
        applyButtonFocusStyle(view, IdRes3.btn_follow, IdRes3.tv_btn_follow_text, IdRes3.iv_btn_follow_icon, component)
    }

    /** btnFocusBg 给聚焦态背景，btnFocusTextColor 给聚焦态文字/图标色 */
    private fun applyButtonFocusStyle(view: View, buttonId: Int, textId: Int, iconId: Int, component: InteractionComponent) {
        val button = view.findViewById<View>(buttonId) ?: return
        // Fixed background for the unfocused state; only the focused state takes the server color.
        val unfocusedBg = 0x26EEEEEE
        component.btnFocusBg.parseArgbOrNull()?.let { focusBg ->
            val focusRadius = TvUtils.dxAdaptation(100).toFloat()
            // A StateListDrawable uses the first state that matches, so the focused entry has to
            // come before the empty catch-all.
            val selector = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_focused), GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = focusRadius
                    setColor(focusBg)
                })
                addState(intArrayOf(), GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = focusRadius
                    setColor(unfocusedBg)
                })
            }
            button.background = selector
        }
        component.btnFocusTextColor.parseArgbOrNull()?.let { focusText ->
            val unfocusedText = 0xFFEEEEEE.toInt()
            // Same first-match rule: focused color first, fixed default second; the same list
            // tints the icon.
            val states = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf()),
                intArrayOf(focusText, unfocusedText)
            )
            view.findViewById<TextView>(textId)?.setTextColor(states)
            view.findViewById<ImageView>(iconId)?.let { ImageViewCompat.setImageTintList(it, states) }
        }
    }

    private fun bindTexts(view: View, component: InteractionComponent) {
        // A null title or subtitle shows as empty text.
        view.findViewById<TextView>(IdRes3.tv_title).text = component.title ?: ""
        view.findViewById<TextView>(IdRes3.tv_subtitle).text = component.subtitle ?: ""
    }

    private fun bindButtons(view: View) {
        // Each reference is kept only when the layout has that button, so a single-button layout
        // leaves the other field null.
        likeButton = view.findViewById<View>(IdRes3.btn_like)?.also { bindButtonState(view, true, liked) }
        followButton = view.findViewById<View>(IdRes3.btn_follow)?.also { bindButtonState(view, false, followed) }
    }

    /** 刷新按钮文案、图标、可聚焦状态，并绑定聚焦变化时的字重 */
    private fun bindButtonState(view: View, isLike: Boolean, active: Boolean) {
        val button = view.findViewById<View>(if (isLike) IdRes3.btn_like else IdRes3.btn_follow) ?: return
        val icon = view.findViewById<ImageView>(if (isLike) IdRes3.iv_btn_like_icon else IdRes3.iv_btn_follow_icon)
        val text = view.findViewById<TextView>(if (isLike) IdRes3.tv_btn_like_text else IdRes3.tv_btn_follow_text)
        // Text depends on two flags, e.g. a like button that is done reads "已点赞", and a follow
        // button not yet done reads "追更".
        text?.let { it.text = if (isLike) if (active) "已点赞" else "点赞" else if (active) "已追更" else "追更" }
        icon?.visibility = if (active) View.GONE else View.VISIBLE
        // Done buttons become unfocusable so the first-focus pick, the move to the next button and
        // FocusFinder all skip them; alpha 0.5 dims them.
        button.isFocusable = !active
        button.isFocusableInTouchMode = !active
        button.alpha = if (active) 0.5f else 1f
        text?.let { applyButtonTypeface(it, button.isFocused, active) }
        // The listener reads liked or followed when focus changes instead of using active, so the
        // bold weight stays right after the state changes; each call replaces the earlier
        // listener.
        button.setOnFocusChangeListener { _, hasFocus ->
            if (text != null) {
                val isActive = if (isLike) liked else followed
                applyButtonTypeface(text, hasFocus, isActive)
            }
        }
    }

    /** 聚焦或已完成的按钮文字加粗 */
    private fun applyButtonTypeface(text: TextView, focused: Boolean, active: Boolean) {
        text.setTypeface(null, if (focused || active) Typeface.BOLD else Typeface.NORMAL)
    }

    private fun syncStateFromPlayer() {
        val container = playerContainer ?: return
        // Read from player control, so a video that is already liked or followed opens with that
        // button shown as done.
        liked = ThumbFollowManager.isLiked(container)
        followed = ThumbFollowManager.isFollowing(container)
        BLog.i(getTag(), "从播控同步完成态: like=$liked, follow=$followed")
    }

    private fun setPlayerLike(isLike: Boolean) {
        val container = playerContainer ?: return
        // Reports a done action back to player control, so it matches syncStateFromPlayer when the
        // widget is shown again.
        ThumbFollowManager.syncDoneToPlayControl(container, isLike)
    }

    private fun onActionClick(isLike: Boolean) {
        // Click report with value "1"; being logged in or failing to get a FragmentActivity both
        // lead straight to performAction.
        ThumbFollowReporter.reportComponentClick(interactionComponent, playerContainer, "1")
        if (BiliAccount.get(fapp).isLogin) {
            performAction(isLike)
            return
        }
        val activity = TvUtils.getWrapperActivity(playerContainer?.context) as? FragmentActivity
        if (activity == null) {
            BLog.w(getTag(), "取不到 FragmentActivity,跳过提醒登录弹窗,按游客态执行")
            performAction(isLike)
            return
        }
        // 弹窗期间隐藏贴片并暂停播放
        hideContentView()
        pausePlayer()
        // The first callback takes the login path and the second continues without login; both
        // clear dialog so the resume observer stops waiting.
        dialog = ThumbFollowDialogHelper.showLoginDialog(
            activity,
            isLike,
            {
                dialog = null
                trackAction("1", isLike)
                startLogin(isLike)
            },
            {
                dialog = null
                trackAction("2", isLike)
                resumePlayback()
                performAction(isLike)
            }
        )
        // With no dialog shown, the pause is undone and the action runs at once; the card stays
        // hidden, so a failed action then closes the widget.
        if (dialog == null) {
            resumePlayback()
            performAction(isLike)
            return
        }
        // 埋点：弹窗曝光
        ThumbFollowReporter.reportLoginPopupExposure(interactionComponent, playerContainer, isLike)
    }

    /**
     * Sends one like (action 1) or follow (action 2) request; a closed widget or a request still
     * in flight makes it return early.
     */
    private fun performAction(isLike: Boolean) {
        if (dismissed) {
            BLog.i(getTag(), "组件已关闭,跳过本次动作, isLike=$isLike")
            return
        }
        if (requesting) {
            BLog.i(getTag(), "动作请求进行中,忽略重复点击, isLike=$isLike")
            return
        }
        val component = interactionComponent ?: run {
            BLog.e(getTag(), "doAction: component is null")
            dismissIfUnfinished()
            return
        }
        val card = autoPlayCard
        // The access key is sent only while logged in; otherwise the server gets a guest request.
        val accessKey = if (BiliAccount.get(fapp).isLogin) BiliAccount.get(fapp).accessKey else null
        val action = if (isLike) 1 else 2
        // 点赞传视频 avid；追更传 card.uploader.upMid
        val actionAvid = if (isLike) avid else null
        val actionMid = if (isLike) null else card?.uploader?.upMid
        // Set before enqueue and cleared first thing in both callbacks, so Enter pressed during
        // the request is ignored.
        requesting = true

        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        val call = service.componentAction(
            component.activityId,
            component.componentId,
            action,
            accessKey,
            actionAvid,
            actionMid,
            card?.cardType?.toLong(),
            card?.cardId,
            component.creativeId.takeIf { it != 0L },
            component.avid.takeIf { it != 0L },
            component.adPlayId?.takeIf { it.isNotEmpty() },
            component.ottTrackId,
            PageViewTracker.getInstance().currentPolarisActionId() ?: "",
        )
        call.enqueue(object : BiliApiDataCallback<ComponentActionResult>() {
            // Done replies mark the button. A reply with a toast shows that toast, and a reply
            // without one that is not done shows the generic failure text. Any reply that is not
            // done may then close the widget. Example: needLogin true with no done flag only logs,
            // shows a toast, and closes the widget if the card is hidden.
            override fun onDataSuccess(data: ComponentActionResult?) {
                requesting = false
                // A reply that arrives after cleanup changes nothing on screen.
                if (dismissed) {
                    return
                }
                if (data == null) {
                    BLog.w(getTag(), "componentAction data is null, isLike=${isLike}")
                    dismissIfUnfinished()
                    return
                }
                // need_login 只记录日志，不拉起登录
                if (data.needLogin) {
                    BLog.i(getTag(), "服务端返回 need_login,按游客态失败处理不拉登录, isLike=$isLike")
                }
                if (data.isDone()) {
                    applyActionResult(isLike)
                }
                if (!data.toast.isNullOrEmpty()) {
                    TvToastHelper.showToastShort(fapp, data.toast ?: "")
                } else if (!data.isDone()) {
                    TvToastHelper.showToastShort(fapp, if (isLike) "点赞失败，请稍后重试" else "追更失败，请稍后重试")
                }
                if (!data.isDone()) {
                    dismissIfUnfinished()
                }
            }

            // The toast is skipped once the widget is closed; dismissIfUnfinished checks dismissed
            // on its own.
            override fun onError(t: Throwable?) {
                requesting = false
                BLog.e(getTag(), "componentAction failed, isLike=$isLike", t)
                if (!dismissed) {
                    TvToastHelper.showToastShort(fapp, if (isLike) "点赞失败，请稍后重试" else "追更失败，请稍后重试")
                }
                dismissIfUnfinished()
            }
        })
    }

    /** 方向键转为焦点查找方向 */
    private fun keyCodeToDirection(keyCode: Int): Int? = when (keyCode) {
        // Only the four D-pad directions map to a focus direction; other keys give null and onKey
        // consumes them anyway.
        KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
        KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
        KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
        KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
        else -> null
    }

    /** 弹窗/登录期间隐藏贴片；type=3 不隐藏 */
    private fun hideContentView() {
        if (interactionComponent?.type == 3) return
        if (hidden) return
        // The flag makes repeat calls no-ops; INVISIBLE keeps the card's layout space while it is
        // hidden.
        hidden = true
        contentView?.visibility = View.INVISIBLE
    }

    /**
     * 动作成功：记录完成态并回报播控，刷新按钮为已点赞/已追更；
     * 组件全部完成（type=3 需点赞和追更都完成）则关闭，否则把焦点交给另一个按钮。
     */
    private fun applyActionResult(isLike: Boolean) {
        // Example for type 3: a like success gives liked=true and followed=false, so done is false
        // and focus moves to the follow button. A later follow success closes the widget. An
        // unknown type counts as done after the first success.
        if (isLike) liked = true else followed = true
        // 完成态回报播控
        setPlayerLike(isLike)
        val view = contentView ?: return
        val component = interactionComponent ?: return
        // The button is redrawn as done first, which makes it unfocusable before focus moves on.
        bindButtonState(view, isLike, true)
        val done = when (component.type) {
            1 -> liked
            2 -> followed
            3 -> liked && followed
            else -> true
        }

        if (done) {
            hideWidget()
        } else {
            val nextButton = if (isLike) followButton else likeButton
            // Posted so the focus request runs after the current event has finished; a next button
            // that is already done is skipped.
            nextButton?.takeIf { it.isFocusable }?.let { next ->
                view.post { next.requestFocus() }
            }
        }
    }

    /**
     * Closes only when the card is hidden, which happens on the dialog and login path; a failure
     * on a visible card leaves it up for another try.
     */
    private fun dismissIfUnfinished() {
        if (hidden && !dismissed) {
            BLog.i(getTag(), "卡片已隐藏且动作未成功,关闭组件")
            hideWidget()
        }
    }

    private fun trackAction(type: String, isLike: Boolean) {
        ThumbFollowReporter.reportLoginPopupClick(interactionComponent, playerContainer, type, isLike)
    }

    /**
     * Opens the login page and sets things up so the resume observer can replay the chosen action
     * afterwards; without an Activity it acts as a guest.
     */
    private fun startLogin(isLike: Boolean) {
        val activity = TvUtils.getWrapperActivity(playerContainer?.context)
        if (activity == null) {
            BLog.w(getTag(), "startLogin: 取不到 Activity,按游客态执行")
            resumePlayback()
            performAction(isLike)
            return
        }
        pendingAction = isLike
        // Does nothing when onActionClick has already paused, because actionPaused is still true.
        pausePlayer()
        waitingForLogin = true
        signInCompleted = false
        // Subscribes once until cleanup unsubscribes, however many login attempts happen.
        if (!signInSubscribed) {
            signInSubscribed = true
            BiliAccount.get(fapp).subscribe(passportObserver, Topic.SIGN_IN)
        }
        ThumbFollowReporter.refreshLoginPageParams(interactionComponent, playerContainer)
        ThumbFollowReporter.clearLoginType()
        val spmid = getCurrentSpmid()
        AccountHelper.login(
            activity = activity,
            requestCode = 9988,
            from = "5",
            loginExtend = AccountHelper.buildLoginExtend("ott-platform.fullscreen-play.daoliu-interact.0.click"),
            fromSpmid = spmid,
            spmid = spmid,
            spmId = "ott-platform.fullscreen-play.daoliu-interact.0.click"
        )
    }

    /**
     * Both flags must be set and the account must really be logged in; clearing them makes the
     * success report fire once per login.
     */
    private fun onLoginCheck() {
        if (!waitingForLogin || !signInCompleted) {
            return
        }
        if (!BiliAccount.get(fapp).isLogin) {
            // 再次确认登录态
            return
        }
        waitingForLogin = false
        signInCompleted = false
        BLog.i(getTag(), "登录成功,上报埋点")
        ThumbFollowReporter.reportLoginSuccess(interactionComponent, playerContainer)
    }

    private fun getCurrentSpmid(): String {
        // Empty string when the current params are not TvPlayableParams or have no spmid.
        return playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2?.let {
            (it as? TvPlayableParams)?.spmid
        } ?: ""
    }

    /**
     * Null, empty or unparseable strings give null, and the caller keeps the layout's default
     * style; e.g. "#FF0000" gives opaque red.
     */
    private fun String?.parseArgbOrNull(): Int? {
        if (isNullOrEmpty()) {
            return null
        }
        return try {
            Color.parseColor(this)
        } catch (e: Throwable) {
            BLog.e(getTag(), "动态UI颜色解析失败,保持默认样式: $this", e)
            null
        }
    }

    /**
     * actionPaused is set even when the player is not playing, so the countdown stops and resume
     * knows an action is still pending.
     */
    private fun pausePlayer() {
        if (actionPaused) {
            return
        }
        actionPaused = true
        val core = playerContainer?.playerCoreService
        if (core == null || core.getState() != 4) {    // 4: 播放中
            return
        }
        playbackPausedByUs = true
        core.pause()
    }

    /**
     * Resumes the player only when this widget paused it; otherwise it just clears actionPaused.
     */
    private fun resumePlayback() {
        if (!actionPaused) {
            return
        }
        actionPaused = false
        if (playbackPausedByUs) {
            playbackPausedByUs = false
            playerContainer?.playerCoreService?.resume()
        }
    }

    /**
     * Binds TipService for this widget's lifetime; onRelease unbinds the same descriptor and
     * client.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            serviceClient
        )
    }

    /**
     * A null or unknown type falls back to the like layout; with no component the bare layout is
     * returned with nothing bound and no focus set.
     */
    override fun createContentView(context: Context): View {
        val component = ThumbFollowManager.getCurrentComponent()
        interactionComponent = component
        autoPlayCard = playerContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        avid = (playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams)
            ?.avid?.takeIf { value -> value != 0L }
        val layoutId = when (component?.type) {
            1 -> LayoutRes3.video_layout_thumb_like
            2 -> LayoutRes3.video_layout_thumb_follow
            3 -> LayoutRes3.video_layout_thumb_like_follow
            else -> LayoutRes3.video_layout_thumb_like
        }
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        contentView = view
        if (component == null) {
            BLog.e(getTag(), "createContentView: component is null")
            return view
        }
        // 初始态从播控同步
        syncStateFromPlayer()
        bindTexts(view, component)
        bindButtons(view)
        applyComponentColors(view, component)
        // 首个可用焦点按钮：点赞优先，否则追更
        val firstButton = if (likeButton?.isFocusable == true) likeButton else followButton
        // Posted so focus is requested after the view has been attached.
        firstButton?.let { btn -> view.post { btn.requestFocus() } }
        return view
    }

    /**
     * The lifecycle observer is registered at most once until cleanup. The countdown runnable is
     * removed before it is posted, so only one copy is ever queued.
     */
    override fun onWidgetShow() {
        super.onWidgetShow()
        resetForShow()
        BLog.i(getTag(), "onWidgetShow, type=${interactionComponent?.type}, countdownRemain=$countdownRemain")
        ThumbFollowReporter.reportComponentExposure(interactionComponent, playerContainer)
        serviceClient.service?.addKeyListener(this)
        if (!lifecycleRegistered) {
            lifecycleRegistered = true
            playerContainer?.activityStateService?.registerLifecycle(
                lifecycleObserver,
                LifecycleState.ACTIVITY_RESUME
            )
        }
        if (countdownRemain > 0) {
            HandlerThreads.remove(0, countdownRunnable)
            HandlerThreads.postDelayed(0, countdownRunnable, delayMillis)
        }
    }

    private fun resetForShow() {
        dismissed = false
        // Example: a displayDuration of 5 gives 5 ticks; null, zero or negative values give -1,
        // which means no countdown.
        countdownRemain = interactionComponent?.displayDuration?.toInt()?.takeIf { it > 0 } ?: -1
        hidden = false
        contentView?.visibility = View.VISIBLE
        requesting = false
        pendingAction = null
        waitingForLogin = false
        signInCompleted = false
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        BLog.i(getTag(), "onWidgetDismiss, type=${interactionComponent?.type}")
        // Every dismissal runs cleanup, which sets dismissed so late callbacks are ignored.
        cleanup()
    }

    override fun onRelease() {
        // cleanup runs before unbinding, so the key listener is removed while the TipService is
        // still reachable.
        cleanup()
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            serviceClient
        )
    }

    private fun cleanup() {
        // Set first so server replies and actions still in flight see the widget as closed.
        dismissed = true
        serviceClient.service?.removeKeyListener(this)
        if (lifecycleRegistered) {
            lifecycleRegistered = false
            playerContainer?.activityStateService?.unregisterLifecycle(lifecycleObserver)
        }
        if (signInSubscribed) {
            signInSubscribed = false
            BiliAccount.get(fapp).unsubscribe(passportObserver, Topic.SIGN_IN)
        }
        waitingForLogin = false
        signInCompleted = false
        HandlerThreads.remove(0, countdownRunnable)
        pendingAction = null
        ThumbFollowReporter.clearLoginPageParams()
        dialog?.dismiss()
        dialog = null
        // Gives back a pause only this widget caused, so a dialog or login in progress does not
        // leave the video stuck.
        if (playbackPausedByUs) {
            playbackPausedByUs = false
            playerContainer?.playerCoreService?.resume()
        }
        actionPaused = false
    }

    override fun getTag(): String = "ThumbFollowTag"

    /** 遥控器软控制焦点：除音量键外事件一律消费 */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Back and Enter act on ACTION_UP but consume both down and up; direction keys move focus
        // on ACTION_DOWN; all other keys except volume are consumed.
        if (hidden) {
            return false // 隐藏态：透传给播放器处理
        }
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP,
            KeyEvent.KEYCODE_VOLUME_DOWN,
            KeyEvent.KEYCODE_VOLUME_MUTE -> return false // 系统音量键透传
            KeyEvent.KEYCODE_BACK,
            KeyEvent.KEYCODE_ESCAPE -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    ThumbFollowReporter.reportComponentClick(interactionComponent, playerContainer, "2")
                    // Close report with value "2" comes before asking the widget service to hide.
                    hideWidget()
                }
                return true
            }
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_DPAD_CENTER -> {
                if (event.action == KeyEvent.ACTION_UP) {
                    // Acts on whichever button holds focus; focus elsewhere in the card does
                    // nothing.
                    when (contentView?.findFocus()?.id) {
                        IdRes3.btn_like -> onActionClick(true)
                        IdRes3.btn_follow -> onActionClick(false)
                    }
                }
                return true
            }
        }
        keyCodeToDirection(keyCode)?.let { direction ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                val root = contentView as? ViewGroup ?: return@let
                val focused = root.findFocus() ?: return@let
                // Searching only inside the card's root keeps focus from leaving the card; done
                // buttons are skipped because they are unfocusable.
                val next = FocusFinder.getInstance().findNextFocus(root, focused, direction)
                if (next != null && next != focused) {
                    next.requestFocus()
                }
            }
            return true
        }
        return true
    }

    private fun hideWidget() {
        // Stops the countdown before asking functionWidgetService to hide this widget by its
        // token.
        HandlerThreads.remove(0, countdownRunnable)
        playerContainer?.functionWidgetService?.hideWidget(token)
    }

    /**
     * Reposts itself every second and counts down only while state is 4 and no action has paused
     * playback. Example: a duration of 3 with steady playback gives 2, 1, 0, then close with
     * report "3"; time spent paused is not counted.
     */
    private val countdownRunnable = object : Runnable {
        override fun run() {
            val status = playerContainer?.playerCoreService?.getState()
            if (playerContainer != null && status == 4 && !actionPaused) { // 4: 播放中
                countdownRemain--
                if (countdownRemain <= 0) {
                    // 倒计时结束自动关闭
                    ThumbFollowReporter.reportComponentClick(interactionComponent, playerContainer, "3")
                    hideWidget()
                    return
                }
            }
            HandlerThreads.postDelayed(0, this, delayMillis)
        }
    }

    companion object
}
