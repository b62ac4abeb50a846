package com.bilibili.lib.nirvana.api

/**
 * @Description ActionData4 提供了4个存储数据的类
 */
data class ActionData4<out T1, out T2, out T3, out T4>(val out1: T1, val out2: T2, val out3: T3, val out4: T4) : ActionData
