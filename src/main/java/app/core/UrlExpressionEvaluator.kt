/*
 * Resolves a URL string by parsing it as a dynamic expression and asking each resolver in turn
 * until one returns non-null. A resolver that throws is reported to the DynamicContext, and the
 * next resolver is tried. A parse failure is reported there and to ExceptionReporter, and yields
 * null.
 */
package app.core

import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.expression.parse

class UrlExpressionEvaluator(private val dynamicContext: DynamicContext) {
    private val resolvers = mutableListOf<ExpressionResolver>()

    init {
        resolvers.add(DefaultExpressionResolver(dynamicContext))
    }

    fun evaluate(expression: DynamicExpression): String? {
        var obj: Any? = null
        var eResult: String? = null
        val context = dynamicContext.context
        // The list is reversed, so resolvers added later are tried first. Once a result is
        // non-null, the remaining resolvers are skipped even though the loop keeps iterating.
        resolvers.reversed().forEach {
            if (eResult == null) {
                try {
                    eResult = it.resolveExpression(context, expression)
                } catch (e: Exception) {
                    obj = expression
                    reportUrlError(obj, e)
                }
            }
        }
        return eResult
    }

    fun resolve(url: String): String? {
        val orEmpty = url
        // An empty url is never parsed and returns null.
        if (orEmpty.isNotEmpty()) {
            try {
                return evaluate(parse(orEmpty))
            } catch (e: Exception) {
                reportUrlError(url, e)
                ExceptionReporter.reportError(e)
            }
        }
        return null
    }

    private fun reportUrlError(param: Any?, exception: Exception) {
        val error = String.format("url = %s", param)
        dynamicContext.reportError("UrlExpressionException", error, exception)
    }
}
