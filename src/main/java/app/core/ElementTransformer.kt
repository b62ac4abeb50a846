/*
 * Single-method interface mapping one ImageOptionsBuilder to another, usable as a Kotlin lambda.
 */
package app.core

fun interface ElementTransformer {
    fun transform(element: ImageOptionsBuilder): ImageOptionsBuilder
}
