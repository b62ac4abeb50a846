/*
 * Handles a voice request to pick an episode in the given activity's player. It logs a click
 * event, then lets the shared media-control listener answer if one is set. Otherwise it plays the
 * requested episode itself, but only when the one-based number falls inside the current video's
 * item count.
 */
package com.galrator.tv.yst.support.thirdparty

import android.app.Activity
import android.content.ComponentName
import com.obbetia.angel.voice.api.a
import com.galrator.tv.yst.report.NeuronReportHelper
import tv.danmaku.biliplayerv2.IPlayerContainer

class SelsarixVoiceBaseControl(val activity: Activity, val playerContainer: IPlayerContainer?) : a() {
    /**
     * The component is built from the activity's own package name and class name.
     */
    override fun getComponentName(): ComponentName {
        return ComponentName(activity.packageName, activity.javaClass.canonicalName)
    }

    private fun reportVoiceClick(type: String, name: String) {
        val extra: HashMap<String, String> = HashMap()
        // When there is no player container or no current params, avid and seasonid are reported
        // as empty strings.
        val param = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
        extra.put("avid", param?.avid?.toString() ?: "")
        extra.put("seasonid", param?.seasonId ?: "")
        extra.put("type", type)
        extra.put("name", name)
        NeuronReportHelper.reportClick("ott-platform.vioce.implement.0.click", extra)
    }

    override fun onVoiceSelect(index: Long, voiceprintId: String?): String {
        reportVoiceClick("mediaGoToEpisode", "播放第几集")
        // The listener gets the zero-based index, and any non-null reply from it is returned as
        // is. Local handling runs only when the listener or its result is null.
        return SelsarixVoiceControlManager.voiceMediaControlListener?.mediaGoToEpisode(index - 1) ?: run {
            val video = playerContainer?.videoPlayDirectorService?.currentVideo
            val count = video?.let { playerContainer?.videoPlayDirectorService?.playerDataSource?.getVideoItemCount(it) } ?: 0
            val episodeIndex = index.toInt() - 1
            // Example: index 3 with a count of 5 gives episodeIndex 2, which plays item 2. Index 0
            // gives -1 and is rejected. Every index is rejected when there is no player, since
            // count is then 0.
            if (episodeIndex >= 0 && episodeIndex < count) {
                playerContainer?.videoPlayDirectorService?.play(0, episodeIndex)
                "好嘞"
            } else "啊哦，没有这个集数哦"
        }
    }
}
