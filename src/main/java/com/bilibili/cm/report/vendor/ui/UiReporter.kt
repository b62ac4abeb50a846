/*
 * Builds UI tracking records and hands them to the inherited report pipeline. Both event overloads
 * funnel into sendEvent, wrapping the caller's handler so that ad_cb and url are written first.
 * sendEvent can skip a repeated key, puts the event name into a fresh JSON extra info, lets the
 * handler add parameters through a ReportExtraHandler over that JSON, then calls report. The seen
 * keys live in reportedKeys, for this instance only.
 */
package com.bilibili.cm.report.vendor.ui

import app.core.ConfigInitializer
import app.core.RecordStorage
import app.core.ReportRecordSink
import com.bilibili.cm.core.utils.CmLoggerHolder
import com.bilibili.cm.protocol.IBCMProvider
import com.bilibili.cm.report.IReportInfo
import com.bilibili.cm.report.ReportExtraHandler
import com.bilibili.cm.report.internal.AbstractReporter
import com.bilibili.cm.report.internal.record.ReportRecord
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ExecutorService

/**
 * UI埋点上报实现
 *
 * @param uploader 上报记录Sink
 * @param persistence 上报记录持久化
 * @param executorService 异步线程池
 * @param networkInfoProvider 网络状态提供者
 * @param basicInfoProvider 上报基础数据提供者
 */
class UiReporter(
    uploader: ReportRecordSink,
    persistence: RecordStorage,
    executorService: ExecutorService,
    networkInfoProvider: ConfigInitializer,
    basicInfoProvider: IBCMProvider,
) : AbstractReporter(
    uploader, persistence, executorService, networkInfoProvider, basicInfoProvider
), IUiReporter {

    /**
     * 已经上报过的key
     */
    private val reportedKeys: MutableSet<String> = HashSet()

    /**
     * 构建上报记录并提交，需要去重时同一个key只上报一次
     */
    private fun sendEvent(
        event: String,
        isUnique: Boolean,
        uniqueKey: String?,
        extraHandler: (ReportExtraHandler.() -> Unit)?,
    ) {
        // Deduplication applies only when it is requested and the key is non-blank; a null or
        // blank key is reported every time, even with isUnique set.
        if (isUnique && !uniqueKey.isNullOrBlank()) {
            CmLoggerHolder.getLogger().debug("需要去重，key=$uniqueKey, 开始检测...")
            if (reportedKeys.contains(uniqueKey)) {
                CmLoggerHolder.getLogger().debug("已经上报了，不再执行上报")
                return
            }
            // The key is recorded before the record is built or reported, so a later call with the
            // same key is skipped whatever happens to this one.
            reportedKeys.add(uniqueKey)
        }
        val record = ReportRecord()
        record.provider = basicInfoProvider
        record.extraInfo = JSONObject().apply {
            val pair = "event" to event
            if (pair.second == null) {
                put(pair.first, "")
            } else {
                try {
                    put(pair.first, pair.second)
                } catch (e: JSONException) {
                    put(pair.first, "")
                }
            }
        }
        CmLoggerHolder.getLogger().debug("ts：" + record.ts)
        CmLoggerHolder.getLogger().debug("event：" + record.extraInfo?.opt("event"))
        val extraInfo = record.extraInfo
        if (extraInfo != null && extraHandler != null) {
            CmLoggerHolder.getLogger().debug("额外参数:")
            // Runs only when a handler was given; it receives a ReportExtraHandler built over the
            // record's extra info.
            extraHandler.invoke(ReportExtraHandler(extraInfo))
        }
        CmLoggerHolder.getLogger().debug("开始上报.")
        report(record)
    }

    /**
     * The defaults for url, isUnique and uniqueKey come from IUiReporter, where uniqueKey joins
     * event, adCb and url. The caller's handler runs after ad_cb and url are put.
     */
    override fun event(
        event: String,
        adCb: String?,
        url: String?,
        isUnique: Boolean,
        uniqueKey: String?,
        extraHandler: ((ReportExtraHandler) -> Unit)?,
    ) {
        sendEvent(event, isUnique, uniqueKey, {
            extraParams.put("ad_cb", adCb)
            extraParams.put("url", url)
            extraHandler?.invoke(this)
        })
    }

    override fun event(
        event: String,
        adInfo: IReportInfo?,
        url: String?,
        isUnique: Boolean,
        uniqueKey: String?,
        extraHandler: ((ReportExtraHandler) -> Unit)?,
    ) {
        sendEvent(event, isUnique, uniqueKey, {
            extraParams.put("ad_cb", adInfo?.adCb)
            extraParams.put("url", url)
            extraHandler?.invoke(this)
        })
    }

}
