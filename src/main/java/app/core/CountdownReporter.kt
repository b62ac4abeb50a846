/*
 * Sends exposure events for the watch-task countdown through NeuronReportHelper, with one public
 * method per event: feed or fullscreen appearance, stop, and completion. Each method builds a
 * string map. addTaskProgress puts the task's progress under task_vt, and addContentParams adds
 * content_id and content_type taken from the playable params. The feed event is sent at most once
 * per instance, tracked by feedShown. Fullscreen, stop and complete events are sent on every call.
 */
package app.core

import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.report.NeuronReportHelper

class CountdownReporter {

  /**
   * Set after the first feed exposure and never reset, so later list-page calls on this instance
   * send nothing.
   */
  private var feedShown = false

  private fun addContentParams(
    map: MutableMap<String, String>,
    params: TvPlayableParams?,
  ): MutableMap<String, String> {
    params?.run {
      var contentId = ""
      var contentType = ""
      // The first matching flag wins: UGC uses avid, bangumi uses epId and live uses roomId. If
      // none matches, both values stay empty.
      when {
        isUgc -> {
          contentId = avid.toString()
          contentType = REPORT_CONTENT_TYPE_UGC
        }

        isBangumi -> {
          contentId = epId.toString()
          contentType = REPORT_CONTENT_TYPE_OGV
        }

        isLive -> {
          contentId = roomId.toString()
          contentType = REPORT_CONTENT_TYPE_LIVE
        }
      }
      // When no flag matched, the map keeps only the keys the caller already put. A null params
      // skips the whole block.
      if (contentId.isNotEmpty() && contentType.isNotEmpty()) {
        map["content_id"] = contentId
        map["content_type"] = contentType
      }
    }
    return map
  }

  private fun addTaskProgress(map: MutableMap<String, String>, task: MainIndividuation.WatchTask) = map.apply {
    put("task_vt", "${task.progress}")
  }

  fun reportCountdownComplete(watchTask: MainIndividuation.WatchTask, params: TvPlayableParams?, isInList: Boolean) {
    val map = mutableMapOf<String, String>()
    map["is_fullscreen"] = if (isInList) "0" else "1"
    NeuronReportHelper
      .reportExposure(
        REPORT_COUNTDOWN_COMPLETE_SHOW,
        addContentParams(
          addTaskProgress(map, watchTask),
          params
        )
      )
  }

  fun reportCountdownStop(watchTask: MainIndividuation.WatchTask, spent: Int, spmid: String?) {
    val progress = watchTask.progress
    // Remaining time is progress minus spent, floored at zero: progress 30 with spent 45 reports
    // 0, and with spent 10 reports 20.
    val reported = (progress - spent).coerceAtLeast(0)
    NeuronReportHelper.reportExposure(REPORT_COUNTDOWN_STOP_SHOW,
      mapOf(
        "remained_task_vt" to reported.toString(),
        "spmid" to (spmid ?: ""),
        "task_vt" to "$progress"
      )
    )
  }

  fun reportCountdownFeed(
    watchTask: MainIndividuation.WatchTask,
    params: TvPlayableParams?,
    isInList: Boolean
  ) {
    // 【倒计时 - 下划页面】列表页倒计时出现事件上报
    if (isInList) {
      if (!feedShown) {
        NeuronReportHelper
          .reportExposure(
            REPORT_COUNTDOWN_FEED_SHOW,
            addTaskProgress(mutableMapOf(), watchTask)
          )
        feedShown = true
      }
    }
    // 【倒计时 - 播放器内】倒计时上报事件
    else {
      NeuronReportHelper
        .reportExposure(
          REPORT_COUNTDOWN_FULLSCREEN_SHOW,
          addContentParams(
            addTaskProgress(mutableMapOf(), watchTask),
            params
          )
        )
    }
  }

  companion object {
    private const val REPORT_CONTENT_TYPE_UGC = "ugc"
    private const val REPORT_CONTENT_TYPE_OGV = "ogv"
    private const val REPORT_CONTENT_TYPE_LIVE = "live"

    // 列表页 - 倒计时出现
    private const val REPORT_COUNTDOWN_FEED_SHOW =
      "ott-platform.ott-recommend.countdown.feed.show"

    // 全屏 - 倒计时出现
    private const val REPORT_COUNTDOWN_FULLSCREEN_SHOW =
      "ott-platform.ott-recommend.countdown.fullscreen.show"

    // 倒计时任务退出
    private const val REPORT_COUNTDOWN_STOP_SHOW =
      "ott-platform.ott-region.countdown.stop.show"

    // 倒计时 - 完播
    private const val REPORT_COUNTDOWN_COMPLETE_SHOW =
      "ott-platform.ott-recommend.countdown.complete.show"
  }
}
