/*
 * Decides how the player reacts to a playback error code by showing a modal dialog, a full-screen
 * function widget, or the retry service's error widget. showError is the entry point: it hides
 * every function widget, builds full-screen layout params, clears what this handler showed before,
 * caches the code, then picks a branch by projection state, code value and purchase-guide checks.
 * The widget branches register a control-container visibility observer, so the widget is hidden
 * while the controls are visible and shown again, chosen from the cached code, once they hide.
 * With forceStop set, the dialog path can finish the hosting Activity, and dismissDialog detaches
 * that finishing listener before closing. PlayerRetryService is bound only for the length of each
 * call that uses it.
 */
package com.galrator.tv.yst.video.error

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import app.core.AutoPlayCardHelper
import bl.PlayerRetryService
import app.core.ProjectionNoVipPermDialogHolder
import app.core.StringResourceIds
import com.bilibili.api.BiliConfig
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.PlaySource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.PlayControl186Config
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.widget.function.MultiDeviceErrorWidget
import com.galrator.tv.yst.video.widget.function.ResidentPurchaseGuideWidget
import com.galrator.tv.yst.widget.TvDialog
import com.vallevan.lib.route.schemeUri
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.ControlContainerVisibleObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.Client
import tv.danmaku.biliplayerv2.service.PlayerServiceManager.ServiceDescriptor
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Holds at most one widget token and one dialog at a time; unregisterObserver is the only member
 * that detaches visibleObserver after showError registers it.
 */
class PlayErrorHandler(
    private val playerContainer: IPlayerContainer,
    private val eventBus: PlayerEventBus?,
) {

    /**
     * Token of the widget this handler last showed through functionWidgetService; clearWidget
     * hides it and resets it to null, and isErrorShowing and the observer read its isShowing
     * state.
     */
    private var widgetToken: FunctionWidgetToken? = null
    /**
     * The dialog from the latest showErrorDialog call; each call builds a new one after
     * dismissDialog closes the previous one.
     */
    private var dialog: TvDialog? = null

    /**
     * Assigned only at the start of showError and read by showVipWidget and showErrorWidget, so
     * the observer checks isInitialized before using it.
     */
    private lateinit var layoutParams: IFunctionContainer.LayoutParams

    // 缓存错误码
    private var errorCode: Int? = null

    // 实现控制栏可见性监听接口
    private val visibleObserver = object : ControlContainerVisibleObserver {
        // Hidden controls show the VIP widget for a VIP code and the purchase-guide widget
        // otherwise: a cached 76371 gives MultiDeviceErrorWidget, a cached -10404 gives
        // ResidentPurchaseGuideWidget. Visible controls with our widget up call clearWidget, which
        // also hides the retry service's error widget.
        override fun onControlContainerVisibleChanged(visible: Boolean) {
            // 当面板不可见时，判断出哪个widget
            if (!visible && ::layoutParams.isInitialized) {
                if (!showVipWidget(errorCode)) {
                    showErrorWidget()
                }
            } else if (visible && widgetToken?.isShowing() == true) {
                // 当面板可见且提示widget展示时，隐藏这个Widget
                // 当面板消失时，显示widget (onControlContainerVisibleChanged(false) 已处理)
                clearWidget()
            }
        }
    }

    /** 儿童模式下控制层显示时，隐藏控制层 */
    private fun syncChildMode() {
        // Acts only in child mode while the control container is showing; the hide goes through
        // DecouplingPlayerControl with zero delay, and nothing happens if that service is not
        // available.
        if (BiliConfig.isChildMode() && playerContainer.controlContainerService.isShowing()) {
            playerContainer.playerServiceManager.getService(
                DecouplingPlayerControl::class.java,
            )?.let { service ->
                service.hideUniteControlWidget(0L)
            }
        }
    }

    // VIP 相关错误码判定
    private fun isVipErrorCode(code: Int?): Boolean {
        // Exactly three codes count as VIP errors; a null code never matches.
        return code == 76370 ||
            code == 76371 ||
            code == 76372
    }

    /**
     * Non-VIP codes return false with no state change, so callers can fall back to
     * showErrorWidget; a match replaces widgetToken with the MultiDeviceErrorWidget token and
     * dispatches EVENT_RESOLVE_ERROR.
     */
    private fun showVipWidget(code: Int?): Boolean {
        if (!isVipErrorCode(code)) return false
        widgetToken = playerContainer.functionWidgetService
            .showWidget(MultiDeviceErrorWidget::class.java, layoutParams)
        // 发送自定义事件
        eventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_RESOLVE_ERROR)
        return true
    }

    /**
     * Every button closes the dialog and, when forceStop is true and context is an Activity,
     * dispatches EVENT_FINISH_PROJECTION_NO_VIP, finishes the Activity and toasts
     * end_of_projection. Text comes from ProjectionNoVipPermDialogHolder.dialogData when present;
     * otherwise the code picks one of three built-in layouts.
     */
    private fun showErrorDialog(context: Context, forceStop: Boolean, code: Int) {
        val builder = TvDialog.Builder(context)
        builder.setType(1)
        val dialogPerm = ProjectionNoVipPermDialogHolder.dialogData
        if (dialogPerm != null) {
            dialogPerm.title?.let { builder.setTitle(it) }
            dialogPerm.msg?.let { builder.setMessage(it).setMessageGravity(Gravity.CENTER) }
            // Each button with jumpTo 1 becomes the positive button and jumpTo 2 the negative one;
            // any other jumpTo value adds no button.
            dialogPerm.buttons?.forEach {
                if (it.jumpTo == 1) {
                    builder.setPositiveButton(
                        it.text ?: "",
                    ) { dialog, _ ->
                        val wrapperActivity = TvUtils.getWrapperActivity(context) ?: return@setPositiveButton
                        BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/vip")).extras {
                                put("from", "playep")
                                val playableParam = playerContainer.videoPlayDirectorService
                                    .getCurrentPlayableParamsV2() as? TvPlayableParams
                                if (playableParam != null && playableParam.isUgc()) {
                                    // UGC content gives 7_avid_cid, e.g. avid 100 and cid 200 give
                                    // 7_100_200; anything else gives 2_seasonId_epId, and a
                                    // missing params object yields 2_null_null through string
                                    // concatenation.
                                    put("source", "7_" + playableParam.avid + "_" + playableParam.cid)
                                } else {
                                    put("source", "2_" + playableParam?.seasonId + "_" + playableParam?.epId)
                                }
                            }.requestCode(9998).build(),
                            wrapperActivity,
                        )
                        dialog.dismiss()

                        if (forceStop && context is Activity) {
                            eventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_FINISH_PROJECTION_NO_VIP)
                            context.finish()
                            TvToastHelper.showToastShort(
                                FoundationAlias.getFapp(),
                                StringResourceIds.end_of_projection,
                            )
                        }
                    }
                } else if (it.jumpTo == 2) {
                    builder.setNegativeButton(
                        it.text ?: "",
                    ) { dialog, _ ->
                        dialog.dismiss()
                        if (forceStop && context is Activity) {
                            eventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_FINISH_PROJECTION_NO_VIP)
                            context.finish()
                            TvToastHelper.showToastShort(
                                FoundationAlias.getFapp(),
                                StringResourceIds.end_of_projection,
                            )
                        }
                    }
                }
            }
        } else {
            // Without dialog data, codes other than 76357 and 76358 get the open-VIP dialog with
            // confirm and cancel, 76357 a one-button mobile-purchase reminder, and 76358 a
            // one-button pay reminder.
            if (code != 76357 && code != 76358) {
                builder
                    .setTitle(context.getString(StringResourceIds.open_vip))
                    .setMessage(context.getString(StringResourceIds.dialog_buy_by_projection))
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveButton(context.getString(StringResourceIds.dialog_vip_confirm)) { dialog, _ ->
                        val wrapperActivity = TvUtils.getWrapperActivity(context) ?: return@setPositiveButton
                        BLRouter.routeTo(
                            RouteRequest.Builder(schemeUri("/vip")).extras {
                                put("from", "playep")
                                val playableParam = playerContainer.videoPlayDirectorService
                                    ?.getCurrentPlayableParamsV2() as? TvPlayableParams

                                if (playableParam != null && playableParam.isUgc()) {
                                    put("source", "7_" + playableParam.avid + "_" + playableParam.cid)
                                } else {
                                    // Same source format as the data-driven positive button above.
                                    put("source", "2_" + playableParam?.seasonId + "_" + playableParam?.epId)
                                }
                            }.requestCode(9998).build(),
                            wrapperActivity,
                        )
                        dialog.dismiss()
                        if (forceStop && context is Activity) {
                            // 发送自定义事件
                            eventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_FINISH_PROJECTION_NO_VIP)
                            context.finish()
                            TvToastHelper.showToastShort(
                                FoundationAlias.getFapp(),
                                StringResourceIds.end_of_projection,
                            )
                        }
                    }
                    .setNegativeButton(context.getString(StringResourceIds.dialog_vip_cancel)) { dialog, _ ->
                        dialog.dismiss()
                        if (forceStop && context is Activity) {
                            // 发送自定义事件
                            eventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_FINISH_PROJECTION_NO_VIP)
                            context.finish()
                            TvToastHelper.showToastShort(
                                FoundationAlias.getFapp(),
                                StringResourceIds.end_of_projection,
                            )
                        }
                    }
            } else if (code == 76357) {
                builder
                    .setTitle(context.getString(StringResourceIds.dialog_reminder))
                    .setMessage(context.getString(StringResourceIds.dialog_buy_mobile_by_projection))
                    .setPositiveButton(context.getString(StringResourceIds.dialog_vip_one_button_confirm)) { dialog, _ ->
                        dialog.dismiss()
                        if (forceStop && context is Activity) {
                            // 发送自定义事件
                            eventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_FINISH_PROJECTION_NO_VIP)
                            context.finish()
                            TvToastHelper.showToastShort(
                                FoundationAlias.getFapp(),
                                StringResourceIds.end_of_projection,
                            )
                        }
                    }
            } else {
                builder
                    .setTitle(context.getString(StringResourceIds.dialog_reminder))
                    .setMessage(context.getString(StringResourceIds.dialog_pay_by_projection))
                    .setMessageGravity(Gravity.CENTER)
                    .setPositiveButton(context.getString(StringResourceIds.dialog_vip_one_button_confirm)) { dialog, _ ->
                        dialog.dismiss()
                        if (forceStop && context is Activity) {
                            // 发送自定义事件
                            eventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_FINISH_PROJECTION_NO_VIP)
                            context.finish()
                            TvToastHelper.showToastShort(
                                FoundationAlias.getFapp(),
                                StringResourceIds.end_of_projection,
                            )
                        }
                    }
            }
        }
        // Closes any earlier dialog with its dismiss listener removed first, so replacing a dialog
        // does not finish the Activity.
        dismissDialog()
        dialog = builder.create()

        // Handles dismissals that skip the buttons, such as the back key below; the isFinishing
        // check skips an Activity that is already finishing.
        dialog?.setOnDismissListener {
            if (forceStop && context is Activity && !context.isFinishing) {
                context.finish()
                TvToastHelper.showToastShort(
                    FoundationAlias.getFapp(),
                    StringResourceIds.end_of_projection,
                )
            }
        }

        // Back down is consumed with no action and back up dismisses, which goes through the
        // dismiss listener above.
        dialog?.setBackListener(object : TvDialog.OnBackListener {
            override fun onBackDown(): Boolean = true

            override fun onBackUp(): Boolean {
                dialog?.dismiss()
                return true
            }
        })
        dialog?.show()
    }

    /**
     * Unlike showVipWidget this has no code check: it always shows ResidentPurchaseGuideWidget
     * with the cached layoutParams, overwrites widgetToken and dispatches EVENT_RESOLVE_ERROR.
     */
    private fun showErrorWidget() {
        widgetToken = playerContainer.functionWidgetService.showWidget(ResidentPurchaseGuideWidget::class.java, layoutParams)
        eventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_RESOLVE_ERROR)
    }

    // 校验播放参数类型后取当前播放的来源页
    private fun currentFromPage(): Int? {
        // Returns null when there is no director service or the current params are not
        // TvPlayableParams; PlaySource.isIndividuation then receives that null.
        val directorService = playerContainer.videoPlayDirectorService ?: return null
        // Throws IllegalArgumentException when the direct superclass of TvPlayableParams is not
        // Video.PlayableParams, and the exception leaves showError to its caller.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:" + TvPlayableParams::class.java)
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        return (directorService.getCurrentPlayableParamsV2() as? TvPlayableParams)?.fromPage
    }

    /**
     * Binds PlayerRetryService only for this query; true if its error widget or this handler's
     * widget is showing, and a missing service counts as not showing.
     */
    fun isErrorShowing(): Boolean {
        val showing: Boolean?
        val errorClient = Client<PlayerRetryService>()
        playerContainer.playerServiceManager.bindService(
            ServiceDescriptor.obtain(PlayerRetryService::class.java),
            errorClient,
        )
        showing = errorClient.service?.isErrorWidgetShowing()
        playerContainer.playerServiceManager.unbindService(
            ServiceDescriptor.obtain(PlayerRetryService::class.java),
            errorClient,
        )
        return (showing == true) || widgetToken?.isShowing() == true
    }

    /**
     * Hides both kinds of error UI: this handler's widget, passing true to hideWidget, and the
     * retry service's error widget through a short-lived binding.
     */
    fun clearWidget() {
        widgetToken?.let {
            playerContainer.functionWidgetService.hideWidget(it, true)
            widgetToken = null
        }
        val errorClient = Client<PlayerRetryService>()
        playerContainer.playerServiceManager.bindService(
            ServiceDescriptor.obtain(PlayerRetryService::class.java),
            errorClient,
        )
        errorClient.service?.hideErrorWidget()
        playerContainer.playerServiceManager.unbindService(
            ServiceDescriptor.obtain(PlayerRetryService::class.java),
            errorClient,
        )
    }

    /**
     * Removing the listener first keeps this dismissal from finishing the Activity in forceStop
     * mode; the dialog reference is kept.
     */
    fun dismissDialog() {
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
    }

    /**
     * checkSource false shows the purchase-guide widgets at once even with the controls visible;
     * true leaves them to visibleObserver unless the from-page is an individuation source or the
     * controls are hidden.
     */
    fun showError(context: Context, errorMsg: String?, code: Int?, checkSource: Boolean) {
        // 使用同步块确保方法是原子性的
        synchronized(this) {
            // Runs before any branch, so even the ignored -101010 code leaves no widget from an
            // earlier error on screen.
            playerContainer.functionWidgetService.hideAllWidget()
            // Full-screen params with both animations set to -1 and functionType 1, shared by both
            // widget kinds and by later observer callbacks.
            layoutParams = IFunctionContainer.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                layoutType = 32
            }
            layoutParams.exitAnim = -1
            layoutParams.enterAnim = -1
            layoutParams.functionType = 1
            // 先清理旧的widget
            clearWidget()

            // 缓存错误码
            errorCode = code
            val videoPlayDirectorService = playerContainer.videoPlayDirectorService
            // Only TvPlayableParams whose isProjection is true count; a null service or other
            // params mean not projecting.
            val isinprojection = (videoPlayDirectorService?.getCurrentPlayableParamsV2() as? TvPlayableParams)?.isProjection() == true
            // 投屏播放时，以下错误码弹窗提示
            if (isinprojection && code in listOf(-76337, 6002000, 76356, 76357, 76358)) {
                showErrorDialog(context, code != -76337, code!!)
            } else if (isVipErrorCode(code)) {
                playerContainer.controlContainerService?.registerControlContainerVisible(visibleObserver)
                if (!playerContainer.controlContainerService.isShowing()) {
                    showVipWidget(code)
                }
            } else if (code == -10404) {
                syncChildMode()
                playerContainer.controlContainerService.registerControlContainerVisible(visibleObserver)
                val isCheckShowFollowWidgetpos = !checkSource ||
                    PlaySource.isIndividuation(currentFromPage()) ||
                    !playerContainer.controlContainerService.isShowing()
                if (isCheckShowFollowWidgetpos) {
                    showErrorWidget()
                }
            } else if ((AutoPlayCardHelper.needsPurchaseGuide(playerContainer) || code == -76337 || AutoPlayCardHelper.needsVipGuide(playerContainer) || code == 76355) && code != 76413) {
                syncChildMode()
                playerContainer.controlContainerService.registerControlContainerVisible(visibleObserver)
                val isCheckShowFollowWidgetpos = !checkSource ||
                    PlaySource.isIndividuation(currentFromPage()) ||
                    !playerContainer.controlContainerService.isShowing()
                if (isCheckShowFollowWidgetpos) {
                    showErrorWidget()
                }
                // EVENT_RESOLVE_ERROR_NO_TRY_SEE is sent only for a detail card in the experiment group; it follows
                // the widget handling above.
                val card = playerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
                // card is null when the current video's extra is not an AutoPlayCard; then
                // isDetail == true fails and no event is sent.
                val isShowPopupErrorWidgetPos = PlayControl186Config.isOgvExpGroup2ForCard(
                    card?.cardType,
                ) && card?.isDetail == true
                if (isShowPopupErrorWidgetPos) {
                    eventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_RESOLVE_ERROR_NO_TRY_SEE)
                }
            } else if (code != -101010) {
                // 不处理 -101010 错误码
                val shouldPrintErrorInfo = code !in -10..-1
                val errorMessage = if (shouldPrintErrorInfo) {
                    "$errorMsg（错误码：$code）"
                } else {
                    errorMsg
                }
                var showPlayErrorMsg = errorMessage
                // -403 replaces the message with a fixed text whatever errorMsg says.
                if (code != null && code == -403) {
                    showPlayErrorMsg = "该视频需要付费观看，请在手机端购买后投屏观看哦"
                }
                val errorClient = Client<PlayerRetryService>()
                playerContainer.playerServiceManager.bindService(
                    ServiceDescriptor.obtain(PlayerRetryService::class.java),
                    errorClient,
                )
                // A null message becomes an empty string and a null code becomes -1; the retry
                // service stays bound only around this call.
                errorClient.service?.showErrorWidget2(showPlayErrorMsg ?: "", -1, code ?: -1)
                playerContainer.playerServiceManager.unbindService(
                    ServiceDescriptor.obtain(PlayerRetryService::class.java),
                    errorClient,
                )
            }
        }
    }

    /**
     * Without this call the observer keeps reacting to later control visibility changes, showing
     * or clearing widgets.
     */
    fun unregisterObserver() {
        playerContainer.controlContainerService?.unregisterControlContainerVisible(visibleObserver)
    }
}
