/*
 * Passes broadcasts carrying the live-room action to the live client by their int type extra. The
 * handled requests are live registration and unregistration, entering and leaving a room,
 * reauthentication, and the rec and skip registrations. Only types 1 to 9 have a branch here. Any
 * other value, including the 0 read when the extra is absent, does nothing.
 */
package com.galrator.tv.yst.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bilibili.comm.bbc.service.BbcClientManager2
import com.galrator.tv.yst.support.BbcLiveClient

class LiveRoomServiceReceiver : BroadcastReceiver() {
    companion object {
        const val ACTION_MAIN_PROCESS_BROADCAST = "main_process_broadcast"
        const val ACTION_LIVE_ROOM_SERVICE_BROADCAST = "action_live_room_service_broadcast"

        const val MSG_REGISTER = 1     // 注册
        const val MSG_CHANGE_ROOM = 2  // 切换直播间
        const val MSG_UNREGISTER = 3     // 反注册
        const val MSG_REAUTH = 4         // bbc重连
        const val MSG_REC_REGISTER = 5
        const val MSG_REC_UNREGISTER = 6
        const val MSG_SKIP_REGIST = 7       // 跳过注册
        const val MSG_SKIP_UNREGIST = 8     // 跳过注销
        const val MSG_LEAVE_ROOM = 9        // 退出直播
        const val MSG_REPORT_SNIFF = 10
        const val MSG_PROJ_LOGIN = 11
        const val MSG_FEED_INSERT_REGIST = 12   // 注册feed直播插卡
        const val MSG_FEED_INSERT_UNREGIST = 13 // 注销feed直播插卡

        const val MSG_PLAY_ORDER_REGIST = 14    // 注册播单直播
        const val MSG_PLAY_ORDER_UNREGIST = 15    // 注销播单直播
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        if (intent.action == ACTION_LIVE_ROOM_SERVICE_BROADCAST) {
            // Each branch is a single direct call on the receiving thread, so one broadcast
            // triggers at most one client call.
            when (intent.getIntExtra("type", 0)) {
                MSG_REGISTER -> {
                    BbcLiveClient.registerLiveNative()
                }

                MSG_CHANGE_ROOM -> {
                    // A room string extra must be sent with this type. getStringExtra returns null
                    // when it is missing, and !! then throws NullPointerException inside
                    // onReceive.
                    BbcLiveClient.enterRoomNative(intent.getStringExtra("room")!!)
                }

                MSG_UNREGISTER -> {
                    BbcLiveClient.unregisterLiveNative()
                }

                MSG_REAUTH -> {
                    BbcClientManager2.reauthenticate()
                }

                MSG_REC_REGISTER -> {
                    BbcLiveClient.registerRecLiveNative()
                }

                MSG_REC_UNREGISTER -> {
                    BbcLiveClient.unRegisterRecLiveNative()
                }

                MSG_SKIP_REGIST -> {
                    BbcLiveClient.registerSkipLiveNative()
                }

                MSG_SKIP_UNREGIST -> {
                    BbcLiveClient.unRegisterSkipLiveNative()
                }

                MSG_LEAVE_ROOM -> {
                    // Leaving a room has the same requirement: the room extra must be present, or
                    // !! throws.
                    BbcLiveClient.leaveLiveRoomNative(intent.getStringExtra("room")!!)
                }
            }
        }
    }
}
