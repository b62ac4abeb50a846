/*
 * Plays a list of bookmarked cards one after another on a TV screen, with a list overlay that the
 * user can browse and that hides itself after a delay. At creation the cards come from the intent
 * bundle first, then from a router-held store that is cleared once read, and otherwise from a
 * fetch dispatched to the view model. A non-empty Loaded state then fills the adapter. The view
 * model owns the playback index: playByOffset and showCardAt ask it to move, and its callback
 * passes the chosen card to playView. Once the player is initialised, a progress observer advances
 * to the next card at the end of each video, guarded by endHandled. While the list is hidden, keys
 * go to the player's key delegate.
 */
package com.galrator.tv.yst.ui.continuous.continuousplayback

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bl.PlaybackIntent
import bl.PlaybackState
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.tribe.core.internal.Hooks
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.continuous.continuousplayback.bean.ContinuousPlaybackDataCombination
import com.galrator.tv.yst.ui.continuousplayback.IContinuousSaveDataInstance
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.AutoPlayCardItemBinder
import com.galrator.tv.yst.widget.safeRequestFocusPosition
import com.galrator.tv.yst.widget.scrollAndFocus
import com.vallevan.cts.ContentLayoutIds
import com.vallevan.cts.databinding.ActivityRollTopicBinding
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.DimenIds
import com.vallevan.lib.base.PageStateActivity
import com.vallevan.lib.binding.ViewBindingBinder
import com.vallevan.lib.getPrimaryListHideTime
import com.vallevan.lib.util.setLeftMargin
import com.vallevan.lib.util.setTopMargin
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.service.IProgressObserver
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay

/**
 * The IVideoFullScreenPlay answer is true exactly when the list overlay is not shown.
 */
class ContinuousPlaybackOfBookmarkedActivity : PageStateActivity(), IVideoFullScreenPlay {
  // ---------------------------------------------------------------------------
  // UI + state
  // ---------------------------------------------------------------------------

  private lateinit var listAdapter: MultiTypeAdapter

  private lateinit var itemBinder: AutoPlayCardItemBinder

  /**
   * Stays null until playOwner.onInitPlayer runs, so every player call below is null-safe.
   */
  private var currentPlayer: ICompatiblePlayer? = null

  /**
   * The binding root is contentLayout, or failing that the first child of the content frame.
   */
  private val binding by ViewBindingBinder(ActivityRollTopicBinding::class.java) {
    contentLayout ?: findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)
  }

  private val titleView by lazy {
    binding?.tvCardRvTitle
  }

  private val cardListView by lazy {
    binding?.mCardListRv
  }

  private val playView by lazy {
    binding?.playView
  }

  private val listLayout by lazy {
    binding?.llPlayList
  }

  /**
   * Gives the key delegate next/previous as offsets +1/-1 through the view model, and reports full
   * play whenever the list is hidden.
   */
  private val playerCallback: PlayerKeyEventDelegate.Callback =
    object : PlayerKeyEventDelegate.Callback {
      override fun playNext(usageTracker: BusinessPerfParams?) {
        playByOffset(1)
      }

      override fun playPrev(usageTracker: BusinessPerfParams?) {
        playByOffset(-1)
      }

      override fun getNeuronMap(): Map<String, String> = emptyMap()

      override fun getCompactPlayer(): ICompatiblePlayer? = currentPlayer

      override
      fun inFullPlay(): Boolean = !isListShown

      override fun getFrom() = 0
    }

  /**
   * Property initialisers run in declaration order, so playerCallback is already set here; moving
   * this line above it would pass null.
   */
  private val keyEventDelegate: PlayerKeyEventDelegate = PlayerKeyEventDelegate.create(playerCallback)
  // ---------------------------------------------------------------------------
  // IPlayOwner - data provider and callbacks to MainPlayView
  // ---------------------------------------------------------------------------
  private val playOwner = object : IPlayOwner {

    // Only a successful removal refreshes the list; the index is kept, so the card that slid into
    // that slot starts playing.
    override fun negativeFeedback(id: Long?, mid: Long?) {
      if (viewModel.removeCard(id, mid)) {
        listAdapter.notifyDataSetChanged()
        // Show whatever is now at the current index.
        playByOffset(0)
      }
    }

    override
    fun isHideTopLayer(): Boolean = !isListShown

    override
    fun isFromOutSide(): Boolean = BundleUtil.getBoolean(intent?.extras, "fromoutside", false)

    override
    fun getPreloadItem(preLoadNum: Int): AutoPlayCard? = viewModel.peekCard(preLoadNum)

    override
    fun getReportData(): CommonData.ReportData {
      return CommonData.ReportData().apply {
        spmid = "ott-platform.ott-favourate.play-all.0"
        fromSpmid = "ott-platform.ott-favourate.play-all.0"
        // Falls back to an empty trackId when the view model has no current card.
        trackId = viewModel.currentCard()?.internalTrackId ?: ""
      }
    }

    // Goes through advanceToNext so that player-driven and progress-driven ends share the
    // endHandled guard and advance only once.
    override fun onPlayNext() = advanceToNext()

    override
    fun onInitPlayer(iPlayer: ICompatiblePlayer) {
      // The observer added here is removed again in onDestroy.
      currentPlayer = iPlayer
      iPlayer.addProgressObserver(progressObserver)
    }
  }

  private val viewModel: ContinuousPlaybackOfBookmarkedViewModel by viewModels()

  // ---------------------------------------------------------------------------
  // Adapter listener - user browsing the list
  // ---------------------------------------------------------------------------

  private val adapterListener = object : AdapterListener {
    // A click only hides the list, because gaining focus has already started that card.
    override fun onItemClick(position: Int, itemView: View?) {
      setListVisible(false)
    }

    override
    fun onFocusChange(
      position: Int,
      itemView: View?,
      hasFocus: Boolean,
    ) {
      // Focus alone switches playback, so moving through the list previews each card.
      if (hasFocus) {
        showCardAt(position)
        itemBinder.refreshPlayStates(position)
      }
    }
  }

  // ---------------------------------------------------------------------------
  // Player progress - auto-advance when video ends
  // ---------------------------------------------------------------------------

  private val progressObserver = object : IProgressObserver {
    // With duration 10000, position 5000 clears endHandled and position 10000 advances once.
    // Repeated reports at 10000 are dropped until a new video reports a position below its
    // duration. A duration of 0 is ignored.
    override fun onProgressChanged(currentPos: Int, duration: Int, secondaryPos: Float) {
      // The video counts as ended once the position reaches a known, non-zero duration.
      if (duration <= 0) return
      if (currentPos < duration) {
        endHandled = false
        return
      }
      advanceToNext()
    }
  }

  // ---------------------------------------------------------------------------
  // Auto-hide list when it's idle
  // ---------------------------------------------------------------------------

  private val hideRunnable = Runnable { setListVisible(false) }

  // Set once the current item has advanced; cleared when the next item reports progress.
  private var endHandled = false

  // IVideoFullScreenPlay
  override fun inFullPlay() = !isListShown

  // ---------------------------------------------------------------------------
  // Lifecycle
  // ---------------------------------------------------------------------------

  override fun continueCreate(savedInstanceState: Bundle?) {
    // The loading state stays up until observeState sees a non-empty Loaded state and calls
    // showContent.
    applyMargins()
    showLoading()
    observeState()

    listAdapter = MultiTypeAdapter()
    // The binder holds only a weak reference, so the strong one in the adapterListener field keeps
    // the listener alive for the activity's lifetime.
    itemBinder = AutoPlayCardItemBinder(adapterListener = WeakReference(adapterListener))
    listAdapter.register(ICardInfo::class.java, itemBinder)
    cardListView?.apply {
      adapter = listAdapter
      layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
    // As with the adapter listener, the strong reference to playOwner lives in this activity's
    // field.
    playView?.setPlayOwner(WeakReference(playOwner))

    // Prefer data passed directly via Intent; fall back to singleton store.
    val restoredData =
      intent?.getBundleExtra("bundle_data")
        ?.getParcelable<ContinuousPlaybackDataCombination>("bundle_continuous_data_combination")

    // The bundle is used unless its cards list is present and empty: cards = null still restores,
    // while cards = [] falls through to the store or a fetch.
    if (restoredData != null && restoredData.cards?.isEmpty() != true) {
      viewModel.dispatch(PlaybackIntent.Restore(restoredData))
    } else {
      val fid = BundleUtil.getLong(intent?.extras, "bundle_fid", 0L)
      val title = BundleUtil.getString(intent?.extras, "bundle_title")

      // Read once and then cleared, so a later launch does not replay this list.
      val singletonData = BLRouter.get(IContinuousSaveDataInstance::class.java)?.continuousPlaybackData
      BLRouter.get(IContinuousSaveDataInstance::class.java)?.continuousPlaybackData = null

      if (singletonData?.isNotEmpty() == true) {
        val combination =
          ContinuousPlaybackDataCombination().apply {
            this.title = title
            this.fid = fid
            this.cards = singletonData
          }
        viewModel.dispatch(PlaybackIntent.Restore(combination))
      } else {
        // With no cards available, they are fetched for the fid extra, which defaults to 0.
        viewModel.dispatch(
          PlaybackIntent.Fetch(
            fid = fid,
            accessKey = BiliAccount.get(this).accessKey,
            filter = ContentFilterSwitch.getSwitchFilter(),
          ),
        )
      }
    }
    viewModel.bindList(cardListView)
  }

  override fun getContentLayoutId(): Int = ContentLayoutIds.ACTIVITY_ROLL_TOPIC

  // ---------------------------------------------------------------------------
  // Key event handling
  // ---------------------------------------------------------------------------

  override fun delegateKeyEvent(event: KeyEvent?): Boolean {
    // While the long-time-play widget shows, key-downs are swallowed unless they are power or
    // volume keys.
    if (event?.action == KeyEvent.ACTION_DOWN &&
      currentPlayer?.isLongTimePlayWidgetShowing == true &&
      !TvUtils.isPowerVolumnKey(event)
    ) {
      return true
    }

    // The next such event that is not a key-down hides the widget and is consumed.
    if (currentPlayer?.isLongTimePlayWidgetShowing == true && !TvUtils.isPowerVolumnKey(event)) {
      currentPlayer?.hideLongTimePlayWidget(event)
      return true
    }

    // Any other key restarts the long-play timer.
    currentPlayer?.resetLongPlayTime()

    if (!isListShown) {
      // List hidden: hand the key to the player's key delegate.
      var usageTracker: BusinessPerfParams?
      usageTracker = BusinessPerfParams()
      // The delegate's dispatch is timed through the keyEventNode of a fresh BusinessPerfParams.
      usageTracker.keyEventNode.start()
      val handled = keyEventDelegate.dispatchKeyEvent(event, null, usageTracker)
      usageTracker.keyEventNode.end()
      return handled
    }

    // With the list shown, every key restarts the auto-hide countdown.
    postHide()

    if (currentFocus == null || event == null) return super.delegateKeyEvent(event)

    // Left and right are consumed so focus cannot leave the vertical list.
    when (event.keyCode) {
      KeyEvent.KEYCODE_DPAD_LEFT,
      KeyEvent.KEYCODE_DPAD_RIGHT,
      -> {
        return true
      }
    }

    if (TvUtils.isKeycodeEnter(event.keyCode)) {
      // Enter keys are offered to tripleHandleKey first.
      if (keyEventDelegate.tripleHandleKey(event)) return true
    }

    // While the delegate reports tripleConnectIsShowing(2), keys are consumed and mIntercept is
    // set.
    if (keyEventDelegate.tripleConnectIsShowing(2)) {
      keyEventDelegate.mIntercept = true
      return true
    }

    return super.delegateKeyEvent(event)
  }

  /**
   * Back first brings the list back; only with the list showing does it leave the activity.
   */
  override fun onBackPressed() {
    if (!isListShown) {
      setListVisible(true)
    } else {
      super.onBackPressed()
    }
  }

  // ---------------------------------------------------------------------------
  // Helpers
  // ---------------------------------------------------------------------------

  private fun showCardAt(index: Int) {
    // Returning focus to the playing card does not restart it.
    if (index == viewModel.currentIndex()) return
    viewModel.playAt(index) { card -> playView?.showContent(card, true, true, listLayout) }
  }

  private fun advanceToNext() {
    // Set before advancing, so a second end report for the same video is ignored.
    if (endHandled) return
    endHandled = true
    playByOffset(1)
    // Moves list focus to follow auto-advance, but only when the list is visible.
    if (isListShown) cardListView?.scrollAndFocus(viewModel.currentIndex())
  }

  private fun applyMargins() {
    titleView?.setTopMargin(TvUtils.getDimensionPixelSize(DimenIds.TITLE_TOP_MARGIN))
    titleView?.setLeftMargin(TvUtils.getDimensionPixelSize(DimenIds.TITLE_LEFT_MARGIN))
    cardListView?.setLeftMargin(TvUtils.getDimensionPixelSize(DimenIds.LIST_LEFT_MARGIN))
  }

  private fun setListVisible(visible: Boolean) {
    // isShown also needs every ancestor to be visible. When listLayout is missing it is null,
    // which never equals visible, so the method carries on and its calls become no-ops.
    val isShown = listLayout?.isShown
    if (isShown == visible) return

    if (visible) {
      // Showing the list focuses the current card and arms the auto-hide.
      cardListView?.scrollAndFocus(viewModel.currentIndex())
      postHide()
    }

    listLayout?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    playView?.notifyContentVisible(if (visible) View.VISIBLE else View.INVISIBLE)

    // The top-layer event is true while either the list or the play view's title is visible.
    currentPlayer?.extraInfoParam?.playerInTopListener?.dispatchEvent(
      visible || (playView?.isTitleShow == true),
    )
  }

  private fun playByOffset(offset: Int) {
    // The view model shifts its index by offset and hands the resulting card to playView; an
    // offset of 0 re-shows the card at the current index.
    viewModel.playOffset(offset) { card -> playView?.showContent(card, true, true, listLayout) }
  }

  private fun bindCards(cards: List<AutoPlayCard>?) {
    // A null or empty list leaves the adapter untouched; otherwise focus goes to the first card
    // and auto-hide is armed.
    val data = cards ?: return
    if (data.isNotEmpty()) {
      listAdapter.setItems(data)
      listAdapter.notifyDataSetChanged()
      cardListView?.safeRequestFocusPosition(0)
      postHide()
    }
  }

  private fun postHide() {
    // Removing before reposting keeps at most one pending hide, scheduled getPrimaryListHideTime
    // after the latest call.
    HandlerThreads.remove(0, hideRunnable)
    HandlerThreads.postDelayed(0, hideRunnable, getPrimaryListHideTime())
  }

  private val isListShown: Boolean
    get() = listLayout?.isShown == true

  private fun observeState() {
    viewModel.render(this.lifecycleScope) { state ->
      if (state is PlaybackState.Loaded && !state.data.isLoading) {
        val cards = state.data.cards
        if (cards.isNullOrEmpty()) return@render

        showContent()
        bindCards(cards)
        titleView?.text = state.data.title
        // The loaded data is handed to the view model's saveData after each render.
        viewModel.saveData(data = state.data)
      }
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Unsubscribing and cancelling the pending hide stops callbacks from reaching a destroyed
    // activity.
    currentPlayer?.removeProgressObserver(progressObserver)
    HandlerThreads.remove(0, hideRunnable)
  }

  override fun attachBaseContext(newBase: Context?) {
    // The base context is passed through Hooks.hookAttachContext before it is attached.
    super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
  }

  companion object
}
