/*
 * Turns remote-control messages into actions on a projection player. Each message's optional JSON
 * "extra" string is parsed into an Extra, then msg.what picks the action, which runs against the
 * player, host activity and fields of a weakly held CloudProjectionHandler. Before any branch
 * runs, the handler's command is set to the session id, and most branches then report the action
 * through ProjectionReporter.trackUserActionIdle using that handler's content ids. If the
 * CloudProjectionHandler has been collected, the message is only parsed and logged.
 */
package com.vallevan.projection.cloud

import android.os.Handler
import android.os.Message
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import app.core.ProjectionReporter
import com.alibaba.fastjson.JSON
import com.bilibili.base.MainThread
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.projection.ProjectionPlayerActivityV2
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * Handler() with no arguments binds to the Looper of the thread that constructs it, so
 * handleMessage runs on that thread.
 */
class IncomingMessageHandler(handler: CloudProjectionHandler) : Handler() {
    companion object {
        private const val TAG = "CloudProjectionHandler"
    }

    /**
     * Held weakly so this Handler, and any queued messages, do not keep the CloudProjectionHandler
     * alive.
     */
    private val handlerRef = WeakReference(handler)

    /**
     * Sends a full down/up pair so the host handles it as one complete key press through its
     * normal key dispatch.
     */
    fun sendKeyPress(keyCode: Int, host: FragmentActivity) {
        host.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode))
        host.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keyCode))
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)

        // A missing "extra" leaves info null; branches that need info return early, while 18 and 2
        // to 7 still run.
        val extra = msg.data.getString("extra")
        var info: Extra? = null
        if (extra != null) {
            try {
                // A malformed payload is logged and yields null instead of dropping the message.
                info = try {
                    JSON.parseObject(extra, Extra::class.java)
                } catch (e: Exception) {
                    BLog.e("fromJson", "fromJson parse failed!!!", e)
                    null
                }
            } catch (e: Exception) {
                BLog.e("CloudHandler", "extra parse error !! extra = [$info]")
                return
            }
        }
        BLog.i("CloudHandler", "CloudProjectionHandler handleMessage msg.what = [${msg.what}], info = [$info], msg.arg1 = [${msg.arg1}]")

        handlerRef.get()?.run {
            // With no parsed info the command becomes an empty string rather than keeping the
            // previous session id.
            val tag = info?.sessionId.orEmpty()
            command = tag
            when (msg.what) {
                // Replies with a fresh Extra holding the membership state rather than the received
                // one. The checks run in order: logged out gives -1 even for a VIP, a TV VIP gives
                // 1, any other logged-in user gives 0.
                18 -> {
                    val extraInfo = Extra()
                    extraInfo.userVipInfo = when {
                        !BiliAccount.get(FoundationAlias.getFapp()).isLogin -> {
                            -1
                        }
                        TvUtils.isTvVip() -> {
                            1
                        }
                        else -> {
                            0
                        }
                    }
                    reportPlayState(18, extraInfo)
                }
                // A null speed or a speed of 0 changes nothing. A nonzero speed is applied to the
                // player, stored as the user's desired speed and dispatched as event 10016.
                22 -> {
                    if (info == null) {
                        return
                    }
                    info.speed?.currentSpeed?.let {
                        if (it != 0f) {
                            player.setSpeed(it, true)
                            params.userDesireSpeed = it
                            player?.playerEventBus?.dispatchEvent(10016, it)
                            BLog.i(TAG, "phone client speed change, speed: $it")
                        }
                    }
                }
                // Fast forward and rewind go through key events rather than player calls, so the
                // host's own key handling decides the step.
                2 -> {
                    host?.let { sendKeyPress(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD, it) }
                }
                3 -> {
                    host?.let { sendKeyPress(KeyEvent.KEYCODE_MEDIA_REWIND, it) }
                }
                4 -> {
                    // arg1 carries seconds and seekTo takes milliseconds, for example arg1 = 90
                    // seeks to 90000.
                    player.seekTo(msg.arg1 * 1000)
                    // The action code passed to the reporter matches msg.what, here 4.
                    ProjectionReporter.trackUserActionIdle(
                            entryType,
                            command,
                            aid,
                            cid,
                            seasonId,
                            epId,
                            roomId,
                            4,
                            null,
                            null
                    )
                }
                5 -> {
                    player.pause()
                    ProjectionReporter.trackUserActionIdle(
                            entryType,
                            command,
                            aid,
                            cid,
                            seasonId,
                            epId,
                            roomId,
                            5,
                            null,
                            null
                    )
                }
                6 -> {
                    player.resume()
                    // The control widget is hidden on the main thread, and only if the player
                    // reference is still set and not cleared.
                    MainThread.runOnMainThread {
                        playerRef?.get()?.hideUniteControlWidget(0)
                    }
                    ProjectionReporter.trackUserActionIdle(
                            entryType,
                            command,
                            aid,
                            cid,
                            seasonId,
                            epId,
                            roomId,
                            6,
                            null,
                            null
                    )
                }
                // The finish type is set before finish() so the activity already has it while it
                // finishes. Hosts of other types are finished without it.
                7 -> {
                    (host as? ProjectionPlayerActivityV2)?.setFinishType(1)
                    host?.finish()
                    ProjectionReporter.trackUserActionIdle(
                            entryType,
                            command,
                            aid,
                            cid,
                            seasonId,
                            epId,
                            roomId,
                            7,
                            null,
                            null
                    )
                }
                // Volume up runs only when a payload arrived, even though nothing from it is used.
                // It is reported as "volume" with "1", and 12 reports "2".
                8 -> {
                    if (info == null) {
                        return
                    }
                    com.vallevan.projection.remote.CloudProjectionHandler.raiseVolume()
                    ProjectionReporter.trackUserActionIdle(
                            entryType,
                            command,
                            aid,
                            cid,
                            seasonId,
                            epId,
                            roomId,
                            8,
                            "volume",
                            "1"
                    )
                }
                9 -> {
                    // Only an explicit true shows danmaku. A false or null switch hides it, and
                    // the report records "1" for shown and "2" for hidden. Without a payload
                    // nothing happens.
                    info?.let { extraInfo ->
                        if (extraInfo.danmakuSwitch == true) {
                            player.showDanmaku()
                            ProjectionReporter.trackUserActionIdle(
                                    entryType,
                                    command,
                                    aid,
                                    cid,
                                    seasonId,
                                    epId,
                                    roomId,
                                    9,
                                    "danmaku",
                                    "1"
                            )
                        } else {
                            player.hideDanmaku()
                            ProjectionReporter.trackUserActionIdle(
                                    entryType,
                                    command,
                                    aid,
                                    cid,
                                    seasonId,
                                    epId,
                                    roomId,
                                    9,
                                    "danmaku",
                                    "2"
                            )
                        }
                    }
                }
                10 -> {
                    if (info == null) {
                        return
                    }
                    // When the payload names no quality, 64 is used. The value is kept in quality,
                    // flagged as preset, requested from the player and saved as the user's desired
                    // qn. It is then reported as text, for example "64".
                    val quality = info.qn?.currentQn?.quality ?: 64
                    this.quality = quality
                    qualityPreset = true
                    player.switchRealQualityByUser(this.quality)
                    params.commonData?.userDesireQn = this.quality
                    ProjectionReporter.trackUserActionIdle(
                            entryType,
                            command,
                            aid,
                            cid,
                            seasonId,
                            epId,
                            roomId,
                            10,
                            "quality",
                            this.quality.toString()
                    )
                }
                11 -> {
                    if (info == null) {
                        return
                    }
                    // A payload without sendDanmaku does nothing and reports nothing. Otherwise
                    // its fields are passed unchanged to the player, which displays the danmaku
                    // locally.
                    info.sendDanmaku?.let {
                        player.sendFakeDanmaku(
                                it.content,
                                it.type,
                                it.size,
                                it.color,
                                it.mRemoteDmId,
                                it.action
                        )
                        ProjectionReporter.trackUserActionIdle(
                                entryType,
                                command,
                                aid,
                                cid,
                                seasonId,
                                epId,
                                roomId,
                                11,
                                null,
                                null
                        )
                    }
                }
                12 -> {
                    if (info == null) {
                        return
                    }
                    // Volume down mirrors case 8 and also needs a payload to be present.
                    com.vallevan.projection.remote.CloudProjectionHandler.lowerVolume()
                    ProjectionReporter.trackUserActionIdle(
                            entryType,
                            command,
                            aid,
                            cid,
                            seasonId,
                            epId,
                            roomId,
                            12,
                            "volume",
                            "2"
                    )
                }
            }
        }
    }

}
