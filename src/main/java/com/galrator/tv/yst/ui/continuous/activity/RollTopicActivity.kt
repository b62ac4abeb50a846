/*
 * Plays a topic's cards in a player view, with a vertical list of the same cards laid over it.
 * Focusing a row plays that card, and the list hides after a delay or on click, leaving the player
 * full screen. On create the activity reads the topic id, source spmid and origin from the intent
 * extras, asks the view model for the list, and renders the returned state into the adapter and
 * title. The view model tracks the current index: next, previous, focus and negative-feedback
 * actions all go through it, then through showCard to the play view. onResume and onPause register
 * and clear the voice-control full-screen hooks.
 */
package com.galrator.tv.yst.ui.continuous.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.DimenRes8
import app.core.LayoutRes2
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.tribe.core.internal.Hooks
import com.drakeet.multitype.ItemViewDelegate
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.FullscreenBackConsumer
import com.galrator.tv.yst.player.base.PlayerEventConsumer
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.player.secondary.PlayControlCardViewHelper
import com.galrator.tv.yst.player.secondary.SecondaryControllerHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.support.thirdparty.PlayControlListener
import com.galrator.tv.yst.ui.continuous.viewmodel.RollTopicIntent
import com.galrator.tv.yst.ui.continuous.viewmodel.RollTopicState
import com.galrator.tv.yst.ui.continuous.viewmodel.RollTopicViewModel
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.AutoPlayCardItemBinder
import com.galrator.tv.yst.widget.safeRequestFocusPosition
import com.galrator.tv.yst.widget.scrollAndFocus
import com.vallevan.cts.databinding.ActivityRollTopicBinding
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.primaryListHideTime
import com.vallevan.lib.util.res2Dimension
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay
import java.lang.ref.WeakReference

class RollTopicActivity : PageStateActivity(), IVideoFullScreenPlay, FullscreenBackConsumer,
    PlayerEventConsumer {

    override fun getContentLayoutId(): Int = LayoutRes2.activity_roll_topic

    // 优先使用内容布局，否则取 content 的第一个子 View
    private val binding by ViewBindingBinder(ActivityRollTopicBinding::class.java) { _: Activity? ->
        contentLayout ?: findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
    }

    /**
     * These views are nullable because the binding can be null, and every use goes through safe
     * calls, so a missing binding makes those steps do nothing.
     */
    private val recyclerView by lazy { binding?.mCardListRv }

    private val playView by lazy { binding?.playView }

    private val playListLayout by lazy { binding?.llPlayList }

    /**
     * Registered with the voice-control manager in onResume: entering full screen hides the list,
     * and leaving it shows the list.
     */
    private val fullScreenListener = object : PlayControlListener {
        override fun onFullScreen(isFullScreen: Boolean) {
            setPlayListVisible(!isFullScreen)
        }

        // Counts as full screen whenever the list is not VISIBLE, so both INVISIBLE and GONE
        // qualify; this checks visibility, not isShown.
        override fun isFullScreenMode(): Boolean = !(playListLayout?.visibility == View.VISIBLE)
    }

    /**
     * Both are assigned in continueCreate, and adapterListener reads itemBinder, so focus
     * callbacks must not arrive before that.
     */
    private lateinit var listAdapter: MultiTypeAdapter
    private lateinit var itemBinder: AutoPlayCardItemBinder

    private val viewModel: RollTopicViewModel by viewModels()

    /**
     * 当前播放器
     */
    private var compactPlayer: ICompatiblePlayer? = null

    /**
     * Callback for the key delegate: next and previous keys move one card through the view model,
     * and full-play mode means the list is not shown.
     */
    private val keyEventCallback = object : PlayerKeyEventDelegate.Callback {
        override fun getCompactPlayer(): ICompatiblePlayer? = this@RollTopicActivity.compactPlayer

        override fun getFrom(): Int = 0

        override fun getNeuronMap(): Map<String, String?> = emptyMap()

        override fun playNext(perfParams: BusinessPerfParams?) {
            playAdjacent(1)
        }

        override fun playPrev(perfParams: BusinessPerfParams?) {
            playAdjacent(-1)
        }

        override fun inFullPlay(): Boolean = !isPlayListShow
    }

    /**
     * Built at construction, but the callback reads compactPlayer on every call, so it sees the
     * player set later by onInitPlayer.
     */
    private var keyEventDelegate = PlayerKeyEventDelegate.create(keyEventCallback)

    /**
     * 控制浮层
     */
    private val controlCardViewHelper = PlayControlCardViewHelper { compactPlayer }

    /**
     * The play view receives only a WeakReference to this object; the activity field keeps it
     * reachable as long as the activity lives.
     */
    private val playOwner = object : IPlayOwner {

        override val isHideTopLayer: Boolean get() = !isPlayListShow

        // This is the only place compactPlayer is assigned.
        override fun onInitPlayer(player: ICompatiblePlayer) {
            this@RollTopicActivity.compactPlayer = player
        }

        override fun getReportData(): CommonData.ReportData {

            // The same spmid is used for both spmid and fromSpmid.
            val reportData = CommonData.ReportData()
            val spmid = "ott-platform.carousel.0.0"
            reportData.spmid = spmid
            reportData.fromSpmid = spmid
            return reportData
        }

        // Offsets are passed straight to the view model; the callbacks below use offset 0 for the
        // card being shown.
        override fun getPreloadItem(offset: Int): AutoPlayCard? = viewModel.getCard(offset)

        override fun onPlayNext() {
            playAdjacent(1)
            // List focus follows auto-advance only while the list is visible; when it is hidden,
            // setPlayListVisible scrolls to the current index on the next show.
            if (isPlayListShow) {
                recyclerView?.scrollAndFocus(viewModel.currentIndex)
            }
        }

        override fun onVideoPrepared(isAutoPlay: Boolean) {
            controlCardViewHelper.onPlayStart(
                viewModel.getCard(0)
            )
        }

        override fun notifyControlContainerVisibleChange(visible: Boolean) {
            if (visible) {
                controlCardViewHelper.onControlShow(
                    viewModel.getCard(0)
                )
            }
        }

        override val isFromOutSide: Boolean get() {
            // Reads the "fromoutside" extra, defaulting to false when the extra or the bundle is
            // missing.
            return BundleUtil.getBoolean(intent?.extras, "fromoutside", false)
        }

        override fun negativeFeedback(
            id: Long?,
            returnId: Long?,
            repeatCount: Int?,
        ) {
            // Only when the view model reports a removal is the whole list redrawn and playback
            // restarted at offset 0 from the current index.
            if (viewModel.removeCard(id, returnId)) {
                listAdapter.notifyDataSetChanged()
                playAdjacent(0)
            }
        }
    }

    private val adapterListener = object : AdapterListener {
        override fun onFocusChange(position: Int, target: View?, hasFocus: Boolean) {
            if (hasFocus) {
                // playCardAt skips the row that is already playing, so refocusing it does not
                // restart playback, but play states are still refreshed.
                playCardAt(position)
                itemBinder.refreshPlayStates(position)
            }
        }

        override fun onItemClick(position: Int, target: View?) {
            // A click only hides the list; the card already started playing when its row gained
            // focus.
            setPlayListVisible(false)
        }
    }


    private fun refreshList(items: List<AutoPlayCard>?) {
        // A null or empty result keeps the previous items; new items move focus to row 0 and
        // restart the auto-hide timer.
        if (items.isNullOrEmpty()) return
        listAdapter.items = items
        listAdapter.notifyDataSetChanged()
        recyclerView?.safeRequestFocusPosition(0)
        scheduleAutoHide()
    }

    private val isPlayListShow: Boolean
        get() {
            // isShown also requires every ancestor to be visible and the view to be attached,
            // unlike the visibility checks in fullScreenListener and onResume.
            return playListLayout?.isShown ?: false
        }

    // 自动隐藏播放列表
    private val hideTask = Runnable { setPlayListVisible(false) }

    private fun scheduleAutoHide() {
        // Removing before posting keeps a single pending hide, so each call restarts the full
        // primaryListHideTime delay.
        HandlerThreads.remove(0, hideTask)
        HandlerThreads.postDelayed(0, hideTask, primaryListHideTime)
    }

    private fun showCard(card: AutoPlayCard) {
        // When the view model resolves a target for the current index, the card is shown with a
        // Pair of that target and 0L; otherwise the Boolean overload is used.
        val range = viewModel.resolveTarget(viewModel.currentIndex, card)
        if (range != null) {
            playView?.showContent(card, range to 0L, true, playListLayout)
        } else {
            playView?.showContent(card, true, true, playListLayout)
        }
    }

    private fun playCardAt(index: Int) {
        // Re-selecting the index that is already current is ignored.
        if (index != viewModel.currentIndex) {
            viewModel.playAt(index) { card ->
                showCard(card)
            }
        }
    }

    private fun setPlayListVisible(visible: Boolean) {
        // The voice flag is written only while resumed; onResume sets it itself on return.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            SelsarixVoiceControlManager.isFullScreen = !visible
        }
        // Requests for the state the list is already in (judged by isShown) return early, so
        // player listeners are not notified twice.
        if (playListLayout?.isShown == visible) {
            return
        }

        if (visible) {
            // 滚动到当前播放项
            val lm = recyclerView?.layoutManager as? LinearLayoutManager
            // The current item is scrolled to a fixed offset from the top before it is focused.
            lm?.scrollToPositionWithOffset(
                viewModel.currentIndex,
                res2Dimension(DimenRes8.px_171)
            )

            // Focus and visibility are posted so the scrolled row has been laid out; the list
            // becomes visible only when this runnable runs.
            HandlerThreads.post(0) {
                focusPlayList()
            }
            scheduleAutoHide()
            return
        }
        playListLayout?.visibility = View.INVISIBLE
        playView?.notifyContentVisible(View.INVISIBLE)
        // Tells the player whether anything sits on top of it, which after hiding the list depends
        // only on whether the title is shown.
        compactPlayer?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(
            playView?.isTitleShow() == true
        )

    }

    private fun focusPlayList() {
        (recyclerView?.layoutManager as? LinearLayoutManager)
            ?.findViewByPosition(viewModel.currentIndex)
            ?.requestFocus()
        playListLayout?.visibility = View.VISIBLE
        playView?.notifyContentVisible(View.VISIBLE)
        compactPlayer?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(
            true
        )
    }

    private fun playAdjacent(offset: Int) {
        // Offset 1 is next, -1 is previous, and 0 replays at the current index.
        viewModel.playRelative(offset) { card ->
            showCard(card)
        }
    }

    private fun observeState() {
        // Only ResListState is handled. Cards are stored in the view model before refreshList
        // focuses row 0, because that focus can call playCardAt.
        viewModel.render(lifecycleScope) { state ->
            when (state) {
                is RollTopicState.ResListState -> {
                    showContent()
                    viewModel.setCards(state.items)
                    refreshList(state.items)
                    binding?.tvCardRvTitle?.text = state.title
                }
            }
        }
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        // 初始化适配器
        listAdapter = MultiTypeAdapter()
        itemBinder = AutoPlayCardItemBinder(
            listener = WeakReference(adapterListener)
        )

        // The binder is registered under ICardInfo through an unchecked cast.
        listAdapter.register(ICardInfo::class.java, itemBinder as ItemViewDelegate<ICardInfo, *>)

        recyclerView?.apply {
            adapter = listAdapter
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        }

        playView?.setPlayOwner(WeakReference(playOwner))

        // A missing topic_id becomes an empty string and is still dispatched.
        val carouselId = BundleUtil.getString(intent?.extras, "topic_id", "")
        viewModel.setCarouselId(carouselId)
        viewModel.setFromSpmid(BundleUtil.getString(intent?.extras, "fromspmid", ""))
        viewModel.dispatch(RollTopicIntent.ReqListIntent(carouselId))
        // The loading state remains until the first ResListState calls showContent.
        showLoading()
        observeState()

        val from = BundleUtil.getString(intent?.extras, "from", "")
        viewModel.startExposure(recyclerView, from)


    }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // While the long-play widget is showing, a key-down that is not a power or volume key is
        // swallowed, and the next such event (for example key-up) hides the widget.
        if (event?.action == KeyEvent.ACTION_DOWN && compactPlayer?.isLongTimePlayWidgetShowing() == true
            && !TvUtils.isPowerVolumnKey(event)
        ) {
            return true
        }

        if (compactPlayer?.isLongTimePlayWidgetShowing() == true
            && !TvUtils.isPowerVolumnKey(event)
        ) {
            compactPlayer?.hideLongTimePlayWidget(event)
            return true
        }
        // Any other key resets the long-play timer.
        compactPlayer?.resetLongPlayTime()
        // With the list hidden, keys go to the player delegate, wrapped in key-event timing.
        if (!isPlayListShow) {
            val perfParams = BusinessPerfParams()
            perfParams.keyEventNode.start()
            val consumed = keyEventDelegate.dispatchKeyEvent(event, perfParams = perfParams)
            perfParams.keyEventNode.end()
            return consumed
        }
        // With the list visible, every key restarts the auto-hide delay.
        scheduleAutoHide()

        if (currentFocus != null && event != null) {
            when (event.keyCode) {
                // Left and right are consumed, so focus cannot leave the vertical list.
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_RIGHT -> return true
            }
            if (TvUtils.isKeycodeEnter(event.keyCode) && keyEventDelegate.tripleHandleKey(event)) {
                return true
            }
            // While tripleConnectIsShowing(2) is true, the delegate is set to intercept and the
            // key is consumed.
            if (keyEventDelegate.tripleConnectIsShowing(2)) {
                keyEventDelegate.mIntercept = true
                return true
            }
        }
        return super.delegateKeyEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Replay requests from the helper go to compactPlayer.replay; the from argument is
        // ignored.
        SecondaryControllerHelper.onActResult(
            compactPlayer,
            object : IVideoPrimary {
                override fun replayCurrentVideo(replay: Boolean, from: String?, position: Int?) {
                    compactPlayer?.replay(replay, position)
                }
            },
            requestCode, resultCode, data
        )
    }

    override fun onBackPressed() {
        // The first back press shows the list, and only a back press with the list shown leaves
        // the activity.
        if (!isPlayListShow) {
            setPlayListVisible(true)
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a pending hide so it cannot run after destroy.
        HandlerThreads.remove(0, hideTask)
        controlCardViewHelper.release()
    }

    override fun onPause() {
        // Clears the listener only if it is still this one, so a listener registered by another
        // screen is kept.
        if (SelsarixVoiceControlManager.fullScreenListener == fullScreenListener) {
            SelsarixVoiceControlManager.fullScreenListener = null
        }
        SelsarixVoiceControlManager.isFullScreen = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        SelsarixVoiceControlManager.fullScreenListener = fullScreenListener
        // Full screen here means the list is not VISIBLE, matching
        // fullScreenListener.isFullScreenMode.
        SelsarixVoiceControlManager.isFullScreen = !(playListLayout?.visibility == View.VISIBLE)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    override fun inFullPlay(): Boolean {
        return !isPlayListShow
    }

    companion object
}
