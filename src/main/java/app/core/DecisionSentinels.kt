/*
 * Distinct Symbol markers meaning no decision or atomic retry; the suppression allows importing
 * the internal Symbol.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.core

import kotlin.jvm.JvmField
import kotlinx.coroutines.internal.Symbol

/**
 * 决策控制用哨兵
 */
object DecisionSentinels {
    @JvmField
    val noDecision: Any = Symbol("NO_DECISION")
    @JvmField
    val retryAtomic: Any = Symbol("RETRY_ATOMIC")
}
