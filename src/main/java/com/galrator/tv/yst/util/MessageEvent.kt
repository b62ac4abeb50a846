package com.galrator.tv.yst.util

/**
 * 通用的事件
 */
data class MessageEvent(val type: String, val data: Any? = null)
