/*
 * Handler bound to a given Looper that defines message codes for task events, numbered
 * consecutively: start 1, error 2, succeed 3, progress 4, retry 5.
 */
package tv.danmaku.biliplayerv2.service.resolve

import android.os.Handler
import android.os.Looper
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
open class ResolveHandler(looper: Looper) : Handler(looper) {
    companion object {
        const val MSG_TASK_START = 1
        const val MSG_TASK_ERROR = MSG_TASK_START + 1
        const val MSG_TASK_SUCCEED = MSG_TASK_ERROR + 1
        const val MSG_TASK_PROGRESS = MSG_TASK_SUCCEED + 1
        const val MSG_TASK_RETRY = MSG_TASK_PROGRESS + 1
    }
}
