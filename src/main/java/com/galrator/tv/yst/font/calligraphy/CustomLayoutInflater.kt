package com.galrator.tv.yst.font.calligraphy

import android.content.Context
import android.view.LayoutInflater
import com.bilibili.base.MainThread

object CustomLayoutInflater {
    fun from(context: Context): LayoutInflater {
        // Main-thread callers get the context's shared inflater instance itself.
        if (MainThread.isMainThread) {
            return LayoutInflater.from(context)
        }
        // Off the main thread, hand out a cloned inflater instead of the shared one.
        return LayoutInflater.from(context).cloneInContext(context)
    }
}
