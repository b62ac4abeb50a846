/*
 * Shows an end page when a live stream finishes, with a title, a follow-reminder button, a
 * live-square button, a horizontal list of recommended cards, an optional cover image and an
 * auto-play countdown. bindPlayerContainer must run first: it stores the container, reads the
 * in-top event from the playable params and binds the key service. createContentView then finds
 * the views and wires the list. onWidgetShow and onConfigurationChanged call bindCard, which fills
 * the buttons, list, cover and tip in a fixed order. currentCard, focusTarget and countdownRunning
 * are shared across those steps, and key handling, lifecycle events and in-top changes all stop or
 * restart the countdown.
 */
package com.galrator.tv.yst.video.unite.endPage

import android.app.Activity
import android.content.Context
import android.os.CountDownTimer
import android.text.format.DateUtils
import android.util.Log
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.core.AutoPlayConfiguration
import app.core.DimenRes6
import app.core.DrawableIds5
import app.core.IdRes9
import app.core.KeyEventService
import app.core.LayoutRes10
import app.core.PrioritizedKeyHandler
import app.core.RecommendItem
import app.core.TabModuleData
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.okretro.ServiceGenerator
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.jump.LiveJumpHelper
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.CommonData
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.getLiveRecommendJumpSpmid
import com.galrator.tv.yst.util.shake.ViewShakable
import app.core.ModuleData2
import com.galrator.tv.yst.video.unite.ui.FixedLayoutManager
import com.galrator.tv.yst.video.unite.ui.ModuleDataStore
import com.galrator.tv.yst.video.unite.ui.item.ImagePlayCardBinder
import com.galrator.tv.yst.video.unite.v3.CardClickHandler
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.vallevan.lib.network.BaseApiCallBack
import com.vallevan.lib.util.nullOr
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Registered as an observer of playerInTopEvent in createContentView, so isInTopChange is called
 * back on it, and as a key listener on KeyEventService while the widget is shown.
 */
class LiveEndPageWidget(context: Context) : AbsFunctionWidget(context), AdapterListener, PrioritizedKeyHandler, PageListShowingListener {
    /**
     * Set in bindPlayerContainer; nearly every other method reads it, so any call before binding
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var playerContainer: PlayerContainer
    /**
     * Parent of the buttons and the recommend list; its focused child decides how onKey moves
     * focus and what Enter clicks.
     */
    private lateinit var baseContent: ViewGroup
    private lateinit var liveTitle: TextView
    private lateinit var liveSubTitle: TextView
    private lateinit var recommendList: RecyclerView
    /**
     * Shared by button types 0 and 1, and the fallback focus in focusTargetView and the target of
     * Up from the list.
     */
    private lateinit var notifyLayout: LinearLayout
    private lateinit var squareLayout: LinearLayout
    private lateinit var notifyText: TextView
    private lateinit var notifyIcon: ImageView
    private lateinit var squareText: TextView
    private lateinit var tipText: TextView
    /**
     * Chosen during bindCard: reset to null, set to notifyLayout by a type 0 button, otherwise to
     * recommendList when the list has cards; null means focusTargetView uses notifyLayout.
     */
    private var focusTarget: View? = null
    /**
     * Nullable because the cover and mask are looked up with findViewById and every use goes
     * through safe calls.
     */
    private var coverImage: BiliImageView? = null
    private var coverMask: View? = null
    /**
     * Guards startCountdown so repeated calls while a countdown is active do not restart it;
     * cleared by cancelCountdown and onFinish.
     */
    private var countdownRunning: Boolean = false
    private var countdownTimer: CountDownTimer? = null
    /**
     * Card last bound by bindCard, either the one passed in or the current video's extra;
     * bindLiveTitle and bindCoverImage read its adExt, and startCountdown reads its countdown
     * length.
     */
    private var currentCard: AutoPlayCard? = null
    /**
     * Null when the current playable params are not TvPlayableParams or carry no listener; then
     * every isPlayerNotInTop check evaluates to false.
     */
    private var playerInTopEvent: UpEvent? = null
    /**
     * Unsynchronized lazy, so it must only be touched from one thread; also used by
     * focusFirstVisibleItem to find the first fully visible card.
     */
    private val layoutManager: FixedLayoutManager by lazy(LazyThreadSafetyMode.NONE) {
        FixedLayoutManager(
            mContext,
            RecyclerView.HORIZONTAL,
            false
        )
    }
    /**
     * Holds the play list taken from the recommend item and supplies the card list, selected card
     * and list type used to build the adapter.
     */
    private val cardHelper = ModuleDataStore()
    private val adapter: MultiTypeAdapter by lazy(LazyThreadSafetyMode.NONE) { MultiTypeAdapter() }
    /**
     * Its service is filled only after bindService succeeds, which is why key listener calls use a
     * safe call.
     */
    private val serviceClient = PlayerServiceManager.Client<KeyEventService>()
    /**
     * Stopping the countdown on pause or destroy keeps EndPageCountdown.onFinish from calling
     * doCompletion while the activity is not active.
     */
    private val lifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            when (state) {
                LifecycleState.ACTIVITY_DESTROY -> cancelCountdown()
                LifecycleState.ACTIVITY_PAUSE -> cancelCountdown()
                else -> {}
            }
        }
    }

    /**
     * Kept as a field so the same instance can be passed to removeObserver in
     * unobserveInteractiveData.
     */
    private val interactiveObserver = Observer<com.galrator.tv.yst.api.interactiondb.InteractionDolby> { onInteractiveChanged(it) }

    override fun getTag(): String = "LiveEndPageWidget"

    /**
     * Must run before createContentView, because createContentView reads playerInTopEvent to
     * register this widget as an observer.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        val directorService = playerContainer.videoPlayDirectorService
        // Throws unless TvPlayableParams directly extends Video.PlayableParams, so the cast below
        // is only attempted on the expected class hierarchy.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e(
                "BiliPlayerV2",
                "error playable params ,clazz:" + TvPlayableParams::class.java.toString()
            )
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        // Safe cast: params of any other type give null and leave playerInTopEvent null.
        val playableParams = directorService.getCurrentPlayableParamsV2() as? TvPlayableParams
        playerInTopEvent =
            playableParams?.extraInfoParam?.playerInTopListener
        // The bound client is what onWidgetShow and onWidgetDismiss use to add and remove this
        // widget as a key listener.
        playerContainer.playerServiceManager.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient
        )
        // Only pause and destroy are subscribed, matching the two states lifecycleObserver reacts
        // to.
        playerContainer.activityStateService.registerLifecycle(
            lifecycleObserver,
            LifecycleState.ACTIVITY_DESTROY,
            LifecycleState.ACTIVITY_PAUSE
        )
    }

    /**
     * Only an AutoPlayConfiguration rebinds, with its explicit card; other configurations are
     * ignored.
     */
    override fun onConfigurationChanged(configuration: AbsFunctionWidget.Configuration) {
        if (configuration is AutoPlayConfiguration) {
            bindCard(configuration.card)
        }
    }

    /**
     * Inflated without a parent; all lateinit views except playerContainer are assigned here, so
     * view-touching methods require this to have run.
     */
    override fun createContentView(context: Context): View {
        val view = LayoutInflater.from(mContext).inflate(LayoutRes10.layout_live_end_page_widget, null)
        liveTitle = view.findViewById(IdRes9.liveTitle)
        baseContent = view.findViewById(IdRes9.baseContent)
        liveSubTitle = view.findViewById(IdRes9.liveSubTitle)
        recommendList = view.findViewById(IdRes9.liveRecommendList)
        notifyLayout = view.findViewById(IdRes9.liveNotification)
        squareLayout = view.findViewById(IdRes9.liveSquare)
        notifyText = view.findViewById(IdRes9.tvLiveNotify)
        notifyIcon = view.findViewById(IdRes9.ivLiveNotify)
        squareText = view.findViewById(IdRes9.tvLiveSquare)
        notifyLayout = view.findViewById(IdRes9.liveNotification)
        tipText = view.findViewById(IdRes9.liveTip)
        coverImage = view.findViewById(IdRes9.live_end_page_bg_cover)
        coverMask = view.findViewById(IdRes9.live_end_page_bg_mask)
        recommendList.layoutManager = layoutManager
        recommendList.adapter = adapter
        // Reports each recommend item by adapter position as it becomes exposed on screen.
        val exposeHelper = RecyclerViewItemExposeHelper()
        exposeHelper.setRecyclerItemExposeListener(recommendList) {
            reportItemExposure(it)
        }
        // Removed again in onRelease; from here on isInTopChange can be called.
        playerInTopEvent?.addObserver(this)
        return view
    }

    /**
     * Undoes what bindPlayerContainer and createContentView registered, and stops any countdown.
     */
    override fun onRelease() {
        playerContainer.playerServiceManager.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java),
            serviceClient
        )
        cancelCountdown()
        playerInTopEvent?.removeObserver(this)
        playerContainer.activityStateService.unregisterLifecycle(lifecycleObserver)
    }

    /**
     * Mirrors onWidgetShow: stops following interaction data and key events, hides the cover, and
     * stops the countdown so doCompletion cannot fire after dismissal.
     */
    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        unobserveInteractiveData()
        serviceClient.service?.removeKeyListener(this)
        coverImage?.visibility = View.GONE
        coverMask?.visibility = View.GONE
        cancelCountdown()
    }

    /**
     * Rebinds with null, so bindCard falls back to the card in the current video's extra.
     */
    override fun onWidgetShow() {
        super.onWidgetShow()
        observeInteractiveData()
        serviceClient.service?.addKeyListener(this)
        bindCard(null)
        // Logs the current call stack at info level to record which caller showed the widget.
        BLog.i("LiveEndPageWidget", "onWidgetShow: \n " + Log.getStackTraceString(Throwable()))
    }

    /**
     * Returns false without acting when the player reports it is not in top, so the key passes on.
     * On key down it first shakes the focused view when no next focus exists, then moves focus or
     * clicks for the handled keys. Every other action is not consumed.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (playerInTopEvent?.isPlayerNotInTop() == true) return false
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Any key press stops the auto-play countdown and replaces its text with the static
            // hint.
            showNextHint()
            val direction = when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
                KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
                KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
                KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
                else -> null
            }
            if (direction != null) {
                // The direct child of baseContent that holds focus, either recommendList or one of
                // the button layouts.
                val targetView = baseContent.getFocusedChild()
                if (targetView is RecyclerView) {
                    val recommendItem = targetView.getFocusedChild()
                    val focusFinder = FocusFinder.getInstance()
                    // Searches only inside recommendList, so a card at the list's edge has no next
                    // focus and shakes; Up is excluded because the DPAD_UP branch below moves
                    // focus to notifyLayout instead.
                    val nextFocusView = focusFinder.findNextFocus(recommendList, recommendItem, direction)
                    if (nextFocusView == null && direction != View.FOCUS_UP) {
                        ViewShakable.get().shake(recommendItem, direction == View.FOCUS_DOWN)
                    }
                } else if (targetView?.getParent() != null) {
                    val focusFinder = FocusFinder.getInstance()
                    val nextFocusView = focusFinder.findNextFocus(targetView.getParent() as ViewGroup, targetView, direction)
                    if (nextFocusView == null) {
                        ViewShakable.get().shake(targetView, direction == View.FOCUS_DOWN || direction == View.FOCUS_UP)
                    }
                }
            }
            when (keyCode) {
                // Right and Left always consume the key, so focus moves only through this code. In
                // the list, focusSearch runs from the focused card and any Throwable is ignored.
                // Otherwise FocusFinder searches across baseContent.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    val recommendItem = baseContent.getFocusedChild()
                    if (recommendItem is RecyclerView) {
                        try {
                            recommendItem.focusSearch(recommendItem.getFocusedChild(), View.FOCUS_RIGHT)?.requestFocus()
                        } catch (t: Throwable) {
                        }
                    } else {
                        FocusFinder.getInstance().findNextFocus(baseContent, baseContent.getFocusedChild(), View.FOCUS_RIGHT)?.requestFocus()
                    }
                    return true
                }
                // Numpad Enter and the Enter and center keys click the focused card inside the
                // list, or the focused button itself; the key is consumed even when nothing is
                // focused.
                KeyEvent.KEYCODE_NUMPAD_ENTER -> {
                    val currentFocus = baseContent.getFocusedChild()
                    var focusTarget: View? = if (currentFocus is RecyclerView) currentFocus.getFocusedChild() else currentFocus
                    focusTarget?.performClick()
                    return true
                }
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    val currentFocus = baseContent.getFocusedChild()
                    var focusTarget: View? = if (currentFocus is RecyclerView) currentFocus.getFocusedChild() else currentFocus
                    focusTarget?.performClick()
                    return true
                }
                // Down from either button jumps to the first fully visible card when the adapter
                // has items; otherwise the key is left unhandled.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    val shouldFocusToFirstVisibleItem = baseContent.getFocusedChild() in listOf(notifyLayout, squareLayout) && !adapter.items.isNullOrEmpty()
                    if (shouldFocusToFirstVisibleItem) {
                        focusFirstVisibleItem()
                        return true
                    }
                    return false
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    val recommendItem = baseContent.getFocusedChild()
                    if (recommendItem is RecyclerView) {
                        try {
                            recommendItem.focusSearch(recommendItem.getFocusedChild(), View.FOCUS_LEFT)?.requestFocus()
                        } catch (t: Throwable) {
                        }
                    } else {
                        FocusFinder.getInstance().findNextFocus(baseContent, baseContent.getFocusedChild(), View.FOCUS_LEFT)?.requestFocus()
                    }
                    return true
                }
                // Up from the list always targets notifyLayout; Up from a button is not consumed.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    val shouldFocusToNoticeLayout = baseContent.getFocusedChild() is RecyclerView
                    if (shouldFocusToNoticeLayout) {
                        notifyLayout.requestFocus()
                        return true
                    }
                    return false
                }
            }
            return false
        }
        return false
    }

    /**
     * Builds exposure parameters for the card at an adapter position; location is 1-based, so
     * position 0 reports "1". Non-AutoPlayCard items are skipped. video_type comes from the first
     * matching check in UGC, OGV, serial, live order, and a card matching none gets no video_type.
     */
    private fun reportItemExposure(position: Int) {
        val cardData = adapter.items[position] as? AutoPlayCard ?: return
        val params = mutableMapOf<String, String>()
        params["avid"] = cardData.infocExt?.aid ?: ""
        params["cid"] = cardData.infocExt?.cid ?: ""
        params["seasonid"] = cardData.infocExt?.sid ?: ""
        params["epid"] = cardData.infocExt?.epId ?: ""
        params["location"] = (position + 1).toString()
        if (AutoPlayUtils.isUGC(cardData.cardType)) {
            params["video_type"] = "1"
        } else if (AutoPlayUtils.isOGV(cardData.cardType)) {
            params["video_type"] = "2"
        } else if (AutoPlayUtils.isSerial(cardData.cardType)) {
            params["video_type"] = "3"
            params["playlist_id"] = cardData.cardId.toString()
        } else if (AutoPlayUtils.isLive(cardData.cardType)) {
            params["video_type"] = "5"
            params["room_id2"] = AutoPlayUtils.getResourcesId(cardData)
        }
        // Nothing is reported at all when the current video's extra is not an AutoPlayCard, even
        // though the item's parameters are already built.
        val currentCard = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard ?: return
        if (AutoPlayUtils.isLive(currentCard.cardType)) {
            params["room_id"] = AutoPlayUtils.getResourcesId(currentCard)
        }
        if (AutoPlayUtils.isSchema(cardData.cardType)) {
            params["url"] = cardData.schema ?: ""
        }
        NeuronReportHelper.reportExposure("ott-platform.endpage.endpage.all.show", params)
    }

    /**
     * Builds display data for the given card, or the current video's card, and returns the first
     * recommend-type entry. For a TabModuleData that is its first item whose play is a recommend
     * type. A RecommendItem counts only if its own play is. Returns null when display data is null
     * or nothing matches.
     */
    private fun findRecommendItem(liveCard: AutoPlayCard?): RecommendItem? {
        val card = liveCard ?: (playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard)
        for (item in ModuleData2.buildDisplayData(card, playerContainer) ?: return null) {
            val recommendItem = when (item) {
                is TabModuleData -> item.itemData?.firstOrNull { it.play?.isRecommendType() == true }
                is RecommendItem -> item.takeIf { it.play?.isRecommendType() == true }
                else -> null
            }
            if (recommendItem != null) {
                return recommendItem
            }
        }
        return null
    }

    /**
     * Null when the player's data source is not a CommonPlayerDataSource; callers then see a null
     * spmid.
     */
    private fun getReportData(): CommonData.ReportData? {
        val dataSource = playerContainer.videoPlayDirectorService.playerDataSource as? CommonPlayerDataSource
        return dataSource?.reportData
    }

    /**
     * The icon's selected flag doubles as the current follow state, which onNotifyClick reads to
     * decide whether to follow or unfollow.
     */
    private fun updateNotifyState(notified: Boolean) {
        notifyIcon.isSelected = notified
        notifyIcon.setImageResource(if (notified) DrawableIds5.selector_icon_live_notified else DrawableIds5.selector_icon_live_notify)
    }

    /**
     * Hides both buttons, then shows one per matching endPageButton, leaving visibility untouched
     * when no card can be found. Types 0 and 1 share notifyLayout, with type 1 drawn as notified.
     * For example, buttons [type 1, type 2] show the notified icon and the square button, and
     * leave focusTarget null because neither is type 0.
     */
    private fun bindLiveButtons(liveCard: AutoPlayCard?) {
        val card = liveCard ?: (playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard) ?: return
        notifyLayout.visibility = View.GONE
        squareLayout.visibility = View.GONE
        card.endPageButton?.forEach { liveButton ->
            when (liveButton.type) {
                0, 1 -> {
                    notifyLayout.visibility = View.VISIBLE
                    notifyText.text = liveButton.text
                    updateNotifyState(liveButton.type == LIVE_STATE_NOTIFY)
                    notifyLayout.setOnClickListener { onNotifyClick(card, it) }
                    if (liveButton.type == 0) {
                        focusTarget = notifyLayout
                    }
                }
                2 -> {
                    val spmid = getReportData()?.spmid
                    // The square button stays hidden when the report spmid starts with the
                    // live-square prefix.
                    squareLayout.visibility = if (spmid?.startsWith("ott-platform.live-square") == true) View.GONE else View.VISIBLE
                    squareText.text = liveButton.text
                    squareLayout.setOnClickListener { onSquareClick(it) }
                }
            }
        }
    }

    /**
     * Subtitle visibility is first set from whether a card was passed explicitly. With no
     * recommend item it only sets the title's top margin: px_464 when the bound card's adSubType
     * is "161", else px_180. With one, it fills the adapter and recomputes subtitle and margin
     * from the list, so px_464 applies only when the list is also empty.
     */
    private fun bindLiveTitle(liveCard: AutoPlayCard?) {
        liveSubTitle.visibility = if (liveCard != null) View.VISIBLE else View.INVISIBLE
        val recommendItem = findRecommendItem(liveCard)
        if (recommendItem == null) {
            val layoutParams = liveTitle.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.topMargin = if (currentCard?.adExt?.adSubType == "161") TvUtils.getDimensionPixelSize(DimenRes6.px_464) else TvUtils.getDimensionPixelSize(DimenRes6.px_180)
            layoutParams?.let { liveTitle.layoutParams = it }
        } else {
            cardHelper.setPlayList(recommendItem)
            val clickHandler = CardClickHandler(recommendItem, Play(), cardHelper, 2)
            val binder = ImagePlayCardBinder(
                cardHelper.peekSelectedCard(),
                clickHandler,
                cardHelper.getListType(),
                null
            )
            adapter.register(AutoPlayCard::class.java, binder)
            // Cards whose cardFrom equals 18 are dropped before display, and the filtered list
            // decides subtitle visibility, margin and focus.
            val list = cardHelper.getCardList().filter { it.cardFrom != 18 }
            adapter.items = list
            liveSubTitle.visibility = if (list.isNotEmpty()) View.VISIBLE else View.INVISIBLE
            val layoutParams = liveTitle.layoutParams as? ViewGroup.MarginLayoutParams
            val topMargin = if (list.isEmpty() && currentCard?.adExt?.adSubType == "161") TvUtils.getDimensionPixelSize(DimenRes6.px_464) else TvUtils.getDimensionPixelSize(DimenRes6.px_180)
            layoutParams?.topMargin = topMargin
            layoutParams?.let { liveTitle.layoutParams = it }
            // A type 0 notify button chosen earlier in bindLiveButtons keeps priority over the
            // list.
            if (focusTarget == null && list.isNotEmpty()) {
                focusTarget = recommendList
            }
        }
    }

    /**
     * Cover and mask appear only when the bound card's adSubType is "161"; the image is loaded
     * only when the cover string is non-empty, otherwise the views show without a new image.
     */
    private fun bindCoverImage() {
        if (currentCard?.adExt?.adSubType == "161") {
            coverImage?.visibility = View.VISIBLE
            coverMask?.visibility = View.VISIBLE
            currentCard?.getCardCover()?.takeIf { it.isNotEmpty() }?.let { cover ->
                coverImage?.let { image ->
                    BiliImageLoader.with(playerContainer.context).url(cover).into(image)
                }
            }
        } else {
            coverImage?.visibility = View.GONE
            coverMask?.visibility = View.GONE
        }
    }

    /**
     * True hides baseContent, and false shows it and focuses the chosen target. The tip and
     * countdown apply only when spmid starts with the recommend or live-square prefix; otherwise
     * the tip is hidden and the countdown is left as is. For example, a recommend spmid with false
     * shows the tip and starts the countdown.
     */
    private fun updateTipVisibility(inTop: Boolean) {
        baseContent.visibility = if (inTop) View.GONE else View.VISIBLE
        if (!inTop) {
            focusTargetView()
        }
        if (getReportData()?.spmid?.startsWith("ott-platform.ott-recommend") != true && getReportData()?.spmid?.startsWith("ott-platform.live-square") != true) {
            tipText.visibility = View.GONE
            return
        }
        if (!inTop) {
            tipText.visibility = View.VISIBLE
            startCountdown()
        } else {
            tipText.visibility = View.GONE
            cancelCountdown()
        }
    }

    /**
     * Order matters: currentCard is set first because bindLiveTitle and bindCoverImage read it.
     * focusTarget is cleared so the buttons and then the list can claim it. Tip visibility runs
     * last because it focuses the target just chosen. The buttons and title get the raw argument,
     * which may be null, and do their own fallback.
     */
    private fun bindCard(liveCard: AutoPlayCard?) {
        currentCard = liveCard ?: (playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard)
        focusTarget = null
        bindLiveButtons(liveCard)
        bindLiveTitle(liveCard)
        bindCoverImage()
        updateTipVisibility(playerInTopEvent?.isPlayerNotInTop() == true)
    }

    /**
     * Observes with the activity as lifecycle owner; does nothing when the context is not a
     * FragmentActivity.
     */
    private fun observeInteractiveData() {
        val activity = playerContainer.context as? FragmentActivity ?: return
        PlayerViewModel.Companion.get(activity).interactiveLiveData.observe(activity, interactiveObserver)
    }

    /**
     * Flips the state shown by the icon: a selected icon means the next click unfollows.
     */
    private fun onNotifyClick(liveCard: AutoPlayCard, view: View?) {
        toggleFollow(!notifyIcon.isSelected, liveCard)
    }

    /**
     * Needs the uploader's upMid and an Activity context, else it returns before any request or
     * report. Follow and unfollow send the same arguments. Success updates the icon and shows a
     * short toast, and failure only shows a toast, so the icon changes only after the server
     * confirms.
     */
    private fun toggleFollow(follow: Boolean, liveCard: AutoPlayCard) {
        val upMid = liveCard.uploader?.upMid ?: return
        val activity = playerContainer.context as? Activity ?: return
        val actionId = PlayerReportUtil.getActionId()
        val feedId = PlayerReportUtil.getTrackId(playerContainer)
        val entity = PlayerReportUtil.getFollowEntity(playerContainer)
        val entityId = PlayerReportUtil.getFollowEntityId(playerContainer)
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        val accessKey = BiliAccount.get(FoundationAlias.getFapp()).accessKey
        val spmid = getReportData()?.spmid
        val fromSpmid = getReportData()?.fromSpmid
        if (follow) {
            service.upFollow(
                accessKey,
                upMid,
                402,
                spmid,
                0L,
                fromSpmid,
                actionId,
                feedId,
                entity,
                entityId
            ).enqueue(BaseApiCallBack(WeakReference(activity), {
                updateNotifyState(follow)
                TvToastHelper.showToastShort(
                    FoundationAlias.getFapp(),
                    "已添加开播提醒～下次开播提醒你～"
                )
            }, {
                TvToastHelper.showToastShort(
                    FoundationAlias.getFapp(),
                    "添加开播提醒失败，请稍后再试～"
                )
            }))
        } else {
            service.upUnfollow(
                accessKey,
                upMid,
                402,
                spmid,
                0L,
                fromSpmid,
                actionId,
                feedId,
                entity,
                entityId
            ).enqueue(BaseApiCallBack(WeakReference(activity), {
                updateNotifyState(follow)
                TvToastHelper.showToastShort(
                    FoundationAlias.getFapp(),
                    "已取消开播提醒～"
                )
            }, {
                TvToastHelper.showToastShort(
                    FoundationAlias.getFapp(),
                    "添加开播提醒失败，请稍后再试～"
                )
            }))
        }
        // Sent right after enqueueing, before the request completes, with switch set from the
        // requested state rather than the result.
        reportClick("ott-platform.endpage.updatenotifier.0.click", follow)
    }

    /**
     * Uses the current video's card rather than the bound card; missing report spmids become empty
     * strings before the jump spmid is derived.
     */
    private fun jumpLiveSquare() {
        val liveCard = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        val roomId = AutoPlayUtils.getRoomID(liveCard)
        val liveType = liveCard?.cardType
        val spmid = getReportData()?.spmid ?: ""
        val fromSpmid = getReportData()?.fromSpmid ?: ""
        LiveJumpHelper.jumpLiveSquare(roomId, liveType, getLiveRecommendJumpSpmid(spmid, fromSpmid))
        reportClick("ott-platform.endpage.broadcastsquare.0.click", null)
    }

    private fun onSquareClick(view: View?) {
        jumpLiveSquare()
    }

    /**
     * Syncs the follow state from the activity's interaction data. It rewrites the first
     * notify-type button's type so a later bindLiveButtons shows the same state, and updates the
     * icon. For example, isIs_following true sets type 1 and selects the icon. It does nothing
     * without a current card or data.
     */
    private fun onInteractiveChanged(interactive: InteractionDolby?) {
        val liveCard = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard ?: return
        if (interactive == null) {
            return
        }
        val notifyTypeValue = if (interactive.isIs_following()) LIVE_STATE_NOTIFY else LIVE_STATE_UN_NOTIFY
        val notifyButton = liveCard.endPageButton?.firstOrNull { it.type == LIVE_STATE_UN_NOTIFY || it.type == LIVE_STATE_NOTIFY }
        if (notifyButton != null) {
            notifyButton.type = notifyTypeValue
            updateNotifyState(notifyTypeValue == LIVE_STATE_NOTIFY)
        }
    }

    private fun unobserveInteractiveData() {
        val activity = playerContainer.context as? FragmentActivity ?: return
        PlayerViewModel.Companion.get(activity).interactiveLiveData.removeObserver(interactiveObserver)
    }

    /**
     * When findViewByPosition yields no view for the first fully visible position, nothing gets
     * focus.
     */
    private fun focusFirstVisibleItem() {
        val position = layoutManager.findFirstCompletelyVisibleItemPosition()
        layoutManager.findViewByPosition(position)?.requestFocus()
    }

    private fun startCountdown() {
        if (!countdownRunning) {
            countdownRunning = true
            countdownTimer?.cancel()
            // Non-positive countdown values from the server fall back to the default
            val countdownSeconds = nullOr(currentCard?.liveExt?.endPageCountdown?.takeIf { it > 0 }, DEFAULT_COUNTDOWN_SECONDS)
            // For example, an endPageCountdown of 5 gives a 5000 ms timer, and null or 0 gives
            // 8000 ms.
            countdownTimer = EndPageCountdown(countdownSeconds * 1000L).start()
        }
    }

    /**
     * Clearing the flag lets the next startCountdown create a fresh timer; it is also safe to call
     * when no timer exists.
     */
    private fun cancelCountdown() {
        countdownRunning = false
        countdownTimer?.cancel()
    }

    private fun showNextHint() {
        cancelCountdown()
        tipText.text = "按下键播放下一个内容"
    }

    /**
     * room_id comes from the current video's card, and nothing is sent without one; switch is "1"
     * or "0" only when a state is given, so the live-square click omits it.
     */
    private fun reportClick(eventId: String, switchState: Boolean?) {
        val liveCard = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard ?: return
        val params = mutableMapOf<String, String>()
        params["room_id"] = AutoPlayUtils.getResourcesId(liveCard)
        switchState?.let { params["switch"] = if (it) "1" else "0" }
        NeuronReportHelper.reportClick(eventId, params)
    }

    /**
     * Falls back to notifyLayout when neither a type 0 button nor a non-empty list set a target.
     */
    private fun focusTargetView() {
        val target = focusTarget ?: notifyLayout
        target.requestFocus()
    }

    /**
     * Ticks once per second and shows whole seconds left by integer division, for example 7400 ms
     * shows 7. When it finishes it clears the running flag and calls doCompletion on the director
     * service.
     */
    inner class EndPageCountdown(millisInFuture: Long) :
        CountDownTimer(millisInFuture, DateUtils.SECOND_IN_MILLIS) {
        override fun onFinish() {
            countdownRunning = false
            playerContainer.videoPlayDirectorService.doCompletion()
        }

        override fun onTick(millisUntilFinished: Long) {
            tipText.text = "${millisUntilFinished / DateUtils.SECOND_IN_MILLIS}s后开始自动播放下一个视频"
        }
    }

    companion object {
        /**
         * These values match endPageButton types 0 and 1, which bindLiveButtons and
         * onInteractiveChanged treat as the notify button states.
         */
        private const val LIVE_STATE_NOTIFY = 1
        private const val LIVE_STATE_UN_NOTIFY = 0
        private const val DEFAULT_COUNTDOWN_SECONDS = 8
    }

    /**
     * Called through playerInTopEvent after createContentView registered this widget; true hides
     * the content and stops the countdown, subject to the spmid check in updateTipVisibility.
     */
    override fun isInTopChange(inTop: Boolean) {
        updateTipVisibility(inTop)
    }
}
