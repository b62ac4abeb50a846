/*
 * Extension check that fails unless the receiver is a JsonDecoder.
 */
package app.core

fun Decoder.validateElementDecoder() {
    (this as? JsonDecoder) ?: error("Json element serializer can be used only by Json format")
}
