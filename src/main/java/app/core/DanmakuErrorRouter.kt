package app.core

import android.app.Activity

/**
 * Handles the danmaku-send errors that need the user to act elsewhere (61001: bind a phone,
 * 61002: verify it). Registered with the router under "default"; with none registered the error
 * only shows as a failed send.
 */
interface DanmakuErrorRouter {
    fun handleError(activity: Activity?, message: String?, code: Int)
}
