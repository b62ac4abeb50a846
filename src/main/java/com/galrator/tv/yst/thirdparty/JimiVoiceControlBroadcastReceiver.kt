/*
 * Receives voice-control broadcasts and turns each command string into a call on a
 * PlayerVoiceCommands instance that the receiver owns. onReceive checks the action, reads the
 * "cmd_ex" extra and dispatches on it. Any argument, such as an index, time, speed or definition,
 * comes from further extras. The container and controller reach that instance only through
 * attachContainer and attachController, which forward them. Unknown actions and commands fall
 * through and do nothing.
 */
package com.galrator.tv.yst.thirdparty

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galrator.tv.yst.player.base.IPlayerController
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.IPlayerContainer

class JimiVoiceControlBroadcastReceiver : BroadcastReceiver() {

    /**
     * Created with the receiver and never reassigned in this class, so the ?. calls below only
     * satisfy the nullable type.
     */
    private var player: PlayerVoiceCommands? = PlayerVoiceCommands()

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            when(it.action){
                "com.xgimi.voice.control" ->{
                    val commandEx = it.getStringExtra("cmd_ex")
                    BLog.ifmt("jimi", "JimiReceiver#onReceive(). action=${it.action}, command=$commandEx. in object: $this")
                    // Commands not listed below, or a missing "cmd_ex", match no branch and are
                    // ignored.
                    when(commandEx) {
                        "play_next_episodes" -> {
                            player?.playNextEpisode()
                        }
                        "play_last_episodes" -> {
                            player?.playPreviousEpisode()
                        }
                        "play_episodes" -> {
                            // An index of 0 is ignored, and 0 is also the value when "video_index"
                            // is absent; positive and negative indexes are both passed on
                            // unchanged.
                            val index = it.getIntExtra("video_index", 0)
                            if(index > 0){
                                player?.playEpisode(index)
                            }else if(index < 0){
                                player?.playEpisode(index)
                            }
                        }

                        "seek" -> {
                            // A missing "time" extra defaults to 0, which is then passed as the
                            // seek target.
                            val time = it.getIntExtra("time", 0)
                            player?.seekToSeconds(time.toLong())
                        }
                        "fast_forward" -> {
                            val time = it.getIntExtra("time", 0)
                            player?.seekRelative(time.toLong())
                        }

                        "fast_backward" -> {
                            val time = it.getIntExtra("time", 0)
                            // Backward uses the same relative seek with the sign flipped, so a
                            // time of 10 becomes seekRelative(-10).
                            player?.seekRelative(-time.toLong())
                        }

                        "speed_play" -> {
                            // A missing "speed" extra returns from onReceive without doing
                            // anything.
                            val rate = it.getStringExtra("speed") ?: return
                            try {
                                var speed = rate!!.toFloat()
                                // A parsed speed of 0 is treated as normal speed, so "0" sets 1.0
                                // while "1.5" sets 1.5.
                                if  (speed == 0f) {
                                    speed = 1f
                                }

                                player?.setPlaybackSpeed(speed)
                            } catch (e: NumberFormatException) {
                                e.printStackTrace()
                                // 非数字时按 higher / lower 调整倍速
                                if ("higher" == rate) {
                                    player?.speedUp()
                                } else if ("lower" == rate) {
                                    player?.speedDown()
                                }
                            }
                        }

                        "definition_play" -> {
                            val definition = it.getStringExtra("definition") ?: return
                            if  ("higher" == definition) {
                                player?.switchToHigherResolution()
                            } else if ("lower" == definition) {
                                player?.switchToLowerResolution()
                            } else {
                                // Any other non-null value is passed through unchanged as the
                                // resolution name.
                                player?.switchResolution(definition!!)
                            }
                        }

                        "exit_full_screen" ->{
                            player?.setFullScreen(false)
                        }

                        "full_screen" ->{
                            player?.setFullScreen(true)
                        }


                        "quit_play" ->{
                            // Quitting is handled the same way as leaving full screen.
                            player?.setFullScreen(false)
                        }

                        "collection" ->{
                            player?.collectVideo(true)
                        }


                        "cancel_collection" ->{
                            player?.collectVideo(false)
                        }

                        "skipBeginingEnding" ->{
                            player?.applySkipCommand("skipBeginingEnding")
                        }

                        "play" -> {
                            player?.resumePlayback()
                        }

                        "pause_play" -> {
                            player?.pausePlayback()
                        }
                    }
                }
            }
        }
    }

    fun attachContainer(container: IPlayerContainer?){
        player?.setContainer(container)
    }

    fun attachController(controller: IPlayerController?){
        player?.setController(controller)
    }

    companion object
}
