package app.core

abstract class PriorityItem {

    abstract fun applyEffect(affected: Any?): Any?

    abstract val rank: AtomicOp<*>?

    /**
     * 判断该 PriorityItem 的 rank 是否小于传递进来的 that 的 rank
     */
    fun isRankBelow(that: PriorityItem): Boolean {
        // 任何一个为 null 时无法比较，返回 false
        val thisRank: AtomicOp<*> = rank ?: return false
        val otherRank: AtomicOp<*> = that.rank ?: return false

        // Equal opSequence gives false both ways, so neither item ranks below the other.
        return thisRank.opSequence < otherRank.opSequence
    }

    /**
     * 输出 “类名@地址” 形式的描述
     */
    override fun toString(): String {
        return "${simpleClassName(this)}@${hexAddress(this)}"
    }
}
