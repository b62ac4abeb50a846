/*
 * Decodes Base64 text into bytes using gRPC's Base64 encoding that omits padding.
 */
package app.core

import io.grpc.InternalMetadata

class Base64Utils {
    companion object {
        fun decodeBase64(input: String): ByteArray {
            return InternalMetadata.BASE64_ENCODING_OMIT_PADDING.decode(input)
        }
    }
}
