package app.core

/**
 * A link reply that is being written: its body can be set before it is sent.
 */
interface Response : BodyCarrier {
    fun setBody(body: ByteArray)
}
