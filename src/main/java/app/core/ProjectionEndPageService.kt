/*
 * Fetches end-page data after a projection finishes and shows it as a full-screen function widget
 * in the player. handleVisibility is the entry point: it throttles calls, stores the params and
 * finish type, maps the finish type to a request type, and then either starts a request or hides
 * the shown widget. On success the response is stored, the control container is hidden, the widget
 * is shown and then configured. On failure the hosting context, if it implements
 * IProjectionEndPageTypeHelper, is told to finish or disable the end page. requestOnce gates
 * requests and is reset through the widget-state listener, which is registered in onStart and
 * removed in onStop.
 */
package app.core

import android.view.ViewGroup

import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.ProjectionEndPageParams
import com.galrator.tv.yst.util.IProjectionEndPageTypeHelper
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.video.unite.endPage.projection.ProjectionEndPageRsp
import com.galrator.tv.yst.video.unite.endPage.projection.ProjectionEndPageWidget
import com.galrator.tv.yst.video.unite.endPage.projection.ProjectionEndPageForUserWidget

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.biliplayerv2.widget.function.loading.PlayerBufferingWidget

class ProjectionEndPageService : IPlayerService, OnWidgetStateChangeListener {
    private var playerContainer: PlayerContainer? = null

    var endPageRsp: ProjectionEndPageRsp? = null

    private var endPageParams: ProjectionEndPageParams? = null

    /**
     * Written by each handleVisibility call that passes the throttle, and read by
     * showEndPageWidget when a response arrives, so it decides which widget class is shown.
     */
    private var finishType: Int? = null

    /**
     * True when a new request may start. requestData clears it, and only onWidgetDismiss sets it
     * back, after one of the two end-page widgets closes.
     */
    private var requestOnce = true

    private var widgetToken: FunctionWidgetToken? = null

    /**
     * Invoked and then cleared only in onError when the request type is 3, so each assigned
     * callback fires at most once.
     */
    var onHideCallback: (() -> Unit)? = null

    private fun showEndPageWidget() {
        val layoutParams =
            IFunctionContainer.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                functionType = 110
                layoutType = 2
            }
        // finish types 1 and 8 use the user widget, all others the default one
        widgetToken = playerContainer?.functionWidgetService?.let {
            if (finishType == 1 || finishType == 8) {
                it.showWidget(ProjectionEndPageForUserWidget::class.java, layoutParams)
            } else {
                it.showWidget(ProjectionEndPageWidget::class.java, layoutParams)
            }
        }
        // The token stays null when there is no container or widget service, and
        // updateWidgetConfiguration then does nothing.
        BLog.i(TAG, "widgetToken is null: ${widgetToken == null}")
    }

    /**
     * Pushes the stored response and params into the widget identified by widgetToken, so it must
     * run after showEndPageWidget has set the token.
     */
    private fun updateWidgetConfiguration() {
        widgetToken?.let { token ->
            playerContainer?.functionWidgetService?.updateFunctionWidgetConfiguration(token,
                ProjectionEndPageConfiguration(endPageRsp, endPageParams))
        }
    }

    private fun requestData(type: Int, fromLive: Boolean) {
        // Cleared before enqueueing, so a visible call made while the request is pending takes the
        // hide branch instead of requesting again.
        requestOnce = false
        // Each missing numeric param is sent as 0, while a missing access key is passed as null.
        ServiceGenerator.createService(ProjectionEndPageApi::class.java)
            .fetchEndPage(type, endPageParams?.cardType?.toLong() ?: 0, endPageParams?.avid?.toLong() ?: 0,
                endPageParams?.cid?.toLong() ?: 0, endPageParams?.seasonId?.toLong() ?: 0,
                endPageParams?.epId?.toLong() ?: 0, endPageParams?.roomId?.toLong() ?: 0, endPageParams?.mobiAccesskey,
                endPageParams?.parentAreaId ?: 0, endPageParams?.areaId ?: 0)
            .enqueue(object : BiliApiDataCallback<ProjectionEndPageRsp>() {
                override fun onDataSuccess(data: ProjectionEndPageRsp?) {
                    endPageRsp = data
                    playerContainer?.controlContainerService?.hide()
                    showEndPageWidget()
                    updateWidgetConfiguration()
                }

                override fun onError(error: Throwable?) {
                    if (fromLive) {
                        (playerContainer?.context as? IProjectionEndPageTypeHelper)?.showLiveMsg()
                    }

                    // Type 3 (finishType 8) keeps the activity open: it disables the end page and
                    // runs the hide callback once. Types 1 and 2 finish the projection activity.
                    if (type != 3) {
                        (playerContainer?.context as? IProjectionEndPageTypeHelper)?.finishProjectionActivity()
                    } else {
                        (playerContainer?.context as? IProjectionEndPageTypeHelper)?.disableEndPage()
                        onHideCallback?.invoke()
                        onHideCallback = null
                    }
                    BLog.i(TAG, "requestData error: ${error?.message}, fromLive = $fromLive")
                }

            })
    }

    fun handleVisibility(visible: Boolean, finishType: Int, params: ProjectionEndPageParams?, fromLive: Boolean) {

        BLog.i(TAG, "visible: $visible, finishType: $finishType, request data once: $requestOnce, data: $params")
        // 减少重复请求
        if (KeyReduceHelper.reduceSpeed(400)) return
        // Stored before the branch, so hide calls also replace the params and finish type.
        endPageParams = params
        this.finishType = finishType
        // For example, finishType 1 requests type 1, 8 requests type 3, and 5 or any other value
        // requests type 2.
        val type = when (finishType) {
            1 -> 1
            8 -> 3
            else -> 2
        }
        // A visible call made while requestOnce is false also lands in the else branch and hides a
        // showing end-page widget.
        if (visible && requestOnce) {
            requestData(type, fromLive)
        } else {
            widgetToken?.let { token ->
                if (token.isShowing) {
                    playerContainer?.functionWidgetService?.hideWidget(token)
                }
            }
        }
    }

    override fun onWidgetDismiss(widgetToken: FunctionWidgetToken) {
        // Only dismissals of the two end-page widget classes reopen the request gate. Other
        // widgets leave it unchanged.
        if (widgetToken.clazz == ProjectionEndPageWidget::class.java || widgetToken.clazz == ProjectionEndPageForUserWidget::class.java) {
            requestOnce = true
        }
    }

    override fun onWidgetShow(widgetToken: FunctionWidgetToken) {
        // When an end-page widget appears, a buffering widget that is showing is hidden.
        if (widgetToken.clazz == ProjectionEndPageWidget::class.java || widgetToken.clazz == ProjectionEndPageForUserWidget::class.java) {
            playerContainer?.functionWidgetService?.let {
                if (it.isShowing(PlayerBufferingWidget::class.java) == true) {
                    it.hideWidget(PlayerBufferingWidget::class.java)
                }
            }
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(playerSharingBundle: PlayerSharingBundle?) {
        // This registration drives onWidgetDismiss and onWidgetShow, so without onStart
        // requestOnce is never reset after the first request.
        playerContainer?.functionWidgetService?.addOnWidgetStateChangeListener(this)
    }

    override fun onStop() {
        playerContainer?.functionWidgetService?.removeOnWidgetStateChangeListener(this)
    }

    companion object {
        const val TAG = "ProjectionEndPageService"
    }
}
