/*
 * Value-compared expression pairing a function name with its argument expressions.
 */
package app.core

data class FunctionResourceExpression(
    val name: String,
    val args: List<DynamicExpression>
) : DynamicExpression()
