/*
 * Decides whether an image host belongs to a load-balanced set and rewrites such hosts. At object
 * init it reads a remote enabled flag, load-balancing rules (or the built-in default) and an
 * optional host regex, then derives the fallback host list. When enabled, it pushes that list to
 * DomainRuleManager. isBalancedHost and resolveHost both go through matchesHost, and both leave
 * the input unchanged when disabled.
 */
package app.core

import java.util.regex.Pattern
import tv.danmaku.bili.bilow.domain.DomainRuleManager
import tv.danmaku.bili.bilow.domain.RuleConfig
import tv.danmaku.bili.bilow.lb.internal.hostsFromRules

object HostBalancer {
    private val enabled = readEnabledFlag()
    /**
     * Built-in rules used when no remote JSON exists: three weighted entries over the same three
     * hosts in rotated order.
     */
    private val defaultLbRule =
        "[" +
            "{\"weight\":4000,\"rule\":[\"i0.img-cdn.example\",\"i1.img-cdn.example\",\"i2.img-cdn.example\"]}," +
            "{\"weight\":3000,\"rule\":[\"i1.img-cdn.example\",\"i2.img-cdn.example\",\"i0.img-cdn.example\"]}," +
            "{\"weight\":3000,\"rule\":[\"i2.img-cdn.example\",\"i0.img-cdn.example\",\"i1.img-cdn.example\"]}" +
            "]"
    /**
     * Declared after defaultLbRule because property initializers run in source order, so that
     * value is already set here.
     */
    private val lbRules = LbRuleParser.parseRules(
        RemoteConfigStore.lbRuleJson() ?: defaultLbRule
    )
    private val fallbackHosts = hostsFromRules(lbRules)
    private val hostPattern = compilePattern(
        RemoteConfigStore.hostRegex() ?: ""
    )

    init {
        if (enabled && fallbackHosts != null) {
            DomainRuleManager.updateRules(
                buildRuleConfigs(fallbackHosts)
            )
        }
    }

    private fun matchesHost(host: String): Boolean {
        // A compiled regex decides alone, even when it fails to match; only without one is the
        // fallback list consulted, and a null or empty list gives false.
        return hostPattern?.matcher(host)?.matches()
            ?: fallbackHosts?.takeIf { it.isNotEmpty() }?.contains(host)
            ?: false
    }

    private fun readEnabledFlag(): Boolean {
        // A missing remote flag leaves balancing on.
        return RemoteConfigStore.enabledFlag() ?: true
    }

    private fun compilePattern(pattern: String): Pattern? {
        return if (pattern.isBlank()) {
            null
        } else {
            try {
                Pattern.compile(pattern)
            } catch (_: Exception) {
                null
            }
        }
    }

    private fun buildRuleConfigs(hosts: List<String>): List<RuleConfig> {
        return listOf(
            RuleConfig(
                1.0f,
                hosts
            )
        )
    }

    fun isBalancedHost(host: String): Boolean {
        return if (!enabled) false else matchesHost(host)
    }

    fun resolveHost(host: String): String {
        return if (!enabled) {
            host
        } else {
            try {
                if (matchesHost(host)) {
                    // A matching host becomes the first fallback host, e.g. with list [a, b] every
                    // match resolves to a; a null or empty list keeps the host.
                    fallbackHosts?.firstOrNull() ?: host
                } else {
                    host
                }
            } catch (_: Exception) {
                host
            }
        }
    }
}
