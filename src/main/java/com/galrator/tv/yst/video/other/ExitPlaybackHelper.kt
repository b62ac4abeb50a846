/*
 * Decides how a back or escape key release is handled during full-screen playback, and answers
 * questions about the current auto-play card. All state sits in one singleton, so the exit dialog,
 * last card id and last back-press time are shared by every player and activity in the process.
 * onBackKeyEvent keeps only key-up events and lets embedded pages keep the key via
 * isWindowFullScreen. It then chooses a path from the activity class name: dispatch a player
 * event, require a second press within three seconds, or toggle an exit confirmation dialog.
 * checkCardChanged records a card id only when asked, and resetLastCardId clears it.
 */
package com.galrator.tv.yst.video.other

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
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
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.IProjectionEndPageTypeHelper
import com.galrator.tv.yst.widget.TvDialog
import com.vallevan.lib.route.schemeUri
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent

object ExitPlaybackHelper {

    /**
     * Set back to null both in the confirm button and in the dismiss listener, so the next
     * showExitDialog builds a fresh dialog bound to the activity passed then.
     */
    private var exitDialog: TvDialog? = null
    /**
     * Zero means no card has been recorded yet.
     */
    private var lastCardId = 0L
    private var isExiting = false
    /**
     * Milliseconds of the first back press on the projection page; zero means no press yet.
     */
    private var lastBackPressTime = 0L

    /**
     * 判断当前页面是否是全屏播放页（不属于下列内嵌播放的页面）
     */
    fun isWindowFullScreen(activity: Activity?): Boolean {
        // Activities implementing FullscreenBackConsumer count as embedded, so onBackKeyEvent
        // returns false for them without dispatching anything.
        if (activity is FullscreenBackConsumer) return false
        // A null or non-Activity context counts as full screen.
        val className = activity?.localClassName ?: return true
        val pageNames = listOf(
            "FeedActivity",
            "CtsActivity",
            "SmartChannelActivity",
            "SeeEveryActivity",
            "MainActivity",
            "MainTclActivity",
            "LiveSquareActivity",
            "RollTopicActivity",
            "PremiumPlayActivity",
            "ContinuousPlaybackActivity"
        )

        // Matching is by substring, so "ui.MainActivity" matches "MainActivity"; names absent from
        // the list, such as "NewPlayerActivity", count as full screen.
        val isWindowFullScreen = pageNames.none { className.contains(it) }
        return isWindowFullScreen
    }

    /**
     * 判断当前视频卡片的 fromPage 是否为 16
     */
    fun isFromAutoPlayPage(playerContainer: PlayerContainer): Boolean {
        val card = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        return card?.fromPage == 16
    }

    /**
     * 判断当前自动连播内容是否是**连续剧/番剧内容**
     */
    fun isAutoPlayEpisode(playerContainer: PlayerContainer): Boolean {
        val card = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        if (card == null || card.fromPage != 16) return false

        // Playable params of another type give false even when the card is from page 16.
        val params = (playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams) ?: return false

        return AutoPlayUtils.isSerial(card.cardType) || params.isBangumi
    }

    /**
     * 判断是否是【视频选集卡片】内容
     */
    fun isPlayListPanelCard(playerContainer: PlayerContainer): Boolean {
        // Both the global style flag and the player config must allow the panel before the card
        // type is checked.
        if (!BiliConfig.isNewFullScreenStyle) return false

        // 未配置选集面板
        if (!playerContainer.playerParams.config.hasPlayListPanel) return false

        val card = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        val ct = card?.cardType

        return AutoPlayUtils.isUGC(ct) || AutoPlayUtils.isSerial(ct)
    }

    /**
     * 判断自动连播是否切换到了新的连续剧/番剧卡片
     * isPlaySelect 为 true 时记录当前卡片 id
     */
    fun checkCardChanged(playerContainer: PlayerContainer, isPlaySelect: Boolean = false): Boolean {
        val card = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        if (card == null || card.fromPage != 16) return false

        val params = (playerContainer.videoPlayDirectorService.currentPlayableParamsV2 as? TvPlayableParams) ?: return false

        // 同一卡片，不算切换
        if (params.cardId == lastCardId) return false

        val ok = AutoPlayUtils.isSerial(card.cardType) || params.isBangumi

        // Without isPlaySelect the change is reported but not recorded, so repeated calls keep
        // returning true for the same card.
        if (ok && isPlaySelect) {
            lastCardId = params.cardId
        }

        return ok
    }

    // ————— 返回事件总控制 —————

    fun onBackKeyEvent(
        event: KeyEvent?,
        wrf: WeakReference<Context>,
        container: IPlayerContainer?
    ): Boolean {
        val ctx = wrf.get() as? Activity
        // Key-down events are ignored, so each press is handled once, on release.
        if (event == null || event.action != KeyEvent.ACTION_UP) return false

        return when (event.keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE -> {
                if (!isWindowFullScreen(ctx)) return false
                val name = ctx?.localClassName

                when {
                    // 直播播放页：派发 10024 事件
                    name?.contains("NormalLiveActivity") == true -> {
                        container?.videoPlayDirectorService?.getPlayerEventBus()?.dispatchEvent(BaseV2ExtraEvent.EVENT_NORMAL_LIVE_QUITE)
                        true
                    }

                    // 投屏播放页：再次点击返回退出
                    name?.contains("ProjectionPlayerActivity") == true -> {
                        val helper = ctx as? IProjectionEndPageTypeHelper
                        // While the end page is shown the key is left unhandled here.
                        if (helper?.endPageVisible == true) false
                        else {
                            handleBackOnce(ctx)
                            true
                        }
                    }

                    // NewPlayerActivity：显示退出确认弹窗
                    name?.contains("NewPlayerActivity") == true -> {
                        showExitDialog(ctx)
                        true
                    }
                    else -> {
                        // Reports the key as handled even when the container is null and no event
                        // is sent.
                        container?.videoPlayDirectorService?.getPlayerEventBus()?.dispatchEvent(BaseV2ExtraEvent.EVENT_QUIT_FULLSCREEN)
                        true
                    }
                }
            }

            else -> isExitDialogShowing()
        }
    }

    // ————— 弹窗退出逻辑 —————

    private fun showExitDialog(ctx: Activity?) {
        // The dialog is built when needed and dropped when dismissed. Its confirm button finishes
        // the activity captured at build time.
        if (exitDialog == null && ctx != null) {
            exitDialog = TvDialog.Builder(ctx)
                .setType(1)
                .setTitle("确定要退出播放吗？")
                .setNegativeButton("继续播放") { di, _ -> di.dismiss() }
                .setPositiveButton("确认退出") { di, _ ->
                    isExiting = false;
                    exitDialog = null
                    di.dismiss();
                    ctx.finish()
                }
                .create()
                .apply {
                    // Passing the function reference lets onExitDialogDismiss compare the
                    // dismissed dialog with the current one.
                    setOnDismissListener(::onExitDialogDismiss)
                }
        }
        exitDialog?.apply {
            // A back press while the dialog is open closes it, so the key toggles the dialog.
            if (isShowing) {
                dismiss()
            } else {
                show()
                TODO("暂停播放")
            }
        }
    }

    private fun onExitDialogDismiss(di: DialogInterface) {
        // The identity check stops a dismiss from an older dialog clearing a newer one.
        if (exitDialog === di) exitDialog = null
    }

    private fun isExitDialogShowing() = exitDialog?.isShowing == true

    // ————— 双击返回退出逻辑 —————

    private fun handleBackOnce(ctx: Activity?) {
        ctx ?: return
        val now = System.currentTimeMillis()
        // Example: a first press at 10000 stores that time and shows a toast; a press at 12500 is
        // 2500 ms later and exits; a press at 14000 instead restarts the window.
        if (lastBackPressTime > 0 && now - lastBackPressTime < 3_000) {
            exitToMain(ctx)
        } else {
            lastBackPressTime = now
            ToastHelper.showToast(ctx, "再次点击返回退出播放", Toast.LENGTH_SHORT)
        }
    }

    private fun exitToMain(ctx: Activity?) {
        ctx ?: return
        (ctx as? IProjectionEndPageTypeHelper)?.setFinishType(1)
        // With blinkOff equal to 1 the main page is opened with these extras; otherwise only this
        // activity finishes.
        if (OnlineParamsHelper.blinkOff == 1) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/main")).extras {
                    put("fromOutside", "false")
                    put("showExit", "true")
                    put("zoneId", "0")
                    put("from", "")
                }.build(), ctx
            )
        } else {
            ctx.finish()
        }
    }

    // ————— 外部接口 —————

    fun resetLastCardId() {
        // After this, checkCardChanged treats the next serial or bangumi card as new even if its
        // id matches the last one.
        lastCardId = 0L
    }
}
