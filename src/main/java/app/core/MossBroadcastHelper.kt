/*
 * Java-callable static check of whether MossBroadcast reports its business handling as enabled.
 */
package app.core

import com.bilibili.lib.moss.api.MossBroadcast

class MossBroadcastHelper {
    companion object {
        @JvmStatic
        fun isBizEnabled(): Boolean {
            return MossBroadcast.bizEnabled()
        }
    }
}
