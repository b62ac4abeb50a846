package bl

/**
 * The search a result tab reports and pages with: its search type, the keyword, how the keyword
 * was chosen (report type) and where a hot word came from.
 */
data class SearchReportParams(
    val searchType: String,
    val keyword: String,
    val reportType: String,
    val hotFrom: String
)
