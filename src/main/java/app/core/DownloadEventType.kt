/*
 * Lists download anomaly events, each pairing a numeric event code with a readable message.
 */
package app.core

import androidx.annotation.RestrictTo

/**
 * Only code in the same library may use these values.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
enum class DownloadEventType(val event: Int, val msg: String) {
    TOO_MANY_RETRIES(1, "More than 20 retries"),
    MOBILE_DATA_CONSUMED(2, "Download more than 100M under mobile network"),
    TASK_ADDED_FREQUENTLY(3, "A task is repeatedly added 10 times+"),
    TASK_URL_EMPTY(4, "Invalid download task, url is empty");
}
