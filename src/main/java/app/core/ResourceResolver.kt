package app.core

import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.resource.d
import com.bilibili.dynamicview2.resource.e

/**
 * 解析DSL Syntax格式的资源引用
 */
object ResourceResolver {
    /**
     * 把String类型的表达式转化为Float状态列表
     */
    @JvmStatic
    fun parseFloatExpressions(context: DynamicContext, expression: Expression): d<Float>? {
        // Any exception, such as a value that cannot convert to Float, is reported both to the
        // context and globally, then null is returned instead of throwing.
        try {
            val strExpression = e.a(context, expression)?.let { stringStateResources ->
                d(stringStateResources.b(), stringStateResources.a().map { it.toFloat() })
            }
            // Also null when the expression resolves to nothing; that case is not reported.
            return strExpression
        } catch (ex: Exception) {
            context.reportError("FloatParseException", "expression = $expression", ex)
            ExceptionReporter.reportError(ex)
        }
        return null
    }

    /**
     * 把String字符串转化为Float状态列表
     */
    @JvmStatic
    fun parseFloatStrings(context: DynamicContext, str: String): d<Float>? {
        try {
            // Same conversion and error handling as parseFloatExpressions, but starting from a raw
            // string.
            return e.b(context, str)?.let { stringStateResources ->
                d(stringStateResources.b(), stringStateResources.a().map { it.toFloat() })
            }
        } catch (ex: Exception) {
            context.reportError("FloatParseException", "expression = $str", ex)
            ExceptionReporter.reportError(ex)
        }
        return null
    }
}
