/*
 * Gives the app one static entry point that turns report and track calls into events and hands
 * them to NeuronManager. Each public report method wraps its arguments in a payload:
 * NetworkConfig2, ClickPayload, ExposurePayload, PageViewPayload or PlayerPayload. A private
 * report*Event helper then builds the matching event and passes it to dispatch, which merges host
 * parameters, logs the event as JSON and forwards it. The track methods first add common keys,
 * then consult a sampler and EventIdFilter, and only log the data when either one rejects it.
 * initialize registers the AnalyticsHost provider that dispatch and the track methods read through
 * AnalyticsHost.getInstance().
 */
package com.bilibili.lib.neuron.api

import android.content.Context
import app.core.AnalyticsHost
import app.core.ClickPayload
import app.core.ConfigRegistry
import app.core.EventIdFilter
import app.core.ExposurePayload
import app.core.Logger
import app.core.NetworkConfig2
import app.core.PageViewPayload
import app.core.PlayerPayload
import com.bilibili.droid.SystemProperties
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.internal.model.ClickEvent
import com.bilibili.lib.neuron.internal.model.ExposureEvent
import com.bilibili.lib.neuron.internal.model.NeuronEvent
import com.bilibili.lib.neuron.internal.model.PageViewEvent
import com.bilibili.lib.neuron.internal.model.PlayerEvent
import com.bilibili.lib.neuron.model.biz.ExposureContent
import com.bilibili.lib.neuron.model.config.RedirectConfig

object Neurons {

    /**
     * Works on a copy, so the caller's map is never changed. app_key and in_ver overwrite any
     * same-named keys the caller passed. build_id is added only when a host instance exists and
     * its sessionId is not blank. For example {"a":"1"} becomes {"a":"1","app_key":…,"in_ver":…},
     * plus build_id when a session is present.
     */
    private fun addCommonParams(original: Map<String, String>): Map<String, String> {
        val data = original.toMutableMap()
        data["app_key"] = FoundationAlias.getFapps().fawkesAppKey
        data["in_ver"] = FoundationAlias.getFapps().internalVersionCode.toString()
        if (AnalyticsHost.getInstance() != null) {
            val buildId = AnalyticsHost.getInstance().sessionId
            if (!buildId.isNullOrBlank()) {
                data["build_id"] = AnalyticsHost.getInstance().sessionId
            }
        }
        return data
    }

    /**
     * A lighter version of addCommonParams used by trackT: it copies the map and sets only
     * app_key, leaving out in_ver and build_id.
     */
    private fun addAppKey(original: Map<String, String>): Map<String, String> {
        val data = original.toMutableMap()
        data["app_key"] = FoundationAlias.getFapps().fawkesAppKey
        return data
    }

    // 合并公共参数后交给 NeuronManager 分发；事件自带的 map 可能不支持写入
    private fun dispatch(neuronEvent: NeuronEvent) {
        // The !! throws NullPointerException if the provider returns null extras, so the event is
        // not dispatched.
        val extendParams = AnalyticsHost.getInstance().extraParams!!
        if (extendParams.isNotEmpty()) {
            // putAll overwrites keys already in extend with the host values. If the map rejects
            // writes, for example an immutable empty map, the extras are skipped and the event is
            // still sent.
            try {
                neuronEvent.extend.putAll(extendParams)
            } catch (e: UnsupportedOperationException) {
                Logger.instance.error("neuron.api", "some kind of extend map unsupported put operation : $e")
            }
        }
        // These parameters are computed from the event itself and go into publicExtra, not extend.
        // The !! has the same null behaviour as above.
        val eventParams = AnalyticsHost.getInstance().getEventParams(neuronEvent)!!
        if (eventParams.isNotEmpty()) {
            try {
                neuronEvent.publicExtra.putAll(eventParams)
            } catch (e: UnsupportedOperationException) {
                Logger.instance.error("neuron.api", "some kind of extra map unsupported put operation : $e")
            }
        }
        // Logging happens after both merges, so the logged JSON shows exactly what is dispatched.
        Logger.instance.info("neuron.api",
                AnalyticsHost.getInstance().toJsonString(neuronEvent))
        NeuronManager.getInstance().dispatchEvent(neuronEvent)
    }

    @JvmStatic
    fun initialize(context: Context, delegate: AnalyticsHost.AnalyticsProvider) {
        // The host is registered before NeuronManager is configured. The offline flag from the
        // provider's config decides whether NeuronManager is enabled.
        AnalyticsHost.initialize(delegate)
        val neuronManager = NeuronManager.getInstance()
        neuronManager.setContext(context)
        neuronManager.setEnvironment(delegate.getChannel())
        neuronManager.setEnabled(delegate.getConfig().allowOffline)
    }
    /**
     * 上报埋点
     */
    @JvmStatic
    @JvmOverloads
    fun report(enabled: Boolean, retryCount: Int, eventId: String, extra: Map<String, String> = emptyMap(),
               logId: String = ConfigRegistry.instance.getDefaultLogId(), maxSize: Int = 1) {
        // The six-argument NetworkConfig2 takes an explicit log id before the event id. Here the
        // second slot is the caller's retryCount and the last is maxSize.
        reportEvent(NetworkConfig2(enabled, retryCount, logId, eventId, extra, maxSize))
    }

    /**
     * 上报行为事件
     */
    @JvmStatic
    @JvmOverloads
    fun reportClick(enabled: Boolean, eventId: String, extra: Map<String, String> = emptyMap()) {
        // The only difference from reportH5Click is the final argument, 1 here and 2 there.
        reportClickEvent(ClickPayload(enabled, eventId, extra, 1))
    }

    /**
     * 上报曝光事件
     */
    @JvmStatic
    @JvmOverloads
    fun reportExposure(enabled: Boolean, eventId: String,
                       extra: Map<String, String> = emptyMap(),
                       content: List<ExposureContent> = emptyList()) {
        // Same as reportH5Exposure except that the final argument is 1 instead of 2.
        reportExposureEvent(ExposurePayload(enabled, eventId, content, extra, 1))
    }

    /**
     * 上报H5埋点类型
     */
    @JvmStatic
    fun reportH5(enabled: Boolean, eventId: String, extra: Map<String, String>,
    ) {
        // Uses the five-argument NetworkConfig2, which has no log id. The fixed value 7 fills the
        // slot that report takes as retryCount.
        reportEvent(NetworkConfig2(enabled, 7, eventId, extra, 2))
    }

    @JvmStatic
    @JvmOverloads
    fun reportH5Click(enabled: Boolean, eventId: String,
                      extra: Map<String, String> = emptyMap()) {
        reportClickEvent(ClickPayload(enabled, eventId, extra, 2))
    }

    /**
     * H5曝光事件上报
     */
    @JvmStatic
    fun reportH5Exposure(enabled: Boolean, eventId: String,
                         extra: Map<String, String>, content: List<ExposureContent>) {
        reportExposureEvent(ExposurePayload(enabled, eventId, content, extra, 2))
    }

    @JvmStatic
    fun reportH5Other(enabled: Boolean, eventId: String, extra: Map<String, String>) {
        // Same as reportOther except that the final argument is 2 instead of 1.
        reportEvent(NetworkConfig2(enabled, 0, eventId, extra, 2))
    }

    /**
     * 页面pv事件上报
     */
    @JvmStatic
    fun reportH5PageView(enabled: Boolean, eventId: String, eventIdFrom: String,
                         calledPageTime: Int, loadTime: Long, extended: Map<String, String>,
                         reportedStayTime: Long, extraTime: Long) {
        // The H5 arguments fill the same constructor positions as the native reportPageView. They
        // differ only in their names and in the final 2 versus 1.
        reportPageViewEvent(PageViewPayload(enabled, eventId, eventIdFrom, calledPageTime,
                loadTime,
                extended, 2, reportedStayTime, extraTime))
    }


    @JvmStatic
    fun reportH5T(enabled: Boolean, eventId: String, extra: Map<String, String>) {
        // Unlike reportH5Tracker, this passes the track log id explicitly, so it uses the
        // six-argument form.
        reportEvent(NetworkConfig2(enabled, 5, ConfigRegistry.instance.getTrackLogId(),
                eventId, extra, 2))
    }

    @JvmStatic
    fun reportH5Tracker(enabled: Boolean, eventId: String, extra: Map<String, String>) {
        reportEvent(NetworkConfig2(enabled, 5, eventId, extra, 2))
    }

    @JvmStatic
    fun reportIjk(enabled: Boolean, logId: String, eventId: String, extra: Map<String, String>) {
        // The only report variant where the caller supplies the log id directly, with no default.
        reportEvent(NetworkConfig2(enabled, 5, logId, eventId, extra, 1))
    }

    @JvmStatic
    fun reportOther(enabled: Boolean, eventId: String, extra: Map<String, String>) {
        reportEvent(NetworkConfig2(enabled, 0, eventId, extra, 1))
    }

    /**
     * native页面pv事件上报
     */
    @JvmStatic
    fun reportPageView(enabled: Boolean, eventId: String, eventIdFrom: String,
                       startTime: Int, loadTime: Long, extended: Map<String, String>,
                       endTime: Long, deltaTime: Long) {
        reportPageViewEvent(PageViewPayload(enabled, eventId, eventIdFrom, startTime,
                loadTime, extended, 1, endTime, deltaTime))
    }

    @JvmStatic
    fun reportTracker(enabled: Boolean, eventId: String, extra: Map<String, String>) {
        reportEvent(NetworkConfig2(enabled, 5, eventId, extra, 1))
    }

    /***
    上报基础事件
     */
    private fun reportEvent(configNetwork: NetworkConfig2) {
        // All the private report helpers end in dispatch, so every public report path gets the
        // same parameter merge and logging.
        dispatch(NeuronEvent(configNetwork))
    }

    private fun reportClickEvent(clickPayload: ClickPayload) {
        dispatch(ClickEvent(clickPayload))
    }

    private fun reportExposureEvent(exposurePayload: ExposurePayload) {
        dispatch(ExposureEvent(exposurePayload))
    }

    private fun reportPageViewEvent(pageViewPayload: PageViewPayload) {
        dispatch(PageViewEvent(pageViewPayload))
    }

    private fun reportPlayerEvent(payload: PlayerPayload) {
        // Called only from reportPlayer.
        dispatch(PlayerEvent(payload))
    }

    @JvmStatic
    fun redirect(config: RedirectConfig) {
        // Stores the config in NeuronManager; nothing in this object reads it back.
        NeuronManager.getInstance().setRedirectConfig(config)
    }

    @JvmStatic
    fun trackNet(data: Map<String, String>, sampler: () -> Boolean) {
        // trackNet and trackImage differ only in their fixed event ids. Both send with enabled
        // false through track, so common params and sampling apply.
        track(false, "infra.net", data, sampler)
    }

    @JvmStatic
    fun trackImage(data: Map<String, String>, sampler: () -> Boolean) {
        track(false, "infra.webimage", data, sampler)
    }

    @JvmStatic
    fun reportPlayer(enabled: Boolean, eventId: String, playFromSpmid: String, seasonId: String,
                     seasonType: Int, payType: Int, epId: String, progress: String,
                     avid: String, cid: String, duration: Int, playedTime: Int,
                     loadTime: Int, bufferCount: Int, dropCount: Int, playerSessionId: String,
                     speed: String, playerClarity: String, errorCode: Int, playerType: Int,
                     extra: Map<String, String>) {
        // The many player arguments go to PlayerPayload in order, with a final 1 as in the other
        // native methods.
        reportPlayerEvent(PlayerPayload(enabled, eventId, playFromSpmid, seasonId, seasonType,
                payType, epId,
                progress, avid, cid, duration, playedTime, loadTime, bufferCount, dropCount,
                playerSessionId, speed, playerClarity, errorCode, playerType, extra, 1))
    }


    /**
     * 上报系统属性 ro.tv.series，属性为空时上报空参数
     */
    @JvmStatic
    fun trackSetup(sampler: () -> Boolean) {
        val extra = mutableMapOf<String, String>()
        val evaluation = SystemProperties.get("ro.tv.series")
        // Even when the empty map is chosen, track still adds app_key and in_ver, so the event is
        // never sent empty.
        extra["ro.tv.series"] = evaluation
        track(false, "infra.setup",
                if (evaluation == "") mapOf() else extra,
                sampler)
    }

    @JvmStatic
    fun trackCustom(command: String, statusCode: Int = 0, totalTime: Int = 0,
                    externalNum1: Int = 0, externalNum2: Int = 0, externalNum3: Int = 0, groupKey: String? = null,
                    extra: Map<String, String>? = null, sampler: () -> Boolean,
    ) {
        // The caller's extra is copied first, so the fixed keys below overwrite any same-named
        // keys in it. With trackCustom("x", statusCode = 3), the result is command=x,
        // status_code=3, the other numbers "0" and startup_is_plugin_apk=1. group_key appears only
        // when it is non-null.
        val props = mutableMapOf<String, String>()
        if (extra != null) {
            props.putAll(extra)
        }
        props["command"] = command
        props["status_code"] = statusCode.toString()
        props["total_time"] = totalTime.toString()
        props["external_num1"] = externalNum1.toString()
        props["external_num2"] = externalNum2.toString()
        props["external_num3"] = externalNum3.toString()
        props["startup_is_plugin_apk"] = "1"
        if (groupKey != null) {
            props["group_key"] = groupKey
        }

        track(false, "infra.statistics.custom", props, sampler)
    }


    @JvmStatic
    fun trackCrash(data: Map<String, String>, sampler: () -> Boolean) {
        val logger = Logger.instance
        // The crash data is logged at error level before sampling, so it appears in the log even
        // when the sampler drops the report. This is also the only infra track sent with enabled
        // true.
        val json = AnalyticsHost.getInstance().toJsonString(data)
        logger.error("neuron.api", json)
        track(true, "infra.crash", data, sampler)
    }

    @JvmStatic
    fun trackT(
            enabled: Boolean,
            eventId: String,
            extra: Map<String, String>,
            maxSize: Int = 1,
            sampler: () -> Boolean,
    ) {
        // The sampler runs first. If it returns false, EventIdFilter is not consulted. Rejected
        // data is logged only at debug level.
        val procExtra = addAppKey(extra)
        if (!sampler() || EventIdFilter.containsEvent(eventId)) {
            val logger = Logger.instance
            val json = AnalyticsHost.getInstance().toJsonString(procExtra)
            logger.debug("neuron.api", json)
            return
        }
        // Goes through report with a fixed 5 and the track log id, so it reaches dispatch the same
        // way the public report calls do.
        report(enabled, 5, eventId, procExtra, ConfigRegistry.instance.getTrackLogId(),
                maxSize)
    }

    fun track(enabled: Boolean, eventId: String, data: Map<String, String>,
              sampler: () -> Boolean) {
        // Common params are added before the sampler runs, so the debug log of dropped data also
        // contains them. The sampler is called exactly once per track call.
        val procExtra = addCommonParams(data)
        if (!sampler() || EventIdFilter.containsEvent(eventId)) {
            val logger = Logger.instance
            val json = AnalyticsHost.getInstance().toJsonString(procExtra)
            logger.debug("neuron.api", json)
            return
        }
        // Uses the general log id from ConfigRegistry, not the track log id used by trackT.
        reportEvent(
                NetworkConfig2(enabled, 5, ConfigRegistry.instance.getLogId(), eventId, procExtra,
                        1))
    }

    fun trackBlock(data: Map<String, String>, sampler: () -> Boolean) {
        // This overload uses the caller's sampler. The overload below defers to
        // TrackTSamplingManager.
        trackT(true, "public.apm.jank.monitor", data, 1, sampler)
    }

    fun trackBlock(data: Map<String, String>) {
        trackT(true, "public.apm.jank.monitor", data, 1)
    }

    @JvmStatic
    fun trackT(
            enabled: Boolean,
            eventId: String,
            extra: Map<String, String>,
            maxSize: Int = 1
    ) {
        val procExtra = addAppKey(extra)
        // The order is the reverse of the sampler overload: the filter is checked first, so
        // shouldReport is asked only about event ids that pass the filter. Sampling here is
        // decided per event id rather than by a caller-supplied lambda.
        if (EventIdFilter.containsEvent(eventId) || !TrackTSamplingManager.shouldReport(
                        eventId)) {
            val logger = Logger.instance
            val json = AnalyticsHost.getInstance().toJsonString(procExtra)
            logger.debug("neuron.api", json)
            return
        }
        report(enabled, 5, eventId, procExtra, ConfigRegistry.instance.getTrackLogId(), maxSize)
    }
}
