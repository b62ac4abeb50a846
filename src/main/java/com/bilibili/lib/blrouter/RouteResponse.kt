/*
 * Carries the result of routing a request: a status code, the request, a message that defaults to
 * the code's name, an optional object and redirect, and flags. priorResponse links back to earlier
 * responses, and newResponse by default makes the new response point back at this one, which
 * builds a chain.
 */
package com.bilibili.lib.blrouter

import app.core.ResponseFormatter

data class RouteResponse @JvmOverloads constructor(
    val code: Code,
    val request: RouteRequest,
    val message: String = code.name,
    val obj: Any? = null,
    val redirect: RouteRequest? = null,
    val priorResponse: RouteResponse? = null,
    val priorRuntimeResponse: RouteResponse? = null,
    val flags: Int = 0
) {

    enum class Code {
        OK, REDIRECT, BAD_REQUEST, UNAUTHORIZED, FORBIDDEN, NOT_FOUND, ERROR, FOUND_STUB, UNSUPPORTED
    }

    companion object {
        /**
         * Single-bit flags with the values 2 and 4, meant to be combined with `or` in the flags
         * field.
         */
        const val FLAG_IS_FROM_ACTION = 1 shl 1
        const val FLAG_SKIP_REST_RUNTIME = 1 shl 2
    }

    override fun toString() = StringBuilder(128).also {
        ResponseFormatter.appendTo(this, it, "Response", 0)
    }.toString()

    val isSuccess get() = code === Code.OK

    /**
     * Unlike priorResponse, priorRuntimeResponse defaults to null and is not taken over from this
     * response.
     */
    @JvmOverloads
    fun newResponse(
        code: Code = this.code,
        request: RouteRequest = this.request,
        message: String = this.message,
        obj: Any? = this.obj,
        redirect: RouteRequest? = this.redirect,
        priorResponse: RouteResponse? = this,
        priorRuntimeResponse: RouteResponse? = null,
        flags: Int = this.flags
    ) = RouteResponse(code, request, message, obj, redirect, priorResponse, priorRuntimeResponse, flags)
}
