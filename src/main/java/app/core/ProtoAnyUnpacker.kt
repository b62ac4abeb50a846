package app.core

import com.google.protobuf.Any
import com.google.protobuf.GeneratedMessageLite
import com.google.protobuf.Internal

/**
 * Packs protobuf-lite messages into google.protobuf.Any and back. Lite messages carry no
 * descriptor, so the type URL names the message class, and unpacking matches the last name segment
 * of the type URL against the class's simple name.
 */
object ProtoAnyUnpacker {
    private const val TYPE_URL_PREFIX = "type.googleapis.com/"

    @JvmStatic
    fun pack(message: GeneratedMessageLite<*, *>): Any {
        return Any.newBuilder()
            .setTypeUrl(TYPE_URL_PREFIX + message.javaClass.name.replace('$', '.'))
            .setValue(message.toByteString())
            .build()
    }

    /**
     * The message in any when it holds a clazz message, else null. Throws
     * InvalidProtocolBufferException when the bytes don't parse.
     */
    @JvmStatic
    fun <T : GeneratedMessageLite<*, *>> unpack(any: Any, clazz: Class<T>): T? {
        if (any.typeUrl.substringAfterLast('/').substringAfterLast('.') != clazz.simpleName) {
            return null
        }
        return unpackTo(any, clazz)
    }

    /**
     * Parses any's bytes as a clazz message without looking at the type URL, for callers that
     * already know the type (e.g. from the frame's target path).
     */
    @JvmStatic
    fun <T : GeneratedMessageLite<*, *>> unpackTo(any: Any, clazz: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return Internal.getDefaultInstance(clazz).parserForType.parseFrom(any.value) as T
    }
}
