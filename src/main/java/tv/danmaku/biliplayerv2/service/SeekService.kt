/*
 * Holds the seek switches (seek, seek gesture, thumbnail) and passes dragging, player-progress and
 * gesture-enable changes to observer lists, each through a small action object run once per
 * observer. It also decides whether a thin full-width progress widget shows. The video-start and
 * control-container callbacks registered in onStart post a runnable through HandlerThreads, and
 * that runnable checks the player state, the allowed container types, the exclusion flag and every
 * added condition. It then shows or hides the widget through the function widget service.
 * bindPlayerContainer must run before onStart or any check, because mPlayerContainer is lateinit.
 */
package tv.danmaku.biliplayerv2.service

import android.view.ViewGroup
import com.bilibili.droid.thread.HandlerThreads
import java.util.ArrayList
import java.util.LinkedList
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.collection.Collections
import tv.danmaku.biliplayerv2.utils.DpUtils
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * DESC: 播放进度服务
 * 该类提供了一系列的api，对简单的进度条进行控制
 */
class SeekService: PlayerService {

    /**
     * Set only by bindPlayerContainer; any check that reads it before that call throws.
     */
    private lateinit var mPlayerContainer: PlayerContainer
    /**
     * Handle of the simple progress widget; while it is null, isSimpleProgressShowing returns
     * false and hideSimpleProgress does nothing.
     */
    private var widgetToken: FunctionWidgetToken? = null
    private var mSeekEnable = true
    private var mSeekGestureEnable = true
    private var mThumbnailEnable = true
    /**
     * Read only inside isSimpleProgressBlocked, and only after the current container type has
     * matched the allowed list.
     */
    private var progressMutuallyExclusive = true//互斥只在隐藏的时候生效
    /**
     * Each register method skips an observer already in its list, so an observer gets one callback
     * per broadcast.
     */
    private val draggingObservers = Collections.safeIteratorList<DraggingProgressObserver>(LinkedList<DraggingProgressObserver>())
    private val playerProgressObservers = Collections.safeIteratorList<PlayerProgressObserver>(LinkedList<PlayerProgressObserver>())
    private val seekGestureObservers = Collections.safeIteratorList<SeekGestureEnableObserver>(ArrayList<SeekGestureEnableObserver>())
    //简单进度条显示条件，所有条件都满足时才显示
    private val mSimpleProgressConditions = LinkedList<SimpleProgressCondition>()
    /**
     * Types in which the simple progress may show. When the list is empty, contains never matches,
     * so the progress is blocked in every state; a null container state is blocked too, because
     * only non-null types are ever added.
     */
    private val mSimpleProgressControlTypes: MutableList<ControlContainerType?> = ArrayList()
    /**
     * On each new video item, showProgressTask re-evaluates the block rules without the
     * player-state check.
     */
    private val videoItemStartObserver = object : IVideoItemStartListener {
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
            HandlerThreads.post(0, showProgressTask)
        }
    }
    /**
     * Visibility changes do not decide anything directly; the check is posted to run after the
     * event.
     */
    private val controlVisibleObserver = object :ControlContainerVisibleObserver{
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            postProgressCheck()
        }
    }
    private val controlContainerObserver = object : ControlContainerObserver {
        override fun onControlContainerChanged(state: ControlContainerType, screenType: ScreenModeType) {
            postProgressCheck()
        }
    }
    /**
     * Runs the full check, including player state; hideSimpleProgress and onStop remove only this
     * task from the queue.
     */
    private val hideProgressTask = object :Runnable{
        override fun run() {
            if (shouldHideSimpleProgress()) hideSimpleProgress()
            else showSimpleProgress()
        }
    }
    /**
     * Checks the player state first and the block rules second; either one returning true means
     * hide.
     */
    private fun shouldHideSimpleProgress(): Boolean {
        // 播放结束时不显示简易进度条
        if (mPlayerContainer.playerCoreService.getState() == 6) {
            return true
        }
        return isSimpleProgressBlocked()
    }

    /**
     * Example: allowed [A], state A, exclusive on, container showing gives true; the same with the
     * container hidden and every condition true gives false; state B gives true.
     */
    private fun isSimpleProgressBlocked(): Boolean {
        val controlType: ControlContainerType? = mPlayerContainer.controlContainerService.state
        if (mSimpleProgressControlTypes.contains(controlType)) {
            if (progressMutuallyExclusive) {
                if (mPlayerContainer.controlContainerService.isShowing) {
                    return true
                }
            }
            // Conditions are asked in the order they were added; the first false one stops the
            // loop.
            for (condition in mSimpleProgressConditions) {
                if (!condition.canSimpleProgressShow()) {
                    return true
                }
            }
            return false
        }
        return true
    }

    constructor() {}

    /**
     * Adding a condition posts no check. Duplicates are kept, so one remove call takes out only
     * one copy.
     */
    fun addSimpleProgressCondition(condition: SimpleProgressCondition) {
        mSimpleProgressConditions.add(condition)
    }

    fun removeSimpleProgressCondition(condition: SimpleProgressCondition) {
        mSimpleProgressConditions.remove(condition)
    }

    /**
     * Replaces the whole list and may hide the widget, but never shows it; showing waits for
     * tryToShowSimpleProgress or a posted check.
     */
    fun setShowSimpleProgressControlTypes(vararg types: ControlContainerType) {
        mSimpleProgressControlTypes.clear()
        mSimpleProgressControlTypes.addAll(types.toList())
        hideSimpleProgressIfNeeded()
    }

    /**
     * @param isEnable 是否在控制面板显示时隐藏简易进度条
     */
    fun setProgressMutuallyExclusive(isEnable: Boolean) {
        // Takes effect at the next check; no check is posted here.
        progressMutuallyExclusive = isEnable
    }

    /**
     * 出现的任意时机
     * 控制面板状态发生改变
     * 控制面板显示状态发生改变
     */
    private fun postProgressCheck() {
        HandlerThreads.post(0, hideProgressTask)
    }

    /**
     *  是否开启视频拖动功能
     */
    fun isSeekEnable(): Boolean {
        return mSeekEnable
    }

    /**
     * 是否开启视频拖动功能
     */
    fun setSeekEnable(enable: Boolean) {
        // Only stores the flag; unlike setSeekGestureEnable, no observer is told.
        mSeekEnable = enable
    }

    /**
     * 手势是否开启拖动功能
     */
    fun isSeekGestureEnable(): Boolean {
        return mSeekGestureEnable
    }

    /**
     *  手势是否开启拖动功能
     */
    fun setSeekGestureEnable(enable: Boolean) {
        mSeekGestureEnable = enable
        // Every gesture observer is called with the new value, even when it equals the old one.
        seekGestureObservers.forEach(SeekGestureEnableAction(enable))
    }

    /**
     *  是否开启视频拖动的预览功能
     */
    fun setThumbnailEnable(enableThumbnail: Boolean) {
        mThumbnailEnable = enableThumbnail
    }

    /**
     *  是否开启视频拖动的预览功能
     */
    fun isThumbnailEnable(): Boolean {
        return mThumbnailEnable
    }


    fun isSimpleProgressShowing(): Boolean = widgetToken?.isShowing ?: false

    /**
     * 将简易进度条显示到视图上
     */
    private fun showSimpleProgress() {
        // Already visible, so there is nothing to do.
        if (widgetToken != null && widgetToken!!.isShowing) {
            return
        }
        // A token that exists and has not been removed is shown again instead of being rebuilt.
        if (widgetToken != null && !widgetToken!!.isRemoved) {
            mPlayerContainer.functionWidgetService.showWidget(widgetToken!!)
        } else {
            IFunctionContainer.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DpUtils.dp2px(mPlayerContainer.context, 2f).toInt()).apply {
                setFunctionType(0)
                setLayoutType(8)
                setExitAnim(-1)
                setEnterAnim(-1)
                touchEnable(false)
            }
        }
    }

    fun hideSimpleProgress() {
        // Cancels a queued hideProgressTask first, so a pending check cannot show the widget again
        // right after this explicit hide.
        HandlerThreads.remove(0, hideProgressTask)
        // A token that is already hidden or removed needs no call; a null token falls through to
        // the let, which then does nothing.
        if (widgetToken != null && (!widgetToken!!.isShowing || widgetToken!!.isRemoved)) {
            return
        }
        widgetToken?.let {
            mPlayerContainer.functionWidgetService.hideWidget(it)
        }
    }

    /**
     * Unlike hideProgressTask, this task skips the player-state check and applies only the block
     * rules.
     */
    private val showProgressTask = object :Runnable{
        override fun run() {
            if (isSimpleProgressBlocked()) {
                hideSimpleProgress()
            } else {
                showSimpleProgress()
            }
        }
    }

    /**
     * Hide-only path, used after the allowed types are replaced.
     */
    private fun hideSimpleProgressIfNeeded() {
        if (shouldHideSimpleProgress())
            hideSimpleProgress()
    }

    /**
     * 尝试根据当前控制面板信息，去显示简易进度条
     */
    fun tryToShowSimpleProgress() {
        // Show-only path: when the check says hide, an already visible widget is left as it is.
        if (!shouldHideSimpleProgress()) {
            showSimpleProgress()
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        mPlayerContainer = playerContainer
    }

    override fun onCollectSharedParams(bundle: PlayerSharingBundle) {
        super.onCollectSharedParams(bundle)

    }

    override fun serviceConfig(): PlayerServiceManager.ServiceConfig {
        return super.serviceConfig()
    }

    fun setDraggingByUser(user: Boolean) {
        // The same user flag goes to every dragging observer.
        draggingObservers.forEach(DraggingUserAction(user))
    }

    fun setDraggingProgress(position: Int, duration: Int) {
        // Position and duration pass through unchanged; nothing clamps position to duration.
        draggingObservers.forEach(DraggingProgressAction(position,duration))
    }

    /**
     * 播放器进度由Service进行分发
     */
    fun refreshPlayerProgress(position: Int, duration: Int) {
        // The caller supplies the progress; this service only forwards it to every registered
        // progress observer.
        playerProgressObservers.forEach(ProgressChangeAction(position, duration))
    }

    fun registerPlayerProgressObserver(observer: PlayerProgressObserver) {
        if (!playerProgressObservers.contains(observer)) {
            playerProgressObservers.add(observer)
        }
    }

    fun unregisterPlayerProgressObserver(observer: PlayerProgressObserver) {
        playerProgressObservers.remove(observer)
    }

    //用来监听user拖动progress的状态
    fun registerDraggingProgress(observer: DraggingProgressObserver) {
        if (!draggingObservers.contains(observer)) {
            draggingObservers.add(observer)
        }
    }

    fun unregisterDraggingProgress(observer: DraggingProgressObserver) {
        draggingObservers.remove(observer)
    }

    fun addSeekGestureEnableObserver(observer: SeekGestureEnableObserver) {
        if (!seekGestureObservers.contains(observer)) {
            seekGestureObservers.add(observer)
        }
    }

    fun removeSeekGestureEnableObserver(observer: SeekGestureEnableObserver) {
        seekGestureObservers.remove(observer)
    }

    override fun onPlayerReset() {
        super.onPlayerReset()

    }

    override fun onStart(reusedBundle: PlayerSharingBundle?) {
        // Each of these three registrations is undone in onStop, so onStart and onStop must be
        // called in pairs.
        mPlayerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemStartListener(videoItemStartObserver)
        mPlayerContainer.controlContainerService.registerControlContainerVisible(controlVisibleObserver)
        mPlayerContainer.controlContainerService.registerState(controlContainerObserver)
    }

    override fun onStop() {
        mPlayerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemStartListener(videoItemStartObserver)
        mPlayerContainer.controlContainerService.unregisterControlContainerVisible(controlVisibleObserver)
        mPlayerContainer.controlContainerService.unregisterState(controlContainerObserver)
        // Drops a pending hideProgressTask so that check does not run after the listeners are
        // gone.
        HandlerThreads.remove(0, hideProgressTask)
    }

    companion object

    /**
     * Each action object captures its values once, so every observer in one forEach pass receives
     * the same arguments.
     */
    private class ProgressChangeAction(private val mProgress:Int, private val mDuration:Int):Collections.IteratorAction<PlayerProgressObserver>{

        override fun run(observer: PlayerProgressObserver) {
            observer.onPlayerProgressChange(mProgress,mDuration)
        }
    }

    private class DraggingUserAction(private val mUser:Boolean):Collections.IteratorAction<DraggingProgressObserver>{
        override fun run(observer: DraggingProgressObserver) {
            observer.onDraggingByUserChanged(mUser)
        }

    }

    private class DraggingProgressAction(private val mProgress:Int,private val mDuration:Int):Collections.IteratorAction<DraggingProgressObserver>{
        override fun run(observer: DraggingProgressObserver) {
            observer.onDraggingProgressChanged(mProgress,mDuration)
        }

    }

    private class SeekGestureEnableAction(private val mEnable:Boolean):Collections.IteratorAction<SeekGestureEnableObserver>{
        override fun run(observer: SeekGestureEnableObserver) {
            observer.onSeekGestureEnableChanged(mEnable)
        }

    }
}
