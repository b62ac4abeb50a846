/*
 * Mutable holder for optional request data, the expected response class, headers, and success and
 * error callbacks.
 */
package app.core

class ResponseHolder<T, U> {
    var data: T? = null
    lateinit var response: Class<U>
    var headers: Map<String, ByteArray>? = null
    var onSuccess: ((U, Map<String, ByteArray>) -> Unit)? = null
    var onError: ((Int, String) -> Unit)? = null
}
