package app.core

/**
 * Error codes of UPnP actions (the renderer's and the controller's). 401 and 501 are the UPnP
 * architecture's own codes; failures of this side's native layer use its vendor range (800-899).
 */
enum class ErrorCode(val errorCode: Int) {
    /** No action of that name on the service. */
    INVALID_ACTION(401),

    /** The action failed: its handler (or the conversion of its result) threw. */
    JVM_EXCEPTION(501),

    /** The native UPnP stack refused or lost the request. */
    NATIVE_FAILURE(800),

    /** No response came within the action's timeout. */
    TIME_OUT(801)
}
