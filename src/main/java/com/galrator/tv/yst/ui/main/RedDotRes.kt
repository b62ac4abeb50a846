/*
 * Holds red-dot state parsed by fastjson, with value equality and a copy operation. equals and
 * hashCode cover the same five fields, so equal objects always hash alike.
 */
package com.galrator.tv.yst.ui.main

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class RedDotRes @JvmOverloads constructor(
    var reddot: Boolean = false,
): Cloneable {

    @JSONField(name = "interval_ts")
    var intervalTs: Long = 0

    @JSONField(name = "type")
    var type: Int = 0

    @JSONField(name = "link")
    var link: String? = null

    @JSONField(name = "follow_update_prompt")
    var followUpdatePrompt: FollowUpdatePrompt? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RedDotRes) return false

        if (reddot != other.reddot) return false
        if (intervalTs != other.intervalTs) return false
        if (type != other.type) return false
        if (link != other.link) return false
        if (followUpdatePrompt != other.followUpdatePrompt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = reddot.hashCode()
        result = 31 * result + intervalTs.hashCode()
        // type is already an Int, so it is mixed in directly without calling hashCode().
        result = 31 * result + type
        result = 31 * result + (link?.hashCode() ?: 0)
        result = 31 * result + (followUpdatePrompt?.hashCode() ?: 0)
        return result
    }

    public override fun clone(): RedDotRes {
        // The prompt is cloned separately because super.clone copies fields shallowly; the copy
        // then gets this clone instead of the original reference.
        val prompt = followUpdatePrompt?.clone()
        val res = super.clone() as RedDotRes
        res.followUpdatePrompt = prompt
        return res
    }
}
