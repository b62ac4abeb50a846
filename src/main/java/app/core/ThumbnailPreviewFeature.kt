/*
 * Shows, re-shows or hides a SimpleProgressFunctionWidget over the player, and drives a thumbnail
 * loader, based on control container type and player state. bindPlayerContainer must run first,
 * because it stores the container and creates the loader that every other method uses. onStart
 * registers observers for player states 3 and 4, control visibility and container type. Each
 * change except state 3 goes through scheduleWidgetUpdate, which posts mRunnable unless the source
 * page or live content excludes it. mRunnable asks checkVisibility, which hides the widget when
 * the type is not listed or the controls are showing. Size listeners are kept apart and notified
 * only on demand.
 */
package app.core

import android.view.ViewGroup
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import java.util.LinkedList
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.collection.Collections
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.PlayerStateObserver
import tv.danmaku.biliplayerv2.utils.DpUtils
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * 缩略图预览功能，按控制层类型和播放状态显示或隐藏缩略图控件。
 */
class ThumbnailPreviewFeature : IPlayerService {
    /**
     * addObserver skips duplicates, so each listener is called once per notifyObservers.
     */
    private val observers = Collections.safeIteratorList(LinkedList<SizeChangeListener>())
    /**
     * An empty list makes checkVisibility hide the widget and return false for every container
     * type.
     */
    private var controlContainerTypes = mutableListOf<ControlContainerType>()
    /**
     * Nothing here assigns it, so the widget is always hidden while the control container is
     * showing.
     */
    private var requireControlShowing = true
    private lateinit var mPlayerContainer: PlayerContainer
    /**
     * Stays null until mRunnable first creates the widget, and is reused afterwards unless the
     * service reports it removed.
     */
    private var functionWidgetToken: FunctionWidgetToken? = null
    private lateinit var thumbnailHandle: AbsThumbnailController
    private var listener: ((Int) -> Unit)? = null

    private val playerStateObserver = object : PlayerStateObserver {
        override fun onPlayerStateChanged(state: Int, playCause: PlayCause) {
            // State 3 only starts the loader and leaves the widget alone; state 4 re-evaluates the
            // widget.
            when (state) {
                3 -> thumbnailHandle.onStart()
                4 -> scheduleWidgetUpdate()
            }
        }
    }
    private val visibleObserver = object : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(isControlContainerVisible: Boolean) {
            scheduleWidgetUpdate()
        }
    }
    private val containerObserver = object : ControlContainerObserver {
        override fun onControlContainerChanged(
            state: ControlContainerType, screenType: ScreenModeType
        ) {
            scheduleWidgetUpdate()
        }
    }

    /**
     * Arguments are passed on in the same order: height first, then width.
     */
    fun notifyObservers(widgetParentHeight: Int, widgetParentWidth: Int) {
        observers.forEach(Collections.IteratorAction<SizeChangeListener> {
            it.onSizeChanged(widgetParentHeight, widgetParentWidth)
        })
    }

    fun addObserver(observer: SizeChangeListener) {
        if (!observers.contains(observer)) observers.add(observer)
    }

    fun removeObserver(observer: SizeChangeListener) {
        observers.remove(observer)
    }

    /**
     * Replaces the list instead of appending to it, then runs checkVisibility at once. That call
     * can hide the widget but never shows it.
     */
    fun setControlContainerTypes(vararg types: ControlContainerType) {
        controlContainerTypes.clear()
        controlContainerTypes.addAll(types.toList())
        checkVisibility()
    }

    /**
     * Does nothing until a widget token exists; enableWidget passes true to
     * ScreenOffWidgetConfiguration and disableWidget passes false.
     */
    fun enableWidget() {
        functionWidgetToken?.let {
            mPlayerContainer.functionWidgetService.updateFunctionWidgetConfiguration(
                it, ScreenOffWidgetConfiguration(true)
            )
        }
    }

    fun disableWidget() {
        functionWidgetToken?.let {
            mPlayerContainer.functionWidgetService.updateFunctionWidgetConfiguration(
                it, ScreenOffWidgetConfiguration(false)
            )
        }
    }

    fun getListener(): ((Int) -> Unit)? {
        return listener
    }

    fun clearListener() {
        listener = null
    }

    fun setListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    // 当前控制层类型在列表中时显示（或创建）缩略图控件，否则隐藏
    private val mRunnable = Runnable {
        if (checkVisibility()) {
            // Skipping a widget that is already showing keeps repeated posts from stacking
            // widgets.
            if (functionWidgetToken?.isShowing() != true) {
                val state = mPlayerContainer.playerCoreService.getState()
                // In state 6 nothing is shown; only the hide branch below still applies.
                if (state != 6) {
                    // Re-shows the existing token while it is not removed; otherwise a new widget
                    // is created and its token replaces the old one.
                    if (functionWidgetToken != null && functionWidgetToken?.isRemoved() == false) {
                        mPlayerContainer.functionWidgetService.showWidget(functionWidgetToken!!)
                    } else {
                        val context = mPlayerContainer.getContext()//可能为空，使用 DpUtils
                        // Height comes from the dimension resource, with 2dp used only when there
                        // is no context; it is truncated to an int in the layout params.
                        val iHeight = context?.resources?.getDimension(DimenRes6.px_6)
                            ?: DpUtils.dp2px(mPlayerContainer.getContext(), 2f).toFloat()
                        val layoutParams1 =
                            IFunctionContainer.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, iHeight.toInt()).apply {
                                setFunctionType(1)
                                setLayoutType(8)
                                setExitAnim(-1)
                                setEnterAnim(-1)
                                touchEnable(false)
                            }
                        functionWidgetToken = mPlayerContainer.functionWidgetService.showWidget(
                            SimpleProgressFunctionWidget::class.java, layoutParams1
                        )
                    }
                }
            }
        } else {
            // The widget is only hidden, so the token stays for a later re-show through the
            // isRemoved check.
            functionWidgetToken?.let {
                mPlayerContainer.functionWidgetService.hideWidget(it)
            }
        }
    }

    /**
     * For TvPlayableParams, source pages 7 and 26, individuation pages and live content return
     * without posting; any other params type always posts.
     */
    private fun scheduleWidgetUpdate() {
        val video = mPlayerContainer.videoPlayDirectorService.getCurrentPlayableParamsV2()
        if (video is TvPlayableParams && (video.fromPage == 7 || video.fromPage == 26
                    || PlaySource.isIndividuation(video.fromPage))) {
            return
        }
        //直播不下发
        if (video is TvPlayableParams && video.isLive) {
            return
        }
        // Posting instead of running inline lets onStop remove a pending run with the same token.
        HandlerThreads.post(0, mRunnable)
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.mPlayerContainer = playerContainer
        // Must run before onStart, onStop, getThumbnailInfo or startPreview, which all read these
        // lateinit fields.
        thumbnailHandle = ThumbnailManager.createThumbnailLoader()
        thumbnailHandle.attach(playerContainer)
    }

    override fun onStart(sharingBundle: PlayerSharingBundle?) {
        // Only states 3 and 4 are requested, matching the two branches of playerStateObserver.
        mPlayerContainer.playerCoreService.registerState(
            playerStateObserver, 3, 4
        )
        mPlayerContainer.controlContainerService.registerControlContainerVisible(visibleObserver)
        mPlayerContainer.controlContainerService.registerState(containerObserver)
    }

    override fun onStop() {
        mPlayerContainer.playerCoreService.unregisterState(
            playerStateObserver
        )
        mPlayerContainer.controlContainerService.unregisterControlContainerVisible(visibleObserver)
        mPlayerContainer.controlContainerService.unregisterState(containerObserver)
        // A pending mRunnable is removed, so no widget update runs after the observers are
        // unregistered.
        HandlerThreads.remove(0, mRunnable)
        thumbnailHandle.release()
    }

    fun getThumbnailInfo(): ThumbnailInfo? {
        return thumbnailHandle.thumbnailInfo
    }

    fun startPreview() {
        thumbnailHandle.onStart()
    }

    private fun checkVisibility(): Boolean {
        // Example: with types set to [A] and the container in A, this returns true while the
        // controls are hidden. Once the controls show, it hides the widget and returns false.
        if (controlContainerTypes.contains(mPlayerContainer.controlContainerType)) {
            if (requireControlShowing && mPlayerContainer.controlContainerService.isShowing) {
                functionWidgetToken?.let {
                    mPlayerContainer.functionWidgetService.hideWidget(it)
                }
                return false
            } else return true
        } else {
            functionWidgetToken?.let {
                mPlayerContainer.functionWidgetService.hideWidget(it)
            }
            return false
        }
    }

    companion object
}
