/*
 * Sends page-view start and end events for H5 pages through PageViewTracker. Each event carries
 * the current time, the eventId, a loadType read from the params, and the params with string
 * values. currentPage and previousPage are stored here but are not read by these methods.
 */
package app.core

import com.bilibili.pvtracker.PageViewTracker
import tv.danmaku.android.log.BLog

/**
 * KFC页面的PV开始/结束上报
 */
class KfcReportUtil {

    var currentPage: PvInfo? = null

    var previousPage: PvInfo? = null

    companion object {
        private const val TAG = "KFCFragmentV2ReportUtil"
    }

    /**
     * 将map中的value转换成String
     */
    private fun convertToStringMap(map: Map<String, Any>?): MutableMap<String, String>? {
        val resultMap = HashMap<String, String>()
        if (map == null) return null
        // Each value is stringified, so 2 becomes "2"; a null map has already returned null above.
        map.keys.forEach { key -> resultMap.put(key, map[key].toString()) }
        return resultMap
    }

    /**
     * 解析loadType，不存在时为0
     */
    private fun getLoadType(paramsMap: MutableMap<String, String>?): Int {
        var result = 0

        if (paramsMap != null && paramsMap["loadType"] != null) {
            // A missing or non-numeric loadType, such as "abc", gives 0.
            result = paramsMap.get("loadType")?.toIntOrNull() ?: 0
        }

        return result
    }

    /**
     * 上报内容埋点结束事件
     */
    fun reportEnd(pvInfo: PvInfo?) {
        // A null pvInfo sends nothing.
        if (pvInfo == null) return

        val params = convertToStringMap(pvInfo.paramsMap)
        PageViewTracker.endInH5(pvInfo.eventId, getLoadType(params), System.currentTimeMillis(), params)
        BLog.d(TAG, "end report$pvInfo")
    }

    /**
     * 上报内容埋点开始事件
     */
    fun reportStart(pvInfo: PvInfo?) {
        if (pvInfo == null) return

        val params = convertToStringMap(pvInfo.paramsMap)
        PageViewTracker.startInH5(pvInfo.eventId, getLoadType(params), System.currentTimeMillis(), params)
        BLog.d(TAG, "start report$pvInfo")
    }

}
