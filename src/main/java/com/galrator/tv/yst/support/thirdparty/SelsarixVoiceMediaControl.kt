/*
 * Maps voice media commands onto the given activity's player container and returns a reply string
 * for each. Episode jumps, pause, resume and seeks each log a click event through the same
 * reporting helper, then act on the player's director or core service. Page and next/previous
 * commands take no action and return a fixed unsupported reply. Episode jumps first defer to the
 * listener held by the control manager. Seeks are checked against the full duration before seekTo
 * is called.
 */
package com.galrator.tv.yst.support.thirdparty

import android.app.Activity
import android.content.ComponentName
import com.obbetia.angel.voice.api.b
import com.galrator.tv.yst.report.NeuronReportHelper
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.service.FragmentType

class SelsarixVoiceMediaControl(val activity: Activity, val playerContainer: IPlayerContainer?) : b() {
    override fun getComponentName(): ComponentName {
        return ComponentName(activity.packageName, activity.javaClass.canonicalName)
    }

    private fun reportVoiceClick(type: String, name: String) {
        val extra: HashMap<String, String> = HashMap()
        // When no playable params are available, avid and seasonid are reported as empty strings.
        val param = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
        extra.put("avid", param?.avid?.toString() ?: "")
        extra.put("seasonid", param?.seasonId ?: "")
        extra.put("type", type)
        extra.put("name", name)
        NeuronReportHelper.reportClick("ott-platform.vioce.implement.0.click", extra)
    }

    override fun mediaGoToEpisode(episode: Long): String {
        reportVoiceClick("mediaGoToEpisode", "播放第几集")
        // The listener receives the zero-based episode index, and its non-null reply wins over
        // local handling.
        return SelsarixVoiceControlManager.voiceMediaControlListener?.mediaGoToEpisode(episode - 1) ?: run {
            val video = playerContainer?.videoPlayDirectorService?.currentVideo
            val count = video?.let { playerContainer?.videoPlayDirectorService?.playerDataSource?.getVideoItemCount(it) } ?: 0
            val episodeIndex = episode.toInt() - 1
            // Example: episode 1 with a count of 4 gives index 0, which plays. Episode 5 gives
            // index 4 and is rejected, as is any episode when count falls back to 0.
            if (episodeIndex >= 0 && episodeIndex < count) {
                playerContainer?.videoPlayDirectorService?.play(0, episodeIndex)
                "好嘞"
            } else "啊哦，没有这个集数哦"
        }
    }

    override fun mediaGoToPage(page: Long): String {
        return "抱歉哦，页面暂不支持该指令"
    }

    override fun mediaNext(): String {
        return "抱歉哦，页面暂不支持该指令"
    }

    override fun mediaNextPage(): String {
        return "抱歉哦，页面暂不支持该指令"
    }

    override fun mediaPause(): String {
        reportVoiceClick("mediaPause", "暂停")
        // With a null container, the pause call is skipped, but the click is still reported and
        // the success reply is still returned.
        playerContainer?.playerCoreService?.pause()
        return "好嘞"
    }

    override fun mediaPlay(): String {
        reportVoiceClick("mediaPlay", "恢复播放")
        playerContainer?.playerCoreService?.resume()
        return "好嘞"
    }

    override fun mediaPrevious(): String {
        return "抱歉哦，页面暂不支持该指令"
    }

    override fun mediaPreviousPage(): String {
        return "抱歉哦，页面暂不支持该指令"
    }

    override fun mediaSeek(deltaProgress: Long): String {
        reportVoiceClick("mediaSeek", "快进快退")
        // The delta is scaled by 1000 before being added to the current position. Example:
        // position 30000 with deltaProgress -10 gives 20000, which is seeked to if within the
        // duration. A negative result or one past the duration returns the out-of-range reply
        // without seeking.
        val progress = (playerContainer?.playerCoreService?.getCurrentPosition(FragmentType.TYPE_ALL) ?: 0) + (deltaProgress * 1000).toInt()
        val duration = playerContainer?.playerCoreService?.getDuration(FragmentType.TYPE_ALL) ?: 0
        return if (progress >= 0 && progress <= duration) {
            playerContainer?.playerCoreService?.seekTo(progress, FragmentType.TYPE_ALL)
            "好嘞"
        } else "哎呀，视频时长要不够用了"
    }

    override fun mediaSeekTo(progress: Long): String {
        reportVoiceClick("mediaSeekTo", "快进到快退到")
        val duration = playerContainer?.playerCoreService?.getDuration(FragmentType.TYPE_ALL) ?: 0
        // Only the comparison and the seek use the scaled value. Example: progress 90 with a
        // duration of 120000 seeks to 90000, while progress 200 is rejected.
        return if (progress >= 0 && progress * 1000 <= duration) {
            playerContainer?.playerCoreService?.seekTo((progress * 1000).toInt(), FragmentType.TYPE_ALL)
            "好嘞"
        } else "哎呀，视频时长要不够用了"
    }
}
