/*
 * Hosts player overlays drawn by a dynamic view runtime, keyed by a style string. loadTemplate
 * registers each style's template and stores its module string in styleTemplates. createView then
 * builds a model from that module and the current playback params, creates a DynamicContext and
 * binds it into a screen-sized container. The context goes into dynamicContexts, and key, progress
 * and event forwarding reach only a style found there, while release and clearLastData remove
 * entries. notifyFeedback is separate: it turns a like or dislike from the overlay into a like
 * request or a negative-feedback submission.
 */
package com.galrator.tv.yst.video.dynamic

import android.content.Context
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.core.DanmakuJsBridge
import app.core.OptionData
import com.alibaba.fastjson.JSONObject
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.view.render.bindView
import com.bilibili.dynamicview2.view.widget.DynamicViewContainer
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AbstractPlayCard
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.play.Content
import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.viewmodel.PlayerViewModel
import com.galrator.tv.yst.player.utils.PlayerReportUtil
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.ystdynamicview.DynamicViewHelper
import com.galrator.tv.ystdynamicview.YstDynamicManager
import com.galrator.tv.ystdynamicview.bridge.dispatchKeyEvent
import com.galrator.tv.ystdynamicview.bridge.onProgressChanged
import com.galrator.tv.ystdynamicview.bridge.sendEvent
import com.galrator.tv.ystdynamicview.report.OTTDynamicLoadingTracker
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDanmakuHandler
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicModView
import tv.danmaku.videoplayer.core.api.log.PlayerLog

class DynamicModViewImpl : IDynamicModView {

    /**
     * Style to module string, written by loadTemplate and read by createView; a style missing here
     * makes createView return null.
     */
    private var styleTemplates: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    /**
     * Style to live context, one per style; a second createView for the same style overwrites the
     * earlier entry.
     */
    private var dynamicContexts: ConcurrentHashMap<String, DynamicContext> = ConcurrentHashMap()
    private val playerServiceClient = PlayerServiceManager.Client<DecouplingPlayerControl>()

    /**
     * Drops both maps, so createView fails and forwarding is ignored for every style until
     * loadTemplate runs again.
     */
    override fun clearLastData() {
        styleTemplates.clear()
        dynamicContexts.clear()
    }

    override fun createView(style: String, context: Context, lifeCycle: Lifecycle, currentPlayableParams: Video.PlayableParams?, handlerRef: WeakReference<IDanmakuHandler>, currentTime: Long?): View? {
        // Returns before any tracking when the runtime is not loaded, so no failure ratio is
        // reported for this case.
        if(!YstDynamicManager.isDynamicLoaded()) return null
        // Tracker stages are reported in this order; getTracker gives null when loadTemplate never
        // made a tracker for the style, and each call then does nothing.
        OTTDynamicLoadingTracker.getTracker(style)?.onStart()
        OTTDynamicLoadingTracker.getTracker(style)?.onAbBucket(DynamicTemplateRegistry.danmakuAb)
        OTTDynamicLoadingTracker.getTracker(style)?.onExtra("templateVersion", DynamicTemplateRegistry.getTemplateVersion(style))
        OTTDynamicLoadingTracker.getTracker(style)?.onPreRender()
        OTTDynamicLoadingTracker.getTracker(style)?.onPreRenderFinish()
        // Null when loadTemplate never ran for this style or release removed it, which leads to
        // the failure path below.
        val styleTemplate = styleTemplates[style]
        if (styleTemplate != null) {
            BLog.i(TAG, "create view style: $style")
            // A null model also falls through to the failure path without any exception report.
            val model = DynamicTemplateRegistry.buildModel(style = style, module = styleTemplate, params = currentPlayableParams, currentTime = currentTime)
            if (model != null) {
                try {
                    val dynamicContext = DynamicViewHelper.createCommonDynamicContextBuilder(context, lifeCycle, model)
                            .addJsBridgeDelegate("danmaku", DanmakuJsBridge(context, style, handlerRef))
                            .build()
                    // Stored before binding, so key and progress calls can reach the context even
                    // while binding is still queued.
                    dynamicContexts[style] = dynamicContext
                    val dynamicViewContainer = DynamicViewContainer(context)
                    // If no size comes back, the container keeps its default layout params.
                    val widthHeight = TvUtils.getDeviceWidthHeight(context)
                    if (widthHeight != null) {
                        dynamicViewContainer.layoutParams = ViewGroup.LayoutParams(widthHeight[0], widthHeight[1])
                    }
                    // Binding runs at once on the main thread; from any other thread it is posted
                    // to Main, so the container may be returned before it is bound.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        dynamicContext.bindView(dynamicViewContainer)
                    } else {
                        CoroutineScope(Dispatchers.Main).launch { dynamicContext.bindView(dynamicViewContainer) }
                    }
                    DynamicViewHelper.ratioReport(style, true)
                    return dynamicViewContainer
                } catch (e: NoSuchMethodError) {
                    BLog.e(TAG, "error: ${e.message}")
                    DynamicViewHelper.errorReport(style, e)
                } catch (e: Exception) {
                    BLog.e(TAG, "error: ${e.message}")
                    DynamicViewHelper.errorReport(style, e)
                }
            }
        }
        BLog.e(TAG, "create view fail style: $style")
        // Failure ratio is sent only while the runtime is loaded, so the loaded flag passed here
        // is always true.
        if (YstDynamicManager.isDynamicLoaded()) {
            DynamicViewHelper.ratioReport(style, false, YstDynamicManager.isDynamicLoaded(), DynamicTemplateRegistry.hasTemplate(style))
        }
        return null
    }


    /**
     * Suspends while loading; callers must finish it before createView can find any style.
     */
    override suspend fun loadTemplate(list: List<Pair<String,String>>, context: Context, lifecycle: Lifecycle){
        BLog.i(TAG, "loadTemplate list: $list")
        YstDynamicManager.loadSoIfNeed()
        for (pair in list) {
            // Dropping the old tracker first means each load starts a fresh set of stages for the
            // style.
            OTTDynamicLoadingTracker.removeTracker(pair.first)
            OTTDynamicLoadingTracker.onStart(pair.first).onRequestTemplate()
            // The result is only logged; the module is stored even when the template could not be
            // ensured.
            val templateSuccess = DynamicTemplateRegistry.ensureTemplate(pair.first)
            BLog.i(TAG, "loadTemplate style: ${pair.first} success: $templateSuccess")
            // If the list repeats a style, the later pair's module wins.
            styleTemplates[pair.first] = pair.second
            // 上报 onTemplateRequestSuccess
            OTTDynamicLoadingTracker.getTracker(pair.first)?.onTemplateRequestSuccess()
        }
    }

    /**
     * Does nothing without a container.
     */
    override fun notifyFeedback(like: Boolean, toast: String, container: PlayerContainer?) {
        if (container != null) {
            if (like) {
                val trackId = PlayerReportUtil.getTrackId(container)
                val nowPlayableParams = container.videoPlayDirectorService.currentPlayableParamsV2
                // For UGC, the type of the current video's extra picks the doLike overload; any
                // other card type sends no like.
                if (nowPlayableParams?.isUgc == true) {
                    val card = container.videoPlayDirectorService.currentVideo?.extra as? AbstractPlayCard
                    if (card is BiliVideoDetail) {
                        val activity = container.context as? FragmentActivity
                        activity?.let {
                            PlayerViewModel.get(it).doLike(
                                it,
                                card,
                                9997,
                                trackId = trackId,
                            )
                        }
                    } else if (card is AutoPlayCard) {
                        val activity = container.context as? FragmentActivity
                        activity?.let {
                            PlayerViewModel.get(it).doLike(
                                it,
                                card,
                                9997,
                                null,
                                null,
                                false,
                                nowPlayableParams?.spmid,
                                nowPlayableParams?.fromSpmid,
                                trackId,
                            )
                        }
                    }
                }
                // Checked on its own, so if both flags are true two like requests are sent.
                if (nowPlayableParams?.isBangumi == true) {
                    val params = container.videoPlayDirectorService.currentPlayableParamsV2
                    val activity = container.context as? FragmentActivity
                    activity?.let {
                        PlayerViewModel.get(it).doLike(
                            it,
                            params?.avid,
                            params?.seasonId,
                            null,
                            9997,
                            spmid = nowPlayableParams?.spmid,
                            fromSpmid = nowPlayableParams?.fromSpmid,
                            trackId = trackId,
                        )
                    }

                }
                // The toast shows right away, whether or not a like request was sent.
                TvToastHelper.showToastShort(
                    container.context,
                    toast
                )
            } else {
                // Dislike path: looks up the control service to reach its negative-feedback
                // client.
                val control = container.playerServiceManager.getService(
                    DecouplingPlayerControl::class.java
                )
                val uniteControl = control?.getUniteControlWidget()
                // Builds one fixed feedback option with id 1 and a fixed reason text.
                val option = OptionData(
                    1,
                    "不感兴趣",
                    Content().apply {
                        id = 1
                        content = "不想看到该内容"
                    })
                val videoPlayDirectorService = container.videoPlayDirectorService
                // Throws unless TvPlayableParams directly extends Video.PlayableParams, before any
                // feedback is sent.
                if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
                    PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
                    throw IllegalArgumentException("current param is not Video.PlayableParams")
                }
                val params = videoPlayDirectorService.currentPlayableParamsV2
                // Params of any other type are passed to submitFeedback as null.
                val tvplayableParam = if (params is TvPlayableParams) params else null
                // With no widget or no feedback client, nothing is submitted and no toast shows.
                uniteControl?.mNegativeFeedbackClient?.let {
                    val negativeFeedbackService = it.service
                    negativeFeedbackService?.submitFeedback(option,
                        tvplayableParam,
                        object : Callback<GeneralResponse<JSONObject>> {
                            override fun onResponse(
                                call: Call<GeneralResponse<JSONObject>>,
                                response: Response<GeneralResponse<JSONObject>>
                            ) {
                                // Only a body code of 0 marks success and shows the toast; other
                                // codes and failures stay silent.
                                if (response.body()?.code == 0) {
                                    negativeFeedbackService.onFeedbackSuccess()
                                    TvToastHelper.showToastShort(
                                        container.context,
                                        toast
                                    )
                                }
                            }

                            override fun onFailure(
                                call: Call<GeneralResponse<JSONObject>>,
                                t: Throwable
                            ) {
                            }
                        })
                }
            }
        }
    }

    /**
     * Acts only when a context exists for the style; removing the template too means createView
     * needs loadTemplate again.
     */
    override fun release(style: String) {
        dynamicContexts[style]?.let {
            it.release()
            dynamicContexts.remove(style)
            styleTemplates.remove(style)
        }
    }

    override fun dispatchKeyEvent(
        style: String,
        event: KeyEvent?
    ): Boolean {
        // Returns false for a null event or a style with no context, so the caller keeps handling
        // the key.
        if (event == null) return false
        // Passes only action and key code to the context, which decides whether the key was
        // consumed.
        return dynamicContexts[style]?.dispatchKeyEvent(event.action, event.keyCode) ?: false
    }

    override fun notifyProgressChanged(style: String, progress: Int, duration: Int, ratio: Float) {
        // Ignored when the style has no context.
        dynamicContexts[style]?.onProgressChanged(progress, duration, ratio)
    }

    override fun sendEvent(style: String, event: String, data: String) {
        // Ignored when the style has no context.
        dynamicContexts[style]?.sendEvent(event, data)
    }

    companion object {
        private const val TAG = "DynamicModViewImpl"
    }
}
