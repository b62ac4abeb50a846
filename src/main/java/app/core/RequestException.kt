/*
 * Request failure whose message reads (errorCode, errorMessage), with optional cause.
 */
package app.core

class RequestException(
    val errorCode: Int,
    val errorMessage: String,
    val actionContent: String = "",
    val responseContent: String = "",
    val e: Throwable? = null
) : Exception("($errorCode, $errorMessage)", e)
