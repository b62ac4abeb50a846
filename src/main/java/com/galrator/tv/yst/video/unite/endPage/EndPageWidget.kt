/*
 * Shows an end-of-playback overlay with a horizontal list of recommended cards and a countdown. If
 * the countdown runs out before the user picks a card, it clicks the first card.
 * bindPlayerContainer binds the key-event and end-page controller clients, and createContentView
 * fills the list from the player's module data. onWidgetShow applies an EndPageConfiguration and
 * then waits for the first draw, which focuses a card and starts the timer. onKey, the timer and
 * the draw listener share the countdownStarted, firstDrawPending, autoPlayPending and userPlayed
 * flags. A last-page configuration hides the list and shows only a full-size title, with no
 * countdown.
 */
package com.galrator.tv.yst.video.unite.endPage

import android.content.Context
import android.os.Build
import android.os.CountDownTimer
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import app.core.KeyEventService
import app.core.LayoutRes
import app.core.ModuleData2
import app.core.PrioritizedKeyHandler
import app.core.RecommendItem
import app.core.StringResourceIds
import app.core.TabModuleData
import com.bilibili.base.MainThread
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Play
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.OnItemExposeListener
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.video.unite.ui.ModuleDataStore
import com.galrator.tv.yst.video.unite.ui.item.FocusScaleAnimator
import com.galrator.tv.yst.video.unite.ui.item.ImagePlayCardBinder
import com.galrator.tv.yst.video.unite.v3.CardClickHandler
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IVideoItemCompletionListener
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * Receives key events because onWidgetShow registers it with KeyEventService through
 * recommendClient; onWidgetDismiss removes it again.
 */
class EndPageWidget(context: Context) : AbsFunctionWidget(context), AdapterListener, PrioritizedKeyHandler{

    /**
     * Module data taken from the player container; it is read only inside loadRecommendList.
     */
    private var items: List<ModuleData2>? = null

    /**
     * Holds the chosen recommend list and supplies the cards, selected card and list type to the
     * binder and click handler.
     */
    private val dataManager = ModuleDataStore()

    /**
     * Bound in bindPlayerContainer and unbound in onRelease; it is used only to add and remove
     * this widget as a key listener.
     */
    private val recommendClient = PlayerServiceManager.Client<KeyEventService>()

    /**
     * End-page controller, used to disable the end page, trigger it and dismiss the widget.
     */
    private val endPageClient = PlayerServiceManager.Client<EndPageController>()

    //用户是否主动点击过操作，（点击过则倒计时结束后不进行回调）
    private var userPlayed = false

    private var playerContainer: PlayerContainer? = null

    private var rootView: View? = null

    private var recyclerView: RecyclerView? = null

    private var adapter: MultiTypeAdapter? = null

    /**
     * Backing list for the adapter and for report parameters; onWidgetShow replaces it only when
     * the configuration carries a non-empty card list.
     */
    private var cards: List<AutoPlayCard>? = null

    /**
     * Countdown badge background; setContentVisibility shows and hides it together with
     * secondText.
     */
    private var secondBg: View? = null

    private var secondText: TextView? = null

    /**
     * Created once, on the first startCountdown, so the duration and template of that first
     * configuration apply to every later run.
     */
    private var countdownTimer: CountDownTimer? = null

    private var titleView: TextView? = null

    /**
     * Stops startCountdown from restarting a running timer; resetCountdown and the timer's
     * onFinish clear it.
     */
    private var countdownStarted = false

    /**
     * Set false after the first handled draw and not set back in this class, so later draw
     * listeners return without focusing or counting down.
     */
    private var firstDrawPending = true

    /**
     * Lets only the first right press cancel the countdown and restore the subtitle.
     */
    private var autoPlayPending = true

    /**
     * When true, enter, left and right are consumed without moving focus or playing.
     */
    private var isLastPage = false

    private val videoItemListener: VideoItemListener = VideoItemListener()

    /**
     * Child captured at the first draw; the timer's onFinish clicks it when the user has not
     * chosen a card.
     */
    private var firstItemView: View? = null

    /**
     * Shown in the title after a right press; the common end-page text is used when it is null.
     */
    private var subtitle: String? = null



    /**
     * Inflates without a parent, so the layout's root layout params are not applied here. The list
     * is loaded before the non-null root is returned.
     */
    override fun createContentView(context: Context): View {

        rootView = LayoutInflater.from(mContext).inflate(LayoutRes.layout_end_page_widget, null)

        recyclerView = rootView?.findViewById(IdRes.recommend_list)

        secondBg = rootView?.findViewById(IdRes.second_bg)
        secondText = rootView?.findViewById(IdRes.second)

        titleView = rootView?.findViewById(IdRes.endpapge_title)

        adapter = MultiTypeAdapter()


        setupRecyclerView()

        return rootView!!
    }

    /**
     * Loads the list before attaching the adapter, so the adapter already has its items and card
     * binder when the RecyclerView first binds.
     */
    private fun setupRecyclerView() {
        recyclerView?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)


        loadRecommendList()

        recyclerView?.adapter = adapter


    }

    /**
     * Marks the widget as not persistent.
     */
    override fun getFunctionWidgetConfig(): FunctionWidgetConfig
        {
            val builder = FunctionWidgetConfig.Builder()
            builder.persistent(false)
            return builder.build()
        }

    /**
     * Handles only EndPageConfiguration. A disabled one hides the root; an enabled one updates
     * isLastPage and the title and list layout but neither swaps cards nor starts the countdown.
     */
    override fun onConfigurationChanged(configuration: AbsFunctionWidget.Configuration) {
        super.onConfigurationChanged(configuration)
        if (configuration is EndPageConfiguration) {
            if (configuration.enabled) {
                rootView?.visibility = View.VISIBLE
                isLastPage = configuration.isLastPage
                applyConfiguration(configuration)
            } else {
                rootView?.visibility = View.GONE
            }
        }
    }

    /**
     * Builds exposure parameters for the card at index. The type checks run in order, so a later
     * match wins: a card that is both UGC and serial reports 3. Missing ids become "", and
     * location is one-based, so index 0 gives "1".
     */
    private fun buildReportParams(index: Int): Map<String, String> {
        val playInfoBean = cards?.get(index)
        var video_type = 0
        if (AutoPlayUtils.isUGC(playInfoBean?.cardType)) {
            video_type = 1
        }
        if (AutoPlayUtils.isOGV(playInfoBean?.cardType)) {
            video_type = 2
        }
        if (AutoPlayUtils.isSerial(playInfoBean?.cardType)) {
            video_type = 3
        }

        val avid = playInfoBean?.infocExt?.aid ?: ""
        val cid = playInfoBean?.infocExt?.cid ?: ""
        val sid = playInfoBean?.infocExt?.sid ?: ""
        val epid = playInfoBean?.infocExt?.epId ?: ""
        // A playlist id is reported only for serial cards; every other type reports "0".
        val pallyList = if (video_type != 3) "0" else (playInfoBean?.cardId?.toString() ?: "")

        return mutableMapOf(
            "avid2" to avid,
            "cid2" to cid,
            "seasonid2" to sid,
            "epid2" to epid,
            "palylist_id2" to pallyList,
            "video_type2" to video_type.toString(),
            "location" to (index + 1).toString()
        )
    }

    /**
     * Elevation callback for FocusScaleAnimator; it changes the badge views only on Lollipop or
     * newer, because elevation needs that level.
     */
    private class ElevationAction(owner: EndPageWidget) : (Float) -> Unit {
        private val owner = owner
        override fun invoke(value: Float) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                owner.secondBg?.elevation = value
                owner.secondText?.elevation = value
            }
        }
    }

    /**
     * Scale callback for FocusScaleAnimator; it applies one value to both axes of both badge
     * views.
     */
    private class ScaleAction(owner: EndPageWidget) : (Float) -> Unit {
        private val owner = owner
        override fun invoke(value: Float) {
            owner.secondBg?.scaleX = value
            owner.secondBg?.scaleY = value
            owner.secondText?.scaleX = value
            owner.secondText?.scaleY = value
        }

    }

    /**
     * Disables the end page through the controller before that client is unbound, then removes the
     * start listener and cancels the countdown.
     */
    override fun onRelease() {
        endPageClient.getService()?.setEndPageEnabled(false)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemStartListener(videoItemListener)
        resetCountdown()
        playerContainer?.playerServiceManager?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), recommendClient)
        playerContainer?.playerServiceManager?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(EndPageController::class.java), endPageClient)
    }


    /**
     * bindPlayerContainer registers it only as a start listener, and its start handler does
     * nothing.
     */
    private inner class VideoItemListener : IVideoItemStartListener, IVideoItemCompletionListener {

        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
        }

        override fun onVideoItemCompletion(item: CurrentVideoPointer, video: Video) {
            BLog.d(tag, "on video item completion")
        }
    }


    /**
     * The value named countDownInterval is passed as the total duration, and ticks come every 1000
     * ms. For example, 10000 ms gives ticks near 10 s, 9 s and so on, then onFinish.
     */
    private class EndPageCountdownTimer(config: EndPageConfiguration?, widget: EndPageWidget, countDownInterval:Long) : CountDownTimer(countDownInterval, 1000L) {

        private val configuration = config

        private val widget = widget

        /**
         * Builds the title for one tick. A template is used only if it contains "{{second}}s";
         * then every "{{second}}" becomes the whole seconds left, so "Next in {{second}}s" at 7400
         * ms reads "Next in 7s".
         */
        private class CountdownTickAction(private val configuration: EndPageConfiguration?, private val millisUntilFinished: Long, private val widget: EndPageWidget) : () -> Unit {

            override fun invoke() {
                val second = millisUntilFinished / 1000
                var text = "当前列表已播完，${second}s后为你自动播放更多精彩内容"
                val template = configuration?.templateText
                if (template != null && template.contains("{{second}}s")) {
                    text = template.replace("{{second}}", second.toString())
                }
                widget.titleView?.setText(text)
                widget.updateCountdownText(millisUntilFinished)
            }
        }

        /**
         * Posts the tick to the main thread because the action touches views.
         */
        override fun onTick(millisUntilFinished: Long) {
            MainThread.runOnMainThread(CountdownTickAction(configuration, millisUntilFinished,widget))
        }

        /**
         * Only auto-plays when no card was chosen by key. It always clears countdownStarted, so a
         * later startCountdown can run the timer again.
         */
        override fun onFinish() {
            if (!widget.userPlayed) {
                widget.endPageClient.getService()?.setEndPageEnabled(false)
                widget.endPageClient.getService()?.triggerEndPage()

                TvUtils.setEndPageAutoPlay(true)
                widget.firstItemView?.performClick()
            }
            widget.setCountdownStarted(false)
        }
    }

    /**
     * Acts only while the overlay is visible and only on ACTION_DOWN; key-up and hidden states
     * return false.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (rootView?.visibility == View.VISIBLE && event.action == KeyEvent.ACTION_DOWN) {

            var direction:Int? = when(event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
                KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
                KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
                KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
                else -> null
            }

            if (direction != null) {
                // A null result means focus cannot move further in that direction inside the list,
                // for example left on the leftmost card, so the focused card shakes instead.
                if (FocusFinder.getInstance().findNextFocus(recyclerView,recyclerView?.focusedChild,
                        direction) == null) {
                    var shakeVertical = (direction == View.FOCUS_DOWN || direction == View.FOCUS_UP)
                    ViewShakable.get().shake(recyclerView?.focusedChild, shakeVertical)
                }
            }


            // Switches on the keyCode parameter, while the shake logic above reads event.keyCode.
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Back sends the end-page back event, dismisses this widget and asks the
                    // controller to dismiss it, consuming the key.
                    this.playerContainer?.videoPlayDirectorService?.playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_END_PAGE_BACK)
                    onWidgetDismiss()
                    endPageClient.getService()?.dismissWidget()
                    return true
                }

                // Consumed so focus never leaves the list vertically.
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    BLog.d(tag, "down press.")
                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT ->{
                    if (isLastPage){
                        return true
                    }
                    // Cancels the auto-play countdown on the first right press. It returns false
                    // so that focus still moves normally.
                    if (autoPlayPending) {
                        autoPlayPending = false
                        MainThread.runOnMainThread {
                            titleView?.let {
                                val oldTxt = subtitle ?: rootView?.context?.resources?.getString(StringResourceIds.video_end_page_common_text);
                                it.text = oldTxt
                            }
                        }
                        resetCountdown()
                    }

                    return false
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    BLog.d(tag, "up press.")
                    return true
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (isLastPage){
                        return true
                    }
                    return false
                }

                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                    if (isLastPage){
                        return true
                    }
                    // Ignores auto-repeat from a held key so a card is clicked only once per
                    // press.
                    if (event.repeatCount > 0) {
                        return true
                    }

                    var frist = recyclerView?.focusedChild

                    // Setting userPlayed stops a pending onFinish from clicking a card as well.
                    // The auto-play flag is false here, while the timer path sets it true.
                    userPlayed = true
                    endPageClient.getService()?.setEndPageEnabled(false)
                    endPageClient.getService()?.triggerEndPage()

                    TvUtils.setEndPageAutoPlay(false)

                    // Returns false when no card holds focus.
                    return frist?.performClick() ?: false
                }

                else -> return false
            }
        }
        return false
    }

    override fun getTag(): String
        = "EndPageWidget"

    /**
     * Registers the start listener and binds both service clients; onRelease undoes each of these.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerContainer.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemStartListener(videoItemListener)

        playerContainer.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), recommendClient)
        playerContainer.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(EndPageController::class.java), endPageClient)
    }
    override fun onWidgetShow(configuration: AbsFunctionWidget.Configuration?) {
        super.onWidgetShow(configuration)
        // Reset first so a show without an EndPageConfiguration counts as a normal page and waits
        // for the first draw.
        isLastPage = false
        if (configuration is EndPageConfiguration) {

            isLastPage = configuration.isLastPage

            applyConfiguration(configuration)

            // A null or empty card list keeps the cards loaded from module data.
            if (configuration.cards != null && configuration.cards.isNotEmpty()) {
                cards = configuration.cards
                subtitle = configuration.subtitle
                adapter?.items = cards!!
            }
        }

        if (!isLastPage){
            waitForFirstDraw(if (configuration is EndPageConfiguration) {configuration} else {null})
        }

        recommendClient.getService()?.addKeyListener(this)

        // Hides the player controls only when this token belongs to this widget class.
        if (token.clazz == EndPageWidget::class.java) {
            playerContainer?.controlContainerService?.hide()
        }

    }
    override fun onWidgetDismiss() {
        // Runs only for this widget's own token. It hides the view, drops the key listener and
        // stops the countdown.
        if (token.clazz == EndPageWidget::class.java) {
            rootView?.visibility = View.GONE
            super.onWidgetDismiss()
            recommendClient.getService()?.removeKeyListener(this)

            resetCountdown()
            BLog.i(tag, "has been dismissed")
        }
    }

    // Focuses the first card and starts the countdown once the list has been drawn
    private inner class OnFirstDrawListener(config: EndPageConfiguration?) : ViewTreeObserver.OnDrawListener {
        /**
         * Passed to startCountdown; it only matters if the timer has not been created yet.
         */
        private val configuration: EndPageConfiguration? = config

        override fun onDraw() {
            val listener = this
            // Removal is posted because a ViewTreeObserver does not allow removing an
            // OnDrawListener from inside onDraw.
            recyclerView?.post { recyclerView?.viewTreeObserver?.removeOnDrawListener(listener) }
            if (!firstDrawPending) {
                return
            }
            // getChildAt(0) is the first attached child, which is the leftmost visible card rather
            // than necessarily adapter position 0.
            val firstView = recyclerView?.layoutManager?.getChildAt(0)
            BLog.i(tag, "first view: $firstView")
            firstView?.requestFocus()
            firstItemView = firstView
            startCountdown(configuration)
            firstDrawPending = false
            setContentVisibility(View.VISIBLE)
        }
    }


    /**
     * Both branches stop the countdown. A last page hides the list and fills the parent with the
     * title, from config.title or the only-text resource. Otherwise, including when config is
     * null, the title shows the common text, wraps its height and the list is shown.
     */
    private fun applyConfiguration(config: EndPageConfiguration?) {
        if (config != null && config.isLastPage) {
            resetCountdown()
            recyclerView?.visibility = View.GONE
            val txt =
                if (!config.title.isNullOrBlank()) {
                    config.title;
                } else {
                    rootView?.resources?.getString(StringResourceIds.video_end_page_only_text);
                }
            titleView?.text = txt
            titleView?.let {
                val params = it.layoutParams as ViewGroup.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = params
            }
        } else {
            resetCountdown()
            MainThread.runOnMainThread {
                titleView?.text = rootView?.context?.resources?.getString(StringResourceIds.video_end_page_common_text)
            }
            titleView?.let {
                val params = it.layoutParams as ViewGroup.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.layoutParams = params
            }
            recyclerView?.visibility = View.VISIBLE
        }
    }

    /**
     * Makes the list visible so it gets drawn; each call adds a new listener.
     */
    private fun waitForFirstDraw(config: EndPageConfiguration?) {
        recyclerView?.visibility = View.VISIBLE
        val observer = recyclerView?.viewTreeObserver
        observer?.addOnDrawListener(OnFirstDrawListener(config))
    }

    private fun startCountdown(config: EndPageConfiguration?) {
        if (countdownStarted) {
            return
        }
        countdownStarted = true
        if (countdownTimer == null) {
            createCountdownTimer(config)
        }
        setContentVisibility(View.VISIBLE)
        // Cancels before start so the countdown always restarts from its full duration.
        countdownTimer?.cancel()
        countdownTimer?.start()
    }
    /**
     * Cancels but keeps the timer object so startCountdown can reuse it.
     */
    private fun resetCountdown() {
        countdownStarted = false
        countdownTimer?.cancel()
        setContentVisibility(View.GONE)
    }
    private fun createCountdownTimer(config: EndPageConfiguration?) {
        // countdownSeconds is converted to milliseconds, so 5 gives 5000; a null config falls back
        // to 10000.
        val countDowns: Long = config?.countdownSeconds?.let { it * 1000L } ?: (10 * 1000L)
        countdownTimer = EndPageCountdownTimer(config, this, countDowns)
    }

    private fun updateCountdownText(millisUntilFinished: Long) {
        com.bilibili.base.MainThread.runOnMainThread {
            // Integer division floors, so 9900 ms shows "9s".
            val second = "${millisUntilFinished / 1000}s"
            secondText?.text = second
        }
    }


    /**
     * Posts to the main thread. When the card-enlarge flag is on, it also animates the badge to
     * its focused scale and elevation on show and back on hide.
     */
    private fun setContentVisibility(visibility: Int) {
        com.bilibili.base.MainThread.runOnMainThread {
            secondBg?.visibility = visibility
            secondText?.visibility = visibility

            if (TvUtils.ab166CardEnlarge) {
                FocusScaleAnimator(
                    ScaleAction(this),
                    ElevationAction(this)
                ).setFocused(visibility == View.VISIBLE)
            }
        }
    }
    /**
     * Picks one recommend list from the module data; if the data is empty or no list matches, the
     * adapter stays empty.
     */
    private fun loadRecommendList() {
        items = ModuleData2.buildDisplayDataV2FromContainer(playerContainer);
        if (items.isNullOrEmpty()){
            BLog.i(tag,"mdataList is empty.");
            return
        }
        var mRecommmendList: RecommendItem? = null;

        // This branch takes the first RecommendItem of recommend type, falling back to the first
        // of more-recommend type.
        if (TvUtils.is158Detail()){
            mRecommmendList = items?.firstOrNull {
                it is RecommendItem && it.play?.isRecommendType() == true;
            } as RecommendItem?;
            if (mRecommmendList == null){
                mRecommmendList = items?.firstOrNull {
                    it is RecommendItem && it.play?.isMoreRecommendType() == true;
                } as RecommendItem?;
            }
        }else {
            // Safe because empty data returned above. Here only a TabModuleData first item is
            // searched, for its first recommend-type entry.
            val first = items!![0];
            mRecommmendList = (first as? TabModuleData)?.itemData?.firstOrNull {
                it.play?.isRecommendType() == true;
            };
        }
        if (mRecommmendList == null){
            BLog.i(tag,"mRecommmendList is null")
            return;
        }

        dataManager.setPlayList(mRecommmendList)
        cards = dataManager.getCardList()
        adapter?.items = cards!!
        val itemClickHandler = CardClickHandler(mRecommmendList,Play(),dataManager,1)

        adapter?.register(AutoPlayCard::class.java, ImagePlayCardBinder(dataManager.peekSelectedCard(),itemClickHandler,dataManager.getListType(),null,0,"",true))
        val exposeHelper = RecyclerViewItemExposeHelper()
        // Reports exposure only for positions within the adapter's current item range.
        exposeHelper.setRecyclerItemExposeListener(recyclerView, object : OnItemExposeListener {
            override fun onItemViewRealVisible(position: Int) {
                val dataSetNumber = adapter?.items?.size
                if (position < 0 || dataSetNumber == null || position >= dataSetNumber) {
                    return
                }
                NeuronReportHelper.reportExposure("ott-platform.endpage.endpage.all.show",buildReportParams(position))
            }

        })
        BLog.i(tag,"mRecommmendList is not null");
    }

    /**
     * A configuration with no countdownSeconds counts down 10 seconds; cards, when given, replace
     * the list on show.
     */
    class EndPageConfiguration(
        val enabled: Boolean,
        val isLastPage: Boolean = false,
        val title: String? = null,
        val countdownSeconds: Int = 10,
        val subtitle: String? = null,
        val templateText: String? = null,
        val cards: List<AutoPlayCard>? = null,
    ) : AbsFunctionWidget.Configuration() {

        /**
         * Reports every pair of configurations as different.
         */
        override fun different(other: AbsFunctionWidget.Configuration): Boolean {
            return true
        }

    }

    /**
     * Called by the timer's onFinish to clear the restart guard.
     */
    fun setCountdownStarted(countdownStarted: Boolean) {
        this.countdownStarted = countdownStarted
    }
}
