/*
 * Immutable search report values. The toString output labels them "Params".
 */
package app.core

data class ReportParams(
    val pageSearchType: String,
    /**
     * 关键字
     */
    val keyword: String,
    val reportType: String?,
    val hotFrom: String?
) {
    override fun toString(): String =
        "Params(pageSearchType=$pageSearchType, keyword=$keyword, reportType=$reportType, hotFrom=$hotFrom)"
}
