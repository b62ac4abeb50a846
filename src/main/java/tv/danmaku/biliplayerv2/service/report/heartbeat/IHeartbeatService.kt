/*
 * Declares a player service that is told about playback events (start, play, pause, seek,
 * buffering, speed, end, mini-player switch), mostly with the current quality id and position, and
 * is handed a ReporterDataManager.
 */
package tv.danmaku.biliplayerv2.service.report.heartbeat

import tv.danmaku.biliplayerv2.service.IPlayerService
import tv.danmaku.biliplayerv2.service.report.ReporterDataManager

interface IHeartbeatService : IPlayerService {
    fun setReporterDataManager(reporterDataManager: ReporterDataManager)
    fun notifyVideoPlay()
    fun notifyVideoPause()
    fun notifyVideoStart(qualityId: Int, duration: Int, currentPosition: Int)
    fun notifyActivityPause(qualityId: Int, currentPosition: Int)
    fun notifyActivityResume()
    fun notifyVideoEnd(qualityId: Int, currentPosition: Int)
    /**
     * Seeks come as a start and completion pair, and only the completion carries quality id and
     * duration.
     */
    fun notifyVideoSeekStart(currentPosition: Int)
    fun notifyVideoSeekCompleted(qualityId: Int, duration: Int, currentPosition: Int)
    fun notifyVideoBufferingStart(currentPosition: Int)
    fun notifyVideoBufferingEnd(currentPosition: Int)
    fun notifyVideoSpeedChanged(speed: Float)
    fun notifyMiniPlayerSwitch(isMiniPlayer: Boolean)
}
