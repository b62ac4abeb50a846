/*
 * Turns a "top people sum" broadcast into a parsed message and hands it to a weakly held listener.
 * onReceive matches the action, reads the JSON "data" extra and parses it with parseTopPeople. A
 * null result is logged and dropped. Otherwise the message goes to
 * ItopPeopleSumReceiver.setUpTopWidget, unless the listener has already been collected.
 */
package com.galrator.tv.yst.ui.egLive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alibaba.fastjson.JSON
import com.galrator.tv.yst.api.eg.EgBroadcastTopPeople
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

class TopPeopleSumReceiver(private val activity: WeakReference<ItopPeopleSumReceiver>) :
    BroadcastReceiver() {
    companion object {
        const val INTENT_ACTION_TOP_PEOPLE_SUM = "intent.action.top.people.sum"

        const val tag = "TopPeopleSumReceiver"
    }
    /**
     * Returns null for malformed JSON or a roomid of zero or below. A null parse result also lands
     * in the catch, because reading roomid throws.
     */
    private fun parseTopPeople(data: String): EgBroadcastTopPeople? {
        try {
            val egBroadcastTopPeople =
                JSON.parseObject(data, EgBroadcastTopPeople::class.java)
            if (egBroadcastTopPeople.roomid > 0) return egBroadcastTopPeople
        } catch (e: Exception) {
            BLog.e(tag, "onReceive = parse Error")
            e.printStackTrace()
        }


        return null
    }




    /**
     * The listener interface; the receiver keeps it only through a WeakReference.
     */
    interface ItopPeopleSumReceiver {
        fun setUpTopWidget(topPeopleMessage: EgBroadcastTopPeople)
    }





    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or any action other than INTENT_ACTION_TOP_PEOPLE_SUM, is ignored.
        if (intent == null) return
        when (intent.action) {

            INTENT_ACTION_TOP_PEOPLE_SUM -> {
                // A missing "data" extra returns without logging, unlike a parse failure.
                val data = intent.getStringExtra("data") ?: return
                val body = parseTopPeople(data)
                if (body == null) {
                    BLog.e(tag, "body is null")
                    return
                }

                BLog.e(tag, "onReceive roomId= ${body.roomid}, text = ${body.text}")


                // If the listener has been collected, the message is dropped silently.
                activity.get()?.setUpTopWidget(body)

            }

        }


    }
}
