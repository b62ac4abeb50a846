package com.bilibili.lib.nirvana.api

/**
 * @Description ActionData3 提供了3个存储数据的类
 */
data class ActionData3<out T1, out T2, out T3>(val out1: T1, val out2: T2, val out3: T3) : ActionData
