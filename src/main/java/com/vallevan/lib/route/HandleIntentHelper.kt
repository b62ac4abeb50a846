/*
 * Checks whether the cmdInfo extra's text before the first slash is tcl, so "tcl/play" gives true.
 * A missing extra or any exception gives false.
 */
package com.vallevan.lib.route

import android.content.Intent
import tv.danmaku.android.log.BLog

object HandleIntentHelper {

    fun needHandleByTcl(intent: Intent) : Boolean{
        try {
             var cmd = intent.getStringExtra("cmdInfo") ?: return false
            // A value with no slash, such as "tcl", splits into just itself and still matches.
            var head = cmd.split("/")[0]
            BLog.i("TCLBroadcast","HandleIntentHelper:$head")
            return if (null != head){
                head == "tcl"
            } else
                false
        }
        catch (e :Exception){
            return false
        }
    }
}
