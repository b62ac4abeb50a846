/*
 * Turns voice-command broadcasts into player actions and broadcasts a result back for each one.
 * onReceive accepts only one action, reads the "type" extra and any argument extras, and calls one
 * method on a PlayerVoiceCommands instance. It maps the returned VoiceResult to a handled flag and
 * a spoken message. sendResult then packs these into a reply intent. The player container and
 * controller reach that instance only through the two setters on this receiver.
 */
package com.galrator.tv.yst.thirdparty

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galrator.tv.yst.player.base.IPlayerController
import org.json.JSONObject
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.IPlayerContainer

class HaierVoiceControlBroadcastReceiver : BroadcastReceiver() {
    /**
     * Created eagerly and never reassigned or cleared in this class, so the ?. calls below never
     * short-circuit here. Whatever player state the commands act on comes from what the setters
     * passed in.
     */
    private var voiceController: PlayerVoiceCommands? = PlayerVoiceCommands()

    fun setPlayerContainer(container: IPlayerContainer?) {
        voiceController?.setContainer(container)
    }

    fun setPlayerController(controller: IPlayerController?) {
        voiceController?.setController(controller)
    }

    /**
     * Builds the reply: "type" echoes the request type unchanged, "isHandle" carries b, and
     * "result" is a JSON object serialized to a string. The intent is sent as a plain broadcast
     * with no permission or target package set.
     */
    private fun sendResult(context: Context, type: String, b: Boolean, msg: String) {
        val resultIntent = Intent("com.tv.yingshi.haieraiasr.result")
        resultIntent.putExtra("type", type)
        resultIntent.putExtra("isHandle", b)
        val j = JSONObject()
        // Only one key is ever written: successMsg when b is true, errorMsg when false. A handled
        // favorite that needs a folder therefore puts its message under successMsg.
        if (b) {
            j.put("successMsg", msg)
        } else {
            j.put("errorMsg", msg)
        }
        resultIntent.putExtra("result", j.toString())
        context.sendBroadcast(resultIntent)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Null inputs, any other action, and a missing "type" extra all return early, so no reply
        // is broadcast for them. Every other request gets exactly one reply.
        if (context == null || intent == null) return
        if ("com.tv.yingshi.haieraiasr" == intent.action) {
            val type = intent.getStringExtra("type") ?: return
            BLog.i("Haier", "HaierReceiver#onReceive(). action=" + intent.action + ", type=" + type + ".")
            // Defaults are "handled" plus the unsupported-scene text. Each branch below overwrites
            // one or both, so a branch that forgets to clear isHandle would report success.
            var isHandle = true
            var msg = "当前场景不支持"
            when (type) {
                "play" -> {
                    // "play" and "continue" make the same resumePlayback call and differ only in
                    // the success text.
                    val r = voiceController?.resumePlayback()
                    if (r == PlayerVoiceCommands.VoiceResult.SUCCESS) {
                        msg = "已播放"
                    } else {
                        // If the command returns a result other than SUCCESS, its own message is
                        // spoken. The fixed unsupported text is only a fallback for a null result.
                        msg = r?.message ?: "当前场景不支持"
                        isHandle = false
                    }
                }
                "pause" -> {
                    val r = voiceController?.pausePlayback()
                    if (r == PlayerVoiceCommands.VoiceResult.SUCCESS) {
                        msg = "已暂停"
                    } else {
                        msg = r?.message ?: "当前场景不支持"
                        isHandle = false
                    }
                }
                "continue" -> {
                    val r = voiceController?.resumePlayback()
                    if (r == PlayerVoiceCommands.VoiceResult.SUCCESS) {
                        msg = "已继续"
                    } else {
                        msg = r?.message ?: "当前场景不支持"
                        isHandle = false
                    }
                }
                "back" -> {
                    // "back" and "unfullscreen" both call setFullScreen(false) and differ only in
                    // the success text.
                    val r = voiceController?.setFullScreen(false)
                    if (r == PlayerVoiceCommands.VoiceResult.SUCCESS) {
                        msg = "已退出"
                    } else {
                        msg = r?.message ?: "当前场景不支持"
                        isHandle = false
                    }
                }
                "favor" -> {
                    val r = voiceController?.collectVideoForVoice(true)
                    if (r == PlayerVoiceCommands.VoiceResult.SUCCESS) {
                        msg = "已收藏"
                    } else if (r == PlayerVoiceCommands.VoiceResult.FAVORITE_FOLDER_REQUIRED) {
                        // Reported as handled, with the result's own message
                        msg = r.message
                    } else {
                        msg = r?.message ?: "当前场景不支持"
                        isHandle = false
                    }
                }
                "unfavor" -> {
                    val r = voiceController?.collectVideoForVoice(false)
                    if (r == PlayerVoiceCommands.VoiceResult.SUCCESS) {
                        msg = "已取消收藏"
                    } else {
                        msg = r?.message ?: "当前场景不支持"
                        isHandle = false
                    }
                }
                "select" -> {
                    // The episode number arrives as a string extra. A missing or non-numeric
                    // value, such as "two", becomes null and is rejected without calling the
                    // controller. A value like "3" is passed to playEpisode unchanged and echoed
                    // in the message.
                    val index = intent.getStringExtra("index")?.toIntOrNull()
                    if (index != null) {
                        val r = voiceController?.playEpisode(index)
                        // OUT_OF_RANGE gets its own "no such episode" text. Every other failure
                        // falls back to the result's message.
                        when (r) {
                            PlayerVoiceCommands.VoiceResult.SUCCESS -> msg = "已为您播放第${index}集"
                            PlayerVoiceCommands.VoiceResult.OUT_OF_RANGE -> {
                                msg = "啊哦，没有这个集数哦"
                                isHandle = false
                            }
                            else -> {
                                msg = r?.message ?: "当前场景不支持"
                                isHandle = false
                            }
                        }
                    } else {
                        isHandle = false
                        msg = "当前场景不支持"
                    }
                }
                "playLast" -> {
                    // -1 selects the latest episode
                    val r = voiceController?.playEpisode(-1)
                    // Uses the same result mapping as "select", but the success text names the
                    // latest episode instead of a number.
                    when (r) {
                        PlayerVoiceCommands.VoiceResult.SUCCESS -> msg = "已为您播放最新一集"
                        PlayerVoiceCommands.VoiceResult.OUT_OF_RANGE -> {
                            msg = "啊哦，没有这个集数哦"
                            isHandle = false
                        }
                        else -> {
                            msg = r?.message ?: "当前场景不支持"
                            isHandle = false
                        }
                    }
                }
                "previous" -> {
                    // Unlike most branches, "previous" and "next" ignore the result's message. Any
                    // non-SUCCESS result, or a null one, speaks the fixed "no previous/next
                    // episode" text.
                    val r = voiceController?.playPreviousEpisode()
                    if (r == PlayerVoiceCommands.VoiceResult.SUCCESS) {
                        msg = "已为您播放上一集"
                    } else {
                        msg = "没有上一集"
                        isHandle = false
                    }
                }
                "next" -> {
                    val r = voiceController?.playNextEpisode()
                    if (r == PlayerVoiceCommands.VoiceResult.SUCCESS) {
                        msg = "已为您播放下一集"
                    } else {
                        msg = "没有下一集"
                        isHandle = false
                    }
                }
                "fastforward" -> {
                    val time = intent.getStringExtra("time")
                    BLog.i("Haier", "HaierReceiver#onReceive() TYPE_FORWARD：$time")
                    // A missing, non-numeric, or "0" time all become 0 and are rejected as
                    // unsupported. For example, "30" becomes 30 and is passed to seekRelative(30).
                    val t = time?.toIntOrNull() ?: 0
                    if (t != 0) {
                        val r = voiceController?.seekRelative(t.toLong())
                        when (r) {
                            PlayerVoiceCommands.VoiceResult.SUCCESS -> msg = "已设置"
                            PlayerVoiceCommands.VoiceResult.OUT_OF_RANGE -> {
                                msg = "快进时间超出范围"
                                isHandle = false
                            }
                            else -> {
                                msg = r?.message ?: "当前场景不支持"
                                isHandle = false
                            }
                        }
                    } else {
                        isHandle = false
                        msg = "当前场景不支持"
                    }
                }
                "fastbackward" -> {
                    val time = intent.getStringExtra("time")
                    BLog.i("Haier", "HaierReceiver#onReceive() TYPE_BACKWARD：$time")
                    val t = time?.toIntOrNull() ?: 0
                    if (t != 0) {
                        // The same parsed value is negated for backward seeks, so "30" becomes
                        // seekRelative(-30). OUT_OF_RANGE speaks a backward-specific message.
                        val r = voiceController?.seekRelative(-t.toLong())
                        when (r) {
                            PlayerVoiceCommands.VoiceResult.SUCCESS -> msg = "已设置"
                            PlayerVoiceCommands.VoiceResult.OUT_OF_RANGE -> {
                                msg = "快退时间超出范围"
                                isHandle = false
                            }
                            else -> {
                                msg = r?.message ?: "当前场景不支持"
                                isHandle = false
                            }
                        }
                    } else {
                        isHandle = false
                        msg = "当前场景不支持"
                    }
                }
                "close_danmu" -> {
                    val r = voiceController?.hideDanmaku()
                    if (r == PlayerVoiceCommands.VoiceResult.SUCCESS) {
                        msg = "已关闭弹幕"
                    } else {
                        msg = r?.message ?: "当前场景不支持"
                        isHandle = false
                    }
                }
                "open_danmu" -> {
                    val r = voiceController?.showDanmaku()
                    if (r == PlayerVoiceCommands.VoiceResult.SUCCESS) {
                        msg = "已打开弹幕"
                    } else {
                        msg = r?.message ?: "当前场景不支持"
                        isHandle = false
                    }
                }
                "switchResolution" -> {
                    val res = intent.getStringExtra("resolution")
                    BLog.i("Haier", "HaierReceiver#onReceive() TYPE_SWITCH_RESOLUTION：$res")
                    // A null, empty or whitespace-only resolution is rejected before the
                    // controller is called. Otherwise the raw string is passed through untouched
                    // for switchResolution to interpret.
                    if (res.isNullOrBlank()) {
                        isHandle = false
                        msg = "当前场景不支持"
                    } else {
                        val r = voiceController?.switchResolution(res)
                        if (r == PlayerVoiceCommands.VoiceResult.SUCCESS) {
                            msg = "已切换画质"
                        } else {
                            msg = r?.message ?: "当前场景不支持"
                            isHandle = false
                        }
                    }
                }
                "fullscreen" -> {
                    val r = voiceController?.setFullScreen(true)
                    if (r == PlayerVoiceCommands.VoiceResult.SUCCESS) {
                        msg = "已进入全屏"
                    } else {
                        msg = r?.message ?: "当前场景不支持"
                        isHandle = false
                    }
                }
                "unfullscreen" -> {
                    val r = voiceController?.setFullScreen(false)
                    if (r == PlayerVoiceCommands.VoiceResult.SUCCESS) {
                        msg = "已退出全屏"
                    } else {
                        msg = r?.message ?: "当前场景不支持"
                        isHandle = false
                    }
                }
                "changeSpeed" -> {
                    val speedText = intent.getStringExtra("speed")
                    BLog.i("Haier", "HaierReceiver#onReceive() TYPE_CHANGE_SPEED：$speedText")
                    // The speed is parsed as a Float, and the success message interpolates the
                    // parsed value rather than the original text. For example, "2" becomes 2.0f,
                    // so the message reads 2.0倍速. A non-numeric value is rejected as unsupported.
                    val speedValue = speedText?.toFloatOrNull()
                    if (speedValue == null) {
                        isHandle = false
                        msg = "当前场景不支持"
                    } else {
                        val r = voiceController?.setPlaybackSpeed(speedValue)
                        when (r) {
                            PlayerVoiceCommands.VoiceResult.SUCCESS ->
                                msg = "已为您切换至${speedValue}倍速"
                            PlayerVoiceCommands.VoiceResult.OUT_OF_RANGE -> {
                                msg = "播放速度超出范围"
                                isHandle = false
                            }
                            else -> {
                                msg = r?.message ?: "当前场景不支持"
                                isHandle = false
                            }
                        }
                    }
                }
                "skipforward" -> {
                    val time = intent.getStringExtra("time")
                    BLog.i("Haier", "HaierReceiver#onReceive() TYPE_SKIP_FORWARD：$time")
                    // Reads its time the same way as the relative seeks. Here, though, the value
                    // is an absolute position handed to seekToSeconds, so "90" targets second 90
                    // rather than moving 90 forward. A value of 0 is treated like a missing one,
                    // so this branch never seeks to position 0.
                    val second = time?.toIntOrNull() ?: 0
                    if (second == 0) {
                        isHandle = false
                        msg = "当前场景不支持"
                    } else {
                        val r = voiceController?.seekToSeconds(second.toLong())
                        when (r) {
                            PlayerVoiceCommands.VoiceResult.SUCCESS -> msg = "已设置"
                            PlayerVoiceCommands.VoiceResult.OUT_OF_RANGE -> {
                                msg = "快进时间超出范围"
                                isHandle = false
                            }
                            else -> {
                                msg = r?.message ?: "当前场景不支持"
                                isHandle = false
                            }
                        }
                    }
                }
                "current_play_sequence" -> {
                    // Reads state instead of changing it. The returned index is spoken plus one,
                    // so an index of 0 is announced as episode 1. A null index reports
                    // unsupported.
                    val index = voiceController?.getCurrentEpisodeIndex()
                    if (index != null) {
                        msg = "这是第${index + 1}集"
                    } else {
                        isHandle = false
                        msg = "当前场景不支持"
                    }
                }
                else -> {
                    // Any unrecognized type is still answered, as unhandled with the unsupported
                    // text, so the sender gets a reply for every type it sends.
                    isHandle = false
                    msg = "当前场景不支持"
                }
            }
            // This is the only place a reply is sent. It runs once for every request that passed
            // the action and type checks, whichever branch ran.
            sendResult(context, type, isHandle, msg)
        }
    }

    companion object {
    }
}
