/*
 * Declares a single read-only flag that tells callers whether a feature is enabled.
 */
package app.core

interface ConditionCheck {
    val isEnabled: Boolean
}
