package com.bilibili.lib.nirvana.api

/**
 * @Description ActionData7 提供了7个出参的类
 */
data class ActionData7<out T1, out T2, out T3, out T4, out T5, out T6, out T7>(val out1: T1, val out2: T2, val out3: T3, val out4: T4, val out5: T5, val out6: T6, val out7: T7) : ActionData
