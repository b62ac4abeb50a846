/*
 * Shows a vertical list of auto-play cards loaded by one network request and plays one card at a
 * time in a full-screen player that the list covers. continueCreate reads the intent extras, sets
 * up the list and calls requestList. SeeEverydayCallback fills the list and calls playAtPosition,
 * which scrolls, focuses, renders the title cover and starts the player through startPlay and
 * buildPlayerParams. Key events, player bus events and the secondary controller then move between
 * cards through playPrev, playNext and playItem, all reading the shared currentPosition,
 * targetPosition and cards. An idle timer hides the list, and back or confirm toggles between list
 * and full screen.
 */
package com.galrator.tv.yst.ui.main.content

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes3
import app.core.LayoutRes
import app.core.ViewIds
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.AutoPlayParams
import com.galrator.tv.yst.player.compatible.CompatiblePlayerWrapper
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ACompatibleParam
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.player.base.IPlayerController
import com.bilibili.okretro.BiliApiDataCallback
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import com.galrator.tv.yst.player.facade.IPreloadNextProvider
import com.galrator.tv.yst.player.facade.IVideoPreloadProvider
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.EmptySecondaryController
import com.galrator.tv.yst.player.secondary.ISecondaryController
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import com.galrator.tv.yst.ui.base.BaseReloadActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.AutoPlayCardItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.FooterCardItemBinder
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import com.vallevan.cts.IEventHandle
import com.vallevan.cts.PlayerEventHandleDelegate
import com.vallevan.lib.getPrimaryListHideTime
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerParamsV2
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.events.PlayerEventReceiver
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay

/**
 * The activity is its own adapter, key, player-event and secondary-play callback, so the helpers
 * it builds all report back to this instance.
 */
class SeeEveryActivity : BaseReloadActivity(), AdapterListener, IPlayOwner, PlayerEventReceiver,
  PlayerKeyEventDelegate.Callback, OnTripleConnectListener, IVideoPrimary, IVideoFullScreenPlay,
  IEventHandle {

  private var placeholderView: View? = null
  /**
   * Set through setUserHandle; getReportData sends an empty autoPlay value when true and "6"
   * otherwise.
   */
  private var userHandled: Boolean = false
  private var title: String? = null
  private var fromSpmid: String? = null
  private var eventDelegate: PlayerEventHandleDelegate? = null
  /**
   * Set true on key-down of up/down and false on key-up; scrollToCenter jumps with scrollBy when
   * true and animates with smoothScrollBy when false.
   */
  private var instantScroll: Boolean = false
  /**
   * Comes from the extras and is sent as launchTrackId only once, because getReportData empties it
   * after the first report that reads it.
   */
  private var internalTrackId: String? = null
  private var currentCard: AutoPlayCard? = null
  private var playerContainer: FrameLayout? = null
  private var recyclerView: TvRecyclerView? = null
  private var titleView: TextView? = null
  private var player: ICompatiblePlayer? = null
  private var layoutManager: LinearLayoutManager? = null
  private var coverLayout: UniteTitleCoverLayout? = null
  private var loadingView: LoadingImageView? = null
  /**
   * After a successful load this is the same ArrayList object as the adapter's items, so removing
   * from the adapter items also shrinks cards.
   */
  private var cards: ArrayList<AutoPlayCard>? = null
  private var aid: Long = 0
  private var fromOutside: Boolean = false
  /**
   * True until startPlay has handed its first params builder to the player; buildPlayerParams
   * marks fromOutSide only while this is still true.
   */
  private var firstPlay: Boolean = true
  private var requesting: Boolean = false
  /**
   * Index of the card being played; -1 until extras are read, capped at 6 by continueCreate and
   * clamped into the list range when data arrives.
   */
  private var currentPosition: Int = -1
  /**
   * Index the up/down keys aim at; key-down moves it next to the focused child, and playPrev and
   * playNext set it one step away from currentPosition.
   */
  private var targetPosition: Int = -1
  /**
   * Pixel offset passed to scrollToPositionWithOffset so the current item is not pinned to the
   * very top edge.
   */
  private val itemOffset = TvUtils.getDimensionPixelSize(DimenRes3.list_item_offset)
  private var delayedPlayTask: DelayedPlayTask = DelayedPlayTask(WeakReference(this))
  private var playerEventBus: PlayerEventBus = PlayerEventBus()
  private var extraInfoParam: PlayerExtraInfoParam = PlayerExtraInfoParam()
  /**
   * Used both to register on the event bus and to create the player; onEvent reacts to exactly
   * these two ids.
   */
  private val eventIds: List<Int> = listOf(10012, 10050)
  /**
   * Asked first by playPrev, playNext and the back key; when it returns true the list logic in
   * this class is skipped.
   */
  private var secondaryController: ISecondaryController = EmptySecondaryController(this)
  /**
   * The string sent with the list request; continueCreate and the confirm-key retry request only
   * when it is not null.
   */
  private var topSeven: String? = ""
  private var keyEventDelegate: PlayerKeyEventDelegate = PlayerKeyEventDelegate.create(this)
  private val cardBinder: AutoPlayCardItemBinder =
    AutoPlayCardItemBinder(listener = WeakReference(this))
  /**
   * Synchronized lazy, so the adapter is built on the first read of listAdapter.
   */
  private val adapterLazy: Lazy<MultiTypeAdapter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    MultiTypeAdapter()
  }
  /**
   * Hides the list and leaves the player full screen; scheduleHide posts it after the idle time.
   */
  private val hideTask: Runnable = Runnable {
    showList(false)
  }
  /**
   * One holder shared by every AutoPlayParams that buildPlayerParams creates.
   */
  private val observerLazy: Lazy<PlayObserverHolder> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    PlayObserverHolder(this)
  }
  private val observer: PlayObserver = PlayObserver(this)
  private val adapterListener = object : AdapterListener {
    override fun onItemClick(position: Int, view: View?) {
      currentPosition = position
      updateVisibility(fromList = true, playFlag = true)
    }

    override fun onItemShow(position: Int, view: View?) {}

    override fun onFocusChange(position: Int, view: View?, hasFocus: Boolean) {
      cardBinder.refreshPlayStates(position)
    }
  }
  /**
   * Gives the player the card at currentPosition + position, or null past the end or while
   * finishing. With 5 cards and currentPosition 3, offset 1 returns card 4; with currentPosition 4
   * the target 5 is not below the size, so it returns null.
   */
  private val preloadProvider = object : IVideoPreloadProvider {
    override fun getItem(position: Int): ACompatibleParam? {
      if (isFinishing || this@SeeEveryActivity.isDestroyed || listAdapter == null) {
        return null
      }
      val target = currentPosition + position
      val videos: ArrayList<AutoPlayCard>? = cards
      val size = videos?.size ?: 0
      if (target >= size || cards?.get(target) == null) {
        return null
      }
      val video = cards?.get(target)
      if (video == null) {
        return null
      }
      return buildPlayerParams(video, null)
    }
  }
  /**
   * Answers only offset 1. In second-play mode it takes the card from the secondary controller;
   * otherwise it looks up the next list card the same way as preloadProvider.
   */
  private val preloadNextProvider = object : IPreloadNextProvider {
    override fun getItem(position: Int): ACompatibleParam? {
      if (position == 1 && !isFinishing && !isDestroyed) {
        val secondPlay = secondaryController.isSecondPlayMode()
        if (secondPlay) {
          val card = secondaryController.onPreloadVideo()
          if (card != null) {
            return buildPlayerParams(card, null)
          }
          return null
        } else if (listAdapter == null) {
          return null
        } else {
          val target = currentPosition + position
          val videos: ArrayList<AutoPlayCard>? = cards
          val size = videos?.size ?: 0
          if (target >= size || cards?.get(target) == null) {
            return null
          }
          val video = cards?.get(target)
          if (video == null) {
            return null
          }
          return buildPlayerParams(video, null)
        }
      }
      return null
    }
  }

  /**
   * Follows the player's control bar: the secondary controller retries its views and the title
   * cover follows the bar's visibility.
   */
  class PlayObserver(private val activity: SeeEveryActivity) : ControlContainerVisibleObserver {
    override fun onControlContainerVisibleChanged(visible: Boolean) {
      if (visible) activity.secondaryController.retryRequestViewIfNeeded()
      activity.coverLayout?.notifyControlVisibleChanged(visible)
    }
  }

  /**
   * As in the other continuous-play pages: once the player is ready it reports control-bar changes
   * to PlayObserver, and on prepare the secondary controller follows the player and the cover fades.
   */
  class PlayObserverHolder(private val activity: SeeEveryActivity) : INormalPlayerObserver {
    /**
     * Registers the activity's single PlayObserver; the prepare listener reads activity.player
     * when it fires, not when it is set.
     */
    override fun onReady(player: IPlayerController) {
      player.observeControllerVisibleChanged(activity.observer)
      player.setPrepareListener {
        activity.player?.let { activity.secondaryController.onVideoStart(it) }
        activity.coverLayout?.fadeOutCover()
      }
    }
  }

  /**
   * Fills the list with the day's cards and plays the card at the requested position; an empty
   * or failed answer shows the error view so that confirm retries.
   */
  class SeeEverydayCallback(
    private val statsInfo: BusinessPerfParams?,
    private val activity: SeeEveryActivity
  ) : BiliApiDataCallback<List<AutoPlayCard>>() {
    /**
     * Replaces the adapter items in one step and redraws the whole list. It then plays the
     * requested index clamped into range: currentPosition 6 with 4 cards plays index 3, and
     * currentPosition -1 plays index 0.
     */
    override fun onDataSuccess(data: List<AutoPlayCard>?) {
      statsInfo?.getViewApiNode()?.end()
      activity.requesting = false
      // A null or empty list is handled like a failure, so the error view appears and reload stays
      // armed.
      if (data.isNullOrEmpty()) {
        activity.showRefreshError()
        return
      }
      activity.onRefreshComplete()
      val list = ArrayList(data)
      activity.cards = list
      activity.listAdapter.items = list
      activity.listAdapter.notifyDataSetChanged()
      val position = activity.currentPosition.coerceIn(0, list.size - 1)
      activity.targetPosition = position
      activity.playAtPosition(position, list[position])
    }

    override fun onError(t: Throwable?) {
      statsInfo?.getViewApiNode()?.end()
      activity.showRefreshError()
    }

    /**
     * Once the activity is finishing or destroyed, the callback results are not delivered.
     */
    override fun isCancel(): Boolean = activity.isFinishing || TvUtils.isActivityDestroy(activity)
  }

  /**
   * Holds a card and a position set through its setters; run plays only when both are set and the
   * activity is still reachable through the weak reference.
   */
  class DelayedPlayTask(wrActivity: WeakReference<SeeEveryActivity>) : Runnable {

    private var card: AutoPlayCard? = null
    private var position: Int? = null
    private val activityRef: WeakReference<SeeEveryActivity> = wrActivity

    override fun run() {
      val video = card
      val position = position
      if (video != null && position != null) {
        activityRef.get()?.run {
          playAtPosition(position, video)
        }
      }
    }

    fun setCard(card: AutoPlayCard?) {
      this.card = card
    }

    fun setPosition(position: Int?) {
      this.position = position
    }
  }

  /**
   * The String parameter aid shadows the Long field: the call sends this.aid from the extras and
   * the string parameter as separate arguments.
   */
  private fun requestList(
    aid: String,
    statsInfo: BusinessPerfParams?
  ) {
    // Marks the request as running and shows the loading view before the asynchronous call; the
    // callback clears the flag on success or error.
    requesting = true
    showRefreshing()
    val client = BiliApiApiService::class.java
    val account = BiliAccount.get(FoundationAlias.fapp)
    val isLogin = account.isLogin()
    // The account state picks the from argument: 2 for a logged-in account, 1 otherwise.
    val from = if (isLogin) 2 else 1
    statsInfo?.getViewApiNode()?.start()
    ServiceGenerator
      .createService(client)
      .getSeeEverydayList(this.aid, from, TvUtils.getBuvid(), account.getAccessKey(), aid)
      .enqueue(SeeEverydayCallback(statsInfo, this))
  }

  /**
   * 更新界面的状态，
   * fromList: 为true时从全屏返回到列表界面，为false时隐藏列表进入全屏
   * playFlag: 返回列表时是否滚动并聚焦到当前的item
   */
  private fun updateVisibility(
    fromList: Boolean,
    playFlag: Boolean
  ) {
    // The hide path acts only while the list is visible, so it dispatches the top-listener event
    // once per transition.
    if (!fromList) {
      if (isListVisible()) {
        player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(false)
        titleView?.visibility = View.INVISIBLE
        recyclerView?.visibility = View.INVISIBLE
        coverLayout?.notifyOuterViewVisible(View.INVISIBLE)
        placeholderView?.visibility = View.GONE
      }
    } else {
      if (!isListVisible()) {
        // With playFlag the list is scrolled and the current item redrawn now; the views are shown
        // by restoreFocus, which is posted so it runs after this scroll.
        if (playFlag) {
          layoutManager?.scrollToPositionWithOffset(currentPosition, itemOffset)
          listAdapter.notifyItemChanged(currentPosition)
          HandlerThreads.post(0) {
            restoreFocus(this)
          }
        } else {
          // Without playFlag the views are only made visible again, with no scroll and no focus
          // change.
          placeholderView?.visibility = View.VISIBLE
          titleView?.visibility = View.VISIBLE
          recyclerView?.visibility = View.VISIBLE
          coverLayout?.notifyOuterViewVisible(View.VISIBLE)
        }
      }
    }
  }

  /**
   * 设置延时隐藏列表的定时任务
   */
  private fun scheduleHide() {
    // Removes the pending hide before posting, so at most one is queued and each call restarts the
    // countdown.
    HandlerThreads.remove(0, hideTask)
    HandlerThreads.postDelayed(0, hideTask, getPrimaryListHideTime())
  }

  /**
   * 请求刷新成功
   */
  fun onRefreshComplete() {
    loadingView?.setRefreshComplete()
    setNeedReload(false)
  }

  /**
   * 请求接口失败展示
   */
  fun showRefreshError() {
    loadingView?.setRefreshError()
    requesting = false
    setNeedReload(true)
  }

  /**
   * 开始默认rotating的时候，调用loading
   */
  fun showRefreshing() {
    loadingView?.setRefreshing()
    setNeedReload(false)
  }

  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    // The secondary controller sees the result before the base class does.
    secondaryController.onActResult(requestCode, resultCode, data)
    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // Both delegates are created before super.onCreate, so they already exist when the base class
    // runs.
    eventDelegate = PlayerEventHandleDelegate(this)
    keyEventDelegate.setTripleConnectListener(this)
    super.onCreate(savedInstanceState)
    firstPlay = true
  }

  override fun onDestroy() {
    // Unregisters from the bus and cancels the pending hide before releasing the player, so no
    // late event or timer touches the released player.
    playerEventBus.unregister(this)
    HandlerThreads.remove(0, hideTask)
    keyEventDelegate.destroy()
    player?.release()
    super.onDestroy()
  }

  override fun onEvent(
    eventId: Int,
    vararg args: Any
  ) {
    // The delegate sees every event first. Both ids then advance to the next card, but 10050 does
    // so only outside second-play mode.
    eventDelegate?.onEvent(eventId, args)
    when (eventId) {
      10050 -> if (!secondaryController.isSecondPlayMode()) {
        playNext(null)
      }

      10012 -> playNext(null)
    }
  }

  override fun onPause() {
    super.onPause()
    // The secondary controller is bound to the key delegate only while the activity is resumed;
    // the voice-control full-screen flag follows the same window.
    secondaryController.unbind()
    SelsarixVoiceControlManager.isFullScreen = false
  }

  override fun onResume() {
    super.onResume()
    secondaryController.bind(keyEventDelegate)
    SelsarixVoiceControlManager.isFullScreen = true
  }

  /**
   * Example: 5 items with currentPosition 2. Index 2 is removed, the 2 items after it are rebound,
   * currentPosition becomes 1, and playNext plays the item that moved into index 2. Removing the
   * last item leaves playNext with no target, so nothing new plays.
   */
  override fun deleteCurrentAndPlayNext() {
    val videos = listAdapter.items as? MutableList<Any> ?: return
    val size = videos.size
    if (currentPosition in 0 until size) {
      videos.removeAt(currentPosition)
      listAdapter.notifyItemRemoved(currentPosition)
      val restItemCount = videos.size - currentPosition
      if (restItemCount > 0) {
        listAdapter.notifyItemRangeChanged(currentPosition, restItemCount)
      }
      currentPosition -= 1
      playNext(null)
    }
  }

  override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
    val businessPerfParams = BusinessPerfParams()
    businessPerfParams.keyEventNode.start()
    // While the long-time-play widget is showing, key-downs other than power or volume are
    // swallowed; the next other event, such as the key-up, hides the widget.
    if (event != null && event.action == KeyEvent.ACTION_DOWN && player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(
        event
      )
    ) {
      return true
    }
    if (player?.isLongTimePlayWidgetShowing() == true && !TvUtils.isPowerVolumnKey(event)) {
      player?.hideLongTimePlayWidget(event)
      return true
    }
    event ?: return false
    val keyCode = event.keyCode
    val action = event.action
    // The player key delegate gets the first chance; the perf node is ended only when it consumes
    // the key.
    if (keyEventDelegate.dispatchKeyEvent(event, getFrom(), businessPerfParams)) {
      businessPerfParams.keyEventNode.end()
      return true
    }
    // Key-down only moves targetPosition and sets the scroll mode; the card change happens on
    // key-up.
    if (action == KeyEvent.ACTION_DOWN) {
      when (keyCode) {
        KeyEvent.KEYCODE_DPAD_UP -> {
          // When KeyReduceHelper.reduceSpeed() reports true, the press is consumed without moving.
          if (KeyReduceHelper.reduceSpeed()) {
            return true
          }
          // At the first card the press is consumed, so focus cannot leave the top of the list.
          if (currentPosition == 0) {
            return true
          }
          instantScroll = true
          val focused = recyclerView?.focusedChild
          // The adapter position of the focused child, or 0 when nothing in the list has focus.
          val position = focused?.let {
            recyclerView?.getChildPosition(it) } ?: 0
          if (isValidPosition(targetPosition - 1)) {
            targetPosition = position - 1
          }
        }

        KeyEvent.KEYCODE_DPAD_DOWN -> {
          if (KeyReduceHelper.reduceSpeed()) {
            return true
          }
          // At the last card the press is consumed; with no cards loaded this compares against -1.
          if (currentPosition == (cards?.size ?: 0) - 1) {
            return true
          }
          instantScroll = true
          val focused = recyclerView?.focusedChild
          val position = focused?.let {
            recyclerView?.getChildPosition(it) } ?: 0
          if (isValidPosition(targetPosition + 1)) {
            targetPosition = position + 1
          }
        }

        else -> {}
      }
    }
    if (action == KeyEvent.ACTION_UP) {
      when (keyCode) {
        KeyEvent.KEYCODE_BACK -> {
          // Back is always consumed. When the secondary controller agrees, it closes the page from
          // the list, or brings the list back from full screen.
          if (secondaryController.onBackFullScreen()) {
            if (isListVisible()) {
              this@SeeEveryActivity.finish()
            } else {
              showList(true)
            }
          }
          return true
        }

        // Confirm and media keys act only while the list is visible: after a failed load they
        // retry the request, otherwise they hide the list. In full screen they are consumed
        // without effect.
        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE -> {
          if (isListVisible()) {
            if (isNeedReload()) {
              setNeedReload(false)
              topSeven?.let {
                requestList(it, businessPerfParams)
              }
              return true
            }
            showList(false)
          }
          return true
        }

        KeyEvent.KEYCODE_DPAD_UP -> {
          if (currentPosition == 0) {
            return true
          }
          // On release the card under focus is played, but only while the list is visible.
          if (isListVisible()) {
            instantScroll = false
            val focused = recyclerView?.focusedChild
            val position = focused?.let {
              recyclerView?.getChildPosition(it) } ?: 0
            if (isValidPosition(position)) {
              playItem(position, cards?.get(position), true, businessPerfParams)
            }
          }
          return true
        }

        KeyEvent.KEYCODE_DPAD_DOWN -> {
          val maxByIndex = (cards?.size ?: 0) - 1
          BLog.i("aassdd", maxByIndex.toString())
          if (currentPosition == maxByIndex) {
            return true
          }
          if (isListVisible()) {
            instantScroll = false
            val focused = recyclerView?.focusedChild
            val position = focused?.let {
              recyclerView?.getChildPosition(it) } ?: 0
            if (isValidPosition(targetPosition)) {
              playItem(position, cards?.get(position), true, businessPerfParams)
            }
          }
          return true
        }

        else -> {}
      }
    }
    // Every key that reaches this point restarts the hide countdown; left and right are consumed
    // while the list is visible.
    scheduleHide()
    if (isListVisible() && (event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT || event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
      return true
    }
    return super.dispatchKeyEvent(event)
  }

  /**
   * True only for an index from 0 to size - 1; with 3 cards that is 0, 1 or 2, and any index is
   * invalid when cards is null or empty.
   */
  private fun isValidPosition(position: Int): Boolean {
    if (cards == null || cards?.isEmpty() == true) {
      return false
    }
    val maxIndex = (cards?.size ?: 0) - 1
    if (position < 0 || position > maxIndex) {
      return false
    }
    return true
  }

  override fun onFocusChange(
    index: Int,
    view: View?,
    hasFocus: Boolean
  ) {
    cardBinder.refreshPlayStates(index)
  }

  /**
   * Built from currentCard, which startPlay sets before building the player params.
   */
  override fun getNeuronMap(): Map<String, String> {
    return mapOf(
      "is_live" to (if (AutoPlayUtils.isLive(currentCard?.cardType)) "1" else "0"),
      "resources_id" to (AutoPlayUtils.getResourcesId(currentCard)),
      "is_serial_page" to "0"
    )
  }

  override fun getReportData(): CommonData.ReportData {
    val reportData: CommonData.ReportData = CommonData.ReportData()
    // An empty or missing fromSpmid falls back to the fixed default, as does a null spmid from the
    // secondary controller.
    reportData.fromSpmid = (if (fromSpmid.isNullOrEmpty()) "ott-platform.ott-hot.0.0" else fromSpmid)
    reportData.spmid = (secondaryController.onPlayerSpmid() ?: "ott-platform.ott-hot.0.0")
    reportData.autoPlay = (if (userHandled) "" else "6")
    // Reading the report consumes the track id, so only the first built params carry
    // launchTrackId.
    if (internalTrackId?.isNotEmpty() == true) {
      reportData.launchTrackId = internalTrackId
      internalTrackId = ""
    }
    return reportData
  }

  /**
   * Shows the list at currentPosition without changing which card plays.
   */
  override fun onItemClick(
    index: Int,
    view: View?
  ) {
    updateVisibility(fromList = true, playFlag = true)
  }

  override fun onItemShow(
    index: Int,
    view: View?
  ) {
  }

  override fun getContentLayoutId(): Int =
    LayoutRes.activity_see_every

  override fun continueCreate(savedInstanceState: Bundle?) {
    val businessPerfParams = BusinessPerfParams()
    businessPerfParams.keyEventNode.start()
    val arguments = intent.extras
    if (arguments != null) {
      // The position extra is a string parsed with toInt, which throws on non-numeric text. Values
      // above 6 are capped: "9" becomes 6, and a missing extra becomes 0.
      val positionExtra = (arguments.getString("position") ?: "0").toInt()
      currentPosition = if (positionExtra > 6) 6 else positionExtra
      targetPosition = currentPosition
      topSeven = arguments.getString("top_seven")
      title = arguments.getString("title")
      fromSpmid = arguments.getString("from_spmid")
      aid = arguments.getLong("aid")
      fromOutside = arguments.getBoolean("fromoutside")
      internalTrackId = arguments.getString("internal_track_id")
    } else {
      // Without extras, currentPosition stays -1 until the callback clamps it.
      BLog.e("SeeEveryActivity", "extras is null")
    }
    val loadingContainer = findViewById<FrameLayout>(ViewIds.loading_container)
    loadingView = LoadingImageView.attachTo(loadingContainer, false)
    playerContainer = findViewById(ViewIds.player_container)
    recyclerView = findViewById(ViewIds.recycler_view) as TvRecyclerView?
    titleView = findViewById(ViewIds.title)
    if (!title.isNullOrEmpty()) {
      titleView?.setText(title)
    }
    coverLayout = findViewById(ViewIds.title_cover_layout) as UniteTitleCoverLayout?
    placeholderView = findViewById(ViewIds.placeholder)
    // Registering here, before any player exists, lets onEvent receive the two ids from the first
    // played card.
    playerEventBus.register(this, eventIds.toMutableList())
    val manager = LinearLayoutManager(this)
    layoutManager = manager
    recyclerView?.layoutManager = manager
    layoutManager?.focusedChild
    layoutManager?.scrollToPositionWithOffset(currentPosition, itemOffset)
    // Every ICardInfo item goes to one of two binders: AutoPlayCard items to the card binder and
    // anything else to the footer binder.
    listAdapter.register(
      ICardInfo::class
    )
      .to(cardBinder, FooterCardItemBinder(WeakReference(this)))
      .withKotlinClassLinker { _, item ->
        if (item is AutoPlayCard) AutoPlayCardItemBinder::class else FooterCardItemBinder::class
      }
    // An empty list lets the adapter bind safely before the request returns.
    listAdapter.items = arrayListOf()
    topSeven?.let {
      requestList(it, businessPerfParams)
    }
    // The hide countdown starts at open, so the list hides even with no key presses.
    scheduleHide()
    recyclerView?.addItemDecoration(object : RecyclerView.ItemDecoration() {})
    businessPerfParams.keyEventNode.end()
  }

  private fun getObserverHolder(): PlayObserverHolder {
    return observerLazy.value
  }

  /**
   * Assembling the params has side effects: getReportData consumes the track id, and a card whose
   * fromPage is 0 gets 13 written into it.
   */
  private fun buildPlayerParams(
    card: AutoPlayCard,
    progress: Pair<Int, Long>?
  ): ACompatibleParam? {
    val reportData = this.getReportData()
    reportData.perfParams = card.perfParams
    if (card.fromPage == 0) {
      card.fromPage = 13
    }
    val player = AutoPlayParams()
    player.activity = this@SeeEveryActivity
    player.reportData = reportData
    player.videoDetail = card
    if (progress != null) {
      player.itemIndex = (progress.first)
      player.progress = progress.second
    }
    player.observer = (getObserverHolder())
    // The player is built full screen in the player container; the list is shown over it, not
    // beside it.
    player.container = ViewIds.player_container
    val params = PlayerParamsV2()
    params.config.setInitialControlContainerType(
      ControlContainerType.LANDSCAPE_FULLSCREEN
    )
    player.param = params
    if (secondaryController.isSecondPlayMode()) {
      // With 3 cids this is true; with a missing autoPlay or cidList the size falls back to 0 and
      // it is false.
      val existNextCid = card.autoPlay?.cidList?.size ?: 0 > 1
      // Cards with more than one cid use the player's default preload; otherwise the next card
      // comes from preloadNextProvider.
      if (existNextCid) {
        player.enableDefaultPreloadStrategy = true
        player.videoPreloadProvider = null
      } else {
        player.videoPreloadProvider = preloadNextProvider
      }
    } else {
      player.videoPreloadProvider = preloadProvider
    }
    player.playerEventBus = playerEventBus
    val param = extraInfoParam
    // extraInfoParam is one shared object, so each build overwrites the values set by the previous
    // one.
    param.isPlayerNotInTop = isListVisible()
    param.fromOutSide = (fromOutside && firstPlay)
    player.extraInfoParam = param

    // The buffering view is hidden during prepare only in list mode.
    player.hideBufferingViewWhenPreparing = !secondaryController.isSecondPlayMode()

    return player
  }

  private fun startPlay(
    video: AutoPlayCard,
    progress: Pair<Int, Long>? = null
  ) {
    currentCard = video
    // The player is created once and reused for every later card until onDestroy releases it.
    if (player == null) {
      player = CompatiblePlayerWrapper.create(eventIds.toMutableList())
    }
    val player = player
    player?.buildParams {
      buildPlayerParams(video, progress)?.let { goPlay(it) }
    }
    firstPlay = false
    playerContainer?.visibility = View.VISIBLE
  }

  private fun scrollToCenter(next: View?) {
    val delta: Int
    if (next == null) {
      return
    }
    recyclerView?.stopScroll()
    // Distance from the child's centre to the list's centre. Example: top 300, height 200 and list
    // height 1000 give 300 + 100 - 500 = -100, so the list moves up by 100. A child that is not
    // laid out gives a null view and no scroll.
    delta = next.top + (next.height / 2) - (recyclerView?.height ?: 0) / 2
    if (instantScroll) {
      recyclerView?.scrollBy(0, delta)
    } else {
      recyclerView?.smoothScrollBy(0, delta)
    }
  }

  private val adapter: MultiTypeAdapter by adapterLazy

  /**
   * Passing the same flag twice means showing also scrolls and refocuses through restoreFocus, and
   * hiding enters full screen.
   */
  private fun showList(show: Boolean) {
    updateVisibility(show, show)
  }

  /**
   * The recycler view's visibility stands for the list state; not visible means full-screen play.
   */
  private fun isListVisible(): Boolean {
    return recyclerView?.visibility == View.VISIBLE
  }

  private fun renderTitleCover(
    card: AutoPlayCard,
    curIndex: Int = 0
  ) {
    coverLayout?.renderLayout(card, recyclerView, curIndex)
  }

  private val listAdapter: MultiTypeAdapter
    get() = adapter

  override fun getFrom(): Int =
    4

  /**
   * The secondary controller may take the press first. Otherwise target is one above current, e.g.
   * 3 becomes 2; at index 0 or on an empty list nothing happens.
   */
  override fun playPrev(businessStatsInfo: BusinessPerfParams?) {
    if (secondaryController.onPlayPrev(businessStatsInfo)) {
      return
    }
    if (listAdapter == null) {
      return
    }
    targetPosition = currentPosition - 1
    val works = cards
    if (works != null && works.isEmpty()) {
      return
    }
    if (targetPosition < 0 || targetPosition >= cards?.size ?: 0) {
      return
    }
    val view = recyclerView?.layoutManager?.findViewByPosition(targetPosition)
    val card = cards?.get(currentPosition - 1)
    scrollToCenter(view)
    if (card != null) {
      card.perfParams = businessStatsInfo
      playAtPosition(currentPosition - 1, card)
    }
  }

  /**
   * Works like playPrev one step down; at the last card nothing happens, and the list does not
   * wrap to the first card.
   */
  override fun playNext(businessStatsInfo: BusinessPerfParams?) {
    if (secondaryController.onContinuousPlay(businessStatsInfo)) {
      return
    }
    if (listAdapter == null) {
      return
    }
    targetPosition = currentPosition + 1
    if (targetPosition >= cards?.size ?: 0) {
      return
    }
    val view = recyclerView?.layoutManager?.findViewByPosition(targetPosition)
    val card = cards?.get(currentPosition + 1)
    scrollToCenter(view)
    if (card != null) {
      card.perfParams = businessStatsInfo
      playAtPosition(currentPosition + 1, card)
    }
  }

  fun playItem(
    next: Int,
    card: AutoPlayCard?,
    anim: Boolean = true,
    businessStatsInfo: BusinessPerfParams?
  ) {
    // A null card is only logged; currentPosition stays unchanged.
    if (card != null) {
      card.perfParams = businessStatsInfo
      playAtPosition(next, card)
    } else {
      BLog.e("SeeEveryActivity", "play item data is null,startPlayPosition:$next")
    }
  }

  override val isFromOutSide: Boolean
    get() = fromOutside

  override fun getCompactPlayer(): ICompatiblePlayer? =
    player

  override fun changeVideoEpisode(
    video: AutoPlayCard,
    pageIndex: Int
  ) {
    // Switching episodes restarts the same card at the given page with progress 0.
    startPlay(video, Pair(pageIndex, 0L))
  }

  override fun isRunning(): Boolean =
    !isFinishing && !TvUtils.isActivityDestroy(this@SeeEveryActivity)

  override fun inFullPlay(): Boolean = !isListVisible()
  override fun setUserHandle(flag: Boolean) {
    userHandled = flag
  }
  override fun recoverPrimaryVideo(
    mainPlay: AutoPlayCard?,
    secondaryProgress: Pair<Int, Long>?,
    resultRes: Boolean
  ) {
    val position = currentPosition
    // Replays the card at currentPosition using the page and progress from the first two values of
    // transPrimaryCard; an out-of-range position plays nothing.
    if (position < cards?.size ?: 0) {
      val card = cards?.get(position)
      if (card != null) {
        val triple = AutoPlayUtils.transPrimaryCard(card, mainPlay, secondaryProgress)
        playAtPosition(position, card, triple?.let { Pair(it.first, it.second) })
      }
    }
  }
  override fun playWholeVideo(
    video: AutoPlayCard,
    progress: Pair<Int, Long>?
  ) {
    // The cover is rendered for the page in progress, or page 0 without progress.
    renderTitleCover(video, progress?.first ?: 0)
    startPlay(video, progress)
  }
  override fun playWholeLive(
    video: AutoPlayCard,
    data: DetailApiModel.RequestExtraData?,
    onlyIndex: Boolean
  ) {
    renderTitleCover(video, 0)
    startPlay(video, null)
  }

  override fun replayCurrentVideo(
    usePlayUrl: Boolean,
    playConfig: String?,
    autoPlayType: Int?
  ) {
    player?.replay(usePlayUrl, autoPlayType)
  }

  /**
   * Every list-driven play goes through here. It returns false once the activity is finishing or
   * destroyed. It sets currentPosition before scrolling so the posted focus request targets the
   * new item; targetPosition is left to the callers.
   */
  fun playAtPosition(
    i: Int,
    video: AutoPlayCard,
    position: Pair<Int, Long>? = null
  ): Boolean {
    if (this@SeeEveryActivity.isFinishing || TvUtils.isActivityDestroy(this@SeeEveryActivity)) {
      return false
    }
    currentPosition = i
    val card = recyclerView?.layoutManager?.findViewByPosition(currentPosition)
    scrollToCenter(card)
    HandlerThreads.post(0) {
      requestFocusAt(this@SeeEveryActivity)
    }
    renderTitleCover(video)
    startPlay(video, position)
    return true
  }

  fun getCurrentPosition(): Int = currentPosition

  fun getDelayedPlayTask(): DelayedPlayTask = delayedPlayTask

  private fun _attachBaseContext(base: Context) {
    super.attachBaseContext(base)
  }

  override fun attachBaseContext(base: Context?) {
    // Passes the hooked context to the base attach; !! throws if the hook returns null.
    _attachBaseContext(Hooks.hookAttachContext(this, base)!!)
  }

  companion object {
    /**
     * Focuses the item at currentPosition only when it is laid out; an off-screen item gets no
     * focus.
     */
    private fun requestFocusAt(activity: SeeEveryActivity) {
      val manager: RecyclerView.LayoutManager?
      manager = activity.recyclerView?.layoutManager
      val firstChild = manager?.findViewByPosition(activity.currentPosition)
      firstChild?.requestFocus()
    }

    /**
     * Shows the list views, tells the player it is behind the list again, and refreshes the play
     * state when the current holder is a play card.
     */
    private fun restoreFocus(activity: SeeEveryActivity) {
      activity.layoutManager?.findViewByPosition(activity.currentPosition)?.requestFocus()
      activity.placeholderView?.visibility = View.VISIBLE

      activity.titleView?.visibility = View.VISIBLE
      activity.recyclerView?.visibility = View.VISIBLE
      activity.coverLayout?.notifyOuterViewVisible(View.VISIBLE)
      activity.player?.getExtraInfoParam()?.playerInTopListener?.dispatchEvent(true)

      val card = activity.recyclerView?.findViewHolderForAdapterPosition(
        activity.currentPosition
      )
      if (card is AutoPlayCardItemBinder.PlayCardHolder) {
        activity.cardBinder.refreshPlayStates(activity.currentPosition)
      }
    }
  }
}
