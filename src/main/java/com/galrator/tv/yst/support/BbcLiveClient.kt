/*
 * Bridges the app to the live-broadcast push streams in two ways: the plain methods send
 * "action_live_room_service_broadcast" intents whose integer "type" extra names a room or
 * subscription request for a receiver to act on, while the methods ending in Native open TvMoss or
 * BroadcastRoomMoss streams directly in this process. Each incoming push is turned into a
 * broadcast intent with JSON, string or Parcelable extras. Room membership is kept in
 * roomReqHandlers: enterRoomNative opens a stream, records its request handler and sends a join,
 * and leaveLiveRoomNative sends a leave and drops the entry. Every room stream shares
 * roomRespHandler, which picks a payload type by the push's target path and dedupes live danmaku
 * through cacheQueue.
 */
package com.galrator.tv.yst.support

import android.content.Intent
import android.content.SharedPreferences
import android.os.SystemClock
import app.core.ProtoAnyUnpacker
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.fenrafen.bilibili.broadcast.message.tv.DmActivityReply
import com.fenrafen.bilibili.broadcast.message.tv.DmLiveReply
import com.fenrafen.bilibili.broadcast.message.tv.DmLiveSwitchReload
import com.fenrafen.bilibili.broadcast.message.tv.EsportsNotify
import com.fenrafen.bilibili.broadcast.message.tv.FeedClientSmartNotify
import com.fenrafen.bilibili.broadcast.message.tv.LiveBottomConfNotify
import com.fenrafen.bilibili.broadcast.message.tv.LiveCommonNotify
import com.fenrafen.bilibili.broadcast.message.tv.LiveDmMoss
import com.fenrafen.bilibili.broadcast.message.tv.LiveSkipNotify
import com.fenrafen.bilibili.broadcast.message.tv.LiveStatusNotify
import com.fenrafen.bilibili.broadcast.message.tv.LiveViewerMsgNotify
import com.fenrafen.bilibili.broadcast.message.tv.OgvPayOrderReply
import com.fenrafen.bilibili.broadcast.message.tv.PublicityNotify
import com.fenrafen.bilibili.broadcast.message.tv.TvMoss
import com.fenrafen.bilibili.broadcast.v1.BroadcastRoomMoss
import com.fenrafen.bilibili.broadcast.v1.RoomJoinEvent
import com.fenrafen.bilibili.broadcast.v1.RoomLeaveEvent
import com.fenrafen.bilibili.broadcast.v1.RoomReq
import com.fenrafen.bilibili.broadcast.v1.RoomResp
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.moss.api.MossException
import com.bilibili.lib.moss.api.MossResponseHandler
import com.bilibili.lib.moss.utils.printProto
import com.galrator.tv.yst.api.eg.EgBroadcastBody
import com.galrator.tv.yst.api.eg.EgBroadcastBottomFly
import com.galrator.tv.yst.api.eg.EgBroadcastTopPeople
import com.galrator.tv.yst.api.video.RecLiveMsg
import com.galrator.tv.yst.dm.model.DmLiveElemData
import com.vallevan.lib.route.schemeUri
import com.vallevan.lib.util.ProtobufCatchUtil
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.ConcurrentHashMap
import tv.danmaku.android.log.BLog

/**
 * Holds no instance state; all behaviour and shared state live in the companion object, so every
 * caller in the process shares one set of room handlers and one dedupe queue.
 */
class BbcLiveClient {

    companion object {

        /**
         * Sent as the "msg" extra of a type 1 client broadcast, so receivers of type 1 must tell
         * this plain string apart from the JSON bodies the live-status and rec-live paths also
         * send under type 1.
         */
        const val SKIP_MSG = "updateLiveToDemand"

        /**
         * Created on first access only; the live danmaku path writes its batches here when
         * isLiveDmEnabled is true, so any receiver of type 3 in that mode must read the "time" and
         * "msg" keys from this same preference file.
         */
        private val livePreferences = lazy { SharedPreferencesHelper(FoundationAlias.getFapp(), "bili_live_dm_preference", true).sharedPreferences }
        /**
         * Read once on first use and cached by lazy, so a later change to the config value does
         * not take effect until the process restarts.
         */
        private val liveDmEnabled = lazy { BLConfigManager.getBoolean("enable_live_dm_sp", true) }

        /**
         * Type 9 on the service broadcast asks the receiver to leave the room; this method does
         * not touch roomReqHandlers, unlike leaveLiveRoomNative.
         */
        fun leaveLiveRoom(room: String) {
            BLog.i("BbcLiveClient", "leaveLiveRoom, room = $room")
            val intent = Intent("action_live_room_service_broadcast").apply {
                putExtra("type", 9)
                putExtra("room", room)
            }
            FoundationAlias.getFapp().sendBroadcast(intent)
        }

        /**
         * 房间号 的key
         */
        private val roomReqHandlers = ConcurrentHashMap<String, MossResponseHandler<RoomReq>?>()

        /**
         * Type 2 is the enter request; the receiver is expected to do the actual join, presumably
         * through enterRoomNative.
         */
        fun enterLiveRoom(room: String) {
            BLog.i("BbcLiveClient", "enterLiveRoom, room = $room")
            val intent = Intent("action_live_room_service_broadcast").apply {
                putExtra("type", 2)
                putExtra("room", room)
            }
            FoundationAlias.getFapp().sendBroadcast(intent)
        }

        /**
         * Subscribes to the esports stream; the notify body is not forwarded, only a bare
         * "action_live_match_score_broadcast" intent with no extras, so receivers must fetch the
         * score themselves.
         */
        fun registerMatchScoreNative() {
            BLog.i("BbcLiveClient", "registerMatchScoreNative")
            ProtobufCatchUtil.catchMossException {
                TvMoss().esports(ProtobufCatchUtil.safeGetEmpty(), object : MossResponseHandler<EsportsNotify> {

                    override fun onNext(value: EsportsNotify?) {
                        BLog.i("BbcLiveClient", "registerMatchScoreNative onNext: $value")
                        // A null push is ignored, so only non-null notifies produce a broadcast.
                        value?.let {
                            val intent = Intent("action_live_match_score_broadcast")
                            FoundationAlias.getFapp().sendBroadcast(intent)
                        }
                    }

                    override fun onCompleted() {
                        BLog.i("BbcLiveClient", "registerMatchScoreNative onCompleted")
                    }

                    override fun onError(t: MossException?) {
                        BLog.i("BbcLiveClient", "registerMatchScoreNative t: $t")
                    }

                })
            }
        }

        /**
         * Type 5 on the service broadcast; pairs with unregisterRecLive, which sends type 6.
         */
        fun registerRecLive() {
            BLog.i("BbcLiveClient", "registerRecLive")
            val intent = Intent("action_live_room_service_broadcast").apply {
                putExtra("type", 5)
            }
            FoundationAlias.getFapp().sendBroadcast(intent)
        }

        /**
         * Subscribes to the publicity stream and relays each push as a type 1 client broadcast
         * whose "msg" is JSON of RecLiveMsg built from the status (converted with toInt) and room
         * id.
         */
        fun registerRecLiveNative() {
            BLog.i("BbcLiveClient", "registerRecLiveNative")
            ProtobufCatchUtil.catchMossException {
                TvMoss().publicity(ProtobufCatchUtil.safeGetEmpty(), object : MossResponseHandler<PublicityNotify> {
                    override fun onNext(value: PublicityNotify?) {
                        BLog.i("BbcLiveClient", "registerRecLiveNative onNext: $value")
                        value?.let {
                            val intent = Intent("action_live_room_client_broadcast").apply {
                                putExtra("type", 1)
                                putExtra("msg", JSON.toJSONString(RecLiveMsg(value.status.toInt(), value.roomId)))
                            }
                            FoundationAlias.getFapp().sendBroadcast(intent)
                        }
                    }

                    override fun onCompleted() {
                        BLog.i("BbcLiveClient", "registerRecLiveNative onCompleted")
                    }

                    override fun onError(t: MossException?) {
                        BLog.i("BbcLiveClient", "registerRecLiveNative t: $t")
                    }
                })
            }
        }

        /**
         * Subscribes to the live-skip stream; every onNext call, whatever the payload and even
         * when it is null, produces a type 1 client broadcast carrying SKIP_MSG.
         */
        fun registerSkipLiveNative() {
            BLog.i("BbcLiveClient", "registerSkipLiveNative")
            ProtobufCatchUtil.catchMossException {
                TvMoss().liveSkip(
                    ProtobufCatchUtil.safeGetEmpty(),
                    object : MossResponseHandler<LiveSkipNotify> {
                        override fun onNext(value: LiveSkipNotify?) {
                            BLog.i("BbcLiveClient", "registerSkipLiveNative onNext: $value")
                            val intent = Intent("action_live_room_client_broadcast").apply {
                                putExtra("type", 1)
                                putExtra("msg", SKIP_MSG)
                            }
                            FoundationAlias.getFapp().sendBroadcast(intent)
                        }

                        override fun onCompleted() {
                            BLog.i("BbcLiveClient", "registerSkipLiveNative onCompleted")
                        }

                        override fun onError(t: MossException?) {
                            BLog.i("BbcLiveClient", "registerSkipLiveNative t: $t")
                        }
                    })
            }
        }

        /**
         * Builds the leave request before looking up the handler; if no handler is stored for the
         * room, nothing is sent and the remove below does nothing.
         */
        fun leaveLiveRoomNative(room: String) {
            val req = RoomReq.newBuilder().setId(room).setLeave(RoomLeaveEvent.getDefaultInstance()).build()
            val handler = roomReqHandlers[room]

            // The leave must be pushed through the same request handler that carried the join,
            // which is why it is sent before the entry is removed.
            handler?.onNext(req)

            roomReqHandlers.remove(room)

            BLog.i("BbcLiveClient", "leaveLiveRoomNative: $room roomReqHandler: $handler")
        }

        /**
         * Type 7 on the service broadcast; unregisterSkipLive sends the matching type 8.
         */
        fun registSkip() {
            BLog.i("BbcLiveClient", "registerLiveskip")
            val intent = Intent("action_live_room_service_broadcast").apply {
                putExtra("type", 7)
            }
            FoundationAlias.getFapp().sendBroadcast(intent)
        }

        /**
         * Subscribes to the live-status stream and relays each non-null push as a type 1 client
         * broadcast whose "msg" is JSON of EgBroadcastBody(status, msg); roomRespHandler sends the
         * same shape for live-status pushes that arrive through a room.
         */
        fun registerLiveNative() {
            BLog.i("BbcLiveClient", "registerLiveNative")
            ProtobufCatchUtil.catchMossException {
                TvMoss().liveStatus(
                    ProtobufCatchUtil.safeGetEmpty(),
                    object : MossResponseHandler<LiveStatusNotify> {
                        override fun onNext(value: LiveStatusNotify?) {
                            BLog.i("BbcLiveClient", "registerLiveNative onNext $value")
                            value?.let {
                                val intent = Intent("action_live_room_client_broadcast").apply {
                                    putExtra("type", 1)
                                    putExtra("msg", JSON.toJSONString(EgBroadcastBody(value.status.toInt(), value.msg)))
                                }
                                FoundationAlias.getFapp().sendBroadcast(intent)
                            }
                        }

                        override fun onCompleted() {
                            BLog.i("BbcLiveClient", "registerLiveNative onCompleted")
                        }

                        override fun onError(t: MossException?) {
                            BLog.i("BbcLiveClient", "registerLiveNative t: $t")
                        }
                    })
            }
        }

        /**
         * Type 1 on the service broadcast; unregisterLiveRoom sends type 3 for the reverse.
         */
        fun registerLiveStatus() {
            BLog.i("BbcLiveClient", "registerLiveRoom")
            val intent = Intent("action_live_room_service_broadcast").apply {
                putExtra("type", 1)
            }
            FoundationAlias.getFapp().sendBroadcast(intent)
        }

        /**
         * The unregister calls below create a new TvMoss and call its matching un method; unlike
         * unregistFeedClient and unregisterPlayOrder they are not wrapped in catchMossException,
         * so a MossException thrown here reaches the caller.
         */
        fun unRegisterRecLiveNative() {
            BLog.i("BbcLiveClient", "unRegisterRecLiveNative")
            TvMoss().unPublicity()
        }

        fun unRegisterSkipLiveNative() {
            BLog.i("BbcLiveClient", "unRegisterSkipLiveNative")
            TvMoss().unLiveSkip()
        }

        fun unregisterLiveNative() {
            BLog.i("BbcLiveClient", "unregisterLiveNative")
            TvMoss().unLiveStatus()
        }

        fun unregisterMatchScoreNative() {
            BLog.i("BbcLiveClient", "unregisterMatchScoreNative")
            TvMoss().unEsports()
        }

        /**
         * Type 3 on the service broadcast, the counterpart of registerLiveStatus.
         */
        fun unregisterLiveRoom() {
            BLog.i("BbcLiveClient", "unregisterLiveRoom, multi process")
            val intent = Intent("action_live_room_service_broadcast").apply {
                putExtra("type", 3)
            }
            FoundationAlias.getFapp().sendBroadcast(intent)
        }

        fun unregisterRecLive() {
            BLog.i("BbcLiveClient", "unregisterRecLive")
            val intent = Intent("action_live_room_service_broadcast").apply {
                putExtra("type", 6)
            }
            FoundationAlias.getFapp().sendBroadcast(intent)
        }

        fun unregisterSkipLive() {
            BLog.i("BbcLiveClient", "unregisterSipLive")
            val intent = Intent("action_live_room_service_broadcast").apply {
                putExtra("type", 8)
            }
            FoundationAlias.getFapp().sendBroadcast(intent)
        }

        /**
         * All work runs inside catchMossException, so a failure to open the stream is caught there
         * and leaves roomReqHandlers unchanged if it happens before the store below.
         */
        fun enterRoomNative(room: String) {
            ProtobufCatchUtil.catchMossException {
                var roomReqHandler = roomReqHandlers[room]
                // Entering a room that already has a stored handler is a no-op, so repeated enter
                // calls for one room do not open a second stream or send a second join.
                if (roomReqHandler != null) {

                    BLog.i("BbcLiveClient", "enterRoomNative: $room return")
                    return@catchMossException
                }
                // Leaves every stored room whose id shares any case-insensitive prefix with the
                // new id, even a single character. For example, with "room100" stored, entering
                // "room200" shares "room" and leaves it, while entering "xyz" keeps it.
                // ConcurrentHashMap iteration is weakly consistent, so removals made by
                // leaveLiveRoomNative during this loop do not throw.
                roomReqHandlers.forEach {
                    if (it.key.commonPrefixWith(room, true).isNotEmpty()) {
                        leaveLiveRoomNative(it.key)
                    }
                }
                // Every room stream is opened with the shared roomRespHandler, so pushes from all
                // rooms go through one dispatcher and one dedupe queue.
                roomReqHandler = BroadcastRoomMoss().enter(roomRespHandler)

                val req =
                    RoomReq.newBuilder().setId(room).setJoin(RoomJoinEvent.getDefaultInstance()).build()
                // The join is sent before the handler is stored; the store is still reached when
                // enter returned null, which keeps a null entry that later enter calls treat as
                // already joined.
                roomReqHandler?.onNext(req)
                roomReqHandlers[room] = roomReqHandler
                BLog.i("BbcLiveClient", "enterRoomNative: $room roomReqHandler: $roomReqHandler")
            }
        }

        /**
         * Subscribes to the smart feed stream and forwards each non-null push as
         * INTENT_ACTION_INSERT_CARD with "mid" as a string and "cards" defaulted to an empty
         * string when null.
         */
        fun registerFeedClient() {
            ProtobufCatchUtil.catchMossException {
                TvMoss().feedClientSmart(
                    ProtobufCatchUtil.safeGetEmpty(),
                    object : MossResponseHandler<FeedClientSmartNotify> {

                        override fun onCompleted() {
                            BLog.i("BbcLiveClient", "registerFeedClient onCompleted() called")
                        }

                        override fun onError(t: MossException?) {
                            BLog.i("BbcLiveClient", "registerFeedClient onError() called with: t = $t")
                        }

                        override fun onNext(value: FeedClientSmartNotify?) {
                            value?.let {
                                val intent = Intent(INTENT_ACTION_INSERT_CARD).apply {
                                    putExtra("mid", value.mid.toString())
                                    putExtra("cards", value.cards ?: "")
                                }
                                FoundationAlias.getFapp().sendBroadcast(intent)
                            }
                            // Logged after the broadcast and for null values too, so a null push
                            // leaves only this log line.
                            BLog.i("BbcLiveClient", "registerFeedClient onNext() called with: value = $value")
                        }
                    })
            }

        }

        /**
         * Subscribes to the pay-order stream and forwards each non-null push as
         * INTENT_ACTION_PAY_ORDER, with "mid" and "seasonId" converted to strings.
         */
        fun registerPayOrder() {
            ProtobufCatchUtil.catchMossException {
                TvMoss().ogvPayOrder(
                    ProtobufCatchUtil.safeGetEmpty(),
                    object : MossResponseHandler<OgvPayOrderReply> {

                        override fun onCompleted() {
                            BLog.i("BbcLiveClient", "registerPayOrder onCompleted() called")
                        }

                        override fun onError(t: MossException?) {
                            // Only this handler logs failures at error level and with the
                            // exception message instead of the whole object.
                            BLog.e("BbcLiveClient", "registerPayOrder onError() called with: t = ${t?.message}")
                        }

                        override fun onNext(value: OgvPayOrderReply?) {
                            BLog.i("BbcLiveClient", "registerPayOrder onNext() called with: value = $value")
                            value?.let {
                                val intent = Intent(INTENT_ACTION_PAY_ORDER).apply {
                                    putExtra("mid", value.mid.toString())
                                    putExtra("seasonId", value.seasonId.toString())
                                }
                                FoundationAlias.getFapp().sendBroadcast(intent)
                            }
                        }

                    })
            }

        }

        /**
         * Wrapped in catchMossException, so a MossException from the un call is caught there
         * rather than reaching the caller.
         */
        fun unregistFeedClient() {
            ProtobufCatchUtil.catchMossException {
                TvMoss().unFeedClientSmart()
            }

        }

        fun unregisterPlayOrder() {
            ProtobufCatchUtil.catchMossException {
                TvMoss().unOgvPayOrder()
            }
        }

        /**
         * Turns an activity reply into a snake_case JSON string; a null reply yields an empty JSON
         * object, so the type 5 broadcast is still sent with a parseable body.
         */
        private fun buildActivityJson(reply: DmActivityReply?): String {
            if (reply == null) {
                return JSONObject().toJSONString()
            }
            val root = JSONObject().apply {
                put("room_id", reply.roomId)
                put("ts", reply.ts)
                put("activity_list", JSONArray().apply {
                    // The safe call keeps the key present: when the list is null or empty,
                    // "activity_list" is an empty array rather than missing.
                    reply.activityListList?.forEach { act ->
                        add(JSONObject().apply {
                            put("id", act.id)
                            put("stime", act.stime)
                            put("etime", act.etime)
                            put("status", act.status)
                            put("dm_mode", act.dmMode)
                            // Copies the repeated platform field into a JSON array, giving an
                            // empty array when no platforms are set.
                            put("platform", JSONArray().apply { addAll(act.platformList) })
                            put("screen_type", act.screenType)
                            put("dm_setting_switch", act.dmSettingSwitch)
                            put("extra", act.extra)
                            put("unique_id", act.uniqueId)
                            // Uses the numeric enum value rather than the enum name, which keeps
                            // values the client does not recognise representable.
                            put("source", act.sourceValue)

                            // The whole "material_conf" object is written only when the message
                            // field is set, so consumers must treat the key as optional; the
                            // nested "mobi_material" and "mod_resource" follow the same rule.
                            if (act.hasMaterialConf()) {
                                val cfg = act.materialConf
                                put("material_conf", JSONObject().apply {
                                    put("activity_type", cfg.activityType)
                                    put("main_state_dm_color", cfg.mainStateDmColor)
                                    put("objective_state_dm_color", cfg.objectiveStateDmColor)
                                    put("web_material", cfg.webMaterial)
                                    put("activity_test_material", cfg.activityTestMaterial)
                                    put("main_stroke_color", cfg.mainStrokeColor)
                                    put("objective_stroke_color", cfg.objectiveStrokeColor)
                                    put("background_color", cfg.backgroundColor)
                                    put("backup_url", cfg.backupUrl)
                                    put("main_head_fps", cfg.mainHeadFps)
                                    put("main_tail_fps", cfg.mainTailFps)
                                    put("objective_head_fps", cfg.objectiveHeadFps)
                                    put("objective_tail_fps", cfg.objectiveTailFps)
                                    // "material_mode" is always written when "material_conf"
                                    // exists, as an empty array if no modes are present.
                                    put("material_mode", JSONArray().apply {
                                        cfg.materialModeList?.forEach { mode ->
                                            add(JSONObject().apply {
                                                put("app_key", mode.appKey)
                                                if (mode.hasMobiMaterial()) {
                                                    val mo = mode.mobiMaterial
                                                    put("mobi_material", JSONObject().apply {
                                                        put("mobi_pool", mo.mobiPool)
                                                        put("mobi_module", mo.mobiModule)
                                                        put("mobi_module_file", mo.mobiModuleFile)
                                                        put("mobi_module_version", mo.mobiModuleVersion)
                                                        put("mobi_module_file_name", mo.mobiModuleFileName)
                                                    })
                                                }
                                            })
                                        }
                                    })
                                    if (cfg.hasModResource()) {
                                        val mr = cfg.modResource
                                        put("mod_resource", JSONObject().apply {
                                            put("mobi_pool", mr.mobiPool)
                                            put("mobi_module", mr.mobiModule)
                                            put("mobi_module_version", mr.mobiModuleVersion)
                                        })
                                    }
                                })
                            }

                            // "mock_options" is always present on each activity, empty when the
                            // reply has none.
                            put("mock_options", JSONArray().apply {
                                act.mockOptionsList?.forEach { mo ->
                                    add(JSONObject().apply {
                                        put("dm_extra", mo.dmExtra)
                                        put("trigger_time", mo.triggerTime)
                                    })
                                }
                            })
                        })
                    }
                })
            }

            return root.toJSONString()
        }

        /**
         * Shared response handler for every room stream; it unpacks the Any body by matching the
         * suffix of targetPath against each method's full name, and the first matching branch
         * wins, so branch order matters if one name ever ends with another.
         */
        private val roomRespHandler = object : MossResponseHandler<RoomResp> {

            override fun onNext(value: RoomResp?) {
                // A null response or a response without msg skips every branch; only the verbose
                // log after the chain runs for a non-null value.
                value?.let {
                    value.msg?.let { resp ->
                        if (resp.targetPath.endsWith(TvMoss.liveStatusMethod.fullMethodName)) {

                            val notify = ProtoAnyUnpacker.unpackTo(resp.body, LiveStatusNotify::class.java)
                            BLog.i("BbcLiveClient", "room liveStatus changed onNext $notify")
                            val intent = Intent("action_live_room_client_broadcast").apply {
                                putExtra("type", 1)
                                putExtra("msg", JSON.toJSONString(EgBroadcastBody(notify.status.toInt(), notify.msg)))
                            }
                            FoundationAlias.getFapp().sendBroadcast(intent)

                        } else if (resp.targetPath.endsWith(TvMoss.esportsMethod.fullMethodName)) {

                            // As in registerMatchScoreNative, the esports payload is only logged
                            // and a bare signal intent is sent.
                            val temp = ProtoAnyUnpacker.unpackTo(resp.body, EsportsNotify::class.java)
                            BLog.i("BbcLiveClient", "room esports onNext: $temp")
                            val intent = Intent("action_live_match_score_broadcast")
                            FoundationAlias.getFapp().sendBroadcast(intent)

                        } else if (resp.targetPath.endsWith(TvMoss.liveSkipMethod.fullMethodName)) {
                            val temp = ProtoAnyUnpacker.unpackTo(resp.body, LiveSkipNotify::class.java)
                            BLog.i("BbcLiveClient", "room liveSKip onNext: $temp")
                            val intent = Intent("action_live_room_client_broadcast").apply {
                                putExtra("type", 1)
                                putExtra("msg", SKIP_MSG)
                            }
                            FoundationAlias.getFapp().sendBroadcast(intent)

                        } else if (resp.targetPath.endsWith(LiveDmMoss.dmLiveMsgMethod.fullMethodName)
                            || resp.targetPath.endsWith(LiveDmMoss.dmLiveMsgDelayMethod.fullMethodName)
                        ) {

                            val dmLiveReply = ProtoAnyUnpacker.unpackTo(resp.body, DmLiveReply::class.java)
                            // A reply with state 1 is dropped whole before any element is looked
                            // at, so it neither broadcasts nor touches cacheQueue.
                            if (dmLiveReply?.state == 1) {
                                BLog.i("BbcLiveClient", "dmLiveReply state ${dmLiveReply?.state} return")
                                return
                            }

                            // The try covers conversion, preference writes and the broadcast; a
                            // failure is logged and the whole batch is dropped, though ids already
                            // offered to cacheQueue stay there.
                            try {
                                BLog.i("BbcLiveClient", "dmLiveReply elemsList size : ${dmLiveReply?.elemsList?.size}")
                                dmLiveReply?.run {
                                    val liveElemDataList = arrayListOf<DmLiveElemData>()
                                    elemsList.forEach {

                                        // skip messages already delivered recently
                                        if (!cacheQueue.contains(it.msgId)) {

                                            val item = DmLiveElemData.CREATOR.convertFromProto(it)
                                            liveElemDataList.add(item)

                                            // Keeps the queue within its capacity of 10 by
                                            // evicting the oldest id first, because offer on a
                                            // full ArrayBlockingQueue would return false and drop
                                            // the new id. For example, after ids 1 to 10, id 11
                                            // evicts 1, so a later repeat of 1 is delivered again.
                                            if (cacheQueue.size >= 10) {
                                                cacheQueue.poll()
                                            }
                                            cacheQueue.offer(it.msgId)
                                        }
                                    }

                                    // A batch in which every element was already seen sends no
                                    // broadcast at all.
                                    if (liveElemDataList.isEmpty().not()) {
                                        BLog.i("BbcLiveClient", "dmLiveReply sendBroadcast elemList size: ${liveElemDataList.size}")

                                        val intent = Intent("action_live_room_client_broadcast").apply {
                                            putExtra("type", 3)
                                            // In preference mode the batch goes to
                                            // SharedPreferences with an elapsedRealtime stamp and
                                            // the type 3 intent carries no "msg"; otherwise the
                                            // list travels in the intent as Parcelables. apply
                                            // updates the in-memory preferences at once and writes
                                            // to disk later.
                                            if (isLiveDmEnabled()) {
                                                val editor = getLivePreferences().edit()
                                                editor.putLong("time", SystemClock.elapsedRealtime())
                                                editor.putString("msg", JSON.toJSONString(liveElemDataList))
                                                editor.apply()
                                            } else {
                                                putParcelableArrayListExtra("msg", liveElemDataList)
                                            }
                                        }
                                        FoundationAlias.getFapp().sendBroadcast(intent)
                                    }
                                }
                            } catch (e: Exception) {
                                BLog.e("BbcLiveClient", "dmLiveReply", e)
                            }
                        } else if (resp.targetPath.endsWith(LiveDmMoss.dmActivityMethod.fullMethodName)) {
                            try {
                                val activityReply = ProtoAnyUnpacker.unpackTo(resp.body, DmActivityReply::class.java)
                                val json = buildActivityJson(activityReply)
                                BLog.i("BbcLiveClient", "dmActivity onNext, roomId=${activityReply?.roomId}, size=${activityReply?.activityListList?.size}")
                                val intent = Intent("action_live_room_client_broadcast").apply {
                                    putExtra("type", 5)
                                    putExtra("data", json)
                                }
                                FoundationAlias.getFapp().sendBroadcast(intent)
                            } catch (e: Exception) {
                                BLog.e("BbcLiveClient", "dmActivity parse error", e)
                            }
                        } else if (resp.targetPath.endsWith(LiveDmMoss.dmLiveReloadSwitchMethod.fullMethodName)) {
                            val temp = ProtoAnyUnpacker.unpackTo(resp.body, DmLiveSwitchReload::class.java)
                            // Only a true reload flag triggers navigation, routing to the
                            // "/continuous" scheme with request code 9999 from the application
                            // context; a false flag does nothing.
                            if (temp.reload) {
                                BLRouter.routeTo(
                                    RouteRequest.Builder(schemeUri("/continuous"))
                                        .requestCode(9999)
                                        .build(),
                                    FoundationAlias.getFapp()
                                )
                            }
                        } else if (resp.targetPath.endsWith(TvMoss.liveBottomMethod.fullMethodName)) {

                            // Bottom-fly and viewer pushes below are sent on their own actions
                            // with a JSON body under "data", not on the client broadcast.
                            val temp = ProtoAnyUnpacker.unpackTo(resp.body, LiveBottomConfNotify::class.java)
                            BLog.i("BbcLiveClient", "bottom fly onNext: $temp")
                            BLog.i("BbcLiveClient", "bottom fly onNext: ${temp.roomId}")
                            BLog.i("BbcLiveClient", "bottom fly onNext: ${temp.bottomMsg}")

                            val intent = Intent("intent.action.bottom_fly").apply {
                                putExtra("data", JSON.toJSONString(EgBroadcastBottomFly(temp.roomId, temp.bottomMsg)))
                            }
                            FoundationAlias.getFapp().sendBroadcast(intent)
                        } else if (resp.targetPath.endsWith(TvMoss.viewerNumMsgMethod.fullMethodName)) {

                            val temp = ProtoAnyUnpacker.unpackTo(resp.body, LiveViewerMsgNotify::class.java)
                            BLog.i("BbcLiveClient", "Viewer people: $temp")
                            BLog.i("BbcLiveClient", "Viewer people: ${temp.roomId}")
                            BLog.i("BbcLiveClient", "Viewer people: ${temp.viewerMsg}")

                            val intent = Intent("intent.action.top.people.sum").apply {
                                putExtra("data", JSON.toJSONString(EgBroadcastTopPeople(temp.roomId, temp.viewerMsg)))
                            }
                            FoundationAlias.getFapp().sendBroadcast(intent)
                        } else if (resp.targetPath.endsWith(TvMoss.liveCommonMsgMethod.fullMethodName)) {
                            val temp = ProtoAnyUnpacker.unpackTo(resp.body, LiveCommonNotify::class.java)

                            // The safe casts give null when the field is not a String, in which
                            // case the extra is still put, with a null value.
                            val cmd = temp.cmd as? String
                            val data = temp.data as? String

                            BLog.i("BbcLiveClient", "resp: $temp")
                            BLog.i("BbcLiveClient", "data: $data")
                            // Type 4 carries the common message's command and raw data unchanged,
                            // leaving their interpretation to the receiver.
                            val intent = Intent("action_live_room_client_broadcast").apply {
                                putExtra("type", 4)
                                putExtra("cmd", cmd)
                                putExtra("data", data)
                            }
                            FoundationAlias.getFapp().sendBroadcast(intent)
                        }
                    }

                    // Runs for every non-null response, whether or not any branch matched, so
                    // unmatched target paths leave only this verbose trace.
                    BLog.vfmt("BbcLiveClient", "Biz onNext %s.", value?.printProto())
                }
            }

            override fun onCompleted() {
                BLog.v("BbcLiveClient", "onCompleted.")
            }

            // Errors are only logged; the failed stream's entry stays in roomReqHandlers, so a
            // later enterRoomNative for that room returns early until leaveLiveRoomNative removes
            // it.
            override fun onError(t: MossException?) {
                BLog.efmt("BbcLiveClient", "Biz onError %s.", t)
            }
        }

        /**
         * Recently seen danmaku message ids, at most 10, shared by every room stream; it is a
         * public var, so reassigning it from outside replaces the dedupe history.
         */
        var cacheQueue = ArrayBlockingQueue<String>(10)

        private fun isLiveDmEnabled(): Boolean {
            return liveDmEnabled.value
        }

        private fun getLivePreferences(): SharedPreferences {
            return livePreferences.value
        }

        /**
         * Actions used by registerFeedClient and registerPayOrder; receivers must register for
         * these exact strings.
         */
        const val INTENT_ACTION_INSERT_CARD = "intent.action.insert.card"
        const val INTENT_ACTION_PAY_ORDER = "intent.action.pay.order"
    }
}
