package app.core

import com.alibaba.fastjson.JSON
import tv.danmaku.bili.report.sample.rule.literal.LiteralRuleConfig

/** Literal (path) sampling rules: parsed from their JSON config, matched in list order. */
internal object LiteralRuleUtils {
    /**
     * 查找匹配的字面量规则
     */
    fun findMatchingRule(targetPath: String, rules: List<LiteralRule>): LiteralRule? {
        // The first matching rule wins, so the order of the list sets rule priority.
        return rules.firstOrNull { rule -> rule.matches(targetPath) }
    }

    /**
     * 解析字面量规则配置（JSON -> List<LiteralRuleConfig>）
     */
    private fun parseConfigs(literalRulesJson: String?): List<LiteralRuleConfig>? = try {
        // Entries with a null or blank literal are dropped. Any parse exception returns null rather
        // than an empty list.
        JSON.parseArray(literalRulesJson, LiteralRuleConfig::class.java)
            ?.filter { !it.literal.isNullOrBlank() }
    } catch (e: Exception) {
        null
    }

    /**
     * 解析字面量规则（JSON -> List<LiteralRule>）
     */
    fun parseRules(literalRulesJson: String?): List<LiteralRule>? {
        return parseConfigs(literalRulesJson)?.map { LiteralRule(it) }
    }
}
