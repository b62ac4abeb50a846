package app.core

import io.grpc.CallOptions
import java.util.concurrent.TimeUnit

object GrpcOptions {
    /**
     * Registers the identity and gzip compressors on an empty builder.
     */
    val defaultOptions = CallOptionsBuilder.empty()
            .register(MetadataKeys.IdentityCompressor.INSTANCE, true)
            .register(MetadataKeys.GzipCompressor(), true)


    /**
     * Transform [com.bilibili.lib.moss.api.CallOptions] to [io.grpc.CallOptions].
     */
    fun com.bilibili.lib.moss.api.CallOptions.toGrpcCallOptions(): CallOptions {
        // Starts from CallOptions.DEFAULT, then copies over the executor and compressor name.
        var newCallOptions = CallOptions.DEFAULT.run {
            withExecutor(this@toGrpcCallOptions.executor)
                .withCompression(compressorName)
                .let {
                    // A deadline is set only when timeoutInMs is non-null, and it counts from this
                    // call.
                    timeoutInMs?.run { it.withDeadlineAfter(this, TimeUnit.MILLISECONDS) } ?: it
                }
        }
        return newCallOptions
    }


}
