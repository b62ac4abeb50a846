/*
 * Holds one follow red-dot entry read from the JSON keys dot_text and dot_time, plus a displayed
 * flag that has no JSON name annotation. Equality and hash cover all three fields. A shallow clone
 * is a full copy here because every field is a String, Long or Boolean.
 */
package com.galrator.tv.yst.ui.main

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class FollowRedDots : Cloneable {
    @JSONField(name = "dot_text")
    var dotText: String? = null

    @JSONField(name = "dot_time")
    var dotTime: Long = 0L

    /**
     * The title adapter sets this to true once the text prompt has been shown, so later updates do
     * not show the same text again.
     */
    var displayed: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowRedDots) return false

        return displayed == other.displayed &&
                dotText == other.dotText &&
                dotTime == other.dotTime
    }

    override fun hashCode(): Int {
        var result = displayed.hashCode()
        result = 31 * result + (dotText?.hashCode() ?: 0)
        result = 31 * result + dotTime.hashCode()
        return result
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): FollowRedDots {
        return super.clone() as FollowRedDots
    }
}
