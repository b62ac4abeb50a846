/*
 * Declares five log levels, each taking a tag and a message.
 */
package com.bilibili.danmaku.lite.utils

interface ILog {
    fun v(tag: String, message: String)
    fun d(tag: String, message: String)
    fun i(tag: String, message: String)
    fun w(tag: String, message: String)
    fun e(tag: String, message: String)
}
