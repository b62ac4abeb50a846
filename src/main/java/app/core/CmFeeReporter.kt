/*
 * Sends CM fee report records for ad events. Each public event method passes a fixed event name to
 * reportInternal, except custom, which passes the caller's name. reportInternal drops calls whose
 * info is null or not an ad location, and can skip a repeated key. Otherwise it builds a
 * ReportRecord with the provider, the info and a JSON object holding the event. It then lets the
 * caller add extra fields to that JSON and hands the record to the inherited report.
 */
package app.core

import com.bilibili.cm.core.utils.CmLoggerHolder
import com.bilibili.cm.protocol.IBCMProvider
import com.bilibili.cm.report.IReportInfo
import com.bilibili.cm.report.ReportExtraHandler
import com.bilibili.cm.report.internal.AbstractReporter
import com.bilibili.cm.report.internal.record.ReportRecord
import com.bilibili.cm.report.vendor.fee.IFeeReporter
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.ExecutorService

/**
 * CM计费上报实现
 */
class CmFeeReporter(
    uploader: ReportRecordSink,
    persistence: RecordStorage,
    executorService: ExecutorService,
    networkInfoProvider: ConfigInitializer,
    basicInfoProvider: IBCMProvider
) : AbstractReporter(uploader, persistence, executorService, networkInfoProvider, basicInfoProvider), IFeeReporter {

    /**
     * Keys of unique events already reported by this instance. Entries are only added, so each key
     * is reported at most once per instance.
     */
    private val reportedKeys = HashSet<String>()

    private fun reportInternal(
        reportInfo: IReportInfo?,
        event: String,
        isUnique: Boolean,
        uniqueKey: String?,
        extraHandler: ((ReportExtraHandler) -> Unit)?
    ) {
        // A call that ends here records no dedup key, so a later valid call with the same key can
        // still be reported.
        if (reportInfo == null || !reportInfo.isAdLoc) {
            CmLoggerHolder.logger.debug("结束:${reportInfo?.let { "ReportInfo.isAdLoc=false" } ?: "ReportInfo is null"}")
            return
        }

        CmLoggerHolder.logger.debug("开始计费上报,event=$event,isUnique=$isUnique,uniqueKey=$uniqueKey")

        // 去重检查
        if (isUnique) {
            // The key joins event, request id, creative id, src id and uniqueKey, with an empty string
            // for a null uniqueKey. For example, "show,r1,c2,s3,". The event is part of the key, so
            // "click" and "show" with the same info and uniqueKey do not block each other.
            val key = "$event,${reportInfo.requestId},${reportInfo.creativeId},${reportInfo.srcId},${uniqueKey ?: ""}"
            CmLoggerHolder.logger.debug("需要去重，key=$key, 开始检测...")
            if (reportedKeys.contains(key)) {
                CmLoggerHolder.logger.debug("已经上报了，不再执行上报")
                return
            }
            // The key is stored before the record is built and reported. From this point, a repeat
            // call returns early at the check above.
            reportedKeys.add(key)
        }

        // 构建上报记录
        CmLoggerHolder.logger.debug("构建RecordInfo:")
        val record = ReportRecord()
        record.provider = basicInfoProvider
        record.reportInfo = reportInfo
        // The JSON starts with a single "event" key. A null value or a JSONException from put
        // stores an empty string instead.
        record.extraInfo = (JSONObject().apply {
            val pair: Pair<String, Any?> = "event" to event
            if (pair.second == null) {
                put(pair.first, "")
            } else {
                try {
                    put(pair.first, pair.second)
                } catch (e: JSONException) {
                    put(pair.first, "")
                }
            }
        })
        CmLoggerHolder.logger.debug("ts:${record.ts}")
        CmLoggerHolder.logger.debug("event:${record.extraInfo?.opt("event")}")

        // 额外参数处理
        val extras = record.extraInfo
        // The handler wraps the record's own extraInfo object, so fields it adds go out with the
        // record. It runs only when both the handler and that object are non-null.
        if (extras != null && extraHandler != null) {
            CmLoggerHolder.logger.debug("额外参数:")
            extraHandler.invoke(ReportExtraHandler(extras))
        }

        CmLoggerHolder.logger.debug("开始上报.")
        report(record)
    }

    override fun buttonClick(
        adInfo: IReportInfo?,
        isUnique: Boolean,
        uniqueKey: String?,
        extraHandler: ((ReportExtraHandler) -> Unit)?
    ) {
        reportInternal(adInfo, "button_click", isUnique, uniqueKey, extraHandler)
    }

    override fun click(
        adInfo: IReportInfo?,
        isUnique: Boolean,
        uniqueKey: String?,
        extraHandler: ((ReportExtraHandler) -> Unit)?
    ) {
        reportInternal(adInfo, "click", isUnique, uniqueKey, extraHandler)
    }

    override fun close(
        adInfo: IReportInfo?,
        isUnique: Boolean,
        uniqueKey: String?,
        extraHandler: ((ReportExtraHandler) -> Unit)?
    ) {
        reportInternal(adInfo, "close", isUnique, uniqueKey, extraHandler)
    }

    override fun custom(
        event: String,
        adInfo: IReportInfo?,
        isUnique: Boolean,
        uniqueKey: String?,
        extraHandler: ((ReportExtraHandler) -> Unit)?
    ) {
        // The event name is passed through unchanged. A custom event named like a built-in one,
        // for example "click", shares that event's dedup keys.
        reportInternal(adInfo, event, isUnique, uniqueKey, extraHandler)
    }

    override fun exposed(
        adInfo: IReportInfo?,
        isUnique: Boolean,
        uniqueKey: String?,
        extraHandler: ((ReportExtraHandler) -> Unit)?
    ) {
        // Exposure is reported under "show", which is also the event part of its dedup key.
        reportInternal(adInfo, "show", isUnique, uniqueKey, extraHandler)
    }

    override fun strictExposed(
        adInfo: IReportInfo?,
        isUnique: Boolean,
        uniqueKey: String?,
        extraHandler: ((ReportExtraHandler) -> Unit)?
    ) {
        // This uses "strict_show", so its dedup keys never collide with those from exposed.
        reportInternal(adInfo, "strict_show", isUnique, uniqueKey, extraHandler)
    }
}
