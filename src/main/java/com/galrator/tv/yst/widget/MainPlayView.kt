/*
 * A frame layout that combines a player container, a title and cover layer (UniteTitleCoverLayout)
 * and a seek bar, and implements IMainPlay by forwarding to a MainPlayDelegate built with this
 * view as its IMainView. Each constructor calls init, which inflates the layout, finds the three
 * children, gives the player container a runtime id and registers the delegate as the cover
 * layer's title-visibility listener. Play, pause, stop, owner and content calls go to the
 * delegate. Cover, title, ad and progress calls go to the cover layer. The host fragment is held
 * only through a weak reference.
 */
package com.galrator.tv.yst.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar
import androidx.core.view.ViewCompat
import app.core.IdRes3
import app.core.LayoutRes3
import androidx.fragment.app.Fragment
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.ICompatiblePlayer
import com.galrator.tv.yst.util.getActivityFromContext
import com.galrator.tv.yst.widget.unite.UniteTitleCoverLayout
import java.lang.ref.WeakReference

class MainPlayView : FrameLayout, IMainPlay, MainPlayDelegate.IMainView {

    /**
     * A weak reference, so this view does not keep the fragment alive; getFragment returns null
     * before setHostFragment is called or after the fragment is collected.
     */
    private var wrOwnerFragment: WeakReference<Fragment>? = null

    private var mUniteTitleCoverLayout: UniteTitleCoverLayout? = null

    /**
     * Declared as IMainPlay but always set in init to a MainPlayDelegate, so every forwarding call
     * below is a no-op only if init has not run.
     */
    private var playDelegate: IMainPlay? = null

    private var videoPlayView: View? = null

    private var seekBar: SeekBar? = null

    /**
     * spmid and fromSpmid are passed to the cover layer when rendering the cover and the ad cover.
     */
    var spmid: String? = null

    var fromSpmid: String? = null

    // 是否是首页推荐
    var isFromMainRecommend: Boolean = false

    /**
     * Reports the id that init assigns from the container's hash code, or 0 when the container
     * view was not found.
     */
    override val videoViewId: Int
        get() = videoPlayView?.id ?: 0
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    override fun autoPlay() {
        playDelegate?.autoPlay()
    }

    /**
     * Key events go to the cover layout first; what it leaves goes to the focused view inside, the
     * player's widgets (the live room's goods entrance) when the focus is in the player.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        return mUniteTitleCoverLayout?.dispatchKeyEvent(event) == true || super.dispatchKeyEvent(event)
    }

    override fun displayCover(card: AutoPlayCard?, progress: Pair<Int, Long>?, view: View?) {
        // Cards accepted by isDetailOGvOrSerial are marked for cover preloading. Their episode
        // index is taken from the first value of the progress pair, so progress (3, 120000L) gives
        // preloadEpIndex 3 and a null pair gives 0.
        if (UniteTitleCoverLayout.isDetailOGvOrSerial(card)) {
            card?.preloadCover = true
            card?.preloadEpIndex = progress?.first ?: 0
        }

        // The title flag comes from the delegate's play owner. It is null when no owner was set or
        // the owner has been collected.
        mUniteTitleCoverLayout?.renderLayout(card, view,
            progress?.first ?: 0, playDelegate?.getPlayOwner()?.get()?.needShowTitle(), spmid, fromSpmid
        )
    }

    fun init(context: Context) {
        inflate(context, LayoutRes3.layout_main_play, this)

        mUniteTitleCoverLayout = findViewById(IdRes3.unite_title_cover)
        videoPlayView = findViewById(IdRes3.fl_play)
        seekBar = findViewById(IdRes3.seekBar)
        // The container's id is replaced with its hash code, and videoViewId returns this value
        // rather than the layout resource id.
        videoPlayView?.id = videoPlayView.hashCode()

        playDelegate = MainPlayDelegate(this)
        // The cast requires the delegate to also implement
        // UniteTitleCoverLayout.TitleVisibleListener; otherwise it throws ClassCastException
        // during construction.
        mUniteTitleCoverLayout?.setTitleVisibleListener(playDelegate as UniteTitleCoverLayout.TitleVisibleListener)
    }

    fun showSeekBar(isShow: Boolean) {
        // Progress and max are reset to 0 before the visibility changes, so a newly shown bar
        // starts empty.
        updateSeek(0, 0)
        seekBar?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun updateSeek(progress: Int, total: Int) {
        seekBar?.progress = progress
        seekBar?.max = total
    }

    override fun enableListenProgress(enable: Boolean) {
        playDelegate?.enableListenProgress(enable)
    }

    override fun getActivity(): Activity? {
        return getActivityFromContext(context)
    }

    override val content: AutoPlayCard?
        get() = playDelegate?.content

    override fun getFragment(): Fragment? {
        return wrOwnerFragment?.get()
    }

    override fun getPlayOwner(): WeakReference<IPlayOwner>? {
        return playDelegate?.getPlayOwner()
    }

    override fun getRealTitle(): String? {
        return playDelegate?.getRealTitle()
    }

    fun handleTitleVisible(retryCount: Int) {
        mUniteTitleCoverLayout?.handleTitleVisible(retryCount)
    }

    /**
     * With hideTitleOnly the cover only fades out. Otherwise the cover layer is hidden and reset,
     * which is the same as hideCoverAndTitle.
     */
    override fun hideCover(hideTitleOnly: Boolean) {
        if (hideTitleOnly) {
            mUniteTitleCoverLayout?.fadeOutCover()
        } else {
            mUniteTitleCoverLayout?.hideAndReset()
        }
    }

    override fun hideCoverAndTitle() {
        mUniteTitleCoverLayout?.hideAndReset()
    }

    override fun isAttachWindow(): Boolean {
        return ViewCompat.isAttachedToWindow(this)
    }

    override fun isMainRecommend(): Boolean {
        return isFromMainRecommend
    }

    override fun isTitleShow(): Boolean {
        return mUniteTitleCoverLayout?.isTitleVisible() == true
    }

    override fun manualPlay() {
        playDelegate?.manualPlay()
    }

    override fun notifyContentVisible(x: Int) {
        mUniteTitleCoverLayout?.notifyOuterViewVisible(x)
    }

    override fun notifyControlVisibleChanged(visible: Boolean) {
        mUniteTitleCoverLayout?.notifyControlVisibleChanged(visible);
    }

    override fun notifyProgressChanged(current: Int, total: Int) {
        mUniteTitleCoverLayout?.notifyProgressChanged(current, total)
    }

    override fun pausePlay() {
        playDelegate?.pausePlay()
    }

    override fun playContent(content: AutoPlayCard, seekProgress: Pair<Int, Long>?) {
        playDelegate?.playContent(content, seekProgress)
    }

    fun setHostFragment(fragment: Fragment) {
        this.wrOwnerFragment = WeakReference(fragment)
    }

    override fun setPlaceholderPlayer(player: ICompatiblePlayer?, playerParams: AutoPlayCard?) {
        playDelegate?.setPlaceholderPlayer(player, playerParams)
    }

    override fun setPlayOwner(listener: WeakReference<IPlayOwner>) {
        playDelegate?.setPlayOwner(listener)
    }

    fun setSubTitleMargin(isAdd: Boolean) {
        mUniteTitleCoverLayout?.setSubTitleMargin(isAdd)
    }

    override fun showContent(content: AutoPlayCard, isBlankDamaku: Boolean, isGuide: Boolean, view: View?) {
        playDelegate?.showContent(content, isBlankDamaku, isGuide, view)
    }

    override fun showContent(content: AutoPlayCard, seekProgress: Pair<Int, Long>, isBlankDamaku: Boolean, view: View?) {
        playDelegate?.showContent(content, seekProgress, isBlankDamaku, view)
    }

    override fun showPlayView(show: Boolean) {
        videoPlayView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * When asked, the cover is redrawn by calling displayCover with only the card. In both cases
     * the player container and the seek bar are then hidden.
     */
    override fun resetStatus(needResetCoverImage: Boolean, card: AutoPlayCard?) {
        if (needResetCoverImage) {
            displayCover(card)
        }
        videoPlayView?.visibility = View.GONE
        seekBar?.visibility = View.GONE
    }

    override fun stopPlaying(contractResource: Boolean, releaseComposingPlayer: Boolean) {
        playDelegate?.stopPlaying(contractResource, releaseComposingPlayer)
    }

    /**
     * The callback is handed to the cover layer together with the inline flag when the ad layout
     * is added.
     */
    override fun supportInlineAd(needInline: Boolean, enableOp: (Boolean) -> Unit) {
        mUniteTitleCoverLayout?.addAdLayout(needInline, enableOp)
    }

    override fun updateAdView(adItem: AutoPlayCard, view: View?) {
        mUniteTitleCoverLayout?.updateAdCoverLayout(adItem, view, spmid, fromSpmid)
    }
}
