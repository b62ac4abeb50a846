package com.bilibili.lib.nirvana.api

/**
 * @Description ActionData1 提供了一个存储数据的类
 */
data class ActionData1<out T1>(val out1: T1) : ActionData
