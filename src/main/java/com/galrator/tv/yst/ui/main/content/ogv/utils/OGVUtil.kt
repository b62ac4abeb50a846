/*
 * Classifies tab type codes and checks a remote JSON tab config to decide whether a broadcast type
 * is one that some tab names as its should-not-refresh type. The type checks are plain equality
 * tests against fixed codes, so null or unknown input gives false. The BROADCAST_ constants are
 * only declared here, as keys and values for a broadcast.
 */
package com.galrator.tv.yst.ui.main.content.ogv.utils

import com.alibaba.fastjson.JSON
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.ui.main.content.ogv.bean.OGVV3TabConfig
import com.vallevan.lib.util.getTAG
import tv.danmaku.android.log.BLog

object OGVUtil {
  private const val TYPE_RECOMMEND = "1"
  private const val TYPE_HISTORY = "2"
  private const val TYPE_COLLECTION = "3"
  private const val TYPE_CALENDAR = "4"

  const val BROADCAST_FROM_WHERE = "from_where"
  const val BROADCAST_VIDEO_PROGRESS = "video_progress"
  const val BROADCAST_VIDEO_DURATION = "VIDEO_DURATION"
  const val BROADCAST_REGION_ID = "regionid"
  const val BROADCAST_REC_ACTION = "com.galrator.tv.yst.ui.main.content.ogv.SEND_PROGRESS"

  const val BROADCAST_FROM_TIME_TABLE = "TimeTableActivity"
  const val BROADCAST_FROM_VIDEO_PLAY = "VideoPlayActivity"

  fun isRecommendType(type: String?): Boolean {
    return type == TYPE_RECOMMEND
  }

  fun isHistoryType(type: String?): Boolean {
    return type == TYPE_HISTORY
  }

  fun isFollowType(type: String?): Boolean {
    return type == TYPE_COLLECTION
  }

  fun isCalendarType(type: String?): Boolean {
    return type == TYPE_CALENDAR
  }

  /**
   * Returns true when any tab in the remote "ogv.ogv_tag_config" matches [broadcastType]
   * as its should-not-refresh type.
   */
  fun isRequireRefreshWhenBack(broadcastType: String?): Boolean {
    // Null or blank input returns false before the config is read.
    if (broadcastType.isNullOrBlank()) {
      return false
    }
    try {
      val tabConfigStr = ConfigManager.config().get("ogv.ogv_tag_config", "") as String?
      if (tabConfigStr.isNullOrBlank()) {
        // Throwing sends a missing config into the catch below, which logs it and falls through to
        // false.
        throw Exception("tab config str is null or blank.....")
      }
      BLog.i(getTAG(this), "tabConfigStr: $tabConfigStr")
      // A malformed string or a null list fails here or in the loop, and that failure is also
      // caught and gives false.
      val tabConfigList =  JSON.parseArray<OGVV3TabConfig>(tabConfigStr, OGVV3TabConfig::class.java)
      for (item in tabConfigList) {
        // The first tab whose type equals the input ends the scan, so duplicates make no
        // difference.
        if (item.shouldNotRefreshType == broadcastType) {
          return true
        }
      }
    } catch (t: Exception) {
      BLog.e(getTAG(this), "exception in OGVUtil, message: ${t.message}, stack: ${t.stackTraceToString()}")
    }
    return false
  }

}
