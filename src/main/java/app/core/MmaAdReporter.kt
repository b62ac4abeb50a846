/*
 * Sends third-party ad tracking reports for clicks, exposures and custom events. click and exposed
 * first choose the URLs to hit, falling back from the given list to the ad's URL list and then to
 * its single URL; event uses only the given list. Each chosen URL goes through reportInternal,
 * which drops reports without an ad location or URL, can skip ones already sent, and builds a
 * ReportRecord carrying the URL and touch coordinates. One set of sent keys is shared by all calls
 * on an instance.
 */
package app.core

import com.bilibili.cm.bean.Motion
import com.bilibili.cm.core.utils.CmLoggerHolder
import com.bilibili.cm.protocol.IBCMProvider
import com.bilibili.cm.report.IReportInfo
import com.bilibili.cm.report.internal.AbstractReporter
import com.bilibili.cm.report.internal.record.ReportRecord
import com.bilibili.cm.report.vendor.mma.IMMAReporter
import java.util.concurrent.ExecutorService
import org.json.JSONException
import org.json.JSONObject

class MmaAdReporter(
    uploader: ReportRecordSink,
    persistence: RecordStorage,
    executorService: ExecutorService,
    networkInfoProvider: ConfigInitializer,
    basicInfoProvider: IBCMProvider
) : AbstractReporter(uploader, persistence, executorService, networkInfoProvider, basicInfoProvider),
    IMMAReporter {

    /**
     * De-duplication keys of reports this instance has already sent; entries are only added, so a
     * key blocks every later identical report for the reporter's lifetime.
     */
    private val sentKeys: MutableSet<String> = HashSet()

    /**
     * Reports one URL: needDisReport turns on de-duplication, key becomes the last part of the
     * de-duplication key, and addExtra may write more fields into the record's JSON.
     */
    private fun reportInternal(
        reportInfo: IReportInfo?,
        url: String?,
        motion: Motion?,
        needDisReport: Boolean,
        key: String?,
        addExtra: ((JSONObject) -> Unit)? = null
    ) {
        // A null reportInfo also ends here, which is what stops event calls made with a null
        // adInfo.
        if (reportInfo == null || !reportInfo.getIsAdLoc()) {
            BcmLogger.debug(CmLoggerHolder.logger, "结束:${if (reportInfo == null) "ReportInfo is null" else "ReportInfo.isAdLoc=false"}")
            return
        }
        // A null or blank url is logged and nothing is reported.
        if (url.isNullOrBlank()) {
            BcmLogger.debug(CmLoggerHolder.logger, "结束:url=isNullOrBlank")
            return
        }
        BcmLogger.debug(CmLoggerHolder.logger, "开始三方上报,url=$url,isUnique=$needDisReport,uniqueKey=$key")
        if (needDisReport) {
            // With requestId r1, creativeId c7, srcId 9, url u and key click this gives
            // r1,c7,9,u,click; a null key leaves a trailing comma, as in r1,c7,9,u,.
            val disReportKey =
                "${reportInfo.getRequestId()},${reportInfo.getCreativeId()},${reportInfo.getSrcId()},$url,${key.orEmpty()}"
            BcmLogger.debug(CmLoggerHolder.logger, "需要去重,key=$disReportKey, 开始检测...")
            if (sentKeys.contains(disReportKey)) {
                BcmLogger.debug(CmLoggerHolder.logger, "已经上报了.不再执行上报")
                return
            }
            // The key is recorded before the record is built and reported, so a repeat is skipped
            // whatever the report call then does.
            sentKeys.add(disReportKey)
        }
        BcmLogger.debug(CmLoggerHolder.logger, "构建RecordInfo:")
        val reportRecord = ReportRecord()
        reportRecord.provider = basicInfoProvider
        reportRecord.reportInfo = reportInfo
        val extra = JSONObject()
        if (url == null) {
            extra.put("url", "")
        } else {
            try {
                extra.put("url", url)
            } catch (e: JSONException) {
                extra.put("url", "")
            }
        }
        // With no motion, none of the six coordinate keys is written; with a motion, all six are,
        // and a null coordinate becomes an empty string.
        if (motion != null) {
            if (motion.__width__ == null) {
                extra.put("__width__", "")
            } else {
                try {
                    extra.put("__width__", motion.__width__)
                } catch (e: JSONException) {
                    extra.put("__width__", "")
                }
            }
            if (motion.__height__ == null) {
                extra.put("__height__", "")
            } else {
                try {
                    extra.put("__height__", motion.__height__)
                } catch (e: JSONException) {
                    extra.put("__height__", "")
                }
            }
            if (motion.__downx__ == null) {
                extra.put("__downx__", "")
            } else {
                try {
                    extra.put("__downx__", motion.__downx__)
                } catch (e: JSONException) {
                    extra.put("__downx__", "")
                }
            }
            if (motion.__downy__ == null) {
                extra.put("__downy__", "")
            } else {
                try {
                    extra.put("__downy__", motion.__downy__)
                } catch (e: JSONException) {
                    extra.put("__downy__", "")
                }
            }
            if (motion.__upx__ == null) {
                extra.put("__upx__", "")
            } else {
                try {
                    extra.put("__upx__", motion.__upx__)
                } catch (e: JSONException) {
                    extra.put("__upx__", "")
                }
            }
            if (motion.__upy__ == null) {
                extra.put("__upy__", "")
            } else {
                try {
                    extra.put("__upy__", motion.__upy__)
                } catch (e: JSONException) {
                    extra.put("__upy__", "")
                }
            }
        }
        reportRecord.extraInfo = extra
        BcmLogger.debug(CmLoggerHolder.logger, "ts:${reportRecord.ts}")
        BcmLogger.debug(CmLoggerHolder.logger, "motion:$motion")
        // addExtra runs after url and the coordinates are in place, so any key it writes with the
        // same name replaces them.
        if (addExtra != null) {
            reportRecord.extraInfo?.let {
                BcmLogger.debug(CmLoggerHolder.logger, "额外参数:")
                addExtra.invoke(it)
            }
        }
        BcmLogger.debug(CmLoggerHolder.logger, "开始上报.")
        // Hands the finished record to the report method inherited from AbstractReporter.
        report(reportRecord)
    }

    /**
     * URLs are chosen in this order: a non-empty urls argument, else adInfo's clickUrls list, else
     * its clickUrl if not blank. uniqueKey is not used; the fixed key click goes into
     * de-duplication.
     */
    override fun click(
        adInfo: IReportInfo?,
        urls: List<String>?,
        motion: Motion?,
        isUnique: Boolean,
        uniqueKey: String?
    ) {
        if (adInfo == null) {
            BcmLogger.debug(CmLoggerHolder.logger, "ReportInfo is null")
            return
        }
        val urlList = ArrayList<String>()
        if (!urls.isNullOrEmpty()) {
            urlList.addAll(urls)
        } else {
            if (!adInfo.getClickUrls().isNullOrEmpty()) {
                urlList.addAll(adInfo.getClickUrls().orEmpty())
                BcmLogger.debug(CmLoggerHolder.logger, "用ReportInfo.clickUrls兜底")
            } else if (adInfo.getClickUrl().isNullOrBlank().not()) {
                urlList.add(adInfo.getClickUrl().orEmpty())
                BcmLogger.debug(CmLoggerHolder.logger, "用ReportInfo.clickUrl兜底")
            }
        }
        // If none of the three sources gave a URL, nothing is reported.
        if (!urlList.isNullOrEmpty()) {
            BcmLogger.debug(CmLoggerHolder.logger, "开始【点击】上报，三方，url-size=${urlList.size}")
            urlList.forEach { reportInternal(adInfo, it, motion, isUnique, "click") }
        }
    }

    /**
     * Unlike click and exposed, this has no fallback to adInfo's URLs and no null check on adInfo;
     * the caller's uniqueKey is passed through as the key part.
     */
    override fun event(
        adInfo: IReportInfo?,
        urls: List<String>?,
        isUnique: Boolean,
        uniqueKey: String?
    ) {
        if (!urls.isNullOrEmpty()) {
            BcmLogger.debug(CmLoggerHolder.logger, "开始【自定义】上报，三方")
            urls.forEach { reportInternal(adInfo, it, null, isUnique, uniqueKey) }
        }
    }

    /**
     * Uses the same URL order as click, with showUrls then showUrl, and show as the key part, so a
     * click and an exposure to the same URL are de-duplicated separately.
     */
    override fun exposed(
        adInfo: IReportInfo?,
        urls: List<String>?,
        isUnique: Boolean,
        uniqueKey: String?
    ) {
        if (adInfo == null) {
            BcmLogger.debug(CmLoggerHolder.logger, "ReportInfo is null")
            return
        }
        val urlList = ArrayList<String>()
        if (!urls.isNullOrEmpty()) {
            urlList.addAll(urls)
        } else {
            if (!adInfo.getShowUrls().isNullOrEmpty()) {
                urlList.addAll(
                    adInfo.getShowUrls().orEmpty()
                )
                BcmLogger.debug(CmLoggerHolder.logger, "用ReportInfo.showUrls兜底")
            } else if (adInfo.getShowUrl().isNullOrBlank().not()) {
                urlList.add(adInfo.getShowUrl().orEmpty())
                BcmLogger.debug(CmLoggerHolder.logger, "用ReportInfo.showUrl兜底")
            }
        }
        if (!urlList.isNullOrEmpty()) {
            BcmLogger.debug(CmLoggerHolder.logger, "开始【曝光】上报，三方，url-size=${urlList.size}")
            urlList.forEach { reportInternal(adInfo, it, null, isUnique, "show") }
        }
    }
}
