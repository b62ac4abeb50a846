/*
 * Immutable FeatureFlags values where every flag defaults to false and both block sets default to
 * empty; copy() produces changed variants.
 */
package app.core

data class DmFilter(
    override val enabled: Boolean = false,
    override val colorfulBlocked: Boolean = false,
    override val topBlocked: Boolean = false,
    override val bottomBlocked: Boolean = false,
    override val scrollBlocked: Boolean = false,
    override val keyWordsBlockSet: Set<String> = emptySet(),
    override val regexBlockSet: Set<String> = emptySet()
) : FeatureFlags
