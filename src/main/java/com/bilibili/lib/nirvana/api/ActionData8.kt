/*
 * Bundles eight typed outputs of one action into a single ActionData value with data-class
 * equality and copy.
 */
package com.bilibili.lib.nirvana.api

data class ActionData8<T1, T2, T3, T4, T5, T6, T7, T8>(
    val out1: T1,
    val out2: T2,
    val out3: T3,
    val out4: T4,
    val out5: T5,
    val out6: T6,
    val out7: T7,
    val out8: T8
) : ActionData
