/*
 * Turns a resource expression, either as text or as a parsed tree, into string StateResources
 * chosen by focus or night-mode state. parseString parses and delegates to parseExpression, which
 * recurses through nested calls; any failure is reported to both reporters and becomes null.
 */
package com.bilibili.dynamicview2.resource

import app.core.DynamicExpression
import app.core.ExceptionReporter
import app.core.FunctionResourceExpression
import app.core.ResourceIds6
import app.core.ValueResourceExpression
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.expression.parse

fun DynamicContext.parseString(string: String): StateResources<String>? {
    return try {
        val expression = parse(string)
        parseExpression(expression)
    } catch (e: Exception) {
        reportError("StringParseException", "expression = $string", e)
        ExceptionReporter.reportError(e)
        null
    }
}

fun DynamicContext.parseExpression(expression: DynamicExpression): StateResources<String>? {
    return try {
        when (expression) {
            is ValueResourceExpression -> {
                StateResources.single(expression.text)
            }
            is FunctionResourceExpression -> when (expression.name) {
                "focus" -> {
                    // Argument 1 is the focused result and argument 0 the fallback; the !! makes
                    // an unsupported nested call throw, so the whole expression is reported and
                    // yields null.
                    val positiveBranch = parseExpression(expression.args[1])!!
                    val negativeBranch = parseExpression(expression.args[0])!!
                    StateResources.addStateBranch(android.R.attr.state_focused, positiveBranch, negativeBranch)
                }
                "theme" -> {
                    // Only a first argument "1" builds the night-mode branch, with argument 2 for
                    // night and argument 1 otherwise; other values give null unreported, and a
                    // non-value first argument fails the cast and is reported.
                    if ((expression.args[0] as ValueResourceExpression).text == "1") {
                        val positiveBranch = parseExpression(expression.args[2])!!
                        val negativeBranch = parseExpression(expression.args[1])!!
                        StateResources.addStateBranch(ResourceIds6.dynamic_view_view_state_night_mode, positiveBranch, negativeBranch)
                    } else {
                        null
                    }
                }
                else -> null
            }
        }
    } catch (e: Exception) {
        reportError("StringParseException", "expression = $expression", e)
        ExceptionReporter.reportError(e)
        null
    }
}
