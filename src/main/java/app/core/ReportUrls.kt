/*
 * Picks a log report endpoint by type: 1 gives the realtime URL, while 2 and every other value
 * give the non-realtime one.
 */
package app.core

object ReportUrls {
    private const val DEFAULT_REPORT_URL = "dataflow.biliapi.com/log/pbmobile/unrealtime?android"
    private const val REPORT_REAL_TIME_URL = "dataflow.biliapi.com/log/pbmobile/realtime?android"
    private const val REPORT_UN_REAL_TIME_URL = DEFAULT_REPORT_URL

    /**
     * The non-realtime URL.
     */
    @JvmStatic
    val defaultReportUrl: String
        get() = DEFAULT_REPORT_URL

    @JvmStatic
    fun getReportUrl(type: Int): String {
        // Example: getReportUrl(0) and getReportUrl(2) both return the same unrealtime URL, and
        // only getReportUrl(1) differs.
        return when (type) {
            1 -> REPORT_REAL_TIME_URL
            2 -> defaultReportUrl
            else -> REPORT_UN_REAL_TIME_URL
        }
    }
}
