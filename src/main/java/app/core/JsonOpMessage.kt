/*
 * Wraps an op code and a JSON body as an OpMessage whose gzip flag, exposed as isFromServer, picks
 * the header source.
 */
package app.core

import org.json.JSONObject

class JsonOpMessage @JvmOverloads constructor(
    private val op: Int,
    override val body: JSONObject,
    private val gzip: Boolean = false
) : OpMessage() {


    /**
     * A blank string gives an empty object; non-blank text that is not valid JSON makes JSONObject
     * throw.
     */
    @JvmOverloads
    constructor(op: Int, json: String, gzip: Boolean = false) : this(
        op,
        if (json.isBlank()) JSONObject() else JSONObject(json),
        gzip
    )


    constructor(op: Int, vararg pairs: Pair<String, Any?>) : this(op, pairs.fold(JSONObject()) { acc, (k, v) ->
        acc.put(k, v)
    }, false)

    override val opCode: Int get() = op

    override val isFromServer: Boolean get() = gzip

    override val contentType: Int = 0

    /**
     * Other messages use the body's UTF-8 text bytes, covering the whole array.
     */
    override fun getHeader(): IndexedSource =
        if (isFromServer) SourceConstants.DEFAULT else body.toString().toByteArray().let { ByteArraySource(it, 0, it.size) }

    override fun toString(): String = "JsonOpMessage(op=$opCode, body=$body)"
}
