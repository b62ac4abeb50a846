/*
 * Exposes read-only boolean flags plus allowed and blocked key sets.
 */
package app.core

interface FeatureFlags {
    val isVisible: Boolean

    val isEnabled: Boolean

    val allowedKeys: Set<String>

    val blockedKeys: Set<String>

    val isLocked: Boolean

    val isReady: Boolean

    val isRequired: Boolean
}
