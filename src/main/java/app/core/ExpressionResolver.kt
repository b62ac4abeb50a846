package app.core

import android.content.Context

/**
 * Interface for resolving an expression into a string value.
 */
interface ExpressionResolver {
    /**
     * Resolve an expression using the given context.
     * @param context Android context
     * @param expression The expression (DynamicExpression) to resolve
     * @return Resolved string value, or null
     */
    fun resolveExpression(context: Context, expression: DynamicExpression): String?
}
