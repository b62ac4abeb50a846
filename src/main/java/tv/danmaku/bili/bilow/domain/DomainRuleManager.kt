package tv.danmaku.bili.bilow.domain

/**
 * The current host fallback rules. updateRules replaces them all; for a host, the rule of the
 * highest weight that names it is used.
 */
object DomainRuleManager {

    @Volatile
    private var rules: List<RuleConfig> = emptyList()

    @JvmStatic
    fun updateRules(rules: List<RuleConfig>) {
        this.rules = rules.filter { it.hosts.isNotEmpty() }.sortedByDescending { it.weight }
    }

    @JvmStatic
    fun getRule(host: String): RuleConfig? = rules.firstOrNull { host in it.hosts }
}
