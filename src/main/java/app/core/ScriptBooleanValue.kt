package app.core

/**
 * Boolean value interface for script interop.
 */
interface ScriptBooleanValue : JsonConvertible {
    /**
     * Exposes the wrapped script value as a Kotlin Boolean.
     */
    fun getBooleanValue(): Boolean
}
