/*
 * Builds tracking models from Cronet data: the bilicr version strings and a NetworkExceptionImpl's
 * codes, message and retry flag.
 */
package app.core

import com.bilibili.lib.bilicr.Version
import com.bilibili.lib.rpc.track.model.CrNetError
import com.bilibili.lib.rpc.track.model.CrVersion
import org.chromium.net.impl.NetworkExceptionImpl

fun createCrVersion(): CrVersion {
    val builder = CrVersion.newBuilder()
    // Null version strings become empty strings through orEmpty, as does a null exception message
    // below.
    builder.setBiliCrVersion(Version.getBiliCrVersion().orEmpty())
    builder.setLastChange(Version.getLastChange().orEmpty())
    builder.setBiliLastChange(Version.getBiliLastChange().orEmpty())
    return builder.build()
}

fun createCrNetError(e: NetworkExceptionImpl): CrNetError {
    val builder = CrNetError.newBuilder()
    builder.setErrorCode(e.errorCode)
    builder.setInternalErrorCode(e.cronetInternalErrorCode)
    builder.setMessage(e.message.orEmpty())
    builder.setImmediatelyRetryable(e.immediatelyRetryable())
    return builder.build()
}
