/*
 * Prints protobuf messages at info level, but only when debug mode and the printProto setting are
 * both on.
 */
package app.core

import app.core.SessionManager
import com.bilibili.lib.moss.utils.printProto
import com.google.protobuf.GeneratedMessageLite
import tv.danmaku.android.log.BLog

class ProtoLog private constructor() {
    companion object {
        /**
         * Evaluated once when the companion initializes, so later setting changes are ignored; a
         * null isPrintProto counts as off.
         */
        private val flag =
            SessionManager.instance.isDebug() && GrpcFallbackConfig.instance.isPrintProto == true

        fun isEnabled(): Boolean {
            return flag
        }

        fun logProto(tag: String, proto: GeneratedMessageLite<*, *>?) {
            if (isEnabled()) {
                // A null proto logs an empty string.
                BLog.i(tag, proto?.printProto() ?: "")
            }
        }
    }
}
