/*
 * Receives cloud casting pushes over long-lived Moss streams and turns them into actions on the
 * TV. register resets projState, opens the proj and projCore streams with one shared
 * ProjReplyHandler and, unless a pending launch-ad flag is consumed, also opens the notifyPop
 * stream and schedules a launch-status report. ProjReplyHandler saves the bizSessionId, reports
 * receipt timing and drops casts whose mid differs from the logged-in account. It then dispatches
 * on cmdType: 1 starts playback, 18 and 23 report TV state to the server, and other values go to a
 * Messenger. The singleton's fields are shared by all these callbacks.
 */
package com.vallevan.projection.remote

import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.os.Message
import android.os.Messenger
import app.core.reportLaunchStatus
import app.core.ProjectionReporter
import com.alibaba.fastjson.JSON
import com.fenrafen.bilibili.broadcast.message.tv.NotifyPop
import com.fenrafen.bilibili.broadcast.message.tv.NotifyPopReply
import com.fenrafen.bilibili.broadcast.message.tv.ProjReply
import com.fenrafen.bilibili.broadcast.message.tv.TvMoss
import com.bilibili.base.MainThread.runOnMainThread
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.blkv.getBLSharedPreferences
import com.bilibili.lib.blkv.getKvs
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.remote.ProjectionBody
import com.galrator.tv.yst.model.BtnItem
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.tribe.CloudProjectionLauncher
import com.vallevan.lib.util.ProtobufCatchUtil
import com.vallevan.projection.cloud.Extra
import com.vallevan.projection.cloud.onReceiveProjection
import com.vallevan.projection.cloud.reportCloudTimeConsume2
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

object CloudProjectionHandler : CloudProjectionLauncher {

    /**
     * Replaced by a new instance on every register, and that one instance receives both proj and
     * projCore replies, so its cached ids and messenger are shared by both streams.
     */
    var replyHandler: ProjReplyHandler? = null

    /**
     * Id and wall-clock time of the last notification routed to the dialog, read by
     * NotifyPopHandler to drop a repeat of the same id within 10,000 ms.
     */
    private var lastNotifyId: Long = 0L
    private var lastNotifyTime: Long = 0L
    /**
     * Latches true for the rest of the process once the stored launch-ad flag was found set,
     * because that flag is cleared as soon as it is read.
     */
    private var launchAdShown = false
    /**
     * Set to "1" by register; the handler's onError and onValid report the current value and then
     * set it to "0", so only the first status report after a register carries "1".
     */
    var projState: String = "1"

    /**
     * Reads and clears the stored launch-ad flag. Example: stored true gives true and stores
     * false, and later calls still return true through launchAdShown. Stored false gives false and
     * changes nothing, so the next call reads storage again.
     */
    private fun consumeLaunchAd(): Boolean {
        if (launchAdShown) return true
        val kv = fapp.getKvs("launch_ad", true)
        val handled = kv.getBoolean("has_launch_ad_key", false)
        if (handled) {
            kv.putBoolean("has_launch_ad_key", false)
            launchAdShown = true
        }
        return handled
    }

    // 延迟读取闪屏结果
    private fun scheduleLaunchInfoCheck() {
        // The launch info is read on handler thread 0, 500 ms after the call, not on the caller's
        // thread.
        HandlerThreads.postDelayed(0, { handleLaunchInfo() }, 500)
    }

    /**
     * Reports only when the stored value comes back as a LaunchStatusInfo; any other result, null
     * included, is ignored.
     */
    private fun handleLaunchInfo() {
        val preference = TvPreferenceHelper.getLaunchInfo(LaunchStatusInfo::class.java)
        if (preference is LaunchStatusInfo) {
            reportLaunchStatus(preference)
        }
    }

    /**
     * The reply's extra goes into the bundle under "extra", the command type into what, and seekTs
     * into arg1. toInt keeps only the low 32 bits of the Long. With a null messenger the message
     * is obtained but never sent.
     */
    fun sendReplyMessage(messenger: Messenger?, msgType: Int, reply: ProjReply) {
        val msg = Message.obtain()
        val b = Bundle()
        b.putString("extra", reply.extra)
        msg.data = b
        msg.what = msgType
        msg.arg1 = reply.seekTs.toInt()
        messenger?.send(msg)
    }

    /**
     * One step is a tenth of the maximum, by integer division, clamped at 0. Example: max 15 and
     * current 7 give a step of 1, so the volume becomes 6. With a max below 10 the step is 0 and
     * the volume stays the same.
     */
    fun lowerVolume() {
        val v = TvUtils.getStreamVolume(fapp, AudioManager.STREAM_MUSIC) -
                (TvUtils.getMaxStreamVolume(fapp, AudioManager.STREAM_MUSIC) / 10)
        val lowerVolume = if (v <= 0) 0 else v
        BLog.i("CloudHandler", "音量调低10, volume:$lowerVolume")
        val setStreamVolume = TvUtils.setStreamVolume(
            fapp, AudioManager.STREAM_MUSIC, lowerVolume,
            AudioManager.FLAG_SHOW_UI
        )
        BLog.i("CloudHandler", "音量调低10, res=$setStreamVolume")
    }

    /**
     * Adds a tenth of the maximum and caps the result at the maximum. Example: max 100 and current
     * 95 give 105, which is capped to 100. FLAG_SHOW_UI shows the system volume bar.
     */
    fun raiseVolume() {
        val v = TvUtils.getStreamVolume(fapp, AudioManager.STREAM_MUSIC)
        val vm = TvUtils.getMaxStreamVolume(fapp, AudioManager.STREAM_MUSIC)
        var raiseVolume = v + vm / 10
        if (raiseVolume > vm) {
            raiseVolume = vm
        }
        BLog.i("CloudHandler", "音量调高10, volume:$raiseVolume")
        val setStreamVolume = TvUtils.setStreamVolume(
            fapp, AudioManager.STREAM_MUSIC, raiseVolume,
            AudioManager.FLAG_SHOW_UI
        )
        BLog.i("CloudHandler", "音量调高10, res=$setStreamVolume")
    }

    /**
     * Handles the notifyPop stream: each reply becomes a /message_dialog route whose default extra
     * bundle carries the notification's fields.
     */
    private class NotifyPopHandler : MossResponseHandler<NotifyPopReply> {

        /**
         * If a launch ad was flagged this session, every push is dropped. That check runs on the
         * callback thread; building and routing the dialog happen on the main thread.
         */
        override fun onNext(reply: NotifyPopReply?) {
            if (consumeLaunchAd()) {
                BLog.i("CloudProjectionUtil", "onNext: has launch ad in session")
                return
            }
            runOnMainThread {
                // A null reply does nothing. A reply with a null notify still opens the dialog,
                // with an empty bundle.
                if (reply != null) {
                    val bundle = Bundle()
                    val request = RouteRequest.Builder(schemeUri("/message_dialog"))
                        .extras { put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, bundle) }
                    val notify: NotifyPop? = reply.notify

                    if (notify != null) {
                        // Example: the same id arriving 8,000 ms after the last one is dropped,
                        // while 12,000 ms later it shows again. lastNotifyTime starts at 0, so the
                        // first push always passes.
                        if (CloudProjectionHandler.lastNotifyId == notify.id &&
                            (System.currentTimeMillis() - CloudProjectionHandler.lastNotifyTime) <= 10000L
                        ) {
                            return@runOnMainThread
                        }
                    }
                    // 将 Notify 对象中的内容封装到Bundle中
                    if (notify != null) {
                        val textBottom = notify.textBottom
                        bundle.putString("textBottom", textBottom)
                        val bottomText = notify.bottomText
                        bundle.putString("bottomText", bottomText)
                        val textTop = notify.textTop
                        bundle.putString("textTop", textTop)
                        val img = notify.img
                        bundle.putString("img", img)
                        val pushId = notify.id
                        bundle.putLong("id", pushId)
                        // Recorded before routing, so the next duplicate check already sees this
                        // push.
                        CloudProjectionHandler.lastNotifyId = pushId
                        CloudProjectionHandler.lastNotifyTime = System.currentTimeMillis()
                        val expireNew = notify.expireNew
                        bundle.putInt("expire", expireNew)
                        val style = notify.style
                        bundle.putInt("style", style)
                        bundle.putBoolean("is_push", true)
                        // Buttons are copied into BtnItem objects so the bundle can carry them as
                        // a parcelable list. The list is presized from the button count.
                        if (notify.notifyBtnListList != null) {
                            val btns =
                                ArrayList<BtnItem>(notify.notifyBtnListCount)
                            for (btn in notify.notifyBtnListList) {
                                val item = BtnItem()
                                item.text = btn.text
                                item.url = btn.url
                                btns.add(item)
                            }
                            bundle.putParcelableArrayList("btns", btns)
                        }
                    }
                    // The request code is 0, and the dialog opens in a new task, without
                    // animation, clearing any copies above it.
                    BLRouter.routeTo(
                        request.requestCode(0)
                            .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlag(Intent.FLAG_ACTIVITY_NO_ANIMATION
                            ).addFlag(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                            ).build(), fapp
                    )
                }
            }
        }

        /**
         * Completion and errors on the notify stream are ignored, and nothing here re-subscribes.
         */
        override fun onCompleted() {
        }

        override fun onError(exception: MossException?) {}
    }

    /**
     * The whole setup runs inside catchMossException. consumeLaunchAd here clears the stored flag
     * and latches it, so NotifyPopHandler also skips pushes for the rest of the session when an ad
     * was pending.
     */
    override fun register() {
        projState = "1"
        ProtobufCatchUtil.catchMossException {
            replyHandler = ProjReplyHandler()
            val empty = ProtobufCatchUtil.safeGetEmpty()
            TvMoss().proj(
                empty,
                replyHandler
            )
            TvMoss().projCore(
                empty,
                replyHandler
            )
            BLog.i("CloudHandler", "register proj, projCore")
            if (!consumeLaunchAd()) {
                TvMoss().notifyPop(ProtobufCatchUtil.safeGetEmpty(), NotifyPopHandler())
                TvPreferenceHelper.setPopLiveStatus(true)
                scheduleLaunchInfoCheck()
                BLog.i("register notifyPop")
            } else {
                BLog.i("CloudProjectionUtil", "has launch ad in session")
            }
        }
    }

    /**
     * Only the notify stream is closed; the proj and projCore subscriptions and replyHandler are
     * left as they are.
     */
    override fun unregister() {
        TvMoss().unNotifyPop()
        TvPreferenceHelper.setPopLiveStatus(false)
    }

    /**
     * Receives casting commands from both proj streams. The cached ids below start as "0" or ""
     * and are filled by command 1, so onError and onValid report the most recent cast.
     */
    class ProjReplyHandler : MossResponseHandler<ProjReply> {
        var messenger: Messenger? = null
        private var mobileVersion = 0
        private var aid = "0"
        private var cid = "0"
        private var epid = "0"
        private var seasonId = "0"
        private var sessionId = ""
        private var bizSessionId = ""
        private var roomId = "0"
        private var buvid = ""
        private val apiService: BiliApiApiService =
            ServiceGenerator.createService(BiliApiApiService::class.java)

        /**
         * The steps run in a fixed order: save the bizSessionId, report receipt timing, check the
         * account, then dispatch on cmdType.
         */
        override fun onNext(reply: ProjReply?, messageId: Long?) {
            if (reply == null) {
                return
            } else {
                BLog.i("CloudHandler", "tv moss onNext $reply,messageId:$messageId")
                // For command 1, a non-empty bizSessionId is stored under "latestBizSessionId"
                // even when the account check later rejects the cast. Parse failures are logged
                // and do not stop processing.
                runCatching {
                    if (reply.cmdType.toInt() == 1) {
                        val extra = try {
                            JSON.parseObject(reply.extra, Extra::class.java)
                        } catch (e: Exception) {
                            BLog.e("fromJson", "fromJson parse failed!!!", e)
                            null
                        }
                        val bizId = extra?.bizSessionId ?: ""
                        if (bizId.isNotEmpty()) {
                            fapp.getBLSharedPreferences(
                                "projectionSpName", true
                            ).edit().putString("latestBizSessionId", bizId).apply()
                        }
                    }
                }.onFailure { e ->
                    BLog.e("CloudHandler", "bizSessionId parse failed.exp = $e")
                }
                // Every command except 4 sends a receipt timing report with stage 6 on thread 1.
                // If extra fails to parse, the previous bizSessionId and buvid are reused.
                if (reply.cmdType.toInt() != 4) {
                    val extra = try {
                        JSON.parseObject(reply.extra, Extra::class.java)
                    } catch (e: Exception) {
                        BLog.e("fromJson", "fromJson parse failed!!!", e)
                        null
                    }
                    if (extra != null) {
                        bizSessionId = extra.bizSessionId.toString()
                        sessionId = extra.sessionId
                        buvid = extra.buvid
                    }
                    HandlerThreads.post(1) {
                        reportCloudTimeConsume2(
                            System.currentTimeMillis(),
                            bizSessionId,
                            buvid,
                            6,
                            messageId ?: 0L,
                            0,
                            reply.videoType.toInt(),
                            0,
                            reply.cmdType.toInt()
                        )
                    }
                }
                // 投屏账号与当前登录账号不一致时只做上报
                if (reply.mid != BiliAccount.get(fapp).mid()) {
                    BLog.i("CloudHandler", "云投账号不匹配，该次投屏无效!")
                    // Only command 1 sends a rejection report, with stage 5 and code 1001. It
                    // parses extra again on thread 1 and updates the handler's fields there.
                    // Whatever the command, the early return skips dispatch.
                    HandlerThreads.post(1) {
                        if (reply.cmdType.toInt() == 1) {
                            val extra = try {
                                JSON.parseObject(reply.extra, Extra::class.java)
                            } catch (e: Exception) {
                                BLog.e("fromJson", "fromJson parse failed!!!", e)
                                null
                            }
                            if (extra != null) {
                                bizSessionId = extra.bizSessionId.toString()
                                sessionId = extra.sessionId
                                buvid = extra.buvid
                            }
                            reportCloudTimeConsume2(
                                System.currentTimeMillis(),
                                bizSessionId,
                                buvid,
                                5,
                                messageId ?: 0L,
                                1001,
                                reply.videoType.toInt(),
                                0,
                                reply.cmdType.toInt()
                            )
                        }
                    }
                    return
                }
                BLog.i("CloudHandler", "origin screencastEvent=" + reply.screencastEvent)
                // Only the commands shown here are handled in this handler; every other cmdType
                // goes to the messenger.
                when (reply.cmdType.toInt()) {
                    1 -> {
                        // The reply is copied into a ProjectionBody, with content_type taken from
                        // mapContentType and the message id defaulting to 0.
                        val body = ProjectionBody()
                        body.aid = reply.aid
                        body.cid = reply.cid
                        body.mid = reply.mid
                        body.content_type = mapContentType(reply.videoType)
                        body.video_type = reply.videoType.toInt()
                        body.season_id = reply.seasonId
                        body.epid = reply.epId
                        body.roomId = reply.roomId
                        body.seekTS = reply.seekTs
                        body.extra = reply.extra
                        body.deviceInfo = reply.deviceInfo
                        body.mMessageId = messageId ?: 0L
                        // The ids are cached as strings for the trackMossStatus reports in onError
                        // and onValid.
                        aid = body.aid.toString()
                        cid = body.cid.toString()
                        epid = body.epid.toString()
                        seasonId = body.season_id.toString()
                        roomId = body.roomId.toString()
                        body.buriedDataStr = reply.screencastEvent
                        val extra = try {
                            JSON.parseObject(body.extra, Extra::class.java)
                        } catch (e: Exception) {
                            BLog.e("fromJson", "fromJson parse failed!!!", e)
                            null
                        }
                        // mobileVersion is only ever updated here, so status reports carry the
                        // version from the last command 1.
                        if (extra != null) {
                            bizSessionId = extra.bizSessionId.toString()
                            sessionId = extra.sessionId
                            mobileVersion = extra.mobileVersion
                        }
                        // The idle action is tracked before onReceiveProjection receives the body.
                        ProjectionReporter.trackUserActionIdle(
                            mobileVersion,
                            sessionId,
                            aid,
                            cid,
                            seasonId,
                            epid,
                            roomId,
                            1,
                            null,
                            null
                        )
                        onReceiveProjection(fapp, body)
                    }

                    18 -> {
                        // The TV state to report is videoType in string form. vipInfo is -1 when
                        // no one is logged in, 1 for a TV VIP and 0 otherwise. If serialization
                        // fails, an empty extra is sent. A response is ignored, and only a failure
                        // is logged.
                        val state = reply.videoType.toString()
                        val extra = try {
                            JSON.parseObject(reply.extra, Extra::class.java)
                        } catch (e: Exception) {
                            BLog.e("fromJson", "fromJson parse failed!!!", e)
                            null
                        }
                        val buvid = extra?.buvid ?: ""
                        val aid = reply.aid
                        val cid = reply.cid
                        val deviceInfo = reply.deviceInfo
                        val extra1 = Extra()
                        val vipInfo = if (!BiliAccount.get(fapp).isLogin) {
                            -1
                        } else {
                            if (TvUtils.isTvVip()) 1 else 0
                        }
                        extra1.userVipInfo = vipInfo
                        val extra2 = try {
                            JSON.toJSONString(extra1)
                        } catch (e: Exception) {
                            BLog.e(
                                "toJson",
                                Extra::class.java.canonicalName + " json parse error",
                                e
                            )
                            ""
                        }
                        apiService.reportTvState(
                            aid,
                            cid,
                            "18",
                            state,
                            "0",
                            "0",
                            "0",
                            "0",
                            buvid,
                            extra2,
                            BiliAccount.get(fapp).accessKey,
                            deviceInfo
                        ).enqueue(object : Callback<GeneralResponse<Void>> {
                            override fun onResponse(
                                call: Call<GeneralResponse<Void>>,
                                response: Response<GeneralResponse<Void>>
                            ) {
                            }

                            override fun onFailure(
                                call: Call<GeneralResponse<Void>>,
                                t: Throwable
                            ) {
                                BLog.i(
                                    "CloudHandler",
                                    "reportTvState onFailure error = [" + t.message + "]"
                                )
                            }
                        })
                    }

                    23 -> {
                        // 接收到云投ACK，上报 action=23
                        val rawExtra = reply.extra ?: "{}"
                        val json = try {
                            JSONObject(rawExtra)
                        } catch (e: Exception) {
                            JSONObject()
                        }
                        json.put("tvTimestamp", System.currentTimeMillis())
                        json.put("version", "1.0.0")
                        json.put("buvid", BuvidHelper.getInstance().buvid)

                        val extra = try {
                            JSON.parseObject(reply.extra, Extra::class.java)
                        } catch (e: Exception) {
                            BLog.e("fromJson", "fromJson parse failed!!!", e)
                            null
                        }
                        val buvid = extra?.buvid ?: ""
                        val accessKey = BiliAccount.get(fapp).accessKey
                        val deviceInfo = reply.deviceInfo ?: ""
                        BLog.i(
                            "CloudHandler",
                            "ConnectACK received in :projection_screen, will report. extra=[$rawExtra]"
                        )
                        // aid and cid are sent as 0 and every other numeric field as "0", because
                        // this report is only an acknowledgement.
                        apiService.reportTvState(
                            0L,
                            0L,
                            "23",
                            "0",
                            "0",
                            "0",
                            "0",
                            "0",
                            buvid,
                            json.toString(),
                            accessKey,
                            deviceInfo
                        ).enqueue(object : Callback<GeneralResponse<Void>> {
                            override fun onResponse(
                                call: Call<GeneralResponse<Void>>,
                                response: Response<GeneralResponse<Void>>
                            ) {
                                BLog.i("CloudHandler", "ConnectACK reportTvState onResponse code=[" + response.code() + "]")
                            }

                            override fun onFailure(
                                call: Call<GeneralResponse<Void>>,
                                t: Throwable
                            ) {
                                BLog.i("CloudHandler", "ConnectACK reportTvState onFailure error = [" + t.message + "]")
                            }
                        })
                    }

                    else -> {
                        // Forwards the command, command 4 included, to the messenger through
                        // sendReplyMessage, with no local handling.
                        sendReplyMessage(messenger, reply.cmdType.toInt(), reply)
                    }
                }
            }
        }

        override fun onCompleted() {
        }

        /**
         * Reports a stream failure with status "2", the exception message (empty when null) and
         * the current projState, then sets projState to "0".
         */
        override fun onError(exception: MossException?) {
            ProjectionReporter.trackMossStatus(
                mobileVersion,
                sessionId,
                aid,
                cid,
                seasonId,
                epid,
                "2",
                roomId,
                exception?.message ?: "",
                projState
            )
            projState = "0"
        }

        /**
         * Reports a valid stream with status "1" and the current projState, then sets projState to
         * "0", so a later report in this session carries "0".
         */
        override fun onValid() {
            ProjectionReporter.trackMossStatus(
                mobileVersion,
                sessionId,
                aid,
                cid,
                seasonId,
                epid,
                roomId,
                "1",
                "",
                projState
            )
            projState = "0"
        }

    }
    /**
     * videoType 0 to 4 map to 1 to 5, and 6 and 7 keep their values. 5 and any other value give 0.
     * Example: videoType 2 gives content type 3.
     */
    fun mapContentType(videoType: Long): Int {
        return when (videoType) {
            0L -> 1
            1L -> 2
            2L -> 3
            3L -> 4
            4L -> 5
            6L -> 6
            7L -> 7
            else -> 0
        }
    }

}
