/*
 * Holds the text of a follow bubble, parsed from JSON by fastjson, plus two local fields,
 * displayed and hideReason. formatBubbleText joins an optional prefix, up to two titles each
 * wrapped in 《》, and an optional suffix. Equality and hashing cover all six fields, including the
 * local ones.
 */
package com.galrator.tv.yst.ui.main

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class FollowBubblePrompt : Cloneable {
    @JSONField(name = "prompt_text")
    var promptText: List<String>? = null

    @JSONField(name = "prompt_pre_text")
    var promptPreText: String? = null

    @JSONField(name = "prompt_suffix_text")
    var promptSuffixText: String? = null

    @JSONField(name = "scroll_rounds")
    var scrollRounds: Int = 0

    // extra
    var displayed: Boolean = false
    var hideReason: Int = 0

    /**
     * One title may have up to 10 characters; with two or more, only the first two are used, with
     * up to 6 characters each. A null or empty list adds nothing between the prefix and the
     * suffix.
     */
    fun formatBubbleText(): String {
        val sb = StringBuilder()
        sb.append(promptPreText ?: "")
        promptText?.let {
            if (it.size == 1) {
                appendPromptText(it[0], 10, sb)
            } else if (it.size > 1) {
                for (index in 0 until minOf(it.size, 2)) {
                    appendPromptText(it[index], 6, sb)
                }
            }
        }
        sb.append(promptSuffixText ?: "")
        return sb.toString()
    }

    private fun appendPromptText(promptText: String, maxCount: Int, sb: StringBuilder) {
        sb.append("《")
        // A title longer than maxCount keeps maxCount-1 characters plus "...". For example, an
        // 8-character title with maxCount 6 keeps 5 characters.
        if (promptText.length > maxCount) {
            val sub = promptText.substring(0, maxCount - 1)
            sb.append(sub)
            sb.append("...")
        } else {
            sb.append(promptText)
        }
        sb.append("》")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FollowBubblePrompt) {
            return false
        }
        return displayed == other.displayed &&
            hideReason == other.hideReason &&
            scrollRounds == other.scrollRounds &&
            promptSuffixText == other.promptSuffixText &&
            promptPreText == other.promptPreText &&
            promptText == other.promptText
    }

    override fun hashCode(): Int {
        var result = displayed.hashCode()
        result = 31 * result + hideReason
        result = 31 * result + scrollRounds
        result = 31 * result + (promptSuffixText?.hashCode() ?: 0)
        result = 31 * result + (promptPreText?.hashCode() ?: 0)
        result = 31 * result + (promptText?.hashCode() ?: 0)
        return result
    }

    /**
     * super.clone() copies field values, so the clone shares the same promptText list as the
     * original.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): FollowBubblePrompt {
        return super.clone() as FollowBubblePrompt
    }
}
