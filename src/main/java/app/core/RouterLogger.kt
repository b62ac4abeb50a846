/*
 * Forwards router debug and error logs to BLog under the tag BLRouter, passing the message lambdas
 * on as given.
 */
package app.core

import com.bilibili.lib.blrouter.SimpleLogger
import tv.danmaku.android.log.BLog

class RouterLogger : SimpleLogger {
    private val tag = "BLRouter"
    override fun d(msg: () -> Any) {
        BLog.d(tag, msg)
    }

    override fun e(e: Throwable?, msg: () -> Any) {
        BLog.e(tag, e, msg)
    }
}
