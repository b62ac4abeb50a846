/*
 * Gives a LayoutInflater for a context, and off the main thread it clones the inflater so that
 * caller gets a separate instance.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import com.bilibili.base.MainThread

object LayoutInflaterProvider {
    fun inflate(context: Context): LayoutInflater =
        if (MainThread.isMainThread) {
            LayoutInflater.from(context)
        } else {
            LayoutInflater.from(context).cloneInContext(context)
        }
}
