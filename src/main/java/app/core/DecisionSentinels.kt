package app.core

import kotlin.jvm.JvmField

/**
 * 决策控制用哨兵
 */
object DecisionSentinels {
    /**
     * Each sentinel is a single shared instance, so callers can compare by reference.
     */
    @JvmField
    val noDecision: Any = MarkerValue("NO_DECISION")
    @JvmField
    val retryAtomic: Any = MarkerValue("RETRY_ATOMIC")
}
