package app.core

import com.alibaba.fastjson.JSON
import tv.danmaku.bili.report.sample.rule.regex.RegexRuleConfig

/** Regex sampling rules: parsed from their JSON config, matched in list order. */
internal object RegexRuleMatcher {
    fun findFirstMatch(target: String, rules: List<RegexRule>): RegexRule? {
        // The first rule in list order wins. Returns null on an empty list or when nothing matches.
        return rules.find { it.matches(target) }
    }

    fun parseRules(json: String?): List<RegexRule>? {
        // Returns null when parsing fails.
        return parseRuleConfigs(json)?.map { RegexRule(it) }
    }

    // 解析失败时返回 null
    private fun parseRuleConfigs(json: String?): List<RegexRuleConfig>? {
        return try {
            JSON.parseArray(json, RegexRuleConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
