/*
 * Runs the click actions configured for a flexible TV widget and sends its tracking events and
 * server-side show report. handleClick selects the model's actions for one view id and runs each
 * in list order. An action can start an HTTP call on a shared IO coroutine scope, report a click,
 * or switch which child page of a root ViewGroup is visible. When a parsed API response is done
 * and carries dynamic views, they are posted back to the caller's callback. Report params layer
 * action params, then the dynamic-view params keyed by event id, then the report-context params,
 * and event ids without the expected suffix are dropped.
 */
package com.galrator.tv.yst.video.ui.widgets.flexible

import android.view.View
import android.view.ViewGroup

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.interceptor.DefaultRequestInterceptor
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.interactiondb.ComponentActionResult
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.report.FlexibleAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Request

import tv.danmaku.android.log.BLog

object FlexibleActionHandler {

    private const val TAG = "FlexibleViewTAG"

    /**
     * SupervisorJob keeps one failed API call from cancelling the others, and nothing here cancels
     * the scope, so it lives as long as this object.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    // 点击行为分发，返回跳转到的 target 页 tag，仅内部跳转成功时非 null。其余路径返回 null
    fun handleClick(
        pagesRoot: View,
        uiModel: FlexibleUIModel,
        viewId: String?,
        params: Map<String, Map<String, String>>?,
        ctx: FlexibleAdReportHelper.ReportContext?,
        dynamicViewsCallback: ((Map<String, Map<String, String>>) -> Unit)?,
    ): String? {
        // A null viewId returns before any action runs, as does a viewId with no matching actions.
        if (viewId == null) return null
        // Several actions can share one viewId, and all of them run in list order, so one click
        // can call an API, report and jump.
        val actions = uiModel.actionList?.filter { it.viewId == viewId }
        if (actions.isNullOrEmpty()) {
            BLog.i(TAG, "handleClick: no action for viewId=$viewId")
            return null
        }
        // Only jump_internal can set this value. If several jumps succeed, the last target wins;
        // failed jumps leave the previous value.
        var jumpedTarget: String? = null
        for (action in actions) {
            when (action.actionType) {
                "api_call" -> launchApiCall(action, params, dynamicViewsCallback)
                "report_click" -> reportClickAction(action, params, ctx)
                "jump_internal" -> {
                    if (jumpToPage(pagesRoot, uiModel, action.target, params, ctx)) {
                        jumpedTarget = action.target
                    }
                }

                else -> BLog.e(TAG, "handleClick: unknown actionType=${action.actionType}")
            }
        }
        return jumpedTarget
    }

    // 执行 report_click 类点击按钮：取 eventId+event_params 上报点击埋点。
    private fun reportClickAction(
        action: FlexibleActionModel,
        params: Map<String, Map<String, String>>?,
        ctx: FlexibleAdReportHelper.ReportContext?,
    ) {
        // An action without an eventId is skipped without any log.
        val eventId = action.eventId ?: return
        reportClick(eventId, buildReportParams(eventId, action.eventParams, params, ctx))
    }

    // 执行跳转
    private fun jumpToPage(
        root: View,
        model: FlexibleUIModel,
        target: String?,
        params: Map<String, Map<String, String>>?,
        ctx: FlexibleAdReportHelper.ReportContext?,
    ): Boolean {
        if (target == null) return false
        // Pages are the direct children of the root, matched by tag, so a root that is not a
        // ViewGroup cannot be switched.
        if (root !is ViewGroup) {
            BLog.e(TAG, "jumpInternal: pagesRoot is not ViewGroup")
            return false
        }

        var targetPage: View? = null
        // The loop does not break, so with duplicate tags the last match becomes targetPage. For
        // tags [a, b, a] and target a, child 2 receives focus, while the next loop makes children
        // 0 and 2 visible.
        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            val isTarget = child.tag == target
            if (isTarget) targetPage = child
        }

        // When nothing matches, visibility is left untouched and the current page stays shown.
        if (targetPage == null) {
            BLog.e(TAG, "jumpInternal: target page not found, target=$target")
            return false
        }

        for (i in 0 until root.childCount) {
            val child = root.getChildAt(i)
            child.visibility = if (child.tag == target) View.VISIBLE else View.GONE
        }

        // 目标页切换时上报页级与视图级曝光（未配 event_id 则跳过，不影响跳转）。
        val targetModel = model.pages?.firstOrNull { it.pageId == target }
        reportPageShow(targetModel, params, ctx)

        // 切换到目标页后将焦点切到目标页配置的 default_focus 视图上
        targetModel?.views?.firstOrNull { it.defaultFocus }?.id?.let { defaultFocusId ->
            targetPage.post { requestFocusByTag(targetPage, defaultFocusId) }
        }

        BLog.i(TAG, "jumpInternal: switched to target=$target")
        return true
    }

    // 组装“点击”与“展示”上报参数
    private fun buildReportParams(
        eventId: String?,
        actionEventParams: Map<String, String?>?,
        params: Map<String, Map<String, String>>?,
        ctx: FlexibleAdReportHelper.ReportContext?,
    ): MutableMap<String, String> {
        // Later sources overwrite earlier keys. Action params {a=1, b=2} plus dynamic params {b=9}
        // for this eventId give {a=1, b=9} before the context params are appended. Null action
        // values are dropped.
        val params2 = HashMap<String, String>()

        actionEventParams?.forEach { (k, v) ->
            if (v != null) {
                params2[k] = v
            }
        }

        // 叠加 dynamic_views 中该 eventId 对应的参数
        eventId
            ?.let { params?.get(it) }
            ?.forEach { (k, v) ->
                params2[k] = v
            }

        FlexibleAdReportHelper.appendComponentParams(params2, ctx)
        return params2
    }

    // 在 IO 协程中发起请求，非阻塞回调
    private fun launchApiCall(
        action: FlexibleActionModel,
        params: Map<String, Map<String, String>>?,
        dynamicViewsCallback: ((Map<String, Map<String, String>>) -> Unit)?,
    ) {
        val url = action.apiUrl
        if (url.isNullOrEmpty()) {
            BLog.e(TAG, "apiCall: empty api_url")
            return
        }
        // A null method, or any method other than post in any letter case, sends a GET.
        val isPost = action.method?.equals("post", ignoreCase = true) == true
        // Params are merged on the calling thread before the launch. Dynamic values override
        // configured ones, access_key is added only when absent, and action_id is always set last.
        val requestParams = mergeDynamicParams(url, action.requestParams, params)
        val data: Map<String, Any?> = addActionId(addAccessKey(requestParams))

        scope.launch {
            try {
                // The request is built inside the try, so an invalid URL from either builder is
                // caught and logged like a network failure.
                val request = if (isPost) buildPostRequest(url, data) else buildGetRequest(url, data)
                val response = ServiceGenerator.getOkHttpClient()
                    .newCall(DefaultRequestInterceptor.INSTANCE.intercept(request))
                    .execute()
                // The HTTP status is only logged; whether the call counts as a success is decided
                // by the parsed body.
                val body = response.body()?.string()
                BLog.i(TAG, "apiCall done, method=${if (isPost) "POST" else "GET"} url=$url code=${response.code()} body=$body")
                parseApiResponse(body, dynamicViewsCallback)
            } catch (e: Throwable) {
                BLog.e(TAG, "apiCall failed, url=$url", e)
            }
        }
    }

    // GET 请求
    private fun buildGetRequest(
        url: String,
        params: Map<String, Any?>,
    ): Request {
        // An unparsable URL has no builder, so it throws and is caught by the launching coroutine.
        val httpUrl = HttpUrl.parse(url)?.newBuilder()
            ?: throw IllegalArgumentException("invalid api_url: $url")
        for ((k, v) in params) {
            // Null values are omitted, and every other value is sent as its toString().
            v?.let { httpUrl.addQueryParameter(k, it.toString()) }
        }
        return Request.Builder().url(httpUrl.build()).get().build()
    }

    // POST 请求
    private fun buildPostRequest(
        url: String,
        params: Map<String, Any?>,
    ): Request {
        val formBody = FormBody.Builder().apply {
            for ((k, v) in params) {
                v?.let { add(k, it.toString()) }
            }
        }.build()
        return Request.Builder().url(url).post(formBody).build()
    }

    // 解析数据以回写
    private fun parseApiResponse(
        body: String?,
        dynamicViewsCallback: ((Map<String, Map<String, String>>) -> Unit)?,
    ) {
        // Without a callback the body is not parsed at all, so parse errors and invalid codes are
        // not logged in that case.
        if (body.isNullOrEmpty() || dynamicViewsCallback == null) return

        val response = try {
            JSON.parseObject(body, object :
                TypeReference<GeneralResponse<ComponentActionResult>>() {})
        } catch (e: Throwable) {
            BLog.e(TAG, "apiCall: 响应解析失败", e)
            return
        }

        val data = response?.data
        if (response == null || !response.isSuccess || data == null) {
            BLog.w(TAG, "apiCall: 响应无效, code=${response?.code}")
            return
        }

        // need_login is only logged, and processing continues as if it were false.
        if (data.needLogin) {
            BLog.w(TAG, "apiCall: need_login=true, 本期不拉登录")
        }

        // 非完成态不应用 dynamic_views，不触发 callback
        if (!data.isDone()) {
            BLog.i(TAG, "apiCall: state=${data.state} 非完成态, 不应用 dynamic_views")
            return
        }

        val views = data.dynamicViews ?: return
        if (views.isEmpty()) return

        // 将 dynamic_views 回调给调用方
        HandlerThreads.post(0) {
            invokeDynamicViewsCallback(dynamicViewsCallback, views)
        }
    }

    private fun invokeDynamicViewsCallback(
        cb: (Map<String, Map<String, String>>) -> Unit,
        views: Map<String, Map<String, String>>,
    ) {
        cb(views)
    }

    private fun mergeDynamicParams(
        url: String,
        requestParams: Map<String, Any>?,
        dynamicParams: Map<String, Map<String, String>>?,
    ): Map<String, Any> {
        // Dynamic params are found under a key equal to the exact api_url string. Request params
        // {id=1, t=2} with dynamic {id=5} give {id=5, t=2}, keeping insertion order.
        val dynamic = dynamicParams?.get(url)
        // With no dynamic entry, the configured map itself, or an empty map, is returned.
        if (dynamic.isNullOrEmpty()) return requestParams ?: emptyMap()

        val merged = LinkedHashMap<String, Any>()
        requestParams?.let { merged.putAll(it) }
        merged.putAll(dynamic)
        BLog.i(TAG, "apiCall: dynamic_views 命中接口入参, url=$url keys=${dynamic.keys}")
        return merged
    }

    private fun addAccessKey(params: Map<String, Any>?): Map<String, Any> {
        val merged = LinkedHashMap<String, Any>()
        params?.let { merged.putAll(it) }
        // A configured access_key is kept. Otherwise one is added only for a logged-in account
        // with a non-null key.
        if (!merged.containsKey("access_key")) {
            val account = BiliAccount.get(FoundationAlias.getFapp())
            if (account.isLogin) {
                account.accessKey?.let { merged["access_key"] = it }
            }
        }
        return merged
    }

    private fun addActionId(params: Map<String, Any>?): Map<String, Any> {
        val merged = LinkedHashMap<String, Any>()
        params?.let { merged.putAll(it) }
        // action_id 上报当前活跃 polarisActionId，否则走 "" 默认值
        val actionId = PageViewTracker.getInstance().currentPolarisActionId()
        // This overwrites any configured action_id. With no current id, an empty string is sent.
        merged["action_id"] = actionId ?: ""
        return merged
    }

    // 组件级点击上报
    fun reportComponentClick(
        model: FlexibleUIModel?,
        clickType: String,
        dynamicParams: Map<String, Map<String, String>>?,
        ctx: FlexibleAdReportHelper.ReportContext?,
    ) {
        model ?: return
        // The component's show report is used if it has an event id or params. Otherwise the first
        // page's show report is used, and otherwise null.
        val fallbackReport = (model.componentReportShow?.takeIf { hasReportEvent(it) }
            ?: model.pages?.firstOrNull()?.pageReportShow?.takeIf { hasReportEvent(it) })

        if (fallbackReport == null) {
            BLog.w(TAG, "reportComponentClick: 组件级与首页级曝光埋点都没配, 只上报端上追加参数 clickType=$clickType")
        }

        // The fallback's eventId only selects the dynamic overlay; the click is always sent under
        // the fixed event id below.
        val params = buildReportParams(fallbackReport?.eventId, fallbackReport?.eventParams, dynamicParams, ctx)
        // This is set after the params are built, so it overrides any component_click_type coming
        // from config or dynamic views.
        params["component_click_type"] = clickType
        BLog.i(TAG, "上报组件点击: clickType=$clickType, params=$params")
        reportClick("ott-platform.fullscreen-play.daoliu-kuaduan-page1.0.click", params)
    }

    // 组件级曝光上报
    fun reportComponentExposure(
        uiModel: FlexibleUIModel,
        dynamicParams: Map<String, Map<String, String>>?,
        ctx: FlexibleAdReportHelper.ReportContext?,
    ) {
        // No exposure is sent without both a component report and its eventId.
        val report = uiModel.componentReportShow ?: return
        val eventId = report.eventId ?: return
        reportExposure(eventId, buildReportParams(eventId, report.eventParams, dynamicParams, ctx))
    }

    private fun hasReportEvent(report: FlexibleReport): Boolean {
        // A report that has params but no eventId still counts, so the click fallback can carry
        // its params without a dynamic overlay.
        return !report.eventId.isNullOrEmpty() || !report.eventParams.isNullOrEmpty()
    }

    // 页级展示埋点
    fun reportPageShow(
        page: FlexiblePageModel?,
        dynamicParams: Map<String, Map<String, String>>?,
        ctx: FlexibleAdReportHelper.ReportContext?,
    ) {
        page ?: return
        // The page event and each view event are sent separately. Views without a reportShow or an
        // eventId are skipped, and the rest are still sent.
        page.pageReportShow?.eventId?.let { eventId ->
            reportExposure(
                eventId,
                buildReportParams(
                    eventId,
                    page.pageReportShow?.eventParams,
                    dynamicParams,
                    ctx
                )
            )
        }
        page.views?.forEach { view ->
            val report = view.reportShow ?: return@forEach
            val eventId = report.eventId ?: return@forEach
            reportExposure(eventId, buildReportParams(eventId, report.eventParams, dynamicParams, ctx))
        }
    }

    // 点击事件 event_id 校验：北极星强校验
    private fun reportClick(
        eventId: String,
        params: Map<String, String>,
    ) {
        // An id not ending in .click is logged and dropped, so a show id passed here is never
        // sent.
        if (!eventId.endsWith(".click")) {
            BLog.e(TAG, "点击埋点 event_id 必须以 .click 结尾(北极星强校验),已跳过上报: $eventId")
            return
        }
        NeuronReportHelper.reportClick(eventId, params)
    }

    // 展示事件 event_id 校验：北极星强校验
    private fun reportExposure(
        eventId: String,
        params: Map<String, String>,
    ) {
        // The same rule applies with the .show suffix for exposures.
        if (!eventId.endsWith(".show")) {
            BLog.e(TAG, "曝光埋点 event_id 必须以 .show 结尾(北极星强校验),已跳过上报: $eventId")
            return
        }
        NeuronReportHelper.reportExposure(eventId, params)
    }

    // 组件曝光上报接口，受 allow_flexible_widget_report_show 开关控制
    fun reportComponentShow(
        guide: GuideData.GuideComponentConfig?,
        card: AutoPlayCard?,
    ) {
        // The switch defaults to true when the config has no value. It is checked before the null
        // guide, so a disabled switch always logs.
        if (!BLConfigManager.getBoolean("allow_flexible_widget_report_show", true)) {
            BLog.i(TAG, "report_show 已被开关关闭, 跳过上报")
            return
        }
        guide ?: return
        val account = BiliAccount.get(FoundationAlias.getFapp())
        // Logged-out users send a null access key.
        val accessKey: String? = account.takeIf { it.isLogin }?.accessKey
        val service = ServiceGenerator.createService(BiliApiApiService::class.java)
        // Arguments are positional. The timestamp is in seconds, and non-positive ids and empty
        // strings become null. avid prefers the card's ad video avid over the guide's, so card 0
        // and guide 7 send 7, while both 0 sends null.
        service.componentReportShow(
            guide.activityId,
            guide.componentId,
            TvUtils.getBuvid(),
            System.currentTimeMillis() / 1000,
            accessKey,
            card?.cardType?.toLong(),
            card?.cardId?.toLong(),
            guide.creativeId.takeIf { it > 0 },
            card?.adExt?.video?.avid?.takeIf { it > 0 } ?: guide.avid.takeIf { it > 0 },
            guide.adPlayId.takeIf { it.isNotEmpty() },
            guide.ottTrackId?.takeIf { it.isNotEmpty() },
        )
            .enqueue(object : BiliApiDataCallback<Void?>() {
                // Success and failure are only logged, with no retry.
                override fun onDataSuccess(data: Void?) {
                    BLog.i(TAG, "report_show done, componentId=${guide.componentId}")
                }

                override fun onError(t: Throwable?) {
                    BLog.e(TAG, "report_show failed, componentId=${guide.componentId}", t)
                }
            })
    }

    private fun requestFocusByTag(pageView: View, focusId: String) {
        // The tag is searched in the page's subtree. If nothing matches, focus does not change.
        pageView.findViewWithTag<View>(focusId)?.requestFocus()
    }
}
