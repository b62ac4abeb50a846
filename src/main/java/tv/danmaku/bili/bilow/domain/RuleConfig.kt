package tv.danmaku.bili.bilow.domain

/**
 * Hosts that stand in for each other, in the order they are tried; weight ranks the rule among
 * others that name the same host.
 */
data class RuleConfig(
    val weight: Float,
    val hosts: List<String>
)
