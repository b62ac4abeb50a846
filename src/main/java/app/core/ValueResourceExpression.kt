/*
 * Data class wrapping a single text value as a dynamic expression.
 */
package app.core

data class ValueResourceExpression(val text: String) : DynamicExpression()
