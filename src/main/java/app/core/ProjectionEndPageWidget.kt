/*
 * Drives the secondary end page shown over the player after a projection ends, leaving layout, key
 * handling and countdown reactions to subclasses. createContentView builds the subclass root and
 * looks up the recommendation list and scroll view. A ProjectionEndPageConfiguration then stores
 * the response, rebuilds the countdown timer, fills the list, calls onConfigured and starts the
 * countdown. Showing the widget hooks keys through TipService, hides player controls and danmaku,
 * and posts a deferred action one second after the list first draws. Dismissing undoes this, and
 * bindPlayerContainer has to run first because every player call goes through the stored
 * container.
 */
package app.core

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bilibili.base.util.HandlerThreads
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ProjectionEndPageParams
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.IProjectionEndPageTypeHelper
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.video.unite.endPage.projection.PlayList
import com.galrator.tv.yst.video.unite.endPage.projection.ProjectionEndPageWidget as ProjectionEndPageContentWidget
import com.galrator.tv.yst.video.unite.endPage.projection.ProjectionEndPageForUserWidget
import com.galrator.tv.yst.video.unite.endPage.projection.ProjectionEndPageRsp
import com.galrator.tv.yst.video.unite.ui.item.PlayListModuleBinder
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.route.RouteHelper

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * 投屏二级结束页 Widget 抽象基类
 *
 * 封装了 RecyclerView 初始化、推荐内容列表适配、倒计时逻辑、播放控制器接管等公共能力。
 * 子类通过实现抽象方法定制具体的界面展示、按键处理和倒计时行为。
 */
abstract class ProjectionEndPageWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget {

    /**
     * Set in bindPlayerContainer. Until then every container call here is skipped by the null-safe
     * chains.
     */
    protected var playerContainer: PlayerContainer? = null
    /**
     * Found by id in the subclass root. It stays null if the layout has no such view, and then
     * scroll and exposure calls do nothing.
     */
    protected var scrollView: NestedScrollView? = null
    /**
     * Created only when the filtered play lists are non-null and non-empty. Its scroll listener is
     * removed on dismiss.
     */
    private var exposeHelper: RecyclerViewItemExposeHelper? = null

    /** 推荐内容列表容器（可能为空，由子类的 [createRootView] 创建） */
    protected var recyclerView: TvRecyclerView? = null

    /** 推荐内容列表适配器 */
    protected lateinit var recommendListAdapter: MultiTypeAdapter

    /**
     * Supplies the countdown length, the countdown text template, the jump button and the play
     * lists.
     */
    protected var endPageRsp: ProjectionEndPageRsp? = null
    private var endPageParams: ProjectionEndPageParams? = null

    /** 当前视图根布局 */
    protected lateinit var rootView: View

    /**
     * Stops startCountdown from restarting a timer that is already running. It is cleared by
     * stopCountdown, finishCountdown and each reconfiguration.
     */
    private var countdownRunning: Boolean = false
    /**
     * Built in onConfigurationChanged. Any other access must check isInitialized first.
     */
    private lateinit var countDownTimer: CountDownTimer

    /**
     * Set back to false when the deferred action is posted. The content subclass sets it to true
     * near the end of the countdown so that finishCountdown runs only once.
     */
    private var finished = false

    /**
     * Used as the log tag for every BLog call here.
     */
    override fun getTag(): String = "ProjectionEndPageWidget"
    /**
     * Cleared by the first draw callback. Nothing in this class sets it back, so each instance
     * posts the deferred action at most once.
     */
    private var pendingPost = true

    /**
     * 子类提供的视图根元素
     *
     * 内部可包含一个 [TvRecyclerView]（id 为 recommend_list）和一个 [NestedScrollView]（id 为 scrollView）。
     */
    abstract fun createRootView(context: Context): View

    /**
     * 按键事件处理
     *
     * @param view 获得焦点的子元素
     * @param keyCode 派发的按键码
     * @param event 按键事件
     * @return 如果该事件被该 Widget 消化，返回 TRUE，如果该事件未消化，返回 FALSE。
     */
    abstract fun handleKeyEvent(view: View?, keyCode: Int, event: KeyEvent): Boolean

    /** 倒计时监听：每秒一次的回调 */
    abstract fun onCountdownTick(millisUntilFinished: Long)

    /** 倒计时监听：倒计时结束的回调 */
    abstract fun onCountdownEnd()

    /** 倒计时监听：倒计时取消的回调 */
    abstract fun onCountdownCancelled()

    /** 配置数据绑定、列表初始化后的回调 */
    abstract fun onConfigured()

    /** 延迟 Runnable 的执行回调 */
    abstract fun onDeferredAction()

    /** 停止倒计时 */
    fun stopAllTimers() = stopCountdown()


    /**
     * Its service is read for key listener registration on show and removal on dismiss. It stays
     * null if the container has no service manager.
     */
    private val endPageClient: PlayerServiceManager.Client<TipService> =
        PlayerServiceManager.Client()
    /**
     * Its service is only used to hide the player control when the widget shows.
     */
    private val extraClient: PlayerServiceManager.Client<CardService> =
        PlayerServiceManager.Client()

    /**
     * A single Runnable instance, so the same object is posted each time.
     */
    private var deferredAction: Runnable = Runnable { onDeferredAction() }

    /**
     * Runs on every draw of the recommendation list. The pendingPost guard makes only the first
     * draw schedule onDeferredAction, 1000 ms later on handler 0.
     */
    private val drawListener = ViewTreeObserver.OnDrawListener {
        if (pendingPost) {
            HandlerThreads.getHandler(0)
                .postDelayed(deferredAction, 1000)
            finished = false
            pendingPost = false
        }
    }

    // ─────────────────────────────────────────────────────────────
    //  按键
    // ─────────────────────────────────────────────────────────────

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Keys reach this method only while the widget is registered with TipService, which
        // happens between onWidgetShow and onWidgetDismiss.
        return handleKeyEvent(v, keyCode, event)
    }

    // ─────────────────────────────────────────────────────────────
    //  生命周期
    // ─────────────────────────────────────────────────────────────

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        // Both services are bound here and unbound in onRelease. The clients give back a null
        // service if the manager is missing.
        this.playerContainer = playerContainer
        playerContainer.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            endPageClient
        )
        playerContainer.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(CardService::class.java),
            extraClient
        )
    }

    /**
     * Unbinds the same descriptors bound in bindPlayerContainer. It then stops the countdown,
     * which also fires onCountdownCancelled.
     */
    override fun onRelease() {
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            endPageClient
        )
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(CardService::class.java),
            extraClient
        )
        stopCountdown()
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        // The context is notified only if it implements IProjectionEndPageTypeHelper. Otherwise
        // the cast yields null and the step is skipped.
        val container = playerContainer?.context as? IProjectionEndPageTypeHelper
        container?.endPageVisible(true)
        endPageClient.service?.addKeyListener(this)
        extraClient.service?.hidePlayerControl()
        playerContainer?.controlContainerService?.hide()
        playerContainer?.danmakuProxyService?.hideDanmaku(false)
        BLog.i(tag, "hide player control widget.")
        BLog.i(tag, "on widget show")

        // If there is no recommendation list, no draw listener is added and the deferred action is
        // never posted.
        recyclerView?.viewTreeObserver?.addOnDrawListener(drawListener)
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        // The context must be an Activity here. A non-Activity context gives null, so the helper
        // is not told the page is hidden even if that context implements it.
        val container = playerContainer?.context as? Activity
        // Marks the end page invisible 200 ms after dismissal, not at once.
        HandlerThreads.postDelayed(0, {
            val activityHelper = container as? IProjectionEndPageTypeHelper
            activityHelper?.endPageVisible(false)
        }, 200)
        // Cancelling here fires onCountdownCancelled even when the countdown already ended.
        stopCountdown()
        endPageClient.service?.removeKeyListener(this)
        exposeHelper?.removeScrollListener()
        // Only the listener is removed. Because pendingPost stays false, showing the widget again
        // posts no new deferred action.
        recyclerView?.viewTreeObserver?.removeOnDrawListener(drawListener)
    }

    // ─────────────────────────────────────────────────────────────
    //  内容视图创建
    // ─────────────────────────────────────────────────────────────

    override fun createContentView(context: Context): View {
        // The adapter is created here and is lateinit, so this method must run before
        // onConfigurationChanged fills the list.
        recommendListAdapter = MultiTypeAdapter()
        rootView = createRootView(context)
        // Both ids are optional in the subclass layout. A missing one leaves the field null.
        recyclerView = rootView.findViewById<TvRecyclerView>(R.id.recommend_list)
        scrollView = rootView.findViewById<NestedScrollView>(R.id.scrollView)

        return rootView
    }

    /**
     * Configuration types other than ProjectionEndPageConfiguration are ignored.
     */
    override fun onConfigurationChanged(configuration: AbsFunctionWidget.Configuration) {
        if (configuration is ProjectionEndPageConfiguration) {
            endPageRsp = configuration.endPageRsp
            endPageParams = configuration.endPageParams

            // The count is in seconds. A missing value falls back to 20, giving a 20,000 ms timer
            // that ticks every 1,000 ms.
            val countdownSeconds = endPageRsp?.countdownNum ?: 20L
            // Cancels the previous timer before replacing it, so an old instance cannot keep
            // calling the tick callbacks.
            if (::countDownTimer.isInitialized) countDownTimer.cancel()
            // Cleared so that startCountdown below really starts the new timer.
            countdownRunning = false
            countDownTimer = object : CountDownTimer(countdownSeconds * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    onCountdownTick(millisUntilFinished)
                    BLog.d(
                        tag,
                        "millisUntilFinished: $millisUntilFinished, ticiFinish: ${isFinished()}"
                    )
                    // The content subclass ends the countdown early, on the first tick below 2,000
                    // ms. For example, a tick reporting 1,400 ms calls finishCountdown and sets
                    // finished, so later ticks skip this branch.
                    if (this@ProjectionEndPageWidget is ProjectionEndPageContentWidget && millisUntilFinished < 2000 && !isFinished()) {
                        setFinished(true)
                        BLog.d(tag, "millisUntilFinished, childFinish.")
                        finishCountdown()
                    }
                }

                // Only the for-user subclass ends here. The content subclass already ended during
                // onTick.
                override fun onFinish() {
                    if (this@ProjectionEndPageWidget is ProjectionEndPageForUserWidget) finishCountdown()
                }
            }

            // The list is filled before onConfigured runs, and the countdown starts last.
            initRecyclerView()
            onConfigured()
            startCountdown()
        }
    }

    // ─────────────────────────────────────────────────────────────
    //  RecyclerView / ScrollView 初始化
    // ─────────────────────────────────────────────────────────────

    protected fun isFinished(): Boolean = finished

    /**
     * Lets subclasses reset or set the flag that gates the early finish in onTick.
     */
    protected fun setFinished(value: Boolean) { finished = value }

    /**
     * Lays the list out vertically before the adapter and its items are set.
     */
    private fun initRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView?.adapter = recommendListAdapter
        setupRecommendList()
    }

    // ─────────────────────────────────────────────────────────────
    //  倒计时
    // ─────────────────────────────────────────────────────────────

    private fun startCountdown() {
        if (!countdownRunning) {
            countdownRunning = true
            // Cancelling before start makes sure only one run of the timer is active.
            countDownTimer.cancel()
            countDownTimer.start()
        }
    }

    private fun stopCountdown() {
        // The timer is cancelled only if a ProjectionEndPageConfiguration has created it.
        // onCountdownCancelled fires on every call, even if no countdown was running.
        countdownRunning = false
        if (::countDownTimer.isInitialized) countDownTimer.cancel()
        onCountdownCancelled()
    }

    /**
     * Only the running flag is cleared. The timer itself is not cancelled, so for the content
     * subclass it keeps ticking until onFinish.
     */
    private fun finishCountdown() {
        onCountdownEnd()
        countdownRunning = false
    }

    /**
     * Fills the {{second}} placeholder with whole seconds, using floor division and a floor of 1
     * second. For example, 19,600 ms becomes 19 and 400 ms becomes 1. The result is null if there
     * is no response or no template.
     */
    fun formatCountdownText(millisUntilFinished: Long): String? {
        var ms = millisUntilFinished
        if (ms < 1000) ms = 1000
        val text = endPageRsp?.countdownText?.replace("{{second}}", (ms / 1000).toString())
        BLog.i("absProjec123", text)
        return text
    }

    // ─────────────────────────────────────────────────────────────
    //  推荐列表设置
    // ─────────────────────────────────────────────────────────────

    private fun setupRecommendList() {
        // 过滤不完整数据
        val validPlayLists: ArrayList<PlayList>? = endPageRsp?.playListMulti?.filter { playList ->
            playList.listCards?.let { cards -> cards.isNotEmpty() } == true
        } as? ArrayList<PlayList>

        // An empty filtered list hides the list view and returns before the binder is registered.
        if (validPlayLists != null && validPlayLists.size == 0) {
            recyclerView?.visibility = View.GONE
            return
        }

        // 注册 PlayListModuleBinder
        recommendListAdapter.register(
            PlayList::class.java,
            PlayListModuleBinder(playerContainer)
        )
        // A null result, from a missing response, missing play lists or a failed ArrayList cast,
        // hides the list in the else branch.
        if (validPlayLists != null) {
            BLog.i(tag, "mData size: " + validPlayLists.size)
            recommendListAdapter.items = validPlayLists

            // 曝光帮助
            exposeHelper = RecyclerViewItemExposeHelper()
            // Positions are checked against the adapter item count. A visible PlayList holder then
            // runs exposure on its own inner list.
            exposeHelper?.setRecyclerItemExposeListener(
                recyclerView
            ) { itemPosition ->
                if (itemPosition < 0 || itemPosition >= recommendListAdapter.items
                        .size
                ) {
                    return@setRecyclerItemExposeListener
                }
                val vh = recyclerView?.findViewHolderForAdapterPosition(itemPosition)
                if (vh is PlayListModuleBinder.PlayListModuleHolder) {
                    vh.exposeHelper?.handleCurrentVisibleItems()
                }
            }
            // From API 23 onward, scrolling the outer view re-checks exposure. Below that, the
            // smoothScroll helpers post the check by hand.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scrollView?.setOnScrollChangeListener(
                    View.OnScrollChangeListener { _, _, _, _, _ ->
                        exposeHelper?.handleCurrentVisibleItems()
                    })
            }
            // Runs a first exposure pass 500 ms later, after the list has had time to lay out.
            recyclerView?.postDelayed({
                exposeHelper?.handleCurrentVisibleItems()
            }, 500)
        } else {
            recyclerView?.visibility = View.GONE
        }
    }

    // ─────────────────────────────────────────────────────────────
    //  公共工具方法
    // ─────────────────────────────────────────────────────────────

    /**
     * 滚动 NestedScrollView 并在滚动后触发曝光（< M 版本由手动延迟触发）
     */
    fun smoothScrollByAndExpose(dx: Int, dy: Int) {
        scrollView?.smoothScrollBy(dx, dy)
        // The scroll listener exists only from API 23, so older versions re-check exposure 500 ms
        // after starting the scroll.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            scrollView?.postDelayed({
                exposeHelper?.handleCurrentVisibleItems()
            }, 500)
        }
    }

    /**
     * 滚动 NestedScrollView 到绝对位置并在滚动后触发曝光（< M 版本由手动延迟触发）
     */
    fun smoothScrollToAndExpose(x: Int, y: Int) {
        // Works the same way as smoothScrollByAndExpose, but scrolls to an absolute position.
        scrollView?.smoothScrollTo(x, y)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            scrollView?.postDelayed({
                exposeHelper?.handleCurrentVisibleItems()
            }, 500)
        }
    }

    /**
     * 处理 D-pad 方向键的焦点遍历
     *
     * @param recycler 当前焦点所在 RecyclerView
     * @param focused 当前获得焦点的 View
     * @param direction 移动方向 (View.FOCUS_LEFT / View.FOCUS_RIGHT 等)
     * @return 是否成功移动了焦点
     */
    fun focusNextItem(recycler: TvRecyclerView, focused: View, direction: Int): Boolean {
        // The search is limited to this list. A null result means no candidate, so false lets the
        // caller handle the key.
        val newFocused = FocusFinder.getInstance()
            .findNextFocus(recycler, focused, direction)
        if (newFocused != null) {
            newFocused.requestFocus()
            // Posted so the centring scroll runs after the focus change has been applied.
            recycler.post { scrollToCenter(recycler, newFocused, direction) }
            return true
        }
        return false
    }

    /**
     * 点击跳转 scheme 按钮
     */
    fun onJumpClick() {
        try {
            // The click is reported before the activity finishes. Its data has location 1 and
            // is_button 1, with the button text and an empty card_id.
            NeuronReportHelper.reportClick(
                "ott-screencast.endpage.endpage.all.click",
                getNeuronData(0, true, 1)
            )
            val customContainer = playerContainer?.context as? Activity
            (customContainer as? IProjectionEndPageTypeHelper)?.backToHomeFromEndPage()
            // A missing button URL is passed on as an empty string. Any exception, including one
            // from getNeuronData, is caught and logged, which skips the later steps.
            RouteHelper(customContainer)
                .handStrUrl(endPageRsp?.button?.url ?: "")
            customContainer?.finish()
        } catch (e: Exception) {
            BLog.e(tag, "jumpSchemeClick: " + e.message)
        }
    }

    // ─────────────────────────────────────────────────────────────
    //  内部辅助
    // ─────────────────────────────────────────────────────────────

    private fun scrollToCenter(recycler: TvRecyclerView, view: View, direction: Int) {
        // Vertical lists centre the item, for example item top 600 and height 200 in an 800-high
        // list gives 700 − 400 = 300. Horizontal lists scroll only toward the key direction.
        val itemView = recycler.findContainingItemView(view)
        if (itemView != null) {
            if (recycler.isVertical()) {
                val dy = itemView.top + itemView.height / 2 - recycler.height / 2
                recycler.smoothScrollBy(0, dy)
            } else {
                val dx = itemView.left + itemView.width / 2 - recycler.width / 2
                if (direction == View.FOCUS_RIGHT && dx > 0 ||
                    direction == View.FOCUS_LEFT && dx < 0
                ) {
                    recycler.smoothScrollBy(dx, 0)
                }
            }
        }
    }

    /**
     * Builds the report fields from the current playable params, the current video's AutoPlayCard
     * extra, and the card at position in the first play list. Missing values become empty strings.
     */
    private fun getNeuronData(
        position: Int = 0,
        isButtonClick: Boolean = false,
        buttonType: Int = 0
    ): MutableMap<String, String> {
        val container = playerContainer
        val playableParams = container?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val directorService = container?.videoPlayDirectorService
        // The check throws IllegalArgumentException when the direct superclass of TvPlayableParams
        // is not Video.PlayableParams. It runs only when a director service exists.
        val tvPlayableParams = if (directorService != null) {
            // 当前播放参数必须是 Video.PlayableParams 的直接子类
            if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
                throw IllegalArgumentException("current param is not Video.PlayableParams")
            }
            directorService.currentPlayableParamsV2 as? TvPlayableParams
        } else null
        val cardType = playableParams?.cardType
        // Only the first play list is used to look up the card. An out-of-range position gives
        // null, so card_type and card_id are empty.
        val card = if ((endPageRsp?.playListMulti?.size ?: 0) > 0) {
            endPageRsp?.playListMulti?.get(0)?.listCards?.getOrNull(position)
        } else null
        val dataMap: MutableMap<String, String> = mutableMapOf(
            "avid_from" to (tvPlayableParams?.avid?.toString() ?: ""),
            "roomid_from" to (tvPlayableParams?.roomId?.toString() ?: ""),
            "cid_from" to (tvPlayableParams?.cid?.toString() ?: ""),
            "seasonid_from" to (tvPlayableParams?.seasonId ?: ""),
            "epid_from" to (tvPlayableParams?.epId?.toString() ?: ""),
            "palylist_id_from" to (tvPlayableParams?.epId?.toString() ?: ""),
            "palylist_id" to if (AutoPlayUtils.isSerial(cardType)) (playableParams?.cardId?.toString() ?: "") else "",
            "vider_type_from" to (tvPlayableParams?.cardType?.toString() ?: ""),
            "from_spmid" to (tvPlayableParams?.fromSpmid ?: ""),
            "spmid" to (tvPlayableParams?.spmid ?: ""),
            "panel_name" to "1",
            "location" to (position + 1).toString(),
            "card_type" to (card?.cardType?.toString() ?: ""),
            "card_id" to (card?.cardId?.toString() ?: "")
        )
        // For button clicks, is_button records the type. Type 1 adds the button name and clears
        // card_id.
        if (isButtonClick) {
            dataMap["is_button"] = buttonType.toString()
            if (buttonType == 1) {
                dataMap["button_name"] = endPageRsp?.button?.text ?: ""
                dataMap["card_id"] = ""
            }
        }
        return dataMap
    }
}
