/*
 * Library leak rule that pairs a LeakPattern with a description and a predicate over the
 * HeapGraph. createRenderConfig returns that pattern as it is.
 */
package app.core

class LibraryLeakRule internal constructor(private val pattern: LeakPattern, val description: String, val patternApplies: (HeapGraph) -> Boolean): ConfigSource(null) {
    override fun createRenderConfig(): LeakPattern = pattern
    /**
     * Equality also compares the predicate object, and lambdas compare by identity, so rules are
     * equal only when they share one predicate instance.
     */
    override fun equals(other: Any?) = this === other || other is LibraryLeakRule && this.createRenderConfig() == other.createRenderConfig() && this.description == other.description && this.patternApplies == other.patternApplies
    override fun hashCode(): Int {
        var result = pattern.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + patternApplies.hashCode()
        return result
    }
    override fun toString() = "library leak: ${createRenderConfig()}"
}
