/*
 * Turns color expressions into StateResources<Int>. A plain value is a color string parsed
 * directly. A function expression is either a state branch, whose arguments go back through
 * parseColor and so may nest, or a theme color looked up by name through
 * DynamicViewCoreConfiguration.templateResourceProvider.
 */
package com.bilibili.dynamicview2.resource

import android.content.Context
import android.graphics.Color
import app.core.DynamicExpression
import app.core.ExpressionColorProvider
import app.core.FunctionResourceExpression
import app.core.ResourceIds6
import app.core.ValueResourceExpression
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration

internal class ColorResourceResolver(private val context: DynamicContext) :
    ExpressionColorProvider {


    private fun resolveStateColor(
        context: Context,
        expression: FunctionResourceExpression
    ): StateResources<Int>? {
        // The first pass handles branching forms: "focus" branches on state_focused with args[1]
        // and args[0], and "theme" with flag "1" branches on the night-mode state with args[2] and
        // args[1]. A null parse result for any argument throws at !!, and a non-value args[0]
        // throws at the cast.
        val stateResources = when (expression.name) {
            "focus" -> {
                StateResources.addStateBranch(
                    android.R.attr.state_focused,
                    parseColor(
                        context,
                        expression.args[1]
                    )!!,
                    parseColor(
                        context,
                        expression.args[0]
                    )!!
                )
            }
            "theme" -> {
                when ((expression.args[0] as ValueResourceExpression).text) {
                    "1" -> {
                        StateResources.addStateBranch(
                            ResourceIds6.dynamic_view_view_state_night_mode,
                            parseColor(
                                context,
                                expression.args[2]
                            )!!,
                            parseColor(
                                context,
                                expression.args[1]
                            )!!
                        )
                    }
                    else -> null
                }
            }
            else -> null
        }
        // The second pass covers "theme" with flag "0": args[1] is a color name, mapped to an id
        // and then to one color for all states. Any other name or flag gives null.
        if (stateResources != null) return stateResources
        val args = expression.args
        return when (expression.name) {
            "theme" -> when ((args[0] as ValueResourceExpression).text) {
                "0" -> {
                    val resolveColorString = (args[1] as ValueResourceExpression).text
                    val resolveColorId = DynamicViewCoreConfiguration.templateResourceProvider
                        .resolveColorByName(context, resolveColorString)
                    val value = DynamicViewCoreConfiguration.templateResourceProvider
                        .resolveColor(context, resolveColorId)
                    StateResources.single(value)
                }
                else -> null
            }
            else -> null
        }
    }

    // Strips surrounding whitespace and quotes before parsing the color
    private fun parseColorString(colorString: String): Int {
        // The scan has two phases. start moves past leading whitespace and quotes until a kept
        // char sets isInStripeMode, then end moves back past trailing ones. For " '#FF0000' "
        // start stops at 2 and end at 8, which leaves "#ff0000" after lowercasing. Inner quotes
        // are kept. A string made only of such chars leaves an empty string, which
        // Color.parseColor throws on.
        var start = 0
        var end = colorString.length - 1
        var isInStripeMode = false
        while (true) {
            if (end < start) break
            val c = colorString[if (isInStripeMode) end else start]
            val trim =
                c.isWhitespace() || c == '\'' || c == '"'
            if (isInStripeMode) {
                if (!trim) break
                end--
            } else if (trim) start++ else isInStripeMode = true
        }
        return Color.parseColor(colorString.subSequence(start, end + 1).toString().lowercase())
    }

    override fun parseColor(context: Context, expression: DynamicExpression):
            StateResources<Int>? =
        when (expression) {
            is ValueResourceExpression -> {
                val colorString = expression.text
                val color = parseColorString(colorString)
                StateResources.single(color)
            }
            is FunctionResourceExpression -> {
                resolveStateColor(context, expression)
            }
        }
}
