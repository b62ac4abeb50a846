package com.galrator.tv.yst.ui.main.content.ogv

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.PlayStateHelper
import app.core.PvTrackerUtils
import app.core.ViewIds
import com.bilibili.pvtracker.IPvTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.video.OnTripleConnectListener
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.base.IPlayerController
import com.galrator.tv.yst.player.compatible.PlayerKeyEventDelegate
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.player.facade.INormalPlayerObserver
import com.galrator.tv.yst.tab.TabMenuAnimator
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.base.mvp.BaseMvpFragment
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import com.galrator.tv.yst.ui.main.content.ITopicVideoChangeListener
import com.galrator.tv.yst.ui.main.content.ogv.adapter.OGVV3PlayListAdapter
import com.galrator.tv.yst.ui.main.content.ogv.viewholder.BaseHolder
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.FirstItemAttachedListener
import com.galrator.tv.yst.widget.IPlayOwner
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import tv.danmaku.biliplayerv2.service.IProgressObserver

/**
 * Many members below only forward to a qualified super call. Kotlin requires naming the supertype
 * whenever more than one supertype supplies the same member, and the qualifier decides whose
 * default runs.
 */
class OGVV3Fragment : BaseMvpFragment<OGVV3Contract.View, OGVV3Contract.Presenter>(),
    OGVV3Contract.View, IPlayOwner, ITopicVideoChangeListener,
    IMainPagerFragment, INormalPlayerObserver, AdapterListener,
    OnTripleConnectListener, PlayerKeyEventDelegate.Callback,
    BaseHolder.HolderClickListener, IProgressObserver, IPvTracker,
    AutoPlayUtils.OnButtonClick, FirstItemAttachedListener {

    private var mPlayer: ICompatiblePlayer? = null
    private var mContentPlayView: FrameLayout? = null
    private var ogvCardListRV: RecyclerView? = null
    private var loadingImageView: LoadingImageView? = null
    private var ogvV3PlayListAdapter: OGVV3PlayListAdapter? = null
    private var playListLayoutManager: LinearLayoutManager? = null
    private var mCategoryMeta: CategoryMeta? = null

    private var tabAnimator: TabMenuAnimator? = null

    override fun getPvEventId(): String = "ott-platform.ott-region.0.0.pv"

    /**
     * The category's spmid takes precedence; the tracker utility supplies one only when there is
     * no category meta or it has no spmid.
     */
    override fun getPageSpmid(): String = mCategoryMeta?.spmid ?: PvTrackerUtils.getSpmId(this)

    override fun shouldReport(): Boolean = PvTrackerUtils.shouldReport(this)

    override val neuronMap: Map<String, String>
        get() = emptyMap()

    override fun needShowTitle() = false

    /**
     * The play container is the view that is moved when content is translated; before it is set
     * this returns null.
     */
    override fun getTranslationContent(): View? = mContentPlayView

    override fun onFirstItemAttached(itemView: View) {
    }

    override fun onLoginChanged(loginType: LoginType) {

    }

    override fun onLoadContentFailure(t: Throwable) {
        // The exception message may be null and is passed on as it is.
        loadingImageView?.setRefreshError(false, t.message)
    }

    override fun shouldExpandTabOnResume(): Boolean {
        // With no tab animator the tab is expanded on resume by default.
        return tabAnimator?.showState ?: true
    }

    override fun stopVideoView() {
        getBinding().mPlayView.stopPlaying()
    }

    private fun isRightTabFocused(): Boolean {
        // Compares the current tab with the last index of the tab list; with 5 tabs it is true
        // only at position 4. With no tab list the size defaults to 1, so only position 0 counts
        // as the rightmost tab.
        return presenter.currentTabPosition() == (presenter.tabList?.size ?: 1) - 1
    }

    private fun isTabItemFocus(view: View?): Boolean {
        return view?.id == ViewIds.cl_tab_item
    }

    private fun focusPlayListPosition(position: Int) {
        // findViewByPosition returns null for an item that is not laid out, such as one scrolled
        // off screen, so focus stays where it was.
        playListLayoutManager?.findViewByPosition(position)
            ?.requestFocus()
    }

    private fun focusCardList() {
        // FOCUS_DOWN is passed as the direction hint, so the list picks its focus target as if
        // focus moved down into it.
        ogvCardListRV?.requestFocus(View.FOCUS_DOWN)
    }

    private fun focusPlayListFirst() {
        // Same as focusPlayListPosition(0): nothing happens when the first item is not laid out.
        playListLayoutManager?.findViewByPosition(0)
            ?.requestFocus()
    }

    private fun requestFocusAt(layoutManager: LinearLayoutManager, position: Int) {
        layoutManager.findViewByPosition(position)?.requestFocus()
    }

    /**
     * Counts as visible either through the user-visible hint or when the main host reports this
     * fragment as its current page.
     */
    private fun userVisible() = userVisibleHint || getIMain()?.getCurrentFragment() == this

    override fun getFrom(): Int = 0

    override fun dataInsertSuccess(insertPosition: Int) {
        // RecyclerView expects the backing list to already hold the new item at insertPosition
        // when this is called.
        ogvV3PlayListAdapter?.notifyItemInserted(insertPosition)
    }

    override fun changeContent(
        upData: MainRecommendV3.Data,
        avid: String?,
        cid: String?,
        businessPerfParams: BusinessPerfParams?
    ) {
    }

    override fun recoverContent() {
        super<IMainPagerFragment>.recoverContent()
    }

    /**
     * Returns false because this page does no refresh of its own.
     */
    override fun refreshData(): Boolean {
        return false
    }

    override fun playPrev(businessPerfParams: BusinessPerfParams?) {}

    override fun playNext(businessPerfParams: BusinessPerfParams?) {}

    override fun isAppFirstInit(): Boolean {
        // The first-init flag lives on the main host, not on this fragment; with no host it reads
        // as false.
        return getIMain()?.isOGVFirstInit ?: false
    }

    override fun setAppFirstInit(firstInit: Boolean) {
        // Without a main host the write is dropped.
        getIMain()?.isOGVFirstInit = firstInit
    }

    override fun onPlaceholderPlayerRelease(currentPlayer: ICompatiblePlayer?) {
        super<IPlayOwner>.onPlaceholderPlayerRelease(currentPlayer)
    }

    override fun getCompactPlayer(): ICompatiblePlayer? {
        return mPlayer
    }

    override fun onPlayerCreate(controller: IPlayerController) {
        super<INormalPlayerObserver>.onPlayerCreate(controller)
    }

    override fun onPlayerDestroy(controller: IPlayerController) {
        super<INormalPlayerObserver>.onPlayerDestroy(controller)
    }

    override val deleteMode: Boolean
        get() = super<AdapterListener>.deleteMode

    override fun enableScreenOffAd() = PlayStateHelper.enableScreenOffAd(this)

    override fun isPollPlayState() = PlayStateHelper.isPollPlayState(this)


    override fun pageRenderStart() {
    }

    override fun notifyProgressChanged(position: Int, duration: Int) {
        super<IPlayOwner>.notifyProgressChanged(position, duration)
    }

    override fun switchEpSuccess() {
        super<PlayerKeyEventDelegate.Callback>.switchEpSuccess()
    }

    override fun showPlayList() {
        super<IPlayOwner>.showPlayList()
    }

    override fun isHideTopLayer(): Boolean {
        return super<IPlayOwner>.isHideTopLayer()
    }

    override fun isHideDanmaku(): Boolean {
        return super<IPlayOwner>.isHideDanmaku()
    }

    override fun scrollOGVPlayListCard(position: Int): Boolean {
        return scrollFocusCard(ogvCardListRV, position)
    }

    override fun needShowBackTip(): Boolean {
        return super<IMainPagerFragment>.needShowBackTip()
    }

    override fun onReady(controller: IPlayerController) {
        super<INormalPlayerObserver>.onReady(controller)
    }

    override fun onPlayerStop() {
        super.onPlayerStop()
    }

    override fun inFullPlay(): Boolean {
        // This page never reports itself as playing full screen.
        return false
    }

    override fun notifyControlContainerVisibleChange(visible: Boolean) {
        super<IPlayOwner>.notifyControlContainerVisibleChange(visible)
    }

    override fun getPreloadItem(position: Int): AutoPlayCard? {
        return super<IPlayOwner>.getPreloadItem(position)
    }

    override fun onItemClick(position: Int, view: View?) {
        super<AdapterListener>.onItemClick(position, view)
    }

    override fun onItemShow(position: Int, view: View?) {
        super<AdapterListener>.onItemShow(position, view)
    }

    override fun goPlayCalled(autoPlayCard: AutoPlayCard?) {
        super<IPlayOwner>.goPlayCalled(autoPlayCard)
    }

    override fun onVideoWillEnd(autoPlayCard: AutoPlayCard?) {
        super<IPlayOwner>.onVideoWillEnd(autoPlayCard)
    }

    override fun onResolveError() {
        super<IPlayOwner>.onResolveError()
    }


    override fun isRouteErrorFragment(): Boolean {
        return super<IMainPagerFragment>.isRouteErrorFragment()
    }

    override fun isForbiddenPlayTip(autoPlayCard: AutoPlayCard): Boolean {
        return super<IPlayOwner>.isForbiddenPlayTip(autoPlayCard)
    }

    override fun liveIsBlock(autoPlayCard: AutoPlayCard): Pair<Boolean, String> {
        return super<IPlayOwner>.liveIsBlock(autoPlayCard)
    }

    override fun liveIsEnd(roomId: Long): Boolean {
        return super<IPlayOwner>.liveIsEnd(roomId)
    }

    override fun negativeFeedback(cardId: Long?, avid: Long?, dislikeId: Int?) {
        super<IPlayOwner>.negativeFeedback(cardId, avid, dislikeId)
    }

    override fun onClick(position: Int, view: View?) {
    }

    override fun onLongClick(position: Int, view: View?): Boolean {
        return false
    }

    override fun onItemLongClick(position: Int, view: View?): Boolean {
        return super<AdapterListener>.onItemLongClick(position, view)
    }

    override fun redDotEnable(): Boolean {
        return  super.redDotEnable()
    }

    companion object

}
