/*
 * Shorthand on Decoder for decodeSerializableValue with the given deserializer.
 */
package app.core

fun <T> kotlinx.serialization.encoding.Decoder.decodeWith(deserializer: kotlinx.serialization.DeserializationStrategy<T>): T =
    decodeSerializableValue(deserializer)
