/*
 * Gives a host a sampling decision and rate. Blocked hosts and hosts with no matching glob rule
 * get (false, 0f); any other host gets sampleByRate applied to its matched rule's sample value.
 */
@file:JvmName("HostRuleMatcher")

package app.core

import androidx.annotation.AnyThread

/**
 * The rules are parsed once, when the file loads. A missing config is parsed as an empty array,
 * and a null parse result becomes an empty list.
 */
private val hostRules: List<GlobSampleRule> =
    GlobRuleParser.parseRules(HttpSchemeCheckConfig.schemeCheckRules ?: "[]")
        ?: emptyList()

@AnyThread
fun lookupHostScore(host: String): Pair<Boolean, Float> = if (HostBlocklist.isBlocked(host)) {
    false to 0f
} else {
    GlobRuleParser.findMatchingRule(host, hostRules)?.let { SampleUtils.sampleByRate(it.sample()) } ?: (false to 0f)
}
