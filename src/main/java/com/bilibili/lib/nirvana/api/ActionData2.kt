package com.bilibili.lib.nirvana.api

/**
 * @Description ActionData2 提供了2个存储数据的类
 */
data class ActionData2<out T1, out T2>(val out1: T1, val out2: T2) : ActionData
