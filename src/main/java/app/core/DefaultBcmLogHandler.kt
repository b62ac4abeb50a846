package app.core

import android.util.Log
import com.bilibili.cm.protocol.IBCMLogHandler

/**
 * The ad SDK's log handler until the host app sets its own: lines go to logcat.
 */
class DefaultBcmLogHandler : IBCMLogHandler {
    override fun handleLog(level: Int, tag: String, msg: String, tr: Throwable?) {
        Log.println(level, tag, if (tr == null) msg else msg + "\n" + Log.getStackTraceString(tr))
    }
}
