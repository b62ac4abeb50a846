/*
 * Forwards player logging to BLog under one shared tag. Module and message are joined as
 * "module-msg", so one tag filter catches all player output.
 */
package tv.danmaku.videoplayer.core.api.log

import tv.danmaku.android.log.BLog

object PlayerLog {
    private const val TAG = "BiliPlayerV2"

    @JvmStatic
    fun d(module: String, msg: String) {
        BLog.d(TAG, "$module-$msg")
    }

    @JvmStatic
    fun e(module: String, msg: String) {
        BLog.e(TAG, "$module-$msg")
    }

    @JvmStatic
    fun i(msg: String) {
        // This is the only overload that logs the message as given, with no module prefix.
        BLog.i(TAG, msg)
    }

    @JvmStatic
    fun v(module: String, msg: String) {
        BLog.v(TAG, "$module-$msg")
    }

    @JvmStatic
    fun w(module: String, msg: String) {
        BLog.w(TAG, "$module-$msg")
    }

    @JvmStatic
    fun e(module: String, throwable: Throwable) {
        // The module name alone becomes the message text logged beside the throwable.
        BLog.e(TAG, module, throwable)
    }

    @JvmStatic
    fun i(module: String, msg: String) {
        BLog.i(TAG, "$module-$msg")
    }

    @JvmStatic
    fun w(module: String, throwable: Throwable) {
        BLog.w(TAG, module, throwable)
    }

    @JvmStatic
    fun e(module: String, msg: String, throwable: Throwable) {
        BLog.e(TAG, "$module-$msg", throwable)
    }

    @JvmStatic
    fun w(module: String, msg: String, throwable: Throwable) {
        BLog.w(TAG, "$module-$msg", throwable)
    }
}
