/*
 * Declares a factory that turns a dynamic expression into state-dependent drawables, or null.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import com.bilibili.dynamicview2.resource.StateResources

/**
 * 根据表达式生成 [Drawable].
 */
interface DrawableFactory {

    fun createDrawable(context: Context, expression: DynamicExpression): StateResources<Drawable>?
}
