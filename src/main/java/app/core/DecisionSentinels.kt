@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.jvm.JvmField
import kotlinx.coroutines.internal.Symbol as MarkerValue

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
