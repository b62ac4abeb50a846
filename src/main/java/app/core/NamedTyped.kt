package app.core

/**
 * Anything with a string name and a string type.
 */
interface NamedTyped {
    fun getName(): String
    fun getType(): String
}
