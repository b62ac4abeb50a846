package app.core

/** Handed to an image request by the request wrapping it: the request calls detach() once it is done or dropped. */
interface DetachHandle {
    fun detach()
}
