package app.core

open class FlaggedPayload(enabled: Boolean, private val payload: Any?) {
    /**
     * Only the flag can change; the payload is fixed at construction.
     */
    open var isEnabled: Boolean = enabled
}
