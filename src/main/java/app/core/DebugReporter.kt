package app.core

import androidx.annotation.RestrictTo

import com.bilibili.lib.okdownloader.internal.reporter.b
import com.bilibili.lib.okdownloader.internal.spec.TaskSpec

/**
 * Both overrides only log, at error level, through LoggerX. Nothing is forwarded elsewhere.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
internal class DebugReporter : b {
    override fun c(
        result: Boolean,
        spec: TaskSpec,
        retryCount: Int,
        errorCodes: Collection<Int>?,
        httpCodes: Collection<Int>?,
        throwable: Throwable?,
    ) {
        // The line includes the task URL, result, retry count, error codes and throwable.
        LoggerX.getInstance().e("DebugReporter", "trackResult: ${spec.url} result = $result，retryCount = $retryCount，errorCodes = $errorCodes, throwable = $throwable")
    }

    override fun b(event: DownloadEventType, spec: TaskSpec, extra: Map<String, String>?) {
        LoggerX.getInstance().e("DebugReporter", "trackEvent: ${spec.url}，event = $event，extra = $extra")
    }
}
