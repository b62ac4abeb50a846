package tv.danmaku.chronos.wrapper

/**
 * The result of a danmaku report: the danmaku and the filter the server suggests, the report's
 * time and whether the danmaku is locked.
 */
interface ReportResultCallback {
    fun onResult(danmuku: String?, suggest: String?, ctime: Long, islock: Int)
}
