/*
 * Contract shared by the interactive danmaku classes, covering loading, showing, hiding,
 * dismissal, ordering and progress checks. Only setStartTime has a default body, and that body
 * does nothing, so implementers must supply every other member.
 */
package com.vallevan.dynamic.danmaku.core

import android.content.Context
import android.view.View

/**
 * 互动弹幕
 */
interface InteractDanmaku {
    fun isStackable(): Boolean

    fun setStartTime(startTime: Long) {}
    fun onDismissRequest(auto: Boolean)
    fun requestFocus(): Boolean
    fun getOrder(): Int
    fun getProgress(): Int
    fun getStyle(): String
    fun hasFocus(): Boolean
    fun setOrder(order: Int)
    fun isReady(): Boolean
    fun isDismissed(): Boolean
    fun isBeforeProgress(progress: Long): Boolean
    fun createContentView(context: Context, time: Long): View?
    fun dismiss(): Unit
    fun stop(): Unit
    fun isDue(progress: Long): Boolean
    fun load(progress: Long): Unit
    fun hide()
    fun isShowing(): Boolean
    fun show(): Boolean
}
