/*
 * Decides whether to put the like/follow guide widget over an autoplaying card, and keeps the
 * player-control like/follow cache in its completed state afterwards. show passes through a fixed
 * chain of gates: the config switch, autoplay card, list not expanded, control UI hidden, no
 * widget already up, menu hidden, action still incomplete, and the interaction scheduler's
 * priority check. Only then does it ask the function widget service for the widget and attach a
 * dismiss listener that notifies the scheduler. syncDoneToPlayControl writes the finished flag
 * into PlayerViewModel, remembers which flags it wrote and subscribes once, so a later wholesale
 * replacement of the data gets the flags written back. release hides the widget, removes the
 * forever observer and clears all of this singleton state.
 */
package com.galrator.tv.yst.video.ui.widgets.thumb_follow

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.core.ThumbFollowReporter
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.interactiondb.InteractionDolby
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.unite.MenuWidgetController
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.interact.helper.InteractScheduler
import tv.danmaku.biliplayerv2.service.interact.helper.InteractView
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

object ThumbFollowManager {

    private const val TAG = "ThumbFollowTag"
    /**
     * Token of the widget on screen; show refuses a second widget while it reports isShowing, and
     * the scheduler's hide callback hides whatever token is stored here when it runs.
     */
    @Volatile
    private var widgetToken: FunctionWidgetToken? = null

    @Volatile
    private var currentComponent: GuideData.InteractionComponent? = null

    private var interactiveLiveData: LiveData<InteractionDolby>? = null
    private var playerViewModel: PlayerViewModel? = null

    // 记录组件已补写的点赞/关注完成状态
    private var likeSynced = false
    private var followSynced = false

    // 播控互动数据被整体替换时会丢掉补写的完成态,订阅变更后重新补写
    private var lastInteractionData: InteractionDolby? = null

    /**
     * Kept as a field so release can remove the same observer instance that observeForever
     * registered.
     */
    private val dolbyObserver = Observer<InteractionDolby> { onInteractionDataChanged(it) }

    /**
     * Example: after a like, likeSynced is true; if a new object arrives with has_like false,
     * restoreLike is true, the flag is set on that object and it is pushed back to the view model.
     * lastInteractionData is updated before that write-back, so if the write-back reaches this
     * observer again as the same object, the identity check returns early.
     */
    private fun onInteractionDataChanged(data: InteractionDolby?) {
        data ?: return
        if (data === lastInteractionData) return // 同一对象,没有被替换,跳过
        val restoreLike = likeSynced && !data.isHas_like()
        val restoreFollow = followSynced && !data.isIs_following()
        lastInteractionData = data
        if (!restoreLike && !restoreFollow) return // 无需补写
        BLog.i(TAG, "播控互动态被整体替换,补写组件完成态: like=$restoreLike, follow=$restoreFollow")
        if (restoreLike) data.setHas_like(true)
        if (restoreFollow) data.setIs_following(true)

        // 重发整体 dolby
        val vm = playerViewModel ?: return
        vm.interactionData = data
        // A restored follow also marks the cached author as followed, as syncDoneToPlayControl
        // does after a follow.
        if (restoreFollow) markAuthorFollowed(vm)
    }

    // 只订阅一次互动数据
    private fun observeInteractiveData(vm: PlayerViewModel) {
        // Once subscribed, LiveData from any later view model is ignored until release clears this
        // field.
        if (interactiveLiveData != null) return
        interactiveLiveData = vm.interactiveLiveData.also {
            it.observeForever(dolbyObserver)
        }
    }

    /**
     * Any gate that fails returns without touching state; currentComponent and widgetToken are
     * assigned only once every check has passed.
     */
    fun show(component: GuideData.InteractionComponent, playerContainer: PlayerContainer) {

        // 降级开关—— 默认展示
        if (!BLConfigManager.getBooleanLatency(CONFIG_WIDGET_SHOW_ENABLE, true)) {
            BLog.i(TAG, "降级开关关闭,不展示")
            return
        }

        // 1. 只在自动播放的卡片上显示
        val video = playerContainer.videoPlayDirectorService.currentVideo
        if (video?.extra !is AutoPlayCard) {
            return
        }

        // 2. 列表页面
        val playableParams = playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams ?: return
        val extraInfoParam = playableParams.extraInfoParam
        if (extraInfoParam != null && extraInfoParam.isPlayerNotInTop) {
            BLog.i(TAG, "列表页展开")
            return
        }

        // 3. 播控UI显示
        val controlContainerService = playerContainer.controlContainerService
        if (controlContainerService.isShowing) {
            BLog.i(TAG, "播控展示")
            return
        }

        // 4. 同类型widget已在显示
        val existingToken = widgetToken
        if (existingToken != null && existingToken.isShowing) {
            BLog.i(TAG, "同类型组件正在展示")
            return
        }

        // 5. 菜单正在显示
        val menuWidgetController = playerContainer.playerServiceManager.getService(MenuWidgetController::class.java)
        if (menuWidgetController != null && menuWidgetController.isShowing()) {
            BLog.i(TAG, "menu正在展示")
            return
        }

        // 6. 互动态已完成,不展示
        if (!needsCompletion(component.type, playerContainer)) {
            BLog.i(TAG, "已完成完成态,不展示,type=${component.type}")
            return
        }

        // 7. 互动事件优先级
        val interactId = component.componentId!!
        // Comes after all local gates, so the scheduler is only consulted for a widget that would
        // otherwise be shown.
        if (!(checkPriorityCanShow(playerContainer, component, interactId))) {
            BLog.i(TAG, "优先级不够,priority=${component.priority}")
            return
        }
        currentComponent = component

        val layoutParams = IFunctionContainer.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        ).apply {
            layoutType = 8
            enterAnim = -1
            exitAnim = -1
            functionType = 2
        }

        val config = FunctionWidgetConfig.Builder()
            .setShowTimeLength(-1L)
            .setPriority(0)
            .build()
        widgetToken = playerContainer.functionWidgetService.showWidget(
            ThumbFollowWidget::class.java,
            layoutParams,
            true,
            config,
        )?.apply {
            // If showWidget returns null, widgetToken becomes null and no listener is attached.
            setWidgetChangedListener(WidgetDismissListener(interactId))
        }
        BLog.i(TAG, "thumb follow widget show, type=${component.type}")
        ThumbFollowReporter.updateLoginState()
    }

    /**
     * Builds an InteractView from the component priority, a hide callback, the interact id and a
     * key made of projection mode, live flag and id, then asks the scheduler. Any exception is
     * logged and counts as false, so the widget is not shown.
     */
    private fun checkPriorityCanShow(
        container: PlayerContainer,
        component: GuideData.InteractionComponent,
        interactId: String
    ): Boolean {
        return runCatching {
            val projection = container.playerParams.config.isProjection
            val playableParams =
                container.videoPlayDirectorService.currentPlayableParamsV2
            val isLive = playableParams?.isLive
            val view = InteractView(
                false,
                component.priority.toInt(),

                {
                    widgetToken?.let { container.functionWidgetService.hideWidget(it) }
                },
                interactId,
                3,
                "native_thumb_follow_${projection}_${isLive}_${interactId}",
            )
            InteractScheduler.onNewInteractArriveCanShow(view)
        }.onFailure {
            BLog.e(TAG, "checkPriorityCanShow fail: ${it}")
        }.getOrDefault(false)
    }

    /**
     * Tells the scheduler that this interact id has gone away, so other interactions can take the
     * slot.
     */
    class WidgetDismissListener(private val interactId: String) :
        FunctionWidgetToken.WidgetChangedListener {
        override fun onDismiss() {
            super.onDismiss()
            InteractScheduler.onInteractDismissed(interactId)
        }
    }

    fun getCurrentComponent(): GuideData.InteractionComponent? {
        return currentComponent
    }

    fun getWidgetToken(): FunctionWidgetToken? {
        return widgetToken
    }

    /**
     * The widget is hidden only when both token and container are non-null, but the fields and
     * sync flags are reset either way.
     */
    fun release(playContainer: PlayerContainer?) {
        val token = widgetToken
        if (token != null && playContainer != null) {
            playContainer.functionWidgetService?.hideWidget(token)
        }
        widgetToken = null
        currentComponent = null
        interactiveLiveData?.removeObserver(dolbyObserver)
        interactiveLiveData = null
        playerViewModel = null
        lastInteractionData = null
        likeSynced = false
        followSynced = false
    }

    /**
     * Returns null when the context does not unwrap to a FragmentActivity, or when the LiveData
     * holds no value yet.
     */
    fun getInteractionData(playerContainer: PlayerContainer): InteractionDolby? {
        val fragmentActivity = TvUtils.getWrapperActivity(playerContainer.context) as? FragmentActivity ?: return null
        return PlayerViewModel.get(fragmentActivity).interactiveLiveData.value
    }

    fun isLiked(playerContainer: PlayerContainer): Boolean {
        // A null result compares unequal to true, so missing data counts as not liked and
        // needsCompletion lets the widget show.
        return getInteractionData(playerContainer)?.isHas_like() == true
    }

    fun isFollowing(playerContainer: PlayerContainer): Boolean {
        return getInteractionData(playerContainer)?.isIs_following() == true
    }

    // type 对位:1=点赞,2=关注,3=点赞+关注;还有未完成的动作才展示
    private fun needsCompletion(type: Int, container: PlayerContainer): Boolean = when (type) {
        // Example: type 3 with like done but follow not done gives true; any other type value
        // gives false, so show never displays it.
        1 -> !isLiked(container)
        2 -> !isFollowing(container)
        3 -> !isLiked(container) || !isFollowing(container)
        else -> false
    }

    /**
     * 组件完成后将播控点赞/关注缓存补为完成态,并订阅后续的整体替换。
     */
    fun syncDoneToPlayControl(playerContainer: PlayerContainer, isLike: Boolean) {
        val fragmentActivity = TvUtils.getWrapperActivity(playerContainer.context) as? FragmentActivity
        if (fragmentActivity == null) {
            BLog.w(TAG, "syncDoneToPlayControl: 取不到 FragmentActivity,跳过播控同步")
            return
        }
        val vm = PlayerViewModel.get(fragmentActivity)
        playerViewModel = vm

        // The flag is recorded even if the view model has no data yet, so a later replacement
        // still gets the completed state written.
        if (isLike) likeSynced = true else followSynced = true

        val data = vm.interactionData
        if (isLike) data?.setHas_like(true) else data?.setIs_following(true)
        // 用补完成态的 dolby 对象做基线,避免误判为整体替换
        lastInteractionData = data
        // 重赋整体 dolby
        vm.interactionData = data
        // 关注后补作者关注态
        if (!isLike) markAuthorFollowed(vm)
        // 订阅整体替换,出现时补写完成态
        observeInteractiveData(vm)
    }

    // 将作者信息标记为已关注
    private fun markAuthorFollowed(vm: PlayerViewModel) {
        // Works on a copy and stores it back through setAuthorInfo rather than changing the stored
        // object; does nothing when there is no author info.
        val repo = vm.playerDataRepository
        val author = repo.getAuthorInfo()?.copy() ?: return
        author.isFollowed = true
        author.fromAuthSpace = false
        repo.setAuthorInfo(author)
    }

    /**
     * Config key read by show with a default of true.
     */
    private const val CONFIG_WIDGET_SHOW_ENABLE = "allow_thumb_follow_widget_show"
}
