/*
 * Bundles nine typed outputs of one action into a single ActionData value, and each outN keeps its
 * own type parameter.
 */
package com.bilibili.lib.nirvana.api

data class ActionData9<T1, T2, T3, T4, T5, T6, T7, T8, T9>(
    val out1: T1,
    val out2: T2,
    val out3: T3,
    val out4: T4,
    val out5: T5,
    val out6: T6,
    val out7: T7,
    val out8: T8,
    val out9: T9
) : ActionData
