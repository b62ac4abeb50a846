/*
 * Internal logging contract with priority filtering, tagged output, optional throwables and
 * explicit flushing.
 */
package app.core

internal interface Logger10 {

    fun isLoggable(priority: Int, tag: String?): Boolean

    fun print(tag: String?, message: String)

    fun flush()

    fun log(priority: Int, tag: String?, message: String, throwable: Throwable?)

}
