/*
 * Runs a full-screen TV page that plays the held card of a topic list through a router-provided
 * controller and reports clicks, exposures and page views. continueCreate parses the intent extras
 * into the view model, then collects its flows. List state turns auto-play off or shows the empty
 * state. Hold events report a click and schedule a delayed play. Position changes hide the loading
 * animation and select a card. The hold-state flow shows the bottom-reached toast. Keys pass
 * through a static hook into originDispatchKeyEvent, player callbacks move the hold back or
 * forward, and onDestroy drops pending plays and releases the controller.
 */
package com.galrator.tv.yst.ui.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.os.HandlerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.core.KeyEventHook
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.ghost.api.Insertion
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.R
import com.galrator.tv.yst.databinding.YstuiFragmentPremiumPlayBinding
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.FullscreenBackConsumer
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.tribe.IPremiumPlayCallback
import com.vallevan.lib.tribe.IPremiumPlayController
import com.vallevan.lib.tribe.PlayParams
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.orFalse
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class PremiumPlayActivity : PageStateActivity(),
    IPremiumPlayCallback,
    PlayerKeyEventDelegate.Callback,
    IPvTracker,
    FullscreenBackConsumer {
    /**
     * The binding is built on contentLayout, or on the first child of the content view when
     * contentLayout is null, so it may be null and every use goes through ?.
     */
    private val mBinding by ViewBindingBinder(YstuiFragmentPremiumPlayBinding::class.java) { _ ->
        contentLayout ?: findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    }

    /**
     * Lazy, so the activity is registered as player callback only on first use; it stays null if
     * the router has no implementation, and every call is null-guarded.
     */
    private val controller by lazy {
        BLRouter.get(IPremiumPlayController::class.java)?.apply {
            setPlayerCallback(this@PremiumPlayActivity)
        }
    }

    /**
     * 内容信息遮罩管理
     */
    private val overlayController by lazy {
        // The scheduler is attached to the cover container on first access; attach receives null
        // if the binding could not be resolved.
        PlayScheduler().apply {
            attach(mBinding?.flVideoCoverContainer)
        }
    }

    /**
     * 自动播放开关
     */
    private var autoPlayEnabled = true

    /**
     * Posts carry the token "delayPlay" so a pending play can be cancelled on its own; onDestroy
     * clears every post.
     */
    private val handler = Handler()

    /**
     * 按键代理
     */
    private val keyEventDelegate by lazy {
        PlayerKeyEventDelegate.create(this)
    }

    /**
     * 已经开始播放
     */
    private var playStarted = false

    /**
     * The factory from ViewModelFactoryProvider builds the repository and use cases this view
     * model needs.
     */
    private val viewModel by viewModels<PremiumPlayViewModel>(factoryProducer = ViewModelFactoryProvider)

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return hookDispatchKeyEvent(this, event)
    }

    /**
     * Returns true when the key is consumed, either swallowed during the loading animation or
     * handled by the delegate, and otherwise falls back to the platform dispatch; the perf node is
     * ended only on the handled path.
     */
    private fun originDispatchKeyEvent(event: KeyEvent?): Boolean {
        if (shouldConsumeKey(event)) {
            return true
        }

        val bPerf = BusinessPerfParams().also {
            it.keyEventNode.start()
        }
        if (!keyEventDelegate.dispatchKeyEvent(event, getFrom(), bPerf)) {
            return super.dispatchKeyEvent(event)
        }
        bPerf.keyEventNode.end()
        return true
    }

    /**
     * When auto-play is off the method returns before checking the list, so neither the empty
     * state nor a position update happens.
     */
    private fun applyListState(state: ListState) {
        autoPlayEnabled = state.enabled
        if (autoPlayEnabled.not()) {
            return
        }
        val list = state.items
        if (list.isNullOrEmpty()) {
            showNothing()
            return
        }
        viewModel.updatePlayPosition(state.position)
    }

    /**
     * Click type "4" marks a play click, while the select report uses "3".
     */
    private fun reportCardPlayClick(index: Int) {
        // Reaching the last index asks for more data, e.g. with 10 cards (lastIndex 9) index 9
        // triggers loadTopic.
        if (index >= viewModel.cards.lastIndex) viewModel.loadTopic()
        val selectCard = viewModel.cards.getOrNull(index)?.card
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.high-quality-card.0.click",
            mutableMapOf("click_button_type" to "4").apply {
                putAll(viewModel.buildReportParams(selectCard))
            }
        )
    }

    private fun reportCardSelectClick(index: Int) {
        val selectCard = viewModel.cards.getOrNull(index)?.card
        NeuronReportHelper.reportClick(
            "ott-platform.ott-region.high-quality-card.0.click",
            mutableMapOf("click_button_type" to "3").apply {
                putAll(viewModel.buildReportParams(selectCard))
            }
        )
    }

    /**
     * The overlay is reset and set to hide the external title after 3000 ms, then any earlier
     * pending play is cancelled and a new one is posted 500 ms later, so quick successive
     * selections play only the last card.
     */
    private fun schedulePlay(index: Int, cardItem: CardItem, topicAutoPlay: Boolean) {
        overlayController.apply {
            setItem(cardItem)
            reset()
            schedule(3000) {
                controller?.setExternalTitleShowState(false)
            }
        }
        // 队列延时播放
        handler.removeCallbacksAndMessages("delayPlay")
        HandlerCompat.postDelayed(handler, {
            startPlayback(cardItem, topicAutoPlay)
        }, "delayPlay", 500)

        NeuronReportHelper.reportExposure(
            "ott-platform.ott-region.high-quality-card.0.show",
            mutableMapOf("pos" to "${(index + 1)}").apply {
                putAll(viewModel.buildReportParams(viewModel.cards.getOrNull(index)?.card))
            }
        )
    }

    private fun startPlayback(
        cardItem: CardItem,
        topicAutoPlay: Boolean
    ) {
        // Items without a card are skipped; 27 is written to the card's page source before
        // playing.
        val pgcItem = cardItem.card ?: return
        pgcItem.fromPage = 27

        // autoPlay needs both the list switch and the topic flag, and the 800 ms smooth-show delay
        // applies only then; autoStart holds only for the first play, since playStarted is set
        // after startPlay.
        val params = PlayParams(
            container = R.id.ystuiPremiumVideoContainer,
            autoPlay = autoPlayEnabled && topicAutoPlay,
            smoothShowDelay = if (autoPlayEnabled && topicAutoPlay) 800L else 0L,
            reportData = CommonData.ReportData().also {
                it.fromSpmid = viewModel.topicArgs.fromSpmid
                it.spmid = "ott-platform.ott-region.high-quality-card.0"
                it.launchTrackId = viewModel.topicArgs.launchTrackId
            },
            autoStart = !playStarted && viewModel.topicArgs.autoStart
        )
        controller?.startPlay(pgcItem, params)
        controller?.setExternalTitleShowState(true)
        playStarted = true
    }

    /**
     * While the lottie loading animation runs, every key except BACK is swallowed, so back
     * navigation still works.
     */
    private fun shouldConsumeKey(event: KeyEvent?): Boolean {
        val anim = mBinding?.lottieAnimation?.isAnimating.orFalse()
        return anim && event?.keyCode != KeyEvent.KEYCODE_BACK
    }

    private fun loadLoadingIcon() {
        mBinding?.bivLoadingIcon?.let {
            BiliImageLoader.with(this).url(viewModel.topicArgs.coverUrl).into(it)
        }
    }

    // 生命周期
    public override fun continueCreate(savedInstanceState: Bundle?) {
        // Arguments are parsed first, because loadLoadingIcon and startPlayback read topicArgs.
        viewModel.parseArguments(intent?.extras)

        lifecycleScope.launch {
            viewModel.topicStateFlow.collect { applyListState(it) }
        }

        // 事件订阅
        lifecycleScope.launch {
            viewModel.holdEventFlow.collect {
                when (it.type) {
                    EventType.Play -> reportCardPlayClick(it.index)
                    EventType.Select -> reportCardSelectClick(it.index)
                }
                schedulePlay(it.index, it.card, it.autoPlay)
            }
        }
        // 播放发生变化
        lifecycleScope.launch {
            // Each new position ends the loading screen before the view model selects that card.
            viewModel.positionFlow.collect {
                mBinding?.lottieAnimation?.cancelAnimation()
                mBinding?.clLoadingContainer?.visibility = View.GONE
                viewModel.selectPosition(it)
            }
        }
        // 到达底部
        lifecycleScope.launch {
            viewModel.holdStateFlow.collect {
                "已经到底啦~".asShortToastShown()
            }
        }

        // 加载 Loading 图标
        loadLoadingIcon()

        // Starts the initial topic fetch and then binds the controller to this activity.
        viewModel.loadTopic()
        controller?.bindFragmentOrActivity(this)
    }

    override val contentLayoutId: Int
        get() = R.layout.ystui_fragment_premium_play

    override fun getFrom(): Int = 11

    /**
     * Once the player is prepared, the overlay timer starts after 500 ms.
     */
    override fun onPrepared() {
        overlayController.startTimer(delayInMills = 500)
    }

    override fun onControlContainerVisibleChanged(visible: Boolean) {
        if (visible) {
            // Showing the player controls reschedules hiding of the external title.
            overlayController.schedule {
                controller?.setExternalTitleShowState(false)
            }
        }
    }

    override fun onComplete() {
        // Completion and playNext both pause the hold, while playPrev resumes it.
        viewModel.pauseHold()
    }

    override fun playNext(perfParams: BusinessPerfParams?) {
        viewModel.pauseHold()
    }

    override fun playPrev(perfParams: BusinessPerfParams?) {
        viewModel.resumeHold()
    }

    override fun getCompactPlayer(): ICompatiblePlayer? = controller?.player

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending post, including a queued "delayPlay", so no play
        // starts after release.
        handler.removeCallbacksAndMessages(null)
        controller?.release()
        keyEventDelegate.destroy()
        // Reset so autoStart would apply again to a fresh play.
        playStarted = false
    }

    // 埋点
    override fun getNeuronMap(): Map<String, String> {
        // holdCount is used as the card index for the current resource id.
        val selectCard = viewModel.cards.getOrNull(viewModel.holdCount)?.card
        return mapOf(
            "switch" to "1",
            "is_live" to "0",
            "resources_id" to AutoPlayUtils.getResourcesId(selectCard),
            "is_serial_page" to "0"
        )
    }

    // PV上报
    override fun getPvEventId(): String = "ott-platform.ott-region.high-quality-card.0.pv"
    /**
     * is_vip is sent as the string "true" or "false".
     */
    override fun getPvExtra(): Bundle = bundleOf("is_vip" to AccountHelper.isTvVip().toString())
    override fun inFullPlay(): Boolean = true

    override fun switchEpSuccess() {
        // The qualified super call selects the default from PlayerKeyEventDelegate.Callback among
        // the implemented supertypes.
        super<PlayerKeyEventDelegate.Callback>.switchEpSuccess()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        controller?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        viewModel.reportPlay()
    }

    override fun attachBaseContext(context: Context?) {
        // The base context is first passed through Hooks.hookAttachContext and the result is
        // attached.
        super.attachBaseContext(Hooks.hookAttachContext(this, context))
    }

    companion object {
        @JvmStatic
        @Insertion(isStatic = false, name = "dispatchKeyEvent", owner = ["com.galrator.tv.yst.**Activity"])
        private fun hookDispatchKeyEvent(instance: Any, event: KeyEvent?): Boolean {
            KeyEventHook.onKeyEvent(event)
            return (instance as PremiumPlayActivity).originDispatchKeyEvent(event)
        }
    }
}
