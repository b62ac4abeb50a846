package app.core

import com.bilibili.lib.blrouter.internal.routes.DefaultGlobalLauncher

/**
 * The router's global launcher: builds each activity intent with the request's flags, data and
 * extras, and starts it (NEW_TASK added when the context is no activity).
 */
typealias RouteFlagLauncher = DefaultGlobalLauncher
