package app.core

import androidx.annotation.AnyThread
import com.alibaba.fastjson.JSON
import tv.danmaku.bili.bilow.domain.RuleConfig

object RuleConfigs {
    // Keeps only valid rules; null when the text can't be parsed as a list.
    @AnyThread
    private fun String?.parseValidRules(): List<RuleConfig>? = try {
        // Entries failing valid() are dropped, so an empty list means no usable rules, not a parse
        // failure.
        JSON.parseArray(this, RuleConfig::class.java)?.filter { it.valid() }
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun parseRules(value: String?): List<RuleConfig>? {
        return value.parseValidRules()
    }
}
