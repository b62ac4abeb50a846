/*
 * Shows a follow card over the player as a function widget and hides it when the control layer
 * appears. bindPlayerContainer has to run first, since every service lookup goes through the
 * stored container; onStart then registers the control-visibility observer and the video-start
 * listener, and onStop dismisses the card and unregisters both. Showing and hiding are each posted
 * to HandlerThreads handler 0, and pendingShow marks a queued show so that repeated updates don't
 * stack and dismiss can cancel it.
 */
package app.core

import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.video.widget.follow.FollowData
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IVideoItemStartListener
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * 关注卡片 Widget 服务
 * - 注册播放器控制层可见与视频开始监听，控制层显示时隐藏关注卡片
 * - 将关注卡片数据注入 FollowWidget 进行展示
 */
class FollowCardWidget : PlayerServiceDefaults {

    private var playerContainer: PlayerContainer? = null
    private var widgetToken: FunctionWidgetToken? = null
    private var followData: FollowData? = null
    private var widgetShown = false
    /**
     * Show task waiting on the handler; it is non-null from posting until it runs or dismiss
     * cancels it, and while set it blocks further shows.
     */
    private var pendingShow: Runnable? = null

    private val controlVisibleObserver = object : ControlContainerVisibleObserver {
        override fun onControlContainerVisibleChanged(isShowing: Boolean) {
            //如果控制层显示，则隐藏关注
            if (isShowing) {
                dismiss()
            }
        }
    }

    private val videoStartListener = object : IVideoItemStartListener {
        override fun onVideoItemStart(item: CurrentVideoPointer, video: Video) {
        }
    }

    /**
     * 更新关注卡片数据并在需要时显示
     * @param data 关注卡片数据
     */
    fun updateFollowData(data: FollowData) {
        this.followData = data
        // The data is stored even when incomplete; without both a title and a button text nothing
        // is shown.
        if (!hasFollowContent()) return
        // 已显示则忽略
        if (pendingShow != null || widgetToken?.isShowing == true) return

        val params = IFunctionContainer.LayoutParams(
            -1,
            -1
        ).apply {
            setFunctionType(1)
        }
        val task = Runnable {
            // Cleared first so that a later update can show again once this task has run.
            pendingShow = null
            // Without a function widget service no token is kept, so a later dismiss has nothing
            // to hide.
            if (playerContainer?.functionWidgetService != null) {
                widgetToken = playerContainer?.functionWidgetService?.showWidget(
                    FollowWidget::class.java,
                    params,
                    FollowWidget.FollowConfiguration(data),
                    true
                )
            }
            widgetShown = true
        }
        pendingShow = task
        HandlerThreads.getHandler(0).post(task)
    }

    /**
     * 判断当前是否包含可展示的关注内容
     */
    @Suppress("SENSELESS_COMPARISON")
    private fun hasFollowContent(): Boolean {
        return followData != null && followData?.title != null && followData?.buttonText != null
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(params: PlayerSharingBundle?) {
        playerContainer?.controlContainerService?.registerControlContainerVisible(controlVisibleObserver)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.addVideoItemStartListener(videoStartListener)
    }

    override fun onStop() {
        dismiss()
        playerContainer?.controlContainerService?.unregisterControlContainerVisible(controlVisibleObserver)
        playerContainer?.videoPlayDirectorService?.videoPlayEventCenter?.removeVideoItemStartListener(videoStartListener)
    }

    /**
     * 隐藏当前已显示的关注卡片
     * @return 是否实际执行了隐藏
     */
    fun dismiss(): Boolean {
        widgetShown = false
        // Cancels a still-queued show so that a card requested just before dismissal never
        // appears.
        pendingShow?.let { HandlerThreads.getHandler(0).removeCallbacks(it) }
        pendingShow = null
        // Returns true only when a token exists; the hide itself runs later on the handler, so
        // widgetToken stays set until that post executes.
        return widgetToken?.let { token ->
            HandlerThreads.getHandler(0).post {
                playerContainer?.functionWidgetService?.hideWidget(token)
                widgetToken = null
            }
            true
        } == true
    }

    companion object
}
