package app.core

import android.content.Context

/**
 * Interface for resolving an expression into a string value.
 */
interface ExpressionResolver {
    /**
     * Resolve an expression using the given context.
     * @param context Android context
     * @param expression The expression (ConstructorLockedBase) to resolve
     * @return Resolved string value, or null
     */
    fun resolveExpression(context: Context, expression: ConstructorLockedBase): String?
}
