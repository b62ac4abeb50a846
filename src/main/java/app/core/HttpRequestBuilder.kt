/*
 * Chainable request builder contract: setters return the builder, and build returns a nullable
 * string.
 */
package app.core

interface HttpRequestBuilder {
    fun callback(callback: RequestCallback): HttpRequestBuilder
    fun tag(tag: String): HttpRequestBuilder
    fun url(url: String): HttpRequestBuilder
    fun cancel(key: String)
    fun build(): String?
}
