package app.core

/**
 * Parses a JSON frame (content type 0) into a JsonOpMessage from the server; a gzip body is
 * inflated first, as BbcMessageParser reads it.
 */
internal object ExtendedMessageParser : BodyParser<JsonOpMessage> {
    override fun parse(headersAndBody: HeadersAndBody): JsonOpMessage {
        val content = BbcMessageParser.parse(headersAndBody).body
        return JsonOpMessage(headersAndBody.header.op, String(content, Charsets.UTF_8), true)
    }
}
