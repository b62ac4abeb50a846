/*
 * Turns a "bottom fly" broadcast into a parsed message and hands it to a weakly held listener.
 * onReceive matches the action, reads the JSON "data" extra and parses it with parseBottomFly. A
 * null result is logged and dropped. Otherwise the message goes to
 * IbottomFlyReceiver.setupBottomFlyWidget, unless the listener has already been collected.
 */
package com.galrator.tv.yst.ui.egLive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.galrator.tv.yst.api.eg.EgBroadcastBottomFly
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class BottomFlyReceiver(private val activity: WeakReference<IbottomFlyReceiver>) :
    BroadcastReceiver() {
    companion object {
        const val INTENT_ACTION_BOTTOM_FLY = "intent.action.bottom_fly"

        const val tag = "BottomFlyReceiver"
    }
    /**
     * Returns null when the JSON is malformed or roomid is zero or negative. A null parse result
     * also ends in the catch, because dereferencing roomid throws.
     */
    private fun parseBottomFly(data: String): EgBroadcastBottomFly? {
        try {
            val egBroadcastBottomFly =
                JSON.parseObject(data, EgBroadcastBottomFly::class.java)
            if (egBroadcastBottomFly.roomid > 0) return egBroadcastBottomFly
        } catch (e: Exception) {
            BLog.e(tag, "onReceive = parse Error")
            e.printStackTrace()
        }


        return null
    }




    /**
     * The listener interface; the receiver holds it only through a WeakReference, so it never
     * keeps the listener alive.
     */
    interface IbottomFlyReceiver {
        fun setupBottomFlyWidget(bottomFlyMessage: EgBroadcastBottomFly)
    }





    override fun onReceive(context: Context?, intent: Intent?) {
        // Any action other than INTENT_ACTION_BOTTOM_FLY falls through the when and is ignored.
        if (intent == null) return
        when (intent.action) {

            INTENT_ACTION_BOTTOM_FLY -> {
                // A missing "data" extra returns silently, while a parse failure below is logged.
                val data = intent.getStringExtra("data") ?: return
                val body = parseBottomFly(data)
                if (body == null) {
                    BLog.e(tag, "body is null")
                    return
                }

                BLog.e(tag, "onReceive roomId= ${body.roomid}, text = ${body.text}")


                // If the listener has been garbage collected, the parsed message is dropped
                // without notice.
                activity.get()?.setupBottomFlyWidget(body)

            }

        }


    }
}
