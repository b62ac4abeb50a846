package app.core

/**
 * A RouteCall that also exposes the listener told about its steps.
 */
interface ListenerProvider : RouteCall {
    val listener: RouteCallListener
}
