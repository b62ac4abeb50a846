/*
 * Turns color expressions into state-dependent colors and Android ColorStateLists for a
 * dynamic-view context. parse builds an expression from text and passes it to evaluate. evaluate
 * asks each registered provider, newest first, and returns the first non-null result. Expression
 * parse failures and provider exceptions are reported both to the context and to
 * ExceptionReporter, then treated as no result, so callers only ever see null.
 */
package app.core

import android.content.res.ColorStateList
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.expression.parse as parseExpression
import com.bilibili.dynamicview2.resource.ColorResourceResolver
import com.bilibili.dynamicview2.resource.StateResources

class ColorResolver(private val dynamicContext: DynamicContext) {

    private val colorParsers: ArrayList<ExpressionColorProvider> = arrayListOf(ColorResourceResolver(dynamicContext))

    /**
     * Pairs each state array with the color at the same index in resources, as ColorStateList
     * expects.
     */
    private fun StateResources<Int>.toColorStateList(): ColorStateList {
        val stateList = states
        val stateArrays: Array<IntArray> = Array(stateList.size) {
            stateList[it].toIntArray()
        }
        val colorValues: IntArray = resources.toIntArray()
        return ColorStateList(
            stateArrays,
            colorValues
        )
    }

    fun evaluate(expression: DynamicExpression): StateResources<Int>? {
        // Because the list is reversed, providers added through addColorParser are tried before
        // earlier ones, and the ColorResourceResolver from construction is tried last. A provider
        // that throws is skipped and the search goes on.
        colorParsers.asReversed().forEach { parser ->
            try {
                val color = parser.parseColor(dynamicContext.context, expression)
                if (color != null) {
                    return color
                }
            } catch (e: Exception) {
                reportParseError(expression, e)
                ExceptionReporter.reportError(e)
            }
        }

        return null
    }

    fun parse(string: String): StateResources<Int>? {
        try {
            return evaluate(parseExpression(string))
        } catch (e: Exception) {
            reportParseError(string, e)
            ExceptionReporter.reportError(e)
        }
        return null
    }

    private fun reportParseError(string: Any?, e: Exception) {
        dynamicContext.reportError("ColorParseException", "color = $string", e)
    }

    fun resolveColorStateList(text: String): ColorStateList? {
        return parse(text)?.toColorStateList()
    }

    fun addColorParser(colorParser: ExpressionColorProvider) {
        colorParsers.add(colorParser)
    }
}
