/*
 * Lists stream lifecycle, registration and response events as constants.
 */
package com.bilibili.lib.moss.internal.stream.internal.tracker

/**
 * value differs from name, so AUTH_FAILED carries authFailed.
 */
enum class Event(val value: String) {
    START("start"),
    STOP("stop"),
    RESTART("restart"),
    VALID("valid"),
    AUTH_FAILED("authFailed"),
    INVALID("invalid"),
    REG("reg"),
    REG_SUCCESS("regSuccess"),
    REG_FAILED("regFailed"),
    UNREG("unreg"),
    NEXT_RESP("nextResp"),
    ERROR_RESP("errorResp")
}
