package app.core

/**
 * A RouteCall that also exposes the CallListener tied to it.
 */
interface ListenerProvider : RouteCall {
    val listener: CallListener
}
