/*
 * Groups the optional red-dot and bubble parts of a follow-update prompt under the JSON keys
 * follow_red_dots and follow_bubble_prompt. Equality and hash cover both parts and treat null
 * parts as equal. clone gives the copy each part's own clone.
 */
package com.galrator.tv.yst.ui.main

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class FollowUpdatePrompt : Cloneable {
    @JSONField(name = "follow_red_dots")
    var followRedDots: FollowRedDots? = null

    @JSONField(name = "follow_bubble_prompt")
    var followBubblePrompt: FollowBubblePrompt? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FollowUpdatePrompt) return false

        return followRedDots == other.followRedDots &&
                followBubblePrompt == other.followBubblePrompt
    }

    override fun hashCode(): Int {
        var result = followRedDots?.hashCode() ?: 0
        result = 31 * result + (followBubblePrompt?.hashCode() ?: 0)
        return result
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): FollowUpdatePrompt {
        val clonedRedDots = followRedDots?.clone()
        val clonedBubblePrompt = followBubblePrompt?.clone()

        // The parts are cloned before the shallow copy and then set on it. Setting displayed or
        // hideReason on the copy's parts therefore leaves the original's red-dot part untouched.
        val cloned = super.clone() as FollowUpdatePrompt
        cloned.followRedDots = clonedRedDots
        cloned.followBubblePrompt = clonedBubblePrompt

        return cloned
    }
}
