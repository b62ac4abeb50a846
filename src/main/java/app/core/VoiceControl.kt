/*
 * Handles a voice request to play episode N. It logs a click event carrying the current avid and
 * season id. It then passes the zero-based episode to the registered media listener if one exists.
 * Otherwise it plays that episode through the player's director service when the index is in
 * range, and returns an acknowledgement or a no-such-episode reply.
 */
package app.core

import android.app.Activity
import android.content.ComponentName
import com.obbetia.angel.voice.api.BaseControl
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import tv.danmaku.biliplayerv2.IPlayerContainer

class VoiceControl(
    private val activity: Activity,
    private val playerContainer: IPlayerContainer?
) : BaseControl() {

  private fun reportVoiceClick(type: String, name: String) {
    val videoService = playerContainer?.videoPlayDirectorService
    val playableParam = videoService?.currentPlayableParamsV2
    NeuronReportHelper.reportClick(
        "ott-platform.vioce.implement.0.click", hashMapOf("avid" to
        (playableParam?.avid?.toString() ?: ""), "seasonid" to (playableParam?.seasonId
        ?: ""), "type" to type, "name" to name))
  }

  override fun onVoiceSelect(selectedValue: Long, iStr: String?): String {
    reportVoiceClick("mediaGoToEpisode", "播放第几集")
    val manager = SelsarixVoiceControlManager.voiceMediaControlListener
    if (manager != null) {
      return manager.mediaGoToEpisode(selectedValue - 1)
    }
    val videoPlayDirectorService = playerContainer?.videoPlayDirectorService?.takeIf {
      videoService ->
      val video = videoService.currentVideo
      if (video == null) {
        false
      } else {
        val videoSize = videoService.playerDataSource?.getVideoItemCount(video) ?: 0
        // Voice input is one-based: saying 3 gives index 2, which is accepted only if 0 <= 2 <
        // item count. With no data source the count is 0, so every index is rejected.
        val params = selectedValue.toInt() - 1
        params >= 0 && params < videoSize
      }
    }
    return if (videoPlayDirectorService != null) {
      videoPlayDirectorService.play(0, selectedValue.toInt() - 1)
      "好嘞"
    } else {
      "啊哦，没有这个集数哦"
    }
  }

  override fun getComponentName(): ComponentName {
    return ComponentName(activity.packageName, activity.javaClass.canonicalName)
  }
}
