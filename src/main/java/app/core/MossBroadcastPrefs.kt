/*
 * Persists one Long id in its own preferences file. Each read reloads it from storage and each
 * accepted write commits synchronously.
 */
package app.core

import bl.Logger as ApplicationLogger
import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper

/** 管理与“Moss 广播”相关的持久化数据。 */
object MossBroadcastPrefs : SharedPreferencesHelper(BiliContext.application(), "moss_broadcast_prefs") {

    private const val KEY_LAST_MESSAGE_ID = "last.message.id"

    var lastMessageId: Long = 0
        /**
         * 获取文件中保存的最后服务消息 id。
         * 此函数只能在 Moss 线程中调用。
         */
        get() {
            ThreadModelChecker.assertMossThread()
            // Re-reading on every get also refreshes the cached field that the setter compares
            // against, which starts at 0.
            field = sharedPreferences.getLong(KEY_LAST_MESSAGE_ID, 0)
            ApplicationLogger.info("moss.brdcst.prefs", "Get last service message id from prefs %d.", field)
            return field
        }
        /**
         * **必定阻塞线程** 更新最后服务消息 id。
         * 此函数只能在 Moss 线程中调用。
         */
        set(value) {
            ThreadModelChecker.assertMossThread()
            // Zero or negative ids are dropped silently, without logging.
            if (value <= 0L) return
            // An equal or older id is logged as an error but still stored, so the saved value can
            // move backwards.
            if (value <= field) {
                ApplicationLogger.error("moss.brdcst.prefs", "Error update last service message id from %d to %d.", field, value)
            }
            field = value
            sharedPreferences.edit().putLong(KEY_LAST_MESSAGE_ID, field).commit()
        }
}
