package app.core

/**
 * Boolean callback.
 */
interface BooleanCallback {
    /**
     * Delivers a single boolean outcome to the implementer.
     */
    fun onResult(result: Boolean)
}
