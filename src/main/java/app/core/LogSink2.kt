/*
 * Contract for a sink that receives error and normal log messages, each tagged with an id and a
 * file.
 */
package app.core

interface LogSink2 {
    fun logError(logId: Int, msg: String, file: String)

    fun log(logId: Int, msg: String, file: String)
}
