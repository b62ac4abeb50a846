package com.bilibili.common.chronoscommon

/**
 * 将 key 对应的计数加上 i，不存在时从 0 开始
 */
fun MutableMap<String, Int>.incrementCounter(key: String, i: Int = 1) {
    // Missing keys count from 0; a negative i decrements, and Int overflow wraps.
    val count = get(key) ?: 0
    put(key, count + i)
}
