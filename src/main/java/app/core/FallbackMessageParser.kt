package app.core

/**
 * Parses a frame of any other content type: its body is kept as raw bytes, as BbcMessageParser
 * reads it.
 */
internal object FallbackMessageParser : BodyParser<ByteArrayOpMessage> {
    override fun parse(headersAndBody: HeadersAndBody): ByteArrayOpMessage = BbcMessageParser.parse(headersAndBody)
}
