/*
 * Turns DSL resource expressions or strings into per-state Float lists. Each is parsed to string
 * resources, and every entry is converted with toFloat while states and order are kept. Any
 * failure is reported to both the dynamic context and ExceptionReporter, and null is returned.
 */
package app.core

import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.resource.StateResources
import com.bilibili.dynamicview2.resource.parseExpression
import com.bilibili.dynamicview2.resource.parseString

/**
 * 解析DSL Syntax格式的资源引用
 */
object ResourceResolver {
    /**
     * 把String类型的表达式转化为Float状态列表
     */
    @JvmStatic
    fun parseFloatExpressions(context: DynamicContext, expression: DynamicExpression): StateResources<Float>? {
        try {
            // Example: resources "1.5" and "2" become 1.5f and 2f; a non-numeric entry throws, and
            // the catch then returns null.
            val strExpression = context.parseExpression(expression)?.let { stringStateResources ->
                StateResources(stringStateResources.states, stringStateResources.resources.map { it.toFloat() })
            }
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
    fun parseFloatStrings(context: DynamicContext, str: String): StateResources<Float>? {
        try {
            // A null parse result also yields null, without an error report.
            return context.parseString(str)?.let { stringStateResources ->
                StateResources(stringStateResources.states, stringStateResources.resources.map { it.toFloat() })
            }
        } catch (ex: Exception) {
            context.reportError("FloatParseException", "expression = $str", ex)
            ExceptionReporter.reportError(ex)
        }
        return null
    }
}
