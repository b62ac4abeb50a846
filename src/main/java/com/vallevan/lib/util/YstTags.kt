package com.vallevan.lib.util

/** 日志标签：调用者的类名 */
val Any.TAG: String
    get() = javaClass.simpleName

@JvmName("getTAGOf")
fun Any.getTAG(): String = TAG

@JvmName("getTAGFor")
fun getTAG(owner: Any): String = owner.TAG
