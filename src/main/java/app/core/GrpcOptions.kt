/*
 * Converts the app's call options into gRPC CallOptions and supplies a decompressor registry for
 * identity and gzip.
 */
package app.core

import io.grpc.CallOptions
import io.grpc.Codec
import io.grpc.DecompressorRegistry
import java.util.concurrent.TimeUnit

object GrpcOptions {
    /**
     * Both codecs are registered with advertised set to true, so both are offered to servers as
     * accepted encodings.
     */
    @JvmStatic
    val defaultOptions: DecompressorRegistry = DecompressorRegistry.emptyInstance()
            .with(Codec.Identity.NONE, true)
            .with(Codec.Gzip(), true)


    /**
     * Transform [com.bilibili.lib.moss.api.CallOptions] to [io.grpc.CallOptions].
     */
    @JvmStatic
    fun toGrpcCallOptions(options: com.bilibili.lib.moss.api.CallOptions): CallOptions {
        var newCallOptions = CallOptions.DEFAULT.run {
            withExecutor(options.getExecutor())
                .withCompression(options.getCompressorName())
                .let {
                    // A null timeout leaves no deadline. Otherwise the deadline is fixed when this
                    // runs, so 5000 means five seconds from the conversion.
                    options.getTimeoutInMs()?.run { it.withDeadlineAfter(this, TimeUnit.MILLISECONDS) } ?: it
                }
        }
        return newCallOptions
    }


}
