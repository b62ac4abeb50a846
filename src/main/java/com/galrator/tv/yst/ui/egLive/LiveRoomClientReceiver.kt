/*
 * Routes one live-room broadcast action to IReceiver callbacks, chosen by the integer "type"
 * extra. Type 0, the default when the extra is missing, and unknown types match no branch and are
 * ignored. The listener sits behind a WeakReference and is looked up again for each call. So each
 * callback is skipped once the listener has been collected. Exceptions thrown while dispatching
 * are caught and logged, so they never leave onReceive.
 */
package com.galrator.tv.yst.ui.egLive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.galrator.tv.yst.util.CNYDowngradeFlow
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class LiveRoomClientReceiver(private val activity: WeakReference<IReceiver>) : BroadcastReceiver() {
    companion object {
        const val ACTION_LIVE_ROOM_CLIENT_BROADCAST = "action_live_room_client_broadcast"

        /**
         * These values must equal the "type" extra the sender puts on the intent, or the message
         * matches no branch.
         */
        const val MSG_RECEIVE = 1
        const val MSG_SERVICE_START = 2
        const val MSG_DM = 3
        const val MSG_COMMON = 4
        const val MSG_DM_ACTIVITY = 5
    }

    /**
     * Only onReceive and onServiceRestart must be implemented. The other callbacks have empty
     * default bodies, so those message types do nothing unless overridden.
     */
    interface IReceiver {
        fun onReceive(msg: Intent?)
        fun onServiceRestart()
        fun onDMArrival(intent: Intent?) { }

        fun onReceiveCommon(intent: Intent?) { }

        fun onDecorationMsg(intent: Intent?) { }

        fun onDmActivity(intent: Intent?) { }
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        if(intent == null){
            return
        }

        when (intent.action) {
            ACTION_LIVE_ROOM_CLIENT_BROADCAST -> {
                try{
                    when (intent.getIntExtra("type", 0)) {
                        MSG_RECEIVE -> {
                            BLog.i("onReceive", "MSG_RECEIVE")
                            activity.get()?.onReceive(intent)
                        }
                        MSG_DM -> {
                            // A danmaku message fires two callbacks in this order, onDMArrival and
                            // then onDecorationMsg. Each one calls get() separately, so the second
                            // can be skipped if the listener was collected in between.
                            activity.get()?.onDMArrival(intent)
                            activity.get()?.onDecorationMsg(intent)
                        }
                        MSG_COMMON -> {
                            // CNYDowngradeFlow sees common messages first. They reach the listener
                            // only when processDowngrade returns false.
                            if (!CNYDowngradeFlow.processDowngrade(intent)) {
                                activity.get()?.onReceiveCommon(intent)
                            }
                        }
                        MSG_SERVICE_START -> {
                            activity.get()?.onServiceRestart()
                        }
                        MSG_DM_ACTIVITY -> {
                            activity.get()?.onDmActivity(intent)
                        }

                    }
                }catch (e:Exception){
                    BLog.e("LiveRoomClientReceiver", "onReceive", e)
                }

            }
        }
    }
}
