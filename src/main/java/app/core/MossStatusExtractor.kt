/*
 * Scans a gRPC status's detail entries and returns the first one that unpacks as the business
 * Status type, logging its code and message. A null status, an empty details list or no entry that
 * unpacks all give null.
 */
package app.core

import com.fenrafen.bilibili.rpc.Status
import com.google.protobuf.Any
import tv.danmaku.android.log.BLog

object MossStatusExtractor {

    @JvmStatic
    fun findBusinessException(status: com.google.rpc.Status?): Status? {
        if (status == null) {
            return null
        }
        for (detailsItem in status.detailsList) {
            // Null entries and entries that fail to unpack are skipped, so a later matching entry
            // can still be found.
            val feedbackRealNameStatus = unpackStatus(detailsItem ?: continue) ?: continue
            BLog.vfmt(
                /* category = */ "moss.exception",
                /* format = */ "Status details throws business exception code=%d, message=%s.",
                /* ...args = */ feedbackRealNameStatus.code,
                feedbackRealNameStatus.message
            )
            return feedbackRealNameStatus
        }
        return null
    }

    private fun unpackStatus(any: Any): Status? {
        // Any throwable during unpacking becomes null, so one malformed entry cannot abort the
        // scan.
        return try {
            ProtoAnyUnpacker.unpack(any, Status::class.java)
        } catch (ignored: Throwable) {
            null
        }
    }
}
