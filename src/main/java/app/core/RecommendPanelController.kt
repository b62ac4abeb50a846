/*
 * Drives the player control widget while the listener reports state value 2, the recommend-panel
 * state. shouldInterceptProxy consumes a remote key by closing one open overlay, and lets the key
 * pass when none is open. onWidgetDetached resets a PlayerControlWidget's views for this state:
 * visibilities, recommend list offsets and focus blocking. For eligible cards it also sets the
 * bottom recommend list's loading state and scroll position. Both methods ignore widgets that are
 * not PlayerControlWidget.
 */
package app.core

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.video.unite.PlayerUniteControlWidget
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.vallevan.lib.util.ViewUtil

/**
 * 推荐面板控制器
 * 负责推荐面板状态下控件的显示，以及与播放器的事件拦截
 *
 * 主要职责：
 * 1. 拦截遥控器事件（次级设置、收藏面板、控制面板）
 * 2. 管理推荐列表布局状态
 * 3. 处理不同播放场景（直播、广告、普通视频）的UI适配
 * 4. 实现EXP2实验分组的特殊交互逻辑
 *
 */
class RecommendPanelController : PlayerUniteStateListener {
    override val stateValue: Int
        get() = 2

    /**
     * 拦截播放器代理的事件
     *
     * @param widget 当前控制Widget（必须为PlayerControlWidget类型）
     * @param proxy 播放器代理对象
     * @param keyCode 被按下的键码
     * @return true表示事件已被拦截处理，false表示继续传递
     */
    override fun shouldInterceptProxy(
        widget: PlayerUniteControlWidget,
        proxy: PlayerUniteWidgetProxy<*>,
        keyCode: Int,
    ): Boolean {
        //如果不是PlayerControlWidget类型，不拦截
        val controller = widget as? PlayerControlWidget ?: return false

        // Only the first matching branch runs, so one key press closes at most one overlay,
        // checked in the order secondary setting menu, favorite dialog, control container.
        when {
            // 优先处理次级设置
            proxy.isSecondarySettingShowing() -> {
                //次级设置被抑制且不是菜单键时，让事件继续传递
                if (controller.mSecondarySettingClient.service?.isSuppressed() == true && keyCode != KeyEvent.KEYCODE_MENU) {
                    return false
                }
                //隐藏次级设置面板
                controller.mSecondarySettingClient.service?.hideMenu()

                // The activity is taken from the player container's context. If that context is
                // not an AppCompatActivity, focus is not restored, but the key is still consumed.
                val container = proxy.getPlayerContainer()?.context as? AppCompatActivity
                if (container != null) {
                    // 非高级互动状态时通知控件次级设置已隐藏
                    val viewModel = PlayerViewModel.get(container)
                    // A null premium interaction value counts as false, so the controls are shown
                    // and focus is restored.
                    val isPremiumContext = viewModel.premiumInteractionData.value ?: false
                    if (!isPremiumContext) {
                        controller.showAndRecoverFocus()
                    }
                }

            }

            // 处理收藏面板
            proxy.getFavoriteRightDialog()?.isShowing == true -> {
                //隐藏收藏面板
                proxy.hideFavoriteDialog(false)
            }

            // 处理控制面板
            proxy.isControlContainerShowing -> {
                //隐藏控制面板
                proxy.hideControlContainer(type = 1)
            }

            else -> {

                // No overlay is open, so returning false lets other handlers receive the key.
                return false
            }
        }

        //事件已被拦截
        return true

    }

    /**
     * 调整推荐面板状态下各控件的显示
     *
     * @param widget 当前控制Widget
     */
    override fun onWidgetDetached(widget: PlayerUniteControlWidget) {
        //如果不是PlayerControlWidget类型，直接返回
        val controller = widget as? PlayerControlWidget ?: return

        //隐藏无试看背景封面
        controller.noTrySeeBgCover?.visibility = View.GONE

        //显示第一层视图
        controller.showFirstView()

        //显示播放器控制标题
        controller.playerControlTitle?.visibility = View.VISIBLE

        //根据配置控制广告标记的显示
        controller.adMark?.visibility = if (controller.hasAdMark) View.VISIBLE else View.GONE

        //控制播放状态图标的显示
        controller.ivPlayState?.visibility = if (controller.highEnergyService.service?.canTimeShift() == true) View.VISIBLE else View.GONE

        // 控制时移播放控制栏显示
        val progressVisibility = if (controller.highEnergyService.service?.canTimeShift() == true) View.VISIBLE else View.GONE
        // This uses the same canTimeShift check as the play-state icon, so the icon and the
        // progress bar are always shown or hidden together.
        controller.mProgressBar?.visibility = progressVisibility

        controller.flMenuContainer?.visibility =
            if (controller.isCurrentUrlAd()) View.GONE else View.VISIBLE
        controller.mRvTopMenu?.visibility =
            if (controller.hasTopMenuSelection()) View.VISIBLE else View.GONE

        //隐藏Seek提示
        controller.mSeekTip?.visibility = View.GONE

        // 控制进度条区域：直播或广告时隐藏
        controller.mProgressLayout?.visibility = if (controller.isAdOrLivePlaying) View.GONE else View.VISIBLE
        controller.mTopGroupLayout?.visibility = View.GONE

        //隐藏底部视图
        controller.mBottomView?.visibility = View.GONE
        //自动隐藏功能
        controller.startAutoHide()
        // The tag container follows isHighEnergyPlaying, while the seek tag tip, horizontal tag
        // view and high-energy focus view are always hidden in this state.
        controller.llTagContainer?.visibility = if (controller.isHighEnergyPlaying) View.VISIBLE else View.GONE
        controller.tvSeekTagTopTip?.let { ViewUtil.letGone(it) }
        controller.tagHorizontalView?.visibility = View.GONE
        controller.highEnergyFocusView?.visibility = View.GONE
        //获取播放容器
        val playContainer = controller.mPlayerContainer
        //获取当前视频的扩展信息
        val autoPlayCard = playContainer?.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        //判断是否为测试组2
        val isExpGroup2 = PlayControl186Config.isExpGroup2(autoPlayCard) && !AutoPlayUtils.isLive(autoPlayCard?.cardType)

        //推荐布局 - 根据是否为直播或广告直播调整可见性
        controller.llRecommend?.let { recommendLayout ->
            recommendLayout.visibility = when {
                // Cards that are neither live nor live ads get INVISIBLE, not GONE, so the layout
                // keeps its space.
                !AutoPlayUtils.isLive(autoPlayCard?.cardType) && !AutoPlayUtils.isLiveAd(autoPlayCard) -> View.INVISIBLE
                else -> View.VISIBLE
            }
        }

        //推荐布局 - 设置焦点拦截后代拦截
        controller.llRecommend?.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        //推荐布局 - 设置Y轴平移距离
        controller.llRecommend?.translationY = controller.translateRecommend
        //推荐标题 - 设置为不可见
        controller.recommendTitle?.visibility = View.INVISIBLE
        //bv推荐 - 设置Y轴平移距离
        controller.bvRecommend?.translationY = controller.translateBvRecommend
        // isExpGroup2 needs both the config flag and a non-live card, so live cards always take
        // the branch that hides bvRecommend.
        if (isExpGroup2) {
            //exp2 - 显示 bvRecommend
            controller.bvRecommend?.let { ViewUtil.letVisible(it) }
            controller.scrollBvRecommendToTop()
            controller.waitForFirstRecommendCard()
            //重置首卡 top 可见状态
            controller.bvRecommendFirstCardTopVisible = false
        } else {
            //旧交互 - 隐藏 bvRecommend
            controller.bvRecommend?.let { ViewUtil.letGone(it) }
        }

        if (controller.isEligibleForGroup2(autoPlayCard)) {
            // 当前卡片数据加载失败时隐藏单集提示视图
            if (autoPlayCard?.viewV2Failed == true) {
                controller.hideEpisodeHintView() // 隐藏单集提示视图

            } else {
                // Elvis binds tighter than <=, so a missing adapter counts as 0 items. For
                // example, a null adapter or 0 items gives true, and 5 items gives false.
                var showLoading = controller.bvRecommend?.adapter?.itemCount ?: 0 <= 0
                if (showLoading && !autoPlayCard?.playList.isNullOrEmpty()) {
                    // 列表为空时先用卡片自带的播放列表绑定数据
                    controller.bindBottomMenuData()
                    // showLoading is recomputed because binding the card's play list may fill the
                    // adapter. For example, 0 items before and 3 after hides the loading view and
                    // queues the scroll to the top.
                    showLoading = controller.bvRecommend?.adapter?.itemCount ?: 0 <= 0
                    controller.setLoadingVisible(showLoading)
                    if (!showLoading) {
                        // 回到列表首项
                        controller.bvRecommend?.post {
                            controller.bvRecommend?.scrollToPosition(0)
                            controller.bvRecommend?.clearCustomFocus()
                        }
                    }
                    // This branch returns early and skips the method's tail, so it repeats the
                    // share binding and collapse itself. Every other path reaches the same two
                    // calls at the end.
                    controller.bindPlayerShareClick()
                    controller.setPlayerShareExpanded(false)

                    return
                }
                // 根据列表是否为空设置加载状态
                controller.setLoadingVisible(showLoading)
                if (!showLoading) {
                    // 回到列表首项
                    controller.bvRecommend?.post {
                        controller.bvRecommend?.scrollToPosition(0)
                        controller.bvRecommend?.clearCustomFocus()
                    }
                }
            }
        } else {
            controller.hideEpisodeHintView() // 隐藏单集提示视图
        }
        controller.bindPlayerShareClick()
        controller.setPlayerShareExpanded(false)

    }

    /**
     * Widget附加到父容器时的处理，使用接口的默认实现
     */
    override fun onWidgetAttached(widget: PlayerUniteControlWidget) {
        // Nothing is added on attach; all view setup for this state happens in onWidgetDetached.
        super.onWidgetAttached(widget)
    }
}
