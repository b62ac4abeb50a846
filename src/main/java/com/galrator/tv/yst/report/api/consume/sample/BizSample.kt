package com.galrator.tv.yst.report.api.consume.sample

import androidx.annotation.Keep
import com.alibaba.fastjson.JSON

@Keep
data class BizSample(
    var host: String = "",
    var path: String = "",
    var sample: Int = 0
) {
    companion object {
        /**
         * 根据 host 和 path 查找匹配的采样规则
         * @param host 请求的 host
         * @param path 请求的 path
         * @param rules 采样规则列表
         * @return 匹配的规则对象，如果没有匹配返回 null
         */
        fun findMatchingRule(host: String, path: String, rules: List<BizSample>): BizSample? {
            // 按顺序返回第一个匹配的规则
            for (rule in rules) {
                // First match wins, so an earlier host-wide rule with an empty path shadows later
                // path rules for that host.
                if (matchesRule(host, path, rule)) {
                    return rule
                }
            }
            return null
        }

        /**
         * 检查请求是否匹配单个采样规则（简单字符串匹配）
         */
        private fun matchesRule(host: String, path: String, rule: BizSample): Boolean {
            // 匹配逻辑：host 必须完全匹配，path 如果为空则匹配该 host 下所有 path，如果不为空则必须完全匹配
            return rule.host == host && 
                   (rule.path.isEmpty() || rule.path == path)
        }

        /**
         * 解析接口采样规则配置字符串
         * @param config 配置字符串，格式为 JSON 数组
         * @return 解析后的规则列表，如果解析失败返回 null
         */
        fun parseConfig(config: String): List<BizSample>? {
            // Blank input returns null, the same as unparsable JSON.
            if (config.isBlank()) {
                return null
            }

            return parseRules(config)
        }

        /**
         * 使用 fastjson 解析采样规则
         */
        private fun parseRules(rulesJson: String): List<BizSample>? {
            return try {
                // Entries with a blank host or a sample outside 0..100 are dropped; "[]" gives an
                // empty list, not null.
                JSON.parseArray(rulesJson, BizSample::class.java)?.let { samples ->
                    samples
                        .filter { sample ->
                            // 验证 host 非空且 sample 值在 0-100 范围内
                            sample.host.isNotBlank() && sample.sample in 0..100
                        }
                }
            } catch (e: Exception) {
                null
            }
        }
    }
}
