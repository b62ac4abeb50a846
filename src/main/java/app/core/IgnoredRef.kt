/*
 * Config source that always returns the given LeakPattern, labelled as an ignored ref.
 */
package app.core

class IgnoredRef(private val pattern: LeakPattern) : ConfigSource() {

    override fun createRenderConfig(): LeakPattern {
        return pattern
    }

    override fun toString(): String {
        return "ignored ref: ${createRenderConfig()}"
    }
}
