package tv.danmaku.bili.bilow.domain

import java.util.concurrent.ConcurrentHashMap

/**
 * Host failover. A host named in a domain rule may fall back to the rule's other hosts; the host
 * that last answered after a failure is kept per origin host, so later requests start there.
 */
class BookingToggle private constructor() {

    private val availableHosts = ConcurrentHashMap<String, String>()

    fun isFallbackEnabled(originHost: String): Boolean = DomainRuleManager.getRule(originHost) != null

    /** The origin host first, then the rule's other hosts in their order; null without a rule. */
    fun getFallbackHosts(originHost: String): List<String>? {
        val rule = DomainRuleManager.getRule(originHost) ?: return null
        return listOf(originHost) + rule.hosts.filter { it != originHost }
    }

    fun getAvailableHost(originHost: String): String? = availableHosts[originHost]

    /** Saving the origin host itself forgets the stand-in. */
    fun saveAvailableHost(originHost: String, host: String) {
        if (host == originHost) {
            availableHosts.remove(originHost)
        } else {
            availableHosts[originHost] = host
        }
    }

    companion object {
        @JvmStatic
        val instance: BookingToggle by lazy { BookingToggle() }
    }
}
