/*
 * Carries a web resource response. The MIME type, encoding and body stream are fixed at
 * construction, while the status code and reason phrase change only through setStatus, which
 * subclasses may override.
 */
package app.core

import java.io.InputStream

open class WebResponse(
        val mimeType: String?,
        val encoding: String?,
        val stream: InputStream?
) {
    /**
     * Stays 0 until setStatus runs, which the three-argument constructor never does.
     */
    var statusCode = 0
        private set

    var reasonPhrase: String? = null
        private set

    var responseHeaders: Map<String, String>? = null
        
        
    constructor(
            mimeType: String?,
            encoding: String?,
            statusCode: Int,
            reasonPhrase: String,
            responseHeaders: Map<String, String>?,
            stream: InputStream?
    ) : this(mimeType, encoding, stream) {
        // The status is set through the open setStatus, so a subclass override also runs during
        // this constructor.
        setStatus(statusCode, reasonPhrase)
        this.responseHeaders = responseHeaders
    }

        
    open fun setStatus(statusCode: Int, reasonPhrase: String) {
        this.statusCode = statusCode
        this.reasonPhrase = reasonPhrase
    }

    override fun toString(): String {
        return "mimeType:" + mimeType + " encoding:" + encoding + " statusCode:" + statusCode + " reasonPhrase:" + reasonPhrase + " responseHeaders:" + responseHeaders
    }
}
