/*
 * Checks that a route result matches mode.targetClass. A mismatch throws IllegalArgumentException
 * naming the response.
 */
package app.core

import com.bilibili.lib.blrouter.RouteResponse

object RouteResultChecker {
    fun checkInterceptorResult(mode: RouteMode, obj: Any?, response: RouteResponse) {
        verifyResultType(mode, obj, response)
    }

    private fun verifyResultType(
        mode: RouteMode,
        obj: Any?,
        response: RouteResponse
    ) {
        val expectedType = mode.targetClass
        // A list passes only if each element is non-null and assignable, so an empty list passes.
        // A null result never passes.
        val type = if (obj is List<*>) {
            obj.all { it != null && expectedType.isAssignableFrom(it.javaClass) }
        } else obj != null && expectedType.isAssignableFrom(obj.javaClass)

        if (!type) {
            throw java.lang.IllegalArgumentException(
                "$response is success, expect ${mode.targetClass} but is $obj, please check pre-match global interceptors."
            )
        }
    }
}
