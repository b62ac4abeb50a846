/*
 * Answers voice media commands for a player screen by driving the player core service and
 * returning a spoken reply string. Each handled command first sends a click report with the
 * current avid and season id, then acts on the player. Commands give seconds while the player
 * works in milliseconds. Page, next and previous commands are unsupported and return a fixed
 * refusal.
 */
package app.core

import android.app.Activity
import android.content.ComponentName
import com.obbetia.angel.voice.api.MediaControl
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.thirdparty.SelsarixVoiceControlManager
import tv.danmaku.biliplayerv2.IPlayerContainer
import tv.danmaku.biliplayerv2.service.FragmentType

class PlayerMediaControl(private val activity: Activity, private val playerContainer: IPlayerContainer?) : MediaControl() {
    override fun mediaPause(): String {
        reportVoiceCommand("mediaPause", "暂停")
        playerContainer?.playerCoreService?.pause()
        return "好嘞"
    }

    override fun mediaPlay(): String {
        reportVoiceCommand("mediaPlay", "恢复播放")
        playerContainer?.playerCoreService?.resume()
        return "好嘞"
    }

    override fun mediaSeek(seconds: Long): String {
        reportVoiceCommand("mediaSeek", "快进快退")
        // A missing container or service counts as position 0 and duration 0, so only a target of
        // exactly 0 passes the range check.
        val positionTemp = playerContainer?.playerCoreService?.getCurrentPosition(FragmentType.TYPE_ALL)?:0
        // Relative seek: at 10000 ms, -15 seconds gives -5000, which is outside 0..duration, so
        // the failure reply is returned and no seek happens.
        var positionSeconds = positionTemp + (seconds * 1000).toInt()
        val duration = playerContainer?.playerCoreService?.getDuration(FragmentType.TYPE_ALL)?:0
        return if (positionSeconds in 0..duration) {
           playerContainer?.playerCoreService?.seekTo(positionSeconds, FragmentType.TYPE_ALL)
            "好嘞"
        }else {
            "哎呀，视频时长要不够用了"
        }
    }

    override fun mediaSeekTo(seconds: Long): String {
        reportVoiceCommand("mediaSeekTo", "快进到快退到")
        val duration = playerContainer?.playerCoreService?.getDuration(FragmentType.TYPE_ALL)?:0
        // Absolute seek: 90 seconds on a 60000 ms video gives 90000 > 60000 and is refused.
        return if (seconds < 0 || seconds * 1000 > duration) {
            "哎呀，视频时长要不够用了"
        } else {
            playerContainer?.playerCoreService?.seekTo((seconds * 1000).toInt(), FragmentType.TYPE_ALL)
            "好嘞"
        }
    }

    override fun getComponentName(): ComponentName {
        return ComponentName(activity.packageName, activity.javaClass.canonicalName)
    }

    override fun mediaGoToEpisode(episode: Long): String {
        reportVoiceCommand("mediaGoToEpisode", "播放第几集")
        // A registered external listener takes over episode switching and receives a zero-based
        // index.
        SelsarixVoiceControlManager.voiceMediaControlListener?.let {
            return it.mediaGoToEpisode(episode - 1)
        }

        playerContainer?.videoPlayDirectorService?.currentVideo?.let {

            val count = playerContainer?.videoPlayDirectorService?.playerDataSource?.getVideoItemCount(it)?:0
            // Episodes are one-based: episode 3 with 5 items maps to index 2 and plays it, while
            // episode 0 maps to -1 and is refused.
            return if (episode.toInt() - 1 in 0 until count) {
                playerContainer?.videoPlayDirectorService?.play(0, episode.toInt() - 1)
                "好嘞"
            } else {
                "啊哦，没有这个集数哦"
            }
        }

        // Reached when no current video is known.
        return "啊哦，没有这个集数哦"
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

    override fun mediaPrevious(): String {
        return "抱歉哦，页面暂不支持该指令"
    }

    override fun mediaPreviousPage(): String {
        return "抱歉哦，页面暂不支持该指令"
    }

    private fun reportVoiceCommand(type: String, name: String) {
        val data = HashMap<String, String>()
        // Absent playback params fall back to empty avid and season id rather than skipping the
        // report.
        val params = playerContainer?.videoPlayDirectorService?.currentPlayableParamsV2
        val avid = params?.avid?.toString() ?: ""
        val seasonId = params?.seasonId ?: ""
        data["avid"] = avid
        data["seasonid"] = seasonId
        data["type"] = type
        data["name"] = name
        NeuronReportHelper.reportClick("ott-platform.vioce.implement.0.click", data)
    }

}
