/*
 * Pairs an AnimatableHandle with a position, and exposes only the handle.
 */
package app.core

class AnimatableHolder(
    val animatable: AnimatableHandle,
    private val position: Int
)
