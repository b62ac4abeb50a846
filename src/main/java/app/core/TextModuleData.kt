/*
 * Module data holding a jump line and a recommendation list, with value equality over both. The
 * constructor is protected and the recommendData setter is private, so callers can only read these
 * fields.
 */
package app.core

import com.galrator.tv.yst.api.JumpLine

class TextModuleData  protected constructor(): ModuleData2() {
    private var jumpLine: JumpLine? = null
    var recommendData: List<RecommendItem>? = null
        private set
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextModuleData) return false
        if (jumpLine != other.jumpLine) return false
        return if (recommendData != other.recommendData) false else true
    }

    override fun hashCode(): Int {
        // Null fields hash to 0. Hashing covers the same two fields that equals compares, which
        // keeps equal objects hashing alike.
        var result = jumpLine?.hashCode() ?: 0
        result = 31 * result + (if (recommendData != null) recommendData.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        return "TextModuleData(jumpLine=" + jumpLine + ", recommendData=" + recommendData + ")"
    }
}
