/*
 * Open MossException subtype that needs a cause; ILLEGAL_STATE is a single shared instance created
 * with the companion.
 */
package com.bilibili.lib.moss.api

open class NetworkException(message: String?, cause: Throwable) :
    MossException(message, cause) {

    companion object {
        val ILLEGAL_STATE = NetworkException(
            "Illegal state", IllegalStateException("Jvm not in an appropriate state")
        )
    }
}
