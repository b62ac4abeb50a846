/*
 * Carries calls from dynamic view JS onto native Android actions: showing a dialog, driving the
 * host's loading view, marking per-page load milestones, sending Neurons and player reports, and
 * routing through AppRouter. Each method reads its arguments from a Gson JsonObject through the
 * dviOpt helpers, whose results may be null, and then makes one native call. Loading-view methods
 * reach the host only through the weak reference, so they do nothing when no handler was passed or
 * it has been collected. Tracker methods need a pageId and skip when no tracker exists for it.
 */
package app.core

import android.content.Context

import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.bilibili.dynamicview2.js.DynamicJsBridgeDelegate
import com.bilibili.lib.neuron.api.Neurons
import com.google.gson.JsonObject
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.ystdynamicview.report.OTTDynamicLoadingTracker
import com.galrator.tv.ystdynamicview.util.dviOptInt
import com.galrator.tv.ystdynamicview.util.dviOptString
import com.galrator.tv.ystdynamicview.util.jsonObjectToMap
import com.galrator.tv.ystdynamicview.util.jsonObjectToOptMap
import com.vallevan.lib.dialog.YstDialog
import com.vallevan.lib.dynamic.IDynamicViewHandler

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog

/**
 * 定义 JS 交互协议
 */
class CommonDynamicJsBridge(
    private val context: Context,
    private val handlerRef: WeakReference<IDynamicViewHandler>? = null,
) : DynamicJsBridgeDelegate {

    /**
     * 显示android dialog
     * title 标题
     * message 消息
     * positiveButton 确定按钮
     * negativeButton 取消按钮
     * cancelable 是否可取消
     * defaultFocusButton 默认焦点按钮，缺省为 -1
     * width 宽度
     * height 高度
     */
    fun showDialog(params: JsonObject) {
        val title = params["title"].dviOptString()
        val message = params["message"].dviOptString()
        val positiveButton = params["positiveButton"].dviOptString()
        val negativeButton = params["negativeButton"].dviOptString()
        // A missing value defaults to 1, and only exactly 1 makes the dialog cancelable, so for
        // example 0 or 2 both give a non-cancelable dialog.
        val cancelable = params["cancelable"].dviOptInt() ?: 1
        // With no value, -1 is passed to the builder as the default focus button.
        val defaultFocusButton = params["defaultFocusButton"].dviOptInt() ?: -1
        val width = params["width"].dviOptInt()
        val height = params["height"].dviOptInt()
        val centerPanelMaxHeight = params["centerPanelMaxHeight"].dviOptInt()
        val dialogBuilder = YstDialog.Builder()
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable == 1)
            .setDefaultFocusButton(defaultFocusButton)
        // Each button is added only when JS sends its text, so a dialog may have neither, one or
        // both buttons.
        if (positiveButton != null) {
            dialogBuilder.setPositiveButton(positiveButton, null, true)
        }
        if (negativeButton != null) {
            dialogBuilder.setNegativeButton(negativeButton, null, true)
        }
        if (centerPanelMaxHeight != null) {
            dialogBuilder.setCenterPanelMaxHeight(centerPanelMaxHeight)
        }
        // Both sizes must be present and positive. Otherwise setLayout is never called and the
        // builder keeps its own size.
        if (width != null && height != null && width > 0 && height > 0) {
            // Template units are scaled by the density and truncated. For example, width 301 at
            // density 1.5 gives 451.5, which becomes 451 px.
            val pxWidth = (width * DynamicViewCoreConfiguration.templateDimensionDensityProvider.getDensity(context)).toInt()
            val pxHeight = (height * DynamicViewCoreConfiguration.templateDimensionDensityProvider.getDensity(context)).toInt()
            dialogBuilder.setLayout(pxWidth, pxHeight)
        }
        // Any context that is not a BaseActivity yields a null fragment manager for show.
        val baseActivity = context as? BaseActivity
        dialogBuilder.show(baseActivity?.supportFragmentManager)
    }

    /**
     * 刷新完成
     */
    fun setRefreshComplete() {
        // Becomes a no-op when handlerRef is null, its handler was collected, or the handler has
        // no loading view.
        val loadingImageView = handlerRef?.get()?.getLoadingView()
        loadingImageView?.setRefreshComplete()
    }

    /**
     * 设置数据为空
     */
    fun setRefreshNothing() {
        val loadingImageView = handlerRef?.get()?.getLoadingView()
        loadingImageView?.setRefreshNothing()
    }

    /**
     * 设置刷新错误
     */
    fun setRefreshError(params: JsonObject) {
        // A missing key gives 0, and only the value 1 turns on the OK view.
        val showOkView = params["showOkView"]?.asInt ?: 0
        val errorMsg = params["errorMsg"].dviOptString()
        val loadingImageView = handlerRef?.get()?.getLoadingView()
        loadingImageView?.setRefreshError(showOkView == 1, errorMsg)
    }

    /**
     * 设置刷新中
     */
    fun setRefreshing() {
        val loadingImageView = handlerRef?.get()?.getLoadingView()
        loadingImageView?.setRefreshing()
    }

    /**
     * 设置数据为空以及提示
     */
    fun showEmptyTips(params: JsonObject) {
        val tips = params["tips"].dviOptString()
        val loadingImageView = handlerRef?.get()?.getLoadingView()
        loadingImageView?.showEmptyTips(tips)
    }

    /**
     * 请求数据成功埋点
     */
    fun onDataRequestSuccess(params: JsonObject) {
        // Without a pageId the call returns before any tracker is touched.
        val pageId = params["pageId"].dviOptString() ?: return
        // The tracker is looked up again for each step, and the steps run in order: data success,
        // then pre-render start, then pre-render finish.
        OTTDynamicLoadingTracker.getTracker(pageId)?.onDataRequestSuccess()
        OTTDynamicLoadingTracker.getTracker(pageId)?.onPreRender()
        OTTDynamicLoadingTracker.getTracker(pageId)?.onPreRenderFinish()
    }

    /**
     * 渲染完成埋点
     */
    fun onPostRenderFinish(params: JsonObject) {
        val pageId = params["pageId"].dviOptString() ?: return
        // The extra object becomes a mutable map only when present. Otherwise null is passed to
        // onPostRenderFinish.
        val extra = params["extra"]?.asJsonObject
        OTTDynamicLoadingTracker.getTracker(pageId)?.onPostRenderFinish(extra?.let { jsonObjectToOptMap(it).toMutableMap() })
    }

    /**
     * 请求数据埋点
     */
    fun onRequestData(params: JsonObject) {
        val pageId = params["pageId"].dviOptString() ?: return
        OTTDynamicLoadingTracker.getTracker(pageId)?.onRequestData()
    }

    /**
     * onStart埋点
     */
    fun onStart(params: JsonObject) {
        // onStart also marks pre-render start and finish right away, in the same order as
        // onDataRequestSuccess.
        val pageId = params["pageId"].dviOptString() ?: return
        OTTDynamicLoadingTracker.getTracker(pageId)?.onStart()
        OTTDynamicLoadingTracker.getTracker(pageId)?.onPreRender()
        OTTDynamicLoadingTracker.getTracker(pageId)?.onPreRenderFinish()
    }

    /**
     * 点击上报
     */
    fun reportClick(params: JsonObject) {
        // Any throwable from reading the params or from the report is logged and swallowed, so the
        // error never reaches the JS caller. The same pattern is used in the other report methods.
        try {
            val eventId = params["eventId"].dviOptString() ?: return
            val extra = params["extra"]?.asJsonObject
            // extra may be null here; a null object gives an empty map.
            Neurons.reportClick(true, eventId, jsonObjectToOptMap(extra))
        } catch (throwable: Throwable) {
            BLog.e("CommonDynamicJsBridgeModule", "reportClick error,check again")
        }
    }

    /**
     * 曝光上报
     */
    fun reportExposure(params: JsonObject) {
        try {
            // A missing eventId ends the call silently, before anything is reported.
            val eventId = params["eventId"].dviOptString() ?: return
            val extra = params["extra"]?.asJsonObject
            Neurons.reportExposure(true, eventId, jsonObjectToOptMap(extra))
        } catch (throwable: Throwable) {
            BLog.e("CommonDynamicJsBridgeModule", "reportExposure error,check again")
        }
    }

    /**
     * track上报
     */
    fun trackT(params: JsonObject) {
        try {
            val eventId = params["eventId"].dviOptString() ?: return
            val extra = params["extra"]?.asJsonObject
            Neurons.trackT(true, eventId, jsonObjectToOptMap(extra))
        } catch (throwable: Throwable) {
            BLog.e("CommonDynamicJsBridgeModule", "trackT error,check again")
        }
    }

    /**
     * 打开URLScheme
     */
    fun openURLScheme(params: JsonObject) {
        // The params are handed to AppRouter unchanged, so the router decides which keys it reads.
        AppRouter.routeFromJson(params, context)
    }

    /**
     * 刷新菜单
     */
    fun updateMenus() {
        AppRouter.refreshCategories(context)
    }

    /**
     * 播放器上报
     */
    fun reportPlayer(params: JsonObject) {
        try {
            // Unlike the other report methods, this uses a safe call before dviOptString. Either
            // way, an absent eventId returns early.
            val eventId = params["eventId"]?.dviOptString() ?: return
            val extra = params["extra"]?.asJsonObject
            NeuronReportHelper.reportPlayer(eventId, jsonObjectToOptMap(extra))
        } catch (throwable: Throwable) {
            BLog.e("CommonDynamicJsBridgeModule", "reportPlayer error,check again")
        }
    }

    /**
     * 打开半屏vip界面
     */
    fun openVipHalfScreenPage(params: JsonObject) {
        // Like openURLScheme, the whole params object and the bridge's context go to AppRouter
        // unchanged.
        AppRouter.routeToVipHalfScreen(params, context)
    }
}
