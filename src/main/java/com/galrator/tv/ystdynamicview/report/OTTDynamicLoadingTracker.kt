/*
 * Times each stage of a dynamic page's first frame with SystemClock.elapsedRealtime and sends the
 * durations once as the "ott.dynamic.firstframe" event. The singleton keeps one FirstFramePoints
 * per page id: a caller creates it with onStart, fetches it with getTracker, and calls its stage
 * methods, where each "start" method stores a stamp and its matching "success"/"finish" method
 * subtracts it. onRenderFinish computes render and total and reports, and the reported flag keeps
 * this to one report per tracker. Raw stamps go into a separate string map that is read through
 * getTimeStampData.
 */
package com.galrator.tv.ystdynamicview.report

import android.os.SystemClock
import app.core.LongCounter
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.ystdynamicview.YstDynamicManager
import com.vallevan.lib.dynamic.IDynamicViewHandler
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

object OTTDynamicLoadingTracker {

    /**
     * Values are nullable because removeTracker stores null instead of removing the key;
     * getTracker returns null in both cases, and onDynamicViewVisible skips null entries.
     */
    private val frameTrackers = mutableMapOf<String, FirstFramePoints?>()

    fun removeTracker(pageId: String) {
        frameTrackers[pageId] = null
    }

    /**
     * Replaces any tracker already stored for this page id. It does not call the tracker's own
     * onStart, so the caller must do that, or total, init and createDynamicContext stay null and
     * no report is sent.
     */
    fun onStart(pageId: String, handlerRef: WeakReference<IDynamicViewHandler>? = null): FirstFramePoints {
        return FirstFramePoints(pageId, handlerRef).also {
            frameTrackers[pageId] = it
        }
    }

    fun getTracker(pageId: String): FirstFramePoints? {
        return frameTrackers[pageId]
    }

    private fun reportFirstFrame(points: FirstFramePoints) {
        // A second call, for example from both the posted render finish and onDynamicViewVisible,
        // returns here, so each tracker reports once.
        if (points.reported) {
            return
        }
        points.reported = true
        val map = mutableMapOf<String, String>()
        map.putIfNotNull("pageId", points.pageId)
        map.putIfNotNull("createDynamicContext", points.createDynamicContext?.toString())
        map.putIfNotNull("bindView", points.bindView?.toString())
        map.putIfNotNull("prepareSo", points.prepareSo?.toString())
        map.putIfNotNull("init", points.init?.toString())
        map.putIfNotNull("requestData", points.requestData?.toString())
        map.putIfNotNull("requestTemplate", points.requestTemplate?.toString())
        map.putIfNotNull("preRender", points.preRender?.toString())
        map.putIfNotNull("render", points.render?.toString())
        // The counter value is divided by 1,000,000 and sent as a decimal, so 2,500,000 is sent as
        // "2.5".
        map.putIfNotNull("imageCost", (points.imageCost.toDouble() / 1000000L).toString())
        map.putIfNotNull("total", points.total?.toString())
        map.putIfNotNull("pageName", points.pageId)
        map.putIfNotNull("engineVersion", "3")
        map.putIfNotNull("topSpeed", if (TopSpeedHelper.isTopSpeed()) "1" else "0")
        map.putIfNotNull("abBucket", points.abBucket?.toString())
        map.putIfNotNull("templateVersion", points.templateVersion)
        map.putIfNotNull("hasDownLoadSo", if (YstDynamicManager.hasDownloadSo()) "1" else "0")
        map.putIfNotNull(
            "dynamicLoaded",
            if (!YstDynamicManager.isDynamicLoaded()) "0" else "1"
        )
        // Extra entries go in last, so an extra key with the same name as a key above overwrites
        // it.
        if (points.extra.isNotEmpty()) {
            map.putAll(points.extra)
        }
        Neurons.trackT(false, "ott.dynamic.firstframe", map)
        BLog.d("DynamicView--", "FirstFramePerformance->$map")
    }

    /**
     * Null stages are left out of the event instead of being sent as "null".
     */
    private fun MutableMap<String, String>.putIfNotNull(key: String, value: String?) {
        if (value == null) {
            return
        }
        put(key, value)
    }

    /**
     * This finishes every page still tracked that has not reported yet, then empties the map, so
     * getTracker returns null for all of them afterwards.
     */
    fun onDynamicViewVisible() {
        BLog.d("DynamicView", "onDynamicViewVisible()")
        // Only trackers that are present and not yet reported are finished. A tracker without a
        // start time computes render but still does not report.
        frameTrackers.values.forEach { if (it != null && !it.reported) it.onRenderFinish() }
        frameTrackers.clear()
    }

    /**
     * The handler is held weakly and is read only in onPostRenderFinish, to decide whether render
     * finish is posted.
     */
    class FirstFramePoints(val pageId: String, private val handlerRef: WeakReference<IDynamicViewHandler>? = null) {

        private var startTime: Long? = null
        var init: Long? = null

        //创建dynamic context 时间戳
        private var createContextTime: Long? = null

        //创建dynamic context 耗时
        var createDynamicContext: Long? = null

        //绑定view 耗时
        var bindView: Long? = null

        private var preRenderTime: Long? = null
        private var renderStartTime: Long? = null

        //请求数据的时间戳
        private var requestDataTime: Long? = null
        private var requestTemplateTime: Long? = null
        private var prepareSoTime: Long? = null

        var prepareSo: Long? = null

        //请求数据的总时间
        var requestData: Long? = null

        //请求模板的总时间
        var requestTemplate: Long? = null

        //预渲染的耗时
        var preRender: Long? = null

        //渲染的耗时
        var render: Long? = null

        /**
         * Non-null with a default of 0, so imageCost is always part of the report. It is filled
         * from LongCounter only at render finish.
         */
        var imageCost: Long = 0L
        var total: Long? = null
        var renderEnd: Long? = null
        var reported = false
        /**
         * Set by onPostRenderFinish and not read in this class.
         */
        var isReady = false
        var abBucket: Int? = null
        var templateVersion: String? = null


        /**
         * Raw stamps for getTimeStampData only. Extra, by contrast, is merged into the reported
         * event.
         */
        private val timeStampData = mutableMapOf<String, String>()
        val extra = mutableMapOf<String, String>()

        /**
         * Runs each start/finish pair back to back, so prepareSo, requestTemplate and preRender
         * come out near zero. requestData gets a value only if onRequestData was called earlier.
         */
        fun onOldDataRequestSuccess() {
            onPrepareSo()
            onPrepareSoSuccess()

            onDataRequestSuccess()
            onRequestTemplate()
            onTemplateRequestSuccess()

            onPreRender()
            onPreRenderFinish()
        }


        fun onDataRequestSuccess() {
            val now = SystemClock.elapsedRealtime()

            // If onRequestData never ran, requestData stays null and is left out of the report.
            requestDataTime?.let {
                requestData = now - it
            }
            timeStampData["request_data_time"] = now.toString()
        }

        fun onTemplateRequestSuccess() {
            val now = SystemClock.elapsedRealtime()

            requestTemplateTime?.let {
                requestTemplate = now - it
            }
            timeStampData["request_template_time"] = now.toString()
            // A null requestTemplate is stored as the text "null", since Kotlin's toString on null
            // returns that.
            timeStampData["request_template"] = requestTemplate.toString()
        }

        fun onPreRenderFinish() {
            preRenderTime?.let {
                preRender = SystemClock.elapsedRealtime() - it
            }
            // Render time is counted from here, the end of pre-render, to onRenderFinish.
            renderStartTime = SystemClock.elapsedRealtime()
        }

        /**
         * 如果不自动上报，渲染结束会被投递到 handler 线程中执行并上报。
         */
        fun onPostRenderFinish(extra: MutableMap<String, String>? = null) {
            isReady = true
            // A missing handler or a collected reference counts as not auto-reporting, so render
            // finish is posted.
            val isAutoReport = handlerRef?.get()?.isAutoReport() ?: false
            extra?.let {
                this.extra.putAll(it)
            }
            if (!isAutoReport) {
                // Render, total and the report are computed when the posted block runs, not during
                // this call.
                HandlerThreads.getHandler(0).post {
                    onRenderFinish()
                }
            }
        }

        fun onRenderFinish() {

            renderStartTime?.let {
                render = SystemClock.elapsedRealtime() - it
            }

            // Reading the counter and then resetting it gives this page whatever the counter held
            // since it was last reset.
            imageCost = LongCounter.total
            LongCounter.reset()

            renderEnd = SystemClock.elapsedRealtime()
            // total is renderEnd minus startTime; a start of 1000 and an end of 1850 give 850.
            // Without a start time nothing is reported and reported stays false, so a later call
            // can still report.
            startTime?.let {
                total = (renderEnd ?: 0L) - it
                reportFirstFrame(this)
            }
            timeStampData["render_finish_time"] = renderEnd.toString()
            timeStampData["total"] = total.toString()
        }

        /**
         * Returns the live map, not a copy. The top-speed keys are refreshed on every call.
         */
        fun getTimeStampData(): MutableMap<String, String> {
            //顶速信息
            timeStampData["top_speed"] = (if (TopSpeedHelper.isTopSpeed()) "1" else "0")
            timeStampData["top_speed_version"] = "${TopSpeedHelper.getTopSpeedStatus()}"

            return timeStampData
        }

        fun onAbBucket(bucket: Int) {
            abBucket = bucket
            timeStampData["ab_bucket"] = bucket.toString()
        }

        fun onTemplateVersion(templateVersion: String) {
            this.templateVersion = templateVersion
            timeStampData["template_version"] = templateVersion
        }

        fun onExtra(key: String, value: String) {
            extra[key] = value
        }

        fun onPreRender() {
            preRenderTime = SystemClock.elapsedRealtime()
        }

        fun onStart() {
            startTime = SystemClock.elapsedRealtime()
            timeStampData["page_id"] = pageId
            timeStampData["start_time"] = startTime.toString()
        }

        fun onCreateDynamicContext() {
            // Two separate clock reads: bindView is measured from createContextTime, while the
            // stored stamp and createDynamicContext use the slightly later now.
            createContextTime = SystemClock.elapsedRealtime()
            val now = SystemClock.elapsedRealtime()
            startTime?.let {
                createDynamicContext = (now - it)
            }
            timeStampData["create_dynamic_context_time"] = now.toString()
        }

        fun onRequestTemplate() {
            requestTemplateTime = SystemClock.elapsedRealtime()
        }

        fun onBindView() {
            val now = SystemClock.elapsedRealtime()
            createContextTime?.let {
                bindView = (now - it)
            }
            timeStampData["bind_view_time"] = now.toString()
        }

        fun onPrepareSo() {
            prepareSoTime = SystemClock.elapsedRealtime()
        }

        fun onPrepareSoSuccess() {
            val now = SystemClock.elapsedRealtime()

            prepareSoTime?.let {
                prepareSo = (now - it)
            }
            timeStampData["prepare_so_time"] = now.toString()
            timeStampData["prepare_so"] = prepareSo.toString()
        }

        /**
         * init is the time from onStart to the data request; without onStart it stays null and is
         * stored as "null".
         */
        fun onRequestData() {
            requestDataTime = SystemClock.elapsedRealtime()
            startTime?.let {
                init = SystemClock.elapsedRealtime() - it
            }
            timeStampData["init"] = init.toString()
        }
    }
}
