package com.galrator.tv.yst.ui.individuation

import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.CountdownController
import app.core.IdRes3
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.VipConfig
import com.bilibili.okretro.GeneralResponse
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.secondary.ISecondaryController
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.player.secondary.PlayControlCardViewHelper
import com.galrator.tv.yst.player.secondary.SecondaryController
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.IScmidProvider
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.individuation.beginner.guidemanager.BeginnerGuideManager
import com.galrator.tv.yst.ui.individuation.continuousplay.adapter.CollectionAdapter
import com.galrator.tv.yst.ui.individuation.marketing_sale.FgRecommendAdBg
import com.galrator.tv.yst.ui.individuation.prompt.live.LivePromptPopup
import com.galrator.tv.yst.ui.individuation.widget.IdvBottomBar
import com.galrator.tv.yst.ui.individuation.widget.VipSaleInfo
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.IndividualHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ILiveStatus
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.IdvShadeView
import com.galrator.tv.yst.widget.MainPlayView
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.unite.LivePayGuideView
import com.vallevan.lib.IIndividual
import com.vallevan.lib.IMain
import java.lang.ref.WeakReference

class IndividuationFragment :
    BaseMvpFragment<AutoPlayView, AutoPlayPresenter>(), AutoPlayView,
    AdapterListener,
    ILiveStatus,
    IMainPagerFragment,
    IPvTracker,
    PlayerKeyEventDelegate.Callback,
    IPlayOwner,
    OnTripleConnectListener,
    IVideoPrimary,
    IScmidProvider,
    IIndividual,
    FirstItemAttachedListener {
    private var sourceAutoPlay: Boolean = false
    private var userHandle: Boolean = false
    private var channelId: String? = null
    private var continuousPlayAdapter: CollectionAdapter? = null
    private var lazyLoadEnabled: Boolean = false
    private var tabMenuAnimator: TabMenuAnimator? = null
    private var scmid: String? = null
    private var hasInserted: Boolean = false
    private var handler: Handler? = null

    private var recyclerView: RecyclerView? = null
    private var mainPlayView: MainPlayView? = null
    private var bottomBar: IdvBottomBar? = null
    private var titleView: TextView? = null
    private var categoryMeta: CategoryMeta? = null
    private var contentContainer: FrameLayout? = null
    private var livePromptManager: LivePromptPopup? = null
    private var shadeView: IdvShadeView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var compactPlayer: ICompatiblePlayer? = null
    private var beginnerGuideManager: BeginnerGuideManager? = null
    private var isInFullPlay: Boolean = false
    private var subContainer: FrameLayout? = null
    private var payGuideStub: ViewStub? = null
    private var vipSaleInfo: VipSaleInfo? = null
    private var bubbleView: View? = null
    private var livePayGuideView: LivePayGuideView? = null

    //营销广告需要的View
    private var recommendAdBg: FgRecommendAdBg? = null

    /**
     * Evaluated once, on first read. A later change to the page spmid is not reflected in this
     * flag.
     */
    private val getLazyFlag: Boolean by lazy {
        isRecommendSpmid(getPageSpmid())
    }

    /**
     * Created during construction with this as callback, before any view exists.
     */
    private var playerKeyEventDelegate: PlayerKeyEventDelegate = PlayerKeyEventDelegate.create(this)

    private val secondaryController: ISecondaryController by lazy {
        SecondaryController(this)
    }

    private val countdownController: CountdownController by lazy {
        CountdownController()
    }

    private var hasLogin: Boolean = false

    private var exposeHelper: RecyclerViewItemExposeHelper = RecyclerViewItemExposeHelper()

    private val playControlCardHelper: PlayControlCardViewHelper = PlayControlCardViewHelper()

    private fun updateLivePayCountDown(seek: Long) {
        livePayGuideView?.updateCountDownUi(seek)
    }

    private fun getIMain(): IMain? {
        // An unsafe nullable cast. A null activity gives null, but an activity that does not
        // implement IMain throws ClassCastException. isFromOutSide uses a safe cast instead.
        return activity as IMain?
    }

    private fun isRecommendSpmid(spmid: String?): Boolean {
        // Exact string match. A null spmid is never the recommend page.
        return spmid == "ott-platform.ott-recommend.0.0"
    }

    private fun isItemFocused(view: View?): Boolean {
        // Only a view whose id is gl_item counts as a focused item. A null view gives false.
        return view != null && view.id == IdRes3.gl_item
    }

    private fun isVipEnabled(): Boolean {
        // Requires both the VIP config switch and the TV or guest VIP check.
        return VipConfig.isEnabled() && TvUtils.isTvVipAndGuestVip()
    }

    // Sends player event 10067 through the player's event bus
    private fun dispatchPlayerEvent() {
        compactPlayer?.playerEventBus?.dispatchEvent(10067)
    }

    private fun isLivePayGuideShowing(): Boolean {
        // Needs both the guide view to exist and the bubble to be visible. A null bubbleView
        // yields false.
        return livePayGuideView != null && bubbleView?.visibility == View.VISIBLE
    }

    // Card type 28 marks the guide card
    private fun isGuideShowing(): Boolean {
        val currentCard = getPresenter().getCard()
        return currentCard != null && currentCard.cardType == 28
    }

    private fun getTopSpeedDelay(): Int {
        // Top-speed mode uses the longer delay: 300 ms against 150 ms otherwise.
        return if (TopSpeedHelper.isTopSpeed()) {
            300
        } else {
            150
        }
    }

    override fun setTopLayerShown(isShown: Boolean) {
        shadeView?.refreshBottomLayer(isShown)
    }

    override fun getPageTitle(): String {
        // Falls back to an empty title when there is no activity, external bean or loc.
        return getIMain()?.externalBean?.value?.loc ?: ""
    }

    fun hideTipView() {
        titleView?.visibility = View.GONE
    }

    fun hideLiveGuideView() {
        bubbleView?.visibility = View.GONE
    }

    override fun isAutoPlayShowing(): Boolean {
        return isInFullPlay
    }

    override fun enableLazyLoad(): Boolean {
        return lazyLoadEnabled
    }

    override fun enableScreenOffAd(): Boolean {
        return PlayStateHelper.enableScreenOffAd(this)
    }

    override fun getBackTip(): String? {
        return super.getBackTip()
    }

    override fun getCompactPlayer(): ICompatiblePlayer? {
        return compactPlayer
    }

    override fun getDeleteMode(): Boolean {
        return super.getDeleteMode()
    }

    override fun getFrom(): Int {
        // Returns 8 when the feed is not primary and autoplay is blocked, otherwise 2.
        return if (isAutoPlayBlocked()) 8 else 2
    }

    override fun getPageSpmid(): String {
        // Uses the first element of the presenter's spmid pair when it is non-null. Only a null
        // there falls back to the tracker's page spmid.
        val spmId = getPresenter().spmid.first
        return spmId ?: PvTrackerUtils.getPageSpmid(this)
    }

    override fun getPvEventId(): String {
        // Compatible channels report the channel pv id. Every other case, including a null
        // channelId, reports the recommend pv id.
        return if (IndividualHelper.isCompatibleChannel(channelId)) "ott-platform.ott-channel.0.0.pv" else "ott-platform.ott-recommend.0.0.pv"
    }

    override fun getScmid(): String {
        return scmid ?: ""
    }

    override fun getTranslationContent(): View? {
        return recyclerView
    }

    fun isAutoPlayBlocked(): Boolean {
        // Autoplay is blocked for every feed id that IndividualHelper does not treat as primary.
        return !IndividualHelper.isPrimary(getPresenter().feedId)
    }

    override fun onStatusChanged(upStatus: UpAndVideoStatus) {
        bottomBar?.updateStatus(upStatus)
    }

    override fun inFullPlay(): Boolean {
        return isInFullPlay
    }

    override fun isForbiddenPlayTip(playCard: AutoPlayCard): Boolean {
        // Ad cards and video-activity cards suppress the play tip. A null activityInfo counts as
        // not an activity.
        return AutoPlayUtils.isAd(playCard.cardType) || playCard.activityInfo?.isVideoActivity() == true
    }

    override fun isFromOutSide(): Boolean {
        return (activity as? IMain)?.isFromOutside ?: false
    }

    override fun isHideDanmaku(): Boolean {
        return super.isHideDanmaku()
    }

    override fun isHideTopLayer(): Boolean {
        return isInFullPlay
    }

    override fun isMainRecommend(): Boolean? {
        return true
    }

    override fun isPollPlayState(): Boolean {
        return PlayStateHelper.isPollPlayState(this)
    }

    override fun isRouteErrorFragment(): Boolean {
        return super.isRouteErrorFragment()
    }

    override fun isRunning(): Boolean {
        // Tied to fragment visibility rather than to the resumed lifecycle state.
        return isVisible
    }

    override fun isSecondPlayMode(): Boolean {
        return secondaryController.isSecondPlayMode()
    }

    override fun liveIsEnd(startTime: Long): Boolean {
        return getPresenter().hasReachedTime(startTime)
    }

    override fun livePlay(index: Int, autoPlayCard: AutoPlayCard) {
    }

    override fun liveToVideo() {
        // The qualified super selects the ILiveStatus implementation among the supertypes that
        // declare this method.
        super<ILiveStatus>.liveToVideo()
    }

    override fun needShowBackTip(): Boolean {
        return super.needShowBackTip()
    }

    override fun onDetailCardSelect(
        previousId: String,
        nextId: String,
        elapsed: Long,
        position: String?,
        from: Int?,
        params: BusinessPerfParams?
    ) {
        // Kotlin needs the qualified super because more than one supertype provides this method;
        // this picks the IVideoPrimary implementation.
        super<IVideoPrimary>.onDetailCardSelect(
            previousId,
            nextId,
            elapsed,
            position,
            from,
            params
        )
    }

    override fun onFirstItemAttached(itemView: View) {
    }

    override fun onItemLongClick(position: Int, binder: View?): Boolean {
        return super.onItemLongClick(position, binder)
    }

    override fun onLoginChanged(loginType: LoginType) {
    }

    override fun onPlayerStop() {
        // When the player stops, the next page of the feed is requested.
        getPresenter().loadNextPage()
    }

    override fun onShowLiveGuide(vararg data: Any?) {
    }

    override fun createPresenter(): AutoPlayPresenter {
        return IndividuationPresenter(this)
    }

    override fun pageRenderStart() {
    }

    override fun quickPlayNext() {
        secondaryController.enterSecondaryAndPlayNext()
    }

    override fun redDotEnable(): Boolean {
        return super.redDotEnable()
    }

    override fun replayCurrentVideo(userClick: Boolean, reason: String?, component: Int?) {
        compactPlayer?.replay(userClick, component)
    }

    override fun requestFail(response: GeneralResponse<Any>?) {
        // Delegates explicitly to IVideoPrimary's implementation, since a plain super call would
        // be ambiguous here.
        super<IVideoPrimary>.requestFail(response)
    }

    override fun setSourceAutoPlay(status: Boolean) {
        sourceAutoPlay = status
    }

    override fun setUserHandle(value: Boolean) {
        userHandle = value
    }

    override fun shouldExpandTabOnResume(): Boolean {
        // Defaults to expanding the tab when no animator has been set.
        return tabMenuAnimator?.showState ?: true
    }

    override fun shouldReport(): Boolean {
        return PvTrackerUtils.isTrackable(this)
    }

    override fun splashAdIsInsert(): Boolean {
        // Both conditions are needed: a splash insert only counts while the play list also has
        // items.
        return getPresenter().playList.isNotEmpty() && hasInserted
    }

    override fun stopPlayItem() {
        mainPlayView?.stopPlaying(true)
    }

    override fun switchEpSuccess() {
        mainPlayView?.hideCoverAndTitle()
    }

    override fun triggerExposure() {
        // The exposure scan runs 400 ms after this call, not at once. Nothing is scheduled while
        // handler is null.
        handler?.postDelayed({ exposeHelper.handleCurrentVisibleItems() }, 400)
    }

    override fun tripleResult(
        liked: Boolean,
        coined: Boolean?,
        favoured: Boolean?,
        followed: Boolean?
    ) {
        // Only a like clears the items. The coin, favourite and follow results are ignored and may
        // be null.
        if (liked) getPresenter().clearItems()
    }

    override fun userVisible(): Boolean {
        // True if the visibility hint is set, or if the host activity reports this exact instance
        // as its current fragment.
        return userVisibleHint || getIMain()?.currentFragment == this
    }

    companion object

    /**
     * Holds the fragment only weakly, so a queued runnable does not keep a destroyed fragment
     * alive. If the fragment has been collected by the time it runs, run does nothing.
     */
    class WeakFragmentRunnable(wrFrg: WeakReference<IndividuationFragment>) :
        Runnable {

        private val fragmentRef: WeakReference<IndividuationFragment> = wrFrg

        override fun run() {
            fragmentRef.get()?.let {
                it.onFragmentResumed()
            }
        }
    }
}
