/*
 * Turns a drawable expression string into a StateListDrawable by asking a stack of drawable
 * factories in turn. parseDrawable parses the string; findDrawable then tries the factories from
 * the most recently added back to the built-in resource resolver. buildStateDrawable pairs each
 * state set with the resource at the same index. Failures are reported through the dynamic context
 * and produce null.
 */
package app.core

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.expression.parse
import com.bilibili.dynamicview2.resource.DrawableResourceResolver
import com.bilibili.dynamicview2.resource.StateResources

class DrawableResolver(private val dynamicContext: DynamicContext) {
    private val drawableParsers = mutableListOf<DrawableFactory>()

    init {
        drawableParsers.add(DrawableResourceResolver(dynamicContext))
    }

    private fun buildStateDrawable(
        stateResources: StateResources<Drawable>
    ): StateListDrawable {
        val stateListDrawable = StateListDrawable()

        // States and resources are matched by index, so resources must hold at least as many
        // entries as there are states.
        stateResources.states.forEachIndexed { index, set ->
            stateListDrawable.addState(set.toIntArray(), stateResources.resources[index])
        }

        return stateListDrawable
    }

    fun parseDrawable(string: String): Drawable? {
        return try {
            val expression = parse(string)
            findDrawable(expression)?.let {
                buildStateDrawable(it)
            }
        } catch (e: Exception) {
            reportError(string, e)
            ExceptionReporter.reportError(e)
            null
        }
    }

    fun findDrawable(expression: DynamicExpression): StateResources<Drawable>? {
        val context: Context = dynamicContext.context
        // Parsers added later take precedence
        for (index in drawableParsers.lastIndex downTo 0) {
            try {
                val drawable = drawableParsers[index].createDrawable(context, expression)
                if (drawable != null) {
                    return drawable
                }
            } catch (e: Exception) {
                // A factory that throws is reported and skipped, so the next older factory still
                // gets a chance.
                reportError(expression, e)
            }
        }
        return null
    }

    private fun reportError(item: Any, throwable: Exception) {
        dynamicContext.reportError(
            "DrawableExpressionException",
            "drawable = $item",
            throwable
        )
    }

    fun addParser(drawableParser: DrawableFactory) {
        drawableParsers.add(drawableParser)
    }
}
