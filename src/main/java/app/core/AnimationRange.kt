package app.core

/**
 * Frames [location, location + length) of a movie.
 */
data class AnimationRange(val location: Int, val length: Int)
