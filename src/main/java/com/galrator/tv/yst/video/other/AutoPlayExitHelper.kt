/*
 * Decides how a back or escape key-up is handled in the player, and whether the current video is
 * an AutoPlayCard with fromPage 16 that is serial or bangumi. handleBackKey picks a path by the
 * activity's simple class name: live pages get a quit event, the projection page needs a second
 * press within 3000 ms before exitPlayback routes home or finishes, and other pages get a
 * quit-fullscreen event. As a singleton, lastBackPressTime and lastCardId persist across all calls
 * and players. checkAndMarkAutoPlay records a card id so that card is not reported again until
 * resetCardId clears it.
 */
package com.galrator.tv.yst.video.other

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.widget.Toast
import com.bilibili.api.BiliConfig
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.base.FullscreenBackConsumer
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.IProjectionEndPageTypeHelper
import com.galrator.tv.yst.widget.TvDialog
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent

object AutoPlayExitHelper {

    /**
     * Time of the press that opened the current double-press window; zero means no press has been
     * recorded yet.
     */
    private var lastBackPressTime = 0L
    /**
     * Card id stored by checkAndMarkAutoPlay when markCard is true; resetCardId sets it back to 0.
     */
    private var lastCardId = 0L
    
    private var dialog: TvDialog? = null

    /**
     * 处理返回键二次确认退出逻辑
     */
    private fun handleBackPress(activity: Activity?) {
        if (activity == null) return
        val now = System.currentTimeMillis()
        // Example: a press at t=10000 stores the time and shows the toast; a press at 12500 is
        // 2500 ms later, under 3000, so playback exits, while a press at 13500 would restart the
        // window instead.
        if (lastBackPressTime > 0 && now - lastBackPressTime < 3000) {
            exitPlayback(activity)
        } else {
            lastBackPressTime = now
            ToastHelper.showToast(activity, "再次点击返回退出播放", Toast.LENGTH_SHORT)
        }
    }

    /**
     * 退出播放逻辑
     */
    private fun exitPlayback(activity: Activity?) {
        if (activity == null) return
        
        // 设置结束类型
        if (activity is IProjectionEndPageTypeHelper) {
            activity.setFinishType(1)
        }

        // When blinkOff is 1, the user is routed to /main with these extras instead of the
        // activity being finished.
        if (OnlineParamsHelper.blinkOff == 1) {
            // 使用路由跳转回首页
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/main"))
                    .extras {
                        put("fromOutside", "false")
                        put("showExit", "true")
                        put("zoneId", "0")
                        put("from", "")
                    }
                    .build(),
                activity
            )
        } else {
            activity.finish()
        }
    }

    /**
     * 判断是否来自自动播放页面
     */
    fun isFromAutoPlayPage(playerContainer: PlayerContainer): Boolean {
        val currentVideo = playerContainer.videoPlayDirectorService.getCurrentVideo()
        // A missing video or an extra that is not an AutoPlayCard yields null, so the comparison
        // returns false.
        val card = currentVideo?.extra as? AutoPlayCard
        return card?.fromPage == 16
    }

    /**
     * 判断是否是自动播放的连续剧或番剧
     */
    fun isAutoPlaySerialOrBangumi(playerContainer: PlayerContainer): Boolean {
        val currentVideo = playerContainer.videoPlayDirectorService.getCurrentVideo() ?: return false
        val card = currentVideo.extra as? AutoPlayCard ?: return false
        if (card.fromPage != 16) return false
        // Only TvPlayableParams carry isBangumi, so any other params type returns false.
        val params = playerContainer.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams ?: return false
        
        return AutoPlayUtils.isSerial(card.cardType) || params.isBangumi
    }

    /**
     * 判断是否是 UGC 或连续剧播放列表
     */
    fun isUgcOrSerialPlayList(playerContainer: PlayerContainer): Boolean {
        // Both flags must hold before the card type is checked; a null cardType is passed on to
        // the utils when the extra is not an AutoPlayCard.
        if (!BiliConfig.isNewFullScreenStyle) return false
        if (!playerContainer.playerParams.config.hasPlayListPanel) return false
        
        val currentVideo = playerContainer.videoPlayDirectorService.getCurrentVideo()
        val cardType = (currentVideo?.extra as? AutoPlayCard)?.cardType
        return AutoPlayUtils.isUGC(cardType) || AutoPlayUtils.isSerial(cardType)
    }

    /**
     * 检查自动播放并标记 Card ID
     */
    fun checkAndMarkAutoPlay(playerContainer: PlayerContainer, markCard: Boolean = false): Boolean {
        val currentVideo = playerContainer.videoPlayDirectorService.getCurrentVideo() ?: return false
        val card = currentVideo.extra as? AutoPlayCard ?: return false
        if (card.fromPage != 16) return false
        val params = playerContainer.videoPlayDirectorService.getCurrentPlayableParamsV2() as? TvPlayableParams ?: return false

        // True only when the card is outside experiment group 2, its id differs from lastCardId,
        // and it is serial or bangumi. Example: card 42 with markCard true stores 42, so a later
        // call for 42 returns false until resetCardId runs or another card is marked.
        return if (!PlayControl186Config.isExpGroup2(card) && params.cardId != lastCardId) {
            val result = AutoPlayUtils.isSerial(card.cardType) || params.isBangumi
            if (result && markCard) {
                lastCardId = params.cardId
            }
            result
        } else {
            false
        }
    }

    /**
     * 处理返回键事件
     * @return true 如果事件被消耗
     */
    fun handleBackKey(event: KeyEvent?, wrf: WeakReference<Context>, container: IPlayerContainer?): Boolean {
        // Null when the context was collected or is not an Activity; the when below then takes its
        // else branch.
        val activity = wrf.get() as? Activity
        // Only key-up is handled, so key-down and null events are never consumed here.
        if (event == null || event.action != KeyEvent.ACTION_UP) return false

        if (event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_ESCAPE) {
            // Activities implementing FullscreenBackConsumer handle back themselves, so the event
            // is left unconsumed.
            if (isFullscreenBackConsumer(activity)) {
                return false
            }

            when (activity?.javaClass?.simpleName) {
                "NormalLiveActivity" -> {
                    container?.videoPlayDirectorService?.playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_NORMAL_LIVE_QUITE)
                }
                "ProjectionPlayerActivityV2" -> {
                    // While the end page is visible, the event passes through to it instead of
                    // starting the double-press exit.
                    if ((activity as? IProjectionEndPageTypeHelper)?.endPageVisible == true) {
                        return false
                    }
                    handleBackPress(activity)
                }
                else -> {
                    container?.videoPlayDirectorService?.playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_QUIT_FULLSCREEN)
                }
            }
            // Past the checks above, back and escape are consumed whichever branch ran.
            return true
        }
        // Other keys are consumed only while the dialog is showing.
        return isDialogShowing()
    }

    private fun isDialogShowing(): Boolean = dialog?.isShowing == true

    private fun isFullscreenBackConsumer(activity: Activity?): Boolean {
        return activity is FullscreenBackConsumer
    }

    /**
     * Clearing the id lets checkAndMarkAutoPlay report the previously marked card again.
     */
    fun resetCardId() {
        lastCardId = 0L
    }

}
