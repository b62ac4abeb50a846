/*
 * Holds a rectangle's origin and size as doubles, and only width and height can be read from
 * outside.
 */
package app.core

class Rect2D(
    private val x: Double,
    private val y: Double,
    val width: Double,
    val height: Double
)
