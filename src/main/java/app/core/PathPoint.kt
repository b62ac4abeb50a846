/*
 * Stores a point's x and y coordinates with a private float value.
 */
package app.core

class PathPoint(val x: Float, val y: Float, private val value: Float) {
}
