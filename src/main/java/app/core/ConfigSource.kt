package app.core

/**
 * Represents a component that can create a [LeakPattern].
 */
internal sealed class ConfigSource {
    /**
     * Sealed, so every config source is declared in this module.
     */
    abstract fun createRenderConfig(): LeakPattern
}
