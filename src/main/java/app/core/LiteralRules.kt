/*
 * Parses a JSON array of literal rule configs into LiteralRule objects and finds the first rule
 * that matches a string.
 */
package app.core

import com.alibaba.fastjson.JSON
import tv.danmaku.bili.report.sample.rule.literal.LiteralRuleConfigF

/**
 * Rules are tried in list order; an empty list or no match gives null.
 */
fun findFirstMatch(target: String, rules: List<LiteralRule>): LiteralRule? {
    return rules.firstOrNull { it.matches(target) }
}

/**
 * A parse failure stays null instead of becoming an empty list.
 */
fun parseRuleList(content: String?): List<LiteralRule>? {
    return parseRules(content)?.map { LiteralRule(it) }
}

// Keeps only configs with a non-blank literal; malformed JSON yields null.
private fun parseRules(content: String?): List<LiteralRuleConfigF>? {
    return try {
        JSON.parseArray(content, LiteralRuleConfigF::class.java)
            ?.filter { it.literal?.isNotBlank() == true }
    } catch (e: Exception) {
        null
    }
}
