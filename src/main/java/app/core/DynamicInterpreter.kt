/*
 * Contract for rendering a SapNode as an Android view of type T: create the view, bind node data
 * to it, optionally unbind, and handle tagged events.
 */
package app.core

import android.content.Context
import android.view.View
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.sapling.SapNode

interface DynamicInterpreter<T : View> {
    fun createView(context: DynamicContext, ctx: Context): T

    fun bindView(context: DynamicContext, view: T, node: SapNode)

    fun unbindView(context: DynamicContext, view: T, oldNode: SapNode) {}

    fun dispatchEvent(tag: String, node: SapNode): Boolean
}
