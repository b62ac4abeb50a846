/*
 * Implements TaskReporter by writing each download result and event to Logger7 at error level
 * under the DebugReporter tag, with no other side effect. It keeps no state, so calls may come in
 * any order.
 */
package app.core

import androidx.annotation.RestrictTo

import com.bilibili.lib.okdownloader.internal.reporter.TaskReporter
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec

/**
 * RestrictTo LIBRARY limits use to code within the same library group.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class DebugReporter : TaskReporter {
    override fun trackResult(
        result: Boolean,
        spec: TaskSpec,
        retryCount: Int,
        errorCodes: Collection<Int>?,
        httpCodes: Collection<Int>?,
        throwable: Throwable?,
    ) {
        Logger7.getInstance().e("DebugReporter", "trackResult: ${spec.url} result = $result，retryCount = $retryCount，errorCodes = $errorCodes, throwable = $throwable")
    }

    /**
     * The event and extra are printed through their string forms, so a null extra shows as null.
     */
    override fun trackEvent(event: DownloadEventType, spec: TaskSpec, extra: Map<String, String>?) {
        Logger7.getInstance().e("DebugReporter", "trackEvent: ${spec.url}，event = $event，extra = $extra")
    }
}
